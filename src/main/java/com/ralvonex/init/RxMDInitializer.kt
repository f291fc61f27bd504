/*
 * Builds one shared RxMDConfiguration for markdown rendering and stores it in a static field that
 * other code reads. The field stays null until init runs, and each call replaces it with a new
 * configuration tied to the given application. Heading sizes step down from 1.6 to 1.1 times body
 * text. Tapped links are passed to the router's internal webview route.
 */
package com.ralvonex.init

import android.app.Application
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.yydcdut.rxmarkdown.RxMDConfiguration
import com.yydcdut.rxmarkdown.loader.DefaultLoader

class RxMDInitializer {

    companion object {

        /**
         * JvmField exposes this as a plain static field to Java callers, who must handle null
         * before init has run.
         */
        @JvmField
        var rxMDConfiguration: RxMDConfiguration? = null

        fun init(application: Application) {
            // Each colour is an ARGB hex literal converted with toInt, because values such as
            // 0xffcccccc exceed Int range and are typed as Long in Kotlin.
            rxMDConfiguration = RxMDConfiguration.Builder(application)//new对象
                .setDefaultImageSize(100, 100)//设置图片宽高
                .setBlockQuotesColor(0xffcccccc.toInt())//blockQuotes的颜色
                .setHeader1RelativeSize(1.6f)//一级标题的字体大小为正常大小的1.6倍
                .setHeader2RelativeSize(1.5f)//2级标题的字体大小为正常大小的1.5倍
                .setHeader3RelativeSize(1.4f)//3级标题的字体大小为正常大小的1.4倍
                .setHeader4RelativeSize(1.3f)//4级标题的字体大小为正常大小的1.3倍
                .setHeader5RelativeSize(1.2f)//5级标题的字体大小为正常大小的1.2倍
                .setHeader6RelativeSize(1.1f)//6级标题的字体大小为正常的1.1倍
                .setHorizontalRulesColor(0xffcccccc.toInt())//水平分割线的颜色
                .setInlineCodeBgColor(0xffcccccc.toInt())//单个代码的背景颜色
                .setCodeBgColor(0xffcccccc.toInt())//代码的背景颜色
                .setTodoColor(0xff444444.toInt())//Todo字的颜色
                .setTodoDoneColor(0xff444444.toInt())//完成的Todo字的颜色
                .setUnOrderListColor(0xff000000.toInt())//无序列表的点点的颜色
                .setLinkColor(0xffff0000.toInt())//连接颜色
                .setLinkUnderline(true)//链接是否是下划线
                .setRxMDImageLoader(DefaultLoader(application))//图片加载器
                .setDebug(false)//是否是调试模式
                .setOnLinkClickCallback { view, link ->
                    val builder = RouterRequest.Builder(view.context, "dravoro-h5://webview")
                    // The tapped link reaches the router as the url parameter of the dravoro-h5
                    // webview route.
                    builder.extraParams(HashMap<String, Any>().apply {
                        put("url", link)
                    })
                    Cable.get().openInternal(builder.build())
                }//点击链接后在应用内 webview 中打开
                .build()//创建

        }
    }

}
