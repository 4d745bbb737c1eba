package com.example.birthday.video.kotlin.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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

/**
 * Shows save progress from float callbacks. It sets "isShow" in the "save_dialog" preferences
 * while visible and loads ads for unsubscribed users.
 */
public final class SaveProgressDialog extends DialogFragment implements FloatValueListener {
    public SharedPreferences preferences;
    /**
     * Maps view id to view. It is emptied in onDestroyView so no views from a destroyed layout are
     * returned.
     */
    public HashMap viewCache;
    public Dialog dialog;
    /**
     * A fragment recreated by the system uses the no-argument constructor, so it shows this
     * default title.
     */
    public String title = "Saving Video...";

    public SaveProgressDialog() {
    }

    public SaveProgressDialog(String str) {
        super();
        this.title = str;
    }

    @Override
    public void onValueChanged(final float f) {
        // Callbacks may arrive off the UI thread. requireActivity throws if the fragment is no
        // longer attached.
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ProgressBar progressBar_ = (ProgressBar) SaveProgressDialog.this.findCachedDialogView(ViewIds.progressBar);
                if (progressBar_ != null) {
                    // The fraction is truncated, so 42.9 shows as 42 and "42 %".
                    progressBar_.setProgress((int) f);
                }

                TextView textView_ = (TextView) SaveProgressDialog.this.findCachedDialogView(ViewIds.tvProgress);
                if (textView_ != null) {
                    textView_.setText(((int) f) + " %");
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        dialog = getDialog();
        DisplayMetrics displayMetrics = new DisplayMetrics();

        Activity activity = getActivity();

        WindowManager mManager = activity.getWindowManager();

        mManager.getDefaultDisplay().getMetrics(displayMetrics);

        // Dialog takes seven eighths of the screen width.
        int width = displayMetrics.widthPixels;
        // For example, 1080 px becomes 1080 - 135 = 945 px.
        int widthPixel = width - width / 8;
        Dialog dialog = this.dialog;
        Window windowDialog = dialog.getWindow();
        windowDialog.setLayout(widthPixel, -2);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setStyle(1, StyleIds.materialButton);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {

        return layoutInflater.inflate(LayoutIds.dialog_layout_save_video, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is cleared on both dismiss and destroy, so it ends up false whichever runs.
        // preferences stays null if onViewCreated failed before assigning it.
        SharedPreferences pref = preferences;
        if (pref != null) {
            SharedPreferences.Editor edit = pref.edit();
            if (edit != null) {
                SharedPreferences.Editor hidden = edit.putBoolean("isShow", false);
                if (hidden != null) {
                    hidden.apply();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        SharedPreferences pref = preferences;
        if (pref != null) {
            SharedPreferences.Editor edit = pref.edit();
            if (edit != null) {
                SharedPreferences.Editor hidden = edit.putBoolean("isShow", false);
                if (hidden != null) {
                    hidden.apply();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // These lookups are outside the try, so a layout missing any of these ids throws here.
        TextView txtTitle = (TextView) findCachedDialogView(ViewIds.txtTitle);
        txtTitle.setText(title);

        ProgressBar progressBar = (ProgressBar) findCachedDialogView(ViewIds.progressBar);
        progressBar.setProgress(0);

        TextView tvProgress = (TextView) findCachedDialogView(ViewIds.tvProgress);
        tvProgress.setText("0 %");

        // Failures in preferences or ad loading are logged and swallowed, so the dialog still
        // shows.
        try {
            SharedPreferences pref = requireContext().getSharedPreferences("save_dialog", 0);
            preferences = pref;
            if (pref != null) {
                SharedPreferences.Editor edit = pref.edit();
                if (edit != null) {
                    SharedPreferences.Editor shown = edit.putBoolean("isShow", true);
                    if (shown != null) {
                        shown.apply();
                    }
                }
            }

            AppCenterPreferences appCenterPreferences = AppCenterPreferences.INSTANCE;
            Activity mActivity = requireActivity();
            // A missing "subscribed" value counts as false, so ads are attempted.
            if (!appCenterPreferences.readBoolean(mActivity, "subscribed", false)) {
                mActivity = requireActivity();

                if (!mActivity.isFinishing()) {
                    try {
                        //native ad
                        NativeAdHelper.Listener listener = new NativeAdHelper.Listener() {
                            @Override
                            public void onAdLoaded(Boolean bool) {
                                logResult(bool);
                            }

                            @Override
                            public void onAdFailed(Boolean bool) {

                                // When the first ad fails, a different ad is loaded into
                                // fl_adplaceholder.
                                loadAd(bool);
                            }

                            public void loadAd(boolean z) {
                                try {
                                    // This re-checks attachment and finishing because the callback
                                    // can arrive after the dialog is gone.
                                    if (SaveProgressDialog.this.isAdded()) {

                                        Activity activity_ = SaveProgressDialog.this.requireActivity();
                                        if (!activity_.isFinishing()) {

                                            Context context_ = SaveProgressDialog.this.requireContext();
                                            FrameLayout frameLayout = (FrameLayout) SaveProgressDialog.this.findCachedDialogView(ViewIds.fl_adplaceholder);
                                            NativeAdHelper.loadUnifiedAd(context_, frameLayout);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            public void logResult(boolean z) {
                                Log.d("7456456123", "onCreate: " + z);
                            }
                        };

                        Activity activity_ = requireActivity();
                        if (!activity_.isFinishing()) {
                            NativeAdHelper.loadNativeAd(getActivity(), (NativeAdLayout) findCachedDialogView(ViewIds.native_ad_container), listener);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null before the view exists or after it is destroyed. A null lookup result is stored
     * but searched again on the next call.
     */
    public View findCachedDialogView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap hashMap = this.viewCache;
        View view = (View) hashMap.get(Integer.valueOf(i));
        if (view == null) {
            View view_ = getView();
            if (view_ == null) {
                return null;
            }
            view = view_.findViewById(i);
            hashMap.put(Integer.valueOf(i), view);
        }
        return view;
    }

}
