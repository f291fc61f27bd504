/*
 * A custom View that draws a seat map from vector paths stored in a raw XML resource and
 * highlights the selected seats. The first onDraw queues one background task. That task parses
 * every path element into a ParseDataItem, adds it to the shared seatAreas list under that list's
 * lock, and computes a scale that fits the paths into the measured size. onDraw scales the canvas
 * and draws each area, passing whether it is in selectedSeats. selectSeat can be called before or
 * after loading, because the names are stored and matched once loading ends, under the view's own
 * monitor.
 */
package com.ralvonex.modules.snatch.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dravoro.R;
import com.dravoro.base.business.util.CommonUtil;
import androidx.core.graphics.PathParser;
import com.ralvonex.view.svgmapview.ParseDataItem;

import com.dravoro.base_library.utils.ScreenUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class JaySeatMapView extends View {

    /**
     * Starts at 1 and is replaced by the result of loadSvg. It is assigned outside any lock.
     */
    private float scale = 1;
    private Paint paint;
    private int baseWidth;
    private int baseHeight;
    /**
     * Set by onMeasure and read by loadSvg on the executor thread to work out the scale.
     */
    private int measuredWidth;
    private int measuredHeight;
    private int svgResId;
    /**
     * Touched only in onDraw, so the load task is queued a single time.
     */
    private boolean loadStarted;
    private ExecutorService executor;
    /**
     * Guarded by this view's monitor, together with selectedNames and the matching step.
     */
    private boolean loaded = false;

    /**
     * Filled on the executor thread while onDraw reads it on the UI thread, so the list also
     * serves as the lock for both.
     */
    private List<ParseDataItem> seatAreas;

    /**
     * Its contents decide which areas draw as selected. selectSeat and loadTask replace the whole
     * list, while clearSelect empties it in place.
     */
    private List<ParseDataItem> selectedSeats = new ArrayList<>();
    /**
     * Keeps the last names given to selectSeat, so loadTask can match them once the areas exist.
     */
    private List<String> selectedNames;

    public JaySeatMapView(Context context) {
        this(context, null);
    }

    public JaySeatMapView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JaySeatMapView(Context context, @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initSvgResource() {
        svgResId = R.raw.jaychou_seating;
    }

    private void initView() {
        initSvgResource();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        seatAreas = new ArrayList<>();
        paint = new Paint();
        paint.setAntiAlias(true);
        // The base width is the screen width minus the value dip2px returns for 32, and the base
        // height keeps a 236:330 ratio. For example, a width of 1080 with 96 subtracted gives 984,
        // and 984*236/330 is 703 by integer division.
        int screenWidth = ScreenUtil.getScreenWidth(getContext()) - CommonUtil.dip2px(getContext(), 32);
        baseWidth = screenWidth;
        baseHeight = screenWidth * 236 / 330;

        // There is a single worker thread, and only loadTask is ever submitted to it.
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Runs on the executor thread. Any exception is printed and loaded stays false, so later
     * selectSeat calls only store names.
     */
    private Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            try {
                scale = loadSvg(svgResId);
                synchronized (JaySeatMapView.this) {
                    selectedSeats = matchSeats(selectedNames);
                    // Set under the same lock as selectSeat; until then selectSeat only stores the
                    // names and does not redraw.
                    loaded = true;
                }
                postInvalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * For each name in order, takes the first area with an equal name. Names with no matching area
     * are skipped, a repeated name adds the same area twice, and a null list gives an empty
     * result.
     */
    private List<ParseDataItem> matchSeats(List<String> seatNames) {
        List<ParseDataItem> result = new ArrayList<>();
        if (seatAreas == null || seatNames == null) {
            return result;
        }
        for (String name : seatNames) {
            for (ParseDataItem seatArea : seatAreas) {
                if (TextUtils.equals(name, seatArea.getName())) {
                    result.add(seatArea);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Reads the id, name, pathData and fillColor attributes of each path element. Color.parseColor
     * throws on a color it cannot parse, which ends the load but keeps the areas already added.
     */
    private float loadSvg(int id) throws ParserConfigurationException, IOException, SAXException {
        DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        Document parse;
        // try-with-resources closes the stream even when parsing throws.
        try (InputStream is = getResources().openRawResource(id)) {
            parse = db.parse(is);
        }
        Element documentElement = parse.getDocumentElement();
        NodeList nodeList = documentElement.getElementsByTagName("path");
        float maxRight = 0;
        float minLeft = 0;
        float maxBottom = 0;
        float minTop = 0;
        for (int i = 0; i < nodeList.getLength(); i++) {
            Element element = (Element) nodeList.item(i);
            String id1 = element.getAttribute("android:id");
            String name = element.getAttribute("android:name");
            String pathData = element.getAttribute("android:pathData");
            String fillColor = element.getAttribute("android:fillColor");

            Path path = PathParser.createPathFromPathData(pathData);
            ParseDataItem seatArea = new ParseDataItem(id1, name, path, Color.parseColor(fillColor));
            synchronized (seatAreas) {
                seatAreas.add(seatArea);
            }
            RectF rectF = seatArea.getRectF();
            // A bound equal to 0 counts as unset, so a real 0 edge is overwritten. For example,
            // lefts of 0, 5 and 3 end as 3.
            if (minLeft == 0) {
                minLeft = rectF.left;
            } else {
                minLeft = Math.min(rectF.left, minLeft);
            }
            if (minTop == 0) {
                minTop = rectF.top;
            } else {
                minTop = Math.min(rectF.top, minTop);
            }
            if (maxRight == 0) {
                maxRight = rectF.right;
            } else {
                maxRight = Math.max(rectF.right, maxRight);
            }
            if (maxBottom == 0) {
                maxBottom = rectF.bottom;
            } else {
                maxBottom = Math.max(rectF.bottom, maxBottom);
            }
        }
        // Only the right and bottom extents set the scale. For example, a 984x703 view with
        // maxRight 492 and maxBottom 400 gives min(2.0, 1.7575), which is 1.7575. With no paths,
        // float division by 0 yields Infinity.
        float widthScale = measuredWidth / maxRight;
        float heightScale = measuredHeight / maxBottom;
        return Math.min(widthScale, heightScale);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is never below baseWidth. AT_MOST and UNSPECIFIED ignore the spec size, and
        // EXACTLY takes the larger value, so an exact 500 against a baseWidth of 984 gives 984.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                measuredWidth = baseWidth;
                break;
            case MeasureSpec.EXACTLY:
                measuredWidth = widthSpecSize > baseWidth ? widthSpecSize : baseWidth;
                break;
            default:
                break;
        }

        // The height follows the same rule against baseHeight.
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                measuredHeight = baseHeight;
                break;
            case MeasureSpec.EXACTLY:
                measuredHeight = heightSize > baseHeight ? heightSize : baseHeight;
                break;
            default:
                break;
        }

        setMeasuredDimension(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (seatAreas != null) {
            // Restored after the areas are drawn, so the scale applies to them alone.
            canvas.save();
            canvas.scale(scale, scale);
            // The lock stops the loader from adding to the list while it is being iterated.
            synchronized (seatAreas) {
                for (ParseDataItem seatArea : seatAreas) {
                    seatArea.draw(canvas, paint, selectedSeats.contains(seatArea));
                }
            }
            canvas.restore();
        }

        // Measuring runs before drawing, so measuredWidth and measuredHeight are already set when
        // loadSvg reads them.
        if (!loadStarted) {
            executor.execute(loadTask);
            loadStarted = true;
        }
    }

    /**
     * Shares its monitor with loadTask's block. Names given before loading ends are matched by
     * loadTask; names given after are matched here and trigger a redraw.
     */
    public synchronized void selectSeat(List<String> names) {
        selectedNames = names;
        if (loaded) {
            selectedSeats = matchSeats(names);
            postInvalidate();
        }
    }

    /**
     * selectedNames is kept, so if loading has not finished, loadTask later matches the stored
     * names again and replaces the emptied list.
     */
    public void clearSelect() {
        selectedSeats.clear();
        postInvalidate();
    }
}
