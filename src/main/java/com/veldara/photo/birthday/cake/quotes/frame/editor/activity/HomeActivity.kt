package com.veldara.photo.birthday.cake.quotes.frame.editor.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.example.birthday.video.kotlin.ui.TestActivity
import com.veldara.photo.birthday.cake.quotes.frame.editor.R

/** The launcher: the hub from which the user reaches every screen that nothing else opens. */
class HomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        findViewById<View>(R.id.homeGlTest).setOnClickListener { startActivity(Intent(this, TestActivity::class.java)) }
    }
}
