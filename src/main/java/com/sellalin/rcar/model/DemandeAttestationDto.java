/*
 * Collects one attestation request as strings: the requester's name, mail and address, the chosen
 * attestation type, the client number with product, profile and channel, and the sequence, year,
 * request number and date. Each field is set and read only through its own getter and setter, and
 * nothing here validates or formats the values, so callers must put them in the form the server
 * expects before posting.
 */
package com.sellalin.rcar.model;

/**
 * An attestation request as posted to the server.
 */
public class DemandeAttestationDto {

    /**
     * All thirteen fields start null, so any left unset reach the server as null or absent,
     * depending on how the object is serialized.
     */
    private String nomDemandeur;
    private String mail;
    private String adresse;
    private String idTypeAttestation;
    private String typeDemande;
    private String numeroClient;
    private String produit;
    private String profil;
    private String canal;
    private String sequence;
    /**
     * Year kept as a string like every other field, so leading zeros or other formatting survive
     * exactly as given.
     */
    private String annee;
    private String numeroDemande;
    /**
     * Plain text with no date pattern fixed or checked here.
     */
    private String dateDemande;

    public String getNomDemandeur() {
        return nomDemandeur;
    }

    public void setNomDemandeur(String nomDemandeur) {
        this.nomDemandeur = nomDemandeur;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getAdresse() {
        return adresse;
    }

    public void setAdresse(String adresse) {
        this.adresse = adresse;
    }

    public String getIdTypeAttestation() {
        return idTypeAttestation;
    }

    public void setIdTypeAttestation(String idTypeAttestation) {
        this.idTypeAttestation = idTypeAttestation;
    }

    public String getTypeDemande() {
        return typeDemande;
    }

    public void setTypeDemande(String typeDemande) {
        this.typeDemande = typeDemande;
    }

    public String getNumeroClient() {
        return numeroClient;
    }

    public void setNumeroClient(String numeroClient) {
        this.numeroClient = numeroClient;
    }

    public String getProduit() {
        return produit;
    }

    public void setProduit(String produit) {
        this.produit = produit;
    }

    public String getProfil() {
        return profil;
    }

    public void setProfil(String profil) {
        this.profil = profil;
    }

    public String getCanal() {
        return canal;
    }

    public void setCanal(String canal) {
        this.canal = canal;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getAnnee() {
        return annee;
    }

    public void setAnnee(String annee) {
        this.annee = annee;
    }

    public String getNumeroDemande() {
        return numeroDemande;
    }

    public void setNumeroDemande(String numeroDemande) {
        this.numeroDemande = numeroDemande;
    }

    public String getDateDemande() {
        return dateDemande;
    }

    public void setDateDemande(String dateDemande) {
        this.dateDemande = dateDemande;
    }
}
