/*
 * One altKategoriListe entry of Kategori, a kategoriID with its kategoriAdi.
 */
package net.lanvotor.eyupkultursanat.data.model;

public class KategoriAltKategori {

    public int kategoriID;
    public String kategoriAdi;

}
