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
 * Kotlin-style helpers; each public method checks its non-null parameters first and throws before
 * doing any work.
 */
public final class ImageUtilsKt {
    /**
     * convert dp to pixels depending on display density
     */
    public static final int dpToPx(int $this$dpToPx, Resources resources) {
        Intrinsics.checkParameterIsNotNull(resources, "resources");
        return MathKt.roundToInt(TypedValue.applyDimension(1, $this$dpToPx, resources.getDisplayMetrics()));
    }

    /**
     * Glide.with ties the request to the view's context. Any model Glide can load is accepted.
     */
    public static final ViewTarget<ImageView, Drawable> loadImage(ImageView imageView, Object url) {
        Intrinsics.checkParameterIsNotNull(imageView, "$this$load");
        Intrinsics.checkParameterIsNotNull(url, "url");
        ViewTarget<ImageView, Drawable> target = Glide.with(imageView.getContext()).load(url).into(imageView);
        Intrinsics.checkExpressionValueIsNotNull(target, "Glide.with(this.context).load(url).into(this)");
        return target;
    }
}
