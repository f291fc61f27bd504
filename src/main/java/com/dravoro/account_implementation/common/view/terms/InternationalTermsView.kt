/*
 * A terms notice for builds that are not CN packages. The constructor decides visibility once and,
 * when the view is shown, fills it from the first terms entry not flagged is_edm. On the Google
 * Play channel it renders a markdown string resource and shows an agreement checkbox. Other
 * channels get the term's markdown or plain text with no checkbox. awaitAgreeTerms,
 * currentTermsStatus and initTermsValue all read that checkbox's visibility, so only the Google
 * Play layout can block agreement or carry a checked state.
 */
package com.dravoro.account_implementation.common.view.terms

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.common.biz.CountrySelector
import com.dravoro.base.business.widget.markdownview.CommonLinkClickableSpanClickedListener
import com.dravoro.base.business.widget.terms_view.SpecialTermsBean
import com.dravoro.base.business.widget.terms_view.TermsManager
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_library.utils.ToastUtil
import com.dravoro.market.MarketManager
import org.markdown4j.Markdown4jProcessor

class InternationalTermsView : LinearLayout {
    private fun shouldHideTerms(context: Context): Boolean {
        // Hidden for CN packages and for Korea, and also when
        // RegisterTermsView.isAllUnRequiredTerms is false.
        return MarketManager.getInstance(context).isCnPackage || CountrySelector.isKorean(context) || !RegisterTermsView.isAllUnRequiredTerms;
    }

    /**
     * The whole checkbox path depends on this exact channel string match against
     * AppUtil.getChannerl.
     */
    private fun isGooglePlayChannel() = TextUtils.equals(AppUtil.getChannerl(context), "googleplayMarket");

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context)
            .inflate(R.layout.view_international_terms, this, true)

        // Visibility and content are fixed here at construction; nothing later re-evaluates
        // shouldHideTerms for display.
        context?.let {
            if (shouldHideTerms(it)) {
                visibility = GONE;
            } else {
                visibility = VISIBLE;
                showTerms();
            }
        }
    }

    private fun showTerms() {
        // Takes only the first non-is_edm term; with none, the view is hidden and no content is
        // set.
        val terms = (TermsManager.getInstance().getAllTerms() as ArrayList<SpecialTermsBean.Trems>).find { !it.is_edm } ?: run {
            visibility = GONE;
            return
        }
        try {
            // On Google Play the displayed text comes from a string resource rather than the term,
            // though a term must still exist to reach here.
            if (isGooglePlayChannel()) {
                val html = Markdown4jProcessor().process(context.getString(R.string._72419))
                findViewById<TermsMarkdownView>(R.id.termsMDView).showHtml(html)
                findViewById<TermsMarkdownView>(R.id.termsMDView)
                    .setLinkClickableSpanClickedListener(CommonLinkClickableSpanClickedListener())
                findViewById<TextView>(R.id.termsDes).visibility = View.GONE
                findViewById<TermsMarkdownView>(R.id.termsMDView).visibility = View.VISIBLE
                findViewById<CheckBox>(R.id.cbTermsCheck).visibility = View.VISIBLE
            } else {
                findViewById<CheckBox>(R.id.cbTermsCheck).visibility = View.GONE
                // Markdown wins when content_md is non-empty; otherwise the plain content goes
                // into termsDes and the markdown view is hidden.
                if (!TextUtils.isEmpty(terms.content_md)) {
                    val html = Markdown4jProcessor().process(terms.content_md)
                    findViewById<TermsMarkdownView>(R.id.termsMDView).showHtml(html)
                    findViewById<TermsMarkdownView>(R.id.termsMDView)
                        .setLinkClickableSpanClickedListener(CommonLinkClickableSpanClickedListener())
                    findViewById<TextView>(R.id.termsDes).visibility = View.GONE
                    findViewById<TermsMarkdownView>(R.id.termsMDView).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.termsDes).text = terms.content
                    findViewById<TextView>(R.id.termsDes).visibility = View.VISIBLE
                    findViewById<TermsMarkdownView>(R.id.termsMDView).visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Returns synchronously despite its name. It gives true on every path except an unchecked
     * checkbox that is shown inside a visible view, which can only happen on the Google Play path.
     */
    fun awaitAgreeTerms(): Boolean {
        if (shouldHideTerms(context)) {
            return true;
        }
        if (!isGooglePlayChannel()) {
            return true;
        }
        if (TermsManager.getInstance().isTermsEmpty) {
            return true
        }
        // For example, on Google Play with the view shown and the box unchecked, a toast appears
        // and false is returned.
        if (visibility == View.VISIBLE && findViewById<CheckBox>(R.id.cbTermsCheck).visibility == View.VISIBLE && !findViewById<CheckBox>(
                R.id.cbTermsCheck
            ).isChecked
        ) {
            ToastUtil.showToast(context, R.string.accept_terms);
            return false;
        }
        return true;
    }

    /**
     * A hidden checkbox counts as not agreed, even though awaitAgreeTerms treats the same case as
     * agreed.
     */
    fun currentTermsStatus(): Boolean {
        return if (findViewById<CheckBox>(R.id.cbTermsCheck).visibility == View.VISIBLE) {
            findViewById<CheckBox>(R.id.cbTermsCheck).isChecked;
        } else {
            false;
        }
    }

    /**
     * Does nothing when the checkbox is hidden, so on channels other than Google Play a stored
     * value is simply ignored.
     */
    fun initTermsValue(isCheck: Boolean) {
        if (findViewById<CheckBox>(R.id.cbTermsCheck).visibility == View.VISIBLE) {
            findViewById<CheckBox>(R.id.cbTermsCheck).isChecked = isCheck;
        }
    }
}
