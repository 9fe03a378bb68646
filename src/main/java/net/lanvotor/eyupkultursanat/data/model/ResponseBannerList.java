/*
 * Wraps the bannerListe array from GetMainBannerList.ashx; it is null if the key is absent.
 */
package net.lanvotor.eyupkultursanat.data.model;

import java.util.List;

public class ResponseBannerList {

    public List<Banner> bannerListe = null;
}
