/*
 * Wraps takvimListe, the Gun entries returned by GetMainDateList.ashx.
 */
package net.lanvotor.eyupkultursanat.data.model;

import java.util.List;

public class ResponseMainDate {
    public List<Gun> takvimListe;

}
