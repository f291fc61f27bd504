/*
 * Applies fixed preset styles to a BubbleLayout: quickSetup restyles an existing instance
 * according to a QuickStyle value, and the *Style factories build a new bubble through
 * createSimpleBubble and then make the same setter calls. The preset values are written twice,
 * once in each quickSetup branch and once in the matching factory, so a change to one preset has
 * to be made in both places to keep them in step. The factories pass padding positionally while
 * quickSetup names horizontal and vertical, so the two match only while that parameter order
 * holds.
 */
package com.dravoro.dravoro_maps_flutter

import android.content.Context
import android.widget.TextView

/**
 * BubbleLayout 快速设置指南
 * 
 * 提供常用的预设样式，帮助快速上手 BubbleLayout 功能
 */
object BubbleLayoutQuickStart {
    
    /**
     * 快速样式枚举
     */
    enum class QuickStyle {
        DEFAULT,        // 默认样式
        BUSINESS,       // 商务风格
        COLORFUL,       // 彩色风格
        BRAND,          // 品牌风格
        WARNING         // 警告样式
    }
    
    /**
     * 快速设置 BubbleLayout 样式
     * @param bubble BubbleLayout 实例
     * @param style 预设样式
     */
    fun quickSetup(bubble: BubbleLayout, style: QuickStyle) {
        // Used as a statement over an enum, this when must cover every QuickStyle constant, so
        // adding a style needs a branch here as well as an optional factory below.
        when (style) {
            // DEFAULT makes no calls, so the bubble keeps whatever configuration it already has,
            // including any earlier preset applied to it.
            QuickStyle.DEFAULT -> {
                // 使用默认配置，无需额外设置
            }
            
            QuickStyle.BUSINESS -> {
                bubble.setBorderColor("#E0E0E0")
                bubble.setContentPadding(16f)
                bubble.setCornerRadius(8f)  // 小圆角
            }
            
            QuickStyle.COLORFUL -> {
                // With no argument, the colours come from BubbleLayout's own default set, unlike
                // BRAND, which supplies its three stops explicitly.
                bubble.setRainbowBorder()  // 彩虹边框
                bubble.setBorderGradientRotation(45f)  // 45度角渐变
                bubble.setContentPadding(horizontal = 20f, vertical = 16f)
                bubble.setCornerRadius(16f)  // 大圆角
            }
            
            QuickStyle.BRAND -> {
                bubble.setRainbowBorder(arrayOf("#6366F1", "#8B5CF6", "#EC4899"))  // 品牌渐变色
                bubble.setBorderWidth(2f)
                bubble.setContentPadding(horizontal = 18f, vertical = 14f)
                bubble.setCornerRadius(12f)
            }
            
            QuickStyle.WARNING -> {
                bubble.setBorderColor("#FF5722")  // 警告橙红色
                bubble.setBorderWidth(2f)
                bubble.setContentPadding(horizontal = 14f, vertical = 10f)
                bubble.setCornerRadius(6f)  // 小圆角
            }
        }
    }
    
    /**
     * 便捷创建方法: 创建默认样式的气泡
     */
    fun defaultStyle(context: Context): BubbleLayout {
        // No setter is called, so this bubble differs from the others only in its label text.
        return createSimpleBubble(context, "默认样式气泡")
    }
    
    /**
     * 便捷创建方法: 创建商务风格气泡
     */
    fun businessStyle(context: Context): BubbleLayout {
        val bubble = createSimpleBubble(context, "商务风格气泡")
        bubble.setBorderColor("#E0E0E0")
        bubble.setContentPadding(16f)
        bubble.setCornerRadius(8f)
        return bubble
    }
    
    /**
     * 便捷创建方法: 创建彩色风格气泡
     */
    fun colorfulStyle(context: Context): BubbleLayout {
        val bubble = createSimpleBubble(context, "彩色风格气泡 🌈")
        bubble.setRainbowBorder()
        bubble.setBorderGradientRotation(45f)
        bubble.setContentPadding(20f, 16f)
        bubble.setCornerRadius(16f)
        return bubble
    }
    
    /**
     * 便捷创建方法: 创建品牌风格气泡
     */
    fun brandStyle(context: Context): BubbleLayout {
        val bubble = createSimpleBubble(context, "品牌色气泡")
        bubble.setRainbowBorder(arrayOf("#6366F1", "#8B5CF6", "#EC4899"))
        bubble.setBorderWidth(2f)
        bubble.setContentPadding(18f, 14f)
        bubble.setCornerRadius(12f)
        return bubble
    }
    
    /**
     * 便捷创建方法: 创建警告样式气泡
     */
    fun warningStyle(context: Context): BubbleLayout {
        val bubble = createSimpleBubble(context, "⚠️ 警告信息")
        bubble.setBorderColor("#FF5722")
        bubble.setBorderWidth(2f)
        bubble.setContentPadding(14f, 10f)
        bubble.setCornerRadius(6f)
        return bubble
    }
    
    /**
     * 创建简单气泡的辅助方法
     */
    fun createSimpleBubble(context: Context, text: String): BubbleLayout {
        // The outer apply returns the BubbleLayout itself, so every factory receives a bubble that
        // already holds one child view before any styling is applied.
        return BubbleLayout(context).apply {
            // 添加一个简单的 TextView
            val textView = TextView(context).apply {
                // Inside this apply, the bare name text resolves to the function parameter, so
                // this.text is needed to assign the TextView property; the 16f size goes through
                // setTextSize(float), which uses sp units.
                this.text = text
                textSize = 16f
                setTextColor(android.graphics.Color.BLACK)
            }
            // Called on the outer BubbleLayout receiver, not on the TextView, because the inner
            // apply block has already closed.
            addView(textView)
        }
    }
}
