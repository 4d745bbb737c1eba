/*
 * Lists the photos chosen so far, each with a delete button. A delete lowers the photo's count,
 * removes it from the list and redraws every row. It also rewrites the "Selected Images : n / 4"
 * label from EditorState's photo count and reveals the empty text when EditorState holds no
 * photos. Finally it passes the removed photo to removeListener. The label and empty text read
 * EditorState before removeListener runs, so they show whatever that list holds at that moment.
 * The done button is hidden once this adapter's list is empty, and setRemoveListener can swap the
 * callback later.
 */
package app.demo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.demo.ui.LayoutIds;
import app.demo.ui.ViewIds;
import app.editor.state.EditorState;

import com.bumptech.glide.Glide;
import com.example.birthday.video.kotlin.model.PhotoModel;
import com.example.birthday.video.kotlin.widgets.RoundCornersImageView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SelectedImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored as the caller's list, so remove() below also shrinks it for the caller.
     */
    public final ArrayList<PhotoModel> photoList;
    public final TextView countText;
    public final TextView emptyText;
    public final Context context;
    /**
     * Only hidden here, when the list empties; nothing in this class shows it again.
     */
    public final ImageButton doneButton;
    public Function1<? super PhotoModel, Unit> removeListener;

    /**
     * All six arguments are checked and throw at construction if null.
     */
    public SelectedImageAdapter(Context mContext, ArrayList<PhotoModel> mList, TextView textView, TextView textView1, ImageButton imgBtnDone, Function1<? super PhotoModel, Unit> actionRefresh) {
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        Intrinsics.checkParameterIsNotNull(mList, "mList");
        Intrinsics.checkParameterIsNotNull(textView, "textView");
        Intrinsics.checkParameterIsNotNull(textView1, "textView1");
        Intrinsics.checkParameterIsNotNull(imgBtnDone, "imgBtnDone");
        Intrinsics.checkParameterIsNotNull(actionRefresh, "actionRefresh");
        this.context = mContext;
        this.photoList = mList;
        this.countText = textView;
        this.emptyText = textView1;
        this.doneButton = imgBtnDone;
        this.removeListener = actionRefresh;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(this.context).inflate(LayoutIds.layout_selected_image, viewGroup, false);
        return new SelectedViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Loads with no error drawable and no listener, unlike PhotoSelectAdapter.
        Glide.with(this.context).load(this.photoList.get(i).getImagePath()).into((RoundCornersImageView) holder.itemView.findViewById(ViewIds.imgPhoto));
        ImageButton deleteButton = (ImageButton) holder.itemView.findViewById(ViewIds.imgBtnDelete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PhotoModel photoModel = SelectedImageAdapter.this.photoList.get(i);
                // For example, a count of 1 becomes 0, which PhotoSelectAdapter treats as
                // unselected.
                photoModel.setCount(SelectedImageAdapter.this.photoList.get(i).getCount() - 1);
                // Read before removal so it can still be handed to removeListener at the end.
                PhotoModel photo = SelectedImageAdapter.this.photoList.get(i);

                SelectedImageAdapter.this.photoList.remove(i);
                if (SelectedImageAdapter.this.photoList.size() <= 0) {
                    SelectedImageAdapter.this.doneButton.setVisibility(View.INVISIBLE);
                }
                // A full refresh rebinds every row, so each delete listener captures its new
                // position after the shift.
                SelectedImageAdapter.this.notifyDataSetChanged();
                TextView textView = SelectedImageAdapter.this.countText;
                StringBuilder sb = new StringBuilder();
                sb.append("Selected Images : ");
                EditorState editorState = EditorState.INSTANCE;
                ArrayList<PhotoModel> photos = editorState.getPhotos();
                // Appends "null" when EditorState has no list, giving "Selected Images : null /
                // 4"; with two photos the label reads "Selected Images : 2 / 4".
                sb.append(photos != null ? Integer.valueOf(photos.size()) : null);
                sb.append(" / 4");
                textView.setText(sb.toString());
                ArrayList<PhotoModel> photos2 = editorState.getPhotos();
                // The second read throws a NullPointerException if the list is null, after the
                // label was already set.
                if (photos2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else if (photos2.size() == 0) {
                    SelectedImageAdapter.this.emptyText.setVisibility(View.VISIBLE);
                }
                // Runs last, after the list, button, label and empty text have all been updated.
                SelectedImageAdapter.this.removeListener.invoke(photo);
            }
        });
    }

    public static final class SelectedViewHolder extends RecyclerView.ViewHolder {
        public SelectedViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        return this.photoList.size();
    }

    /**
     * Rejects null, keeping removeListener non-null for the unguarded call in the delete handler.
     */
    public final void setRemoveListener(Function1<? super PhotoModel, Unit> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        this.removeListener = action;
    }

}
