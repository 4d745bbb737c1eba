/*
 * Shows an update prompt whose only wired control is the btnUpdate button, which reports clicks to
 * the UpdateListener given to the constructor. It follows the same lifecycle steps as the discard
 * dialog: style in onCreate, transparent background in onCreateDialog, layout in onCreateView,
 * click listener in onViewCreated and width in onActivityCreated.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.veldara.photo.birthday.cake.quotes.frame.editor.R;

public final class UpdateDialog extends DialogFragment {

    /**
     * Set once by the only constructor and never changed afterwards.
     */
    public final UpdateListener mListener;
    public Dialog dialog;

    public UpdateDialog(UpdateListener updateListener) {
        this.mListener = updateListener;
    }

    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.dialog = getDialog();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity activity = this.requireActivity();
        WindowManager windowManager = activity.getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // On a 720-pixel-wide screen, 720 / 8 is 90, so the window is 630 pixels wide, with its
        // height wrapping the content.
        int widthPixels = displayMetrics.widthPixels;
        // The dialog takes seven eighths of the screen width.
        int dialogWidth = widthPixels - (widthPixels / 8);
        Dialog dialog = this.dialog;
        // Throws NullPointerException if there is no dialog or it has no window, rather than
        // skipping the sizing.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                throw new NullPointerException();
            }
        } else {
            throw new NullPointerException();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.materialButton);
    }

    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        Window window = dialog.getWindow();
        if (window != null) {
            // Clears the default window background so only the layout's own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return dialog;
        }
        throw new NullPointerException();
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_update_new, viewGroup, false);
    }

    public void onStart() {
        super.onStart();
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        view.findViewById(R.id.btnUpdate).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // The listener gets this dialog, and the dialog is not dismissed here, so closing
                // it is left to the listener; a null listener throws on click.
                mListener.onUpdateClick(UpdateDialog.this);
            }
        });
    }

    public interface UpdateListener {
        void onUpdateClick(UpdateDialog dialog);
    }
}
