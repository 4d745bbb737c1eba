/*
 * Adds no children in code; hide sets GONE, so the panel also stops taking layout space. Choices
 * leave through TransferCallback, which the host implements.
 */
package com.example.birthday.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The transition panel; its choice goes to a TransferCallback. */
public class MovieTransferView extends FrameLayout {

    public interface TransferCallback {
        void onTransferSelected(TransferItem item, boolean play);
    }

    public MovieTransferView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
