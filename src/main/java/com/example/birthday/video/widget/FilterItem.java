package com.example.birthday.video.widget;

import com.example.birthday.video.kotlin.apimodel.EffectItem;

/**
 * A movie filter in the editor's motion list, chosen by name. A "VIDEO" item plays the video of
 * its EffectItem once that file is downloaded (item.video then holds the local path). Plain
 * fields, so Gson writes and reads it inside DataPassModel.
 */
public class FilterItem {
    public String name;
    public int imgRes;
    public EffectItem item;
    public boolean isDownloaded;

    public FilterItem(String name, int imgRes) {
        this.name = name;
        this.imgRes = imgRes;
    }
}
