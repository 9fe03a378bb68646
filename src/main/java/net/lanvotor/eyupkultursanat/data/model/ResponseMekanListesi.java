/*
 * Wraps mekanListesi from GetPlaceListByCategoryID.ashx; it is null if the key is absent.
 */
package net.lanvotor.eyupkultursanat.data.model;

import java.util.List;

public class ResponseMekanListesi {

    public List<Mekan> mekanListesi = null;
}
