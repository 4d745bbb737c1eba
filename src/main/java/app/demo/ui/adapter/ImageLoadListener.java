package app.demo.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.demo.ui.ViewIds;

/**
 * Tags the photo view with the result of loading its image.
 */
public final class ImageLoadListener implements RequestListener<Drawable> {

    /**
     * The holder whose photo view receives the load-result tag.
     */
    public final PhotoSelectAdapter.PhotoViewHolder holder;

    public ImageLoadListener(PhotoSelectAdapter.PhotoViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    /**
     * Tags the view "corrupted", pads it 50 px per side and paints it white.
     * Returning false lets Glide still show the error drawable.
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.itemView.findViewById(ViewIds.imgPhoto).setTag(ViewIds.imgPhoto, "corrupted");
        holder.itemView.findViewById(ViewIds.imgPhoto).setPadding(50, 50, 50, 50);
        holder.itemView.findViewById(ViewIds.imgPhoto).setBackgroundColor(Color.WHITE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.itemView.findViewById(ViewIds.imgPhoto).setTag(ViewIds.imgPhoto, "ok");
        // A row reused after a failed load loses that load's padding and white background.
        holder.itemView.findViewById(ViewIds.imgPhoto).setPadding(0, 0, 0, 0);
        holder.itemView.findViewById(ViewIds.imgPhoto).setBackground(null);
        // Returning false lets Glide set the image on the target as usual.
        return false;
    }

}
