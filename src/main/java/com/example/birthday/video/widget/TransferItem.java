package com.example.birthday.video.widget;

/**
 * A transition in the editor's effect list: its icon and the transition type the presenter builds
 * between two photos. Plain fields, so Gson writes and reads it inside DataPassModel.
 */
public class TransferItem {
    public int imgRes;
    public int type;

    public TransferItem(int imgRes, int type) {
        this.imgRes = imgRes;
        this.type = type;
    }
}
