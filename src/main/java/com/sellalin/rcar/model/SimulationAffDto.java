/*
 * Holds one set of string values split into groups by name prefix (p_, rg_p_, rc_p_), plus
 * message, messageOut, dernierSalaire and total, each reached only through a getter and setter
 * pair. No method computes, parses or validates anything: a setter stores the reference it
 * receives and the matching getter hands it back unchanged. Every field except message starts as
 * an empty string, so a getter called before its setter returns "" rather than null. No call order
 * is required, and nothing is synchronized, so one instance written from several threads needs
 * outside coordination.
 */
package com.sellalin.rcar.model;

/**
 * Instances are mutable and have only the implicit no-argument constructor, so every value arrives
 * through a setter after construction.
 */
public class SimulationAffDto {

    /**
     * This is the only field with no initializer, so it stays null until setMessage is called;
     * unlike every other field here, a caller reading it must handle null.
     */
    private String message;
    /**
     * Initialized to "" so an unset value reads back as empty text; passing null to the setter
     * replaces that default with null.
     */
    private String p_nosequence = "";
    private String p_date_effet = "";
    private String p_nature = "";
    private String p_type_liqid = "";
    /**
     * Independent of message: setting one never changes the other, so a caller must read the same
     * field it wrote.
     */
    private String messageOut = "";
    private String dernierSalaire = "";


    /**
     * The rg_p_ group is held as raw strings; any number or date inside them is never converted
     * here, so formatting and parsing stay with the caller.
     */
    private String rg_p_annee_aff = "";
    private String rg_p_mois_aff = "";
    private String rg_p_annee_val = "";
    private String rg_p_mois_val = "";
    private String rg_p_annee_rach = "";
    private String rg_p_mois_rach = "";
    private String rg_p_samcr = "";
    private String rg_p_date_limite_age = "";
    private String rg_p_tx_ant_aj = "";
    private String rg_p_tx_pension = "";
    private String rg_p_d1 = "";
    private String rg_p_p1_revalorise = "";
    private String rg_p_p2 = "";
    private String rg_p_pension = "";



    /**
     * The rc_p_ group repeats some suffixes of the rg_p_ group (date_limite_age, tx_ant_aj,
     * pension), but each is a separate field, so setting one group's value never fills the
     * other's.
     */
    private String rc_p_date_limite_age = "";
    private String rc_p_tx_ant_aj = "";
    private String rc_p_nb_point_rc_aff = "";
    private String rc_p_nb_point_rc_val = "";
    private String rc_p_nb_point_rc_cont_val = "";
    private String rc_p_val_p = "";
    private String rc_p_pension = "";


    /**
     * Stored alongside rg_p_d1 with no link to it: nothing here splits rg_p_d1 into these two or
     * rebuilds it from them, so a caller that changes one must update the others itself.
     */
    private String rg_p_d1_mois = "";
    private String rg_p_d1_annee = "";

    /**
     * Not derived from the other fields; it holds only what setTotal last received, or "" if it
     * was never set.
     */
    private String total = "";

    /**
     * May return null, since message has no default value.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getP_nosequence() {
        return p_nosequence;
    }

    public void setP_nosequence(String p_nosequence) {
        this.p_nosequence = p_nosequence;
    }

    public String getP_date_effet() {
        return p_date_effet;
    }

    public void setP_date_effet(String p_date_effet) {
        this.p_date_effet = p_date_effet;
    }

    public String getP_nature() {
        return p_nature;
    }

    public void setP_nature(String p_nature) {
        this.p_nature = p_nature;
    }

    public String getP_type_liqid() {
        return p_type_liqid;
    }

    public void setP_type_liqid(String p_type_liqid) {
        this.p_type_liqid = p_type_liqid;
    }

    public String getMessageOut() {
        return messageOut;
    }

    /**
     * Stores the reference as given; a null argument makes getMessageOut return null from then on.
     */
    public void setMessageOut(String messageOut){
        this.messageOut = messageOut ;
    }

    public String getDernierSalaire() {
        return dernierSalaire;
    }

    public void setDernierSalaire(String dernierSalaire) {
        this.dernierSalaire = dernierSalaire;
    }

    public String getRg_p_annee_aff() {
        return rg_p_annee_aff;
    }

    public void setRg_p_annee_aff(String rg_p_annee_aff) {
        this.rg_p_annee_aff = rg_p_annee_aff;
    }

    public String getRg_p_mois_aff() {
        return rg_p_mois_aff;
    }

    public void setRg_p_mois_aff(String rg_p_mois_aff) {
        this.rg_p_mois_aff = rg_p_mois_aff;
    }


    public String getRg_p_annee_val() {
        return rg_p_annee_val;
    }

    public void setRg_p_annee_val(String rg_p_annee_val) {
        this.rg_p_annee_val = rg_p_annee_val;
    }

    public String getRg_p_mois_val() {
        return rg_p_mois_val;
    }

    public void setRg_p_mois_val(String rg_p_mois_val) {
        this.rg_p_mois_val = rg_p_mois_val;
    }


    public String getRg_p_annee_rach() {
        return rg_p_annee_rach;
    }

    public void setRg_p_annee_rach(String rg_p_annee_rach) {
        this.rg_p_annee_rach = rg_p_annee_rach;
    }

    public String getRg_p_mois_rach() {
        return rg_p_mois_rach;
    }

    public void setRg_p_mois_rach(String rg_p_mois_rach) {
        this.rg_p_mois_rach = rg_p_mois_rach;
    }

    public String getRg_p_samcr() {
        return rg_p_samcr;
    }

    public void setRg_p_samcr(String rg_p_samcr) {
        this.rg_p_samcr = rg_p_samcr;
    }

    public String getRg_p_date_limite_age() {
        return rg_p_date_limite_age;
    }

    public void setRg_p_date_limite_age(String rg_p_date_limite_age) {
        this.rg_p_date_limite_age = rg_p_date_limite_age;
    }

    public String getRg_p_tx_ant_aj() {
        return rg_p_tx_ant_aj;
    }

    public void setRg_p_tx_ant_aj(String rg_p_tx_ant_aj) {
        this.rg_p_tx_ant_aj = rg_p_tx_ant_aj;
    }

    public String getRg_p_tx_pension() {
        return rg_p_tx_pension;
    }

    public void setRg_p_tx_pension(String rg_p_tx_pension) {
        this.rg_p_tx_pension = rg_p_tx_pension;
    }

    public String getRg_p_d1() {
        return rg_p_d1;
    }

    public void setRg_p_d1(String rg_p_d1) {
        this.rg_p_d1 = rg_p_d1;
    }

    public String getRg_p_p1_revalorise() {
        return rg_p_p1_revalorise;
    }

    public void setRg_p_p1_revalorise(String rg_p_p1_revalorise) {
        this.rg_p_p1_revalorise = rg_p_p1_revalorise;
    }

    public String getRg_p_p2() {
        return rg_p_p2;
    }

    public void setRg_p_p2(String rg_p_p2) {
        this.rg_p_p2 = rg_p_p2;
    }

    public String getRg_p_pension() {
        return rg_p_pension;
    }

    public void setRg_p_pension(String rg_p_pension) {
        this.rg_p_pension = rg_p_pension;
    }

    public String getRc_p_date_limite_age() {
        return rc_p_date_limite_age;
    }

    public void setRc_p_date_limite_age(String rc_p_date_limite_age) {
        this.rc_p_date_limite_age = rc_p_date_limite_age;
    }

    public String getRc_p_tx_ant_aj() {
        return rc_p_tx_ant_aj;
    }

    public void setRc_p_tx_ant_aj(String rc_p_tx_ant_aj) {
        this.rc_p_tx_ant_aj = rc_p_tx_ant_aj;
    }

    public String getRc_p_nb_point_rc_aff() {
        return rc_p_nb_point_rc_aff;
    }

    public void setRc_p_nb_point_rc_aff(String rc_p_nb_point_rc_aff) {
        this.rc_p_nb_point_rc_aff = rc_p_nb_point_rc_aff;
    }

    public String getRc_p_nb_point_rc_val() {
        return rc_p_nb_point_rc_val;
    }

    public void setRc_p_nb_point_rc_val(String rc_p_nb_point_rc_val) {
        this.rc_p_nb_point_rc_val = rc_p_nb_point_rc_val;
    }

    public String getRc_p_nb_point_rc_cont_val() {
        return rc_p_nb_point_rc_cont_val;
    }

    public void setRc_p_nb_point_rc_cont_val(String rc_p_nb_point_rc_cont_val) {
        this.rc_p_nb_point_rc_cont_val = rc_p_nb_point_rc_cont_val;
    }

    public String getRc_p_val_p() {
        return rc_p_val_p;
    }

    public void setRc_p_val_p(String rc_p_val_p) {
        this.rc_p_val_p = rc_p_val_p;
    }

    public String getRc_p_pension() {
        return rc_p_pension;
    }

    public void setRc_p_pension(String rc_p_pension) {
        this.rc_p_pension = rc_p_pension;
    }


    public String getRg_p_d1_mois() {
        return rg_p_d1_mois;
    }

    public void setRg_p_d1_mois(String rg_p_d1_mois) {
        this.rg_p_d1_mois = rg_p_d1_mois;
    }


    public String getRg_p_d1_annee() {
        return rg_p_d1_annee;
    }

    public void setRg_p_d1_annee(String rg_p_d1_annee) {
        this.rg_p_d1_annee = rg_p_d1_annee;
    }

    /**
     * Returns the stored value as is; no sum is computed at read time.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
