package com.sellalin.rcar.model;

/**
 * A news item: title, image (absolute URL or a path on the site) and HTML detail.
 */
public class Actualite {

    private String titre;
    private String img;
    private String detail;

    public String getTitre() {
        return titre;
    }

    public void setTitre(String titre) {
        this.titre = titre;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
