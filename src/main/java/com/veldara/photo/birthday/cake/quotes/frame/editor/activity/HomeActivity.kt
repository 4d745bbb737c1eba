package com.veldara.photo.birthday.cake.quotes.frame.editor.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.example.birthday.video.kotlin.ui.MainActivity
import com.example.birthday.video.kotlin.ui.TestActivity
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import com.veldara.photo.birthday.cake.quotes.frame.editor.callback.KeyboardListener
import com.veldara.photo.birthday.cake.quotes.frame.editor.fragments.AgeCalcFragment
import com.veldara.photo.birthday.cake.quotes.frame.editor.fragments.ReminderFragment
import com.veldara.photo.birthday.cake.quotes.frame.editor.kotlin.ui.DigitalCardActivity

/** The launcher: the hub from which the user reaches every screen that nothing else opens. */
class HomeActivity : AppCompatActivity() {
    private var keyboardOpen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        findViewById<View>(R.id.homeGlTest).setOnClickListener { startActivity(Intent(this, TestActivity::class.java)) }
        findViewById<View>(R.id.homeVideoMaker).setOnClickListener { startActivity(Intent(this, MainActivity::class.java)) }
        findViewById<View>(R.id.homeReminder).setOnClickListener { showFragment(ReminderFragment()) }
        findViewById<View>(R.id.homeAgeCalc).setOnClickListener { showFragment(AgeCalcFragment()) }
        findViewById<View>(R.id.homeRemoveAds).setOnClickListener { startActivity(Intent(this, SubscriptionActivity::class.java)) }
        findViewById<View>(R.id.homeDigitalWishes).setOnClickListener { startActivity(Intent(this, DigitalCardActivity::class.java)) }
        // The shown fragment hears when the soft keyboard opens or closes.
        val root = window.decorView
        root.viewTreeObserver.addOnGlobalLayoutListener {
            val open = ViewCompat.getRootWindowInsets(root)?.isVisible(WindowInsetsCompat.Type.ime()) == true
            if (open != keyboardOpen) {
                keyboardOpen = open
                (shownFragment() as? KeyboardListener)?.onKeyboardVisibilityChanged(open)
            }
        }
    }

    /** Shows a screen part over the hub; back returns to the hub. */
    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit()
    }

    private fun shownFragment() = supportFragmentManager.findFragmentById(android.R.id.content)

    override fun onBackPressed() {
        // The reminders screen first closes its delete bar or add form.
        if ((shownFragment() as? ReminderFragment)?.handleBackPressed() == false) return
        super.onBackPressed()
    }
}
