/*
 * Turns a small HTML fragment into styled text on this TextView. Strong, em and b elements become
 * bold spans, and a elements become colored clickable spans. setMarkdown passes the string to
 * applyMarkdown. That method walks the parsed body's top-level nodes, builds the plain text while
 * recording span ranges, then applies the spans and sets the text. Each call replaces the whole
 * text and all spans.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.widget

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.dravoro.base.business.widget.markdownview.DravoroMarkdownView
import com.ralvonex.R
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.TextNode

class SimpleMarkdownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * This is read when a link is tapped, so it can be set before or after setMarkdown. While it
     * is null, taps on links do nothing.
     */
    var linkClickableSpanClickedListener: DravoroMarkdownView.LinkClickableSpanClickedListener? = null

    private fun applyMarkdown(textView: TextView, text: String) {
        val body: Element = Jsoup.parse(text).body()
        val nodes = body.childNodes()
        val sb = StringBuilder()
        //记录span的位置和url
        val list = ArrayList<DravoroMarkdownView.SpannPosition>()
        val blodSpannList = ArrayList<DravoroMarkdownView.SpannPosition>()
        // Only direct children of body are walked, and empty input yields no nodes and empty text.
        // An element adds its full text, but only a and the bold tags add spans, so an a inside a
        // p shows as plain text.
        for (node in nodes) {
            if (node is TextNode) {
                val nt = node
                sb.append(nt.text())
            } else {
                try {
                    // start is taken before appending, so [start, end) is exactly this element's
                    // text in sb. For example, "Hi <a href=u>here</a>" gives 3 to 7.
                    val start = sb.length
                    // A node that is neither text nor Element fails this cast. The catch below
                    // then skips it with sb unchanged.
                    val e = node as Element
                    sb.append(e.text())
                    val nodeName = e.nodeName()
                    if (TextUtils.equals(nodeName, "a")) {
                        val link = e.attr("href")
                        val end = sb.length
                        // Empty elements add no span, so no zero-length range is recorded.
                        if (start != end) {
                            val spanPosition = DravoroMarkdownView.SpannPosition()
                            spanPosition.startPosition = start
                            spanPosition.endPosition = end
                            spanPosition.link = link
                            list.add(spanPosition)
                        }
                    } else if (TextUtils.equals(nodeName, "strong") || TextUtils.equals(nodeName, "em") || TextUtils.equals(
                            nodeName,
                            "b"
                        )
                    ) {
                        val end = sb.length
                        //1.先判断当前位置的spannable
                        if (start != end) {
                            val spanPosition = DravoroMarkdownView.SpannPosition()
                            spanPosition.startPosition = start
                            spanPosition.endPosition = end
                            blodSpannList.add(spanPosition)
                        }
                        //2.判断当前节点下是否有超链接
                        val childNodes = e.childNodes()
                        if (childNodes != null && childNodes.size > 0) {
                            // Child offsets are counted in sub and shifted by start. For "Hi
                            // <b>see <a href=u>here</a></b>", sb becomes "Hi see here" and bold
                            // covers 3 to 11. sub holds "see " (4) before the link, so the link
                            // covers 7 to 11.
                            val sub = StringBuilder()
                            for (cNode in childNodes) {
                                try {
                                    if (cNode is TextNode) {
                                        val nt = cNode
                                        sub.append(nt.text())
                                    } else {
                                        try {
                                            val subStart = sub.length
                                            val subE = cNode as Element
                                            sub.append(subE.text())
                                            val subNodeName = subE.nodeName()
                                            if (TextUtils.equals(subNodeName, "a")) {
                                                val link = subE.attr("href")
                                                val subEnd = sub.length
                                                if (subStart != subEnd) {
                                                    val spanPosition = DravoroMarkdownView.SpannPosition()
                                                    spanPosition.startPosition = subStart + start
                                                    spanPosition.endPosition = subEnd + start
                                                    spanPosition.link = link
                                                    list.add(spanPosition)
                                                }
                                            }
                                        } catch (ignored: Exception) {
                                        }
                                    }
                                } catch (e1: Exception) {
                                    // An error outside the inner try stops scanning the rest of
                                    // this element's children. Links already found are kept.
                                    break
                                }
                            }
                        }
                    }
                } catch (ignored: Exception) {
                }
            }
        }
        // Spans are set only after the text is complete, because the ranges index into the final
        // string.
        val spannableString = SpannableString(sb.toString())
        for (i in blodSpannList.indices) {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                blodSpannList[i].startPosition,
                blodSpannList[i].endPosition,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        for (i in list.indices) {
            val linkPosition = list[i]
            val colorSpan = ForegroundColorSpan(this.resources.getColor(R.color.markdown_link_color))
            // linkPosition is captured per iteration, so each span reports its own href.
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    linkClickableSpanClickedListener?.onClickableSpanClickedListener(context, linkPosition.link)
                }
            }
            spannableString.setSpan(clickableSpan, linkPosition.startPosition, linkPosition.endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(colorSpan, linkPosition.startPosition, linkPosition.endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // setTextIsSelectable can reset the movement method, so it runs first. LinkMovementMethod
        // is what lets ClickableSpan receive taps.
        textView.setTextIsSelectable(false)
        textView.setText(spannableString, TextView.BufferType.SPANNABLE)
        textView.setMovementMethod(LinkMovementMethod.getInstance())
    }

    /**
     * Returns this so calls can be chained.
     */
    fun setMarkdown(text: String): SimpleMarkdownView {
        applyMarkdown(this, text)
        return this
    }
}
