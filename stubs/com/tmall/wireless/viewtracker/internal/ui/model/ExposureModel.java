// Stand-in for ViewTracker (com.tmall.wireless.viewtracker, no public Maven coordinate): one
// finished exposure of a tracked view.
package com.tmall.wireless.viewtracker.internal.ui.model;

import android.view.View;

import java.util.Map;

public class ExposureModel {

    public View view;
    public long beginTime;
    public long endTime;
    /** The largest visible share (0..1) seen during the exposure. */
    public float exposureRatio;
    public Integer moduleIndex;
    public Integer moduleLength;
    public Map<String, Object> params;

    @Override
    public String toString() {
        return "ExposureModel{view=" + view + ", beginTime=" + beginTime + ", endTime=" + endTime
                + ", exposureRatio=" + exposureRatio + ", moduleIndex=" + moduleIndex
                + ", moduleLength=" + moduleLength + ", params=" + params + '}';
    }
}
