/*
 * Wraps a content view supplied by the caller in the map_info_window frame and returns that frame.
 */
package com.dravoro.cs_mapkit.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravoro.cs_mapkit.R

object MapInfoWindow {

    /**
     * 传入内容区域View，返回新组装View
     *
     * @param context 上下文
     * @param child 内容区域的View
     * @return 组装View
     */
    fun get(context: Context, child: View): View {
        val view = LayoutInflater.from(context).inflate(R.layout.map_info_window, null)
        // child must not already have a parent, or addView throws. The frame is inflated with a
        // null root, so it is returned unattached for the caller to place.
        view.findViewById<ConstraintLayout>(R.id.ll_content).addView(child)
        return view
    }
}
