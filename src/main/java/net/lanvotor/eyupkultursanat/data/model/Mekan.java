/*
 * One mekanListesi entry from GetPlaceListByCategoryID.ashx, decoding both the id key and the
 * mekan_id key.
 */
package net.lanvotor.eyupkultursanat.data.model;

import java.io.Serializable;

public class Mekan implements Serializable {

    public int id;
    public String mekanAdi;
    public int mekan_id;
    public Gorsel gorsel;

}
