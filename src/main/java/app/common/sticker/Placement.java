package app.common.sticker;

import com.veldara.photo.birthday.cake.quotes.frame.editor.R;

/** The StickerView attribute set and its indices. */
public final class Placement {
    public static final int[] StickerView = R.styleable.StickerView;
    public static final int StickerView_m_image_init_scale = R.styleable.StickerView_m_image_init_scale;
    public static final int StickerView_m_max_count = R.styleable.StickerView_m_max_count;
    public static final int StickerView_m_image_min_size_scale = R.styleable.StickerView_m_image_min_size_scale;
    public static final int StickerView_m_close_icon = R.styleable.StickerView_m_close_icon;
    public static final int StickerView_m_rotate_icon = R.styleable.StickerView_m_rotate_icon;
    public static final int StickerView_m_close_icon_size = R.styleable.StickerView_m_close_icon_size;
    public static final int StickerView_m_rotate_icon_size = R.styleable.StickerView_m_rotate_icon_size;
    public static final int StickerView_m_outline_width = R.styleable.StickerView_m_outline_width;
    public static final int StickerView_m_outline_color = R.styleable.StickerView_m_outline_color;
}
