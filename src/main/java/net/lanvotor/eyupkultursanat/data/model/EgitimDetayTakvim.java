/*
 * One takvimListesi entry of EgitimDetay or MyEgitim, nesting day, person and EgitimDetay lists.
 */
package net.lanvotor.eyupkultursanat.data.model;

import java.util.List;

public class EgitimDetayTakvim {
    public int id;
    public String tarih;
    public int mekan_id;
    public String mekan;
    public List<EgitimDetay> egitimListesi;
    public List<EgitimDetayTakvimGun> gunListesi;
    public List<EgitimDetayTakvimKisi> kisiListesi;
    /**
     * Starts false after decoding unless the reply has an isOpened key; it is mutable local state.
     */
    public boolean isOpened = false;
}
