/*
 * Pairs an int id with tipadi, read through the tip key of EgitimPojo.
 */
package net.lanvotor.eyupkultursanat.data.model;

public class EgitimTip{
    public int id;
    public String tipadi;
   
}
