/*
 * Holds the tarihler strings and gunler integers nested in each Etkinlik; both stay null when the
 * keys are absent.
 */
package net.lanvotor.eyupkultursanat.data.model;

import java.util.List;

public class AktifEtkinlikTarihleri {

    public List<String> tarihler = null;
    public List<Integer> gunler = null;

}
