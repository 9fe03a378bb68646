/*
 * Wraps the egitim object from GetEducationDetailByID.ashx as an EgitimDetay.
 */
package net.lanvotor.eyupkultursanat.data.model;

public class ResponseEgitimDetay {
    public EgitimDetay egitim;
}
