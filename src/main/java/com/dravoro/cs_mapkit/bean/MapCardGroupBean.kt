/*
 * Configures a card group: the item views with their data, one fixed item height, vertical
 * alignment, and optional callbacks for sliding switches and clicks that receive an Any value.
 */
package com.dravoro.cs_mapkit.bean

import android.view.Gravity

data class MapCardGroupBean
constructor(
        val items: ArrayList<MapCardGroupItemBean>,
        val itemHeight: Int, //itemView的高度,传入View的高度，而不是比例
        //itemViewGravity=Gravity.CENTER_VERTICAL指居中显示，否则 从top开始向下显示
        val itemViewGravity: Int = Gravity.TOP, //只支持两个类型 TOP / CENTER_VERTICAL
        val cardSlidingSwitchedCallback: ((Any) -> Unit)? = null, //滑动切卡的回调
        val cardClickCallback: ((Any) -> Unit)? = null //卡片的点击回调
)
