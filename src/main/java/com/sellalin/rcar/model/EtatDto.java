/*
 * One state entry of a dossier: start time, type and reason.
 */
package com.sellalin.rcar.model;

/**
 * One state of a dossier; dateDebut is in epoch milliseconds.
 */
public class EtatDto {

    /**
     * Boxed Long so a missing start stays null; Utils.getDate turns null into "".
     */
    private Long dateDebut;
    private String type;
    private String motif;

    public Long getDateDebut() {
        return dateDebut;
    }

    public void setDateDebut(Long dateDebut) {
        this.dateDebut = dateDebut;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMotif() {
        return motif;
    }

    public void setMotif(String motif) {
        this.motif = motif;
    }
}
