/*
 * Decoded from GetEducationCategoryList.ashx; toString returns kategoriAdi, and egitimTarihListesi
 * nests EgitimTarihi entries.
 */
package net.lanvotor.eyupkultursanat.data.model;

import java.util.List;

public class EgitimKategori {
    public int id;
    public String kategoriAdi;
    public List<EgitimTarihi> egitimTarihListesi;

    @Override
    public String toString() {
        return kategoriAdi;
    }
}
