/*
 * One takvimListesi entry of EtkinlikDetay; isOpened starts false and is the only field given a
 * default.
 */
package net.lanvotor.eyupkultursanat.data.model;

import java.util.List;

public class EtkinlikDetayTakvim {

    public int id;
    public String tarih;
    public String mekan;
    public List<EtkinlikDetayTakvimGun> gunListesi;
    public List<EtkinlikDetayTakvimKisi> kisiListesi;

    public boolean  isOpened = false;
}
