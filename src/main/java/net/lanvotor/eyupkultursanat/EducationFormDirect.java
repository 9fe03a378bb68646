/*
 * Shows an application form for one course at one place, loads the dates offered for it into a
 * spinner, and submits the applicant's name, phone and email with the chosen date. onCreate reads
 * the course and place from the intent extras, fills the read-only labels and asks the API for
 * dates. Each date response replaces egitimTarihList, and setSpinDate rebuilds the spinner through
 * setSpinGlob with a disabled hint row at position 0. signIn checks the fields in a fixed order
 * and stops at the first failure with a dialog. Otherwise it posts the form and closes the
 * activity once the success dialog goes away.
 */
package net.lanvotor.eyupkultursanat;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lanvotor.eyupkultursanat.data.model.Egitim;
import net.lanvotor.eyupkultursanat.data.model.EgitimTarihi;
import net.lanvotor.eyupkultursanat.data.model.EgitimYerleri;
import net.lanvotor.eyupkultursanat.data.model.MyEgitim;
import net.lanvotor.eyupkultursanat.data.model.ResponseEducationForm;
import net.lanvotor.eyupkultursanat.misc.CustomComparator;
import net.lanvotor.eyupkultursanat.misc.ToolApi;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class EducationFormDirect extends BaseActivity {
    /**
     * Application context set in onCreate; the spinner adapter is built with it, while the message
     * dialogs are built on the activity itself.
     */
    Context context;
    /**
     * Error text shown on empty fields; it is loaded in onCreate, so it is set before any submit
     * can run.
     */
    private String errMessage;
    private String errMessageEmail;
    int selectedId;
    /**
     * Dates currently offered in the spinner. Each date response replaces it, and when it is not
     * empty it holds the hint row at index 0, so real dates start at index 1.
     */
    List<EgitimTarihi> egitimTarihList;
    List<EgitimYerleri> egitimYerList;
    MyEgitim item;
    @Bind(R.id.tv_name)
    EditText tv_name;
    @Bind(R.id.tv_gsm)
    EditText tv_gsm;
    @Bind(R.id.tv_email)
    EditText tv_email;
    @Bind(R.id.textEducation)
    TextView textEducation;
    @Bind(R.id.textEducationDetail)
    TextView textEducationDetail;
    @Bind(R.id.textEducationPlace)
    TextView textEducationPlace;
    @Bind(R.id.spinEducationDate)
    Spinner spinEducationDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_form_direct);
        context = getApplicationContext();
        getSupportActionBar().setTitle("Başvuru Formu");
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout, and before any use of the bound fields below.
        ButterKnife.bind(this);
        errMessage = getString(R.string.sign_in_error_empty);
        // The caller must supply extras, since the reads below use b directly. A missing int key
        // reads as 0 and a missing string as null.
        Bundle b = getIntent().getExtras();
        int placeId = b.getInt("place_id");
        int catDetailId = b.getInt("education_category_detail_id");
        String place = b.getString("place");
        String catName = b.getString("education_category_name");
        String catDetailName = b.getString("education_category_detail_name");
        textEducation.setText(catName);
        textEducationDetail.setText(catDetailName);
        textEducationPlace.setText(place);
        spinEducationDate.setEnabled(true);
        spinEducationDate.setOnItemSelectedListener(onItemSelectedListener);
        // Dates depend on both the course detail and the place. Until this answer arrives the
        // spinner has no adapter, and if the call fails it stays that way, so signIn's date check
        // rejects the form.
        final Call<List<EgitimTarihi>> call = ToolApi.getApi().egitimTarihi(catDetailId, placeId);
        call.enqueue(new Callback<List<EgitimTarihi>>() {
            @Override
            public void onResponse(Response<List<EgitimTarihi>> response, Retrofit retrofit) {
                // The response body replaces the whole list; an error status has no body and gives
                // an empty one. The hint row is added afterwards in setSpinDate.
                egitimTarihList = response.body() != null ? response.body() : new ArrayList<EgitimTarihi>();
                setSpinDate();
            }

            @Override
            public void onFailure(Throwable t) {
                // Only a log line is written here; the spinner keeps the adapter it had, which on
                // first load means none.
                Log.d("MNTTAG", "Throwable");
            }
        });
    }


    /**
     * Acts only when the selecting spinner has the id spinEducationPlace and a real row rather
     * than the hint at position 0 is picked. It then takes that place's id and the id of the item
     * selected in the date spinner, and fetches the dates for that pair again, replacing the list
     * the same way onCreate does.
     */
    AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            switch (parentView.getId()) {
                case R.id.spinEducationPlace:
                    if (position != 0) {
                        selectedId = egitimYerList.get(position).id;
                        Log.d("MNTTAG", "spinEducationPlace : " + selectedId);
                        Log.d("MNTTAG", "position : " + position);
                        int pid = ((Egitim) spinEducationDate.getSelectedItem()).id;
                        Log.d("MNTTAG", "pid : " + pid);
                        Log.d("MNTTAG", "selectedId : " + selectedId);
                        Call<List<EgitimTarihi>> callDate = ToolApi.getApi().egitimTarihi(pid, selectedId);
                        callDate.enqueue(new Callback<List<EgitimTarihi>>() {
                            @Override
                            public void onResponse(Response<List<EgitimTarihi>> response, Retrofit retrofit) {
                                egitimTarihList = response.body() != null ? response.body() : new ArrayList<EgitimTarihi>();
                                setSpinDate();
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                Log.d("MNTTAG", "Throwable");
                            }
                        });
                    }
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };


    /**
     * A non-empty list is sorted with CustomComparator on the id field, then a hint entry whose
     * tarih is the prompt text is inserted at index 0; for example, three dates become four rows
     * with the prompt at position 0. An empty list gets no hint, so the spinner then has no rows
     * and nothing selected. Each call follows a fresh assignment from a response, so the hint is
     * not inserted twice.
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
     * Wraps a copy of the list in an adapter whose position 0 is disabled and drawn grey, so the
     * hint row shows but can't be picked; real rows use the secondary text color. Because the
     * adapter holds a copy, later changes to egitimTarihList reach the spinner only when this
     * method builds a new adapter.
     */
    private <T> void setSpinGlob(List<T> list, Spinner spinner) {
        ArrayAdapter<T> spinnerArrayAdapter = new ArrayAdapter<T>(context,
                R.layout.item_spinner, new ArrayList<T>(list)) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                // The cast relies on the platform simple_spinner_dropdown_item set below, whose
                // root view is a CheckedTextView.
                CheckedTextView mTextView = (CheckedTextView) mView;
                if (position == 0) {
                    mTextView.setTextColor(Color.GRAY);
                } else {
                    mTextView.setTextColor(getResources().getColor(R.color.textColorSecondary));
                }
                return mView;
            }
        };

        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);
    }


    @OnClick(R.id.sendForm)
    void signIn() {
        // Values are trimmed, so leading and trailing spaces count toward neither emptiness nor
        // the patterns, and the trimmed values are the ones sent.
        String name = getText(tv_name);
        String gsm = getText(tv_gsm);
        String email = getText(tv_email);

        // Optional leading plus, then exactly eleven digits: 05321234567 and +05321234567 pass,
        // while 5321234567 (ten digits) fails, as does any value with inner spaces or dashes.
        String regexStr = "^[+]?[0-9]{11}$";
        boolean result = false;

        // name, gsm and email can't be empty
        result = checkAndSetErr(tv_name, name, result);
        // checkAndSetErr can only lower result, and it marks each empty field with errMessage. The
        // checks below also catch every empty field: an empty name is shorter than five
        // characters, and an empty email or phone fails its pattern.
        result = checkAndSetErr(tv_gsm, gsm, result);
        result = checkAndSetErr(tv_email, email, result);
        Log.d("YSFTAG", "tv_name.getText().length() : " + tv_name.getText().length());
        Log.d("YSFTAG", "result : " + result);
        // check name length
        if (name.length() <= 4) {
            // Measures the trimmed name, the one that is sent, so spaces don't count toward the
            // 5-character minimum.
            showMessage(R.string.sign_in_error_name);
        } else {
            // From here the outcome depends only on the chain of checks below, each showing its
            // own dialog and stopping at the first failure.
            result = true;
            if (result == true) {

                // email pattern check
                if (!email.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z]+)+")) {
                    showMessage(R.string.sign_in_error_email);
                } else {
                    // phone pattern check
                    if (!(tv_gsm.getText().toString().length() >= 11) || !gsm.matches(regexStr)) {
                        // Reached when the raw, untrimmed phone text has fewer than 11 characters
                        // or the trimmed value does not match regexStr.
                        showMessage(R.string.sign_phone);
                    } else {
                        // Position 0 is the hint row, and an empty or missing adapter leaves
                        // nothing selected; both cases mean no date was chosen.
                        if (spinEducationDate.getSelectedItem() == null || spinEducationDate.getSelectedItemPosition() <= 0) {
                            showMessage(R.string.spinner_egitim_tarihi);
                        } else {
                            if (result) {
                                // The non-cancelable progress dialog blocks further taps until the
                                // response or the failure handler dismisses it.
                                final ProgressDialog pd = new ProgressDialog(context());
                                pd.setMessage(getString(R.string.please_wait));
                                pd.setCancelable(false);
                                pd.show();
                                // The chosen date's id stands for the course, the place and the date.
                                final Call<ResponseEducationForm> call = ToolApi.getApi().signIn(
                                        name, email, gsm, ((EgitimTarihi) spinEducationDate.getSelectedItem()).id
                                );
                                call.enqueue(new Callback<ResponseEducationForm>() {

                                    // Suppresses lint's API-level warning for the builder's
                                    // setOnDismissListener call below.
                                    @SuppressLint("NewApi")
                                    @Override
                                    public void onResponse(Response<ResponseEducationForm> response, Retrofit retrofit) {
                                        pd.dismiss();
                                        if (!response.isSuccess()) {
                                            // A rejected form stays filled, as on a failure.
                                            showMessage(R.string.sign_in_error);
                                            return;
                                        }
                                        // Success closes the activity whenever this dialog goes
                                        // away, by OK or by any other dismissal, because finish
                                        // sits in the dismiss listener rather than the button
                                        // handler.
                                        new AlertDialog.Builder(EducationFormDirect.this)
                                                .setMessage(R.string.sign_in_success)
                                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialogInterface) {
                                                finish();
                                            }
                                        })
                                                .show();

                                    }

                                    @Override
                                    public void onFailure(Throwable t) {
                                        // The progress dialog is dismissed before the message, so
                                        // the user can send again with the form still filled.
                                        pd.dismiss();
                                        Log.d("MNTTAG", "Throwable");
                                        showMessage(R.string.sign_in_error);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the trimmed text; every check and every submitted value uses this form.
     */
    private String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void setErr(EditText editText) {
        editText.setError(errMessage);
    }

    /**
     * Returns false for empty text after marking the field; otherwise it passes the incoming
     * result through unchanged. Chained calls therefore give false once any field is empty.
     */
    private boolean checkAndSetErr(EditText editText, String text, boolean result) {
        if (text.isEmpty()) {
            setErr(editText);
            result = false;
        }
        return result;
    }

    private boolean isSpinnerChecked(Spinner spinner, int strId) {
        boolean result;
        if (spinner.getSelectedItem() == null || spinner.getSelectedItemPosition() <= 0) {
            new AlertDialog.Builder(this)
                    .setMessage(strId)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Shows a one-button dialog with the given string; the activity stays open.
     */
    private void showMessage(int strId) {
        new AlertDialog.Builder(this)
                .setMessage(strId)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Menus are locked each time the activity comes to the front and unlocked only in
        // onDestroy, so they stay locked while it is paused behind another screen.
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
