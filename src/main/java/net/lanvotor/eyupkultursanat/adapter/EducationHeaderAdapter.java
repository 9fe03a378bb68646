/*
 * Feeds a list view with one header row followed by one expandable row per schedule entry of an
 * education. The header shows the description as styled HTML in a WebView, the image through
 * Picasso and a share button. Each later row lists the place, the people, the date range and the
 * days with hours. All clicks come back to this adapter: title taps flip isOpened flags on the
 * shared list and call notifyDataSetChanged, the course button opens a form activity, and share
 * builds a send intent with an image file. Positions are shifted by one throughout because the
 * header takes position 0.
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

import net.lanvotor.eyupkultursanat.EducationDetailActivity;
import net.lanvotor.eyupkultursanat.EducationFormDirect;
import net.lanvotor.eyupkultursanat.R;
import net.lanvotor.eyupkultursanat.components.DateTimeTools;
import net.lanvotor.eyupkultursanat.components.TextViewWorkSans;
import net.lanvotor.eyupkultursanat.data.model.EgitimDetay;
import net.lanvotor.eyupkultursanat.data.model.EgitimDetayTakvim;
import net.lanvotor.eyupkultursanat.data.model.EgitimDetayTakvimGun;
import net.lanvotor.eyupkultursanat.data.model.EgitimDetayTakvimKisi;
import net.lanvotor.eyupkultursanat.data.model.MyEgitim;

/**
 * Serves as the click listener for every clickable view it creates; onClick tells them apart by
 * view id and reads the schedule index from the view's tag.
 */
public class EducationHeaderAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Schedule entries shared with the caller; title clicks change their isOpened flags in place.
     */
    List<EgitimDetayTakvim> list;
    LayoutInflater inflater;
    EducationDetailActivity activity;
    EgitimDetayTakvim item;
    EgitimDetay itemDetay;
    MyEgitim egitim;
    String imageUrl;
    String description;

    /**
     * Holds the WebView of the header row inflated last; setWebView configures and loads that one.
     */
    WebView webview;

    ViewPager viewPager;
    int valueInPixels;
    int bannerSize;

    Resources resources;

    private Handler handler;

    public EducationHeaderAdapter(EducationDetailActivity activity, List<EgitimDetayTakvim> list, String imageUrl, String description) {
        this.activity = activity;
        this.list = list;
        this.imageUrl = imageUrl;
        this.description = description;
        inflater = activity.getLayoutInflater();
        resources = activity.getResources();

        valueInPixels = (int) resources.getDimension(R.dimen.oniki);
    }


    @Override
    public int getCount() {
        // One extra row for the header: a null list gives only the header (1 row), and a list of 3
        // gives 4 rows.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row view is inflated on every call and convertView is never reused, so each call
        // builds its content from scratch.
        if (position == 0) {
            convertView = inflater.inflate(R.layout.row_edication_detail_header, null);
            FrameLayout frame = (FrameLayout) convertView.findViewById(R.id.frame);
            webview = (WebView) convertView.findViewById(R.id.webView);
            TextViewWorkSans tvDesc = (TextViewWorkSans) convertView.findViewById(R.id.tvDesc);

            ImageView im = (ImageView) convertView.findViewById(R.id.im);
            ImageView imShare = (ImageView) convertView.findViewById(R.id.imShare);

            // A non-empty description is shown as HTML in the WebView; otherwise the plain text
            // view is cleared.
            if (description != null && !description.isEmpty()) {
                setWebView(prepare(description));
            } else
                tvDesc.setText("");

            // Picasso loads the image asynchronously into the header image; without a URL the
            // image view keeps what the layout gives it.
            if (imageUrl != null && !imageUrl.isEmpty())
                Picasso.with(parent.getContext()).load(imageUrl).into(im);

            imShare.setOnClickListener(this);

        } else {
            // Schedule index: row 1 shows list entry 0.
            final int realPosition = position - 1;
            convertView = inflater.inflate(R.layout.row_edication_detail, null);
            LinearLayout linearTitle = (LinearLayout) convertView.findViewById(R.id.linearTitle);
            LinearLayout linearContent = (LinearLayout) convertView.findViewById(R.id.linearContent);
            TextViewWorkSans tvCourseName = (TextViewWorkSans) convertView.findViewById(R.id.tvCourseName);
            ImageView imCourseName = (ImageView) convertView.findViewById(R.id.imCourseName);
            TextViewWorkSans tvAuthorName = (TextViewWorkSans) convertView.findViewById(R.id.tvAuthorName);
            TextViewWorkSans tvDateRange = (TextViewWorkSans) convertView.findViewById(R.id.tvDateRange);
            TableLayout tl_gun = (TableLayout) convertView.findViewById(R.id.tl_gun);
            TextViewWorkSans tvCourse = (TextViewWorkSans) convertView.findViewById(R.id.tvCourse);

            // Stores the entry in the shared item field, which is replaced each time a row is
            // built.
            item = list.get(realPosition);

            tvCourseName.setText(item.mekan);

            // Joins the person names with commas: for names A and B the loop gives "A, B, ", and
            // the trim drops the last two characters to give "A, B"; with no names the string
            // stays empty and is not cut.
            String strAuthorName = "";
            for (EgitimDetayTakvimKisi kisi: item.kisiListesi) {
                strAuthorName += kisi.kisiAdi + ", ";
            }

            if (strAuthorName.length() > 2)
                strAuthorName = strAuthorName.substring(0, strAuthorName.length() - 2);
            tvAuthorName.setText(strAuthorName);


            // Expects the date text as two dates joined by " - "; each side is rewritten with a
            // month name and the two are joined back with the same separator.
            if (item.tarih != null && !item.tarih.isEmpty()) {
                String date = item.tarih;
                String arr[] = date.split(" - ");
                String startDate = DateTimeTools.getDateWithMonthName(arr[0], DateTimeTools.DATETIMEFORMAT.AROX);
                String endDate = DateTimeTools.getDateWithMonthName(arr[1], DateTimeTools.DATETIMEFORMAT.AROX);
                tvDateRange.setText(startDate + " - " + endDate);
            } else
                tvDateRange.setText("");


            // Adds one table row per day entry, holding the day name and the hour text.
            for (EgitimDetayTakvimGun gun : item.gunListesi) {
                View viewGun = inflater.inflate(R.layout.egitim_detail_item_takvim_gun, tl_gun, false);
                TextView tvGun = (TextView) viewGun.findViewById(R.id.tv_gun);
                TextView tvSaat = (TextView) viewGun.findViewById(R.id.tv_saat);
                tvGun.setText(gun.gunAdi);
                tvSaat.setText(gun.saat);
                tl_gun.addView(viewGun);

                // Open entries get a light title bar, accent text, an up arrow and visible
                // content; closed ones get a dark grey bar, white text, a down arrow and hidden
                // content.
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

            // Both clickable views carry the schedule index as their tag, which onClick reads
            // back.
            linearTitle.setTag(realPosition);
            tvCourse.setTag(realPosition);
            tvCourse.setOnClickListener(this);
            linearTitle.setOnClickListener(this);
        }
        return convertView;
    }

    /**
     * Wraps the text in a full HTML page whose style loads a font from the app assets and sets the
     * body font and text colour; the text is inserted as given, not escaped.
     */
    private String prepare(String text) {
        String html = "";
        html += "<html xmlns=\"http://www.w3.org/1999/xhtml\">";
        html += "<head >";
        html += "<meta http-equiv = \"Content-Type\" content = \"text/html; charset=utf-8\" >";
        html += "<style type = \"text/css\" >";
        html += "@font-face {";
        html += "font-family:'opensans';";
        html += " src:";
        html += "url('file:///android_asset/worksans/opensansregular.otf');";
        html += "}";
        html += "body {";
        html += "font-family:'opensans';";
        html += "color:#333333;";
        html += "}";
        html += "</style >";
        html += "</head >";
        html += "<body >";
        html += text;
        html += "<body>  </html>";
        return html;
    }

    private void setWebView(String text) {
        // JavaScript is on, text is drawn at 80% size, and pinch zoom is allowed without the
        // on-screen zoom buttons.
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setTextZoom(80);
        webview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {

            }
        });
        // Setting a WebViewClient makes links load inside this WebView instead of going to another
        // app; its error callback does nothing.
        webview.setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });

        // Loaded with a base URL, so a '#' in the page (the colour in its style) is no URL fragment.
        webview.loadDataWithBaseURL(null, text, "text/html; charset=UTF-8", "UTF-8", null);
    }

    /**
     * Tries to turn the image at path into a shareable file: Picasso fills a new image view, and
     * if that view then holds a BitmapDrawable, the bitmap is written as PNG to a timestamped file
     * in the public Downloads folder and the file's Uri is returned. Returns null when the
     * drawable is not a bitmap or when writing fails.
     */
    public Uri getLocalBitmapUri(String path) {
        ImageView imageView = new ImageView(activity);
        Picasso.with(activity).load(path).into(imageView);

        Uri bmpUri = null;
        if (imageView.getDrawable() instanceof BitmapDrawable) {
            BitmapDrawable bmpDrawable = (BitmapDrawable) imageView.getDrawable();
            Bitmap bmp = bmpDrawable.getBitmap();

            // Store image to default external storage directory
            try {
                File file = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS), "share_image_" + System.currentTimeMillis() + ".png");
                // Creates the Downloads folder if it is missing, so the output stream can open.
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                // PNG is lossless, so the quality value 90 has no effect.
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
        int realPosition;
        switch (v.getId()) {
            case R.id.linearTitle:
                // Accordion: every other entry is closed, then the tapped one toggles, so at most
                // one stays open. With entry 1 open, tapping entry 2 closes 1 and opens 2; tapping
                // 2 again leaves all closed.
                realPosition = (Integer) v.getTag();

                for (int i = 0; i < list.size(); i++) {
                    if (i != realPosition)
                        list.get(i).isOpened = false;
                }

                list.get(realPosition).isOpened = !list.get(realPosition).isOpened;
                // Rebuilds all rows so the new open states are drawn.
                notifyDataSetChanged();
                break;
            case R.id.tvCourse:
                realPosition = (Integer)v.getTag();

                // Opens the registration form with the activity's category data plus this entry's
                // place name and place id.
                Intent intentForm = new Intent(activity, EducationFormDirect.class);
                intentForm.putExtra("education_category_name", activity.catName);
                intentForm.putExtra("education_category_detail_id", activity.catDetailId);
                intentForm.putExtra("education_category_detail_name", activity.catDetailName);
                intentForm.putExtra("place", list.get(realPosition).mekan);
                intentForm.putExtra("place_id", list.get(realPosition).mekan_id);

                activity.startActivity(intentForm);
                break;
            case R.id.imShare:
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("image/*");

                // The HTML description is sent as plain text; the image Uri may be null when no
                // file could be made.
                if (description != null)
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(description).toString());

                Uri uri = getLocalBitmapUri(imageUrl);
                sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);

                activity.startActivity(Intent.createChooser(sharingIntent, "Paylaş"));
                break;
        }
    }
}
