/*
 * Shows a bottom sheet with two pages in a ViewPager: a voucher list at index 0 and a redeem page
 * at index 1. The OnVoucherModelListener callbacks switch between these pages, show a progress
 * overlay while a network Resource loads, and send failures to login, to a tips dialog, or to a
 * refresh-and-close path. Close or back on page 1 returns to page 0 unless isOnlyOneTwGuolv holds.
 * In every other case the sheet pops the navigation back stack. The sheet opens fully expanded,
 * and its height is capped at 80 percent.
 */
package com.dravoro.cashier_implementation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dravoro.base.business.ui.AbsBusinessFragment
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cashier_implementation.R
import com.dravoro.cashier_implementation.common.biz.handleOrderExceptionErrorCode
import com.dravoro.cashier_implementation.common.biz.handleUserIdUnDiffErrorCode
import com.dravoro.cashier_implementation.common.biz.isOrderChangeErrorCode
import com.dravoro.cashier_implementation.common.biz.jumpLogin
import com.dravoro.cashier_implementation.databinding.FragmentVoucherViewpagerBinding
import com.dravoro.cashier_implementation.ui.activity.CashierActivity
import com.dravoro.cashier_implementation.ui.adapter.model.listener.OnVoucherModelListener
import com.dravoro.cashier_implementation.ui.widget.showTipsDialog
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel
import com.dravoro.cashier_implementation.viewmodel.isOnlyOneTwGuolv
import com.dravoro.network.http.Resource

class AssetVoucherViewpagerFragment :
    FixedHeightBottomSheetDialogFragment(),
    OnVoucherModelListener {

    /**
     * The view model is scoped to the activity, so checkoutAssetVoucher and refreshCheckout are
     * the same instance the host activity and other fragments use.
     */
    private val mViewModel by activityViewModels<CasherViewModel>()
    private var _binding: FragmentVoucherViewpagerBinding? = null
    /**
     * This getter throws outside the span from onCreateView to onDestroyView, because _binding is
     * null there.
     */
    private val binding get() = _binding!!

    /**
     * Two shared handlers run first, and either one returning true ends handling. After that,
     * order-change codes get a dialog whose confirm runs backAndRefresh. All other codes show
     * errorMsg, then defaultErrorMsg, then the generic string. For example, if both are null,
     * R.string._30856 is shown.
     */
    private fun handErrorCode(errorCode: String, errorMsg: String?, defaultErrorMsg: String?) {
        activity.let {
            // This cast throws if the host is not a CashierActivity. When called from
            // onNetworkStatusCallback, that exception is caught and logged there.
            it as CashierActivity
            if (handleOrderExceptionErrorCode(it, errorCode, errorMsg)) {
                return
            }
            if (handleUserIdUnDiffErrorCode(it, errorCode, errorMsg)) {
                return
            }
            when {
                isOrderChangeErrorCode(errorCode) -> {
                    it.showTipsDialog(errorMsg, getString(R.string._30857), { dialog, which ->
                        backAndRefresh()
                    })
                }
                else -> {
                    val fallbackMsg = defaultErrorMsg ?: getString(
                        R.string._30856
                    )
                    it.showTipsDialog(
                        errorMsg ?: fallbackMsg,
                        getString(R.string._30857)
                    )
                }
            }
        }
    }

    /**
     * The pages are created once per sheet instance. onGuolvClick and onCloseOrBack depend on this
     * order: index 0 is the list and index 1 is the redeem page.
     */
    private val mFragmentList = arrayOf<AbsBusinessFragment>(
        AssetVoucherListFragment(),
        GuoTravelVoucherRedeemFragment()
    )

    /**
     * The adapter uses childFragmentManager so the pages are nested under this sheet's fragment
     * lifecycle.
     */
    inner class ViewPagerAdapter : FragmentPagerAdapter(childFragmentManager) {

        override fun getItem(p: Int): Fragment {
            return mFragmentList[p]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }
    }

    private fun initEvent() {
        binding.let {
            // consume clicks on the progress overlay
            it.mProgressLayout.setOnClickListener { }
            it.mViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // The layout is requested again so the pager measures itself for the newly
                    // selected page.
                    it.mViewpager.requestLayout()
                }
            })
        }
    }

    private fun initView() {
        binding.let {
            it.mViewpager.setCanScroll(false)
            // The offscreen limit matches the page count, so both pages are kept alive when
            // switching.
            it.mViewpager.offscreenPageLimit = mFragmentList.size
            it.mViewpager.adapter = ViewPagerAdapter()
            currentItem(0)
        }
    }

    /**
     * Negative indexes are ignored.
     */
    fun currentItem(item: Int) {
        if (item >= 0) {
            binding.mViewpager.currentItem = item
        }
    }

    override fun getStyle(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCloseOrBack() {
        binding.let {
            when {
                // Example: on page 1 with isOnlyOneTwGuolv false, the sheet goes back to page 0.
                // On page 0, or when that check is true, the sheet closes.
                it.mViewpager.currentItem == 1 && !mViewModel.checkoutAssetVoucher.isOnlyOneTwGuolv() -> {
                    currentItem(0)
                }
                else -> onDismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVoucherViewpagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.mViewpager?.clearOnPageChangeListeners()
        _binding = null
    }

    override fun onDismiss() {
        // When the fragment is attached, the navigation back stack is popped.
        // dismissAllowingStateLoss runs only when activity is null.
        activity?.let {
            Navigation.findNavController(it, R.id.nav_host_fragment).popBackStack()
        } ?: dismissAllowingStateLoss()
    }

    override fun onGuolvClick() {
        currentItem(1)
    }

    /**
     * A null load is ignored. A load that is not a Resource throws ClassCastException, which is
     * caught and logged. The overlay tracks isLoading. Once loading ends, a not-logged-in result
     * opens login and closes the sheet, a failure goes to handErrorCode with a null code turned
     * into an empty string, and success does nothing.
     */
    override fun onNetworkStatusCallback(load: Any?, defaultErrorMsg: String?) {
        try {
            load?.let {
                load as Resource<*>
                binding.mProgressLayout?.isVisible = load.isLoading
                if (!load.isLoading) {
                    when {
                        load.isErrorNotLogin -> {
                            activity.let {
                                jumpLogin(
                                    activity = it as CashierActivity,
                                    params = mapOf(
                                        "biz_name" to "Platform",
                                        "purpose" to "Asset"
                                    )
                                )
                                onDismiss()
                            }
                        }
                        !load.isSuccess -> handErrorCode(
                            load.errorCode.orEmpty(),
                            load.errorMessage,
                            defaultErrorMsg
                        )
                        else -> {
                        }
                    }
                }
            }
        } catch (e: Exception) {
            LogUtil.e("log_cashier", e.toString())
        }
    }

    override fun getMaxHeightRatio(): Float {
        return 0.8f
    }

    /**
     * The refresh flag is written before closing, so observers of the view model still receive it
     * after this sheet is gone.
     */
    private fun backAndRefresh() {
        onRefreshChekcout()
        onDismiss()
    }

    override fun onRefreshChekcout() {
        // This writes false to the activity-scoped refreshCheckout, which notifies its observers.
        mViewModel.refreshCheckout.value = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initEvent()
        //setup height
        dialog?.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                d.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // The layout is requested on the sheet's grandparent so the expanded state and the
                // fixed height take effect.
                bottomSheet.parent.parent.requestLayout()
            }
        }
    }
}
