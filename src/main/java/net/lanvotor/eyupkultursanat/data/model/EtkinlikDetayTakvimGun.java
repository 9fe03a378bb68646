/*
 * Holds the gunAdi and saat strings of one gunListesi entry in EtkinlikDetayTakvim.
 */
package net.lanvotor.eyupkultursanat.data.model;

public class EtkinlikDetayTakvimGun {

    public String gunAdi;
    public String saat;

}
