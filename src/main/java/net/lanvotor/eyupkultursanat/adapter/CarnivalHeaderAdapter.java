/*
 * Feeds a list with one header row followed by one row per schedule entry of an event. The header
 * shows the event image, a share button and the HTML description in a WebView. Each entry row
 * shows the venue, the first person, the date range and a table of days and times, expanded or
 * collapsed by its isOpened flag. A tap on a row's title closes every other entry, toggles that
 * one and redraws, so the open state lives in the model objects the caller passed in. The share
 * button sends the description as plain text, with a copy of the image saved to the public
 * downloads folder.
 */
package net.lanvotor.eyupkultursanat.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import net.lanvotor.eyupkultursanat.MainActivity;
import net.lanvotor.eyupkultursanat.R;
import net.lanvotor.eyupkultursanat.components.DateTimeTools;
import net.lanvotor.eyupkultursanat.components.TextViewWorkSans;
import net.lanvotor.eyupkultursanat.data.model.EtkinlikDetayTakvim;
import net.lanvotor.eyupkultursanat.data.model.EtkinlikDetayTakvimGun;

public class CarnivalHeaderAdapter extends BaseAdapter implements View.OnClickListener {

    ViewPager viewPager;

    AppCompatActivity activity;
    List<EtkinlikDetayTakvim> list;
    /**
     * Reassigned to the current entry each time getView builds a schedule row, and only meaningful
     * during that call.
     */
    EtkinlikDetayTakvim item;
    int width;
    int height;
    int bannerSize;
    String imageUrl;
    String description;
    /**
     * Points to the WebView of the header inflated most recently; setWebView works on this field,
     * so it must be assigned before setWebView is called.
     */
    WebView webview;

    Resources resources;
    LayoutInflater inflater;

    int valueInPixels;

    private Handler handler;


    public CarnivalHeaderAdapter(AppCompatActivity activity, List<EtkinlikDetayTakvim> list, String imageUrl, String description) {
        this.activity = activity;
        this.list = list;
        this.imageUrl = imageUrl;
        this.description = description;
        this.inflater = activity.getLayoutInflater();

        this.resources = activity.getResources();
        valueInPixels = (int) resources.getDimension(R.dimen.oniki);
    }

    @Override
    public int getCount() {
        // The extra slot is the header: three entries give a count of 4, and a null list still
        // gives 1, so the header always shows.
        return list != null ? list.size() + 1 : 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is the header; schedule rows follow it.
        return position == 0 ? null : list.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Should be called before the header is drawn, because getView uses height/width as the aspect
     * ratio; while both are still 0 the ratio is NaN and the frame height becomes 0.
     */
    public void setHeaderImageSize(int width, int height) {
        this.width = width;
        this.height = height;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // A new view is inflated on every call and convertView is not used, so each row starts
        // with an empty day table and adds its days once per call.
        if(position == 0) {
            view = inflater.inflate(R.layout.etkinlik_header, null);

            FrameLayout frame = (FrameLayout) view.findViewById(R.id.frame);
            TextViewWorkSans tvDesc = (TextViewWorkSans) view.findViewById(R.id.tvDesc);
            ImageView im = (ImageView) view.findViewById(R.id.im);
            webview = (WebView) view.findViewById(R.id.webView);
            ImageView imShare = (ImageView) view.findViewById(R.id.imShare);

            if (this.description != null && !this.description.isEmpty()) {
                setWebView(prepare(this.description));
            }
            else
                tvDesc.setText("");

            if (this.imageUrl != null && !this.imageUrl.isEmpty())
               Picasso.with(parent.getContext()).load(imageUrl).into(im);

            imShare.setOnClickListener(this);

            // The frame keeps the image's proportions at full screen width: a 1200x600 image on a
            // screen 1080 px wide gives a ratio of 0.5 and a frame height of 540 px.
            float ratio = (float) height / width;
            frame.getLayoutParams().height = (int) (MainActivity.SCREEN_WIDTH * ratio);
        } else {
            // Positions are shifted by one for the header, so position 1 shows list entry 0.
            int realPosition = position - 1;
            view = inflater.inflate(R.layout.etkinlik_takvim, null);

            LinearLayout linearTitle = (LinearLayout) view.findViewById(R.id.linearTitleCarnival);
            LinearLayout linearContent = (LinearLayout) view.findViewById(R.id.linearContentCarnival);

            TextViewWorkSans tvCourseName = (TextViewWorkSans) view.findViewById(R.id.tvCourseName);
            ImageView imCourseName = (ImageView) view.findViewById(R.id.imCourseName);
            TextViewWorkSans tvAuthorName = (TextViewWorkSans) view.findViewById(R.id.tvAuthorName);
            TextViewWorkSans tvDateRange = (TextViewWorkSans) view.findViewById(R.id.tvDateRange);
            TableLayout tl_gun = (TableLayout) view.findViewById(R.id.tl_gun);

            item = list.get(realPosition);

            if(!item.mekan.isEmpty())
                tvCourseName.setText("" + item.mekan);
            else
                tvCourseName.setText("");

            String strAuthorName = "";
            // Only the first person in kisiListesi is shown; a null or empty list leaves the
            // author blank.
            if(item.kisiListesi != null && item.kisiListesi.size() > 0)
                strAuthorName = item.kisiListesi.get(0).kisiAdi;

            tvAuthorName.setText(strAuthorName);

            if(item.tarih  != null && !item.tarih.isEmpty()) {
                String date = item.tarih;
                // tarih must hold two dates separated by " - ", since both arr[0] and arr[1] are
                // read and reformatted with month names.
                String[] arr = date.split(" - ");

                String startDate = DateTimeTools.getDateWithMonthName(arr[0], DateTimeTools.DATETIMEFORMAT.AROX);
                String endDate = DateTimeTools.getDateWithMonthName(arr[1], DateTimeTools.DATETIMEFORMAT.AROX);
                tvDateRange.setText(startDate + " - " + endDate);
            } else
                tvDateRange.setText("");

            for (EtkinlikDetayTakvimGun gun :
                    item.gunListesi) {
                View viewGun = inflater.inflate(R.layout.etkinlik_item_gun, tl_gun, false);
                TextView tvGun = (TextView) viewGun.findViewById(R.id.tv_gun);
                TextView tvSaat = (TextView) viewGun.findViewById(R.id.tv_saat);

                tvGun.setText(gun.gunAdi);
                tvSaat.setText(gun.saat);

                tl_gun.addView(viewGun);

                // This styling sits inside the day loop, so it is applied once per day. An entry
                // whose gunListesi is empty gets none of it and keeps the layout's default look.
                if (item.isOpened) {
                    linearTitle.setBackgroundColor(Color.parseColor("#e2e1e1"));
                    tvCourseName.setTextColor(resources.getColor(R.color.colorAccent));
                    imCourseName.setImageResource(R.drawable.arrow_up);
                    linearContent.setVisibility(View.VISIBLE);
                } else {
                    linearTitle.setBackgroundColor(Color.parseColor("#848484"));
                    tvCourseName.setTextColor(resources.getColor(android.R.color.white));
                    imCourseName.setImageResource(R.drawable.arrow_down);
                    linearContent.setVisibility(View.GONE);
                }
            }

            // The tag carries the list index, not the adapter position, and onClick uses it to
            // find the entry.
            linearTitle.setTag(realPosition);
            linearTitle.setOnClickListener(this);
        }

        return view;
    }

    /**
     * Wraps the description in a page that sets a font loaded from the app's assets and a body
     * text colour. The text is inserted as it is, so its own markup is kept.
     */
    private String prepare(String text) {

        String str = "";

        str += "<html xmlns=\"http://www.w3.org/1999/xhtml\">";
        str += "<head >";
        str += "<meta http-equiv = \"Content-Type\" content = \"text/html; charset=utf-8\" >";
        str += "<style type = \"text/css\" >";


        str += "@font-face {";
        str += "font-family:'opensans';";
        str += " src:";
        str += "url('file:///android_asset/worksans/opensansregular.otf');";

        str += "}";
        str += "body {";
        str += "font-family:'opensans';";
        str += "color:#333333;";

        str += "}";

        str += "</style >";
        str += "</head >";
        str += "<body >";

        str += text;

        str += "<body>  </html>";
        return str;
    }

    private void setWebView(String text) {
        WebSettings settings = webview.getSettings();
        // JavaScript is on and text is drawn at 80 percent; built-in zoom is enabled with its
        // on-screen controls hidden, which leaves pinch zoom.
        settings.setJavaScriptEnabled(true);

        settings.setUseWideViewPort(false);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        settings.setTextZoom(80);

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {


            }
        });

        // Loaded with a base URL, so a '#' in the page (the colour in its style) is no URL fragment.
        webview.loadDataWithBaseURL(null, text, "text/html; charset=UTF-8", "UTF-8", null);
    }

    /**
     * Picasso's into() can finish later, so the drawable is checked right after the call. When it
     * is not yet a BitmapDrawable, or saving fails, the method returns null and the share carries
     * no image.
     */
    public Uri getLocalBitmapUri(String url) {

        Uri bmpUri = null;

        ImageView imageView = new ImageView(activity);
        Picasso.with(activity).load(url).into(imageView);

        // Extract Bitmap from ImageView drawable
        if (imageView.getDrawable() instanceof BitmapDrawable) {
            Bitmap bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            // Store image in the public downloads directory
            try {
                // The current time in the name keeps a later share from overwriting an earlier
                // file, e.g. two shares a second apart write two files.
                File file =  new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "share_image_" + System.currentTimeMillis() + ".png");
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                // PNG is lossless, so the quality value 90 has no effect on the output.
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
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imShare:
                final Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                if (description != null)
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(description).toString());
                // getLocalBitmapUri may return null, and then the stream extra is null.
                sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM, getLocalBitmapUri(imageUrl));
                activity.startActivity(Intent.createChooser(sharingIntent, "Paylaş"));
                break;
            case R.id.linearTitleCarnival:
                int realPosition = (int) v.getTag();

                // Every other entry is closed first and then the tapped one flips, so at most one
                // entry is open. With entry 0 open, tapping entry 2 closes 0 and opens 2; tapping
                // 2 again leaves all of them closed.
                for (int i = 0; i < list.size(); i++) {
                    if(i != realPosition)
                        list.get(i).isOpened = false;
                }

                list.get(realPosition).isOpened = !list.get(realPosition).isOpened;

                // Redraws all rows, and getView applies the new isOpened values.
                notifyDataSetChanged();

                break;
        }

    }
}
