/*
 * Wraps etkinlikListe, the reply of both the date and category content-list endpoints.
 */
package net.lanvotor.eyupkultursanat.data.model;

import java.util.List;

public class ResponseContentList {

    public List<Etkinlik> etkinlikListe = null;

}
