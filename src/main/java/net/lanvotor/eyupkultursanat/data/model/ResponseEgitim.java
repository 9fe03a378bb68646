/*
 * Wraps a single Egitim read from the egitimList key.
 */
package net.lanvotor.eyupkultursanat.data.model;

public class ResponseEgitim {
    public Egitim egitimList;
}
