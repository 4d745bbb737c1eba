/*
 * Shows a confirmation dialog built entirely from constructor values rather than from arguments.
 * onCreate sets a no-title style, and onCreateDialog clears the window background. onViewCreated
 * fills the title, message, icon and button labels and wires both buttons to the listener.
 * onActivityCreated then widens the window, which wraps its content in height.
 */
package com.example.birthday.video.kotlin.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.example.birthday.video.R

/**
 * A two-button confirmation dialog. The listener receives the dialog itself, so the caller decides
 * when to dismiss it. The system re-creates it with no arguments (rotation, restored process); that
 * copy has no listener, so it closes.
 */
class BottomSheetFragment(  private val mTitle: String = "",
                            private val mMessage: String = "",
                            private val positive: String = "",
                            private val negative: String = "",
                            private val icon:Int = 0,
                            private val mListener: ButtonListener? = null) :
    DialogFragment() {
    /**
     * Holds the fragment's own Dialog, captured in onActivityCreated only to size its window.
     */
    private var dialog: Dialog? = null

    /**
     * Neither callback is followed by any action here; the implementation decides whether to
     * dismiss.
     */
    interface ButtonListener {
        fun onPositiveClick(dialog: BottomSheetFragment)
        fun onNegativeClick(dialog: BottomSheetFragment)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)
        dialog = getDialog()

        val displayMetrics = DisplayMetrics()
        // The display metrics give the full screen width in pixels, which is the basis for the
        // dialog width.
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)

        val width = displayMetrics.widthPixels


        val window = dialog!!.window
        if (window != null) { // Set the width of the dialog to seven eighths of the screen width
            // Integer division: a width of 1080 gives 1080 - 135 = 945 px, and a width of 1000
            // gives 875 px.
            window.setLayout((width - (width / 8)), ViewGroup.LayoutParams.WRAP_CONTENT)
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //declare this has an NO Title dialog
        super.onCreate(savedInstanceState)
        // STYLE_NO_TITLE removes the system title bar; the title is shown by txtTitle in the
        // layout instead.
        setStyle(STYLE_NO_TITLE, R.style.materialButton)
        if (mListener == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Makes the background transparent
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_delete_wallpaper, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(R.id.txtTitle)
        val message = view.findViewById<TextView>(R.id.txtMessage)
        message.text = mMessage
        title.text = mTitle
        try {
            // icon defaults to 0, and getDrawable(0) throws Resources.NotFoundException. That
            // exception is caught here, so the image view keeps whatever the layout gives it.
            view.findViewById<ImageView>(R.id.iv_dialog_logo).setImageDrawable(activity!!.resources.getDrawable(icon))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The labels default to empty strings, which leaves the buttons blank unless the caller
        // supplies them.
        view.findViewById<Button>(R.id.btnPositive).text = positive
        view.findViewById<Button>(R.id.btnNagative).text = negative
        // Both handlers go through mListener?., so with no listener a tap does nothing.
        view.findViewById<View>(R.id.btnPositive).setOnClickListener {
            mListener?.onPositiveClick(this)
        }
        view.findViewById<View>(R.id.btnNagative).setOnClickListener {
            mListener?.onNegativeClick(this)
        }
    }


}
