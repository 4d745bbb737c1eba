/*
 * Re-exports each generated R.layout id under the same name in the app.demo.ui package, so code in
 * this package can name a layout without importing the app's R class. Each constant copies its
 * R.layout value directly, so renaming or deleting a layout resource breaks compilation here.
 */
package app.demo.ui;

import com.veldara.photo.birthday.cake.quotes.frame.editor.R;

/** Layout resource ids of the video maker's screens, dialogs and list items. */
public final class LayoutIds {
    public static final int activity_demo = R.layout.activity_demo;
    public static final int activity_main = R.layout.activity_main;
    public static final int activity_preview = R.layout.activity_preview;
    public static final int activity_test = R.layout.activity_test;
    public static final int dialog_layout_save_video = R.layout.dialog_layout_save_video;
    public static final int fragment_add_text_video = R.layout.fragment_add_text_video;
    public static final int layout_facebook_native = R.layout.layout_facebook_native;
    public static final int layout_native_large_demo = R.layout.layout_native_large_demo;
    public static final int layout_photo_item = R.layout.layout_photo_item;
    public static final int layout_selected_image = R.layout.layout_selected_image;
    public static final int row_gif_layout = R.layout.row_gif_layout;
}
