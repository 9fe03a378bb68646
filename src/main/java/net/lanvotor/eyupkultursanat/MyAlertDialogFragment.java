/*
 * Shows a dialog with no title bar and no frame that holds a title, a detail text and an OK
 * button, and calls a listener back when it closes. show builds the fragment through newInstance,
 * which stores the title, detail and listener in the argument Bundle. onCreateDialog reads them
 * back, fills the text views and keeps the listener in delegate. Pressing OK dismisses the dialog,
 * and onDismiss then notifies delegate.
 */
package net.lanvotor.eyupkultursanat;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class MyAlertDialogFragment extends DialogFragment {
    
    @Bind(R.id.btnOk)
    Button btnOk;

    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvDetail)
    TextView tvDetail;

    /**
     * Set from the arguments in onCreateDialog and null until then; onDismiss skips the callback
     * while it is null.
     */
    IDismissListener delegate;


    private MyAlertDialogFragment newInstance(String title, String detail, IDismissListener delegate) {

        MyAlertDialogFragment frag = new MyAlertDialogFragment();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("detail", detail);
        // The listener goes into the arguments so that onCreateDialog can read it back into
        // delegate; putSerializable needs it to be Serializable at runtime.
        args.putSerializable("delegate", delegate);

        frag.setArguments(args);
        return frag;
    }

    @OnClick(R.id.btnOk)
    void clickOk() {
        this.dismiss();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        if (delegate != null) delegate.onDismissListener();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_my_fragment);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The content view belongs to the dialog, so bind the views from it before using them
        ButterKnife.bind(this, dialog);


        Bundle bundle = getArguments();
        String title = bundle.getString("title");
        String detail = bundle.getString("detail");
        delegate = (IDismissListener) bundle.getSerializable("delegate");

        if (title != null && !title.isEmpty()) {
            // Underscores become spaces, e.g. "Open_Air" is shown as "Open Air"; a null or empty
            // title leaves the layout's text unchanged.
            tvTitle.setText(title.replace("_", " "));
        }

        if (detail != null && !detail.isEmpty()) {
            tvDetail.setText(detail);
        }

        return dialog;
    }

    public static void show(AppCompatActivity activity, String title, String detail, IDismissListener delegate) {
        FragmentManager fm = activity.getSupportFragmentManager();
        MyAlertDialogFragment alertDialogFragment = new MyAlertDialogFragment();
        // newInstance is an instance method, so a throwaway instance is created first only to call
        // it. The fragment it returns is the one shown, under the tag "dialog".
        alertDialogFragment = alertDialogFragment.newInstance(title, detail, delegate);
        alertDialogFragment.show(fm, "dialog");
    }
}
