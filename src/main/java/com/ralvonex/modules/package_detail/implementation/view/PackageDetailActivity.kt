/*
 * Shows the details of one package, taking its data from router start parameters, from a detail
 * passed in, or from a network request. initData copies the parameters into fields and calls
 * loadData, which picks one of three paths: show a passed-in detail, show an empty notice when
 * there is no package id, or fetch the detail and hand the result to showDetail through
 * PackageDetailLoadCallback. showDetail fills the shared recycler view in one of two modes,
 * sectioned or plain, and scrolls to the entry chosen by selectedPosition. When there is no
 * content, a notice is shown, and its placeholder becomes a link to the activity page when an
 * activity id is known.
 */
package com.ralvonex.modules.package_detail.implementation.view

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base.business.ui.common.UiBusinessDelegator
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_library.views.LoadIndicatorView
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.util.DimenUtils
import com.dravoro.network.common.ObserverWithIndicator
import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.R
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter
import com.ralvonex.modules.package_detail.external.bean.PackageDetailResponse
import com.ralvonex.modules.package_detail.external.bean.SelectedPropertyBean
import com.ralvonex.modules.package_detail.external.param.PackageDetailPageStartParams
import com.ralvonex.modules.package_detail.implementation.model.api.PackageDetailService
import com.ralvonex.modules.package_detail.implementation.view.widget.SectionTitleModel

class PackageDetailActivity : AbsBusinessActivity() {
    /**
     * Read once on first access; when the intent carries no parameters this is null and the fields
     * below keep their defaults.
     */
    private val startParams: PackageDetailPageStartParams? by lazy { KRouter.get().getStartParam(intent) as PackageDetailPageStartParams? }
    private var packageId: String = ""
    private var activityId = ""
    private var selectedPosition = 0
    private var selectedProperties: ArrayList<SelectedPropertyBean>? = null
    private var presale = false
    private var packageDetail: PackageDetailResponse.PackageDetail? = null
    /**
     * loadData looks up views, so the layout from initView must already be set when this runs.
     */
    override fun initData() {
        // With no start params, packageId stays "" and loadData goes down the empty-notice path.
        startParams?.let {
            packageId = it.packageId
            activityId = it.activityId
            selectedPosition = it.position
            selectedProperties = it.propertyList
            presale = it.isPresale
            packageDetail = it.packageDetail
        }
        loadData()
    }

    private fun loadData() {
        // A detail passed in by the caller is shown directly and no request is made.
        packageDetail?.let {
            showDetail(it)
            return
        }
        if (TextUtils.isEmpty(packageId)) {
            findViewById<LoadIndicatorView>(R.id.package_details_loadview).setLoadSuccessMode()
            showEmptyNotice()
        } else {
            val api = HttpServiceCreator.create<PackageDetailService>(PackageDetailService::class.java)
            // The response is observed with this activity as owner, and the callback drives the
            // load indicator and then calls showDetail.
            api.getPackageDetail(packageId).observe(this, PackageDetailLoadCallback(
                    findViewById(R.id.package_details_loadview), uiBusinessDelegator))
        }
    }

    /**
     * Only the first occurrence of placeHolder is styled. For example, with "Open activity page"
     * and placeholder "activity page", startIndex is 5 and endIndex is 18. The text comes back
     * unchanged when the placeholder is absent.
     */
    private fun linkifyPlaceholder(stringRes: String, placeHolder: String): CharSequence {
        val ret = SpannableStringBuilder(stringRes)
        val startIndex = stringRes.indexOf(placeHolder)
        val endIndex = startIndex + placeHolder.length
        if (startIndex != -1) {
            // A tap opens the activity detail for activityId and then closes this page.
            ret.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    ActivityDetailRouter.start(this@PackageDetailActivity, activityId)
                    finish()
                }
            }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The underline and colour cover the same range as the click span, so the tappable
            // part looks like a link.
            ret.setSpan(UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ret.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_all_destination)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ret
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_sku_package_details)
        // LinkMovementMethod is what lets the ClickableSpan added in linkifyPlaceholder receive
        // taps.
        findViewById<TextView>(R.id.package_details_error).movementMethod = LinkMovementMethod.getInstance()
        findViewById<LoadIndicatorView>(R.id.package_details_loadview).setLoadSuccessMode()
    }

    override fun initEvent() {
        // The retry from the indicator goes back through loadData, so a passed-in detail or an
        // empty id is handled again without a request.
        findViewById<LoadIndicatorView>(R.id.package_details_loadview).setReloadListener { loadData() }
    }

    private fun showDetail(packageDetail: PackageDetailResponse.PackageDetail?) {
        if (packageDetail != null) {
            // A true useSection uses the Epoxy controller with section titles, while false or null
            // falls back to PackageDetailAdapter.
            if (packageDetail.useSection == true) {
                val controller = PackageDetailController()
                // With clipToPadding off, the list scrolls through the 16dp top and bottom padding
                // instead of being cut off at it.
                findViewById<EpoxyRecyclerView>(R.id.package_details_recyclerView).clipToPadding = false
                val recyclerView = findViewById<EpoxyRecyclerView>(R.id.package_details_recyclerView)
                recyclerView.setPadding(
                    recyclerView.paddingLeft,
                    DimenUtils.getDp(16),
                    recyclerView.paddingRight,
                    DimenUtils.getDp(16)
                )
                findViewById<EpoxyRecyclerView>(R.id.package_details_recyclerView).setController(controller)
                controller.setData(packageDetail, this.selectedProperties, this.presale)
                val linearLayoutManager=findViewById<EpoxyRecyclerView>(R.id.package_details_recyclerView).layoutManager as? LinearLayoutManager
                linearLayoutManager?.apply {
                    with(controller.adapter) {
                        // 滚动到所选位置对应的分组标题
                        val models = copyOfModels
                        val headers = models.filterIsInstance<SectionTitleModel>()
                        // selectedPosition counts section titles, not adapter rows. For example,
                        // position 1 finds the second SectionTitleModel and scrolls to its row
                        // index, offset by -16dp, the same size as the top padding set above.
                        scrollToPositionWithOffset(models.indexOf(headers.getOrNull(selectedPosition)), DimenUtils.getDp(-16))
                    }
                }
            } else {
                val adapter = PackageDetailAdapter()
                findViewById<EpoxyRecyclerView>(R.id.package_details_recyclerView).setAdapter(adapter)

                // bindDataView reports whether it produced no content; in that case the empty
                // notice is shown as well.
                val isBindDataViewEmpty = adapter.bindDataView(this, packageDetail, selectedProperties, presale)
                if (isBindDataViewEmpty) {
                    showEmptyNotice()
                }
                // The adapter converts selectedPosition into its own row index before scrolling.
                findViewById<EpoxyRecyclerView>(R.id.package_details_recyclerView).scrollToPosition(adapter.getScrollPosition(selectedPosition))
            }

        }
    }

    private fun showEmptyNotice() {
        val noticeView = findViewById<TextView>(R.id.package_details_error)
        noticeView.visibility = View.VISIBLE
        val placeHolder = this@PackageDetailActivity.resources.getString(R.string.package_detail_empty_notice_placeholder)
        val notice = StringUtils.getStringByPlaceHolder(this@PackageDetailActivity, R.string.package_detail_empty_notice_content, "activity page", placeHolder)
        var finalNotice: CharSequence? = notice
        // The placeholder only becomes a link when there is an activityId to open; otherwise the
        // plain notice is shown.
        if (!TextUtils.isEmpty(activityId)) {
            finalNotice = linkifyPlaceholder(notice, placeHolder)
        }
        noticeView.text = finalNotice
    }

    inner class PackageDetailLoadCallback : ObserverWithIndicator<PackageDetailResponse> {
        constructor(view: View, uiBusinessDelegator: UiBusinessDelegator) : super(view as LoadIndicatorView, uiBusinessDelegator) {}

        override fun dealSuccess(data: PackageDetailResponse) {
            super.dealSuccess(data)
            // A successful response shows only the first result; a null or empty result list
            // leaves the page as it is.
            if (data.success) {
                data.result?.getOrNull(0)?.let {
                    showDetail(it)
                }

            } else {
                // With the indicator in failed mode, the reload listener set in initEvent lets the
                // user retry through loadData.
                findViewById<LoadIndicatorView>(R.id.package_details_loadview).setLoadFailedMode()
            }
        }
    }

}
