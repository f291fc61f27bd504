package com.ralvonex.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a user sees of a page on Robolectric's display (LAYOUTS.md): texts drawn over one another, controls that a finger
 * can't use, lists that show one row.
 */
public final class ScreenCheck {

    private ScreenCheck() {
    }

    /** The shown texts (or hints) under root whose boxes on the screen overlap, as "a / b"; empty when all stand apart. */
    public static List<String> overlappingTexts(View root) {
        List<TextView> texts = new ArrayList<>();
        List<Rect> boxes = new ArrayList<>();
        collectTexts(root, texts, boxes);
        List<String> overlaps = new ArrayList<>();
        for (int i = 0; i < texts.size(); i++) {
            for (int j = i + 1; j < texts.size(); j++) {
                if (Rect.intersects(boxes.get(i), boxes.get(j))) overlaps.add(name(texts.get(i)) + " / " + name(texts.get(j)));
            }
        }
        return overlaps;
    }

    /** Why a finger can't use the control: not shown, no size on the screen, or a text control with no word; null when it can. */
    public static String unusable(View control) {
        if (control == null) return "missing";
        if (!control.isShown()) return name(control) + " not shown";
        Rect box = new Rect();
        if (!control.getGlobalVisibleRect(box) || box.isEmpty()) return name(control) + " has no size on the screen";
        if (control instanceof TextView && ((TextView) control).getText().toString().trim().isEmpty()) return name(control) + " has no word";
        return null;
    }

    /**
     * A finger's tap on the control (LAYOUTS.md, Taps): a touch down and up sent to its window at the middle of the part of the
     * view that shows on the screen, so that whatever is drawn over it takes the touch; then the main thread runs what the tap
     * posted.
     */
    public static void tap(View control) {
        Rect shown = new Rect();
        if (!control.getGlobalVisibleRect(shown)) {
            int[] at = new int[2];
            control.getLocationInWindow(at);
            shown.set(at[0], at[1], at[0] + control.getWidth(), at[1] + control.getHeight());
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0);
        MotionEvent up = MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0);
        View window = control.getRootView();
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many of the list's rows show on the screen with a size. */
    public static int rowsOnScreen(ViewGroup list) {
        int shown = 0;
        Rect box = new Rect();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.isShown() && row.getGlobalVisibleRect(box) && !box.isEmpty()) shown++;
        }
        return shown;
    }

    private static void collectTexts(View v, List<TextView> texts, List<Rect> boxes) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence word = t.getText().length() > 0 ? t.getText() : t.getHint();
            Rect box = new Rect();
            if (word != null && word.toString().trim().length() > 0 && t.getGlobalVisibleRect(box) && !box.isEmpty()) {
                texts.add(t);
                boxes.add(box);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectTexts(g.getChildAt(i), texts, boxes);
        }
    }

    private static String name(View v) {
        String id = v.getClass().getSimpleName();
        try {
            if (v.getId() != View.NO_ID) id = v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException generatedId) {
            // an id that the code made, not a resource
        }
        return v instanceof TextView ? id + "(\"" + ((TextView) v).getText() + "\")" : id;
    }

    /**
     * How well the text's word stands out from what is drawn behind it (LAYOUTS.md, Colours), as the WCAG contrast ratio from 1
     * (unseen) to 21 (black on white): the window is drawn twice (native graphics), with its words and with them see-through;
     * the pixels that differ are the word's, and the ratio is the word's colour against what the second drawing holds there. No
     * pixel differing means the word is unseen: 1. Pixels that the window leaves see-through count as white.
     */
    public static double contrast(TextView text) {
        boolean hint = text.getText().length() == 0;
        ColorStateList colors = hint ? text.getHintTextColors() : text.getTextColors();
        int word = hint ? text.getCurrentHintTextColor() : text.getCurrentTextColor();
        Bitmap shown = draw(text.getRootView());
        if (hint) text.setHintTextColor(Color.TRANSPARENT); else text.setTextColor(Color.TRANSPARENT);
        Bitmap behind = draw(text.getRootView());
        if (hint) text.setHintTextColor(colors); else text.setTextColor(colors);
        return contrast(text, shown, behind, word);
    }

    /** As contrast(TextView), for the part of its words that a colour span paints in its own colour (a figure in a title). */
    public static double contrast(TextView text, ForegroundColorSpan part) {
        CharSequence words = text.getText();
        SpannableString without = new SpannableString(words);
        without.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), without.getSpanStart(part), without.getSpanEnd(part), without.getSpanFlags(part));
        without.removeSpan(part);
        Bitmap shown = draw(text.getRootView());
        text.setText(without);
        Bitmap behind = draw(text.getRootView());
        text.setText(words);
        return contrast(text, shown, behind, part.getForegroundColor());
    }

    /** As contrast(TextView), for an image's picture (a mark, an icon): its colour is that of the pixels it changes. */
    public static double contrast(ImageView image) {
        int alpha = image.getImageAlpha();
        Bitmap shown = draw(image.getRootView());
        image.setImageAlpha(0);
        Bitmap behind = draw(image.getRootView());
        image.setImageAlpha(alpha);
        return contrast(image, shown, behind, null);
    }

    /** The ratio of the ink (the word's colour, or when null the mean of the changed pixels) to the mean ground it changed. */
    private static double contrast(View v, Bitmap shown, Bitmap behind, Integer word) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        double[] sum = new double[6];
        int n = 0;
        for (int x = Math.max(0, at[0]); x < Math.min(shown.getWidth(), at[0] + v.getWidth()); x++) {
            for (int y = Math.max(0, at[1]); y < Math.min(shown.getHeight(), at[1] + v.getHeight()); y++) {
                if (shown.getPixel(x, y) == behind.getPixel(x, y)) continue;
                int ground = blend(behind.getPixel(x, y), Color.WHITE), drawn = blend(shown.getPixel(x, y), Color.WHITE);
                sum[0] += Color.red(ground);
                sum[1] += Color.green(ground);
                sum[2] += Color.blue(ground);
                sum[3] += Color.red(drawn);
                sum[4] += Color.green(drawn);
                sum[5] += Color.blue(drawn);
                n++;
            }
        }
        if (n == 0) return 1;
        int ground = Color.rgb((int) (sum[0] / n), (int) (sum[1] / n), (int) (sum[2] / n));
        int ink = word != null ? blend(word, ground) : Color.rgb((int) (sum[3] / n), (int) (sum[4] / n), (int) (sum[5] / n));
        double a = luminance(ink) + 0.05, b = luminance(ground) + 0.05;
        return Math.max(a, b) / Math.min(a, b);
    }

    /**
     * The share of the view's own box that it leaves see-through when drawn alone (native graphics): 0 when it covers what lies
     * under it, as a sheet, card, bar or a layer shown in place of the page must.
     */
    public static double seeThrough(View layer) {
        Bitmap alone = draw(layer);
        int open = 0;
        for (int x = 0; x < alone.getWidth(); x++) {
            for (int y = 0; y < alone.getHeight(); y++) if (Color.alpha(alone.getPixel(x, y)) < 255) open++;
        }
        return (double) open / (alone.getWidth() * alone.getHeight());
    }

    /** The colour that covers most of the view drawn alone (native graphics): its fill, or 0 where it leaves its box see-through. */
    public static int fill(View v) {
        Bitmap alone = draw(v);
        Map<Integer, Integer> counts = new HashMap<>();
        int most = 0, best = 0;
        for (int x = 0; x < alone.getWidth(); x++) {
            for (int y = 0; y < alone.getHeight(); y++) {
                int n = counts.merge(alone.getPixel(x, y), 1, Integer::sum);
                if (n > best) {
                    best = n;
                    most = alone.getPixel(x, y);
                }
            }
        }
        return most;
    }

    private static Bitmap draw(View v) {
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    private static int blend(int c, int under) {
        float a = Color.alpha(c) / 255f;
        return Color.rgb(Math.round(Color.red(c) * a + Color.red(under) * (1 - a)),
                Math.round(Color.green(c) * a + Color.green(under) * (1 - a)), Math.round(Color.blue(c) * a + Color.blue(under) * (1 - a)));
    }

    private static double luminance(int c) {
        double[] rgb = {Color.red(c) / 255.0, Color.green(c) / 255.0, Color.blue(c) / 255.0};
        for (int i = 0; i < 3; i++) rgb[i] = rgb[i] <= 0.03928 ? rgb[i] / 12.92 : Math.pow((rgb[i] + 0.055) / 1.055, 2.4);
        return 0.2126 * rgb[0] + 0.7152 * rgb[1] + 0.0722 * rgb[2];
    }

    /** The shown text view under v that reads text, or null. */
    public static View withText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
