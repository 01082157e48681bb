/*
 * Reports display and GL limits and holds the texture sampling option. getMaxTextureSize queries
 * GL and caps the result, checkDisplaySize compares the screen in either orientation against a
 * required size, and init sets bilinear as the default option.
 */
package com.zenvetix.andengine.util;

import android.opengl.GLES20;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.defs.Constants;
import com.zenvetix.andengine.defs.TextureOption;

public class DisplayUtil implements Constants {

    public static enum Orientation {
        LEFT,
        RIGHT,
        INVALID;
    }

    private final static int[] sGlResultContainer = new int[1];
    /** 纹理采样设置 */
    private static TextureOption sTextureOption;

    public static int getMaxTextureSize() {
        // The value comes back through one static one-element array. The call needs a current GL
        // context on the calling thread.
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, sGlResultContainer, 0);

        // 限制最大尺寸为2048
        if (sGlResultContainer[0] > 2048) {
            // For example, a device reporting 4096 gets 2048; values of 2048 or less pass through
            // unchanged.
            sGlResultContainer[0] = 2048;
        }

        return sGlResultContainer[0];
    }

    /**
     * check for display size support
     * return value: true support, false not support
     * */
    public static boolean checkDisplaySize(int width, int height) {
        DisplayMetrics d = new DisplayMetrics();
        final WindowManager window = WSWAndEngineActivity.getInstance()
                .getWindowManager();
        Display m = window.getDefaultDisplay();
        m.getMetrics(d);

        // Either orientation is accepted, but both sides must be strictly greater. On a 1280x720
        // screen, a 1024x600 request passes, while an exact 1280x720 request returns false.
        if ((d.widthPixels > width && d.heightPixels > height)
                || (d.heightPixels > width && d.widthPixels > height)) {
            return true;
        }

        return false;
    }

    public static Orientation getOrientationbyString(String pString) {
        // The match ignores case, so "left" gives LEFT; any other text gives INVALID, and a null
        // string throws.
        if (pString.equalsIgnoreCase(Orientation.LEFT.toString())) {
            return Orientation.LEFT;
        } else if (pString.equalsIgnoreCase(Orientation.RIGHT.toString())) {
            return Orientation.RIGHT;
        } else {
            return Orientation.INVALID;
        }
    }

    public static void init() {
        // A default is set only when none exists, so repeated calls keep the first value. Until
        // init runs, getTextureOption returns null and bilinearTexture returns false.
        if (sTextureOption == null) {
            // 默认
            sTextureOption = TextureOption.BILINEAR;

            DebugUtil.d(DebugUtil.Module.ALL, "DisplayUtil.init : " + sTextureOption);
        }
    }

    public static void release() {
    }

    public static boolean bilinearTexture() {
        return (sTextureOption == TextureOption.BILINEAR);
    }

    public static TextureOption getTextureOption() {
        return sTextureOption;
    }
}
