/*
 * Opens the app's screens from the home layout's buttons: most start activities, while the
 * reminder and age calculator are added as fragments over the layout with a back-stack entry.
 * Opening My Creations first checks both storage permissions; if either is missing, it asks for
 * them and opens the screen from the permission result. A layout listener follows the soft
 * keyboard's visibility and tells the shown fragment when it changes. Back is offered first to a
 * shown reminders fragment.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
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
    /**
     * The last keyboard visibility seen. Global layout fires on every layout pass, so the listener
     * reports only when the visibility differs from this value.
     */
    private var keyboardOpen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        findViewById<View>(R.id.homeGlTest).setOnClickListener { startActivity(Intent(this, TestActivity::class.java)) }
        findViewById<View>(R.id.homeVideoMaker).setOnClickListener { startActivity(Intent(this, MainActivity::class.java)) }
        // My Creations reads the saved files, so it opens once the storage permissions are granted.
        findViewById<View>(R.id.homeMyCreations).setOnClickListener {
            if (STORAGE.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) openMyCreations()
            else ActivityCompat.requestPermissions(this, STORAGE, REQUEST_STORAGE)
        }
        findViewById<View>(R.id.homeReminder).setOnClickListener { showFragment(ReminderFragment()) }
        findViewById<View>(R.id.homeAgeCalc).setOnClickListener { showFragment(AgeCalcFragment()) }
        findViewById<View>(R.id.homeCardEditor).setOnClickListener { startActivity(Intent(this, BdayCardNewActivity::class.java)) }
        findViewById<View>(R.id.homeCakeEditor).setOnClickListener { startActivity(Intent(this, BDayCakeActivity::class.java)) }
        findViewById<View>(R.id.homeRemoveAds).setOnClickListener { startActivity(Intent(this, SubscriptionActivity::class.java)) }
        findViewById<View>(R.id.homeDigitalWishes).setOnClickListener { startActivity(Intent(this, DigitalCardActivity::class.java)) }
        // The shown fragment hears when the soft keyboard opens or closes.
        val root = window.decorView
        root.viewTreeObserver.addOnGlobalLayoutListener {
            // Null insets, such as before the view is attached, count as a closed keyboard.
            val open = ViewCompat.getRootWindowInsets(root)?.isVisible(WindowInsetsCompat.Type.ime()) == true
            if (open != keyboardOpen) {
                keyboardOpen = open
                (shownFragment() as? KeyboardListener)?.onKeyboardVisibilityChanged(open)
            }
        }
    }

    /** Shows a screen part over the hub; back returns to the hub. */
    private fun showFragment(fragment: Fragment) {
        // Add rather than replace keeps the hub's layout under the fragment. The back-stack entry
        // makes back pop the fragment instead of finishing the activity.
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit()
    }

    private fun openMyCreations() = startActivity(Intent(this, MyCreationNewActivity::class.java))

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result, which arrives when the request is interrupted, opens nothing, and so
        // does a denial of either permission.
        if (requestCode == REQUEST_STORAGE && grantResults.isNotEmpty() &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }) openMyCreations()
    }

    private fun shownFragment() = supportFragmentManager.findFragmentById(android.R.id.content)

    /**
     * A false result from handleBackPressed means the reminders fragment used back itself. A true
     * result, any other fragment or no fragment falls through to the default, which pops the top
     * fragment or else finishes the hub.
     */
    override fun onBackPressed() {
        // The reminders screen first closes its delete bar or add form.
        if ((shownFragment() as? ReminderFragment)?.handleBackPressed() == false) return
        super.onBackPressed()
    }

    companion object {
        private const val REQUEST_STORAGE = 507
        /**
         * Both entries must be granted before My Creations opens, both on the click and in the
         * permission result.
         */
        private val STORAGE = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
