/*
 * Click listener that dismisses its given AlertDialog; the clicked view is ignored and nothing
 * else runs.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.activity

import android.view.View

import androidx.appcompat.app.AlertDialog

class AlertNextTimeListener(private val dialog: AlertDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
