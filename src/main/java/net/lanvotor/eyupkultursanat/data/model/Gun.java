/*
 * One takvimListe entry from GetMainDateList.ashx, with tarih, gunYazi, gunSayi and etkinlikVarmi.
 */
package net.lanvotor.eyupkultursanat.data.model;

public class Gun {

    public String tarih;
    public String gunYazi;
    public int gunSayi;
    public boolean etkinlikVarmi;

}
