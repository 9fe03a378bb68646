/*
 * Shows one person's detail page: a cover image, a profile image, the name, the titles and an HTML
 * description in a WebView. newIntent stores the person id, and onCreate sizes the cover view,
 * requests that person and fills every view when the response arrives. The description is first
 * wrapped by prepare, then loaded by setWebView. onResume locks both side menus and onDestroy
 * unlocks them, so they stay locked for as long as the activity exists.
 */
package net.lanvotor.eyupkultursanat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import net.lanvotor.eyupkultursanat.data.model.Kisi;
import net.lanvotor.eyupkultursanat.data.model.ResponseKisi;
import net.lanvotor.eyupkultursanat.misc.CircleTransform;
import net.lanvotor.eyupkultursanat.misc.ToolApi;
import net.lanvotor.eyupkultursanat.misc.Util;

import rx.functions.Action1;

public class KisiDetayActivity extends BaseActivity {

    private static final String PARAM_ID = "Id";
    @Bind(R.id.iv_arka_plan)
    ImageView ivArkaPlan;
    @Bind(R.id.iv_profil)
    ImageView ivProfil;
    @Bind(R.id.tv_ad)
    TextView tvAd;
    @Bind(R.id.tv_is)
    TextView tvIs;
    @Bind(R.id.webView)
    WebView webView;

    public static Intent newIntent(Context context, int id) {
        return new Intent(context, KisiDetayActivity.class)
                .putExtra(PARAM_ID, id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_egitmen_detay);
        ButterKnife.bind(this);

        // With no id extra, -1 is requested.
        int id = getIntent().getIntExtra(PARAM_ID, -1);

        // The cover view's proportions are applied before any image is loaded into it.
        Util.applyRatioToView(ivArkaPlan, 0.57F);

        ToolApi.getApi().kisi(id)
                .compose(compose())
                .subscribe(new Action1<ResponseKisi>() {
                    @Override public void call(ResponseKisi responseKisi) {
                        Kisi kisi = responseKisi.kisi;
                        // The cover goes into ivArkaPlan unchanged, while the profile image is
                        // passed through CircleTransform before it reaches ivProfil.
                        Picasso.with(context())
                                .load(kisi.kapak.url)
                                .into(ivArkaPlan);
                        Picasso.with(context())
                                .load(kisi.gorsel.url)
                                .transform(new CircleTransform())
                                .into(ivProfil);
                        tvAd.setText(kisi.kisiAdi);
                        // Titles are joined with no separator between them. For example, ["A",
                        // "B"] becomes "AB", and an empty list leaves the text empty.
                        String isler = "";
                        for (String s : kisi.unvan) {
                            isler += s;
                        }
                        tvIs.setText(isler);
                        // The page is built from the description and loaded only after the
                        // response arrives.
                        setWebView(prepare(kisi.aciklama));
                        getSupportActionBar().setTitle(kisi.kisiAdi);
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The menus are locked again on every resume, and they are unlocked only in onDestroy.
        lockLeftMenu();
        lockRightMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unLockLeftMenu();
        unLockRightMenu();
    }

    // Wraps the description in an HTML page styled with the bundled font.
    private String prepare(String data) {
        // Builds the page by appending strings. The @font-face rule points at a font file in the
        // app's assets, and the body rule applies that font and a fixed text colour to the
        // description.
        String s = "";
        s += "<html xmlns=\"http://www.w3.org/1999/xhtml\">";
        s += "<head >";
        s += "<meta http-equiv = \"Content-Type\" content = \"text/html; charset=utf-8\" >";
        s += "<style type = \"text/css\" >";
        s += "@font-face {";
        s += "font-family:'opensans';";
        s += " src:";
        s += "url('file:///android_asset/worksans/opensansregular.otf');";
        s += "}";
        s += "body {";
        s += "font-family:'opensans';";
        s += "color:#333333;";
        s += "}";
        s += "</style >";
        s += "</head >";
        s += "<body >";
        // The description is inserted as it is, so any markup it contains is rendered as HTML.
        s += data;
        s += "<body>  </html>";

        return s;
    }

    private void setWebView(String s) {
        // Settings and clients are all set before the load at the end, so they apply to this page.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Text is shown at 80 percent of its normal size.
        webSettings.setTextZoom(80);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override public void onProgressChanged(WebView view, int newProgress) {
                // WebView reports progress from 0 to 100, and Activity.setProgress takes 0 to
                // 10000. For example, 50 becomes 5000, which is half.
                KisiDetayActivity.this.setProgress(100 * newProgress);
            }

        });
        webView.setWebViewClient(new WebViewClient() {

            @Override public void onReceivedError(WebView view, int errorCode, String description,
                                                  String failingUrl) {
                // Every load error shows a short toast of "Hata! " followed by the WebView's error
                // description.
                Toast.makeText(KisiDetayActivity.this, "Hata! " + description, Toast.LENGTH_SHORT).show();
            }

        });
        // Loaded with a base URL, so a '#' in the page (the colour in its style) is no URL fragment.
        webView.loadDataWithBaseURL(null, s, "text/html; charset=UTF-8", "UTF-8", null);
    }

}
