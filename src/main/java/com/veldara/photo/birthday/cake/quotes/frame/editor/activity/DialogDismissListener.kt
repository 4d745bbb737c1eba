/*
 * Click listener that dismisses its given Dialog on every click; no other work happens.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.activity

import android.app.Dialog
import android.view.View

class DialogDismissListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
