package app.image.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

/**
 * Image helpers; loadImage checks that its url is non-null first and throws before doing any work.
 */
public final class ImageUtilsKt {
    /**
     * convert dp to pixels depending on display density
     */
    public static final int dpToPx(int dp, Resources resources) {
        return MathKt.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    /**
     * Glide.with ties the request to the view's context. Any model Glide can load is accepted.
     */
    public static final ViewTarget<ImageView, Drawable> loadImage(ImageView imageView, Object url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        return Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
