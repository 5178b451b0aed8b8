/*
 * Attestation type pairing a code with a display label, both plain strings.
 */
package com.sellalin.rcar.model;

/**
 * An attestation type.
 */
public class TypeDemandeDto {

    private String code;
    private String libelle;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }

    /**
     * The dropdown shows this text.
     */
    @Override
    public String toString() {
        // Returns null when libelle is unset; the code never appears in this text.
        return libelle;
    }
}
