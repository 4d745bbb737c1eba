/*
 * Opens a screen that only inflates the terms and conditions layout, with no state, input or
 * callbacks of its own.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.veldara.photo.birthday.cake.quotes.frame.editor.R

/** Terms and conditions of the subscription plans. */
class TermsConditionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The text and views all come from activity_terms_condition.
        setContentView(R.layout.activity_terms_condition)
    }
}
