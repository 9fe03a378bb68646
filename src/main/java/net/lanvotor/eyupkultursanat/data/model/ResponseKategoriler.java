/*
 * Wraps kategoriListe from GetCategoryList.ashx, with or without the id query.
 */
package net.lanvotor.eyupkultursanat.data.model;

import java.util.List;

public class ResponseKategoriler {
    public List<Kategori> kategoriListe = null;
}
