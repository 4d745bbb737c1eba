/*
 * Binds a list of image strings to inflated rows, loading each into the row's image view and
 * passing the clicked item's string to a callback. The list is kept by reference, so the row count
 * follows whatever that list holds.
 */
package app.demo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.demo.ui.LayoutIds;
import app.ids.ViewIds;
import app.image.util.ImageUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GifAdapter extends RecyclerView.Adapter<GifAdapter.ViewHolder> {
    public final Context context;

    public final ArrayList<String> items;

    public final Function1<String, Unit> onItemClick;

    public GifAdapter(
            Context mContext,
            ArrayList<String> mList,
            Function1<? super String, Unit> action
    ) {
        this.context = mContext;
        this.items = mList;
        // The wildcard callback is cast so it can be invoked with a String item.
        this.onItemClick = (Function1<String, Unit>) action;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The view is looked up on each bind because ViewHolder keeps no view references.
        ImageView imageView = holder.itemView.findViewById(ViewIds.iv_gif);
        String item = items.get(position);
        ImageUtilsKt.loadImage(imageView, item);

        // The listener is replaced on each bind and reads the item at click time using the
        // position captured here.
        holder.itemView.findViewById(ViewIds.iv_gif).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onItemClick.invoke(items.get(position));
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(this.context).inflate(LayoutIds.row_gif_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
