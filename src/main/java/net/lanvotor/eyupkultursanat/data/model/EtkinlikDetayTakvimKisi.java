/*
 * One kisiListesi entry of EtkinlikDetayTakvim, pairing kisiAdi with an int id.
 */
package net.lanvotor.eyupkultursanat.data.model;

public class EtkinlikDetayTakvimKisi {

    public String kisiAdi;
    public int id;

}
