package com.sellalin.rcar.ui;

/**
 * One image of the landing page carousel.
 */
public class SliderItem {

    private String imgURL;

    public SliderItem(String imgURL) {
        this.imgURL = imgURL;
    }

    public String getImgURL() {
        return imgURL;
    }
}
