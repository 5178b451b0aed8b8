/*
 * Holds one person's affiliation details as strings, two lists of contribution rows and a status,
 * all set and read through plain accessors. The one method with logic, getFullDuration, joins
 * dureeAA and dureeMM with two labels that it reads from Android string resources through the
 * given Context, producing a two-line text. It returns an empty string unless both values are set.
 * The list getters return the stored list itself, so changes a caller makes to it show up in this
 * object.
 */
package com.sellalin.rcar.model;

import android.content.Context;

import com.sellalin.rcar.R;

import java.util.List;

public class SituationAffilieDto {
    private String nomAffilie;
    private String noAffiliation;
    private String matricule;
    private String organisme;
    private String noAdhesion;
    private String dateRecrutement;
    private String periodeValidee;
    private String cotisationValidation;
    private String periodeRachat;
    private String cotisationRachat;
    /**
     * These explicit null initializers match Java's default for fields; these four fields and
     * every other field stay null until their setter runs.
     */
    private String montantAcqui = null;
    private String montantAcquiRevalorise = null;
    private String dureeAA = null;
    private String dureeMM = null;
    private List<CotisationRGDto> cotisationRGDtos;
    private List<CotisationRCDto> cotisationRCDtos;
    private String status;

    public String getNomAffilie() {
        return nomAffilie;
    }

    public void setNomAffilie(String nomAffilie) {
        this.nomAffilie = nomAffilie;
    }

    public String getNoAffiliation() {
        return noAffiliation;
    }

    public void setNoAffiliation(String noAffiliation) {
        this.noAffiliation = noAffiliation;
    }

    public String getMatricule() {
        return matricule;
    }

    public void setMatricule(String matricule) {
        this.matricule = matricule;
    }

    public String getOrganisme() {
        return organisme;
    }

    public void setOrganisme(String organisme) {
        this.organisme = organisme;
    }

    public String getNoAdhesion() {
        return noAdhesion;
    }

    public void setNoAdhesion(String noAdhesion) {
        this.noAdhesion = noAdhesion;
    }

    public String getDateRecrutement() {
        return dateRecrutement;
    }

    public void setDateRecrutement(String dateRecrutement) {
        this.dateRecrutement = dateRecrutement;
    }

    public String getPeriodeValidee() {
        return periodeValidee;
    }

    public void setPeriodeValidee(String periodeValidee) {
        this.periodeValidee = periodeValidee;
    }

    public String getCotisationValidation() {
        return cotisationValidation;
    }

    public void setCotisationValidation(String cotisationValidation) {
        this.cotisationValidation = cotisationValidation;
    }

    public String getPeriodeRachat() {
        return periodeRachat;
    }

    public void setPeriodeRachat(String periodeRachat) {
        this.periodeRachat = periodeRachat;
    }

    public String getCotisationRachat() {
        return cotisationRachat;
    }

    public void setCotisationRachat(String cotisationRachat) {
        this.cotisationRachat = cotisationRachat;
    }

    public String getMontantAcqui() {
        return montantAcqui;
    }

    public void setMontantAcqui(String montantAcqui) {
        this.montantAcqui = montantAcqui;
    }

    public String getMontantAcquiRevalorise() {
        return montantAcquiRevalorise;
    }

    public void setMontantAcquiRevalorise(String montantAcquiRevalorise) {
        this.montantAcquiRevalorise = montantAcquiRevalorise;
    }

    public String getDureeAA() {
        return dureeAA;
    }

    public void setDureeAA(String dureeAA) {
        this.dureeAA = dureeAA;
    }

    public String getDureeMM() {
        return dureeMM;
    }

    public void setDureeMM(String dureeMM) {
        this.dureeMM = dureeMM;
    }

    /**
     * Returns the stored reference, not a copy; it is null until setCotisationRGDtos is called.
     */
    public List<CotisationRGDto> getCotisationRGDtos() {
        return cotisationRGDtos;
    }

    public void setCotisationRGDtos(List<CotisationRGDto> cotisationRGDtos) {
        this.cotisationRGDtos = cotisationRGDtos;
    }

    public List<CotisationRCDto> getCotisationRCDtos() {
        return cotisationRCDtos;
    }

    public void setCotisationRCDtos(List<CotisationRCDto> cotisationRCDtos) {
        this.cotisationRCDtos = cotisationRCDtos;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Example: dureeAA "12" and dureeMM "3" give "12 " plus the annee label, a newline, then "3 "
     * plus the mois label, with the labels taken from the resources the Context resolves for its
     * configuration.
     */
    public String getFullDuration(Context context) {
        // Both parts are required. A null in either returns "" before the Context is touched, so a
        // null Context only fails when both durations are set. Empty strings pass this check and
        // print with no number before the label.
        if (dureeAA != null && dureeMM != null) {
            return String.format(
                    "%s %s\n%s %s",
                    dureeAA,
                    context.getString(R.string.annee),
                    dureeMM,
                    context.getString(R.string.mois)
            );
        }
        // Returns an empty string, never null, when either part is missing.
        return "";
    }
}
