/*
 * Holds the gunAdi and saat strings of one gunListesi entry in EgitimDetayTakvim.
 */
package net.lanvotor.eyupkultursanat.data.model;

public class EgitimDetayTakvimGun {

    public String gunAdi;
    public String saat;

}
