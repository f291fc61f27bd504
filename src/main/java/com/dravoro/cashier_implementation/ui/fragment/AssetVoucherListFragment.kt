/*
 * Shows a selectable list of asset voucher options from the checkout data held in the
 * activity-scoped CasherViewModel, and hands every user choice to the parent fragment. onAttach
 * takes the parent as the OnVoucherModelListener when it implements that interface, and initView
 * inflates the layout. onViewCreated then builds Epoxy rows from payment_info.assetVoucherInfo in
 * the order of availableTypes, followed by a final no-discount row. With no listener, the rows and
 * the close button do nothing on tap.
 */
package com.dravoro.cashier_implementation.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.base.business.ui.AbsBusinessFragment
import com.dravoro.cashier_implementation.common.constant.AssetVoucher
import com.dravoro.cashier_implementation.databinding.FragmentVoucherListBinding
import com.dravoro.cashier_implementation.ui.adapter.model.UnDiscountModel_
import com.dravoro.cashier_implementation.ui.adapter.model.VoucherGuolvModel_
import com.dravoro.cashier_implementation.ui.adapter.model.VoucherDravoroGuolvModel_
import com.dravoro.cashier_implementation.ui.adapter.model.VoucherYifunModel_
import com.dravoro.cashier_implementation.ui.adapter.model.listener.OnVoucherModelListener
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel
import com.dravoro.cashier_implementation.viewmodel.isOnlyOneTwGuolv

class AssetVoucherListFragment : AbsBusinessFragment() {

    override fun getGaScreenName() = "Cashier Screen"


    private val mViewModel: CasherViewModel by activityViewModels()
    /**
     * Throws if read before initView assigns _binding.
     */
    private val binding: FragmentVoucherListBinding get() = _binding!!
    private var _binding: FragmentVoucherListBinding? = null

    private val mClose: AppCompatImageView get() = binding.mClose
    private val mEpoxyRecyclerView: EpoxyRecyclerView get() = binding.mEpoxyRecyclerView

    private var mListener: OnVoucherModelListener? = null

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVoucherListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only a parent fragment is checked, not the host activity, so a fragment placed directly
        // in an activity gets no listener.
        parentFragment?.let { parent ->
            if (parent is OnVoucherModelListener) {
                mListener = parent
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The rows reflect checkoutSourceData as read at build time. With no assetVoucherInfo, not
        // even the no-discount row is added.
        mEpoxyRecyclerView.withModels {

            mViewModel.checkoutSourceData.value
                ?.payment_info?.assetVoucherInfo?.let { info ->

                    info.availableTypes?.forEach {

                        // Type names that match no AssetVoucher case add no row.
                        when (it.name) {

                            AssetVoucher.TW_YIFUN.type -> {
                                add(VoucherYifunModel_().apply {
                                    // The type name is the model id, so each type yields exactly
                                    // one row.
                                    id(it.name)
                                    listener(mListener)
                                })
                            }

                            AssetVoucher.TW_GUOLV.type -> {
                                add(VoucherGuolvModel_().apply {
                                    id(it.name)
                                    typeData(it)
                                    listener(mListener)
                                })
                            }

                            AssetVoucher.DRAVORO_GUOLV.type -> {
                                // This type expands into one row per common voucher whose
                                // methodName matches it, each keyed by its code. A null list adds
                                // nothing for it.
                                info.list?.commonVoucher?.let { list ->
                                    list.filter { item ->
                                        item.methodName == AssetVoucher.DRAVORO_GUOLV.type
                                    }.forEach { voucher ->
                                        add(VoucherDravoroGuolvModel_().apply {
                                            id(voucher.code)
                                            voucherObject(voucher)
                                            listener(mListener)
                                        })
                                    }
                                }
                            }
                            else -> {}
                        }

                    }

                    add(UnDiscountModel_().apply {
                        // A fixed id keeps the no-discount row stable across rebuilds.
                        id("-1")
                        listener(mListener)
                    })

                    // This runs inside model building, so every rebuild that meets the
                    // single-option condition calls onGuolvClick again.
                    if (mViewModel.checkoutAssetVoucher.isOnlyOneTwGuolv()) {
                        mListener?.onGuolvClick()
                    }
                }
        }

        // 指定关闭
        mClose.setOnClickListener {
            // Closing is left to the parent, and nothing happens without a listener.
            mListener?.onCloseOrBack()
        }
    }
}
