/*
 * Carries the sign-up form: full name, login identifier, email, birth date, profile, and the
 * password typed twice. Values are stored as given; nothing here compares password with
 * confirmPassword or checks the email or password, so callers must do that first, for instance
 * with Utils.isEmailValid and Utils.isPassValid.
 */
package com.sellalin.rcar.model;

/**
 * The sign-up request.
 */
public class InscriptionDto {

    private String nomPrenom;
    private String identifiant;
    private String email;
    private String dateNaissance;
    private String profil;
    /**
     * Kept as a plain String in memory, next to its confirmation copy.
     */
    private String password;
    private String confirmPassword;

    public String getNomPrenom() {
        return nomPrenom;
    }

    public void setNomPrenom(String nomPrenom) {
        this.nomPrenom = nomPrenom;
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

    public String getDateNaissance() {
        return dateNaissance;
    }

    public void setDateNaissance(String dateNaissance) {
        this.dateNaissance = dateNaissance;
    }

    public String getProfil() {
        return profil;
    }

    public void setProfil(String profil) {
        this.profil = profil;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
