/*
 * Holds one category list response on the Application object, so every activity can read what any
 * screen has stored.
 */
package net.lanvotor.eyupkultursanat;

import android.app.Application;

import net.lanvotor.eyupkultursanat.data.model.ResponseKategoriler;

public class App extends Application{
    private ResponseKategoriler kategoriler;

    public void setKategoriler(ResponseKategoriler kategoriler) {
        this.kategoriler = kategoriler;
    }

    public ResponseKategoriler getKategoriler(){
        return kategoriler;
    }
}
