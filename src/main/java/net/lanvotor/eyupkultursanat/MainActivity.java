/*
 * Builds the home screen: a banner pager with a page indicator, a date strip, a category filter
 * and a horizontal list of one day's events, plus buttons that open other screens. onCreate binds
 * the views and sends one zipped request for banners, event dates and categories, which fills the
 * pager, date strip and category filter together. It then starts activities(), which keeps the
 * event list in step with date clicks and category changes. Each filtered result gets a new
 * ActivityAdapter, showActivityProgress swaps the spinner, list and empty message, and the screen
 * size is recorded in static fields.
 */
package net.lanvotor.eyupkultursanat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.lanvotor.eyupkultursanat.components.CategoryView;
import net.lanvotor.eyupkultursanat.components.DatePickerView;
import net.lanvotor.eyupkultursanat.data.Api;
import net.lanvotor.eyupkultursanat.data.model.Banner;
import net.lanvotor.eyupkultursanat.data.model.Etkinlik;
import net.lanvotor.eyupkultursanat.data.model.Gun;
import net.lanvotor.eyupkultursanat.data.model.ResponseBannerList;
import net.lanvotor.eyupkultursanat.data.model.ResponseContentList;
import net.lanvotor.eyupkultursanat.data.model.ResponseKategoriler;
import net.lanvotor.eyupkultursanat.data.model.ResponseMainDate;
import net.lanvotor.eyupkultursanat.misc.FixedDimenItemTransformation;
import net.lanvotor.eyupkultursanat.misc.MainActivityItemTransformation;
import net.lanvotor.eyupkultursanat.misc.ToolApi;
import net.lanvotor.eyupkultursanat.misc.Util;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity
{
    /**
     * Parses each calendar day's tarih string, so those strings must be year-month-day with
     * dashes; one instance is shared by the class.
     */
    private static final DateFormat DF_MAIN_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    @Bind(R.id.vp_banner) ViewPager vpBanner;
    @Bind(R.id.dpv) DatePickerView dpv;
    @Bind(R.id.cv) CategoryView cv;
    @Bind(R.id.rv_activity) RecyclerView rvActivity;
    @Bind(R.id.pb_etkinlikler) ProgressBar pbEtkinlikler;
    @Bind(R.id.tv_mesaj_etkinlik_yok) TextView tvMesajEtkinlikYok;
    @Bind(R.id.cpi_banner) CirclePageIndicator cpiBanner;
    private Api api;
    public int catId;
    public String catName;
    public int catDetailId;
    public String catDetailName;

    /**
     * getDisplayWidthHeight fills these in onCreate, and until an instance has run it they hold 0.
     * Because they are static, the most recently created MainActivity sets them for the whole
     * process.
     */
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Runs right after binding and returns without waiting for the user's answer, so loading
        // continues while the prompt may be showing.
        verifyStoragePermissions(this);

        // The size is captured first, so the static fields are set before the rest of the setup
        // runs.
        getDisplayWidthHeight();
        setLogoCentered();

        rvActivity.setHasFixedSize(true);
        rvActivity.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        api = ToolApi.getApi();

        // The ratio is applied before any banner loads, because each banner's transformation reads
        // the pager's current width and height.
        Util.applyRatioToView(vpBanner, 9f / 16f);
        // zip waits until all three requests have emitted and then delivers one MainResponse, so
        // all three widgets are filled in a single pass. If any one source never emits, none of
        // the widgets are filled.
        Observable.zip(api.banners(), api.mainDates(), api.kategoriler(), new Func3<ResponseBannerList, ResponseMainDate, ResponseKategoriler, MainResponse>()
        {
            @Override public MainResponse call(ResponseBannerList rbl, ResponseMainDate rmd, ResponseKategoriler rk)
            {
                return new MainResponse(rbl, rmd, rk);
            }
        }).compose(compose())
          .subscribe(new Action1<MainResponse>()
          {
              @Override public void call(MainResponse response)
              {
                  ResponseBannerList banners = response.banners;
                  // With an empty banner list the pager gets no adapter and the indicator is never
                  // attached.
                  if (banners.bannerListe.size() > 0)
                  {
                      final Banner firstBanner = banners.bannerListe.get(0);

                      Util.setSimplePagerAdapter(vpBanner, banners.bannerListe, R.layout.main_banner_page_item, new Util.OnBindCallback<Banner>()
                      {
                          @Override public void onBind(View view, int pos, final Banner item)
                          {
                              ImageView iv = (ImageView) view.findViewById(R.id.iv);
                              TextView tvEtkinlikAdi = (TextView) view.findViewById(R.id.tv_etkinlik_adi);
                              TextView tvCategory = (TextView) view.findViewById(R.id.tv_kategori);
                              TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);

                              Picasso.with(view.getContext())
                                     .load(item.gorsel.url)
                                     .transform(new FixedDimenItemTransformation(vpBanner.getWidth(), vpBanner.getHeight()))
                                     .into(iv);


                              tvEtkinlikAdi.setText(item.etkinlikAdi);
                              tvDesc.setText(item.kisaAciklama);
                              tvCategory.setText(item.kategoriAdi);

                              Drawable categoryBg = getResources().getDrawable(R.drawable.main_banner_item_category_bg);
                              // renkKodu is a hex color without the leading '#', so "FF8800"
                              // becomes "#FF8800"; parseColor throws IllegalArgumentException on
                              // anything else. SRC_ATOP tints only the drawable's opaque pixels.
                              categoryBg.setColorFilter(Color.parseColor("#" + item.renkKodu), PorterDuff.Mode.SRC_ATOP);
                              tvCategory.setBackgroundDrawable(categoryBg);

                              view.setOnClickListener(new View.OnClickListener()
                              {
                                  @Override public void onClick(View v)
                                  {
                                      startActivity(CarnivalDetailActivity.newIntent(context(), item.id));
                                  }
                              });
                          }
                      });

                      // The indicator is attached after the adapter is set, so it can count the
                      // pages.
                      cpiBanner.setViewPager(vpBanner);
                  }

                  ResponseMainDate takvimler = response.mainDates;
                  List<Date> mainDatesParsed = new ArrayList<>();
                  // Only days flagged with events are collected. A day whose tarih fails to parse
                  // is skipped silently, so the date strip just marks fewer days.
                  for (Gun gun : takvimler.takvimListe)
                  {
                      if (gun.etkinlikVarmi)
                      {
                          try
                          {
                              mainDatesParsed.add(DF_MAIN_DATE.parse(gun.tarih));
                          }
                          catch (ParseException ignore)
                          {
                          }
                      }
                  }
                  dpv.setActivityDateList(mainDatesParsed);

                  // The category filter receives the list before the entry is removed below.
                  cv.setKategoriler(response.kategoriler.kategoriListe);

                  // the eighth category is left out of the menu list
                  response.kategoriler.kategoriListe.remove(7);

                  // remove(7) above needs at least eight categories; with fewer it throws
                  // IndexOutOfBoundsException inside this subscriber. setKategoriler then receives
                  // the shortened list.
                  setKategoriler(response.kategoriler);
              }
          });

        activities();
    }


    /**
     * Checks both storage permissions and, if either one is not granted, requests both at once
     * with request code 1. It returns immediately without waiting for the result, and being static
     * it works for any Activity.
     */
    public static void verifyStoragePermissions(Activity activity)
    {
        // Check if we have read and write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission2 = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED)
        {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }





    private void activities()
    {
        // combineLatest emits once both inputs have emitted, then again whenever either one does.
        // A newly loaded day is filtered with the current categories, and a category change
        // refilters the last loaded day. Both inputs start with a value (today's date and an empty
        // category list), so the first emission is today's unfiltered events.
        Observable.combineLatest(dpv.dateClicks()
                                    .startWith(new Date())
                                    .concatMap(new Func1<Date, Observable<ResponseContentList>>()
                                    {
                                        @Override public Observable<ResponseContentList> call(Date date)
                                        {
                                            // Categories are cleared before each new day is
                                            // fetched, so a filter chosen for one day does not
                                            // carry over to the next.
                                            cv.clearCategories();
                                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                            // The date is sent as yyyy-MM-dd; the request runs on
                                            // a new thread and its result is delivered on the main
                                            // thread.
                                            return api.contentList(df.format(date))
                                                      .subscribeOn(Schedulers.newThread())
                                                      .observeOn(AndroidSchedulers.mainThread())
                                                      .doOnSubscribe(new Action0()
                                                      {
                                                          @Override public void call()
                                                          {
                                                              showActivityProgress(true);
                                                          }
                                                      })
                                                      .doOnNext(new Action1<ResponseContentList>()
                                                      {
                                                          @Override public void call(ResponseContentList etkinlikListeResponse)
                                                          {
                                                              showActivityProgress(false);
                                                          }
                                                      })
                                                      .onErrorResumeNext(new Func1<Throwable, Observable<? extends ResponseContentList>>()
                                                      {
                                                          // A failed request is logged and turned into an
                                                          // empty stream, which keeps the outer date stream
                                                          // alive for later clicks. That date then emits
                                                          // nothing, so the previous adapter stays in the list
                                                          // while the spinner is hidden.
                                                          @Override public Observable<? extends ResponseContentList> call(Throwable throwable)
                                                          {
                                                              throwable.printStackTrace();
                                                              showActivityProgress(false);
                                                              return Observable.empty();
                                                          }
                                                      });
                                        }
                                    }),
                         cv.categoryChanges().startWith(new ArrayList<Integer>()),
                         new Func2<ResponseContentList, List<Integer>, List<Etkinlik>>()
                         {
                             // An empty category list means no filter, and the server list is
                             // returned as is. Otherwise a new list keeps the events whose
                             // kategoriID matches any selected id: selecting [2, 5] keeps events
                             // of category 2 or 5 in their original order.
                             @Override public List<Etkinlik> call(ResponseContentList responseContentList, List<Integer> categories)
                             {
                                 List<Etkinlik> etkinlikListe;
                                 if (categories.size() == 0) etkinlikListe = responseContentList.etkinlikListe;
                                 else
                                 {
                                     etkinlikListe = new ArrayList<>();
                                     for (Etkinlik e : responseContentList.etkinlikListe)
                                     {
                                         if (isEtkinlikBelongCategories(categories, e)) etkinlikListe.add(e);
                                     }

                                 }
                                 return etkinlikListe;
                             }
                         })
          .subscribe(new Action1<List<Etkinlik>>()
          {
              @Override public void call(final List<Etkinlik> etkinlikleri)
              {
                  // An empty result hides the list, leaving its old adapter in place, and shows
                  // the no-events message. Otherwise a new adapter replaces the previous one each
                  // time.
                  if (etkinlikleri.size() == 0)
                  {
                      rvActivity.setVisibility(View.INVISIBLE);
                      tvMesajEtkinlikYok.setVisibility(View.VISIBLE);
                  }
                  else
                  {
                      rvActivity.setVisibility(View.VISIBLE);
                      tvMesajEtkinlikYok.setVisibility(View.GONE);
                      rvActivity.setAdapter(new ActivityAdapter(etkinlikleri));
                  }
              }
          }, new Action1<Throwable>()
          {
              // An error here ends the whole subscription, after which neither date clicks nor
              // category changes update the list.
              @Override public void call(Throwable throwable)
              {
                  throwable.printStackTrace();
              }
          });
    }

    /**
     * A linear scan that returns true on the first selected id equal to the event's kategoriID. An
     * empty list returns false, but the caller handles that case before calling.
     */
    private boolean isEtkinlikBelongCategories(List<Integer> categories, Etkinlik etkinlik)
    {
        for (Integer i : categories)
        {
            if (i == etkinlik.kategoriID)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * The change is posted through runOnUiThread, so this can be called from any Rx callback
     * thread. Showing the spinner hides the list and hiding it shows the list; either way the
     * empty message is hidden until the subscriber shows it for an empty result.
     */
    private void showActivityProgress(final boolean show)
    {
        runOnUiThread(new Runnable()
        {
            @Override public void run()
            {
                pbEtkinlikler.setVisibility(show ? View.VISIBLE : View.GONE);
                rvActivity.setVisibility(show ? View.GONE : View.VISIBLE);
                tvMesajEtkinlikYok.setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.b_etkinlikleri_gor) void etkinlikleriGor()
    {
        startActivity(new Intent(MainActivity.this, TumEtkinliklerActivity.class));
    }

    @OnClick(R.id.tv_egitimler) void egitimler()
    {
        startActivity(new Intent(MainActivity.this, EgitimVeEgitmenlerActivity.class));
    }

    @OnClick(R.id.tv_kultur_merkezleri) void kulturMerkezleri()
    {
        startActivity(MekanItemListAcitivity.newIntent(this, 6));
    }

    /**
     * Reads the default display's size in pixels from the application's WindowManager into the
     * static fields; Display.getSize can leave out system decoration such as the navigation bar.
     */
    public void getDisplayWidthHeight()
    {
        WindowManager wm = (WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);
        SCREEN_WIDTH = size.x;
        SCREEN_HEIGHT = size.y;
    }

    @Override protected void onResume()
    {
        super.onResume();
        // The menu is locked on every resume; the matching unlock happens only in onDestroy, not
        // in onPause.
        lockRightMenu();
    }

    @Override protected void onDestroy()
    {
        super.onDestroy();
        unLockRightMenu();
    }

    /**
     * A read-only adapter over one list that it keeps without copying, so the list must not change
     * while it is shown. Each new result gets a new adapter instead.
     */
    private class ActivityAdapter extends RecyclerView.Adapter<EtkinlikVH>
    {

        private final List<Etkinlik> list;
        private final int itemHeight;

        private ActivityAdapter(List<Etkinlik> list)
        {
            this.list = list;
            itemHeight = getResources().getDimensionPixelSize(R.dimen.main_activity_item_image_height);
        }

        @Override public EtkinlikVH onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Inflated with attachToRoot false, so the RecyclerView adds the row itself while the
            // parent's layout params still apply.
            View root = getLayoutInflater().inflate(R.layout.main_etkinlik_item, parent, false);
            return new EtkinlikVH(root);
        }

        @Override public void onBindViewHolder(final EtkinlikVH holder, int position)
        {
            final Etkinlik etkinlik = list.get(position);
            // Uses the same hex convention as the banners: renkKodu without '#'. The color serves
            // as both the category background and the venue text color.
            final int color = Color.parseColor("#" + etkinlik.renkKodu);

            holder.tvKategori.setText(etkinlik.kategoriAdi);
            holder.tvKategori.setBackgroundColor(color);
            holder.tvAd.setText(etkinlik.etkinlikAdi);
            holder.tvZaman.setText(etkinlik.saat);
            holder.tvMekan.setText(etkinlik.mekanKisaAdi);
            holder.tvMekan.setTextColor(color);
            // The image load waits for the callback from Util.viewLayoutReadyObservable, whose
            // view's width and height size the transformation.
            Util.viewLayoutReadyObservable(holder.iv).subscribe(new Action1<View>()
            {
                @Override public void call(View view)
                {
                    Picasso.with(MainActivity.this)
                           .load(etkinlik.gorsel.url)
                           .transform(new MainActivityItemTransformation(view.getWidth(), view.getHeight()))
                           .into(holder.iv);
                }
            });

            // A new listener is set on every bind, so a recycled row opens the event it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override public void onClick(View v)
                {
                    startActivity(CarnivalDetailActivity.newIntent(MainActivity.this, etkinlik.id));
                }
            });
        }

        @Override public int getItemCount()
        {
            return list.size();
        }
    }

    public static class EtkinlikVH extends RecyclerView.ViewHolder
    {
        @Bind(R.id.iv) ImageView iv;
        @Bind(R.id.tv_kategori) TextView tvKategori;
        @Bind(R.id.tv_ad) TextView tvAd;
        @Bind(R.id.tv_zaman) TextView tvZaman;
        @Bind(R.id.tv_mekan) TextView tvMekan;

        public EtkinlikVH(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Carries the three startup responses out of zip as one value; its fields are final and set
     * once.
     */
    public static class MainResponse
    {
        public final ResponseBannerList banners;
        public final ResponseMainDate mainDates;
        public final ResponseKategoriler kategoriler;

        public MainResponse(ResponseBannerList banners, ResponseMainDate mainDates, ResponseKategoriler kategoriler)
        {
            this.banners = banners;
            this.mainDates = mainDates;
            this.kategoriler = kategoriler;
        }
    }
}
