/*
 * Reads and sets the screen brightness of one activity's window on a 0 to 255 scale. It converts
 * to and from the window's 0 to 1 screenBrightness value, and it only reads the system setting,
 * never writes it.
 */
package com.ralvonex.utils;

import android.app.Activity;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

/**
 * 屏幕亮度（0~255）：读取当前亮度，设置当前窗口的亮度（不改系统设置）。
 */
public class BrightnessUtils {

    /**
     * Scale factor between the window's 0..1 value and the 0..255 scale used by both methods.
     */
    private static final float MAX_BRIGHTNESS = 255f;

    /**
     * 当前窗口的亮度；窗口未单独设置时取系统亮度。
     */
    public static float getScreenBrightness(Activity activity) {
        if (activity == null) {
            return 0f;
        }
        float windowBrightness = activity.getWindow().getAttributes().screenBrightness;
        // A negative window value means the window has no override, so the system brightness is
        // read instead; a window value of 0.5 gives 127.5.
        if (windowBrightness >= 0f) {
            return windowBrightness * MAX_BRIGHTNESS;
        }
        try {
            return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            // Without a system value the middle of the range is returned, 255 / 2 = 127.5.
            return MAX_BRIGHTNESS / 2;
        }
    }

    /**
     * 设置当前窗口的亮度；小于 0（如 -1）恢复跟随系统亮度。
     */
    public static void setScreenLight(Activity activity, float brightness) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (brightness < 0f) {
            params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            // Values above 255 are capped before scaling, so 300 gives 1.0 and 51 gives 0.2.
            params.screenBrightness = Math.min(brightness, MAX_BRIGHTNESS) / MAX_BRIGHTNESS;
        }
        window.setAttributes(params);
    }
}
