/*
 * Binds a list of PhotoModel items to a grid of tappable images, loads each one with Glide and
 * shows the cbSelect check when the item's count is above zero. On bind, a photo whose image path
 * already appears in the shared EditorState photo list is marked selected by setting its count to
 * 1. A tap is honored only after ImageLoadListener has tagged the image "ok". Otherwise a dialog
 * reports the image as corrupted. A valid tap toggles count between 0 and 1, hands the item to
 * selectionListener and updates the check. In "double" mode, a new selection is refused once
 * EditorState already holds four or more photos.
 */
package app.demo.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.demo.ui.DrawableRes;
import app.demo.ui.LayoutIds;
import app.demo.ui.ViewIds;
import app.editor.state.EditorState;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.birthday.video.kotlin.model.PhotoModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoSelectAdapter extends RecyclerView.Adapter<PhotoSelectAdapter.PhotoViewHolder> {
    public final Function1<Integer, Unit> longClickListener;
    /**
     * Nullable, so it is checked before every call; each toggle calls it with the changed photo
     * and false, after that photo's count has been updated.
     */
    public Function2<? super PhotoModel, ? super Boolean, Boolean> selectionListener;
    public final Context context;
    public final ArrayList<PhotoModel> photoList;
    /**
     * Only the exact value "double" turns on the four-photo cap; any other value, null included,
     * selects with no limit, since Intrinsics.areEqual compares null safely.
     */
    public String selectionMode;

    /**
     * mCtx, mList, tvSelectAll and actionLongClick throw at construction if null, while
     * selectionListener and type may be null; mList is stored as given, so setCount calls change
     * the caller's PhotoModel objects.
     */
    public PhotoSelectAdapter(Context mCtx, ArrayList<PhotoModel> mList, Function2<? super PhotoModel, ? super Boolean, Boolean> selectionListener, String type, TextView tvSelectAll, Function1<? super Integer, Unit> actionLongClick) {
        Intrinsics.checkParameterIsNotNull(mCtx, "mCtx");
        Intrinsics.checkParameterIsNotNull(mList, "mList");
        Intrinsics.checkParameterIsNotNull(tvSelectAll, "tvSelectAll");
        Intrinsics.checkParameterIsNotNull(actionLongClick, "actionLongClick");
        this.context = mCtx;
        this.photoList = mList;
        this.selectionListener = selectionListener;
        this.selectionMode = type;
        // An unchecked cast that never fails at runtime, because the function type's generic
        // parameters are erased.
        this.longClickListener = (Function1<Integer, Unit>) actionLongClick;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false so the parent supplies layout params, while RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(this.context).inflate(LayoutIds.layout_photo_item, viewGroup, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder photoViewHolder, int i) {
        PhotoModel item = this.photoList.get(i);
        // When loading fails Glide shows the corrupt_file drawable, and ImageLoadListener then
        // tags the view "corrupted".
        RequestBuilder<Drawable> request = Glide.with(this.context).load(item.getImagePath()).error(DrawableRes.corrupt_file);
        // The listener must be attached before into() starts the request, or the "ok"/"corrupted"
        // tag is never set.
        request.listener(new ImageLoadListener(photoViewHolder));
        // A reused row drops the previous photo's tag until this load sets its own.
        photoViewHolder.itemView.findViewById(ViewIds.imgPhoto).setTag(ViewIds.imgPhoto, null);

        request.into((ImageView) photoViewHolder.itemView.findViewById(ViewIds.imgPhoto));
        // Hidden first so a recycled row never keeps the previous item's check mark; the branches
        // below show it again when needed.
        photoViewHolder.itemView.findViewById(ViewIds.cbSelect).setVisibility(View.GONE);

        if (this.photoList.get(i).getCount() > 0) {
            photoViewHolder.itemView.findViewById(ViewIds.cbSelect).setVisibility(View.VISIBLE);
        } else {
            // If EditorState has no list yet, throwNpe raises a NullPointerException and binding
            // stops.
            ArrayList<PhotoModel> photos = EditorState.INSTANCE.getPhotos();
            if (photos == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Mark the photo as selected if it is already among the chosen photos
            String filePath = this.photoList.get(i).getImagePath();
            // Every EditorState photo with the same path is collected, but only whether any exist
            // matters; for example, path "a.jpg" with count 0 that is found in EditorState becomes
            // count 1, so a later tap deselects it.
            ArrayList<PhotoModel> matches = new ArrayList<>();

            for (PhotoModel it : photos) {
                if (Intrinsics.areEqual(it.getImagePath(), filePath)) {
                    matches.add(it);
                }
            }

            if (!matches.isEmpty()) {
                this.photoList.get(i).setCount(1);
                photoViewHolder.itemView.findViewById(ViewIds.cbSelect).setVisibility(View.VISIBLE);
            }
        }

        // A fresh listener is set on every bind and captures i, the position at bind time.
        ImageView photoView = (ImageView) photoViewHolder.itemView.findViewById(ViewIds.imgPhoto);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Only images that loaded successfully can be selected
                if (Intrinsics.areEqual(view.getTag(ViewIds.imgPhoto), "ok")) {
                    if (photoList.get(i).getCount() == 0) {
                        if (Intrinsics.areEqual(selectionMode, "double")) {
                            ArrayList<PhotoModel> photos = EditorState.INSTANCE.getPhotos();
                            if (photos == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            } else if (photos.size() >= 4) {
                                Toast.makeText(context, "Select only 4 images.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            PhotoModel item = photoList.get(i);
                            // Count is 0 in this branch, so the ternary always yields 1.
                            item.setCount(photoList.get(i).getCount() == 0 ? photoList.get(i).getCount() + 1 : 0);
                            Function2<? super PhotoModel, ? super Boolean, Boolean> selectionListener = PhotoSelectAdapter.this.selectionListener;
                            if (selectionListener != null) {
                                PhotoModel photoModel = photoList.get(i);
                                selectionListener.invoke(photoModel, false).booleanValue();
                            }
                            if (photoList.get(i).getCount() > 0) {
                                photoViewHolder.itemView.findViewById(ViewIds.cbSelect).setVisibility(View.VISIBLE);
                            } else {
                                photoViewHolder.itemView.findViewById(ViewIds.cbSelect).setVisibility(View.GONE);
                            }
                        } else {
                            // Same toggle as the "double" branch but with no cap on how many
                            // photos can be chosen.
                            PhotoModel item = photoList.get(i);
                            item.setCount(photoList.get(i).getCount() == 0 ? photoList.get(i).getCount() + 1 : 0);
                            Function2<? super PhotoModel, ? super Boolean, Boolean> selectionListener = PhotoSelectAdapter.this.selectionListener;
                            if (selectionListener != null) {
                                PhotoModel photoModel = photoList.get(i);
                                selectionListener.invoke(photoModel, false).booleanValue();
                            }
                            if (photoList.get(i).getCount() > 0) {
                                photoViewHolder.itemView.findViewById(ViewIds.cbSelect).setVisibility(View.VISIBLE);
                            } else {
                                photoViewHolder.itemView.findViewById(ViewIds.cbSelect).setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Deselecting resets count to 0 in every mode, so the four-photo cap never
                        // blocks a removal.
                        photoList.get(i).setCount(0);
                        Function2<? super PhotoModel, ? super Boolean, Boolean> selectionListener = PhotoSelectAdapter.this.selectionListener;
                        if (selectionListener != null) {
                            PhotoModel photoModel = photoList.get(i);
                            selectionListener.invoke(photoModel, false).booleanValue();
                        }
                        photoViewHolder.itemView.findViewById(ViewIds.cbSelect).setVisibility(View.GONE);
                    }
                    // Throws a NullPointerException if EditorState's list is null by now.
                    ArrayList<PhotoModel> photos = EditorState.INSTANCE.getPhotos();
                    if (photos == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    photos.isEmpty();
                } else {
                    // The OK button uses the shared DismissDialogListener, so closing the dialog
                    // changes nothing.
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                    dialogBuilder.setMessage("This image is corrupted. Please select another image.").setPositiveButton("OK", DismissDialogListener.instance).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.photoList.size();
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; views are looked up by id
     * on each use instead of being cached.
     */
    public final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public PhotoViewHolder(View view) {
            super(view);
        }
    }

}
