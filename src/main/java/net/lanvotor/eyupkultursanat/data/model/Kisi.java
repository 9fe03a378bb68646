/*
 * Body under kisi in GetPersonDetailByID.ashx, with two Gorsel records and an unvan string list.
 */
package net.lanvotor.eyupkultursanat.data.model;

import java.util.List;

public class Kisi {

    public int id;
    public String kisiAdi;
    public Gorsel gorsel;
    public String aciklama;
    public List<String> unvan = null;
    public Gorsel kapak;

}
