/*
 * Body under etkinlik in the GetContentDetailByID.ashx reply. It reuses Gun for gunListesi, while
 * takvimListesi holds EtkinlikDetayTakvim entries.
 */
package net.lanvotor.eyupkultursanat.data.model;

import java.util.List;

public class EtkinlikDetay {
    public int id;
    public int kategoriID;
    public String kategoriAdi;
    public String etkinlikAdi;
    public String aciklama;
    public String tarih;
    public String mekanAdi;
    public String yazarlar;
    public List<Gorsel> gorselListesi;
    public List<Gun> gunListesi;
    public List<EtkinlikDetayTakvim> takvimListesi;
    public String etkinlikTipi;
    public int altKisimVarmi; // 1 var 0 yok
}
