/*
 * Click listener that dismisses its given AlertDialog on any click, whatever view was clicked.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.activity

import android.view.View

import androidx.appcompat.app.AlertDialog

class AlertCloseListener(private val dialog: AlertDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
