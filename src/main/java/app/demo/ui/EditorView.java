/*
 * Contract an implementer fulfils to expose its Activity and GLTextureView and to accept lists of
 * TransferItem and FilterItem.
 */
package app.demo.ui;

import android.app.Activity;

import com.example.birthday.render.GLTextureView;
import com.example.birthday.video.widget.FilterItem;
import com.example.birthday.video.widget.TransferItem;

import java.util.List;

public interface EditorView {
    Activity getActivity();

    GLTextureView getRenderView();

    void setTransferItems(List<TransferItem> transferItems);

    void setFilterItems(List<FilterItem> filterItems);
}
