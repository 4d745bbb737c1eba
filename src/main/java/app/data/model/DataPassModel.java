/*
 * Carries seven values together as one object whose fields never change after construction.
 * Equality, hashing and the text form all cover every field, in declaration order.
 */
package app.data.model;

import com.example.birthday.video.widget.FilterItem;
import com.example.birthday.video.widget.TransferItem;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DataPassModel {
    public final FilterItem filter;
    public final TransferItem transferItem;
    public final ArrayList<String> list;
    public final int position;
    public final int width;
    public final int height;
    public final String music;

    /**
     * Throws if list or music is null, before any field is set, while filterItem and transferItem
     * may be null. The list is stored as given, so later changes made by the caller show through
     * getList and affect equals and hashCode.
     */
    public DataPassModel(FilterItem filterItem, TransferItem transferItem, ArrayList<String> list, int position, int width, int height, String music) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        Intrinsics.checkParameterIsNotNull(music, "music");
        this.filter = filterItem;
        this.transferItem = transferItem;
        this.list = list;
        this.position = position;
        this.width = width;
        this.height = height;
        this.music = music;
    }

    public final FilterItem getFilter() {
        return this.filter;
    }

    public final TransferItem getTransferItem() {
        return this.transferItem;
    }

    public final ArrayList<String> getList() {
        return this.list;
    }

    public final int getPosition() {
        return this.position;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final String getMusic() {
        return this.music;
    }

    /**
     * Folds the fields in declaration order as h = h*31 + fieldHash, with a null field counting as
     * 0, so instances that are equal here get the same hash. For example, with filter,
     * transferItem and list null, position 1, width 0 and height 0, the part before music is
     * 1*31*31*31 = 29791.
     */
    public int hashCode() {
        FilterItem filterItem = this.filter;
        int musicHash = 0;
        int filterPart = (filterItem != null ? filterItem.hashCode() : 0) * 31;
        TransferItem transferItem = this.transferItem;
        int transferPart = (filterPart + (transferItem != null ? transferItem.hashCode() : 0)) * 31;
        ArrayList<String> arrayList = this.list;
        int fieldsPart = (((((((transferPart + (arrayList != null ? arrayList.hashCode() : 0)) * 31) + this.position) * 31) + this.width) * 31) + this.height) * 31;
        String music = this.music;
        if (music != null) {
            musicHash = music.hashCode();
        }
        return fieldsPart + musicHash;
    }

    /**
     * The same object is equal at once. Otherwise the other value must be a DataPassModel whose
     * seven fields all match: object fields go through the null-safe areEqual and ints are
     * compared directly. The list is compared element by element in order, so the same strings in
     * another order are not equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DataPassModel) {
                DataPassModel dataPassModel = (DataPassModel) obj;
                if (Intrinsics.areEqual(this.filter, dataPassModel.filter) && Intrinsics.areEqual(this.transferItem, dataPassModel.transferItem) && Intrinsics.areEqual(this.list, dataPassModel.list)) {
                    if (this.position != dataPassModel.position) {
                        return false;
                    }
                    if (this.width != dataPassModel.width) {
                        return false;
                    }
                    if (this.height != dataPassModel.height) {
                        return false;
                    }
                    return Intrinsics.areEqual(this.music, dataPassModel.music);
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Prints every field in declaration order, with the list shown in its own string form.
     */
    public String toString() {
        return "DataPassModel(filter=" + this.filter + ", transferItem=" + this.transferItem + ", list=" + this.list + ", position=" + this.position + ", width=" + this.width + ", height=" + this.height + ", music=" + this.music + ")";
    }
}
