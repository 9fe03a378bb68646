/*
 * Wraps the etkinlik object from GetContentDetailByID.ashx as an EtkinlikDetay.
 */
package net.lanvotor.eyupkultursanat.data.model;

public class ResponseEtkinlikDetay {

    public EtkinlikDetay etkinlik;

}
