/*
 * One etkinlikListe entry from GetMainContentListForDate.ashx or GetContentListByCategoryID.ashx,
 * with baslangicTarihi, bitisTarihi and saat kept as raw strings.
 */
package net.lanvotor.eyupkultursanat.data.model;

public class Etkinlik {

    public int id;
    public int kategoriID;
    public String kategoriAdi;
    public String renkKodu;
    public String etkinlikAdi;
    public Gorsel gorsel;
    public String baslangicTarihi;
    public String bitisTarihi;
    public int mekanID;
    public String mekan;
    public String mekanKisaAdi;
    public String saat;
    public AktifEtkinlikTarihleri aktifEtkinlikTarihleri;

}
