/*
 * One entry from GetEducationPlaceByEducationID.ashx; toString returns mekanAdi.
 */
package net.lanvotor.eyupkultursanat.data.model;

public class EgitimYerleri {

    public int id;
    public String mekanAdi;

    @Override
    public String toString() {
        return mekanAdi;
    }
}
