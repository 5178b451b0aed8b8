/*
 * Holds the state of one tracked request as strings. These cover identifying fields (numero,
 * reference, description, canal, produit, client, type), a status and a date for each stage (Recu,
 * Encours, Rejete, Accepte, Traite), an engagement flag with its date, a rejection reason, a
 * notification and a situation entry. Every accessor only stores or returns its field, and no
 * field has an initializer, so each reads as null until set. The class links no pair of fields:
 * setting a stage's status leaves its date untouched, and nothing checks that the stages form a
 * sequence.
 */
package com.sellalin.rcar.model;

public class SuiviDossierDto {
    private String numero;
    private String reference;
    private String description;
    private String canal;
    private String produit;
    private String client;
    private String type;
    /**
     * Each etat field pairs with the date field of the same stage below; the two are set
     * separately, so a caller may see a status with a null date or the reverse.
     */
    private String etatRecu;
    private String etatEncours;
    private String etatRejete;
    private String etatAccepte;
    private String etatTraite;
    private String dateRecu;
    private String dateEncours;
    private String dateRejet;
    private String dateAccepte;
    private String dateTraite;
    /**
     * A boxed Boolean with three states: null when never set, TRUE or FALSE. Unboxing it while it
     * is null, as in an if condition on getEngagement(), throws NullPointerException.
     */
    private Boolean engagement;
    private String dateEngagement;
    /**
     * Held independently of etatRejete and dateRejet; nothing here clears it when the state
     * changes.
     */
    private String motifRejet;
    /**
     * The notification date and its description are separate fields, with no check that both are
     * set together.
     */
    private String dateNotification;
    private String descNotification;
    private String dateSituation;
    private String etatSituation;

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCanal() {
        return canal;
    }

    public void setCanal(String canal) {
        this.canal = canal;
    }

    public String getProduit() {
        return produit;
    }

    public void setProduit(String produit) {
        this.produit = produit;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEtatRecu() {
        return etatRecu;
    }

    public void setEtatRecu(String etatRecu) {
        this.etatRecu = etatRecu;
    }

    public String getEtatEncours() {
        return etatEncours;
    }

    public void setEtatEncours(String etatEncours) {
        this.etatEncours = etatEncours;
    }

    public String getEtatRejete() {
        return etatRejete;
    }

    public void setEtatRejete(String etatRejete) {
        this.etatRejete = etatRejete;
    }

    public String getEtatAccepte() {
        return etatAccepte;
    }

    public void setEtatAccepte(String etatAccepte) {
        this.etatAccepte = etatAccepte;
    }

    public String getEtatTraite() {
        return etatTraite;
    }

    public void setEtatTraite(String etatTraite) {
        this.etatTraite = etatTraite;
    }

    public String getDateRecu() {
        return dateRecu;
    }

    public void setDateRecu(String dateRecu) {
        this.dateRecu = dateRecu;
    }

    public String getDateEncours() {
        return dateEncours;
    }

    public void setDateEncours(String dateEncours) {
        this.dateEncours = dateEncours;
    }

    public String getDateRejet() {
        return dateRejet;
    }

    public void setDateRejet(String dateRejet) {
        this.dateRejet = dateRejet;
    }

    public String getDateAccepte() {
        return dateAccepte;
    }

    public void setDateAccepte(String dateAccepte) {
        this.dateAccepte = dateAccepte;
    }

    public String getDateTraite() {
        return dateTraite;
    }

    public void setDateTraite(String dateTraite) {
        this.dateTraite = dateTraite;
    }

    /**
     * Returns the boxed value, which may be null; Boolean.TRUE.equals(getEngagement()) treats null
     * as false without unboxing.
     */
    public Boolean getEngagement() {
        return engagement;
    }

    public void setEngagement(Boolean engagement) {
        this.engagement = engagement;
    }

    public String getDateEngagement() {
        return dateEngagement;
    }

    public void setDateEngagement(String dateEngagement) {
        this.dateEngagement = dateEngagement;
    }

    public String getMotifRejet() {
        return motifRejet;
    }

    public void setMotifRejet(String motifRejet) {
        this.motifRejet = motifRejet;
    }

    public String getDateNotification() {
        return dateNotification;
    }

    public void setDateNotification(String dateNotification) {
        this.dateNotification = dateNotification;
    }

    public String getDescNotification() {
        return descNotification;
    }

    public void setDescNotification(String descNotification) {
        this.descNotification = descNotification;
    }

    public String getDateSituation() {
        return dateSituation;
    }

    public void setDateSituation(String dateSituation) {
        this.dateSituation = dateSituation;
    }

    public String getEtatSituation() {
        return etatSituation;
    }

    /**
     * Like every other setter here, it overwrites the field with whatever it receives, null
     * included.
     */
    public void setEtatSituation(String etatSituation) {
        this.etatSituation = etatSituation;
    }
}
