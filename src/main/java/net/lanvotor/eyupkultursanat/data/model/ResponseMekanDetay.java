/*
 * Wraps the mekan object that mekanDetay reads from GetPlaceDetailByID.ashx.
 */
package net.lanvotor.eyupkultursanat.data.model;

public class ResponseMekanDetay {

    public MekanDetay mekan;

}
