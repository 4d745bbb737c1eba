/*
 * Exposes the app's materialButton style id as a constant in this package.
 */
package app.video.editor.ui;

import com.veldara.photo.birthday.cake.quotes.frame.editor.R;

/** Style resource ids. */
public final class StyleIds {
    public static final int materialButton = R.style.materialButton;
}
