/*
 * One appointment carried both ways: contact details (mail, phone, fax, name), the subject, the
 * chosen day and hour, the user's identifier and profile, a request type, and jourEx. All eleven
 * fields are unchecked strings, so day and hour keep whatever text the server or the form
 * supplies.
 */
package com.sellalin.rcar.model;

/**
 * An appointment, read from and sent back to the server.
 */
public class RdvDto {

    private String adresseMail;
    private String objet;
    private String tel;
    private String fax;
    private String nomPrenom;
    /**
     * Day and hour are separate strings; combining or comparing them as a point in time is left to
     * callers.
     */
    private String heure;
    private String jour;
    private String identifiant;
    private String profil;
    /**
     * Free text; no set of allowed values is enforced here.
     */
    private String typeRequete;
    /**
     * Stored apart from jour; this class sets no relation between the two.
     */
    private String jourEx;

    public String getAdresseMail() {
        return adresseMail;
    }

    public void setAdresseMail(String adresseMail) {
        this.adresseMail = adresseMail;
    }

    public String getObjet() {
        return objet;
    }

    public void setObjet(String objet) {
        this.objet = objet;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getNomPrenom() {
        return nomPrenom;
    }

    public void setNomPrenom(String nomPrenom) {
        this.nomPrenom = nomPrenom;
    }

    public String getHeure() {
        return heure;
    }

    public void setHeure(String heure) {
        this.heure = heure;
    }

    public String getJour() {
        return jour;
    }

    public void setJour(String jour) {
        this.jour = jour;
    }

    public String getIdentifiant() {
        return identifiant;
    }

    public void setIdentifiant(String identifiant) {
        this.identifiant = identifiant;
    }

    public String getProfil() {
        return profil;
    }

    public void setProfil(String profil) {
        this.profil = profil;
    }

    public String getTypeRequete() {
        return typeRequete;
    }

    public void setTypeRequete(String typeRequete) {
        this.typeRequete = typeRequete;
    }

    public String getJourEx() {
        return jourEx;
    }

    public void setJourEx(String jourEx) {
        this.jourEx = jourEx;
    }
}
