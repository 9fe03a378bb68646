/*
 * Body under mekan in the GetPlaceDetailByID.ashx reply. toString and getMekanAdi both return
 * mekanAdi, and etkinlikListe nests MekanDetayYaklasanEtkinlik entries.
 */
package net.lanvotor.eyupkultursanat.data.model;

import java.io.Serializable;
import java.util.List;

public class MekanDetay implements Serializable {

    public int id;
    public String mekanAdi;
    public String aciklama;
    public String kapasite;
    public String adres;
    /**
     * latitude and longitude arrive as strings and are parsed before any use as numbers.
     */
    public String latitude;
    public String longitude;
    public List<Gorsel> gorselListesi;
    public List<MekanDetayYaklasanEtkinlik> etkinlikListe;

    public String getMekanAdi() {
        return mekanAdi;
    }

    @Override
    public String toString() {
        return mekanAdi;
    }
}
