/*
 * Holds one contribution row as text: annee, two contribution amounts, a reference salary and a
 * points count. Values stay strings exactly as received, so any sum or comparison must parse them
 * first. Sorting by annee as text matches numeric order only while every year has the same number
 * of digits.
 */
package com.sellalin.rcar.model;

public class CotisationRCDto {

    private String annee;
    private String cotisationAffiliation;
    private String cotisationValidation;
    private String salaireRef;
    /**
     * Stored as text, so a null or empty value must be handled before it is parsed as a number.
     */
    private String nbrPointAcquis;
    public String getAnnee() {
        return annee;
    }

    public void setAnnee(String annee) {
        this.annee = annee;
    }

    public String getCotisationAffiliation() {
        return cotisationAffiliation;
    }

    public void setCotisationAffiliation(String cotisationAffiliation) {
        this.cotisationAffiliation = cotisationAffiliation;
    }

    public String getCotisationValidation() {
        return cotisationValidation;
    }

    public void setCotisationValidation(String cotisationValidation) {
        this.cotisationValidation = cotisationValidation;
    }

    public String getSalaireRef() {
        return salaireRef;
    }

    public void setSalaireRef(String salaireRef) {
        this.salaireRef = salaireRef;
    }

    public String getNbrPointAcquis() {
        return nbrPointAcquis;
    }

    public void setNbrPointAcquis(String nbrPointAcquis) {
        this.nbrPointAcquis = nbrPointAcquis;
    }
}
