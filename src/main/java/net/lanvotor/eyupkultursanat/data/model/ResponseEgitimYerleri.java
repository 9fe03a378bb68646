/*
 * Wraps a single EgitimYerleri read from the egitimYerleri key.
 */
package net.lanvotor.eyupkultursanat.data.model;

public class ResponseEgitimYerleri {
    public EgitimYerleri egitimYerleri;
    
}
