/*
 * Holds a claim's contact and identity fields plus its text, and turns them into a readable
 * multi-line body. Fields are filled through setters; construireBodyDeclaration then walks ten of
 * them in a fixed order and joins only the filled ones, so its result reflects the state at call
 * time. produit, canal, type and description never enter that body.
 */
package com.sellalin.rcar.model;

/**
 * A claim as posted to the server; also read back for the user's contact details.
 */
public class ReclamDto {

    private String nom;
    private String mail;
    private String telephone;
    private String gsm;
    private String adresse;
    private String ville;
    private String pays;
    private String reclamation;
    private String identifiant;
    private String profil;
    private String produit;
    private String canal;
    private String type;
    /**
     * Not read by construireBodyDeclaration, so setting it before the call has no effect on the
     * built text.
     */
    private String description;

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getGsm() {
        return gsm;
    }

    public void setGsm(String gsm) {
        this.gsm = gsm;
    }

    public String getAdresse() {
        return adresse;
    }

    public void setAdresse(String adresse) {
        this.adresse = adresse;
    }

    public String getVille() {
        return ville;
    }

    public void setVille(String ville) {
        this.ville = ville;
    }

    public String getPays() {
        return pays;
    }

    public void setPays(String pays) {
        this.pays = pays;
    }

    public String getReclamation() {
        return reclamation;
    }

    public void setReclamation(String reclamation) {
        this.reclamation = reclamation;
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

    public String getProduit() {
        return produit;
    }

    public void setProduit(String produit) {
        this.produit = produit;
    }

    public String getCanal() {
        return canal;
    }

    public void setCanal(String canal) {
        this.canal = canal;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The description text: one "label : value" line per field that is filled in, e.g.
     * "Nom : ALAMI Ahmed\nEmail : a@b.ma\nRéclamation : ...". Call it after the other setters.
     */
    public String construireBodyDeclaration() {
        // Starts empty so appendLine can use its length to tell whether any line is already
        // present.
        StringBuilder body = new StringBuilder();
        // Call order here is the line order of the result; e.g. with only nom "X" and reclamation
        // "Y" set, the body is "Nom : X\nRéclamation : Y", and skipped fields leave no blank
        // lines.
        appendLine(body, "Nom", nom);
        appendLine(body, "Identifiant", identifiant);
        appendLine(body, "Profil", profil);
        appendLine(body, "Email", mail);
        appendLine(body, "Téléphone", telephone);
        appendLine(body, "GSM", gsm);
        appendLine(body, "Adresse", adresse);
        appendLine(body, "Ville", ville);
        appendLine(body, "Pays", pays);
        appendLine(body, "Réclamation", reclamation);
        // A claim with none of the ten fields filled gives the empty string, not null.
        return body.toString();
    }

    /**
     * Appends at most one "label : value" line to the shared builder.
     */
    private static void appendLine(StringBuilder body, String label, String value) {
        // Null and empty values are skipped, but a value of only spaces counts as filled, e.g. gsm
        // " " yields the line "GSM :  ".
        if (value != null && !value.isEmpty()) {
            // The newline goes before each line except the first, so the body never starts or ends
            // with a separator.
            if (body.length() > 0)
                body.append("\n");
            body.append(label).append(" : ").append(value);
        }
    }
}
