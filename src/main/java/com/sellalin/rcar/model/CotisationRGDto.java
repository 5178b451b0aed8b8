/*
 * Carries one contribution row with every value held as text: year, months, days, amount and
 * quarter. Nothing here parses or checks these strings, so number formats stay as the source gave
 * them.
 */
package com.sellalin.rcar.model;

/**
 * RG contributions of one year, or of one quarter in the year detail.
 */
public class CotisationRGDto {

    private String annee;
    private String mois;
    private String jours;
    private String cotisation;
    /**
     * Stays null unless setTrimestre is called.
     */
    private String trimestre;

    public String getAnnee() {
        return annee;
    }

    public void setAnnee(String annee) {
        this.annee = annee;
    }

    public String getMois() {
        return mois;
    }

    public void setMois(String mois) {
        this.mois = mois;
    }

    public String getJours() {
        return jours;
    }

    public void setJours(String jours) {
        this.jours = jours;
    }

    public String getCotisation() {
        return cotisation;
    }

    public void setCotisation(String cotisation) {
        this.cotisation = cotisation;
    }

    public String getTrimestre() {
        return trimestre;
    }

    public void setTrimestre(String trimestre) {
        this.trimestre = trimestre;
    }
}
