/*
 * Holds one contact record as plain strings: an identifier, address parts, web and e-mail, several
 * phone numbers and person fields, each with a getter and setter pair. No value is checked,
 * trimmed or converted. Every field stays null until its setter runs, and then keeps exactly the
 * text it was given. toString joins all fields into one line for logging. Unlike
 * CoordonneeBeneficiaireDto, there is no denomination field and no clean step, so a literal "null"
 * text that arrives here stays as it is.
 */
package com.sellalin.rcar.model;

public class CoordonneeAffilieDto {

    /**
     * The key of the record is kept as text like every other field, so letters or leading zeros
     * survive unchanged.
     */
    private String identifiant;
    private String dirOrSer;
    private String lieuResidence;
    private String voie;
    /**
     * The field name starts with two capitals, so the JavaBeans property derived from
     * getBPOrlieuDit is also BPOrlieuDit, not bPOrlieuDit. Renaming the field or its accessors
     * changes how name-matching tools see it.
     */
    private String BPOrlieuDit;
    private String codePostal;
    private String localite;
    private String siteWeb;
    private String email;

    /**
     * telFix1 to telFix3 are separate from telFix below. Nothing here copies one into another, so
     * callers must set the same field they later read.
     */
    private String telFix1;
    private String telFix2;
    private String telFix3;
    private String telEco;
    private String interlocuteur;
    private String telGsm;
    private String sms;
    private String okMail;

    private String entreeImm;
    private String cin;
    private String telFix;
    private String nomPrenom;
    private String fax;
    private String pays;
    /**
     * The underscore carries into the accessor names getLieu_dit2 and setLieu_dit2.
     */
    private String lieu_dit2;
    public String getDirOrSer() {
        return dirOrSer;
    }

    public void setDirOrSer(String dirOrSer) {
        this.dirOrSer = dirOrSer;
    }

    public String getLieuResidence() {
        return lieuResidence;
    }

    public void setLieuResidence(String lieuResidence) {
        this.lieuResidence = lieuResidence;
    }

    public String getVoie() {
        return voie;
    }

    public void setVoie(String voie) {
        this.voie = voie;
    }

    public String getBPOrlieuDit() {
        return BPOrlieuDit;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, which is why the
     * assignment needs no this. prefix. Giving both the same name would make it a self-assignment
     * that leaves the field null.
     */
    public void setBPOrlieuDit(String bPOrlieuDit) {
        BPOrlieuDit = bPOrlieuDit;
    }

    public String getCodePostal() {
        return codePostal;
    }

    public void setCodePostal(String codePostal) {
        this.codePostal = codePostal;
    }

    public String getLocalite() {
        return localite;
    }

    public void setLocalite(String localite) {
        this.localite = localite;
    }

    public String getSiteWeb() {
        return siteWeb;
    }

    public void setSiteWeb(String siteWeb) {
        this.siteWeb = siteWeb;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelFix1() {
        return telFix1;
    }

    public void setTelFix1(String telFix1) {
        this.telFix1 = telFix1;
    }

    public String getTelFix2() {
        return telFix2;
    }

    public void setTelFix2(String telFix2) {
        this.telFix2 = telFix2;
    }

    public String getTelFix3() {
        return telFix3;
    }

    public void setTelFix3(String telFix3) {
        this.telFix3 = telFix3;
    }

    public String getTelEco() {
        return telEco;
    }

    public void setTelEco(String telEco) {
        this.telEco = telEco;
    }

    public String getInterlocuteur() {
        return interlocuteur;
    }

    public void setInterlocuteur(String interlocuteur) {
        this.interlocuteur = interlocuteur;
    }

    public String getTelGsm() {
        return telGsm;
    }

    public void setTelGsm(String telGsm) {
        this.telGsm = telGsm;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public String getOkMail() {
        return okMail;
    }

    public void setOkMail(String okMail) {
        this.okMail = okMail;
    }

    public String getEntreeImm() {
        return entreeImm;
    }

    public void setEntreeImm(String entreeImm) {
        this.entreeImm = entreeImm;
    }

    public String getCin() {
        return cin;
    }

    public void setCin(String cin) {
        this.cin = cin;
    }

    public String getTelFix() {
        return telFix;
    }

    public void setTelFix(String telFix) {
        this.telFix = telFix;
    }

    public String getNomPrenom() {
        return nomPrenom;
    }

    public void setNomPrenom(String nomPrenom) {
        this.nomPrenom = nomPrenom;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getPays() {
        return pays;
    }

    public void setPays(String pays) {
        this.pays = pays;
    }

    public String getLieu_dit2() {
        return lieu_dit2;
    }

    public void setLieu_dit2(String lieu_dit2) {
        this.lieu_dit2 = lieu_dit2;
    }

    public String getIdentifiant() {
        return identifiant;
    }

    public void setIdentifiant(String identifiant) {
        this.identifiant = identifiant;
    }

    /**
     * Concatenates every field in declaration order, so a null field and a field holding the text
     * "null" print the same way. For example, with only identifiant set to A1, the output begins
     * CoordonneeAffilieDto [identifiant=A1, dirOrSer=null, and ends with lieu_dit2=null].
     */
    @Override
    public String toString() {
        return "CoordonneeAffilieDto [identifiant=" + identifiant + ", dirOrSer=" + dirOrSer + ", lieuResidence=" + lieuResidence + ", voie=" + voie + ", BPOrlieuDit=" + BPOrlieuDit + ", codePostal=" + codePostal + ", localite=" + localite + ", siteWeb=" + siteWeb + ", email=" + email + ", telFix1=" + telFix1 + ", telFix2=" + telFix2 + ", telFix3=" + telFix3 + ", telEco=" + telEco + ", interlocuteur=" + interlocuteur + ", telGsm=" + telGsm + ", sms=" + sms + ", okMail=" + okMail + ", entreeImm=" + entreeImm + ", cin=" + cin + ", telFix=" + telFix + ", nomPrenom=" + nomPrenom + ", fax=" + fax + ", pays=" + pays + ", lieu_dit2=" + lieu_dit2 + "]";
    }

}
