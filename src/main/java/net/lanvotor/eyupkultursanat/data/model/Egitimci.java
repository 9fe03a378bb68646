/*
 * One egitimciListe entry of GetTrainerList.ashx; gorsel here is a plain String, not a Gorsel.
 */
package net.lanvotor.eyupkultursanat.data.model;

import java.io.Serializable;

public class Egitimci implements Serializable {

    public int id;
    public String egitimciAdi;
    public String kisaAciklama;
    public String gorsel;

}
