/*
 * One etkinlikListe entry of MekanDetay. It shares most of the fields of Etkinlik, adds
 * etkinlikTarihi, and nests its own etkinlikListe of EgitimDetay.
 */
package net.lanvotor.eyupkultursanat.data.model;

import java.io.Serializable;
import java.util.List;

public class MekanDetayYaklasanEtkinlik implements Serializable {
    public int id;
    public int kategoriID;
    public int mekanID;
    public String kategoriAdi;
    public String renkKodu;
    public String etkinlikAdi;
    public Gorsel gorsel;
    public String baslangicTarihi;
    public String bitisTarihi;
    public String etkinlikTarihi;
    public String saat;
    public String mekan;
    public List<EgitimDetay> etkinlikListe;


    /**
     * toString returns kategoriAdi, not etkinlikAdi, so a printed entry shows kategoriAdi.
     */
    @Override
    public String toString() {
        return kategoriAdi;
    }
}
