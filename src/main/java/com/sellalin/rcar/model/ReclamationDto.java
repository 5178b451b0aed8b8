/*
 * Holds one complaint as server strings plus three values that live only on the object: isOpen,
 * expanded and detail. A list can toggle a row with switchExpansion and fill detail later, so a
 * newly built row starts collapsed with detail null. All the other fields are plain text with no
 * parsing or checks.
 */
package com.sellalin.rcar.model;

/**
 * Complaint row for a list. expanded is UI state and can be flipped by switchExpansion, while
 * isOpen is set on its own and never affects expanded. detail is UI state too: the fetched
 * details, kept out of the JSON.
 */
public class ReclamationDto {

  /**
   * idd and idtDocument are separate fields, and nothing here derives one from the other.
   */
  private String idd ;
  private String dateReclamation;
  private String canal;
  private String statut;
    private String inc;
    private String idtDocument;
    private String ext;
    private String dateReponse ;
    private String description ;
    private String iconRecl;
    private String iconResp;
    private String produit;
    /**
     * Because the field is named isOpen, its accessors are isOpen and setOpen. Tools that derive
     * names from accessors see a property called open, while tools that read fields see isOpen.
     */
    private  boolean isOpen;
    private boolean expanded = false;
    /**
     * Typed as CharSequence, so styled text can be stored as well as a plain String, without
     * conversion.
     */
    private transient CharSequence detail;

    public CharSequence getDetail() {
        return detail;
    }

    public void setDetail(CharSequence detail) {
        this.detail = detail;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getIdd() {
        return idd;
    }

    public void setIdd(String idd) {
        this.idd = idd;
    }

    public String getDateReclamation() {
        return dateReclamation;
    }

    public void setDateReclamation(String dateReclamation) {
        this.dateReclamation = dateReclamation;
    }

    public String getCanal() {
        return canal;
    }

    public void setCanal(String canal) {
        this.canal = canal;
    }

    public String getStatut() {
        return statut;
    }

    public void setStatut(String statut) {
        this.statut = statut;
    }

    public String getInc() {
        return inc;
    }

    public void setInc(String inc) {
        this.inc = inc;
    }

    public String getIdtDocument() {
        return idtDocument;
    }

    public void setIdtDocument(String idtDocument) {
        this.idtDocument = idtDocument;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getDateReponse() {
        return dateReponse;
    }

    public void setDateReponse(String dateReponse) {
        this.dateReponse = dateReponse;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconRecl() {
        return iconRecl;
    }

    public void setIconRecl(String iconRecl) {
        this.iconRecl = iconRecl;
    }

    public String getIconResp() {
        return iconResp;
    }

    public void setIconResp(String iconResp) {
        this.iconResp = iconResp;
    }

    public String getProduit() {
        return produit;
    }

    public void setProduit(String produit) {
        this.produit = produit;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
    /**
     * Flips expanded in place: two calls restore the starting value, and setExpanded overrides
     * whatever the toggles left.
     */
    public void switchExpansion() {
        expanded = !expanded;
    }
}
