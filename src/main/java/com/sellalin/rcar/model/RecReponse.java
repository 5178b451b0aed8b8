/*
 * Wraps a single idDocument string, which stays null until setIdDocument is called.
 */
package com.sellalin.rcar.model;

public class RecReponse
{
    private String idDocument;

    public RecReponse()
    {

    }

    public String getIdDocument() {
        return idDocument;
    }

    public void setIdDocument(String idDocument) {
        this.idDocument = idDocument;
    }
}
