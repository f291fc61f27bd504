package com.ralvonex.view.svgmapview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

/**
 * One path of the SVG map (SvgMapView): a region (or a label) with its id, name (the region key the
 * map screens look up) and fill colour, in the SVG's own coordinates.
 */
public class ParseDataItem {

    private final String id;
    private final String name;
    private final Path path;
    private final int fillColor;
    private final RectF rectF = new RectF();
    private final Region region = new Region();

    public ParseDataItem(String id, String name, Path path, int fillColor) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.fillColor = fillColor;
        path.computeBounds(rectF, true);
        Rect bounds = new Rect();
        rectF.roundOut(bounds);
        region.setPath(path, new Region(bounds));
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** bounds of the path */
    public RectF getRectF() {
        return rectF;
    }

    /** whether the point (SVG coordinates) lies inside the path */
    public boolean isTouch(int x, int y) {
        return region.contains(x, y);
    }

    /** fills the path; the selected item is filled a shade darker */
    public void draw(Canvas canvas, Paint paint, boolean isSelect) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isSelect ? darker(fillColor) : fillColor);
        canvas.drawPath(path, paint);
    }

    private static int darker(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
