/*
 * Builds sample BubbleLayout instances that exercise its styling setters: border width and color,
 * rainbow borders and their rotation, corner radius, content padding and the ellipse toggle. Every
 * demo lives in the companion object and starts from a BubbleLayout built from the caller's
 * context, mostly through createBasicBubble, which wraps one black TextView. The caller receives
 * the configured bubbles, singly or as a list, and must attach them to a view tree itself. A few
 * demos read values back through the getters and print them with println, and
 * usageGuideAndBestPractices only prints a fixed guide text.
 */
package com.dravoro.dravoro_maps_flutter

import android.content.Context
import android.graphics.Color
import android.widget.TextView

/**
 * BubbleLayout 使用示例
 */
class BubbleLayoutDemo {
    
    companion object {

        /**
         * 边框粗细可配置功能演示
         * 演示如何设置和获取不同的边框粗细
         */
        fun demoBorderControl(context: Context): List<BubbleLayout> {
            // Two bubbles are returned: the first gets an explicit border width, and the second is
            // left untouched so the getters below read BubbleLayout's starting value.
            val demos = mutableListOf<BubbleLayout>()
            
            // 演示1: 自定义边框粗细
            val customBorderBubble = createBasicBubble(context)
            customBorderBubble.setBorderWidth(3.0f)  // 设置为3dp粗的边框
            demos.add(customBorderBubble)
            
            // 演示2: 获取边框粗细信息
            val getterBubble = createBasicBubble(context)
            // No setter has been called on getterBubble, so both printed values come from
            // BubbleLayout's own initial border width; the px figure is fetched from its own
            // getter rather than converted here.
            val borderWidthDp = getterBubble.getBorderWidthDp()  // 获取dp值
            val borderWidthPx = getterBubble.getBorderWidthPx()  // 获取px值
            
            // println writes to standard output, which Android routes to logcat, so this line
            // shows up only in the device log.
            println("边框宽度: ${borderWidthDp}dp, ${borderWidthPx}px")
            demos.add(getterBubble)
            
            return demos
        }

        /**
         * 综合配置演示
         * 演示几种不同风格的气泡组合配置
         */
        fun demoComprehensiveConfig(context: Context): List<BubbleLayout> {
            // Each style builds its BubbleLayout and TextView directly instead of using
            // createBasicBubble, so text, size and color can differ per bubble; the list order is
            // business, lively, warning.
            val demos = mutableListOf<BubbleLayout>()

            // 演示1: 商务风格
            val businessBubble = BubbleLayout(context)
            val businessText = TextView(context).apply {
                text = "商务风格气泡"
                textSize = 14f
                setTextColor(Color.parseColor("#333333"))
            }
            businessBubble.addView(businessText)
            businessBubble.setCornerRadius(12.0f)
            businessBubble.setBorderWidth(1.0f)
            businessBubble.setBorderColor("#E0E0E0")
            businessBubble.setContentPadding(16.0f, 12.0f)
            demos.add(businessBubble)

            // 演示2: 活泼风格
            val livelyBubble = BubbleLayout(context)
            val livelyText = TextView(context).apply {
                text = "活泼风格气泡 🎉"
                textSize = 16f
                setTextColor(Color.WHITE)
            }
            livelyBubble.addView(livelyText)
            livelyBubble.setCornerRadius(20.0f)
            livelyBubble.setBorderWidth(3.0f)
            // The lively bubble switches to the default rainbow border and then sets a 30 degree
            // gradient rotation, the same order demoGradientRotation uses with 45 degrees.
            livelyBubble.setRainbowBorder()
            livelyBubble.setBorderGradientRotation(30f)
            livelyBubble.setContentPadding(20.0f, 16.0f)
            // Only this style turns the ellipse on and colors it; the other two leave the ellipse
            // at BubbleLayout's default.
            livelyBubble.setEllipseVisible(true)
            livelyBubble.setEllipseColor("#FFD700")
            demos.add(livelyBubble)

            // 演示3: 警告风格
            val warningBubble = BubbleLayout(context)
            val warningText = TextView(context).apply {
                text = "⚠️ 警告信息"
                textSize = 15f
                setTextColor(Color.parseColor("#D32F2F"))
            }
            warningBubble.addView(warningText)
            warningBubble.setCornerRadius(8.0f)
            warningBubble.setBorderWidth(2.0f)
            warningBubble.setBorderColor("#FF5722")
            warningBubble.setContentPadding(12.0f, 10.0f)
            demos.add(warningBubble)

            return demos
        }
        
        /**
         * 内容显示区域padding设置演示
         * 演示如何设置和管理气泡内容区域的内边距
         */
        fun demoContentPadding(context: Context): List<BubbleLayout> {
            // Exercises the three setContentPadding overloads in turn, with one value, two values
            // and four values.
            val demos = mutableListOf<BubbleLayout>()
            
            // 演示1: 统一padding
            val uniformPaddingBubble = createBasicBubble(context)
            uniformPaddingBubble.setContentPadding(12.0f)  // 所有边都设为12dp
            demos.add(uniformPaddingBubble)
            
            // 演示2: 自定义水平和垂直padding
            val twoValuePaddingBubble = createBasicBubble(context)
            twoValuePaddingBubble.setContentPadding(16.0f, 8.0f)
            demos.add(twoValuePaddingBubble)
            
            // 演示3: 自定义四边padding
            val customPaddingBubble = createBasicBubble(context)

            // 设置不同边的padding: 左右10dp, 上8dp, 下12dp
            customPaddingBubble.setContentPadding(10.0f, 8.0f, 10.0f, 12.0f)
            demos.add(customPaddingBubble)

            // 获取当前padding信息
            val currentPadding = customPaddingBubble.getContentPaddingDp()

            // The array from getContentPaddingDp is read by position as left, top, right, bottom,
            // the same order as the four-argument call above; if the values are kept as passed
            // this prints L=10, T=8, R=10, B=12, and an array shorter than four would throw here.
            val left = currentPadding[0]
            val top = currentPadding[1]
            val right = currentPadding[2]
            val bottom = currentPadding[3]
            println("当前内容padding: L=${left}dp, T=${top}dp, R=${right}dp, B=${bottom}dp")
            
            return demos
        }

        /**
         * 圆角设置演示
         */
        fun demoCornerRadius(context: Context): BubbleLayout {
            // Starts from the plain text bubble and changes only the corner radius, so border and
            // padding keep their defaults.
            val bubbleLayout = createBasicBubble(context)
            bubbleLayout.setCornerRadius(24.0f)
            return bubbleLayout
        }
        
        /**
         * 椭圆显隐控制演示
         * 演示如何控制BubbleLayout中椭圆View的显示和隐藏
         */
        fun demoEllipseControl(context: Context): List<BubbleLayout> {
            // Both bubbles enable the ellipse, but only the second sets its color, so the first
            // shows the default ellipse color.
            val demos = mutableListOf<BubbleLayout>()
            
            // 演示1: 显示椭圆
            val showEllipseBubble = createBasicBubble(context)
            showEllipseBubble.setEllipseVisible(true)  // 显示椭圆
            demos.add(showEllipseBubble)
            
            // 演示2: 显示椭圆并设置颜色
            val ellipseColorBubble = createBasicBubble(context)
            ellipseColorBubble.setEllipseVisible(true)
            ellipseColorBubble.setEllipseColor("#FF6B6B")  // 设置椭圆颜色为红色
            demos.add(ellipseColorBubble)
            
            return demos
        }

        
        /**
         * 创建基础气泡示例
         */
        fun createBasicBubble(context: Context): BubbleLayout {
            // Every call creates a new BubbleLayout and a new TextView, so no two demos share a
            // child view; a View can have only one parent, and adding the same TextView to a
            // second bubble would throw.
            val bubbleLayout = BubbleLayout(context)
            val textView = TextView(context).apply {
                text = "这是一个基础气泡"
                textSize = 16f
                setTextColor(Color.BLACK)
            }
            bubbleLayout.addView(textView)
            return bubbleLayout
        }
        
        /**
         * 演示单色边框功能
         */
        fun demoSingleColorBorder(context: Context): List<BubbleLayout> {
            // Covers both setBorderColor overloads: a hex string for the first and third bubbles
            // and a packed ARGB Int from android.graphics.Color for the second.
            val demos = mutableListOf<BubbleLayout>()
            
            // 1. 使用十六进制颜色
            val hexBorderBubble = createBasicBubble(context)
            hexBorderBubble.setBorderColor("#FF0000") // 红色边框
            demos.add(hexBorderBubble)
            
            // 2. 使用int颜色值
            val intColorBubble = createBasicBubble(context)
            intColorBubble.setBorderColor(Color.BLUE) // 蓝色边框
            demos.add(intColorBubble)
            
            // 3. 使用十六进制颜色
            val colorBubble = createBasicBubble(context)
            colorBubble.setBorderColor("#00FF00") // 绿色边框
            demos.add(colorBubble)
            
            return demos
        }
        
        /**
         * 演示状态查询功能
         */
        fun demoQueryStatus(context: Context) {
            // Configures one bubble, then reads its state back and prints it; the bubble is not
            // returned, so this demo only produces log output.
            val bubbleLayout = createBasicBubble(context)
            
            // 设置各种属性
            bubbleLayout.setBorderWidth(2.0f)
            bubbleLayout.setContentPadding(8.0f)
            bubbleLayout.setBorderColor("#FF0000")
            
            // 查询当前状态
            val borderColorMode = bubbleLayout.getBorderColorMode()
            val borderWidthDp = bubbleLayout.getBorderWidthDp()
            val contentPaddingDp = bubbleLayout.getContentPaddingDp()
            val singleBorderColor = bubbleLayout.getSingleBorderColor()
            
            // 输出信息
            println("=== 气泡状态查询 ===")
            println("边框模式: $borderColorMode")
            println("边框宽度: ${borderWidthDp}dp")
            println("内容Padding: L=${contentPaddingDp[0]}dp, T=${contentPaddingDp[1]}dp, R=${contentPaddingDp[2]}dp, B=${contentPaddingDp[3]}dp")
            // Integer.toHexString prints the raw ARGB int without leading zeros, so an opaque red
            // such as 0xFFFF0000 appears as #ffff0000, while a color whose alpha byte is below
            // 0x10 prints fewer than eight digits.
            println("单色边框颜色: #${Integer.toHexString(singleBorderColor)}")
        }
        
        /**
         * 演示渐变旋转角度功能
         */
        fun demoGradientRotation(context: Context): BubbleLayout {
            val bubbleLayout = createBasicBubble(context)
            
            // 设置彩虹边框
            bubbleLayout.setRainbowBorder()
            
            // 设置为 45° 倾斜
            bubbleLayout.setBorderGradientRotation(45f)
            
            return bubbleLayout
        }
        
        /**
         * 演示彩虹边框功能
         */
        fun demoRainbowBorder(context: Context): List<BubbleLayout> {
            val demos = mutableListOf<BubbleLayout>()
            
            // 1. 使用默认彩虹边框
            val defaultRainbowBubble = createBasicBubble(context)
            defaultRainbowBubble.setRainbowBorder() // 使用默认彩虹色
            demos.add(defaultRainbowBubble)
            
            // 2. 使用十六进制颜色列表
            val customRainbowBubble = createBasicBubble(context)
            customRainbowBubble.setRainbowBorder(arrayOf(
                "#FF4500", // 橙红色
                "#FFD700", // 金色
                "#FF69B4", // 热粉色
                "#8A2BE2"  // 蓝紫色
            ))
            demos.add(customRainbowBubble)
            
            // 3. 使用int颜色值
            val intColorBubble = createBasicBubble(context)
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
            // malformed entry here fails before setRainbowBorder is reached.
            intColorBubble.setRainbowBorder(intArrayOf(
                Color.parseColor("#0077BE"), // 天蓝色
                Color.parseColor("#00A8CC"), // 蓝绿色
                Color.parseColor("#00C9A7"), // 绿色
                Color.parseColor("#7FB069")  // 黄绿色
            ))
            demos.add(intColorBubble)
            
            // 4. 使用自定义颜色位置
            val rainbowBubble3 = createBasicBubble(context)
            // Both arrays hold three entries, pairing red with 0, yellow with 0.2 and blue with
            // 1.0.
            rainbowBubble3.setRainbowBorder(
                intArrayOf(
                    Color.parseColor("#FF0000"),
                    Color.parseColor("#FFFF00"),
                    Color.parseColor("#0000FF")
                ),
                floatArrayOf(0f, 0.2f, 1.0f)
            )
            demos.add(rainbowBubble3)
            
            return demos
        }
        
        /**
         * 重要说明和最佳实践
         */
        fun usageGuideAndBestPractices() {
            // The headings start at column zero, so the smallest common indentation is zero and
            // trimIndent only drops the blank first and last lines; the sub-items keep their
            // three-space indent.
            println("""
=== BubbleLayout 使用指南 ===

1. 基础使用:
   - 创建 BubbleLayout 实例
   - 添加子视图（如 TextView）
   - 设置所需的样式属性

2. 性能优化建议:
   - 避免频繁调用样式设置方法
   - 批量设置属性后一次性应用
   - 在动画中适度使用，避免过度重绘

3. 颜色搭配建议:
   - 单色边框适合简洁的商务风格
   - 彩虹边框适合活泼的产品风格
   - 自定义渐变适合品牌色调

4. Padding设置技巧:
   - 内容padding是指气泡内部的间距
   - 不包括底部三角形区域
   - 根据内容类型调整合适的间距

5. 常见使用场景:
   - 地图标注气泡
   - 聊天消息气泡  
   - 提示信息框
   - 弹出菜单
            """.trimIndent())
        }
        
        /**
         * 动态切换效果演示
         * 演示不同状态下的气泡配置
         */
        fun demoDynamicEffects(context: Context, bubble: BubbleLayout) {
            // 程序化切换
            fun startRotationAnimation(layout: BubbleLayout) {
                layout.setRainbowBorder()
            }
            
            // 状态切换
            fun switchBorderColors() {
                val colors = listOf("#FF0000", "#00FF00", "#0000FF", "#FFFF00", "#FF00FF", "#00FFFF")
            }
            
            // 内容适配
            fun animateContentPadding() {
            }
        }

    }
}
