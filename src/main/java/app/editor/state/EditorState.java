/*
 * Holds editor data in static fields shared across the app: the selected photos, all photos, file
 * paths, stickers, a selected index, an enabled flag, and the title and caption text. Instance
 * methods reached through INSTANCE and static methods read and write the same static fields, so
 * either route sees changes made through the other.
 */
package app.editor.state;

import com.example.birthday.video.kotlin.model.PhotoModel;
import com.example.stickerview.Sticker;

import java.util.ArrayList;

public final class EditorState {
    public static final EditorState INSTANCE = new EditorState();

    /**
     * Has only a getter here, so it stays 0 unless the field is assigned directly.
     */
    public static int selectedIndex;
    public static boolean enabled;
    /**
     * Starts as null, unlike the other lists, until setStickers is called.
     */
    public static ArrayList<Sticker> stickers;
    public static ArrayList<PhotoModel> selectedPhotos = new ArrayList<>();
    public static ArrayList<PhotoModel> photos = new ArrayList<>();
    public static ArrayList<String> paths = new ArrayList<>();
    /**
     * Title and caption start as empty strings rather than null.
     */
    public static String title = "";
    public static String caption = "";


    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final ArrayList<Sticker> getStickers() {
        return stickers;
    }

    public final ArrayList<PhotoModel> getSelectedPhotos() {
        return selectedPhotos;
    }

    public final ArrayList<PhotoModel> getPhotos() {
        return photos;
    }

    public final ArrayList<String> getPaths() {
        return paths;
    }

    public final String getTitle() {
        return title;
    }

    public static String getCaption() {
        return caption;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        EditorState.enabled = enabled;
    }

    public final void setStickers(ArrayList<Sticker> stickers) {
        EditorState.stickers = stickers;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up here
     * too; the other list setters behave the same way.
     */
    public final void setSelectedPhotos(ArrayList<PhotoModel> selectedPhotos) {
        EditorState.selectedPhotos = selectedPhotos;
    }

    public final void setPaths(ArrayList<String> paths) {
        EditorState.paths = paths;
    }

    public static void setTitle(String title) {
        EditorState.title = title;
    }

    public static void setCaption(String caption) {
        EditorState.caption = caption;
    }
}
