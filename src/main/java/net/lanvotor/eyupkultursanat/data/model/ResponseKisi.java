/*
 * Wraps the kisi object returned by GetPersonDetailByID.ashx.
 */
package net.lanvotor.eyupkultursanat.data.model;

public class ResponseKisi {
    public Kisi kisi;

}
