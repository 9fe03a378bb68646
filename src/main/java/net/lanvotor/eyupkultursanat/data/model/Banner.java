/*
 * One bannerListe entry from GetMainBannerList.ashx, with a nested Gorsel of url, width and
 * height.
 */
package net.lanvotor.eyupkultursanat.data.model;

public class Banner {

    public String kategoriAdi;
    public int id;
    public String renkKodu;
    public String etkinlikAdi;
    public Gorsel gorsel;
    public String kisaAciklama;

}
