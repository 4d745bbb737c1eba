/*
 * Hosts the editing screen where a saved list of photos plays through a GL texture view with
 * filters, transitions, music, GIF stickers and text stickers, and is then handed to a preview
 * screen. onCreate binds the views, installs the listeners, and then runs setUpState. setUpState
 * copies the bundled GIF and music assets into the cache, reads the saved photo paths from shared
 * preferences, and wires the DemoPresenter to the bottom panel, which reports the user's choices
 * back through the MovieBottomView.Callback and EditorView methods. The sticker listener keeps one
 * selectedSticker and resets the previous one before switching. The ivPreview button's tag
 * switches between "preview", which stores the chosen settings and opens PreviewActivity, and
 * "text", which turns the open AddTextFragment into a text sticker.
 */
package com.example.birthday.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import app.video.editor.assets.AssetLoader;
import app.demo.ui.DemoPresenter;
import ui.dimen.Dimens;
import app.demo.ui.DrawableRes;
import app.demo.ui.EditorView;
import app.demo.ui.LayoutIds;
import app.ids.ViewIds;
import app.data.model.DataPassModel;
import app.storage.path.AudioPathResolver;
import app.storage.path.DocumentPathResolver;
import app.editor.state.EditorState;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.transition.Transition;
import com.example.audiotrimmer.RingdroidEditActivity;
import com.example.birthday.render.GLTextureView;
import com.example.birthday.video.kotlin.fragment.AddTextFragment;
import com.example.birthday.video.kotlin.ui.PreviewActivity;
import com.example.birthday.video.widget.FilterItem;
import com.example.birthday.video.widget.MovieBottomView;
import com.example.birthday.video.widget.MovieFilterView;
import com.example.birthday.video.widget.MovieTransferView;
import com.example.birthday.video.widget.TransferItem;
import com.example.stickerview.GifSticker;
import com.example.stickerview.Sticker;
import com.example.stickerview.StickerView;
import com.example.stickerview.TextSticker;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.target.CustomTarget;

/**
 * Serves as both the presenter's EditorView and the bottom panel's callback, so the presenter and
 * the panel both reach back into this activity through those interfaces.
 */
public class DemoActivity extends AppCompatActivity implements EditorView,
    MovieBottomView.Callback {
  static {
    // Runs once when the class loads, before any instance exists, so that AppCompat widgets can
    // inflate vector drawables from resources.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  /**
   * Trimmed audio path returned under request 10202; the "gallery" music option copies it into
   * selectedPath.
   */
  public String selectedAudioPath;
  public GLTextureView glTextureView;
  public MovieBottomView bottomView;
  public View movieAddView;
  public View movieAddFloatView;
  public MovieFilterView filterView;
  public MovieTransferView transferView;
  public StickerView stickerView;
  /**
   * Absolute cache paths of the GIF files copied from the "gif" asset folder, handed to the bottom
   * panel as its sticker list.
   */
  public ArrayList<String> gifPaths;
  public DemoPresenter presenter = new DemoPresenter();
  public Context context;
  /**
   * Set in onPause only when playback was running, so that onResume knows to consider resuming;
   * onResume clears it again.
   */
  public boolean wasPlayingOnPause = false;
  /**
   * Copied into presenter.autoPlay in setUpState; while it is true, onResume never calls play
   * itself.
   */
  public boolean autoPlayEnabled = true;
  public List<TransferItem> transferItems;
  /**
   * Cache paths of the bundled music; the first entry becomes the startup track and is also used
   * by the "default" option.
   */
  public ArrayList<String> musicPaths;
  public ConstraintLayout stickerContainer;
  public List<FilterItem> filterItems;
  public TransferItem selectedTransferItem;
  public FilterItem selectedFilterItem;
  /**
   * Photo paths parsed from the JSON list stored under "data" in the "Gallery" preferences; null
   * when nothing usable is stored.
   */
  public ArrayList<String> savedPaths;
  /**
   * Non-null only while an AddTextFragment is attached; onBackPressed and the "text" branch of the
   * ivPreview listener both detach it and null it.
   */
  public AddTextFragment textFragment;
  /**
   * The "Gallery" preferences; setUpState reads the saved paths from them, and opening the preview
   * writes the "PassObject" JSON into them.
   */
  public SharedPreferences preferences;

  /**
   * Shows a toast and returns true while the photo-adding view is visible; setUpState hides that
   * view, so this stays false unless the view is shown again later.
   */
  public final boolean isSelectingPhotos() {
    if (movieAddView.getVisibility() == View.VISIBLE) {
      Toast.makeText(DemoActivity.this, "please select photos", Toast.LENGTH_LONG).show();
      return true;
    }
    return false;
  }

  /**
   * Closing an open text fragment takes priority over leaving the screen. ivPreview goes back to
   * its "preview" tag, padding and icon, the fragment is removed, the keyboard is hidden and the
   * bottom tabs are reset; the default back behaviour runs only when no text fragment is open.
   */
  @Override public void onBackPressed() {
    if (textFragment != null) {
      findViewById(ViewIds.ivPreview).setTag("preview");

      int padding = (int) getResources().getDimension(Dimens._6sdp);
      ((ImageView) findViewById(ViewIds.ivPreview)).setPadding(padding, padding, padding, padding);
      ((ImageView) findViewById(ViewIds.ivPreview)).setImageResource(DrawableRes.ic_vi_preview);

      FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
      fragmentTransaction.remove(textFragment);
      fragmentTransaction.commit();
      // Clearing the field is what lets the next back press fall through to super.onBackPressed.
      textFragment = null;
      bottomView.setFragment(null);

      hideKeyboard(DemoActivity.this);
      bottomView.resetTabsToSticker();
    } else {
      super.onBackPressed();
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // Initialised before super.onCreate and before any layout is inflated.
    AssetLoader.getInstance().init(getResources());
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.activity_demo);
    context = this;

    // Order matters: setUpListeners uses the playPauseView and stickerView that bindViews finds,
    // and setUpState hands playPauseView to the presenter.
    bindViews();
    setUpListeners();
    setUpState();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (stickerView != null) {
      stickerView.releaseStickers();
    }
    // The presenter is released after the stickers, on every destroy.
    presenter.release();
  }

  @Override public void onPause() {
    super.onPause();
    // The GL view is paused together with the activity; playback is paused only if it was running,
    // and that fact is kept in wasPlayingOnPause.
    glTextureView.onPause();
    if (presenter.isPlaying()) {
      wasPlayingOnPause = true;
      presenter.pause();
    }
  }

  @Override public void onResume() {
    super.onResume();
    glTextureView.onResume();
    // Resuming is considered when the panel is in effect mode or playback was running at pause,
    // and the flag is cleared in both cases. play is called only when autoPlayEnabled is false, so
    // with its initial value of true nothing starts here.
    if (bottomView.isEffectMode() || wasPlayingOnPause) {
      wasPlayingOnPause = false;
      if (!autoPlayEnabled) presenter.play();
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Clearing the bundle after super has filled it keeps no view or fragment state, so a
    // recreated activity starts from onCreate's own setup.
    outState.clear();
  }

  /**
   * Must run first after setContentView, because every later setup step reads these fields;
   * playPauseView is declared further down the class.
   */
  public final void bindViews() {
    glTextureView = findViewById(ViewIds.gl_texture);
    bottomView = findViewById(ViewIds.movie_bottom_layout);
    movieAddView = findViewById(ViewIds.movie_add);
    movieAddFloatView = findViewById(ViewIds.movie_add_float);
    stickerView = findViewById(ViewIds.stickerView);
    stickerContainer = findViewById(ViewIds.stickerContainer);
    playPauseView = findViewById(ViewIds.playPause);
  }

  /**
   * Returns the absolute cache paths of the files in the asset folder dirName and copies them only
   * when needed. If the cached file count differs from the asset count, every asset is copied
   * again, overwriting; otherwise the existing cache files are listed. With 5 assets and 3 cached
   * files all 5 are rewritten, and with 5 and 5 nothing is copied. A file that fails to copy is
   * logged and left out, so the result can be shorter than the asset list.
   */
  public final ArrayList<String> copyAssetsToCache(String dirName) throws Exception {
    ArrayList<String> paths = new ArrayList<>();
    File folder = new File(getCacheDir() + "/" + dirName);
    if (!folder.exists() || !folder.isDirectory()) folder.mkdirs();
    AssetManager assetManager = getAssets();
    String[] files = assetManager.list(dirName);
    if (folder.listFiles().length != files.length) {
      for (int i = 0; i < files.length; i++) {
        String filename = files[i];
        try {
          InputStream in = assetManager.open(dirName + "/" + filename);
          writeStreamToCache(paths, dirName, filename, in);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } else {
      // In this branch the order follows the directory listing; in the copy branch it follows the
      // asset listing.
      for (int i = 0; i < folder.listFiles().length; i++) {
        paths.add(folder.listFiles()[i].getAbsolutePath());
      }
    }
    return paths;
  }

  /**
   * Copies in to cacheDir/dirName/filename through a 2048-byte buffer. The path is added to paths
   * only after the whole copy has succeeded; an IOException propagates before that point and
   * leaves paths unchanged.
   */
  public void writeStreamToCache(ArrayList<String> paths, String dirName, String filename,
      InputStream in) throws IOException {
    byte[] buffer = new byte[2048];
    String outputFileName = getCacheDir() + "/" + dirName + "/" + filename;
    FileOutputStream stream = new FileOutputStream(outputFileName);
    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(stream, buffer.length);
    int length;
    //read the content of the input stream to buffer
    while ((length = in.read(buffer, 0, buffer.length)) != -1) {
      //write it to the cache file
      bufferedOutputStream.write(buffer, 0, length);
    }
    // Flushing before close pushes the last partial buffer out to the file stream.
    bufferedOutputStream.flush();
    bufferedOutputStream.close();
    in.close();
    stream.close();
    paths.add(outputFileName);
  }

  public void hideKeyboard(Activity activity) {
    // Hide the keyboard from the screen
    InputMethodManager imm =
        (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
    //Find the currently focused view, so we can grab the correct window token from it.
    View view = activity.getCurrentFocus();
    //If no view currently has focus, create a new one, just so we can grab a window token from it
    if (view == null) {
      view = new View(activity);
    }
    // With no flags, the keyboard is hidden however it was opened.
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  /**
   * Loads the stored data and connects the presenter, the bottom panel and the play button.
   * Reading preferences and copying assets share one try block: a failure in any of them logs,
   * calls finish(), and the rest of this method still runs, because finish only schedules the
   * close.
   */
  public final void setUpState() {
    preferences = context.getSharedPreferences("Gallery", MODE_PRIVATE);
    try {
      String value = preferences.getString("data", "");
      Type listType = new TypeToken<List<String>>() {
      }.getType();
      // The stored value is a JSON array of path strings; savedPaths stays null when nothing
      // usable is stored, and the load below is then skipped.
      savedPaths = new Gson().fromJson(value, listType);
      gifPaths = copyAssetsToCache("gif");
      musicPaths = copyAssetsToCache("music");
    } catch (Exception e) {
      e.printStackTrace();
      finish();
    }
    // The presenter is attached only after the asset lists are ready, and presenter.autoPlay takes
    // the activity's flag.
    presenter.attachView(this);
    presenter.setBottomView(bottomView);
    bottomView.setCallback(this);
    presenter.setPlayPauseView(playPauseView);
    presenter.autoPlay = autoPlayEnabled;

    if (savedPaths != null) {
      bottomView.resetTransferTab();
      presenter.loadSavedPaths(savedPaths, true);
    }

    // The first cached music file becomes the startup track, and selectedPath records it so that
    // the preview receives the same path.
    if (musicPaths != null && musicPaths.size() > 0) {
      selectedPath = musicPaths.get(0);
      if (selectedPath != null && selectedPath != "") presenter.selectAudio(selectedPath);
    }

    movieAddView.setVisibility(View.GONE);
    // transferItems and filterItems are assigned only through setTransferItems and setFilterItems;
    // the panel receives whatever they hold at this point, null included.
    bottomView.setItemList(transferItems);
    bottomView.setTransferCallback(presenter);
    bottomView.setItemFilterList(filterItems);
    bottomView.setFilterCallback(presenter);
    bottomView.setDemoPresenter(presenter);
    bottomView.setStickerList(gifPaths);
    // With two or more transitions, the one at index 1 is the default choice; with fewer,
    // selectedTransferItem stays null until onTransferSelected sets it.
    if (transferItems != null && transferItems.size() >= 2) {
      selectedTransferItem = transferItems.get(1);
    }
    ((ImageView) findViewById(ViewIds.ivPreview)).setColorFilter(Color.parseColor("#000000"));
  }

  /**
   * Bound in bindViews; its tag, "play" or "pause", records the current toggle state.
   */
  public ImageView playPauseView;

  /**
   * Registers the play/pause toggle, the sticker operation listener, the ivPreview action and the
   * back button; bindViews must have run first.
   */
  public final void setUpListeners() {
    playPauseView.setTag("play");
    playPauseView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Log.d("DemoActivity", "onClick: " + v.getTag());

        // The tag, not the presenter, decides the action. "pause" means playback is running, so a
        // click pauses and switches the tag to "play"; any other tag starts playback.
        if (v.getTag().equals("pause")) {
          playPauseView.setTag("play");
          playPauseView.setImageResource(DrawableRes.ic_play);
          presenter.pause();
        } else {
          playPauseView.setImageResource(DrawableRes.ic_pause);
          playPauseView.setTag("pause");
          presenter.play();
        }
      }
    });
    // Every sticker event below follows one pattern: the previously selected sticker gets
    // setTouch(true) and a redraw, and the new one becomes selectedSticker. Whenever the selection
    // moves away, stickerContainer, which holds the GIF overlay built by addGifStickerToContainer,
    // is emptied.
    stickerView.setMStickerOperation(new StickerView.OperationListener() {
      @Override public void onStickerAdded(Sticker sticker) {
        if (selectedSticker != null) {
          selectedSticker.setTouch(true);
          stickerView.invalidate();
        }
        selectedSticker = sticker;
        // Only a GIF sticker is given setTouch(true) right after it is added.
        if (selectedSticker instanceof GifSticker) {
          sticker.setTouch(true);
          stickerView.invalidate();
        }
      }

      // Only text stickers open the picker, which starts at the sticker's current colour with a
      // flower wheel of density 12. The colour is applied only on "ok"; live selection and cancel
      // change nothing.
      @Override public void onStickerColorPressed(Sticker sticker) {
        selectedSticker = sticker;
        if (sticker instanceof TextSticker) {
          ColorPickerDialogBuilder builder =
              ColorPickerDialogBuilder.with(context);
          builder.setTitle("Choose color");
          builder.initialColor(((TextSticker) sticker).getColor());
          builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
          builder.density(12);
          builder.setOnColorSelectedListener(new OnColorSelectedListener() {
            @Override public void onColorSelected(int i) {
            }
          });
          builder.setPositiveButton("ok", new ColorPickerClickListener() {
            @Override public void onClick(DialogInterface dialogInterface, int i, Integer[] integers) {
              // i is the chosen colour, applied to the sticker captured by this callback.
              sticker.setColor(i);
              stickerView.invalidate();
            }
          });
          builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialogInterface, int i) {
            }
          });
          builder.build().show();
        }
      }

      // The deleted sticker becomes selectedSticker; a non-text sticker is also given
      // setTouch(true).
      @Override public void onStickerDeleted(Sticker sticker) {
        if (selectedSticker != null) {
          selectedSticker.setTouch(true);
          stickerView.invalidate();
        }
        selectedSticker = sticker;
        stickerContainer.removeAllViews();
        if (!(selectedSticker instanceof TextSticker)) {
          selectedSticker.setTouch(true);
          stickerView.invalidate();
        }
      }

      @Override public void onStickerTouchedOutside(Sticker sticker) {
        if (selectedSticker != null) {
          selectedSticker.setTouch(true);
          stickerView.invalidate();
        }
        stickerContainer.removeAllViews();
      }

      // A null sticker clears the selection. A GIF sticker is set to setTouch(false) and covered
      // by an ImageView copy through addGifStickerToContainer.
      @Override public void onStickerSelectionChanged(Sticker sticker) {
        selectedSticker = sticker;
        if (sticker != null) {
          sticker.setTouch(false);
          if (!(selectedSticker instanceof TextSticker) && selectedSticker instanceof GifSticker) {
            sticker.setTouch(false);
            stickerView.invalidate();
            addGifStickerToContainer(((GifSticker) selectedSticker));
          }
        }
      }

      // A text sticker gets its text restored from getMOldText and resized; any other sticker is
      // given setTouch(true). The GIF overlay container is emptied in both cases.
      @Override public void onStickerTouchedInside(Sticker sticker) {
        if (selectedSticker != null) {
          selectedSticker.setTouch(true);
          stickerView.invalidate();
        }
        selectedSticker = sticker;
        if (selectedSticker instanceof TextSticker) {
          stickerContainer.removeAllViews();
          TextSticker s = (TextSticker) selectedSticker;
          s.setText(selectedSticker.getMOldText());
          s.resizeText();
          stickerView.invalidate();
        } else {
          stickerContainer.removeAllViews();
          sticker.setTouch(true);
          stickerView.invalidate();
        }
      }

      // Handled like a touch inside, except that the selection is cleared at the end, so the next
      // event has no previous sticker to reset.
      @Override public void onStickerRotateOrZoomPressed(Sticker sticker) {
        if (selectedSticker != null) {
          selectedSticker.setTouch(true);
          stickerView.invalidate();
        }
        selectedSticker = sticker;
        stickerContainer.removeAllViews();
        if (selectedSticker instanceof TextSticker) {
          TextSticker s = (TextSticker) selectedSticker;
          s.setText(selectedSticker.getMOldText());
          s.resizeText();
          stickerView.invalidate();
        } else {
          sticker.setTouch(true);
          stickerView.invalidate();
        }
        selectedSticker = null;
      }

      // Opens AddTextFragment prefilled with the text sticker's text and typeface, switches
      // ivPreview to the "text" tag with the check icon, and registers the fragment with the
      // bottom panel. The launching intent must carry extras, because "path" is read from them.
      @Override public void onStickerEditPressed(Sticker sticker) {
        selectedSticker = sticker;
        if (sticker instanceof TextSticker) {
          findViewById(ViewIds.ivPreview).setTag("text");
          int padding = (int) getResources().getDimension(Dimens._7sdp);
          ((ImageView) findViewById(ViewIds.ivPreview)).setPadding(padding, padding, padding,
              padding);
          ((ImageView) findViewById(ViewIds.ivPreview)).setImageResource(DrawableRes.ic_check_new);
          textFragment =
              AddTextFragment.Companion.newInstance(((TextSticker) sticker).getText(),
                  ((TextSticker) sticker).getTypeface(), getIntent().getExtras().getString("path"));
          FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
          fragmentTransaction.add(ViewIds.frmTextFragment, textFragment);
          fragmentTransaction.commit();
          bottomView.setFragment(textFragment);
        }
      }
    });
    // The tag selects one of two modes: "preview" opens the preview screen, and any other tag
    // commits the text being edited.
    findViewById(ViewIds.ivPreview).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (v.getTag().equals("preview")) {
          // The current stickers go to EditorState, and the DataPassModel (filter, transition,
          // photo paths, filter index, sticker view size and audio path) is stored as JSON under
          // "PassObject" before PreviewActivity starts. indexOf yields -1 when selectedFilterItem
          // is not in the list.
          EditorState.INSTANCE.setStickers(stickerView.getStickerList());
          Intent intent = new Intent(DemoActivity.this, PreviewActivity.class);
          DataPassModel dataPassModel =
              new DataPassModel(selectedFilterItem, selectedTransferItem, savedPaths,
                  filterItems.indexOf(selectedFilterItem), stickerView.getWidth(), stickerView.getHeight(),
                  selectedPath);
          preferences.edit().putString("PassObject", new Gson().toJson(dataPassModel)).apply();
          startActivity(intent);
        } else {
          EditorState editorState = EditorState.INSTANCE;
          // A missing or empty title keeps the fragment open and stops here.
          if (editorState.getTitle() == null || editorState.getTitle().equals("")) {
            Toast.makeText(context, "Please Enter Text", Toast.LENGTH_SHORT).show();
            return;
          }

          // Closes the text fragment with the same steps onBackPressed uses, then tells the panel
          // that the text was saved.
          findViewById(ViewIds.ivPreview).setTag("preview");
          int padding = (int) getResources().getDimension(Dimens._6sdp);
          ((ImageView) findViewById(ViewIds.ivPreview)).setPadding(padding, padding, padding,
              padding);
          ((ImageView) findViewById(ViewIds.ivPreview)).setImageResource(DrawableRes.ic_vi_preview);

          FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
          fragmentTransaction.remove(textFragment);
          fragmentTransaction.commit();
          textFragment = null;
          bottomView.setFragment(null);

          hideKeyboard(DemoActivity.this);
          bottomView.onTextSaved();

          // An existing text sticker is edited in place only while EditorState is enabled and the
          // selection is a text sticker; otherwise a new sticker is built, coloured white and
          // added.
          TextSticker newSticker;
          if (editorState.isEnabled() && selectedSticker instanceof TextSticker) {
            newSticker = (TextSticker) selectedSticker;
          } else {
            newSticker = new TextSticker(context);
          }
          if (newSticker == null) {
            return;
          }
          newSticker.setText(editorState.getTitle());
          newSticker.setMOldText(editorState.getTitle());
          if (!editorState.isEnabled()) {
            newSticker.setTextColor(Color.WHITE);
          }
          newSticker.resizeText();
          // A caption containing "fonts_neon" is loaded as an asset path and any other caption as
          // a file path; the caption string is also stored through the String overload of
          // setTypeface.
          if (editorState.getCaption().contains("fonts_neon")) {
            newSticker.setTypeface(Typeface.createFromAsset(getAssets(), editorState.getCaption()));
          } else {
            newSticker.setTypeface(Typeface.createFromFile(editorState.getCaption()));
          }
          newSticker.setTypeface(editorState.getCaption());
          // A new sticker must be added to the view; an edited one is already there, so a redraw
          // is enough.
          if (!editorState.isEnabled()) {
            stickerView.addTextSticker(newSticker);
          } else {
            stickerView.invalidate();
          }
          if (selectedSticker != null) {
            selectedSticker.setTouch(true);
            stickerView.invalidate();
          }
          selectedSticker = newSticker;
          // Resetting the flag means the next commit builds a new sticker unless the flag is set
          // again.
          if (editorState.isEnabled()) {
            editorState.setEnabled(false);
          }
          // Playback starts, then is paused again 100 ms later on the main looper.
          presenter.play();
          new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override public void run() {
              presenter.pause();
            }
          }, 100);
        }
      }
    });
    findViewById(ViewIds.ivBack).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onBackPressed();
      }
    });
  }

  @Override public void onStart() {
    super.onStart();
    // Each sticker with a pending newMatrix has changeMatrix(false) applied and the pending matrix
    // cleared, then the view is redrawn once.
    ArrayList<Sticker> stickers = stickerView.getStickerList();
    if (stickers != null) {
      for (int i = 0; i < stickers.size(); i++) {
        Sticker sticker = stickers.get(i);
        if (sticker.getNewMatrix() != null) {
          sticker.changeMatrix(false);
          sticker.setNewMatrix(null);
        }
      }
      stickerView.invalidate();
    }
  }

  public final void openAudioPicker() {
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_GET_CONTENT);
    intent.setType("audio/mpeg");
    // Request code 234 sends the chosen file to the first branch of onActivityResult; only
    // audio/mpeg files are offered.
    startActivityForResult(Intent.createChooser(intent, "Select Audio"), 234);
  }

  /**
   * The audio path in use; it is passed to PreviewActivity in the DataPassModel and set to an
   * empty string when music is turned off.
   */
  public String selectedPath;

  /**
   * Handles four panel commands: "add" opens the picker, "gallery" applies the trimmed file in
   * selectedAudioPath, "default" applies the first bundled track, and "none" clears the audio. Any
   * other value changes nothing. Nothing happens while the photo-adding view is visible or below
   * API 18.
   */
  @Override public void onMusicSelected(String path) {
    if (isSelectingPhotos()) return;
    if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)) {
      Toast.makeText(context, "This feature not supported in your device.", Toast.LENGTH_LONG)
          .show();
      return;
    }
    if (path.equals("add")) {
      openAudioPicker();
    } else if (path.equals("gallery")) {
      selectedPath = selectedAudioPath;
      if (selectedPath != null && selectedPath != "") presenter.selectAudio(selectedPath);
    } else if (path.equals("default")) {
      if (musicPaths != null && musicPaths.size() >= 1) {
        selectedPath = musicPaths.get(0);
        if (selectedPath != null && selectedPath != "") presenter.selectAudio(selectedPath);
      } else {
        // With no bundled music, the path is cleared but the presenter keeps its current audio.
        selectedPath = "";
      }
    } else if (path.equals("none")) {
      selectedPath = "";
      presenter.selectAudio(selectedPath);
    }
  }

  @Override public Activity getActivity() {
    return this;
  }

  @Override public GLTextureView getRenderView() {
    return glTextureView;
  }

  /**
   * Goes through the back path, so an open text fragment is closed first instead of leaving the
   * screen.
   */
  @Override public void onGalleryRequested() {
    onBackPressed();
  }

  @Override public void onFilterSelected(FilterItem filterItem) {
    // Only records the choice, which reaches the preview through the DataPassModel.
    selectedFilterItem = filterItem;
    Log.d("DemoActivity", "onFilterClick: " + selectedFilterItem.isDownloaded);
  }

  @Override public void onTransferSelected(TransferItem item) {
    this.selectedTransferItem = item;
  }

  /**
   * Adds a GIF sticker using its first frame as the bitmap. On the first use of a file, a
   * directory named after it is created under cache/stickers, Glide decodes the GIF, and a
   * background task writes every frame as a PNG named after its index and delay, such as
   * img_0_delay_100.png. Later uses skip decoding and take a file from that directory.
   */
  @Override public void onStickerSelected(String path) {
    stickerView.setVisibility(View.VISIBLE);
    File file = new File(path);
    String cachePath = getCacheDir() + "/stickers/" + file.getName();
    if (!new File(cachePath).exists()) {
      ProgressDialog progressDialog = new ProgressDialog(context);
      progressDialog.setMessage("Please wait...");
      progressDialog.setCancelable(false);
      progressDialog.show();

      // The directory is created before decoding, so it exists even if extraction then fails; a
      // later call takes the cached branch and, if the directory is empty, adds nothing.
      new File(cachePath).mkdirs();
      RequestBuilder<GifDrawable> request = Glide.with(context).asGif();
      request.load(path);
      request.into(new CustomTarget<GifDrawable>() {
        @Override public void onResourceReady(GifDrawable gifDrawable,
            Transition<? super GifDrawable> transition) {
          try {
            // Reach the GIF decoder through the drawable's frame loader to save every frame
            Drawable.ConstantState state = gifDrawable.getConstantState();
            Class<?> stateClass = state.getClass();
            // The names "frameLoader" and "gifDecoder" must match private fields inside Glide's
            // GIF drawable state. If either lookup fails, the exception is caught below, a stack
            // trace is logged, the progress dialog is dismissed, and no sticker is added.
            Field frameLoaderField = stateClass.getDeclaredField("frameLoader");
            frameLoaderField.setAccessible(true);
            Object frameLoader = frameLoaderField.get(state);
            Class<?> clazz = frameLoader.getClass();
            Field gifDecoderField = clazz.getDeclaredField("gifDecoder");
            gifDecoderField.setAccessible(true);
            ArrayList<String> framesPath = new ArrayList<>();
            // A single-element array so that the anonymous task can add to it; it ends up holding
            // the sum of the frame delays.
            int[] delays = new int[1];
            GifDecoder gifDecoder = (GifDecoder) gifDecoderField.get(frameLoader);
            new AsyncTask<Void, Void, Void>() {
              @SuppressLint("StaticFieldLeak") @Override
              public Void doInBackground(Void... voids) {
                // advance moves the decoder to the next frame before it is read, so file i holds
                // frame i. A frame that fails to write is logged and skipped, leaving a gap in the
                // file names.
                for (int i = 0; i < gifDecoder.getFrameCount(); i++) {
                  try {
                    gifDecoder.advance();
                    delays[0] += gifDecoder.getNextDelay();
                    String tmpPath =
                        cachePath + "/img_" + i + "_delay_" + gifDecoder.getNextDelay() + ".png";
                    File file = new File(tmpPath);
                    if (!file.getParentFile().exists())
                      file.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(file);
                    gifDecoder.getNextFrame().compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                    framesPath.add(file.getAbsolutePath());
                  } catch (IOException e) {
                    e.printStackTrace();
                  }
                }
                return null;
              }

              // Runs on the main thread after all the frames are written; the dialog is dismissed
              // whether or not a sticker was added.
              @Override public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (framesPath.size() > 0) {
                  Bitmap firstBitMap = BitmapFactory.decodeFile(framesPath.get(0));
                  if (firstBitMap != null) {
                    stickerView.addGifSticker(firstBitMap, path);
                  }
                }
                progressDialog.dismiss();
              }
            }.execute();
          } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
          }
        }

        @Override public void onLoadCleared(Drawable placeholder) {
        }
      });
    } else {
      // The first name in the directory listing becomes the sticker's bitmap.
      String[] allStickers = new File(cachePath).list();
      if (allStickers.length > 0) {
        String tmpPath = cachePath + "/" + allStickers[0];
        Bitmap firstBitMap = BitmapFactory.decodeFile(tmpPath);
        if (firstBitMap != null) {
          stickerView.addGifSticker(firstBitMap, path);
        }
      }
    }
  }

  @Override public void onFilterPanelOpened() {
  }

  @Override public void onTransferPanelOpened() {
  }

  @Override public void onStickerPanelOpened() {
    stickerView.setVisibility(View.VISIBLE);
  }

  /**
   * Opens an empty AddTextFragment for a new text sticker and switches ivPreview to "text", just
   * as onStickerEditPressed does.
   */
  @Override public void onTextPanelOpened() {
    stickerView.setVisibility(View.VISIBLE);
    findViewById(ViewIds.ivPreview).setTag("text");
    int padding = (int) getResources().getDimension(Dimens._7sdp);
    ((ImageView) findViewById(ViewIds.ivPreview)).setPadding(padding, padding, padding, padding);
    ((ImageView) findViewById(ViewIds.ivPreview)).setImageResource(DrawableRes.ic_check_new);
    textFragment = AddTextFragment.Companion.newInstance(null, null,
        getIntent().getExtras().getString("path"));
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.add(ViewIds.frmTextFragment, textFragment);
    fragmentTransaction.commit();
    bottomView.setFragment(textFragment);
  }

  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    // Only ACTION_DOWN is checked; returning true consumes the touch, so no child view receives
    // it.
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      // A touch above an open panel closes it
      if (filterView != null && filterView.getVisibility() == View.VISIBLE
          && !isTouchOutside(filterView, ev)) {
        filterView.hide();
        bottomView.setVisibility(View.VISIBLE);
        return true;
      }
      if (transferView != null && transferView.getVisibility() == View.VISIBLE
          && !isTouchOutside(transferView, ev)) {
        transferView.hide();
        bottomView.setVisibility(View.VISIBLE);
        return true;
      }
    }
    return super.dispatchTouchEvent(ev);
  }

  /**
   * Returns true when the touch's raw y lies below the top edge that getLocationInWindow reports
   * for view; x is ignored. With the top at 1200, a touch at 1300 gives true and one at 1100 gives
   * false.
   */
  public final boolean isTouchOutside(View view, MotionEvent event) {
    int[] location = new int[2];
    view.getLocationInWindow(location);
    float y = event.getRawY();
    return y > location[1];
  }

  /**
   * Set through the EditorView interface; setUpState passes whatever it holds to the bottom panel.
   */
  @Override public void setFilterItems(List<FilterItem> filterItems) {
    this.filterItems = filterItems;
  }

  /**
   * Set through the EditorView interface; setUpState passes it to the panel and takes index 1 as
   * the default transition.
   */
  @Override public void setTransferItems(List<TransferItem> items) {
    this.transferItems = items;
  }

  /**
   * Two chained results. Code 234 carries the picked audio Uri, which is resolved to a file path
   * (DocumentPathResolver first, AudioPathResolver if that throws) and sent to
   * RingdroidEditActivity under FILE_PATH with code 10202. Code 10202 returns the trimmed file
   * under PATH, which is stored before the panel's gallery music entry is selected; results that
   * are not OK are ignored.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK && requestCode == 234) {
      Uri fileUri = data.getData();
      String filePath = null;
      try {
        filePath = DocumentPathResolver.instance.resolvePath(context, fileUri);
      } catch (Exception e) {
        Log.d("DemoActivity", "onActivityResult: ");
        e.printStackTrace();
        try {
          Log.d("DemoActivity", "onActivityResult: ");
          filePath = AudioPathResolver.instance.getAudioPath(context, fileUri);
          Log.d("DemoActivity", "onActivityResult: " + filePath);
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
      // When neither resolver yields a path, the flow ends without opening the trimmer.
      if (filePath != null && filePath != "") {
        Intent intent = new Intent(this, RingdroidEditActivity.class);
        intent.putExtra("FILE_PATH", filePath);
        startActivityForResult(intent, 10202);
      }
    } else if (resultCode == RESULT_OK && requestCode == 10202) {
      selectedAudioPath = data.getStringExtra("PATH");
      if (bottomView.getTextView() != null) {
        bottomView.getTextView().setVisibility(View.VISIBLE);
      }
      bottomView.selectGalleryMusic();
    }
  }

  /**
   * Places a plain ImageView over the GIF sticker with the same position, rotation and size, and
   * loads the GIF into it with Glide. The angle comes from atan2 of MSKEW_X and MSCALE_X, and the
   * scale from MSCALE_X and MSKEW_Y. A 100x100 sticker rotated 30 degrees at scale 2 has MSCALE_X
   * of about 1.732 and MSKEW_X of -1, which gives an angle of -30, a rotation of 30 and a scale of
   * 2, so the view ends up 200x200.
   */
  public final void addGifStickerToContainer(GifSticker sticker) {
    ImageView imageView = new ImageView(this.context);
    float[] f = new float[9];
    sticker.getMatrix().getValues(f);
    ConstraintLayout.LayoutParams invisParams =
        new ConstraintLayout.LayoutParams((int) (sticker.getWidth() * f[Matrix.MSCALE_X]),
            (int) (sticker.getHeight() * f[Matrix.MSCALE_Y]));

    float angle = (float) Math.round(
        Math.atan2(f[Matrix.MSKEW_X], f[Matrix.MSCALE_X]) * (180 / Math.PI));
    float scale = (float) Math.sqrt((f[Matrix.MSCALE_X] * f[Matrix.MSCALE_X]) + (f[Matrix.MSKEW_Y] * f[Matrix.MSKEW_Y]));
    // Pivoting at the top-left corner makes the rotation turn around the point that the matrix
    // translation places.
    imageView.setPivotX(0f);
    imageView.setPivotY(0f);
    imageView.setRotation(-angle);
    imageView.setX(f[Matrix.MTRANS_X]);
    imageView.setY(f[Matrix.MTRANS_Y]);
    // The first layout params multiply only by MSCALE_X and MSCALE_Y, which shrink under rotation;
    // they are replaced right after with the true scale.
    stickerContainer.addView(imageView, invisParams);
    imageView.setLayoutParams(new ConstraintLayout.LayoutParams((int) (sticker.getWidth() * scale),
            (int) (sticker.getHeight() * scale)));
    imageView.requestLayout();
    Glide.with(context).load(sticker.getMPath()).into(imageView);
    sticker.setTouch(false);
    stickerView.invalidate();
  }

  /**
   * The sticker that the listener callbacks treat as current; null until the first sticker event
   * and again after a rotate or zoom press.
   */
  public Sticker selectedSticker;
}
