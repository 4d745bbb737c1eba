/*
 * Opens a screen that only inflates the privacy policy layout; it holds no state and reads no
 * input.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.veldara.photo.birthday.cake.quotes.frame.editor.R

/** What the app keeps and shares. */
class PrivacyPolicyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Everything shown comes from activity_privacy_policy; this screen adds no logic of its
        // own.
        setContentView(R.layout.activity_privacy_policy)
    }
}
