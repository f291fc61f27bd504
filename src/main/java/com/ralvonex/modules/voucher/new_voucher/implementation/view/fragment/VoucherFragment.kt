/*
 * Shows a voucher as a RecyclerView list built by VoucherController from data held in the
 * activity-scoped VoucherViewModel. initView registers the component handlers and inflates the
 * binding; onActivityCreated then wires the list and observers and starts loading. The
 * mVoucherResult observer either builds models or sends the user to a web fallback. After each
 * model build, a listener rebuilds the shared navigation list and the code position that feed the
 * two floating buttons. A local broadcast, two bus events, container toggles and the language
 * switch all end in a model rebuild, and onDestroyView undoes the per-view registrations.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dravoro.base.business.ui.BaseFragment
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.views.DravoroTitleView
import com.dravoro.base_library.views.LoadIndicatorView
import com.dravoro.base_library.views.OffsetLinearLayoutManager
import com.dravoro.base_platform.liveeventbus.LiveEventBus
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.R
import com.ralvonex.databinding.FragmentVoucherBinding
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.ComponentManager
import com.ralvonex.modules.voucher.new_voucher.implementation.IVoucherCodeNavigation
import com.ralvonex.modules.voucher.new_voucher.implementation.IVoucherNavigationModel
import com.ralvonex.modules.voucher.new_voucher.implementation.model.EventBean
import com.ralvonex.modules.voucher.new_voucher.implementation.model.VoucherNavigationParam
import com.ralvonex.modules.voucher.new_voucher.implementation.view.controller.VoucherController
import com.ralvonex.modules.voucher.new_voucher.implementation.view.controller.VoucherNavigationAdapter
import com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.VoucherMainCodeModel
import com.ralvonex.modules.voucher.new_voucher.implementation.view.widget.VoucherItemAnimator
import com.ralvonex.modules.voucher.new_voucher.implementation.viewmodel.VoucherViewModel
import com.ralvonex.modules.voucher.offline_redeem.view.VoucherRedeemActivity
import com.ralvonex.service.UploadOfflineRedeemService
import com.ralvonex.utils.BrightnessUtils
import com.melnykov.fab.FloatingActionButton
import kotlin.collections.mutableMapOf
import kotlin.to

class VoucherFragment : BaseFragment() {

    // Scoped to the activity, so the same instance survives view recreation and is shared with
    // anything else using activityViewModels in that activity.
    private val viewModelLazy: VoucherViewModel by activityViewModels()
    // Created on first access, which happens in initRecyclerView after mActivity is set; the
    // controller outlives the view, so its adapter is reattached to each new RecyclerView.
    private val controllerLazy: VoucherController by lazy {
        VoucherController(mActivity)
    }
    // Holds the delayed expand callback posted from the directory dialog; onDestroyView clears its
    // queue so that callback cannot touch a released binding.
    private val handler = Handler()
    // Registered in bindEvent on each view creation and unregistered in onDestroyView, so exactly
    // one registration exists per live view.
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            LogUtil.d(TAG, "broadCast update ui")
            refreshModels()
        }
    }

    private val viewModel: VoucherViewModel
        get() = viewModelLazy
    private val controller: VoucherController
        get() = controllerLazy
    // Valid only between initView and onDestroyView; reading it outside that window throws because
    // _binding is null.
    private val binding: FragmentVoucherBinding
        get() = _binding!!
    private val recyclerView: RecyclerView
        get() = binding.mRecyclerView
    private val titleView: DravoroTitleView
        get() = binding.mTitleView
    private val switchLanguageButton: CardView
        get() = binding.switchLanguageButton
    private val switchLanguageText: TextView
        get() = binding.switchLanguage
    private val codeNavigationFloatingButton: FloatingActionButton
        get() = binding.voucherCodeNavigation
    private val directoryNavigationFloatingButton: FloatingActionButton
        get() = binding.voucherNavigation
    private val loadIndicator: LoadIndicatorView
        get() = binding.vouncherLoadview

    private lateinit var mActivity: FragmentActivity

    // Guards the fragment-owned bus observers and the model build listener, which would otherwise
    // be added again each time bindEvent runs after view recreation.
    private var fragmentObserversAdded = false

    private var _binding: FragmentVoucherBinding? = null

    // Components are registered before inflation so ComponentManager already has its handlers when
    // models are first built; onDestroyView unregisters them.
    override fun initView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        registerComponents()
        _binding = FragmentVoucherBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs again for the same fragment instance when its view is recreated,
        // so the view setup (recycler view, view observers, receiver) runs each time, while the
        // fragment-scoped observers are added only once.
        if (!::mActivity.isInitialized) {
            mActivity = requireActivity()
        }
        initRecyclerView()
        setupEvents()
    }

    // The binding is cleared first, and the pending handler work is dropped afterwards. Both steps
    // run on the same thread, so no queued callback can run in between.
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        ComponentManager.unregister()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver)
        handler.removeCallbacksAndMessages(null)
    }

    override fun initData() {
    }

    override fun initEvent() {
    }

    private fun initRecyclerView() {
        titleView.rightImageBtn.visibility = View.GONE
        val vouncherController = controller
        // scrollToPosition casts this manager to LinearLayoutManager, so any replacement must stay
        // a subclass of it.
        recyclerView.layoutManager = OffsetLinearLayoutManager(context)
        recyclerView.itemAnimator = VoucherItemAnimator().apply {
            addDuration = 300
        }
        recyclerView.adapter = vouncherController.adapter
        // Reassigned on every view creation, replacing the previous lambda. The view model updates
        // the expansion state for the index, then the list is rebuilt.
        vouncherController.containerExpandEvent = { expand, index ->
            LogUtil.d("VoucherController", "expand = $expand")
            viewModel.expandContainer(index, expand) {
                refreshModels()
            }
        }
        loadVoucher()
    }

    private fun setupEvents() {
        bindEvent()
    }

    private fun bindEvent() {
        loadIndicator.setReloadListener {
            loadVoucher()
        }
        // Any emitted position reveals the code button; nothing here hides it again.
        viewModel.navigationVoucherCodePosition.observe(viewLifecycleOwner, Observer { position ->
            codeNavigationFloatingButton.visibility = View.VISIBLE
        })

        viewModel.mVoucherResult.observe(viewLifecycleOwner, Observer { voucherResult ->
            if (BrightnessUtils.getScreenBrightness(mActivity) < 70 * 2.55) {
                BrightnessUtils.setScreenLight(mActivity, (70 * 2.55).toFloat())
            }
            // If the version is unsupported, the fallback_url opens in the internal webview and
            // the hosting activity finishes. Both branches assume a non-null emission.
            if (viewModel.isVersionSupport()) {
                controller.buildModels(voucherResult!!, viewModel.voucherToken)
            } else {
                Cable.get().openInternal(RouterRequest.create(context, "dravoro-h5://webview") {
                    extraParams(mutableMapOf("url" to voucherResult!!.fallback_url, "is_voucher" to "true"))
                })
                mActivity.finish()
            }
        })
        viewModel.canOfflineRedeem.observe(viewLifecycleOwner, Observer { offlineRedeemData ->
            if (offlineRedeemData.canOfflineRedeem) { // set btn click event
                titleView.setRightImgClickListener {
                    VoucherRedeemActivity.starter(context, offlineRedeemData.redeemList, offlineRedeemData.voucherToken,
                            offlineRedeemData.voucherLanguage, offlineRedeemData.merchantLanguage)
                }
            }
            titleView.rightImageBtn.visibility = if (offlineRedeemData.canOfflineRedeem) View.VISIBLE else View.GONE
        })
        viewModel.switchLanguage.observe(viewLifecycleOwner, Observer { switchLanguage ->
            switchLanguageText.setOnClickListener {
                viewModel.switchLanguage {
                    refreshModels()
                    switchLanguageText.text = VoucherBiz.getStringByLanguage(context,
                            it, R.string.voucher_component_change_language_describe)
                }
            }
            // The button is shown only when VoucherBiz does not treat the current language as
            // English.
            switchLanguageButton.visibility = if (!VoucherBiz.isEnglish(switchLanguage)) View.VISIBLE else View.GONE
            switchLanguageText.text = VoucherBiz.getStringByLanguage(context,
                    switchLanguage, R.string.voucher_component_change_language_describe)
        })

        // Runs after every model build. The list is cleared first, so entries from earlier builds
        // never accumulate. The button is reached through the binding getter, so the once-added
        // listener still targets the current view.
        if (!fragmentObserversAdded) controller.addModelBuildListener {
            viewModel.navigationList.clear()
            controller.adapter.copyOfModels.forEach { model ->
                if (model is IVoucherNavigationModel) {
                    // Navigation models without a title are skipped, so not every navigation model
                    // gets a directory entry.
                    val navigationTitle = model.navigationTitleText
                    if (navigationTitle != null) {
                        val navigation = VoucherNavigationParam(controller.adapter.getModelPosition(model), navigationTitle,
                                model.index)
                        LogUtil.d(TAG, navigation.toString())
                        viewModel.navigationList.add(navigation)
                    }
                }
                if (model is IVoucherCodeNavigation) {
                    // If several code models can navigate, the last one in adapter order sets the
                    // position.
                    if (model.canNavigate()) {
                        viewModel.navigationVoucherCodePosition.value = controller.adapter.getModelPosition(model)
                    }
                }
            }
            directoryNavigationFloatingButton.visibility = View.VISIBLE

        }
        directoryNavigationFloatingButton.setOnClickListener {

            // A new dialog is built per click, and it reads navigationList as filled by the latest
            // model build.
            val bottomSheetDialog = BottomSheetDialog(context)
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_activity_navagtion, null)
            val rv = view.findViewById<RecyclerView>(R.id.activity_navigation_recycleView)
            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.adapter = VoucherNavigationAdapter(viewModel.navigationList) { voucherNavigation ->
                LogUtil.d(TAG, "click directory $it")
                val hasMainCode = controller.adapter.copyOfModels.find { it is VoucherMainCodeModel }
                val isMainCodeModel = hasMainCode != null
                // Extra offset applies only when a pinned main code model sits above the target.
                // For example, with the main code at position 0 and a target at 5, the offset is
                // 48dp; with no pin, it is 12dp.
                val needOffset = isMainCodeModel && (hasMainCode as VoucherMainCodeModel).needToPin()
                val fixPosition = needOffset && voucherNavigation.position > controller.adapter.getModelPosition(hasMainCode)
                scrollToPosition(
                        voucherNavigation.position,
                        if (fixPosition) 48f else 12f)
                handler.postDelayed({ // 延时等待页面滚动, 如果是收起的话就展开
                    val voucherResult = viewModel.mVoucherResult.value
                    // containerIndex is bounds-checked against the current result. Only a
                    // collapsed container is changed, to expanded, by mutating its style in place
                    // and then rebuilding.
                    if (voucherResult != null && voucherNavigation.containerIndex < voucherResult.containers.size) {
                        val container = voucherResult.containers[voucherNavigation.containerIndex]
                        if (container.style.collapsed) {
                            container.style.collapsed = !container.style.collapsed
                            refreshModels()
                        }
                    }
                }, 150)

                // The dialog is dismissed right after the scroll and the delayed expand are
                // scheduled; the posted callback does not depend on the dialog.
                bottomSheetDialog.dismiss()
            }
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
        }
        // 二维码悬浮button的逻辑
        codeNavigationFloatingButton.setOnClickListener {
            // Stays null until a model build has found a navigable code model.
            val value = viewModel.navigationVoucherCodePosition.value
            if (value != null) { // 存在二维码的情况
                scrollToPosition(value, 16f)
            }
        }

        // These bus observers use the fragment as owner, not the view lifecycle, so they outlive
        // the view; the fragmentObserversAdded flag keeps them from being added twice.
        if (!fragmentObserversAdded) {
        LiveEventBus.get("update_voucher_event", EventBean.UpdateVoucher::class.java).observe(this, Observer {
            refreshModels()
        })
        LiveEventBus.get("offline_redeem_success_refresh_event", EventBean.OfflineRedeemSuccess::class.java).observe(this, Observer {
            loadVoucher()
            LogUtil.d(TAG, "offline redeem success, update ui")
            UploadOfflineRedeemService.uploadOfflineService(mActivity)
        })
            fragmentObserversAdded = true
        }
        // Paired with the unregister call in onDestroyView.
        LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, IntentFilter(UPDATE_VOUCHER_UI_ACTION))
    }

    /**
     * 全部刷新并且Layout
     */
    private fun refreshModels() {
        // Each rebuild also fires the model build listener, so the navigation entries and code
        // position are recomputed.
        controller.requestModelBuild()
    }

    private fun loadVoucher() {
        // Called on first view setup, on reload from the indicator, and after an offline redeem
        // succeeds.
        viewModel.queryVoucher(this, loadIndicator, networkErrorView)
    }

    private fun registerComponents() {
        // Collects every service implementing IVoucherComponentHandler that KRouter knows about
        // and hands the whole set to ComponentManager.
        val allServices = KRouter.get().getAllServices(IVoucherComponentHandler::class.java)
        ComponentManager.register(allServices)
    }

    /**
     * 滚动到pin的下方
     */
    private fun scrollToPosition(position: Int, offset: Float) {
        // The offset is converted from dp to pixels. scrollToPositionWithOffset places the item
        // that many pixels below the list's top edge, clearing any pinned header.
        val layoutManager = recyclerView.layoutManager
        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                position, CommonUtil.dip2px(context, offset))
    }

    companion object {
        const val TAG = "VoucherFragment"
        /**
         * Senders of the local broadcast must use this exact action string for the receiver to
         * trigger a rebuild.
         */
        const val UPDATE_VOUCHER_UI_ACTION = "update_voucher_ui_action"
    }

}
