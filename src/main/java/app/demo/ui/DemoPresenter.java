package app.demo.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.example.birthday.video.widget.FilterItem;
import com.example.birthday.video.widget.MovieBottomView;
import com.example.birthday.video.widget.MovieFilterView;
import com.example.birthday.video.widget.MovieTransferView;
import com.example.birthday.video.kotlin.dialog.SaveProgressDialog;
import com.example.birthday.video.widget.TransferItem;
import com.veldara.photo.birthday.cake.quotes.frame.editor.R;
import com.veldara.photo.birthday.cake.quotes.frame.editor.activity.ViewCreationVideoPagerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.RenderContext;
import app.effect.loader.Loader;
import app.effect.segment.FadeSegment;
import app.effect.segment.SegmentEffect;
import app.effect.segment.WipeSegment;
import app.gl.effect.ChromaKeyFilter;
import app.gl.effect.EmbossFilter;
import app.gl.effect.Offset1Filter;
import app.gl.effect.Offset2Filter;
import app.gl.effect.OffsetFilter;
import app.gl.effect.SnowFilter;
import app.gl.effect.SoulScaleFilter;
import app.gl.effect.VideoEffect;
import app.gl.effect.WaterSwingFilter;
import app.gl.effect.XSignalFilter;
import app.gl.effect.ZoomInOutFilter;
import app.gl.texture.Canvas2;
import app.player.MediaPlayerWrapper;
import app.render.GlSurfaceRenderer;
import app.render.VideoExporter;
import app.video.editor.assets.AssetLoader;

/**
 * Plays the photo slideshow of the editor and the preview on their GLTextureView: a FadeSegment a
 * photo with the chosen transfer's wipe between them, an optional movie filter, stickers, and the
 * music looped. Time is in milliseconds, as in the scene, and advances on the main looper.
 */
public class DemoPresenter implements MovieTransferView.TransferCallback, MovieFilterView.FilterCallback {

    public static final int PHOTO_MS = 3000;
    public static final int FRAME_MS = 40;
    public static final String[] FILTERS = {"Snow", "SoulScale", "ZoomInOut", "XSignal", "WaterSwing",
            "Offset", "Offset1", "Offset2", "Emboss"};
    public static final int[] FILTER_ICONS = {R.drawable.ic_image_1, R.drawable.ic_image_2,
            R.drawable.ic_image_3, R.drawable.ic_image_new_4, R.drawable.ic_image_5, R.drawable.ic_image_7,
            R.drawable.ic_image_8, R.drawable.ic_image_9, R.drawable.ic_image_10};
    public static final int[] TRANSFER_ICONS = {R.drawable.ic_effect_1, R.drawable.ic_effect_2,
            R.drawable.ic_effect_3, R.drawable.ic_effect_4, R.drawable.ic_effect_5, R.drawable.ic_effect_6,
            R.drawable.ic_effect_7};

    public static final String VIDEO_FOLDER = "Photo On Cake/Birthday Video";

    /** Start over at the end (the editor); otherwise playback stops there and isFinished. */
    public boolean autoPlay;
    /** The music playing with the show; "" for none. */
    public String audioPath = "";

    public final GlSurfaceRenderer renderer = new GlSurfaceRenderer();
    public final MediaPlayerWrapper player = new MediaPlayerWrapper();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public EditorView view;
    public MovieBottomView bottomView;
    public ImageView playPauseView;
    public ImageView playButton;
    public SeekBar seekBar;
    public TextView timeView;
    public ArrayList<String> paths;
    public FilterItem filterItem;
    public VideoExporter exporter;
    /** Type 1, the second item, is the one the editor starts with. */
    public int transferType = 1;
    public int time;
    public boolean playing;
    public boolean stopped;
    public boolean finished;
    public long lastTick;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            int next = time + (int) (now - lastTick);
            lastTick = now;
            int total = getDuration();
            if (next >= total && !autoPlay) {
                seekTo(total);
                finished = true;
                stopped = true;
                pause();
                return;
            }
            seekTo(total > 0 ? next % total : 0);
            handler.postDelayed(this, FRAME_MS);
        }
    };

    /** Draws on the view's GLTextureView and hands the screen its transfer and filter lists. */
    public void attachView(EditorView view) {
        this.view = view;
        AssetLoader.getInstance().init(view.getActivity().getResources());
        renderer.setSurfaceView(view.getRenderView());
        List<TransferItem> transfers = new ArrayList<>();
        transfers.add(new TransferItem(DrawableRes.ic_none, 0));
        for (int i = 0; i < TRANSFER_ICONS.length; i++)
            transfers.add(new TransferItem(TRANSFER_ICONS[i], i + 1));
        view.setTransferItems(transfers);
        List<FilterItem> filters = new ArrayList<>();
        filters.add(new FilterItem("NONE", DrawableRes.ic_none));
        for (int i = 0; i < FILTERS.length; i++)
            filters.add(new FilterItem(FILTERS[i], FILTER_ICONS[i]));
        view.setFilterItems(filters);
    }

    public void setBottomView(MovieBottomView bottomView) {
        this.bottomView = bottomView;
    }

    /** The editor's button: tag "pause" while playing (a tap pauses), "play" otherwise. */
    public void setPlayPauseView(ImageView playPauseView) {
        this.playPauseView = playPauseView;
        showState();
    }

    /** The preview's button: tag "play" while playing, "pause" otherwise (a tap plays). */
    public void setPlayButton(ImageView playButton) {
        this.playButton = playButton;
        showState();
    }

    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    finished = false;
                    seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    public void setTimeView(TextView timeView) {
        this.timeView = timeView;
    }

    public void loadSavedPaths(ArrayList<String> paths, boolean play) {
        load(paths, play);
    }

    public void loadWithTransfer(ArrayList<String> paths, boolean play, TransferItem item) {
        transferType = item.type;
        load(paths, play);
    }

    /** Builds the show of these photos from its start; play starts it at once. */
    public void load(ArrayList<String> paths, boolean play) {
        this.paths = paths;
        finished = false;
        time = 0;
        buildScene();
        if (play)
            play();
    }

    /** A photo segment each, with the transfer's wipe bringing in every photo after the first. */
    public void buildScene() {
        if (paths == null)
            return;
        RenderContext<Canvas2> old = renderer.getScene();
        renderer.setScene(createScene());
        // The old segments' textures are freed on the render thread.
        if (old != null)
            renderer.setFilterList(old.getSegments());
        if (seekBar != null)
            seekBar.setMax(getDuration());
        seekTo(Math.min(time, getDuration()));
    }

    public RenderContext<Canvas2> createScene() {
        List<SegmentEffect<Canvas2>> segments = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            WipeSegment wipe = i > 0 ? createWipe(transferType) : null;
            if (wipe != null) {
                wipe.loaders.add(new Loader(paths.get(i)));
                segments.add(wipe);
            }
            FadeSegment photo = new FadeSegment(PHOTO_MS, i % 3);
            photo.loaders.add(new Loader(paths.get(i)));
            segments.add(photo);
        }
        return new RenderContext<>(segments);
    }

    /** Type 0 is a plain cut; 1-5 slide a line across, 6-7 open from the centre. */
    public static WipeSegment createWipe(int type) {
        switch (type) {
            case 1:
                return new WipeSegment(-1, -1, -1, 1, 2);
            case 2:
                return new WipeSegment(1, -1, 1, 1, -2);
            case 3:
                return new WipeSegment(-1, 1, 1, 1, -2);
            case 4:
                return new WipeSegment(-1, -1, 1, -1, 2);
            case 5:
                return new WipeSegment(-1, 1, 1, 3, -4);
            case 6:
                return new WipeSegment(0, -1, 0, 1, 0, 0);
            case 7:
                return new WipeSegment(-1, 0, 1, 0, 0, 0);
            default:
                return null;
        }
    }

    public int getDuration() {
        RenderContext<Canvas2> scene = renderer.getScene();
        return scene == null ? 0 : scene.getFrameCount();
    }

    public void setTransferType(int type) {
        transferType = type;
        buildScene();
    }

    @Override
    public void onTransferSelected(TransferItem item, boolean play) {
        setTransferType(item.type);
        if (play)
            play();
    }

    @Override
    public void onFilterSelected(FilterItem item, boolean play, int position) {
        applyFilter(item, play, position);
    }

    /** Sets the item's movie filter; a VIDEO item that is not downloaded yet changes nothing. */
    public void applyFilter(FilterItem item, boolean play, int position) {
        if ("VIDEO".equals(item.name) && !item.isDownloaded)
            return;
        filterItem = item;
        VideoEffect old = renderer.getMovieFilter();
        renderer.setMovieFilter(createFilter(item));
        // Stops the old effect's video decoder.
        if (old != null)
            old.release();
        draw();
        if (play)
            play();
    }

    public static VideoEffect createFilter(FilterItem item) {
        switch (item.name) {
            case "VIDEO":
                return new ChromaKeyFilter(item.item.getVideo(), null);
            case "Snow":
                return new SnowFilter();
            case "SoulScale":
                return new SoulScaleFilter();
            case "ZoomInOut":
                return new ZoomInOutFilter();
            case "XSignal":
                return new XSignalFilter();
            case "WaterSwing":
                return new WaterSwingFilter();
            case "Offset":
                return new OffsetFilter();
            case "Offset1":
                return new Offset1Filter();
            case "Offset2":
                return new Offset2Filter();
            case "Emboss":
                return new EmbossFilter();
            default:
                return null;
        }
    }

    /** The music looped with the show; "" stops it. */
    public void selectAudio(String path) {
        audioPath = path;
        if (path.isEmpty()) {
            player.stop();
            return;
        }
        player.setDataSource(path);
        if (playing)
            player.start();
    }

    public void setMusic(String path) {
        selectAudio(path);
    }

    public void play() {
        if (paths == null)
            return;
        if (finished) {
            finished = false;
            seekTo(0);
        }
        stopped = false;
        if (!playing) {
            playing = true;
            lastTick = SystemClock.uptimeMillis();
            handler.postDelayed(tick, FRAME_MS);
        }
        if (!audioPath.isEmpty())
            player.start();
        showState();
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(tick);
        player.pause();
        showState();
    }

    /** Plays on from where it paused, unless it was stopped. */
    public void resume() {
        if (!stopped)
            play();
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isFinished() {
        return finished;
    }

    /** Leaving the effect and motion tabs holds the show still for stickers and text. */
    public void exitEffectMode() {
        if (playing)
            pause();
    }

    public void resetToStickerMode() {
        exitEffectMode();
    }

    public void seekTo(int time) {
        this.time = time;
        draw();
        if (seekBar != null)
            seekBar.setProgress(time);
        if (timeView != null)
            timeView.setText(String.format(Locale.US, "%02d:%02d / %02d:%02d", time / 60000, time / 1000 % 60,
                    getDuration() / 60000, getDuration() / 1000 % 60));
    }

    /** Asks the GL thread for the frame at time; before the surface exists it is drawn first. */
    public void draw() {
        if (renderer.isSurfaceReady())
            renderer.requestDraw(time);
        else
            renderer.frameIndex = time;
    }

    public void addGifSticker(String gifPath, Matrix matrix, Handler handler) {
        renderer.loadStickerSequence(view.getActivity(), gifPath, new RectF(), matrix, 0, false, handler);
        draw();
    }

    public void addTextSticker(String text, float textSize, int color, Typeface typeface, Matrix matrix,
                               Bitmap bitmap, Handler handler) {
        renderer.addTextSticker(text, textSize, color, typeface, matrix, bitmap, handler);
        draw();
    }

    /**
     * Saves the show, with its filter, stickers and music, as an MP4 in the folder My Creations
     * lists, behind the progress dialog, then opens it in the creation viewer. A copy of the
     * renderer draws it on the exporter's thread; a failure only tells so and leaves no file.
     */
    public void export() {
        final FragmentActivity activity = (FragmentActivity) view.getActivity();
        pause();
        final SaveProgressDialog dialog = new SaveProgressDialog();
        dialog.setCancelable(false);
        dialog.showNow(activity.getSupportFragmentManager(), "save_dialog");
        GlSurfaceRenderer copy = new GlSurfaceRenderer(renderer);
        copy.setScene(createScene());
        copy.setMovieFilter(filterItem == null ? null : createFilter(filterItem));
        File folder = new File(Environment.getExternalStorageDirectory(), VIDEO_FOLDER);
        folder.mkdirs();
        File file = new File(folder, "Video_" + System.currentTimeMillis() + ".mp4");
        exporter = new VideoExporter(copy, renderer.viewport.width(), renderer.viewport.height(), getDuration(),
                FRAME_MS, audioPath, file, dialog, result -> {
            dialog.dismissAllowingStateLoss();
            if (result == null) {
                Toast.makeText(activity, R.string.video_save_failed, Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent(activity, ViewCreationVideoPagerActivity.class);
            intent.putExtra("image", result.getPath());
            intent.putExtra("showAd", true);
            activity.startActivity(intent);
        });
        exporter.start();
    }

    public void showState() {
        int icon = playing ? DrawableRes.ic_pause : DrawableRes.ic_play;
        if (playPauseView != null) {
            playPauseView.setTag(playing ? "pause" : "play");
            playPauseView.setImageResource(icon);
        }
        if (playButton != null) {
            playButton.setTag(playing ? "play" : "pause");
            playButton.setImageResource(icon);
        }
    }

    /** Stops playback and music; the render thread frees the GL side on its next frame. */
    public void release() {
        pause();
        player.player.release();
        renderer.invalidate();
    }
}
