/*
 * Lists the offline redemption units of one voucher, lets the merchant set up and select each one,
 * then confirms and submits the redemption. The starter method packs the unit list, voucher token
 * and languages into intent extras. onCreate then copies them into OfflineRedeemViewModel, wires
 * clicks and LiveData observers, and fetches configuration that drives the load indicator.
 * Configuration screens report back through onActivityResult as JSON, which is stored in the view
 * model's redeemConfigMap. The redeem button stays disabled until the view model reports every
 * unit selected. On success the page posts a refresh event and closes itself.
 */
package com.ralvonex.modules.voucher.offline_redeem.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.base.business.ui.common.CommonLoadProgressView
import com.dravoro.base.business.ui.common.CommonNetworkErrorDealer
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.app.BaseActivity
import com.dravoro.base_platform.liveeventbus.LiveEventBus
import com.ralvonex.R
import com.ralvonex.databinding.ActivityNewVoucherRedeemBinding
import com.ralvonex.entity.OfflineRedeemUnitEntity
import com.ralvonex.modules.voucher.new_voucher.implementation.model.EventBean
import com.ralvonex.modules.voucher.offline_redeem.OfflineRedeemViewModel
import com.ralvonex.modules.voucher.offline_redeem.bean.OfflineConfigResult
import com.ralvonex.modules.voucher.offline_redeem.bean.RedeemConfigActivityResult
import com.ralvonex.modules.voucher.offline_redeem.epoxy_model.OfflineAdapter
import com.ralvonex.net.NetworkStatus
import com.ralvonex.utils.StringUtils
import java.io.Serializable

class VoucherRedeemActivity : BaseActivity() {

    companion object {
        /**
         * @param voucherToken 凭证号
         * @param ticketLanguage 票面语言
         * @param localLanguage 商户登记语言
         */
        fun starter(
            context: Context, redeemList: List<OfflineRedeemUnitEntity>,
            voucherToken: String, ticketLanguage: String, localLanguage: String?
        ) {
            // An empty list returns without starting the screen, so callers going through this
            // method never open the page with nothing to redeem.
            if (redeemList.isEmpty()) {
                return
            }
            val intent = Intent(context, VoucherRedeemActivity::class.java)
            // The cast throws if the runtime list does not implement Serializable; initView later
            // casts the extra back to List<OfflineRedeemUnitEntity>.
            intent.putExtra(EXTRA_REDEEM_LIST, redeemList as Serializable)
            intent.putExtra(EXTRA_VOUCHER_TOKEN, voucherToken)
            intent.putExtra(EXTRA_TICKET_LANGUAGE, ticketLanguage)
            // A null localLanguage is stored as is, and initView then keeps the view model's
            // existing merchantLanguage.
            intent.putExtra(EXTRA_LOCAL_LANGUAGE, localLanguage)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate before initView, bindEvent or initData read it.
     */
    private lateinit var mBinding: ActivityNewVoucherRedeemBinding

    private val mViewModel: OfflineRedeemViewModel by viewModels()
    /**
     * The adapter, progress dialog and error dealer are each created on first use, so nothing is
     * built until a path needs it.
     */
    private val mAdapter by lazy { createAdapter() }
    private val mLoadProgressView by lazy { createLoadProgressView() }
    private val networkErrorDealer by lazy { createNetworkErrorDealer() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityNewVoucherRedeemBinding.inflate(layoutInflater)
        val view = mBinding.root
        setContentView(view)

        // Order matters: initView must fill redeemList and the languages before initData starts
        // the fetch, because the success branch hands redeemList to the adapter.
        initView()
        bindEvent()
        initData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request and result codes are not checked, so any returning intent that carries a
        // non-blank "voucher_offline_result" string is accepted.
        data ?: return
        val resultString = data.getStringExtra("voucher_offline_result")?.takeIf { it.isNotBlank() }
            ?: return
        val result: RedeemConfigActivityResult = GsonCreator.create()
            .fromJson<RedeemConfigActivityResult>(
                resultString, RedeemConfigActivityResult::class.java
            )
        // Keyed by the result id, so a second configuration for the same unit replaces the first;
        // the all-selected check then reruns so the redeem button can enable.
        mViewModel.redeemConfigMap[result.id] = result
        mViewModel.checkAllSelect()
        mAdapter.notifyExtraModel(result)
    }

    private fun initView() {
        // A missing or blank local language leaves merchantLanguage unchanged instead of clearing
        // it.
        intent.getStringExtra(EXTRA_LOCAL_LANGUAGE)?.takeIf { it.isNotBlank() }?.let {
            mViewModel.merchantLanguage = it
        }
        // A missing ticket language or token becomes an empty string.
        mViewModel.ticketLanguage = intent.getStringExtra(EXTRA_TICKET_LANGUAGE) ?: ""
        mViewModel.voucherToken = intent.getStringExtra(EXTRA_VOUCHER_TOKEN) ?: ""

        // Without this extra the view model keeps whatever redeemList it already held.
        intent.getSerializableExtra(EXTRA_REDEEM_LIST)?.let {
            mViewModel.redeemList = it as List<OfflineRedeemUnitEntity>
        }

        val recyclerView = mBinding.epoxyRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter


        // The button starts disabled and only onAllSelectedChanged can enable it.
        mBinding.redeemLayout.isEnabled = false
        mBinding.redeemTv.isClickable = false

        // text 文字随着整体语言变化
        applyLanguage(mViewModel.merchantLanguage)

    }

    private fun createLoadProgressView(): CommonLoadProgressView {
        return CommonLoadProgressView(this)
    }

    private fun createNetworkErrorDealer(): CommonNetworkErrorDealer {
        return CommonNetworkErrorDealer(this)
    }

    private fun createAdapter(): OfflineAdapter {
        return OfflineAdapter()
    }

    private fun bindEvent() {
        mBinding.redeemTv.setOnClickListener {
            showConfirmDialog()
        }

        mBinding.redeemLayout.isEnabled = false
        mBinding.redeemTv.isClickable = false


        mBinding.switchLanguage.setOnClickListener {
            mViewModel.switchLanguage()
        }

        // A reload calls initData again, which observes the LiveData that the new fetchData call
        // returns.
        mBinding.loadIndicatorView.setReloadListener {
            initData()
        }

        observeLiveData()
    }

    private fun initData(){
        // The observer is bound to this activity's lifecycle, so updates stop once the page is
        // destroyed.
        mViewModel.fetchData(this).observe(this, mStatusObserver)
    }

    /**
     * One observer instance is reused for every fetch started by initData.
     */
    private val mStatusObserver = Observer<NetworkStatus<*>> { handleNetworkStatus(it) }

    private fun handleNetworkStatus(networkStatus: NetworkStatus<*>) {
        if (networkStatus is NetworkStatus.Loading) {
            mBinding.loadIndicatorView.setLoadingMode()
        } else if (networkStatus is NetworkStatus.Success<*>) {
            // The data may be null; configuration_infos is then null and is passed to the adapter
            // as such.
            val data = networkStatus.data as OfflineConfigResult?
            val configuration_infos = data?.result?.configuration_infos
            mAdapter.showData(
                mViewModel.redeemList, mViewModel, mViewModel.unitParamMap,
                mViewModel.selectParam, configuration_infos, mViewModel.currentLanguageBean
            )
            // The language switch appears only when the view model reports two languages to show.
            mBinding.switchLanguage.visibility = if (mViewModel.showTwoLanguage()) View.VISIBLE else View.GONE
            mBinding.loadIndicatorView.setLoadSuccessMode()

        } else {
            // Every status other than Loading and Success puts the indicator into error mode,
            // which offers the reload listener.
            mBinding.loadIndicatorView.setErrorCodeMode()
        }
    }

    private fun observeLiveData() {
        // These five streams are the view model's only way of pushing changes into this screen.
        mViewModel.getLanguageChangeLiveData().observe(this) { language -> onLanguageChanged(language) }
        mViewModel.getPageChangeLiveData().observe(this) { isRefresh -> onPageChanged(isRefresh) }
        mViewModel.getAllSelectedLiveData().observe(this) { isAllSelected -> onAllSelectedChanged(isAllSelected) }
        mViewModel.getUnitChangeLiveData().observe(this) { onUnitChanged(it) }
        mViewModel.getVoucherRedeemLiveData().observe(this) { onRedeemStatusChanged(it) }
    }

    /**
     * 语言切换
     */
    private fun onLanguageChanged(language: String) {
        applyLanguage(language)
    }

    /**
     * 翻页
     */
    private fun onPageChanged(isRefresh: Boolean) {
        // The page refresh runs only while the list is idle and not laying out; a change arriving
        // during a scroll or layout pass is dropped, not queued.
        if (isRefresh) {
            val recyclerView = mBinding.epoxyRecyclerView
            if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE
                && !recyclerView.isComputingLayout) {
                mAdapter.notifyPageChanged()
            }
        }
    }

    /**
     * 全选或反选
     */
    private fun onAllSelectedChanged(isAllSelected: Boolean) {
        // The redeem layout and text are enabled together, following the all-selected flag.
        mBinding.redeemLayout.isEnabled = isAllSelected
        mBinding.redeemTv.isClickable = isAllSelected
    }

    /**
     * 单个的选择发生了变化
     */
    private fun onUnitChanged(position: Int) {
        // Same guard as onPageChanged: a unit update during scrolling or layout is not forwarded
        // to the adapter.
        val recyclerView = mBinding.epoxyRecyclerView
        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE
            && !recyclerView.isComputingLayout) {
            mAdapter.notifyUnitChange(position)
        }
    }

    /**
     * 核销 confirm
     */
    private fun onRedeemStatusChanged(networkStatus: NetworkStatus<*>?) {
        // Loading shows the progress dialog. Success closes the page. OnFail and NotLogin only
        // dismiss the dialog. OtherError goes to the shared error dealer. A null status or any
        // other type does nothing.
        if (networkStatus is NetworkStatus.Loading) {
            mLoadProgressView.showProgressDialog(false)
        } else if (networkStatus is NetworkStatus.Success<*>) {
            showRedeemSuccess()
        } else if (networkStatus is NetworkStatus.OnFail<*>) {
            mLoadProgressView.dismissProgressDialog()
        } else if (networkStatus is NetworkStatus.OtherError<*>) {
            showRedeemError(networkStatus)
        } else if (networkStatus is NetworkStatus.NotLogin<*>) {
            mLoadProgressView.dismissProgressDialog()
        }
    }

    /**
     * 核销成功，关闭页面，发送线下核销成功刷新事件
     */
    private fun showRedeemSuccess() {
        mLoadProgressView.dismissProgressDialog()
        val toast: Toast
        // A custom layout replaces the default toast view, and its description text is shown in
        // the current language.
        val toastView = LayoutInflater.from(this).inflate(R.layout.view_toast_account_security_unlink_success, null)
        val successTvTv = toastView.findViewById<TextView>(R.id.descriptionTv)
        successTvTv.text = StringUtils.getStringByLanguage(
            this, mViewModel.currentLanguage, R.string.submit_success_toast_content_5_18
        )
        toast = Toast(this)
        toast.view = toastView
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
        //关闭页面，发送事件通知上层
        LiveEventBus.get("offline_redeem_success_refresh_event", EventBean.OfflineRedeemSuccess::class.java)
            .post(EventBean.OfflineRedeemSuccess())
        finish()
    }

    /**
     * 核销失败
     */
    private fun showRedeemError(networkStatus: NetworkStatus.OtherError<*>) {
        mLoadProgressView.dismissProgressDialog()

        val resource = networkStatus.resource
        // Error code and message come from the failed resource, with an empty string as the third
        // argument.
        networkErrorDealer.dealError(resource.errorCode, resource.errorMessage, "")
    }

    private fun applyLanguage(language: String?) {
        mBinding.dravoroTitleView.setTitleName(
            StringUtils.getStringByLanguage(this, language, R.string.voucher_offline_redeem_title)
        )

        mBinding.redeemTv.text = StringUtils.getStringByLanguage(this, language, R.string.voucher_offline_redeem_title)

        mBinding.contactStaffTv.text = StringUtils.getStringByLanguage(this, language, R.string.contract_staff_member_to_redeem)
        mBinding.switchLanguage.text =
            StringUtils.getStringByLanguage(this, language, R.string.voucher_component_change_language_describe)

        // When selectAll is true the title becomes the undo-select text, otherwise the select-all
        // text, in the given language.
        mViewModel.selectParam.title = StringUtils.getStringByLanguage(
            this, language,
            if (mViewModel.selectParam.selectAll) {
                R.string.voucher_offline_redeem_undo_select
            } else {
                R.string.voucher_offline_redeem_select_all
            }
        )
    }

    /**
     * 商户确认所选择的信息
     */
    private fun showConfirmDialog() {
        val contentView = LayoutInflater.from(this)
            .inflate(R.layout.view_offline_confirm_dialog, null)
        val recycleView = contentView.findViewById<EpoxyRecyclerView>(R.id.recycler_view)
        val adapter = RedeemConfirmAdapter()
        recycleView.adapter = adapter
        // The last argument is true only when the displayed language equals the ticket language.
        adapter.showData(
            mViewModel.getRedeemText(), mViewModel.redeemConfigMap,
            mViewModel.currentLanguage, mViewModel.currentLanguage == mViewModel.ticketLanguage
        )

        // Only the positive button starts the redemption; the negative button has no listener.
        DravoroMaterialDialog.Builder(this)
            .customView(contentView, true)
            .positiveButton(StringUtils.getStringByLanguage(this, mViewModel.currentLanguage, R.string.review_exit_yes)) { dialog, view ->
                onRedeemConfirmed(dialog, view)
            }
            .negativeButton(StringUtils.getStringByLanguage(this, mViewModel.currentLanguage, R.string.review_exit_no), null)
            .build().show()
    }

    /**
     * 确认核销
     */
    private fun onRedeemConfirmed(dialog: MaterialDialog, view: View) {
        // The outcome is not returned here; it arrives through getVoucherRedeemLiveData and is
        // handled in onRedeemStatusChanged.
        mViewModel.doRedeem(this)
    }


}

// Intent data extras
private const val EXTRA_VOUCHER_TOKEN = "intent_data_voucher_token"
/**
 * These keys are private to this file and shared only by starter and initView, so both must use
 * the same constant.
 */
private const val EXTRA_TICKET_LANGUAGE = "intent_data_ticket_language"
private const val EXTRA_LOCAL_LANGUAGE = "intent_data_local_language"
private const val EXTRA_REDEEM_LIST = "intent_data_redeem_list"
