/*
 * Renders a list of terms as vertical rows, each with a checkbox and either plain text or Markdown
 * rendered to HTML, and can put a synthetic "agree to all" row with term_id -1 at the top. Every
 * row, checkbox and text view carries its Trems object as a tag, so one shared click listener can
 * tell which term was tapped. It then toggles boxes and keeps the select-all box in step with the
 * term rows. Callers first call an init overload to build the rows, then read termsIds or call
 * checked(), which validates required terms and may suspend on a pre-consent dialog. The companion
 * functions work on TermsManager's global terms: they build agreed-ID strings, test for optional
 * terms and post chosen IDs to the server.
 */
package com.dravoro.account_implementation.common.view.terms

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.Gson
import com.dravoro.account_implementation.R
import com.dravoro.base.business.widget.markdownview.CommonLinkClickableSpanClickedListener
import com.dravoro.base.business.widget.terms_view.TermsUtils
import com.dravoro.base.business.widget.terms_view.BackgroundServices
import com.dravoro.base.business.widget.terms_view.SpecialTermsBean
import com.dravoro.base.business.widget.terms_view.SpecialTermsBean.Trems
import com.dravoro.base.business.widget.terms_view.TermsManager
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.market.MarketManager
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.common.AbstractObserver
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.markdown4j.Markdown4jProcessor
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base.business.webview.IWebViewService

class RegisterTermsView : LinearLayout {

    /**
     * Notified after each child click, once the view's own check state and colors have already
     * been updated.
     */
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Once the select-all item has been inserted, index 0 holds it, so the size counts it: two
     * real terms give a size of 3.
     */
    private var terms = ArrayList<SpecialTermsBean.Trems>()
    private var showSelectAll = true
    /**
     * Applied to plain-text rows through TextView.textSize, which is in scaled pixels, and passed
     * to the Markdown view as is.
     */
    private var textSize = 14f

    interface OnItemClickListener {
        fun onItemClick(view: View)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // One inflated row per term is stacked top to bottom, so a child's index matches its index
        // in terms.
        orientation = VERTICAL
    }

    // true 显示全选按钮
    private val showSelectAllCheckBox: Boolean
        get() = terms.size > 1 && showSelectAll

    /**
     * The row, checkbox, plain text and Markdown views all share this listener, so every tap goes
     * through onChildClick.
     */
    private val clickListener = OnClickListener { view -> onChildClick(view) }

    /**
     * The CheckBox test comes before the TextView test because CheckBox is itself a TextView
     * subclass. Otherwise, taps on boxes would be handled as text taps.
     */
    private fun onChildClick(view: View) {
        if (view is LinearLayout || view is android.widget.CheckBox) {
            setCheckStatus(view)
        } else if (view is TextView) {
            setTextViewClick(view)
        }

        // Child 0 is the select-all row when it is shown, otherwise the first term row. Resetting
        // its color clears the red warning set by isAgreedAllRequiredTerms.
        val tvTermsText = getChildAt(0).findViewById<TextView>(R.id.tv_terms_text)
        val color = ContextCompat.getColor(view.context, R.color.bt_black_54)
        tvTermsText.setTextColor(color)

        if (onItemClickListener != null) {
            onItemClickListener!!.onItemClick(view)
        }
    }

    /**
     * Joins the checked IDs with commas. Checked terms 3 and 7 give "3,7", and no checked terms
     * give an empty string.
     */
    val termsIds: String
        get() {
            val termsId = getCheckedTermIds()
            return termsId.joinToString(",")
        }

    private fun getCheckedTermIds(): List<Int> {
        val checkedIds: MutableList<Int> = ArrayList()
        // Starting at 1 when the select-all row exists keeps its -1 ID out of the result.
        for (i in (if (showSelectAllCheckBox) 1 else 0) until this.childCount) {
            val child = this.getChildAt(i)
            if (child is LinearLayout) {
                val checkBox = child.findViewById<CheckBox>(R.id.cb_terms_check)
                // The cast depends on buildTermViews having tagged every checkbox with its Trems.
                val trems = checkBox.tag as Trems
                if (checkBox.isChecked) {
                    checkedIds.add(trems.term_id)
                }
            }
        }
        return checkedIds
    }

    /**
     * The loop keeps scanning after a match, so if two rows share an ID the last one wins. It
     * returns null when no row matches.
     */
    private fun findCheckBoxByTermId(termId: Int): CheckBox? {
        var targetCb: CheckBox? = null
        for (i in (if (showSelectAllCheckBox) 1 else 0) until this.childCount) {
            val child = this.getChildAt(i)
            if (child is LinearLayout) {
                val checkBox = child.findViewById<CheckBox>(R.id.cb_terms_check)
                val trems = checkBox.tag as Trems
                if (trems.term_id == termId) {
                    targetCb = checkBox
                }
            }
        }
        return targetCb
    }

    /**
     * IDs with no matching row are skipped. Boxes that are already checked stay checked.
     */
    private fun checkTermIds(termIds: List<Int>?) {
        if (termIds == null) {
            return
        }
        for (id in termIds) {
            val targetCb = findCheckBoxByTermId(id) ?: continue
            targetCb.isChecked = true
        }
    }

    /**
     * Stops at the first required but unchecked term. With the select-all row present, that row's
     * text turns red. Otherwise the offending term's own text does.
     */
    fun isAgreedAllRequiredTerms(): Boolean {
        for (index in (if (showSelectAllCheckBox) 1 else 0) until this.childCount) {
            val child = this.getChildAt(index)
            if (child is LinearLayout) {
                val cb = child.findViewById<CheckBox>(R.id.cb_terms_check)
                val trems = cb.tag as Trems
                if (trems.required && !cb.isChecked) {
                    //必须同意内容
                    val checkView = if (showSelectAllCheckBox) getChildAt(0) else child
                    val textView = checkView.findViewById<TextView>(R.id.tv_terms_text)
                    textView.setTextColor(Color.parseColor("#e64340"))
                    return false
                }
            }
        }
        return true
    }

    /**
     * Only term rows count. A checked select-all box by itself, with no term rows, would not make
     * this true.
     */
    fun isExistChecked(): Boolean {
        for (i in (if (showSelectAllCheckBox) 1 else 0) until this.childCount) {
            val child = this.getChildAt(i)
            if (child is LinearLayout) {
                val checkBox = child.findViewById<CheckBox>(R.id.cb_terms_check)
                if (checkBox.isChecked) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * True only when TermsManager holds terms and this view and all its ancestors are visible.
     */
    fun isShow(): Boolean {
        return !TermsManager.getInstance().isTermsEmpty && isShown
    }

    @Throws(IOException::class)
    suspend fun termChecked(): Boolean {
        return checked(true)
    }

    @Throws(IOException::class)
    suspend fun termChecked(isShowToast: Boolean): Boolean {
        return checked(isShowToast)
    }

    /**
     * Makes three checks in order: required terms, which may show a toast and return false; a
     * pre-consent check on the checked IDs; and, if that fails, a dialog. It creates a Toast and a
     * dialog, so it must run on the main thread.
     */
    @Throws(IOException::class)
    suspend fun checked(isShowToast: Boolean): Boolean {
        // When the view is hidden or there are no terms, the required-term check is skipped and
        // only the pre-consent check runs.
        if (isShow() && !isAgreedAllRequiredTerms()) {
            // 如果没勾选全部必填项
            if (isShowToast) {
                Toast.makeText(context, R.string.accept_terms, Toast.LENGTH_LONG).show()
            }
            return false
        }

        val termsId = getCheckedTermIds()
        val preConsentCheckResult = TermsUtils.preConsentTermsChecked(termsId)
        // A passing pre-consent result returns at once, without any dialog.
        if (preConsentCheckResult.status) {
            return true
        }
        
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_terms_confirm, null)
        // The dialog cannot be closed by the back key or by an outside touch, so only its two
        // buttons end the suspension. Both resume with true.
        return suspendCoroutine { continuation ->
            val dialog: MaterialDialog = DravoroMaterialDialog.Builder(view.context)
                .customView(view, false)
                .cancelable(false)
                .cornerRadius(20f)
                .canceledOnTouchOutside(false)
                .build()
            
            dialog.findViewById<TextView>(R.id.tvContent).text = preConsentCheckResult.preConsentHint
            dialog.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
                // Cancel unchecks the IDs the result lists as uncheckedTermId and still lets the
                // caller continue.
                uncheckTermIds(preConsentCheckResult.uncheckedTermId)
                continuation.resume(true)
                dialog.dismiss()
            }
            dialog.findViewById<TextView>(R.id.tvAgree).setOnClickListener {
                // Agree checks the IDs the result lists as checkedTermId before the caller
                // continues.
                checkTermIds(preConsentCheckResult.checkedTermId)
                continuation.resume(true)
                dialog.dismiss()
            }
            dialog.show()
            
        }
    }

    /**
     * Mirrors checkTermIds: IDs without a row are skipped.
     */
    private fun uncheckTermIds(termIds: List<Int>?) {
        if (termIds == null) {
            return
        }
        for (id in termIds) {
            val targetCb = findCheckBoxByTermId(id) ?: continue
            targetCb.isChecked = false
        }
    }

    /**
     * 初始化
     *
     * @param edmOnly     false展示所有条款   true 只展示edm条款
     */
    fun init(edmOnly: Boolean) {
        terms = TermsManager.getInstance().allTerms as ArrayList<Trems>
        if (terms.isEmpty()) {
            visibility = GONE
            return
        }
        // The EDM filter copies the matching terms into a new list and keeps their order.
        if (edmOnly) {
            val terms = ArrayList<Trems>()
            for (trems in this.terms) {
                if (trems.is_edm) {
                    terms.add(trems)
                }
            }
            this.terms = terms
        }
        buildTermViews()
    }

    /**
     * The terms list must be an ArrayList at runtime, or the cast throws a ClassCastException. The
     * caller also controls the select-all row and the text size here.
     */
    fun init(showSelectAll: Boolean, terms: List<SpecialTermsBean.Trems>, textSize: Float) {
        this.showSelectAll = showSelectAll
        this.textSize = textSize
        this.terms = terms as ArrayList<Trems>
        buildTermViews()
    }

    /**
     * Uses whatever showSelectAll and textSize currently hold: true and 14 unless an earlier init
     * changed them.
     */
    fun init() {
        terms = TermsManager.getInstance().allTerms as ArrayList<Trems>
        buildTermViews()
    }

    private fun buildTermViews() {
        // An empty list hides the whole view, and a non-empty list makes it visible again.
        if (terms.isEmpty()) {
            this.visibility = GONE
            return
        } else {
            this.visibility = VISIBLE
        }

        // The -1 guard stops a second select-all item from being inserted when the list already
        // starts with one.
        if (showSelectAllCheckBox && terms[0].term_id != -1) {
            //添加全选
            val trems = Trems()
            trems.term_id = -1
            // The select-all box starts checked only when every term defaults to checked.
            trems.default_check_status = isAllTermsDefaultChecked
            trems.content = resources.getString(R.string.agree_terms_all)
            terms.add(0, trems)
        }

        // One processor is reused for every row's Markdown.
        val markdownProcessor = Markdown4jProcessor()
        val lp = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val inflater = LayoutInflater.from(context)
        for (index in terms.indices) {
            val trems = terms[index]
            // Inflating with attachToRoot false gives the row its layout params from this parent
            // type. It is attached later with addView.
            val rootView = inflater.inflate(R.layout.item_terms_selected, this, false)
            val checkBox = rootView.findViewById<CheckBox>(R.id.cb_terms_check)
            val tvTermsText = rootView.findViewById<TextView>(R.id.tv_terms_text)
            val markdownTextView = rootView.findViewById<TermsMarkdownView>(R.id.markDownView)
            // Each clickable view gets the same Trems, so the click handlers can find the term
            // from whichever view was tapped.
            rootView.tag = trems
            checkBox.tag = trems
            tvTermsText.tag = trems
            markdownTextView.tag = trems

            // 标记内容回显
            checkBox.isChecked = trems.default_check_status

            // 显示调整
            if (!TextUtils.isEmpty(trems.content_md)) {
                //如果markdown内容不为空，优先使用
                tvTermsText.visibility = GONE
                markdownTextView.visibility = VISIBLE

                // 渲染HTML
                var contentHtml = ""
                // If Markdown processing throws, contentHtml stays empty and the row is still
                // shown.
                try {
                    contentHtml = markdownProcessor.process(trems.content_md)
                } catch (e: Exception) {
                    LogUtil.d("RegisterTermsView", "contentMd load error: " + e.message)
                }
                markdownTextView.showHtml(contentHtml, textSize)
                // Links inside the Markdown go to the common span listener. A tap elsewhere on the
                // view goes to the shared listener.
                markdownTextView.setLinkClickableSpanClickedListener(CommonLinkClickableSpanClickedListener())
                markdownTextView.setOnClickListener(clickListener)
            } else {
                markdownTextView.visibility = GONE
                tvTermsText.visibility = VISIBLE
                tvTermsText.textSize = textSize
                tvTermsText.text = trems.content
                // The underline marks text that opens a link when tapped (see setTextViewClick).
                if (!TextUtils.isEmpty(trems.content_link)) {
                    tvTermsText.paint.flags = tvTermsText.paint.flags or Paint.UNDERLINE_TEXT_FLAG
                }
            }

            // 内容调整为层级关系
            if (showSelectAllCheckBox) {
                // The select-all row is bold and term rows are indented by 28dp to show they sit
                // under it.
                if (terms[index].term_id == -1) {
                    tvTermsText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                } else {
                    rootView.setPadding(CommonUtil.dip2px(context, 28f), 0, 0, 0)
                }
            }

            rootView.setOnClickListener(clickListener)
            checkBox.setOnClickListener(clickListener)
            tvTermsText.setOnClickListener(clickListener)
            this.addView(rootView, lp)
        }
    }

    /**
     * 判断是否全部勾上
     */
    private val isAllChildChecked: Boolean
        /**
         * Starts at 1 and assumes index 0 is the select-all row. It is only used when that row is
         * shown.
         */
        private get() {
            val n = this.childCount
            for (i in 1 until n) {
                val v = getChildAt(i)
                if (v is LinearLayout) {
                    val cb = v.findViewById<CheckBox>(R.id.cb_terms_check)
                    if (!cb.isChecked) {
                        return false
                    }
                }
            }
            return true
        }

    /**
     * Runs before the select-all item is added, so it covers only real terms. Three terms that all
     * default to checked give true, and any unchecked default gives false.
     */
    private val isAllTermsDefaultChecked: Boolean
        get() {
            for (t in terms) {
                if (!t.default_check_status) {
                    return false
                }
            }
            return true
        }

    /**
     * Resets the select-all box from the term rows after any single term changes.
     */
    private fun updateSelectAllStatus() {
        if (showSelectAllCheckBox) {
            val rootView = getChildAt(0)
            if (rootView is LinearLayout) {
                val checkBox = rootView.findViewById<CheckBox>(R.id.cb_terms_check)
                val allChecked = isAllChildChecked
                checkBox.isChecked = allChecked
            }
        }
    }

    /**
     * Skips row 0, so the select-all box itself is not touched here.
     */
    private fun setAllChildCheck(checked: Boolean) {
        for (i in 1 until this.childCount) {
            val child = this.getChildAt(i)
            if (child is LinearLayout) {
                val checkBox = child.findViewById<CheckBox>(R.id.cb_terms_check)
                checkBox.isChecked = checked
            }
        }
        requestLayout()
    }

    /**
     * A tap on a row does not toggle its checkbox, so the code flips it here. A tap on a CheckBox
     * has already toggled the box before onClick, so the code only passes the new state on.
     */
    private fun setCheckStatus(view: View) {
        val trems = view.tag as Trems
        if (view is LinearLayout) {
            val cb = view.findViewById<CheckBox>(R.id.cb_terms_check)
            if (cb != null) {
                if (trems.term_id == -1) {
                    cb.isChecked = !cb.isChecked
                    setAllChildCheck(cb.isChecked)
                } else {
                    cb.isChecked = !cb.isChecked
                    updateSelectAllStatus()
                }
            }
        } else if (view is CheckBox) {
            if (trems.term_id == -1) { // 全选
                val checked = view.isChecked
                setAllChildCheck(checked)
            } else {
                updateSelectAllStatus()
            }
        }
    }

    /**
     * Text without a link acts like its checkbox. For the select-all row, the terms are set to the
     * opposite of the box before the box flips, so all end in the same state. For example, with
     * the box unchecked, a tap checks every term, then checks the box, and the update confirms
     * true.
     */
    private fun setTextViewClick(view: TextView) {
        val trems = view.tag as Trems
        if (TextUtils.isEmpty(trems.content_link)) {
            val checkView = view.parent as ViewGroup
            val cb = checkView.findViewById<CheckBox>(R.id.cb_terms_check)
            if (trems.term_id == -1) {
                setAllChildCheck(!cb.isChecked)
            }
            cb.isChecked = !cb.isChecked
            updateSelectAllStatus()
        } else {
            // Linked text opens the web view page through the service found by KRouter instead of
            // changing any checkbox.
            KRouter.get().getService(IWebViewService::class.java, IWebViewService.KEY).startWebViewPage(view.context,trems.content_link)
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    companion object {
        /**
         * Returns the stored agreed IDs. For the CN package, it appends the first non-EDM term's
         * ID: stored "4,5" and first non-EDM term 2 give "4,5,2", and empty stored IDs give "2".
         */
        fun appendTAndCTermsId(context: Context): String? {
            var ids = TermsManager.getInstance().allAgreeTermsIds
            if (MarketManager.getInstance(context).isCnPackage) {
                val allTerms = TermsManager.getInstance().allTerms
                val terms = ArrayList<Trems>()
                for (trems in allTerms) {
                    if (!trems.is_edm) {
                        terms.add(trems)
                    }
                }

                if (terms.isNotEmpty()) {
                    val sb = StringBuffer()
                    if (!TextUtils.isEmpty(ids)) {
                        sb.append(ids).append(",")
                    }
                    sb.append(terms.first().term_id)
                    ids = sb.toString()
                }
            }
            return ids

        }

        /**
         * True when there are no terms or at least one term is not required. It is false only when
         * every term is required.
         */
        val isAllUnRequiredTerms: Boolean
            get() {
                val terms = TermsManager.getInstance().allTerms
                return if (terms.isEmpty()) {
                    true
                } else {
                    var eventAgreeAll = false
                    for (trems in terms) {
                        if (!trems.required) {
                            eventAgreeAll = true
                            break
                        }
                    }
                    eventAgreeAll
                }
            }

        /**
         * Does nothing for null or empty input. termsId is sent as one string inside a JSON object
         * with the scene "register".
         */
        fun postSpecialTerms(termsId: String?) {
            if (TextUtils.isEmpty(termsId)) return
            val json = mapOf("term_ids" to termsId, "scene" to "register")
            val body = Gson().toJson(json).toRequestBody("application/json".toMediaTypeOrNull())
            val service = HttpServiceCreator.create(BackgroundServices::class.java)
            val liveData = service.postSpecialTerms(body)
            // observeForever needs no lifecycle owner, so the result is handled even when no
            // screen is active.
            liveData.observeForever(object : AbstractObserver<SpecialTermsBean>(null) {
                override fun dealSuccess(result: SpecialTermsBean) {
                    // Cleared only after the server reports success.
                    if (result.success) {
                        TermsManager.getInstance().clearAllAgreeTermsIds()
                    }
                    // Terms returned in a successful result are merged into TermsManager through
                    // addOrUpdate.
                    if (result.success && result.result != null) {
                        TermsManager.getInstance().addOrUpdate(result.result.terms)
                    }
                }
            })
        }
    }
}
