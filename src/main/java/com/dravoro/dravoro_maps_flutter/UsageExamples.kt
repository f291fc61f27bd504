/*
 * Five standalone examples build a BubbleLayout from a Context, either directly or through
 * BubbleLayoutQuickStart presets. They show how to add a child view, set border, padding, corner
 * and gradient styling, and read the configuration back. None of them returns or attaches the
 * layout it builds, so each layout is dropped when its function ends.
 */
package com.dravoro.dravoro_maps_flutter

import android.content.Context
import android.graphics.Color
import android.widget.TextView

/**
 * BubbleLayout 使用示例
 */
object UsageExamples {
    
    /**
     * 示例1: 基本使用 - 添加单个子View
     */
    fun example1(context: Context) {
        val bubbleLayout = BubbleLayout(context)
        
        val textView = TextView(context).apply {
            text = "Hello, BubbleLayout!"
            textSize = 16f
        }
        
        // The TextView is the layout's only child, and its text and size are set before it is
        // added.
        bubbleLayout.addView(textView)
    }
    
    /**
     * 示例2: 使用业务样式
     */
    fun example2(context: Context) {
        BubbleLayoutQuickStart.businessStyle(context)
    }
    
    /**
     * 示例3: 自定义配置
     */
    fun example3(context: Context) {
        val bubbleLayout = BubbleLayout(context)
        val textView = TextView(context).apply {
            text = "自定义配置气泡"
            textSize = 18f
            setTextColor(Color.WHITE)
        }
        bubbleLayout.addView(textView)
        // Styling is applied after the child is added, with every setter called on the same
        // instance through apply.
        bubbleLayout.apply {
            // 配置边框宽度
            setBorderWidth(3f)
            // 配置边框颜色
            setBorderColor("#FF6B6B")
            // 配置内边距
            setContentPadding(24f, 18f)
            // 配置圆角
            setCornerRadius(20f)
        }
    }
    
    /**
     * 示例4: 渐变色边框
     */
    fun example4(context: Context) {
        val bubbleLayout = BubbleLayout(context)
        // The four hex color strings are passed as the stops of the border gradient.
        bubbleLayout.setRainbowBorder(
            "#0077BE",
            "#00A8CC",
            "#00C9A7",
            "#7FB069"
        )
        // 设置渐变方向（可选）
        bubbleLayout.setBorderGradientRotation(90f) // 垂直方向渐变
        // 配置内边距
        bubbleLayout.setContentPadding(16f)
    }
    
    /**
     * 示例5: 品牌样式及查询当前配置
     */
    fun example5(context: Context) {
        // The preset's returned layout is kept so its settings can be read back.
        val bubbleLayout = BubbleLayoutQuickStart.brandStyle(context)
        
        // 可以查询当前配置
        val borderModeValue = bubbleLayout.getBorderColorMode()
        val borderWidth = bubbleLayout.getBorderWidthDp()
        val contentPadding = bubbleLayout.getContentPaddingDp()
        
        println("边框模式: $borderModeValue")
        println("边框宽度: ${borderWidth}dp")
        // contentToString prints the array's elements, where plain interpolation would print only
        // its type and hash.
        println("内容间距: ${contentPadding.contentToString()}")
    }
}
