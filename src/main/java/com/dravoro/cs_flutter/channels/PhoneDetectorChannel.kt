/*
 * Finds phone numbers in a batch of texts sent from Dart. Android's Linkify runs on one background
 * thread, and the reply is posted back to the main thread. The reply holds one list of matches per
 * input text, in input order. Each match gives start and end offsets, the raw substring and the
 * number without its "tel:" prefix. If detection throws for any text, every entry becomes an empty
 * list, so Dart never receives an error.
 */
package com.dravoro.cs_flutter.channels

import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.Log
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class PhoneDetectorChannel(dartExecutor: DartExecutor) {

    companion object {
        const val CHANNEL_NAME = "dravoro/im_component/phone_detector"
        private const val METHOD_DETECT = "detectPhoneNumbers"
        private const val TEL_PREFIX = "tel:"
        private const val TAG = "PhoneDetectorChannel"
    }

    private val channel: MethodChannel
    /**
     * With a single thread, batches are processed one at a time in arrival order. The daemon flag
     * keeps this thread from holding the process open.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "dravoro-phone-detector").apply { isDaemon = true }
    }
    /**
     * Replies are posted to the main looper, because Flutter expects a Result to be completed on
     * the platform thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        channel = MethodChannel(dartExecutor, CHANNEL_NAME).apply {
            setMethodCallHandler { call, result ->
                if (call.method == METHOD_DETECT) {
                    // A missing list becomes empty, and each element becomes its string form. For
                    // example, ["a", null, 5] becomes ["a", "", "5"].
                    val texts: List<String> = call.argument<List<Any?>>("texts")
                        .orEmpty()
                        .map { it?.toString().orEmpty() }
                    executor.execute {
                        // 检测失败时也必须回调 result,
                        // 否则 Dart 侧 invokeMethod 的 Future 会永远 pending.
                        val results = try {
                            ArrayList<List<Map<String, Any>>>(texts.size).apply {
                                for (text in texts) add(detect(text))
                            }
                        } catch (t: Throwable) {
                            Log.w(TAG, "detectPhoneNumbers failed, texts=${texts.size}", t)
                            // The fallback has the same size as the input, so positions still line
                            // up with the texts.
                            ArrayList<List<Map<String, Any>>>(texts.size).apply {
                                repeat(texts.size) { add(emptyList()) }
                            }
                        }
                        mainHandler.post { result.success(results) }
                    }
                } else {
                    result.notImplemented()
                }
            }
        }
    }

    private fun detect(text: String): List<Map<String, Any>> {
        // Blank text is skipped without running Linkify.
        if (text.isBlank()) return emptyList()
        val spannable = SpannableString(text)
        // addLinks returns false when it added no link, so there is nothing to read back.
        if (!Linkify.addLinks(spannable, Linkify.PHONE_NUMBERS)) {
            return emptyList()
        }
        // Only URL spans whose URL starts with "tel:" are kept, and they are later sorted by start
        // offset.
        return spannable.getSpans(0, spannable.length, URLSpan::class.java)
            .filter { it.url?.startsWith(TEL_PREFIX) == true }
            .mapNotNull { span ->
                val start = spannable.getSpanStart(span)
                val end = spannable.getSpanEnd(span)
                // Linkify 的 span 下标应落在原文范围内; 防御性校验, 越界则跳过该 match 而不是整体失败.
                if (start < 0 || end > text.length || start >= end) return@mapNotNull null
                // For a span from 5 to 13, "raw" is text.substring(5, 13), and "tel" is the span
                // URL with "tel:" removed.
                mapOf(
                    "start" to start,
                    "end" to end,
                    "raw" to text.substring(start, end),
                    "tel" to span.url.removePrefix(TEL_PREFIX)
                )
            }
            .sortedBy { it["start"] as Int }
    }
}
