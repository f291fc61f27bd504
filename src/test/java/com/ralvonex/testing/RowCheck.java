package com.ralvonex.testing;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list's rows as a phone shows them once the list has its room on the page (LAYOUTS.md: a list takes the height left):
 * the list is laid out at that size and its rows are read in the list's own coordinates, whatever the views around it
 * do. The same reading as {@link ScreenCheck}: rows at their own height, texts apart.
 */
public final class RowCheck {

    private RowCheck() {
    }

    /**
     * Lays the list out at width × height; what a user would miss there: a row as high as the list, two texts on one
     * spot, fewer than minRows rows on its first screen. Null when none.
     */
    public static String rowsApart(ViewGroup list, int width, int height, int minRows) {
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + height);
        List<String> missed = new ArrayList<>();
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getVisibility() != View.VISIBLE) continue;
            if (row.getHeight() >= height) {
                missed.add("row " + i + " (" + row.getClass().getSimpleName() + ") is as high as the list, " + row.getHeight() + " px");
            }
            if (!box(list, row).isEmpty()) rows++;
        }
        if (rows < minRows) missed.add(rows + " rows on the list's first screen");
        List<TextView> texts = new ArrayList<>();
        collectTexts(list, list, texts);
        for (int i = 0; i < texts.size(); i++) {
            for (int j = i + 1; j < texts.size(); j++) {
                if (Rect.intersects(box(list, texts.get(i)), box(list, texts.get(j)))) {
                    missed.add("\"" + texts.get(i).getText() + "\" / \"" + texts.get(j).getText() + "\" on one spot");
                }
            }
        }
        return missed.isEmpty() ? null : missed.toString();
    }

    /** The view's box in the list's coordinates, cut to the list; empty when the view or a parent under the list is not shown. */
    public static Rect box(ViewGroup list, View v) {
        Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
        for (View p = v; p != list; p = (View) p.getParent()) {
            if (p.getVisibility() != View.VISIBLE) return new Rect();
        }
        list.offsetDescendantRectToMyCoords(v, r);
        return r.intersect(0, 0, list.getWidth(), list.getHeight()) ? r : new Rect();
    }

    /** The texts that the list shows in its box (a word or a hint), in reading order. */
    public static List<String> texts(ViewGroup list) {
        List<TextView> found = new ArrayList<>();
        collectTexts(list, list, found);
        List<String> out = new ArrayList<>();
        for (TextView t : found) out.add(t.getText().toString());
        return out;
    }

    private static void collectTexts(ViewGroup list, View v, List<TextView> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence word = ((TextView) v).getText().length() > 0 ? ((TextView) v).getText() : ((TextView) v).getHint();
            if (word != null && word.toString().trim().length() > 0 && !box(list, v).isEmpty()) out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(list, ((ViewGroup) v).getChildAt(i), out);
        }
    }
}
