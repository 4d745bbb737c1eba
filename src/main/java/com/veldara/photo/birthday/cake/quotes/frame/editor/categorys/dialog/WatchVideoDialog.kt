/*
 * Shows a bottom sheet that offers a premium item either for a rewarded video or through the
 * subscription. Both extra constructors turn a listener object into the two function callbacks of
 * the main one. onViewCreated fills in the texts and icon and wires btnPositive to the watch
 * callback and btnNagative to the subscribe callback. Each callback receives this dialog, since
 * the sheet never closes itself.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.categorys.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldara.photo.birthday.cake.quotes.frame.editor.R

/**
 * Offers a premium item for a rewarded video or the subscription. The button titled [watchAd] calls the watch
 * callback, the one titled [subscribe] the subscribe callback; each gets the dialog and dismisses it itself.
 */
class WatchVideoDialog(
    private val title: String,
    private val message: String,
    private val watchAd: String,
    private val subscribe: String,
    private val icon: Int,
    private val onWatch: (WatchVideoDialog) -> Unit,
    private val onSubscribe: (WatchVideoDialog) -> Unit
) : BottomSheetDialogFragment() {

    /**
     * Either interface works; the matching constructor adapts its two methods into the callbacks.
     */
    interface Listener {
        fun onWatchAd(bottomSheetDialog: WatchVideoDialog)
        fun onSubscribe(bottomSheetDialog: WatchVideoDialog)
    }

    interface OnDialogButtonClickListener {
        fun onWatchAdClick(bottomSheetDialog: WatchVideoDialog)
        fun onSubscribeClick(bottomSheetDialog: WatchVideoDialog)
    }

    /**
     * Method references bind this listener instance, so its methods run on each button tap.
     */
    constructor(title: String, message: String, watchAd: String, subscribe: String, icon: Int, listener: Listener) :
        this(title, message, watchAd, subscribe, icon, listener::onWatchAd, listener::onSubscribe)

    constructor(
        title: String, message: String, watchAd: String, subscribe: String, icon: Int,
        listener: OnDialogButtonClickListener
    ) : this(title, message, watchAd, subscribe, icon, listener::onWatchAdClick, listener::onSubscribeClick)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_watch_video, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Texts and icon come from the constructor values, not from fragment arguments.
        view.findViewById<TextView>(R.id.txtTitle).text = title
        view.findViewById<TextView>(R.id.txtMessage).text = message
        view.findViewById<ImageView>(R.id.iv_dialog_logo).setImageResource(icon)
        view.findViewById<Button>(R.id.btnPositive).apply {
            text = watchAd
            // The callback gets this dialog so the host can dismiss it after acting.
            setOnClickListener { onWatch(this@WatchVideoDialog) }
        }
        view.findViewById<Button>(R.id.btnNagative).apply {
            text = subscribe
            // Subscribing likewise leaves dismissing to the callback.
            setOnClickListener { onSubscribe(this@WatchVideoDialog) }
        }
    }
}
