/*
 * Builds a GLSL effect that composites a video frame over a background image, passes both shader
 * sources to BaseVideoEffect and otherwise delegates to it. The path constructor also stores a
 * video path and a VideoEffectCallback in inherited fields before any init or draw call. onDraw
 * runs the base drawing, then logs a value derived from the previous frame's aspect ratio and
 * speed. isEnabled reports the inherited prepared flag.
 */
package app.gl.effect;

import android.util.Log;

import app.RenderContext;
import app.gl.texture.FrameBuffer;

public class ChromaKeyFilter extends BaseVideoEffect {

    /**
     * In this class only the debug log in onDraw reads this, as a multiplier of the previous
     * frame's aspect ratio.
     */
    public int speed = 3;

    /**
     * The fragment shader reads the video from the left half of the external texture (x divided by
     * 2) with y flipped, and uses the squared length of its RGB as its distance from black.
     * smoothstep between 0.05 and 0.15 gives the foreground weight. A 0.1 gray pixel (squared
     * length 0.03) shows only background, while a 0.2 gray pixel (0.12) gets t = 0.7 and weight
     * 0.784, so it keeps 21.6 percent background.
     */
    public ChromaKeyFilter() {
        // keys out near-black pixels of the video frame and shows the background image there
        super(
                "uniform mat4 uMVPMatrix;\n" +
                        "uniform mat4 uSTMatrix;\n" +
                        "attribute vec4 aPosition;\n" +
                        "attribute vec4 aTextureCoord;\n" +
                        "varying vec2 vTextureCoord;\n" +
                        "void main() {\n" +
                        "  gl_Position = uMVPMatrix * aPosition;\n" +
                        "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
                        "}\n",
                "#extension GL_OES_EGL_image_external : require\n" +
                        "#define threshold 0.1\n" +
                        "#define padding 0.05\n" +
                        "precision mediump float;\n" +
                        "varying vec2 vTextureCoord;\n" +
                        "uniform samplerExternalOES sTexture;\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "const float squared_threshold = (0.1 * 0.1);\n" +
                        "void main() {\n" +
                        "     vec3 bg = texture2D(inputImageTexture, vTextureCoord).xyz;\n" +
                        "     vec2 flipped_texcoord = vec2(vTextureCoord.x,  1.0 - vTextureCoord.y);\n" +
                        "     vec3 fg = texture2D(sTexture,  vec2(flipped_texcoord.x / 2.0, flipped_texcoord.y)).xyz;\n" +
                        "     vec3 test = texture2D(sTexture, vec2((flipped_texcoord.x / 2.0),flipped_texcoord.y)).xyz;\n" +
                        "     vec3 erase_color = vec3(0.0,0.0,0.0);\n" +
                        "     vec3 color_diff = test - erase_color;\n" +
                        "     float fac = smoothstep(threshold-padding,threshold+padding, dot(color_diff,color_diff));\n" +
                        "     vec3 color = mix(test, bg, 1.-fac);\n" +
                        "     gl_FragColor = vec4(color,1.0);\n" +
                        "}\n");
    }

    /**
     * Uses the same shaders as the no-argument constructor. The path is logged first, then the
     * path and callback are stored in the inherited videoPath and pendingCallback fields.
     */
    public ChromaKeyFilter(String path, VideoEffectCallback callback) {
        super(
                "uniform mat4 uMVPMatrix;\n" +
                        "uniform mat4 uSTMatrix;\n" +
                        "attribute vec4 aPosition;\n" +
                        "attribute vec4 aTextureCoord;\n" +
                        "varying vec2 vTextureCoord;\n" +
                        "void main() {\n" +
                        "  gl_Position = uMVPMatrix * aPosition;\n" +
                        "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
                        "}\n",
                "#extension GL_OES_EGL_image_external : require\n" +
                        "#define threshold 0.1\n" +
                        "#define padding 0.05\n" +
                        "precision mediump float;\n" +
                        "varying vec2 vTextureCoord;\n" +
                        "uniform samplerExternalOES sTexture;\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "const float squared_threshold = (0.1 * 0.1);\n" +
                        "void main() {\n" +
                        "     vec3 bg = texture2D(inputImageTexture, vTextureCoord).xyz;\n" +
                        "     vec2 flipped_texcoord = vec2(vTextureCoord.x,  1.0 - vTextureCoord.y);\n" +
                        "     vec3 fg = texture2D(sTexture,  vec2(flipped_texcoord.x / 2.0, flipped_texcoord.y)).xyz;\n" +
                        "     vec3 test = texture2D(sTexture, vec2((flipped_texcoord.x / 2.0),flipped_texcoord.y)).xyz;\n" +
                        "     vec3 erase_color = vec3(0.0,0.0,0.0);\n" +
                        "     vec3 color_diff = test - erase_color;\n" +
                        "     float fac = smoothstep(threshold-padding,threshold+padding, dot(color_diff,color_diff));\n" +
                        "     vec3 color = mix(test, bg, 1.-fac);\n" +
                        "     gl_FragColor = vec4(color,1.0);\n" +
                        "}\n");
        Log.d("VideoEffect", "VideoEffect: path " + path);
        videoPath = path;
        pendingCallback = callback;
    }

    @Override
    public void onSizeChanged(FrameBuffer previousFrame, FrameBuffer currentFrame) {
        super.onSizeChanged(previousFrame,currentFrame);
    }

    @Override
    public void onInit() {
        super.onInit();
    }

    @Override
    public void onDraw(final RenderContext renderContext, int count, FrameBuffer previousFrame) {
        super.onDraw(renderContext, count,previousFrame);
        // getFrameCount is called only when a render context is passed, so a null context is
        // tolerated here.
        if (renderContext != null) {
            renderContext.getFrameCount();
        }
        // previousFrame must not be null here. For a 1920 by 1080 frame and speed 3 this logs
        // about 5.333 = 3.0. Because the division is in float, a zero height logs Infinity or NaN
        // instead of throwing.
        Log.d("TAGSSS", "asbBS" +""+(((float) previousFrame.getWidth() / previousFrame.getHeight()) * speed) + " = " + speed * (1.0f));
    }

    /**
     * True once the inherited prepared flag is set; this class never sets it.
     */
    public boolean isEnabled() {
        return prepared;
    }
}
