/*
 * Fragment that inflates its layout and loads a bundled card drawable with Glide into the masked
 * image view, at 1000 px and center-cropped. The view is kept in a static field.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.veldara.photo.birthday.cake.quotes.frame.editor.R;
import com.veldara.photo.birthday.cake.quotes.frame.editor.mask.PorterShapeImageView;

/**
 * Loads the card image into the layout's masked image view.
 */
public class CardPhotoFragment extends Fragment {
    /**
     * Static, so all instances share it; each onViewCreated overwrites it with the newest view.
     */
    public static PorterShapeImageView photoImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment1, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        photoImage = view.findViewById(R.id.image1);
        final ImageView cakeImage = view.findViewById(R.id.cakeImage1);

        // Glide.with(this) ties the request to this fragment's lifecycle: it is paused when the
        // fragment stops and cleared when the fragment is destroyed.
        RequestBuilder<Drawable> request = Glide.with(this)
                .load(getResources().getDrawable(R.drawable.ic_card_1));
        request.listener(new RequestListener<Drawable>() {
            // Returning false from both callbacks lets Glide carry on with its normal handling;
            // this listener only logs.
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                Log.d("", "onLoadFailed: ");
                return false;
            }

            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Log.d("", "onResourceReady: ");
                return false;
            }
        });
        // override(1000) requests a 1000 by 1000 px image whatever the view's size; centerCrop
        // scales the drawable to fill that square and trims the overflow.
        request.override(1000).centerCrop().into(photoImage);
    }
}
