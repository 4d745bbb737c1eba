/*
 * Cancel listener that dismisses the AlertDialog it was built with whenever a cancel is reported.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.activity

import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

class AlertCancelListener(private val dialog: AlertDialog) :
    DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) {
        dialog.dismiss()
    }
}
