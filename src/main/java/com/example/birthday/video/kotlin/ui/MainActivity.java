/*
 * Start screen with one button that opens GalleryActivity, passing a "type" of "double" and a
 * "urlPath" taken from NativeHelper. Views are looked up once and cached in viewCache.
 */
package com.example.birthday.video.kotlin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import app.demo.ui.LayoutIds;
import app.ids.ViewIds;
import com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.helper.NativeHelper;

public final class MainActivity extends AppCompatActivity {
    /**
     * Keyed by view id; filled on first lookup and never cleared, which fits one content view per
     * activity instance.
     */
    public HashMap viewCache;

    /**
     * An id missing from the layout caches null, so it is searched again on each call.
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
        setContentView(LayoutIds.activity_main);

        ((Button) findCachedViewById(ViewIds.btnStart)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, GalleryActivity.class);
                // SINGLE_TOP reuses a GalleryActivity already at the top of the stack instead of
                // stacking a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("type", "double");
                // The font archive GalleryActivity hands on to the editor's text panel.
                intent.putExtra("urlPath", new NativeHelper().getZipUrl());
                MainActivity.this.startActivity(intent);
            }
        });
    }
}
