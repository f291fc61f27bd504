/*
 * Draws a clickable map from two raw Android vector-drawable XML resources: one holds the shapes,
 * and the other holds labels picked by the current language symbol. The first onDraw submits
 * dataLoader to a single-thread executor. The loader parses every path element into an item,
 * derives a scale from the map file's bounds and the measured size, and posts a redraw. onDraw
 * then draws all items under that scale and flags the one held in selectedItem. A touch down picks
 * the first item hit at the unscaled point, and the following up passes it to the click listener
 * and clears the selection.
 */
package com.ralvonex.view.svgmapview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.graphics.PathParser;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.ralvonex.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 用 SVG 绘制地图, 需要解析 SVG (VectorDrawable)文件:pathData
 */
public class SvgMapView extends View {

    /**
     * Filled on the executor thread by parseSvgResource while onDraw and touch handling iterate it
     * on the UI thread; a copy-on-write list keeps those iterations consistent.
     */
    public List<ParseDataItem> items;
    /**
     * Single-threaded, so the map file is fully parsed before the text file and loads never
     * overlap.
     */
    public ExecutorService executor;
    /**
     * Written by onMeasure on the UI thread and read by parseSvgResource on the executor thread to
     * compute scale.
     */
    public int measuredWidth, measuredHeight;
    /**
     * Lower bounds for the measured size, set in initView from 100 and 70 passed to
     * CommonUtil.dip2px.
     */
    public int minWidth, minHeight;
    /**
     * Set once by selectLanguageResIds during construction; a later language change is not picked
     * up unless that method is called again.
     */
    public int mapResId;
    public int textResId;

    /**
     * Invoked on each touch up with selectedItem, which is null when the preceding down hit no
     * item.
     */
    public interface OnSvgClickItem {
        void OnClickItem(ParseDataItem item);
    }

    public SvgMapView(Context context) {
        this(context, null);
    }

    public SvgMapView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SvgMapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 根据不同的 语言环境, 选取不同 的 图片
     */
    public final void selectLanguageResIds() {
        // 地图 不变
        mapResId = R.raw.jrpass_map;
        // Any symbol not listed below, such as en_US, falls through to the default text resource.
        String language = LanguageUtils.languageService().getCurrentLanguageSymbol();
        switch (language) {
            case "ko_KR":
                textResId = R.raw.jrpass_text_kr;
                break;
            case "zh_HK":
            case "zh_TW":
                textResId = R.raw.jrpass_text_tw_hk;
                break;
            case "zh_CN":
                textResId = R.raw.jrpass_text_sc;
                break;
            case "th_TH":
                textResId = R.raw.jrpass_text_th;
                break;
            default:
                textResId = R.raw.jrpass_text_en_vn_id;
        }
    }

    /**
     * Runs from the three-argument constructor, which every constructor reaches, so resource ids,
     * list, paint, minimum sizes and executor are ready before measuring or drawing.
     */
    public final void initView() {
        selectLanguageResIds();
        setLayerType(LAYER_TYPE_SOFTWARE, null); // 硬件加速禁用
        items = new CopyOnWriteArrayList<>();
        paint = new Paint();
        paint.setAntiAlias(true);
        minWidth = CommonUtil.dip2px(getContext(), 100);
        minHeight = CommonUtil.dip2px(getContext(), 70);
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Set on touch down by selectItemAt and reset to null after each touch up; onDraw compares
     * items to it by reference.
     */
    public ParseDataItem selectedItem;
    public Paint paint;

    /**
     * Read and written only in onDraw, so the loader is submitted once per view.
     */
    public boolean dataLoaded; // 是否解析过

    /**
     * Stays 1 until the loader stores the map file's fit ratio; touch coordinates are divided by
     * it and the canvas is multiplied by it.
     */
    public float scale = 1;
    /**
     * Parses the map first so its return value becomes scale; the text file's returned ratio is
     * discarded, so labels share the map's scale. postInvalidate is used because this runs off the
     * UI thread. An exception skips the remaining steps, but items already added stay in the list
     * and appear on the next redraw.
     */
    public Runnable dataLoader = new Runnable() {
        @Override
        public void run() {
            try {
                scale = parseSvgResource(mapResId);
                parseSvgResource(textResId);
                postInvalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 解析 SVG, 返回适配视图大小的缩放比例
     */
    public final float parseSvgResource(int resId) throws IOException, ParserConfigurationException, SAXException {
        // 解析 SVG
        float minLowLatitude = 0, maxLowLatitude = 0, minLatitude = 0, maxLatitude = 0;
        // The stream is closed in the finally block even when parsing throws.
        InputStream is = getResources().openRawResource(resId);
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = factory.newDocumentBuilder();
            document = documentBuilder.parse(is);
        } finally {
            is.close();
        }
        Element rootElement = document.getDocumentElement();
        // Matches path elements at any depth in document order, so items keep the order they have
        // in the file.
        NodeList pathNodeList = rootElement.getElementsByTagName("path");

        for (int i = 0; i < pathNodeList.getLength(); i++) {
            Element element = (Element) pathNodeList.item(i);
            // Attributes are looked up by their prefixed names exactly as written, not by
            // namespace.
            String id = element.getAttribute("android:id");
            String name = element.getAttribute("android:name");
            String pathData = element.getAttribute("android:pathData");
            String fillColor = element.getAttribute("android:fillColor");
            //设置path数据
            Path path = PathParser.createPathFromPathData(pathData);
            // Color.parseColor throws IllegalArgumentException for a value it cannot read, which
            // ends the loop and leaves earlier items in the list.
            ParseDataItem item = new ParseDataItem(id, name, path, Color.parseColor(fillColor));
            // Added at once, so a redraw during loading can show a partial map.
            items.add(item);
            RectF rectF = item.getRectF();
            // Zero stands for no value yet, so the first path's edges seed the four bounds and
            // later paths widen them.
            if (minLowLatitude == 0) {
                minLowLatitude = rectF.left;
            } else {
                minLowLatitude = Math.min(rectF.left, minLowLatitude);
            }
            if (minLatitude == 0) {
                minLatitude = rectF.top;
            } else {
                minLatitude = Math.min(rectF.top, minLatitude);
            }
            if (maxLowLatitude == 0) {
                maxLowLatitude = rectF.right;
            } else {
                maxLowLatitude = Math.max(rectF.right, maxLowLatitude);
            }
            if (maxLatitude == 0) {
                maxLatitude = rectF.bottom;
            } else {
                maxLatitude = Math.max(rectF.bottom, maxLatitude);
            }
        }
        // Width uses the right edge from the origin, height uses the bottom edge from the origin. Example:
        // measuredWidth 300, right 600, measuredHeight 200, bottom 250 gives min(0.5, 0.8) = 0.5. An
        // empty file leaves both bounds 0 and gives infinity or NaN.
        return Math.min(measuredWidth / maxLowLatitude, measuredHeight / maxLatitude);
    }

    /**
     * 选中触摸位置所在的区域
     */
    public final void selectItemAt(float x, float y) {
        if (items != null) {
            for (ParseDataItem item : items) {
                // Divides by scale to turn the view point into file coordinates, matching the
                // canvas scale in onDraw; with scale 0.5 a touch at (100, 40) tests (200, 80). The
                // first hit in list order wins, so map items are tested before label items.
                if (item.isTouch((int) (x / scale), (int) (y / scale))) {
                    // Redraws only when the hit item differs from the current selection.
                    if (item != selectedItem) {
                        selectedItem = item;
                        invalidate();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items != null) {
            // The save is matched by a restore after the items are drawn.
            canvas.save();
            // Scales drawing so file coordinates fit the measured size.
            canvas.scale(scale, scale);
            for (ParseDataItem item : items) {
                // Passes true only for the item held in selectedItem.
                boolean isSelect = item == selectedItem;
                item.draw(canvas, paint, isSelect);
            }
            canvas.restore();
        }
        // Loading starts from the first draw rather than the constructor because onMeasure has set
        // measuredWidth and measuredHeight by then, and parseSvgResource needs them for the scale.
        if (!dataLoaded) {
            executor.execute(dataLoader);
            dataLoaded = true;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);                  //获取X方向的模式
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);                //获取Y方向的模式
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //EXACTLY(精准),AT_MOST(至多),UNSPECIFIED(未指定)
        switch (widthMode) {
            // Both modes ignore the offered size and use the minimum from initView.
            case MeasureSpec.UNSPECIFIED:                   //未指定大小,父控件没约束子控件
            case MeasureSpec.AT_MOST:                       //至多,父控件约束了子控件的大小
                measuredWidth = minWidth;
                break;
            case MeasureSpec.EXACTLY:                       //精准,父控件中明确约束了子控件的宽高
                // Takes the larger of the exact size and the minimum; with minWidth 200, an exact
                // 600 gives 600 and an exact 150 gives 200.
                int specValue = widthSize;
                if (specValue > minWidth) {
                    measuredWidth = specValue;
                } else {
                    measuredWidth = minWidth;
                }
                break;
        }

        switch (heightMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                measuredHeight = minHeight;
                break;
            case MeasureSpec.EXACTLY:
                int specValue = heightSize;
                if (specValue > minHeight) {
                    measuredHeight = specValue;
                } else {
                    measuredHeight = minHeight;
                }
                break;
        }
        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                selectItemAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                dispatchItemClick();
                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture,
        // including the up that reports the click.
        return true;
    }

    public final void dispatchItemClick() {
        if (clickListener != null) {
            // The listener runs before selectedItem is cleared, so it sees the item from the touch
            // down.
            clickListener.OnClickItem(selectedItem);
        }
        // Clearing after each up drops the selection on the next redraw, so it lasts only while
        // the finger is down.
        selectedItem = null;
        postInvalidate();
    }

    public OnSvgClickItem clickListener;

    /**
     * Replaces any earlier listener; passing null stops click reports.
     */
    public void setOnSvgClickItem(OnSvgClickItem clickListener) {
        this.clickListener = clickListener;
    }
}
