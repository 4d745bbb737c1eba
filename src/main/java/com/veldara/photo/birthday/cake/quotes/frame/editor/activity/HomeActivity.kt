package com.veldara.photo.birthday.cake.quotes.frame.editor.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.veldara.photo.birthday.cake.quotes.frame.editor.R

/** The launcher: the hub from which the user reaches every screen that nothing else opens. */
class HomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
    }
}
