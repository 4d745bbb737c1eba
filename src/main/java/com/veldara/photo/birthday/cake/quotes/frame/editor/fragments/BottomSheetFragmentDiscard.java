/*
 * Shows a confirm-or-cancel dialog whose title, message, icon and button labels come from the
 * fields the six-argument constructor fills. The framework calls onCreate to pick a no-title
 * style, onCreateDialog to clear the window background, onCreateView to inflate the layout,
 * onViewCreated to fill the views and wire the buttons, and onActivityCreated to size the window.
 * Button clicks go to the DiscardActionListener, which receives the fragment itself. Most views
 * are found through findCachedView, whose entries are cleared when the view is destroyed, and the
 * dialog dismisses itself whenever the fragment pauses.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.veldara.photo.birthday.cake.quotes.frame.editor.R;
import app.ids.ViewIds;

import java.util.HashMap;

public final class BottomSheetFragmentDiscard extends DialogFragment {

    /**
     * Raw map from Integer view id to the View found for it; it is created on the first lookup and
     * emptied in onDestroyView.
     */
    public HashMap viewCache;

    public DiscardActionListener listener;
    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    public Dialog dialog;
    public int iconResId;

    /**
     * Each callback gets this fragment, so the handler can dismiss it or read its fields.
     */
    public interface DiscardActionListener {
        void onPositiveClick(BottomSheetFragmentDiscard discardFragment);

        void onNegativeClick(BottomSheetFragmentDiscard discardFragment);
    }

    /**
     * Leaves every field null or zero, so onViewCreated sets null texts and the icon lookup for id
     * zero falls into its catch.
     */
    public BottomSheetFragmentDiscard() {
    }

    public BottomSheetFragmentDiscard(String title, String message, String positiveText, String negativeText, int iconResId, DiscardActionListener listener) {
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.listener = listener;
        this.iconResId = iconResId;
    }

    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.dialog = getDialog();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity activity = this.requireActivity();
        WindowManager windowManager = activity.getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // On a 1080-pixel-wide screen, 1080 / 8 is 135, so the window is laid out 945 pixels wide
        // while its height wraps the content.
        int widthPixels = displayMetrics.widthPixels;
        // The dialog takes seven eighths of the screen width.
        int dialogWidth = widthPixels - (widthPixels / 8);
        Dialog dialog = this.dialog;
        // A missing dialog or window throws NullPointerException rather than leaving the default
        // size.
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
            // Lets the layout's own background and edges show instead of the default window
            // background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return dialog;
        }
        throw new NullPointerException();
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_discard_wallpaper, viewGroup, false);
    }

    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy; clearing them makes findCachedView
        // search the next view rather than return stale ones.
        clearViewCache();
    }

    public void onPause() {
        super.onPause();
        // Leaving the screen closes the dialog, so the caller has to show it again afterwards.
        dismiss();
    }

    public void onStart() {
        super.onStart();
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView titleView = view.findViewById(R.id.txtTitle);
        TextView messageView = view.findViewById(R.id.txtMessage);
        messageView.setText(this.message);
        titleView.setText(this.title);
        // getDrawable throws when iconResId names no drawable, such as zero from the empty
        // constructor; the catch only logs it, so the buttons below are still set up.
        try {
            ((ImageView) findCachedView(ViewIds.iv_dialog_logo)).setImageDrawable(ContextCompat.getDrawable(requireContext(), this.iconResId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Button positiveButton = (Button) findCachedView(ViewIds.btnPositive);
        positiveButton.setText(this.positiveText);
        Button negativeButton = (Button) findCachedView(ViewIds.btnNagative);
        negativeButton.setText(this.negativeText);
        ImageView imageView = (ImageView) findCachedView(ViewIds.iv_qureka);
        imageView.setVisibility(View.VISIBLE);
        // Clicks do not dismiss the dialog; the listener decides what happens next.
        findCachedView(ViewIds.btnPositive).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                DiscardActionListener discardActionListener = BottomSheetFragmentDiscard.this.listener;
                // A null listener throws NullPointerException on click instead of being skipped;
                // the negative button below behaves the same way.
                if (discardActionListener == null) {
                    throw new NullPointerException();
                }
                discardActionListener.onPositiveClick(BottomSheetFragmentDiscard.this);
            }
        });
        findCachedView(ViewIds.btnNagative).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                DiscardActionListener discardActionListener = BottomSheetFragmentDiscard.this.listener;
                if (discardActionListener == null) {
                    throw new NullPointerException();
                }
                discardActionListener.onNegativeClick(BottomSheetFragmentDiscard.this);
            }
        });
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Looks a view up by id and keeps it for later calls.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        // getView is null before onCreateView returns or after the view is destroyed; then nothing
        // is cached and null is returned.
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        View foundView = rootView.findViewById(id);
        // A missing id stores null, which the get above treats as a miss, so the view is searched
        // again on the next call.
        this.viewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }
}
