/*
 * Plays a video file into an external OES texture and draws the latest frame as a full-screen quad
 * into an output framebuffer, with the input buffer's texture bound beside it. onSizeChanged runs
 * init, which builds the vertex buffers and links the program. It also wraps a new texture in a
 * SurfaceTexture and Surface and starts a VideoDecoder that renders into that Surface. Once the
 * decoder reports prepared, each available frame raises pendingFrames, and drawFrame, holding the
 * same lock on this, latches frames until renderedFrames catches up. release tears all of this
 * down so the next onSizeChanged rebuilds it.
 */
package app.gl.effect;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;

import app.gl.DecoderConfig;
import app.RenderContext;
import app.gl.VideoDecoder;
import app.gl.shader.GlUtils;
import app.gl.texture.FrameBuffer;
import app.gl.util.GlUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class BaseVideoEffect implements VideoEffect {

    /**
     * Clip-space corners in triangle-strip order: bottom-left, bottom-right, top-left, top-right.
     */
    public static final float[] VERTEX_COORDS = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    /**
     * The same corners with v flipped, so bottom-left samples (0, 1) and top-left samples (0, 0).
     */
    public static final float[] TEXTURE_COORDS = {0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};


    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public String vertexShader;
    public String fragmentShader;
    public int programId;
    public int inputTextureLocation;
    public int positionLocation;
    public int texCoordLocation;
    public int mvpMatrixLocation;
    public int stMatrixLocation;
    public int videoTextureId;
    public boolean initialized;
    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;
    public FloatBuffer interleavedBuffer;

    public int sTextureLocation;
    public static int TEXTURE_TARGET = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    public MediaPlayer mediaPlayer;
    public boolean prepared = false;

    /**
     * Five floats per vertex (x, y, z, u, v), which makes the 20-byte stride drawFrame uses; u and
     * v start at float 3, and v rises from bottom to top.
     */
    public final float[] quadVertexData = new float[]{
            -1.0f, -1.0f, 0.0f, 0.f, 0.f,
            1.0f, -1.0f, 0.0f, 1.f, 0.f,
            -1.0f, 1.0f, 0.0f, 0.f, 1.f,
            1.0f, 1.0f, 0.0f, 1.f, 1.f,
    };
    public RectF displayRect = new RectF();
    public boolean blendDisabled = false;
    public float[] mvpMatrix = new float[16];
    /**
     * Identity after initBuffers, then the transform of the last frame latched by drawFrame.
     */
    public float[] stMatrix = new float[16];

    /**
     * Counts frames announced after prepared is set, while renderedFrames counts those latched.
     * Both change under the lock on this, and neither is reset by release or init.
     */
    public int pendingFrames = 0;
    public int renderedFrames = 0;
    public String videoPath;
    /**
     * Copied from passIndex on each drawFrame call, even before init, and used by onResume as the
     * MediaPlayer seek position.
     */
    public int currentPosition = 0;
    /**
     * Notified once with true on the first onPrepared, then cleared.
     */
    public VideoEffectCallback pendingCallback;
    public VideoDecoder videoDecoder;
    public VideoDecoder.DecoderController playbackController;
    public Rect viewRect = new Rect();
    public RectF outputRect = new RectF();

    public BaseVideoEffect(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }


    @Override
    public void doFilter(RenderContext renderContext, int passIndex, FrameBuffer inputBuffer, FrameBuffer outputBuffer) {
        Log.d("BaseVideoEffect", "doFilter: ");
        int[] framebuffers = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, framebuffers, 0);
        // drawFrame draws into whatever framebuffer is bound, so the output's framebuffer must be
        // bound first.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, outputBuffer.getFramebufferId());
        GlUtil.checkGlError("glBindFramebuffer");
        drawFrame(renderContext, passIndex, inputBuffer);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, outputBuffer.getFramebufferId());
        GlUtil.checkGlError("glBindFramebuffer");
    }

    @Override
    public void onPrepared(Handler animationHandler) {
        Log.d("BaseVideoEffect", "onPrepared: as s");
        // Repeat calls only forward message 1; the callback and the prepared flag change on the
        // first call alone. The decoder listener passes a null handler, so no message is sent on
        // that path.
        if (prepared) {
            if (animationHandler != null) {
                animationHandler.sendEmptyMessage(1);
            }
            return;
        }

        Log.d("BaseVideoEffect", "OnPreparedVideo: 2 ");
        if (animationHandler != null) {
            animationHandler.sendEmptyMessage(1);
        }
        if (pendingCallback != null) {
            pendingCallback.onPlayingChanged(true);
            pendingCallback = null;
        }
        // Set last, so frames that become available before this point are not counted.
        prepared = true;
    }

    @Override
    public void setLooping(boolean looping) {
    }

    @Override
    public void onSizeChanged(FrameBuffer mSourceBuffer, FrameBuffer mTargetBuffer) {
        Log.d("BaseVideoEffect", "onSizeChange: ");
        viewRect.set(0, 0, mSourceBuffer.getTextureWidth(), mSourceBuffer.getTextureHeight());
        outputRect.set(0, 0, mTargetBuffer.getWidth(), mTargetBuffer.getHeight());
        // displayRect follows the target size only while initialized is false, that is, before the
        // first init or after release.
        if (!initialized)
            setDisplayRect(0, 0, mTargetBuffer.getWidth(), mTargetBuffer.getHeight());
        // Builds GL resources on the first call and does nothing while initialized; the GL calls
        // need this thread's context to be current.
        init();
    }


    public void drawFrame(RenderContext renderContext, int passIndex, FrameBuffer inputBuffer) {
        currentPosition = passIndex;
        Log.d("BaseVideoEffect", "drawFrame: " + initialized);
        if (!initialized)
            return;
        synchronized (this) {
            // Latch every video frame that arrived since the last draw
            if (surfaceTexture != null && renderedFrames != pendingFrames) {
                // updateTexImage latches one queued frame per call, so the loop runs once per
                // counted frame. stMatrix then matches the latest image. A failed latch ends the
                // loop; the frames left are tried again on the next draw.
                while (renderedFrames != pendingFrames) {
                    try {
                        surfaceTexture.updateTexImage();
                        surfaceTexture.getTransformMatrix(stMatrix);
                        renderedFrames++;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        }
        GlUtils.checkGlError();
        // Rebuilds the program if it is no longer valid, for example after a context loss. The
        // old decoder, its surfaces and texture are released first.
        if (!GLES20.glIsProgram(programId)) {
            release();
            // init rebuilds only because release cleared initialized; otherwise it would return at
            // once with programId still invalid.
            init();
            GlUtil.checkGlError("initShader");
        }
        GLES20.glUseProgram(programId);
        // Runs after glUseProgram, so uniforms set in onDraw land in this program.
        applyUniforms(renderContext, passIndex, inputBuffer);

        // init set the blend function to GL_ONE, GL_ONE_MINUS_SRC_ALPHA, which composites the
        // shader output as premultiplied alpha.
        if (blendDisabled)
            GLES20.glDisable(GLES20.GL_BLEND);
        else
            GLES20.glEnable(GLES20.GL_BLEND);


        // Both attributes share the interleaved buffer; position(3) moves the start to the first
        // u, so x, y, z feed aPosition and u, v feed aTextureCoord.
        interleavedBuffer.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 20, interleavedBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);
        interleavedBuffer.position(3);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 20, interleavedBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // Bound through the external target on unit 0, so the shader's sTexture must be a
        // samplerExternalOES.
        GLES20.glBindTexture(TEXTURE_TARGET, videoTextureId);
        GlUtils.checkGlError("glBindTexture mVideoTextureID");
        GLES20.glUniform1i(sTextureLocation, 0);

        int glTextureId = inputBuffer.getTextureId();
        // With -1, unit 1 is left as it is and inputImageTexture keeps its previous value.
        if (glTextureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, glTextureId);
            GlUtils.checkGlError("glBindTexture glTextureId");
            GLES20.glUniform1i(inputTextureLocation, 1);
        }

        Matrix.setIdentityM(mvpMatrix, 0);

        GLES20.glUniformMatrix4fv(mvpMatrixLocation,
                1, false, mvpMatrix, 0);
        // Until a frame is counted, uSTMatrix keeps the program's current value, which is all
        // zeros in a newly linked program.
        if (pendingFrames != 0) {
            GLES20.glUniformMatrix4fv(stMatrixLocation,
                    1, false, stMatrix, 0);
        }

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindTexture(TEXTURE_TARGET, 0);

        // Blending is switched off after every draw, whatever blendDisabled says.
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    public void init() {
        // Repeated onSizeChanged calls therefore keep the existing program, texture and decoder.
        if (initialized)
            return;
        Log.d("BaseVideoEffect", "init: calledd");
        initBuffers();
        initShader();
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        initialized = true;
    }


    public void initShader() {
        programId = GlUtils.loadProgram(vertexShader, fragmentShader);
        // A zero id means linking failed, and each of the four lookups below also throws when its
        // location is missing. inputImageTexture and sTexture may be -1, which glUniform1i
        // ignores.
        if (programId == 0) {
            throw new RuntimeException("loadProgram fail");
        }

        GlUtils.checkGlError();
        positionLocation = GLES20.glGetAttribLocation(programId, "aPosition");
        GlUtils.checkGlError("glGetAttribLocation aPosition");
        if (positionLocation == -1) {
            throw new RuntimeException("Could not get attrib location for aPosition");
        }
        texCoordLocation = GLES20.glGetAttribLocation(programId, "aTextureCoord");
        GlUtils.checkGlError("glGetAttribLocation aTextureCoord");
        if (texCoordLocation == -1) {
            throw new RuntimeException("Could not get attrib location for aTextureCoord");
        }

        mvpMatrixLocation = GLES20.glGetUniformLocation(programId, "uMVPMatrix");
        GlUtils.checkGlError("glGetUniformLocation uMVPMatrix");
        if (mvpMatrixLocation == -1) {
            throw new RuntimeException("Could not get attrib location for uMVPMatrix");
        }

        stMatrixLocation = GLES20.glGetUniformLocation(programId, "uSTMatrix");
        GlUtils.checkGlError("glGetUniformLocation uSTMatrix");
        if (stMatrixLocation == -1) {
            throw new RuntimeException("Could not get attrib location for uSTMatrix");
        }

        inputTextureLocation = GLES20.glGetUniformLocation(programId, "inputImageTexture");
        sTextureLocation = GLES20.glGetUniformLocation(programId, "sTexture");


        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        videoTextureId = textures[0];
        GLES20.glBindTexture(TEXTURE_TARGET, videoTextureId);
        GlUtils.checkGlError("glBindTexture mVideoTextureID");
        Log.d("BaseVideoEffect", "initShader: " +videoTextureId);
        surfaceTexture = new SurfaceTexture(videoTextureId);
        surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                Log.d("BaseVideoEffect", "onFrameAvailable: "+surfaceTexture);
                // Counting goes through incrementFrameCount so it holds the same lock drawFrame
                // uses.
                if (prepared) {
                    incrementFrameCount(BaseVideoEffect.this);
                }
            }
        });

        Log.d("BaseVideoEffect", "VideoSurfaceView: create ");
        surface = new Surface(surfaceTexture);
        DecoderConfig decoderConfig = new DecoderConfig();
        try {
            // videoPath must be set before the first init, because new File(null) throws
            // NullPointerException, which the IOException handler does not catch.
            videoDecoder = new VideoDecoder(new File(videoPath), surface, decoderConfig);
            playbackController = new VideoDecoder.DecoderController(videoDecoder, new VideoDecoder.DecoderListener() {
                @Override
                public void onPrepared() {
                    BaseVideoEffect.this.onPrepared(null);
                }
            });
            playbackController.setLoop(false);
            playbackController.start();


        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs even when decoder setup threw an IOException.
        onInit();
    }

    /**
     * Runs at the end of initShader, once the program is built; overrides call it first.
     */
    public void onInit() {
    }

    public void initBuffers() {
        // Direct, native-order buffers, since GL reads client vertex arrays from native memory; 8
        // floats at 4 bytes each gives 32 bytes.
        vertexBuffer = ByteBuffer
                .allocateDirect(VERTEX_COORDS.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        vertexBuffer.put(VERTEX_COORDS).position(0);

        textureBuffer = ByteBuffer
                .allocateDirect(TEXTURE_COORDS.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        textureBuffer.put(TEXTURE_COORDS).position(0);


        interleavedBuffer = ByteBuffer.allocateDirect(quadVertexData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        interleavedBuffer.put(quadVertexData).position(0);
        Matrix.setIdentityM(stMatrix, 0);
    }


    // Counts a frame made available by the decoder; returns the count before the increment
    public static int incrementFrameCount(BaseVideoEffect videoEffect) {
        // This is the same monitor drawFrame holds for its latch loop, so the count cannot change
        // while that loop compares it; for example, 4 pending becomes 5 and 4 is returned.
        synchronized (videoEffect) {
            return videoEffect.pendingFrames++;
        }
    }

    public void applyUniforms(RenderContext renderContext, int passIndex, FrameBuffer inputBuffer) {
        // Subclasses hook in here or in onDraw, after glUseProgram and before the draw call.
        onDraw(renderContext, passIndex, inputBuffer);
    }

    public void onDraw(RenderContext renderContext, int count, FrameBuffer previousFrame) {
    }

    public void setDisplayRect(int left, int top, int right, int bottom) {
        displayRect.set(left, top, right, bottom);
    }

    @Override
    public void onPause() {
        Log.d("BaseVideoEffect", "onPause: ");
        // The MediaPlayer is touched only once prepared; the controller is paused whenever it
        // exists.
        if (mediaPlayer != null && prepared) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();

            }
        }

        if (playbackController != null) {
            playbackController.pause();
        }
    }

    @Override
    public void onResume() {
        Log.d("BaseVideoEffect", "onResume: ");
        if (mediaPlayer != null && prepared) {
            Log.d("BaseVideoEffect", "onResume: " + currentPosition);
            // Seeks to the last passIndex drawFrame recorded, before restarting playback.
            mediaPlayer.seekTo(currentPosition);
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();

            }
        }
        if (playbackController != null) {
            playbackController.resume();
        }
    }

    /**
     * Clearing initialized makes the next onSizeChanged run init again, which rebuilds buffers,
     * program, texture and decoder. The decoder, its Surface and SurfaceTexture, the video texture
     * and the program are released here.
     */
    @Override
    public void release() {
        Log.d("BaseVideoEffect", "release: MediaPlayer ");
        if (playbackController != null) {
            playbackController.release();
            // The decoder renders into surface until its thread ends, so that is awaited first.
            try {
                playbackController.thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        initialized = false;
        // glIsProgram guards the delete, so programId is zeroed only when it still named a live
        // program.
        if (GLES20.glIsProgram(programId)) {
            GLES20.glDeleteProgram(programId);
            programId = 0;
        }
        if (surfaceTexture != null) {
            // The Surface is released before its SurfaceTexture; videoTextureId keeps its old
            // number after the texture is deleted.
            surface.release();
            surfaceTexture.release();
            surfaceTexture = null;
            GLES20.glDeleteTextures(1, new int[]{videoTextureId}, 0);
        }
    }
}
