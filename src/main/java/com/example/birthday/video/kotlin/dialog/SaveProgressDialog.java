/*
 * Dialog fragment that shows a title, a progress bar and a percent label, driven through
 * onValueChanged, which posts each update to the UI thread. Views are looked up once through
 * findCachedDialogView and kept in viewCache until onDestroyView clears it. Once its view is
 * created, it writes "isShow" true into the "save_dialog" preferences, and writes false again on
 * dismiss or destroy. Users without the "subscribed" flag get a native ad requested into the ad
 * container. If that request fails, a unified ad is loaded into a placeholder frame instead.
 */
package com.example.birthday.video.kotlin.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.facebook.ads.NativeAdLayout;

import java.util.HashMap;

import app.demo.ui.LayoutIds;
import app.video.editor.ui.StyleIds;
import app.ids.ViewIds;
import app.ads.manager.NativeAdHelper;
import app.storage.path.FloatValueListener;
import app.prefs.AppCenterPreferences;

public final class SaveProgressDialog extends DialogFragment implements FloatValueListener {
    public SharedPreferences preferences;
    /**
     * Maps view ids to views found under the fragment's root view; created lazily on first lookup
     * and emptied when the view is destroyed, so views from an old view tree are not returned
     * after recreation.
     */
    public HashMap viewCache;
    public Dialog dialog;
    /**
     * Used as-is by the no-argument constructor; the other constructor replaces it.
     */
    public String title = "Saving Video...";

    /**
     * The framework re-creates fragments through this constructor, in which case the title is the
     * default.
     */
    public SaveProgressDialog() {
    }

    public SaveProgressDialog(String title) {
        super();
        this.title = title;
    }

    @Override
    public void onValueChanged(final float progress) {
        // Updates may come from a worker thread, so views are touched only on the UI thread;
        // requireActivity throws if the fragment is not attached when a value arrives.
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ProgressBar progressBar = (ProgressBar) SaveProgressDialog.this.findCachedDialogView(ViewIds.progressBar);
                if (progressBar != null) {
                    // The float is truncated, not rounded: 42.9 shows as 42 on both the bar and
                    // the label.
                    progressBar.setProgress((int) progress);
                }

                TextView tvProgress = (TextView) SaveProgressDialog.this.findCachedDialogView(ViewIds.tvProgress);
                if (tvProgress != null) {
                    tvProgress.setText(((int) progress) + " %");
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // Kept in a field so the window size can be set once the activity exists.
        dialog = getDialog();
        DisplayMetrics displayMetrics = new DisplayMetrics();

        Activity activity = getActivity();

        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Dialog takes seven eighths of the screen width.
        int width = displayMetrics.widthPixels;
        // Integer division, so 1080 px gives 1080 - 135 = 945 px, about seven eighths of the
        // width.
        int widthPixel = width - width / 8;
        Window windowDialog = dialog.getWindow();
        windowDialog.setLayout(widthPixel, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // No title bar; the layout draws its own title text.
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleIds.materialButton);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        // A transparent window background means only the inflated layout paints behind the
        // content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {

        // Not attached here; DialogFragment places the returned view in the dialog itself.
        return layoutInflater.inflate(LayoutIds.dialog_layout_save_video, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null if onViewCreated threw before assigning it, so the reset is skipped.
        if (preferences != null) {
            preferences.edit().putBoolean("isShow", false).apply();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views tied to the destroyed view tree.
        clearViewCache();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (preferences != null) {
            preferences.edit().putBoolean("isShow", false).apply();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // getView is set by now, so these lookups resolve; each cast assumes the layout holds a
        // view of that type under the id.
        TextView txtTitle = (TextView) findCachedDialogView(ViewIds.txtTitle);
        txtTitle.setText(title);

        ProgressBar progressBar = (ProgressBar) findCachedDialogView(ViewIds.progressBar);
        progressBar.setProgress(0);

        TextView tvProgress = (TextView) findCachedDialogView(ViewIds.tvProgress);
        tvProgress.setText("0 %");

        try {
            // Marks the dialog as showing; the flag is set back to false in onDismiss and
            // onDestroy.
            preferences = requireContext().getSharedPreferences("save_dialog", Context.MODE_PRIVATE);
            preferences.edit().putBoolean("isShow", true).apply();

            AppCenterPreferences appCenterPreferences = AppCenterPreferences.INSTANCE;
            Activity mActivity = requireActivity();
            // A missing "subscribed" entry reads as false, so ads are requested unless the user is
            // known to be subscribed.
            if (!appCenterPreferences.readBoolean(mActivity, "subscribed", false)) {
                mActivity = requireActivity();

                if (!mActivity.isFinishing()) {
                    try {
                        //native ad
                        NativeAdHelper.Listener listener = new NativeAdHelper.Listener() {
                            @Override
                            public void onAdLoaded(Boolean loaded) {
                                logResult(loaded);
                            }

                            @Override
                            public void onAdFailed(Boolean failed) {

                                // A failed native ad falls back to a unified ad in the placeholder
                                // frame.
                                loadAd(failed);
                            }

                            public void loadAd(boolean failed) {
                                try {
                                    // The callback can arrive after the dialog is gone; checking
                                    // isAdded first keeps requireActivity and requireContext from
                                    // throwing.
                                    if (SaveProgressDialog.this.isAdded()) {

                                        Activity activity = SaveProgressDialog.this.requireActivity();
                                        if (!activity.isFinishing()) {

                                            Context context = SaveProgressDialog.this.requireContext();
                                            FrameLayout frameLayout = (FrameLayout) SaveProgressDialog.this.findCachedDialogView(ViewIds.fl_adplaceholder);
                                            NativeAdHelper.loadUnifiedAd(context, frameLayout);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            public void logResult(boolean loaded) {
                                Log.d("7456456123", "onCreate: " + loaded);
                            }
                        };

                        Activity activity = requireActivity();
                        if (!activity.isFinishing()) {
                            NativeAdHelper.loadNativeAd(getActivity(), (NativeAdLayout) findCachedDialogView(ViewIds.native_ad_container), listener);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns null before the view exists or after it is destroyed. A null result for an id not in
     * the layout is also stored, but get then yields null again, so the id is searched on every
     * call.
     */
    public View findCachedDialogView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
