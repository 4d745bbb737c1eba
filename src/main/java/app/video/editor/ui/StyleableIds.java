/*
 * Re-exports the RoundCornersImageView attribute array and the index of its radiusFirst entry, for
 * reading that attribute from typed attributes.
 */
package app.video.editor.ui;

import com.veldara.photo.birthday.cake.quotes.frame.editor.R;

/** Styleable attribute sets and their indices. */
public final class StyleableIds {
    public static final int[] RoundCornersImageView = R.styleable.RoundCornersImageView;
    public static final int RoundCornersImageView_radiusFirst = R.styleable.RoundCornersImageView_radiusFirst;
}
