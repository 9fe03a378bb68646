/*
 * Shows one venue. onCreate takes the place id from the intent, fetches the venue detail through
 * ToolApi, and in the response callback fills the title, an image pager, a horizontal list of
 * upcoming events and an HTML description. The same callback wires a maps button that opens
 * RouteActivity with parsed coordinates, so until the response arrives the pager, list and button
 * carry no data. The share icon writes the bitmap held by the iv field to a PNG in Downloads and
 * offers it through a chooser. Each upcoming-event row opens an education or carnival detail
 * screen when tapped.
 */
package net.lanvotor.eyupkultursanat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.lanvotor.eyupkultursanat.data.model.Gorsel;
import net.lanvotor.eyupkultursanat.data.model.MekanDetayYaklasanEtkinlik;
import net.lanvotor.eyupkultursanat.data.model.ResponseMekanDetay;
import net.lanvotor.eyupkultursanat.misc.FixedDimenItemTransformation;
import net.lanvotor.eyupkultursanat.misc.MainActivityItemTransformation;
import net.lanvotor.eyupkultursanat.misc.ToolApi;
import net.lanvotor.eyupkultursanat.misc.Util;

import rx.functions.Action1;

public class MekanDetailActivity extends BaseActivity {
    @Bind(R.id.vp_images) ViewPager vpImages;

    @Bind(R.id.imShare) ImageView imShare;

    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.rv_yaklasan_etkinlikler) RecyclerView rvYaklasanEtkinlikler;
    @Bind(R.id.webViewDesc) WebView webViewDesc;

    @Bind(R.id.ll_yaklasan_etkinlikler) View llYaklasanEtkinlikler;

    /**
     * Overwritten by the pager's bind callback with the image view of the most recently bound
     * page; getLocalBitmapUri reads its drawable.
     */
    ImageView iv;
    public int catDetailId;
    public String catDetailName;
    /**
     * Read from the intent in onCreate and passed to mekanDetay to choose the venue.
     */
    public int placeId;
    public String placeName;
    @Bind(R.id.loginMapsButton)
    TextView loginMapsButton;

    /**
     * onCreate reads "place_id" into placeId and "place" into placeName, so these keys must stay in
     * step with it.
     */
    public static Intent newIntent(Context context, int placeId, String placeName) {
        Intent i = new Intent(context, MekanDetailActivity.class);
        i.putExtra("place_id", placeId);
        i.putExtra("place", placeName);

        return i;
    }

    public static final String PARAM_ID = "Id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mekan_detail);
        ButterKnife.bind(this);
        // getExtras returns null when the intent has no extras, so this screen expects to be
        // started through newIntent; a missing place_id would read as 0.
        Bundle bundle = getIntent().getExtras();
        placeId = bundle.getInt("place_id");
        placeName = bundle.getString("place");
        bundle.getInt("id");
        // Raises the share icon above overlapping siblings in its parent, so it is drawn and
        // receives touches on top of them.
        imShare.bringToFront();

        rvYaklasanEtkinlikler.setHasFixedSize(true);
        // Lays the upcoming events out left to right in one scrolling row, not reversed.
        rvYaklasanEtkinlikler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The f suffix makes this float division, giving 0.5625; plain 9/16 would be the integer
        // 0.
        Util.applyRatioToView(vpImages, 9 / 16f);

        ToolApi.getApi().mekanDetay(placeId)
                .compose(this.<ResponseMekanDetay>compose())
                .subscribe(new Action1<ResponseMekanDetay>() {
                    @Override
                    public void call(final ResponseMekanDetay responseMekanDetay) {
                        getSupportActionBar().setTitle(responseMekanDetay.mekan.mekanAdi);
                        tvTitle.setText(responseMekanDetay.mekan.mekanAdi);
                        // Each pager page inflates mekan_detail_image_item and loads its Gorsel
                        // url with a transform sized to the pager's width and height at bind time.
                        Util.setSimplePagerAdapter(vpImages, responseMekanDetay.mekan.gorselListesi, R.layout.mekan_detail_image_item, new Util.OnBindCallback<Gorsel>() {
                            @Override
                            public void onBind(View view, int pos, Gorsel item) {
                                iv = (ImageView) view.findViewById(R.id.iv);
                                Picasso.with(context()).load(item.url).transform(new FixedDimenItemTransformation(vpImages.getWidth(), vpImages.getHeight()).noRounding().noDim()).into(iv);
                            }
                        });
                        // With no events, the whole section is hidden and no adapter is set.
                        if (responseMekanDetay.mekan.etkinlikListe.size() == 0) {
                            llYaklasanEtkinlikler.setVisibility(View.GONE);
                        } else {
                            rvYaklasanEtkinlikler.setAdapter(new YaklasanEtkinlikAdapter(responseMekanDetay.mekan.etkinlikListe));
                        }
                        // The raw description is first wrapped in a full HTML page by prepare.
                        setWebView(prepare(responseMekanDetay.mekan.aciklama));
                        loginMapsButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tap does nothing unless latitude, longitude and name are all
                                // non-null.
                                if(responseMekanDetay.mekan.latitude!=null&&responseMekanDetay.mekan.longitude!=null&&responseMekanDetay.mekan.mekanAdi!=null) {

                                    // Double.parseDouble accepts only '.' as the decimal mark, so
                                    // "12,5" becomes "12.5" and parses to 12.5; text that is still
                                    // not a number throws.
                                    String strLatitude = responseMekanDetay.mekan.latitude.replace(",", ".");
                                    String strLongitude = responseMekanDetay.mekan.longitude.replace(",", ".");

                                    double lat = Double.parseDouble(strLatitude);
                                    double lon = Double.parseDouble(strLongitude);


                                    // RouteActivity receives the two doubles under the keys "lat"
                                    // and "lon".
                                    startActivity(new Intent(MekanDetailActivity.this, RouteActivity.class)
                                            .putExtra("lat", lat)
                                            .putExtra("lon", lon));
                                }
                            }
                        });
                    }
                });
        imShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                // When no bitmap is available, getLocalBitmapUri returns null and the share intent
                // carries a null stream.
                sharingIntent.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(""));
                context().startActivity(Intent.createChooser(sharingIntent, "Paylaş"));

            }
        });

    }

    private String prepare(String text) {
        String head = "";
        head += "<html xmlns=\"http://www.w3.org/1999/xhtml\">";
        head += "<head >";
        head += "<meta http-equiv = \"Content-Type\" content = \"text/html; charset=utf-8\" >";
        head += "<style type = \"text/css\" >";
        head += "@font-face {";
        head += "font-family:'opensans';";
        head += " src:";
        head += "url('file:///android_asset/worksans/opensansregular.otf');";
        head += "}";
        head += "body {";
        head += "font-family:'opensans';";
        head += "color:#333333;";
        head += "}";
        head += "</style >";
        head += "</head >";
        head += "<body >";
        return head + text + "<body>  </html>";
    }

    /**
     * Sets the description WebView to pinch-zoom without on-screen zoom buttons and text at 80% of
     * normal size. It reports page progress to the activity, shows load errors in a toast, then
     * loads the page.
     */
    private void setWebView(final String text) {
        WebSettings settings = webViewDesc.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(false);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setTextZoom(80);
        webViewDesc.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // WebView reports 0 to 100 but Activity.setProgress takes 0 to 10000, so 50
                // becomes 5000.
                setProgress(progress * 100);
            }
        });
        webViewDesc.setWebViewClient(new WebViewClient() {
            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(MekanDetailActivity.this, "Hata! " + description, Toast.LENGTH_SHORT).show();
            }
        });
        // Loaded with a base URL, so a '#' in the page (the colour in its style) is no URL fragment.
        webViewDesc.loadDataWithBaseURL(null, text, "text/html; charset=UTF-8", "UTF-8", null);

    }

    /**
     * Compresses iv's current bitmap to a new PNG in the public Downloads folder and returns a
     * file Uri to it. The current millisecond time in the file name gives each share its own file.
     * Returns null when there is no bitmap or the write throws an IOException.
     */
    public Uri getLocalBitmapUri(String url) {
        Uri bmpUri = null;
        // iv is null until a page of images is bound: before the venue loads, or with no images.
        if (iv != null && iv.getDrawable() instanceof BitmapDrawable) {
            Bitmap bmp = ((BitmapDrawable) iv.getDrawable()).getBitmap();
            try {
                File file = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS), "share_image_" + System.currentTimeMillis() + ".png");
                // Creates the Downloads folder if it does not exist yet, so the FileOutputStream
                // can open the file.
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.close();
                bmpUri = Uri.fromFile(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bmpUri;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the unlock calls in onDestroy.
        lockLeftMenu();
        lockRightMenu();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unLockLeftMenu();
        unLockRightMenu();
    }

    /**
     * Holds one upcoming-event row; its views are bound in the constructor from the inflated row.
     */
    public static class YaklasanEtkinlikVH extends RecyclerView.ViewHolder {
        @Bind(R.id.iv) ImageView iv;
        @Bind(R.id.tv_kategori) TextView tvKategori;
        @Bind(R.id.tv_ad) TextView tvAd;
        @Bind(R.id.tv_tarih) TextView tv_tarih;
        @Bind(R.id.tv_saat) TextView tv_saat;
        @Bind(R.id.tv_mekan) TextView tvMekan;

        public YaklasanEtkinlikVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Binds each upcoming event to a row. It keeps a reference to the response's list rather than
     * a copy, and a tap on a row opens the matching detail screen.
     */
    private class YaklasanEtkinlikAdapter extends RecyclerView.Adapter<YaklasanEtkinlikVH> {
        private final List<MekanDetayYaklasanEtkinlik> list;

        private YaklasanEtkinlikAdapter(List<MekanDetayYaklasanEtkinlik> list) {
            this.list = list;
        }

        /**
         * Date parts of the row bound last; each bind overwrites them before using them.
         */
        int today;
        int thisMonth;
        int thisYear;

        @Override
        public YaklasanEtkinlikVH onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = getLayoutInflater().inflate(R.layout.mekan_detail_yaklasan_etkinlik_item, parent, false);
            return new YaklasanEtkinlikVH(root);
        }

        @Override
        public void onBindViewHolder(final YaklasanEtkinlikVH holder, int position) {
            final MekanDetayYaklasanEtkinlik etkinlik = list.get(position);

            // Color.parseColor needs renkKodu as hex digits without '#', 6 or 8 of them, or it
            // throws IllegalArgumentException; the same colour tints the category label and the
            // date text.
            int color = Color.parseColor("#" + etkinlik.renkKodu);
            holder.tvKategori.setText(etkinlik.kategoriAdi);
            holder.tvKategori.setBackgroundColor(color);
            holder.tvAd.setText(etkinlik.etkinlikAdi);
            holder.tv_saat.setText(etkinlik.saat);

            holder.tvMekan.setText(etkinlik.mekan);

            String s = etkinlik.etkinlikTarihi;
            // etkinlikTarihi is read as year-month-day, so parts[0] is the year, parts[1] the
            // month and parts[2] the day.
            String[] parts = s.split("-");

            today = Integer.parseInt(parts[2]);
            thisMonth = Integer.parseInt(parts[1]);
            thisYear = Integer.parseInt(parts[0]);

            holder.tv_tarih.setTextColor(color);
            // Indexed by DAY_OF_WEEK % 7, so Saturday (7) maps to 0
            String[] days = new String[]{"Cumartesi", "Pazar", "Pazartesi", "Salı", "Çarşamba", "Perşembe", "Cuma"};

            Calendar calendar = Calendar.getInstance();
            // Calendar months start at 0, hence the minus one; the time of day stays at the
            // current time.
            calendar.set(thisYear, thisMonth - 1, today);
            // Formats a two-digit day and the full month name in the device's default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM");

            Date date = calendar.getTime();

            Log.d("MNTTAG", "calendar.get(Calendar.DAY_OF_WEEK) : " + calendar.get(Calendar.DAY_OF_WEEK));
            // The weekday name is appended after the date; for example Sunday (DAY_OF_WEEK 1)
            // gives index 1 and Friday (6) gives index 6.
            holder.tv_tarih.setText(sdf.format(date) + " " + (days[calendar.get(Calendar.DAY_OF_WEEK) % 7]));


            // The image loads in the callback, and the transform is sized by the view's width and
            // height at that moment.
            Util.viewLayoutReadyObservable(holder.iv).subscribe(new Action1<View>() {
                @Override
                public void call(View view) {
                    Picasso.with(context()).load(etkinlik.gorsel.url).transform(new MainActivityItemTransformation(view.getWidth(), view.getHeight())).into(holder.iv);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The match is exact and case-sensitive. An "EĞİTİMLER" event opens
                    // EducationDetailActivity with etkinlik.id in both id positions, and any other
                    // event opens CarnivalDetailActivity.
                    if (etkinlik.kategoriAdi.equals("EĞİTİMLER")) {
                        startActivity(EducationDetailActivity.newIntent(context(), etkinlik.id, etkinlik.kategoriAdi, etkinlik.id, etkinlik.etkinlikAdi));
                    } else {
                        startActivity(CarnivalDetailActivity.newIntent(MekanDetailActivity.this, etkinlik.id));

                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


    }
}
