/*
 * Body under egitim in the GetEducationDetailByID.ashx reply, with Gorsel and EgitimDetayTakvim
 * lists.
 */
package net.lanvotor.eyupkultursanat.data.model;

import java.io.Serializable;
import java.util.List;

public class EgitimDetay implements Serializable {
    /**
     * id is a String here, unlike the int ids elsewhere, so a numeric JSON id is kept as text.
     */
    public String id;
    public String egitimAdi;
    public String aciklama;
    public String kategoriAdi;
    public int kategoriID;
    public List<Gorsel> gorselListesi;
    public List<EgitimDetayTakvim> takvimListesi;
    public String egitim_turu;
}
