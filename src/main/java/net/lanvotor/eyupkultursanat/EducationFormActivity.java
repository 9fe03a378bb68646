/*
 * Runs an application form with name, phone and e-mail fields and four chained spinners. The
 * category list loads in onCreate. Picking a category loads its educations, picking an education
 * loads its places, and picking a place loads dates for that education and place. Each loaded list
 * is sorted and gets a hint item at index 0, which setSpinGlob greys out and makes unselectable.
 * The shared list fields and selectedId are written by the selection listener and by the network
 * callbacks. signIn checks the text fields and every spinner, then posts the form and closes the
 * activity once the success dialog is dismissed.
 */
package net.lanvotor.eyupkultursanat;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lanvotor.eyupkultursanat.data.model.Egitim;
import net.lanvotor.eyupkultursanat.data.model.EgitimKategori;
import net.lanvotor.eyupkultursanat.data.model.EgitimTarihi;
import net.lanvotor.eyupkultursanat.data.model.EgitimYerleri;
import net.lanvotor.eyupkultursanat.data.model.ResponseEducationForm;
import net.lanvotor.eyupkultursanat.misc.CustomComparator;
import net.lanvotor.eyupkultursanat.misc.ToolApi;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class EducationFormActivity extends BaseActivity {
    Context context;
    @Bind(R.id.tv_name)
    EditText tv_name;
    @Bind(R.id.tv_gsm)
    EditText tv_gsm;
    @Bind(R.id.tv_email)
    EditText tv_email;
    @Bind(R.id.spinEducation)
    Spinner spinEducation;
    @Bind(R.id.spinEducationDetail)
    Spinner spinEducationDetail;
    @Bind(R.id.spinEducationPlace)
    Spinner spinEducationPlace;
    @Bind(R.id.spinEducationDate)
    Spinner spinEducationDate;
    /**
     * Each list is replaced by its network callback and then changed in place by its setSpin
     * method. A spinner position therefore doubles as an index into the matching list.
     */
    List<EgitimKategori> egitimKategoriList;
    List<Egitim> egitimList;
    List<EgitimYerleri> egitimYerList;
    List<EgitimTarihi> egitimTarihList;
    private String errMessage;
    private String errMessageEmail;
    /**
     * Shared by all three listener cases, so it holds the id of the most recent selection on any
     * spinner.
     */
    int selectedId;

    private static final String PARAM_ID = "id";

    /**
     * The id travels as the PARAM_ID extra.
     */
    public static Intent newIntent(Context packageContext, int id) {
        return new Intent(packageContext, EducationFormActivity.class).putExtra(PARAM_ID, id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().getIntExtra(PARAM_ID, -1);
        setContentView(R.layout.activity_education_form);
        // The application context is what setSpinGlob passes to each ArrayAdapter.
        context = getApplicationContext();
        getSupportActionBar().setTitle("Başvuru Formu");
        // Binding has to come after setContentView, because the views must already be inflated
        // when they are looked up. Every spinner call below depends on the bound fields.
        ButterKnife.bind(this);
        errMessageEmail = getString(R.string.sign_in_error_email);
        errMessage = getString(R.string.sign_in_error_empty);
        spinEducation.setEnabled(true);
        spinEducationDetail.setEnabled(true);
        spinEducationPlace.setEnabled(true);
        spinEducationDate.setEnabled(true);
        spinEducation.setOnItemSelectedListener(onItemSelectedListener);
        spinEducationDetail.setOnItemSelectedListener(onItemSelectedListener);
        spinEducationPlace.setOnItemSelectedListener(onItemSelectedListener);

        Call<List<EgitimKategori>> call = ToolApi.getApi().egitimKategori();
        call.enqueue(new Callback<List<EgitimKategori>>() {

            @Override
            public void onResponse(Response<List<EgitimKategori>> response, Retrofit retrofit) {
                // When the body is null, an empty list is used instead, so setEgitimKategoriSpin
                // always receives a non-null list.
                egitimKategoriList = response.body() != null ? response.body() : new ArrayList<EgitimKategori>();
                setEgitimKategoriSpin();
            }

            @Override
            public void onFailure(Throwable throwable) {
                // On failure the category spinner keeps no adapter, so signIn rejects the form at
                // the category check.
                Log.d("MNTTAG", "Throwable");
            }
        });
    }


    private void setEgitimKategoriSpin() {
        // An empty result gets no hint item and ends up as an empty spinner.
        if (egitimKategoriList != null && egitimKategoriList.size() > 0) {
            spinEducation.setEnabled(true);
            // Sorting comes before the insertion at index 0, so the hint stays first whatever the
            // comparator does.
            Collections.sort(egitimKategoriList, new CustomComparator("kategoriAdi", "kategoriAdi"));
            EgitimKategori egitimKategori = new EgitimKategori();
            egitimKategori.kategoriAdi = "Eğitim Türünü Seçiniz";
            // Adding to the list itself, not only to the adapter, keeps position n on the spinner
            // equal to index n here. The listener relies on this when it calls
            // egitimKategoriList.get(position).
            egitimKategoriList.add(0, egitimKategori);
        }
        setSpinGlob(egitimKategoriList, spinEducation);
    }

    /**
     * Same pattern as the category spinner, applied to the education list and the detail spinner.
     */
    private void setSpinDetail() {
        if (egitimList != null && egitimList.size() > 0) {
            spinEducationDetail.setEnabled(true);
            Collections.sort(egitimList, new CustomComparator("id", "id"));
            Egitim egitimAdi = new Egitim();
            egitimAdi.egitimAdi = "Eğitim Seçiniz";
            egitimList.add(0, egitimAdi);
        }
        setSpinGlob(egitimList, spinEducationDetail);
    }

    /**
     * Same pattern, applied to the place list and the place spinner.
     */
    private void setSpinPlace() {
        if (egitimYerList != null && egitimYerList.size() > 0) {
            spinEducationPlace.setEnabled(true);
            Collections.sort(egitimYerList, new CustomComparator("id", "id"));
            EgitimYerleri egitimYeri = new EgitimYerleri();
            egitimYeri.mekanAdi = "Eğitim Yeri Seçiniz";
            egitimYerList.add(0, egitimYeri);
        }
        if (egitimYerList.size() < 0)
            showMessage(R.string.sign_spin_error);
        setSpinGlob(egitimYerList, spinEducationPlace);
    }

    /**
     * Same pattern, applied to the date list and the date spinner. The date spinner has no
     * selection listener, so picking a date only matters to signIn.
     */
    private void setSpinDate() {
        if (egitimTarihList != null && egitimTarihList.size() > 0) {
            spinEducationDate.setEnabled(true);
            Collections.sort(egitimTarihList, new CustomComparator("id", "id"));
            EgitimTarihi egitimTarihi = new EgitimTarihi();
            egitimTarihi.tarih = "Eğitim Tarihi Seçiniz";
            egitimTarihList.add(0, egitimTarihi);
        }
        setSpinGlob(egitimTarihList, spinEducationDate);
    }

    /**
     * One listener serves three spinners and tells them apart by view id. Each case first removes
     * the adapters of every spinner below it, so earlier choices lower down cannot be sent after a
     * higher choice changes.
     */
    AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(final AdapterView<?> parentView, View selectedItemView, final int position, long id) {
            int pid;
            switch (parentView.getId()) {
                case R.id.spinEducation:
                    // With a null adapter, getSelectedItem returns null, and signIn reports that
                    // spinner as unselected.
                    spinEducationDetail.setAdapter(null);
                    spinEducationPlace.setAdapter(null);
                    spinEducationDate.setAdapter(null);

                    spinEducationDetail.setEnabled(false);
                    spinEducationPlace.setEnabled(false);
                    spinEducationDate.setEnabled(false);
                    // position is valid for egitimKategoriList because the adapter was built from
                    // a copy of that list in the same order.
                    selectedId = egitimKategoriList.get(position).id;
                    Log.d("MNTTAG", "spinEducation : " + selectedId);
                    Log.d("MNTTAG", "position : " + position);
                    final Call<List<Egitim>> detailCall = ToolApi.getApi().egitimList2(selectedId);
                    detailCall.enqueue(new Callback<List<Egitim>>() {
                        @Override
                        public void onResponse(Response<List<Egitim>> response, Retrofit retrofit) {
                            // A late answer for a category no longer selected is dropped.
                            if (position != parentView.getSelectedItemPosition()) return;
                            egitimList = response.body() != null ? response.body() : new ArrayList<Egitim>();
                            setSpinDetail();
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            Log.d("MNTTAG", "Throwable");
                        }
                    });

                    break;
                case R.id.spinEducationDetail:
                    spinEducationPlace.setAdapter(null);
                    spinEducationDate.setAdapter(null);
                    spinEducationPlace.setEnabled(false);
                    spinEducationDate.setEnabled(false);

                    // Position 0 is the hint. The spinners below it are already cleared, so going
                    // back to the hint leaves them empty.
                    if (position == 0)
                    {
                        break;
                    }
                    // The education's id becomes the key for its list of places.
                    selectedId = egitimList.get(position).id;
                    Log.d("MNTTAG", "spinEducationDetail : " + selectedId);
                    Log.d("MNTTAG", "position : " + position);
                    final Call<List<EgitimYerleri>> egitimYerleriCall = ToolApi.getApi().egitimYerleri(selectedId);
                    egitimYerleriCall.enqueue(new Callback<List<EgitimYerleri>>() {
                        @Override
                        public void onResponse(Response<List<EgitimYerleri>> response, Retrofit retrofit) {
                            egitimYerList = response.body() != null ? response.body() : new ArrayList<EgitimYerleri>();
                            setSpinPlace();
                            // Checked after setSpinPlace, which adds a hint to any non-empty list.
                            // So this message appears only when the server returned no places at
                            // all.
                            if (egitimYerList.size() < 1)
                                showMessage(R.string.sign_spin_error);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            Log.d("MNTTAG", "Throwable");
                        }
                    });


                    break;
                case R.id.spinEducationPlace:

                    spinEducationDate.setAdapter(null);
                    spinEducationDate.setEnabled(false);
                    if (position == 0)
                    {
                        break;
                    }

                    selectedId = egitimYerList.get(position).id;
                    Log.d("MNTTAG", "spinEducationPlace : " + selectedId);
                    Log.d("MNTTAG", "position : " + position);
                    // The education id is read again from the detail spinner, because selectedId
                    // now holds the place id. The cast only works while the detail spinner still
                    // has its Egitim adapter.
                    pid = ((Egitim) spinEducationDetail.getSelectedItem()).id;
                    Log.d("MNTTAG", "pid : " + pid);

                    Log.d("MNTTAG", "selectedId : " + selectedId);
                    // Dates depend on both choices. For example, education 7 at place 3 sends pid
                    // 7 and selectedId 3.
                    final Call<List<EgitimTarihi>> callDate = ToolApi.getApi().egitimTarihi(pid, selectedId);
                    callDate.enqueue(new Callback<List<EgitimTarihi>>() {
                        @Override
                        public void onResponse(Response<List<EgitimTarihi>> response, Retrofit retrofit) {
                            egitimTarihList = response.body() != null ? response.body() : new ArrayList<EgitimTarihi>();
                            setSpinDate();
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            Log.d("MNTTAG", "Throwable");
                        }
                    });
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parentView) {
        }
    };

    private void setSpinGlob(List<?> list, Spinner spinner) {
        // The adapter gets its own copy of the list, so later changes to the list fields do not
        // change items already shown.
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(context, R.layout.item_spinner, new ArrayList<>(list)) {
            @Override
            public boolean isEnabled(int position) {
                // Returning false for position 0 keeps the hint from being picked in the
                // drop-down. It is still shown as the initial selection.
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                // The cast works because of the drop-down layout set below, whose root view is a
                // CheckedTextView. A layout with a different root would make this line throw.
                CheckedTextView tv = (CheckedTextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(getResources().getColor(R.color.textColorSecondary));
                }
                return view;
            }
        };
        // This must be set before the spinner first draws its drop-down, since getDropDownView
        // inflates this layout.
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);
    }

    @OnClick(R.id.sendForm)
    void signIn() {
        // getText trims each value, so a field holding only spaces counts as empty.
        String name = getText(tv_name);
        String gsm = getText(tv_gsm);
        String email = getText(tv_email);
        // Allows an optional leading plus and then exactly 11 digits. For example, 05321234567
        // passes, and +905321234567 fails because it has 12 digits.
        String regexStr = "^[+]?[0-9]{11}$";
        boolean success = false;

        // Every empty field gets its error marker, because each call runs no matter what the
        // earlier ones returned. success can only turn false inside these calls.
        success = checkAndSetErr(tv_name, name, success);
        success = checkAndSetErr(tv_gsm, gsm, success);
        success = checkAndSetErr(tv_email, email, success);
        Log.d("YSFTAG", "tv_name.getText().length() : " + tv_name.getText().length());
        Log.d("YSFTAG", "result : " + success);

        // This counts the trimmed name. More than 4 characters sets success to true; the checks
        // below catch an empty phone or e-mail.
        if (name.length() <= 4)
            showMessage(R.string.sign_in_error_name);
        else
            success = true;

        if (success) {
            if (!email.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z]+)+"))
                showMessage(R.string.sign_in_error_email);
            else if (tv_gsm.getText().toString().length() < 11 || !gsm.matches(regexStr))
                showMessage(R.string.sign_phone);
            else if (spinEducation.getSelectedItem() == null || spinEducation.getSelectedItemPosition() <= 0)
                showMessage(R.string.spinner_egitim_turu);
            else if (spinEducationDetail.getSelectedItem() == null || spinEducationDetail.getSelectedItemPosition() <= 0)
                showMessage(R.string.spinner_egitim);
            else if (spinEducationPlace.getSelectedItem() == null || spinEducationPlace.getSelectedItemPosition() <= 0)
                showMessage(R.string.spinner_egitim_yeri);
            else if (spinEducationDate.getSelectedItem() == null || spinEducationDate.getSelectedItemPosition() <= 0)
                showMessage(R.string.spinner_egitim_tarihi);
            else if (success) {
                // The dialog cannot be cancelled, so the form cannot be sent again while this
                // request runs. Both callbacks dismiss it.
                final ProgressDialog pd = new ProgressDialog(context());
                pd.setMessage(getString(R.string.please_wait));
                pd.setCancelable(false);
                pd.show();

                // The chosen date's id stands for the education, the place and the date.
                int id = ((EgitimTarihi) spinEducationDate.getSelectedItem()).id;
                // The arguments go in the order name, email, gsm, id, which the API method must
                // match.
                Call<ResponseEducationForm> call = ToolApi.getApi().signIn(name, email, gsm, id);
                call.enqueue(new Callback<ResponseEducationForm>() {

                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Response<ResponseEducationForm> response, Retrofit retrofit) {
                        pd.dismiss();
                        // isSuccess is false for a non-2xx status, so a server rejection and a
                        // network failure show the same error message.
                        if (!response.isSuccess()) {
                            // A rejected form stays filled, so it can be sent again.
                            showMessage(R.string.sign_in_error);
                            return;
                        }
                        // finish runs from the dismiss listener, so the activity closes whether
                        // the dialog goes away through OK or the back key.
                        new AlertDialog.Builder(EducationFormActivity.this)
                                .setMessage(R.string.sign_in_success)
                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        }).show();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        pd.dismiss();
                        Log.d("MNTTAG", "Throwable");
                        showMessage(R.string.sign_in_error);
                    }
                });
            }
        }
    }


    /**
     * Returns true only when a real item is selected, meaning a non-null item at a position above
     * the hint at 0. Otherwise it shows strId in a dialog and returns false.
     */
    private boolean isSpinnerChecked(Spinner spinner, int strId) {
        boolean result = false;

        if (spinner.getSelectedItem() == null || spinner.getSelectedItemPosition() <= 0) {
            new AlertDialog.Builder(this)
                    .setMessage(strId)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Each call builds a new dialog, so several calls in a row stack several dialogs.
     */
    private void showMessage(int strId) {
        new AlertDialog.Builder(this)
                .setMessage(strId)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void setErr(EditText editText) {
        editText.setError(errMessage);
    }

    /**
     * Returns the incoming success unchanged unless the text is empty. In that case the field gets
     * errMessage and false comes back.
     */
    private boolean checkAndSetErr(EditText editText, String text, boolean success) {
        if (text.isEmpty()) {
            setErr(editText);
            success = false;
        }
        return success;
    }

    /**
     * The side menus are locked each time the activity resumes and unlocked only in onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        lockLeftMenu();
        lockRightMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unLockLeftMenu();
        unLockRightMenu();
    }
}
