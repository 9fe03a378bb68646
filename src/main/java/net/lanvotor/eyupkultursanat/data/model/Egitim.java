/*
 * One item from GetEducationListByCategoryID.ashx; toString returns egitimAdi, so printing it
 * shows that name, or null.
 */
package net.lanvotor.eyupkultursanat.data.model;

import java.io.Serializable;

public class Egitim implements Serializable {

    public int id;
    public String egitimAdi;
    public String gorselUrl;

    @Override
    public String toString() {
        return egitimAdi;
    }
}
