/*
 * A standalone record pairing an int id with a mekan string.
 */
package net.lanvotor.eyupkultursanat.data.model;

public class Takvim {
public int id;
public String mekan;

}
