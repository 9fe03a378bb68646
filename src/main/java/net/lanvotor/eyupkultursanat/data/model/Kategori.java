/*
 * One kategoriListe entry from GetCategoryList.ashx or GetTrainerList.ashx; altKategoriVarmi is an
 * int flag kept beside the altKategoriListe of KategoriAltKategori.
 */
package net.lanvotor.eyupkultursanat.data.model;

import java.util.List;

public class Kategori {
    public int id;
    public int kategoriID;
    public String kategoriAdi;
    public String renkKodu;
    public String ikonSide;
    public String ikonRenksiz;
    public String ikonFiltre;
    public String ikonFiltreSecili;
    public Gorsel gorsel;
    public int altKategoriVarmi;
    public List<KategoriAltKategori> altKategoriListe;
}
