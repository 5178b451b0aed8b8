/*
 * Holds one rubrique line as seven plain strings with getters and setters and no logic. Nothing is
 * parsed, so ordering lines by rang as text puts "10" before "9". montant, payer and retenir must
 * be parsed before any total is computed.
 */
package com.sellalin.rcar.model;

public class RubriqueDto {


    private String rang;
    private String rubrique;
    private String montant;
    /**
     * payer and retenir are stored independently of montant, and no code here keeps them
     * consistent.
     */
    private String payer;
    private String retenir;
    private String libRubriquePaie;
    private String typeRubriquePaie;

    public String getRang() {
        return rang;
    }

    public void setRang(String rang) {
        this.rang = rang;
    }

    public String getRubrique() {
        return rubrique;
    }

    public void setRubrique(String rubrique) {
        this.rubrique = rubrique;
    }

    public String getMontant() {
        return montant;
    }

    public void setMontant(String montant) {
        this.montant = montant;
    }

    public String getLibRubriquePaie() {
        return libRubriquePaie;
    }

    public void setLibRubriquePaie(String libRubriquePaie) {
        this.libRubriquePaie = libRubriquePaie;
    }

    public String getTypeRubriquePaie() {
        return typeRubriquePaie;
    }

    public void setTypeRubriquePaie(String typeRubriquePaie) {
        this.typeRubriquePaie = typeRubriquePaie;
    }

    public String getPayer() {
        return payer;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }

    public String getRetenir() {
        return retenir;
    }

    public void setRetenir(String retenir) {
        this.retenir = retenir;
    }
}
