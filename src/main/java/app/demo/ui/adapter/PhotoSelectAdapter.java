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
import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Grid adapter for picking photos. A photo counts as selected while its count is above 0. The
 * chosen photos in EditorState are used to pre-mark rows and to cap selection.
 */
public final class PhotoSelectAdapter extends RecyclerView.Adapter<PhotoSelectAdapter.PhotoViewHolder> {
    public final Function1<Integer, Unit> longClickListener;
    /**
     * May be null, and every call checks for that. It is called with the toggled photo and false,
     * and its return value is ignored.
     */
    public Function2<? super PhotoModel, ? super Boolean, Boolean> selectionListener;
    public final Context context;
    public final ArrayList<PhotoModel> photoList;
    /**
     * Only "double" caps selection at 4 photos. Any other value, including null, allows any
     * number.
     */
    public String selectionMode;

    public PhotoSelectAdapter(Context mCtx, ArrayList<PhotoModel> mList, Function2<? super PhotoModel, ? super Boolean, Boolean> selectionListener, String type, TextView tvSelectAll, Function1<? super Integer, Unit> actionLongClick) {
        Intrinsics.checkParameterIsNotNull(mCtx, "mCtx");
        Intrinsics.checkParameterIsNotNull(mList, "mList");
        Intrinsics.checkParameterIsNotNull(tvSelectAll, "tvSelectAll");
        Intrinsics.checkParameterIsNotNull(actionLongClick, "actionLongClick");
        this.context = mCtx;
        this.photoList = mList;
        this.selectionListener = selectionListener;
        this.selectionMode = type;
        // This unchecked cast holds because a function that accepts any supertype of Integer also
        // accepts Integer.
        this.longClickListener = (Function1<Integer, Unit>) actionLongClick;
        HashSet<Integer> selectedPositions = new HashSet<>();
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "viewGroup");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(LayoutIds.layout_photo_item, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(mCtx\u2026iewGroup, false\n        )");
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder photoViewHolder, int i) {
        Intrinsics.checkParameterIsNotNull(photoViewHolder, "holder");
        PhotoModel item = this.photoList.get(i);
        // A failed load shows the corrupt_file drawable instead of the photo.
        RequestBuilder<Drawable> request = Glide.with(this.context).load(item.getImagePath()).error(DrawableRes.corrupt_file);
        // The listener must be set before into() starts the request. It tags the view "ok" or
        // "corrupted" for the click handler.
        request.listener(new ImageLoadListener(photoViewHolder));
        // A reused row drops the previous photo's tag until this load sets its own.
        ((ImageView) photoViewHolder.itemView.findViewById(ViewIds.imgPhoto)).setTag(ViewIds.imgPhoto, null);

        request.into((ImageView) photoViewHolder.itemView.findViewById(ViewIds.imgPhoto));
        ImageView imageView = (ImageView) photoViewHolder.itemView.findViewById(ViewIds.cbSelect);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "holder.itemView.cbSelect");
        // Hide the mark first because holders are recycled, and a reused row would otherwise keep
        // the previous photo's mark.
        imageView.setVisibility(View.GONE);

        if (this.photoList.get(i).getCount() > 0) {
            ImageView imageView2 = (ImageView) photoViewHolder.itemView.findViewById(ViewIds.cbSelect);
            Intrinsics.checkExpressionValueIsNotNull(imageView2, "holder.itemView.cbSelect");
            imageView2.setVisibility(View.VISIBLE);
            ImageView imageView3 = (ImageView) photoViewHolder.itemView.findViewById(ViewIds.cbSelect);
            Intrinsics.checkExpressionValueIsNotNull(imageView3, "holder.itemView.cbSelect");
            imageView3.setVisibility(View.VISIBLE);
        } else {
            // EditorState photos must not be null here. A null list throws.
            ArrayList<PhotoModel> photos = EditorState.INSTANCE.getPhotos();
            if (photos == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Mark the photo as selected if it is already among the chosen photos
            String filePath = this.photoList.get(i).getImagePath();
            ArrayList<PhotoModel> matches = new ArrayList<>();

            for (PhotoModel it : photos) {
                if (Intrinsics.areEqual(it.getImagePath(), filePath)) {
                    matches.add(it);
                }
            }

            // A path already in EditorState gets count 1, so a later tap on this row deselects it
            // instead of selecting it again. Matching is by path string equality.
            if (!matches.isEmpty()) {
                this.photoList.get(i).setCount(1);
                ImageView imageView2 = (ImageView) photoViewHolder.itemView.findViewById(ViewIds.cbSelect);
                Intrinsics.checkExpressionValueIsNotNull(imageView2, "holder.itemView.cbSelect");
                imageView2.setVisibility(View.VISIBLE);
                ImageView imageView3 = (ImageView) photoViewHolder.itemView.findViewById(ViewIds.cbSelect);
                Intrinsics.checkExpressionValueIsNotNull(imageView3, "holder.itemView.cbSelect");
                imageView3.setVisibility(View.VISIBLE);
            }
        }

        ImageView photoView = (ImageView) photoViewHolder.itemView.findViewById(ViewIds.imgPhoto);
        // The handler uses the position i captured when this row was bound.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Boolean falseValue = false;
                // Only images that loaded successfully can be selected
                if (Intrinsics.areEqual(view.getTag(ViewIds.imgPhoto), "ok")) {
                    // Count 0 means this tap selects the photo. Any other count means it
                    // deselects.
                    if (PhotoSelectAdapter.getPhotoList(PhotoSelectAdapter.this).get(i).getCount() == 0) {
                        String doubleMode = "double";
                        if (Intrinsics.areEqual(PhotoSelectAdapter.getSelectionMode(PhotoSelectAdapter.this), doubleMode)) {
                            ArrayList<PhotoModel> photos = EditorState.INSTANCE.getPhotos();
                            if (photos == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            } else if (photos.size() >= 4) {
                                Toast.makeText(PhotoSelectAdapter.getContext(PhotoSelectAdapter.this), "Select only 4 images.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            PhotoModel item = PhotoSelectAdapter.getPhotoList(PhotoSelectAdapter.this).get(i);
                            // The count is 0 on this path, so the ternary always yields 1.
                            item.setCount(PhotoSelectAdapter.getPhotoList(PhotoSelectAdapter.this).get(i).getCount() == 0 ? PhotoSelectAdapter.getPhotoList(PhotoSelectAdapter.this).get(i).getCount() + 1 : 0);
                            Function2<? super PhotoModel, ? super Boolean, Boolean> selectionListener = PhotoSelectAdapter.getSelectionListener(PhotoSelectAdapter.this);
                            if (selectionListener != null) {
                                PhotoModel photoModel = PhotoSelectAdapter.getPhotoList(PhotoSelectAdapter.this).get(i);
                                Intrinsics.checkExpressionValueIsNotNull(photoModel, "mList[i]");
                                // The listener runs after the count changes, so it sees the new
                                // value.
                                selectionListener.invoke(photoModel, falseValue).booleanValue();
                            }
                            // The count is 1 at this point, so the mark is always shown.
                            if (PhotoSelectAdapter.getPhotoList(PhotoSelectAdapter.this).get(i).getCount() > 0) {
                                ImageView checkBox = (ImageView) photoViewHolder.itemView.findViewById(ViewIds.cbSelect);
                                Intrinsics.checkExpressionValueIsNotNull(checkBox, "holder.itemView.cbSelect");
                                checkBox.setVisibility(View.VISIBLE);
                            } else {
                                ImageView checkBox = (ImageView) photoViewHolder.itemView.findViewById(ViewIds.cbSelect);
                                Intrinsics.checkExpressionValueIsNotNull(checkBox, "holder.itemView.cbSelect");
                                checkBox.setVisibility(View.GONE);
                            }
                        } else {
                            // Other modes have no limit. Otherwise this follows the same steps as
                            // the "double" branch.
                            PhotoModel item = PhotoSelectAdapter.getPhotoList(PhotoSelectAdapter.this).get(i);
                            item.setCount(PhotoSelectAdapter.getPhotoList(PhotoSelectAdapter.this).get(i).getCount() == 0 ? PhotoSelectAdapter.getPhotoList(PhotoSelectAdapter.this).get(i).getCount() + 1 : 0);
                            Function2<? super PhotoModel, ? super Boolean, Boolean> selectionListener = PhotoSelectAdapter.getSelectionListener(PhotoSelectAdapter.this);
                            if (selectionListener != null) {
                                PhotoModel photoModel = PhotoSelectAdapter.getPhotoList(PhotoSelectAdapter.this).get(i);
                                Intrinsics.checkExpressionValueIsNotNull(photoModel, "mList[i]");
                                selectionListener.invoke(photoModel, falseValue).booleanValue();
                            }
                            if (PhotoSelectAdapter.getPhotoList(PhotoSelectAdapter.this).get(i).getCount() > 0) {
                                ImageView checkBox = (ImageView) photoViewHolder.itemView.findViewById(ViewIds.cbSelect);
                                Intrinsics.checkExpressionValueIsNotNull(checkBox, "holder.itemView.cbSelect");
                                checkBox.setVisibility(View.VISIBLE);
                            } else {
                                ImageView checkBox = (ImageView) photoViewHolder.itemView.findViewById(ViewIds.cbSelect);
                                Intrinsics.checkExpressionValueIsNotNull(checkBox, "holder.itemView.cbSelect");
                                checkBox.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Deselecting resets the count to 0 whatever its previous value.
                        PhotoSelectAdapter.getPhotoList(PhotoSelectAdapter.this).get(i).setCount(0);
                        Function2<? super PhotoModel, ? super Boolean, Boolean> selectionListener = PhotoSelectAdapter.getSelectionListener(PhotoSelectAdapter.this);
                        if (selectionListener != null) {
                            PhotoModel photoModel = PhotoSelectAdapter.getPhotoList(PhotoSelectAdapter.this).get(i);
                            Intrinsics.checkExpressionValueIsNotNull(photoModel, "mList[i]");
                            selectionListener.invoke(photoModel, falseValue).booleanValue();
                        }
                        ImageView checkBox = (ImageView) photoViewHolder.itemView.findViewById(ViewIds.cbSelect);
                        Intrinsics.checkExpressionValueIsNotNull(checkBox, "holder.itemView.cbSelect");
                        checkBox.setVisibility(View.GONE);
                    }
                    ArrayList<PhotoModel> photos = EditorState.INSTANCE.getPhotos();
                    if (photos == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    photos.isEmpty();
                } else {
                    // Any tag other than "ok", including none, blocks selection.
                    AlertDialog.Builder dialogBuiler = new AlertDialog.Builder(PhotoSelectAdapter.getContext(PhotoSelectAdapter.this));
                    dialogBuiler.setMessage("This image is corrupted. Please select another image.").setPositiveButton("OK", DismissDialogListener.instance).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.photoList.size();
    }

    public final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public PhotoViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "itemView");
        }
    }

    /**
     * These static accessors give the anonymous click handler access to the adapter's fields.
     */
    public static final Context getContext(PhotoSelectAdapter adapter) {
        return adapter.context;
    }

    public static final ArrayList<PhotoModel> getPhotoList(PhotoSelectAdapter adapter) {
        return adapter.photoList;
    }

    public static final Function2<? super PhotoModel, ? super Boolean, Boolean> getSelectionListener(PhotoSelectAdapter adapter) {
        return adapter.selectionListener;
    }

    public static final String getSelectionMode(PhotoSelectAdapter adapter) {
        return adapter.selectionMode;
    }


}
