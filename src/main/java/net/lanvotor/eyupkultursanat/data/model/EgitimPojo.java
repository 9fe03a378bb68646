/*
 * Maps the JSON keys egitim and tip onto MyEgitim and EgitimTip; the key tip differs from the
 * field name egitimTip.
 */
package net.lanvotor.eyupkultursanat.data.model;

import com.google.gson.annotations.SerializedName;

public class EgitimPojo {
    @SerializedName("egitim")
    public MyEgitim egitim;
    @SerializedName("tip")
    public EgitimTip egitimTip;


}
