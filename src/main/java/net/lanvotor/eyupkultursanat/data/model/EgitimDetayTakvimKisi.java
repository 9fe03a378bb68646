/*
 * One kisiListesi entry of EgitimDetayTakvim, pairing an int id with kisiAdi.
 */
package net.lanvotor.eyupkultursanat.data.model;

public class EgitimDetayTakvimKisi {

    public int id;
    public String kisiAdi;

}
