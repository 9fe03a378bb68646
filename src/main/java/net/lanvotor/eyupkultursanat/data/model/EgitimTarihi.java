/*
 * One entry from GetEducationDateFormByEducationID.ashx; toString returns the tarih string
 * unchanged.
 */
package net.lanvotor.eyupkultursanat.data.model;

import java.io.Serializable;

public class EgitimTarihi implements Serializable {
    public int id;
    public String tarih;


    @Override
    public String toString() {
        return tarih;
    }
}
