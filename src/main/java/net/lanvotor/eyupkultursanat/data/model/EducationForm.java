/*
 * Body nested under education in the SetEducationForm.ashx reply, grouping an id with three lists.
 */
package net.lanvotor.eyupkultursanat.data.model;

import java.util.List;

public class EducationForm {
    public int id;
    public List<EgitimKategori> egitimKategoriListesi;
    public List<Egitim> egitimListesi;
    public List<EgitimYerleri> egitimYerleri;

}
