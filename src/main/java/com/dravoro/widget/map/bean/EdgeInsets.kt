package com.dravoro.widget.map.bean

/**
 * 设定marker缩放边界 上下左右距离
 */
data class EdgeInsets(val left:Float,val top:Float,val right:Float,val bottom:Float)
