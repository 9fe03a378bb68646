/*
 * The record under the egitim key of EgitimPojo, with Gorsel and EgitimDetayTakvim lists.
 */
package net.lanvotor.eyupkultursanat.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyEgitim {

    public int id;
    /**
     * Because this is typed Object, Gson picks the Java type from the JSON value: a string stays a
     * String, and a number becomes a Double.
     */
    @SerializedName("egitimAdi")
    @Expose
    public Object egitimAdi;
    @SerializedName("egitim_turu")
    @Expose
    public Object egitimTuru;
    @SerializedName("gorselListesi")
    public List<Gorsel> gorselListesi = null;
    @SerializedName("takvimListesi")
    public List<EgitimDetayTakvim> takvimListesi = null;

}
