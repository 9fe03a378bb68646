/*
 * A url with integer width and height, used by Banner, Etkinlik, Kisi, Mekan and others.
 */
package net.lanvotor.eyupkultursanat.data.model;

public class Gorsel {

    public String url;
    public int width;
    public int height;

}
