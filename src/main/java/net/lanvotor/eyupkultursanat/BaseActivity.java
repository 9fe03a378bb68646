/*
 * Provides the shared frame for the app's screens: a toolbar, a left drawer listing categories
 * plus two fixed rows, an optional right drawer, and a content area that subclasses fill through
 * setContentView. onCreate inflates activity_base and binds ViewHolder first, so subclasses must
 * call super.onCreate before setContentView or any drawer method. The left menu is built from the
 * category response held in App, either at creation or when a subclass passes one to
 * setKategoriler. compose wraps a subclass's Rx stream so loading hides the content behind a
 * progress dialog and an error offers a retry snackbar.
 */
package net.lanvotor.eyupkultursanat;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import net.lanvotor.eyupkultursanat.data.model.Kategori;
import net.lanvotor.eyupkultursanat.data.model.ResponseKategoriler;
import net.lanvotor.eyupkultursanat.misc.TypefaceSpan;
import net.lanvotor.eyupkultursanat.misc.rx.RxSnackbar;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set from getApplication() in onCreate and null before that.
     */
    public App app;
    /**
     * Every method below that touches a view goes through this holder, so none of them work before
     * onCreate has run.
     */
    private ViewHolder vh;
    private ActionBarDrawerToggle actionBarDrawerToggle;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls super directly because this class's own setContentView inflates into vh.flContent,
        // which does not exist yet.
        super.setContentView(R.layout.activity_base);
        app = (App) getApplication();
        vh = new ViewHolder(this);
        setSupportActionBar(vh.toolbar);

        // Passing the toolbar makes the toggle show the drawer indicator and open the left drawer
        // on tap. The two string ids are the open and close accessibility descriptions.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, vh.dl, vh.toolbar, R.string.app_name, R.string.app_name) {
            // Shift the content sideways together with the sliding drawer
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // slideOffset runs from 0 when closed to 1 when open. With a 300px left menu at
                // half open, the content shifts 150px right. Any other drawer shifts it left by
                // the same left-menu-width product.
                if (drawerView == vh.llMenu) {
                    float moveFactor = (vh.llMenu.getWidth() * slideOffset);
                    vh.cl.setTranslationX(moveFactor);
                } else {
                    float moveFactor = (vh.llMenu.getWidth() * slideOffset);
                    vh.cl.setTranslationX(-moveFactor);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Forwards to an overridable hook, so subclasses can react without replacing the
                // toggle.
                BaseActivity.this.onDrawerClosed();
            }
        };

        vh.dl.setDrawerListener(actionBarDrawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle(R.string.app_name);
        vh.rvSolMenuList.setHasFixedSize(true);
        vh.rvSolMenuList.setLayoutManager(new LinearLayoutManager(this));
        // Stays disabled until initKategoriler has filled the left menu.
        vh.dl.setEnabled(false);
        // A response already stored in App by an earlier screen is reused. Otherwise the menu
        // stays empty until setKategoriler is called.
        if (app.getKategoriler() != null) {
            initKategoriler();
        }
        // Blanks the title, overriding the styled one set by setTitle above.
        getSupportActionBar().setTitle("");
    }
    public BaseActivity context() {
        return this;
    }

    /**
     * Empty hook run whenever either drawer finishes closing.
     */
    public void onDrawerClosed() {

    }

    public void lockRightMenu() {
        vh.dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
    }

    public void unLockRightMenu() {
        vh.dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    public void lockLeftMenu() {
        vh.dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
        // The indicator is hidden too, so the toolbar offers no way into the locked drawer.
        actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
    }

    public void unLockLeftMenu() {
        vh.dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT);
        actionBarDrawerToggle.setDrawerIndicatorEnabled(true);
    }


    /**
     * Stores the response in App first, so later activities build their menu from it in onCreate.
     */
    public void setKategoriler(ResponseKategoriler responseKategoriler) {
        app.setKategoriler(responseKategoriler);
        initKategoriler();
    }

    /**
     * Requires App to hold a non-null response. Category rows come first in response order, then
     * the two fixed rows. With 3 categories the list has 5 items of types 0,0,0,1,2. Setting a new
     * adapter replaces any earlier menu.
     */
    private void initKategoriler() {
        List<BaseItem> list = new ArrayList<>();
        for (Kategori kategori : app.getKategoriler().kategoriListe) {
            list.add(new SolMenuItem(kategori));
        }
        list.add(new SolMenuItemEgitimler());
        list.add(new SolMenuItemKulturMerkezleri());
        vh.rvSolMenuList.setAdapter(new SolMenuAdapter(list));
        vh.dl.setEnabled(true);
    }

    @Override
    public void setTitle(int titleRes) {
        SpannableString s = new SpannableString(getString(titleRes));
        // Spans the whole string, from 0 to its length, so the entire title uses the font.
        s.setSpan(new TypefaceSpan(this, "worksans/opensansregular.otf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The drawer's open state is restored after onCreate, so the indicator is synced here
        // rather than there.
        actionBarDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        actionBarDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Replaces the content instead of calling super, so the toolbar and drawers of
        // activity_base stay. A repeated call swaps the content rather than stacking it.
        vh.flContent.removeAllViews();
        vh.flContent.addView(getLayoutInflater().inflate(layoutResID, vh.flContent, false));
    }


    /**
     * Each call appends another inflated view to the right drawer container and unlocks that
     * drawer. The caller gets the new view back to reach its children.
     */
    public ViewGroup setSagMenu(int layoutRes) {
        LinearLayout llSagMenu = vh.llSagMenu;
        ViewGroup sagMenu = (ViewGroup) getLayoutInflater().inflate(layoutRes, vh.llSagMenu, false);
        llSagMenu.addView(sagMenu);
        vh.dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, vh.llSagMenu);
        return sagMenu;

    }

    /**
     * Shows the logo view that has no click handler and hides the one that opens MainActivity.
     */
    public void setLogoCentered() {
        vh.rlLogoCentered.setVisibility(View.VISIBLE);
        vh.rl_logo_at_center.setVisibility(View.GONE);
    }

    public void sagMenu(boolean open) {
        if (open) {
            vh.dl.openDrawer(vh.llSagMenu);
        } else {
            vh.dl.closeDrawer(vh.llSagMenu);
        }
    }



    /**
     * Inner rather than static so its handlers can call the enclosing activity's getString,
     * startActivity and getApplicationContext.
     */
    public class ViewHolder {
        @Bind(R.id.cl)
        CoordinatorLayout cl;
        @Bind(R.id.fl_content)
        FrameLayout flContent;
        @Bind(R.id.toolbar)
        Toolbar toolbar;
        @Bind(R.id.dl)
        DrawerLayout dl;
        private Activity activity;

        @Bind(R.id.ll_menu)
        LinearLayout llMenu;
        @Bind(R.id.ll_sag_menu)
        LinearLayout llSagMenu;
        @Bind(R.id.rv_sol_menu_list)
        RecyclerView rvSolMenuList;

        @Bind(R.id.rl_logo_at_centered)
        View rlLogoCentered;
        @Bind(R.id.rl_logo_at_center)
        View rl_logo_at_center;


        /**
         * Binding against the activity searches its current view tree, so activity_base must
         * already be set.
         */
        public ViewHolder(Activity activity) {
            this.activity = activity;
            ButterKnife.bind(this, activity);
        }

        @OnClick(R.id.iv_telefon)
        void telefon(){
            // ACTION_DIAL opens the dialer with the number filled in; the user still has to place
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            String telUri="tel:"+getString(R.string.phone_number);
            intent.setData(Uri.parse(telUri));
            activity.startActivity(intent);
        }
        @OnClick(R.id.imShareApp)
        void imShareApp(){
            getPackageManager();

            // Any exception while building or launching the share chooser becomes a short toast
            // instead of a crash.
            try {

                Intent waIntent = new Intent(Intent.ACTION_SEND);
                waIntent.setType("text/plain");
                String text = "http://www.portal.example/";
                waIntent.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(waIntent, "Paylaş"));



            } catch (Exception e) {

                Toast.makeText(getApplicationContext(), "Hata", Toast.LENGTH_SHORT).show();
            }

        }
        @OnClick(R.id.rl_logo_at_center)
        void home() {

            // No flags are set, so MainActivity is pushed on top and back returns to this screen.
            Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
            activity.startActivity(intent);
        }

    }

    /**
     * Use with Observable.compose: work subscribes on a new thread and results arrive on the main
     * thread. doOnSubscribe sits upstream of retryWhen, so every retry hides the content and shows
     * the dialog again.
     */
    public <T> Observable.Transformer<T, T> compose() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                setContentVisibility(false);
                                // Subscribe and completion each call the toggle once. The dialog
                                // shown here is therefore the one dismissed on completion.
                                triggerProgressDialog();
                            }
                        })
                        .doOnCompleted(new Action0() {
                            @Override
                            public void call() {
                                setContentVisibility(true);
                                triggerProgressDialog();
                            }
                        })
                        .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                            @Override
                            public Observable<?> call(Observable<? extends Throwable> observable) {
                                return observable
                                        .flatMap(new Func1<Throwable, Observable<?>>() {
                                            @Override
                                            public Observable<?> call(Throwable throwable) {
                                                // The toggle hides the dialog that was shown at
                                                // subscribe. retryWhen resubscribes whenever the
                                                // returned snackbar-action observable emits, and the
                                                // content stays hidden until then.
                                                throwable.printStackTrace();
                                                triggerProgressDialog();
                                                final Snackbar snackbar = Snackbar.make(vh.cl, "Hata oluştu", Snackbar.LENGTH_INDEFINITE);
                                                Observable<Object> snackbarAction = RxSnackbar.action(snackbar, "TEKRAR DENE");
                                                snackbar.show();
                                                return snackbarAction;
                                            }
                                        });
                            }
                        });
            }
        };
    }

    /**
     * Non-null exactly while a dialog is showing; triggerProgressDialog flips between the two
     * states.
     */
    private ProgressDialog progressDialog = null;

    /**
     * Toggles rather than sets, so calls must alternate: the first shows the dialog and the next
     * hides it. Work is posted to the UI thread because the Rx callbacks may run on other threads.
     */
    private void triggerProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(BaseActivity.this);
                    progressDialog.setMessage("İçerik getiriliyor...");
                    progressDialog.setCanceledOnTouchOutside(false);
                    // setCanceledOnTouchOutside(false) ignores outside touches, but the back key
                    // still cancels, and cancelling finishes the activity.
                    progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            finish();
                        }
                    });
                    progressDialog.show();
                } else {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        });
    }

    private void setContentVisibility(final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // INVISIBLE keeps the content's layout space while it is hidden.
                vh.flContent.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open left drawer; only when it is closed does the default handling
        // run.
        if (vh.dl.isDrawerOpen(vh.llMenu)) {
            vh.dl.closeDrawer(vh.llMenu);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A left-menu row: getType selects the layout and holder in SolMenuAdapter, and onBind fills
     * that holder.
     */
    public static abstract class BaseItem<T extends RecyclerView.ViewHolder> {
        abstract public void onBind(SolMenuAdapter adapter, int pos, T vh);

        abstract public int getType();
    }

    private static class SolMenuItem extends BaseItem<SolMenuItemVH> {
        private final Kategori kategori;

        private static int color1 = Color.parseColor("#F2F2F2");
        private static int color2 = Color.WHITE;

        private SolMenuItem(Kategori kategori) {
            this.kategori = kategori;
        }

        @Override
        public void onBind(SolMenuAdapter adapter, final int position, SolMenuItemVH holder) {
            final Context context = holder.itemView.getContext();
            Picasso.with(context).load(kategori.ikonSide).into(holder.ivIcon);
            holder.tvName.setText(kategori.kategoriAdi);
            // Stripes by adapter position: even positions get F2F2F2 and odd ones white, so
            // position 0 is grey and 1 is white.
            holder.itemView.setBackgroundColor(position % 2 == 0 ? color1 : color2);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Category id 15 opens the same activity as SolMenuItemEgitimler. Otherwise,
                    // altKategoriVarmi equal to 1 opens KategoriListesiActivity with the name and
                    // id, and any other value opens EtkinlikListesiActivity for the id.
                    if(kategori.id==15){
                        context.startActivity(new Intent(holder.itemView.getContext(),EgitimVeEgitmenlerActivity.class));
                    }else {
                        if (kategori.altKategoriVarmi == 1) {
                            context.startActivity(KategoriListesiActivity.newIntent(context, kategori.kategoriAdi, kategori.id));
                        } else {
                            context.startActivity(EtkinlikListesiActivity.newIntent(context, kategori.id));
                        }
                    }
                }
            });
        }

        @Override
        public int getType() {
            // 0 maps to sol_menu_item and SolMenuItemVH in onCreateViewHolder.
            return 0;
        }
    }

    private static class SolMenuItemEgitimler extends BaseItem<SolMenuItemEgitimlerVH> {

        @Override
        public void onBind(SolMenuAdapter adapter, int pos, SolMenuItemEgitimlerVH vh) {
            // The cast holds because SolMenuAdapter inflates rows with the activity's own
            // inflater, so the item view's context is the activity.
            final Activity activity = (Activity) vh.itemView.getContext();
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(new Intent(activity, EgitimVeEgitmenlerActivity.class));
                }
            });
        }

        @Override
        public int getType() {
            return 1;
        }
    }

    private static class SolMenuItemKulturMerkezleri extends BaseItem<SolMenuItemKulturMerkezleriVH> {

        public int catId;
        public String catName;
        public String catDetailName;
        public int catDetailId;

        @Override
        public void onBind(SolMenuAdapter adapter, int pos, SolMenuItemKulturMerkezleriVH vh) {
            final Activity activity = (Activity) vh.itemView.getContext();
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(MekanItemListAcitivity.newIntent(activity, 6));
                }
            });
        }

        @Override
        public int getType() {
            return 2;
        }
    }

    public static class SolMenuItemEgitimlerVH extends RecyclerView.ViewHolder {

        public SolMenuItemEgitimlerVH(View itemView) {
            super(itemView);
        }
    }

    public static class SolMenuItemKulturMerkezleriVH extends RecyclerView.ViewHolder {

        public SolMenuItemKulturMerkezleriVH(View itemView) {
            super(itemView);
        }
    }

    public static class SolMenuItemVH extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;

        public SolMenuItemVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class SolMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<BaseItem> list;

        private SolMenuAdapter(List<BaseItem> list) {
            this.list = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh;
            // viewType is the item's getType via getItemViewType. 1 and 2 are the fixed rows, and
            // every other value gets the category layout.
            if (viewType == 1) {
                vh = new SolMenuItemEgitimlerVH(getLayoutInflater().inflate(R.layout.sol_menu_item_egitimler, parent, false));
            } else if (viewType == 2) {
                vh = new SolMenuItemKulturMerkezleriVH(getLayoutInflater().inflate(R.layout.sol_menu_item_kultur_merkezleri, parent, false));
            } else {
                vh = new SolMenuItemVH(getLayoutInflater().inflate(R.layout.sol_menu_item, parent, false));
            }
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Raw BaseItem accepts any holder; the types match because the holder was created from
            // the same item's getType.
            BaseItem item = list.get(position);
            item.onBind(this, position, holder);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).getType();
        }
    }
}
