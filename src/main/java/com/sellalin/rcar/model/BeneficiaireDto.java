/*
 * Plain data holder for a beneficiary: a name, a registration value and a list of PaiementDto
 * entries, read and written only through its getters and setters.
 */
package com.sellalin.rcar.model;

import java.util.List;

/**
 * A beneficiary with the payments made to him.
 */
public class BeneficiaireDto {

    private String nom;
    private String matricule;
    /**
     * Null until setPaiements is called; the setter keeps the given list itself, so later changes
     * to that list show here.
     */
    private List<PaiementDto> paiements;

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getMatricule() {
        return matricule;
    }

    public void setMatricule(String matricule) {
        this.matricule = matricule;
    }

    public List<PaiementDto> getPaiements() {
        return paiements;
    }

    public void setPaiements(List<PaiementDto> paiements) {
        this.paiements = paiements;
    }
}
