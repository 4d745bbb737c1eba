/*
 * Click listener that closes the given dialog whenever the view is tapped.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.activity

import android.app.Dialog
import android.view.View

class DismissDialogClickListener(val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
