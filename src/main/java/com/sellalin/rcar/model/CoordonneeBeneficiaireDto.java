/*
 * Holds a contact record shaped like CoordonneeAffilieDto plus a denomination, with one getter and
 * setter per string field. clean() is the only method with logic: it turns each listed field whose
 * value is the four-letter text "null" into an empty string, so text built from these fields gets
 * blanks instead of that word. It leaves real nulls alone, and it never touches identifiant,
 * okMail, entreeImm, cin or nomPrenom, so callers still need null checks. Running clean() twice is
 * harmless, because an emptied field no longer equals "null".
 */
package com.sellalin.rcar.model;

public class CoordonneeBeneficiaireDto {

    private String identifiant;
    private String dirOrSer;
    /**
     * Only this class has denomination, and clean() empties it in the same way as the address
     * fields.
     */
    private String denomination;
    private String lieuResidence;
    private String voie;
    private String BPOrlieuDit;
    private String codePostal;
    private String localite;
    private String siteWeb;
    private String email;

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
    private String lieu_dit2;

    public String getEntreeImm() {
        return entreeImm;
    }

    public void setEntreeImm(String entreeImm) {
        this.entreeImm = entreeImm;
    }

    public String getBPOrlieuDit() {
        return BPOrlieuDit;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare
     * assignment targets the field. Using the same name for both would turn it into a
     * self-assignment.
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

    public String getDenomination() {
        return denomination;
    }

    public void setDenomination(String denomination) {
        this.denomination = denomination;
    }

    public String getDirOrSer() {
        return dirOrSer;
    }

    public void setDirOrSer(String dirOrSer) {
        this.dirOrSer = dirOrSer;
    }

    public String getIdentifiant() {
        return identifiant;
    }

    public void setIdentifiant(String identifiant) {
        this.identifiant = identifiant;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getInterlocuteur() {
        return interlocuteur;
    }

    public void setInterlocuteur(String interlocuteur) {
        this.interlocuteur = interlocuteur;
    }

    public String getLieuResidence() {
        return lieuResidence;
    }

    public void setLieuResidence(String lieuResidence) {
        this.lieuResidence = lieuResidence;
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

    public String getTelEco() {
        return telEco;
    }

    public void setTelEco(String telEco) {
        this.telEco = telEco;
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

    public String getTelGsm() {
        return telGsm;
    }

    public void setTelGsm(String telGsm) {
        this.telGsm = telGsm;
    }

    public String getVoie() {
        return voie;
    }

    public void setVoie(String voie) {
        this.voie = voie;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public String getCin() {
        return cin;
    }

    public void setCin(String cin) {
        this.cin = cin;
    }

    public String getNomPrenom() {
        return nomPrenom;
    }

    public void setNomPrenom(String nomPrenom) {
        this.nomPrenom = nomPrenom;
    }

    public String getTelFix() {
        return telFix;
    }

    public void setTelFix(String telFix) {
        this.telFix = telFix;
    }

    // Replaces the literal text "null" with an empty string in the address and contact fields
    public void clean() {
        // The literal comes first, so a field that is really null makes equals return false
        // instead of throwing NullPointerException, and that field stays null.
        if ("null".equals(getBPOrlieuDit())) {
            setBPOrlieuDit("");
        }
        // The match is exact and case-sensitive, so "NULL" or "null " with a trailing space is
        // left unchanged.
        if ("null".equals(getDenomination())) {
            setDenomination("");
        }
        if ("null".equals(getDirOrSer())) {
            setDirOrSer("");
        }
        if ("null".equals(getLieuResidence())) {
            setLieuResidence("");
        }
        // For example, voie="null", email=null and pays="MA" become voie="", email=null and
        // pays="MA" after clean().
        if ("null".equals(getVoie())) {
            setVoie("");
        }
        if ("null".equals(getCodePostal())) {
            setCodePostal("");
        }
        if ("null".equals(getLocalite())) {
            setLocalite("");
        }
        if ("null".equals(getSiteWeb())) {
            setSiteWeb("");
        }
        if ("null".equals(getEmail())) {
            setEmail("");
        }
        // telFix is checked separately from telFix1 to telFix3, so emptying one of them leaves the
        // others as they were.
        if ("null".equals(getTelFix())) {
            setTelFix("");
        }
        if ("null".equals(getTelEco())) {
            setTelEco("");
        }
        if ("null".equals(getTelFix1())) {
            setTelFix1("");
        }
        if ("null".equals(getTelFix2())) {
            setTelFix2("");
        }
        if ("null".equals(getTelFix3())) {
            setTelFix3("");
        }
        if ("null".equals(getFax())) {
            setFax("");
        }
        if ("null".equals(getTelGsm())) {
            setTelGsm("");
        }
        if ("null".equals(getInterlocuteur())) {
            setInterlocuteur("");
        }
        if ("null".equals(getSms())) {
            setSms("");
        }
        // Each check reads through the getter and writes through the setter, so a subclass that
        // overrides these accessors also changes what clean() sees and stores.
        if ("null".equals(getLieu_dit2())) {
            setLieu_dit2("");
        }
        if ("null".equals(getPays())) {
            setPays("");
        }
    }

    /**
     * okMail is not among the fields clean() rewrites, so a literal "null" here survives a
     * cleaning pass.
     */
    public String getOkMail() {
        return okMail;
    }

    public void setOkMail(String okMail) {
        this.okMail = okMail;
    }

    public String getLieu_dit2() {
        return lieu_dit2;
    }

    public void setLieu_dit2(String lieu_dit2) {
        this.lieu_dit2 = lieu_dit2;
    }

    public String getPays() {
        return pays;
    }

    public void setPays(String pays) {
        this.pays = pays;
    }
}
