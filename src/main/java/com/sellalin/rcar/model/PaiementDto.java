/*
 * Holds one payment row as seven strings with a getter and setter each and no other logic. It
 * implements Serializable, and since every field is a String, the whole object can go through Java
 * serialization without extra handling. Amounts are neither parsed nor checked, and nothing here
 * ties mntPaiementNet to mntPaiementBrut and retenue, so callers that compute must parse each
 * value themselves.
 */
package com.sellalin.rcar.model;

import java.io.Serializable;

public class PaiementDto implements Serializable {
    /**
     * anneeEcheance and moisEcheance are separate strings, so ordering rows by date needs both,
     * with the year compared first.
     */
    private String anneeEcheance;
  private String mntPaiementNet;
   private  String agencePaiement;
    private String stuationPaiement;
    private String mntPaiementBrut;
    private String moisEcheance;
    private String retenue;

    public String getAnneeEcheance() {
        return anneeEcheance;
    }

    public void setAnneeEcheance(String anneeEcheance) {
        this.anneeEcheance = anneeEcheance;
    }

    public String getMoisEcheance() {
        return moisEcheance;
    }

    public void setMoisEcheance(String moisEcheance) {
        this.moisEcheance = moisEcheance;
    }

    public String getMntPaiementNet() {
        return mntPaiementNet;
    }

    public void setMntPaiementNet(String mntPaiementNet) {
        this.mntPaiementNet = mntPaiementNet;
    }

    public String getAgencePaiement() {
        return agencePaiement;
    }

    public void setAgencePaiement(String agencePaiement) {
        this.agencePaiement = agencePaiement;
    }

    public String getStuationPaiement() {
        return stuationPaiement;
    }

    public void setStuationPaiement(String stuationPaiement) {
        this.stuationPaiement = stuationPaiement;
    }

    public String getMntPaiementBrut() {
        return mntPaiementBrut;
    }

    public void setMntPaiementBrut(String mntPaiementBrut) {
        this.mntPaiementBrut = mntPaiementBrut;
    }

    public String getRetenue() {
        return retenue;
    }

    public void setRetenue(String retenue) {
        this.retenue = retenue;
    }
}
