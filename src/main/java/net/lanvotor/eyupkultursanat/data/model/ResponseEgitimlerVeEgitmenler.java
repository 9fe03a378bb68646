/*
 * Reply of GetTrainerList.ashx: a kategoriListe of Kategori and an egitimciListe of Egitimci.
 */
package net.lanvotor.eyupkultursanat.data.model;

import java.util.List;

public class ResponseEgitimlerVeEgitmenler {

    public List<Kategori> kategoriListe;
    public List<Egitimci> egitimciListe;
}
