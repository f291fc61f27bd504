// Stand-in for ViewTracker (com.tmall.wireless.viewtracker, no public Maven coordinate): the layout
// put around an activity's content. It reports clicks on the views under a tap, and exposures of
// the views marked for exposure tracking: a view counts as exposed while at least dimThreshold
// of it is visible, and an exposure that lasted exposureTimeThreshold ms or more is reported
// when it ends (the view scrolls away, hides, or the page pauses).
package com.tmall.wireless.viewtracker.internal.ui;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.tmall.wireless.viewtracker.internal.globals.GlobalsContext;
import com.tmall.wireless.viewtracker.internal.ui.model.ExposureModel;
import com.tmall.wireless.viewtracker.internal.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class TrackerFrameLayout extends FrameLayout {

    private final Map<View, ExposureModel> exposing = new WeakHashMap<>();
    /** When each running exposure began, on the elapsed-time clock. */
    private final Map<View, Long> startedAt = new WeakHashMap<>();
    private float downX;
    private float downY;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> triggerExposureCalculate(this);
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = () -> triggerExposureCalculate(this);

    public TrackerFrameLayout(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        endAllExposures();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY = ev.getRawY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && GlobalsContext.trackerOpen
                && GlobalsContext.eventHandler != null) {
            float slop = 20 * getResources().getDisplayMetrics().density;
            if (Math.abs(ev.getRawX() - downX) < slop && Math.abs(ev.getRawY() - downY) < slop) {
                View clicked = findClickedView(this, (int) ev.getRawX(), (int) ev.getRawY());
                if (clicked != null) {
                    GlobalsContext.eventHandler.onClick(clicked,
                            Boolean.TRUE.equals(clicked.getTag(GlobalsContext.TAG_TRACK_CLICK)));
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The deepest clickable visible view under the screen point. */
    private static View findClickedView(View view, int x, int y) {
        if (view.getVisibility() != VISIBLE) {
            return null;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (x < location[0] || y < location[1] || x >= location[0] + view.getWidth() || y >= location[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View hit = findClickedView(group.getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    /** Re-checks the exposure of the tracked views in view's subtree (view included). */
    public void triggerExposureCalculate(View view) {
        if (!GlobalsContext.trackerExposureOpen || GlobalsContext.eventHandler == null) {
            return;
        }
        List<View> tracked = new ArrayList<>();
        collectTracked(view, tracked);
        long now = SystemClock.elapsedRealtime();
        for (View v : tracked) {
            float ratio = ViewUtils.exposureRatio(v);
            ExposureModel model = exposing.get(v);
            if (ratio >= GlobalsContext.dimThreshold && ratio > 0f) {
                if (model == null) {
                    model = new ExposureModel();
                    model.view = v;
                    model.beginTime = System.currentTimeMillis();
                    exposing.put(v, model);
                    startedAt.put(v, now);
                }
                model.exposureRatio = Math.max(model.exposureRatio, ratio);
            } else if (model != null) {
                endExposure(v, model);
            }
        }
        for (View v : new ArrayList<>(exposing.keySet())) {
            if (!v.isAttachedToWindow() || !v.isShown()) {
                endExposure(v, exposing.get(v));
            }
        }
    }

    /** Ends and reports every running exposure (the page left the screen). */
    public void endAllExposures() {
        for (View v : new ArrayList<>(exposing.keySet())) {
            endExposure(v, exposing.get(v));
        }
    }

    @SuppressWarnings("unchecked")
    private void endExposure(View view, ExposureModel model) {
        exposing.remove(view);
        Long started = startedAt.remove(view);
        if (model == null || started == null) {
            return;
        }
        long duration = SystemClock.elapsedRealtime() - started;
        if (duration < GlobalsContext.exposureTimeThreshold || GlobalsContext.eventHandler == null) {
            return;
        }
        model.endTime = model.beginTime + duration;
        Object index = view.getTag(GlobalsContext.TAG_MODULE_INDEX);
        Object length = view.getTag(GlobalsContext.TAG_MODULE_LENGTH);
        Object data = view.getTag(GlobalsContext.TAG_BIZ_DATA);
        model.moduleIndex = index instanceof Integer ? (Integer) index : null;
        model.moduleLength = length instanceof Integer ? (Integer) length : null;
        model.params = data instanceof Map ? (Map<String, Object>) data : null;
        GlobalsContext.eventHandler.onExposure(model);
    }

    private static void collectTracked(View view, List<View> out) {
        if (Boolean.TRUE.equals(view.getTag(GlobalsContext.TAG_TRACK_EXPOSURE))) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTracked(group.getChildAt(i), out);
            }
        }
    }
}
