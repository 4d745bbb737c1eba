/*
 * Test screen that inflates its layout, logs the root and GL views it finds, and attaches a
 * GifRenderer to the GLTextureView when present. A view cache is provided for id lookups.
 */
package com.example.birthday.video.kotlin.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.birthday.render.GLTextureView;

import java.util.HashMap;

import app.demo.ui.GifRenderer;
import app.demo.ui.LayoutIds;
import app.ids.ViewIds;

public final class TestActivity extends AppCompatActivity {
    public HashMap viewCache;


    /**
     * Caches each id's view on first lookup; a missing id stores null and is looked up again next
     * time.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_test);

        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedViewById(ViewIds.rootView);

        Log.d("ATASGS", "onCreate: " + constraintLayout);

        // Looked up directly rather than through the cache, so a null here is not stored.
        GLTextureView glTextureView = (GLTextureView) findViewById(ViewIds.glView);

        Log.d("TAGS", "tagsg " + glTextureView);

        // Skipped when the layout has no view under this id, avoiding a NullPointerException.
        if (glTextureView != null) {
            glTextureView.setRenderer(new GifRenderer(this, glTextureView));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
