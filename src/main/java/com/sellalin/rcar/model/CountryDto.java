/*
 * Country record pairing a code with a French name, both plain strings with no checks.
 */
package com.sellalin.rcar.model;

public class CountryDto {

    private String code;
    private String nameFr;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNameFr() {
        return nameFr;
    }

    public void setNameFr(String nameFr) {
        this.nameFr = nameFr;
    }

    /**
     * The dropdown's filter and selection show this text.
     */
    @Override
    public String toString() {
        // Gives null when nameFr was never set.
        return nameFr;
    }
}
