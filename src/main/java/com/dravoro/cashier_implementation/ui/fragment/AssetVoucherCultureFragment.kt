/*
 * Shows a bottom sheet that lists the common vouchers from the activity-scoped view model whose
 * method name matches the culture money type. The user picks at most one voucher with radio
 * buttons. On confirm, that voucher's code goes to the listener's lockDravoroCulture and the sheet
 * is dismissed. The nested adapter holds the choice as a single index, and confirm reads it
 * through getSelectedItem. start builds the fragment with a listener and shows it on the
 * activity's fragment manager.
 */
package com.dravoro.cashier_implementation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment
import com.dravoro.cashier_implementation.R
import com.dravoro.cashier_implementation.common.constant.AssetVoucher
import com.dravoro.cashier_implementation.databinding.FragmentCultureListBinding
import com.dravoro.cashier_implementation.databinding.ItemDravoroCultureBinding
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean
import com.dravoro.cashier_implementation.ui.activity.CashierActivity
import com.dravoro.cashier_implementation.ui.widget.CasherAssetCultureView
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel
import com.dravoro.ui.button.Button

class AssetVoucherCultureFragment(
    val listener: CasherAssetCultureView.OnCultureListener? = null
) : FixedHeightBottomSheetDialogFragment() {

    private var _binding: FragmentCultureListBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding, so the view getters below only work
     * from onCreateView onward.
     */
    private val binding get() = _binding!!

    private val mClose: AppCompatImageView get() = binding.mClose
    private val mConfirmBtn: Button get() = binding.mConfirmBtn
    private val mEpoxyRecyclerView: EpoxyRecyclerView get() = binding.mEpoxyRecyclerView

    /**
     * Scoped to the host activity, so this reads the same checkout data the activity holds.
     */
    private val vm: CasherViewModel by activityViewModels()

    override fun getStyle(): Int {
        return  R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCultureListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If any link in this chain is null, the whole block is skipped, leaving the list without
        // an adapter and both buttons without click handlers.
        vm.checkoutAssetVoucher?.list?.commonVoucher?.let {

            // Only vouchers whose methodName matches DRAVORO_CULTURE_MONEY are listed; an empty
            // result shows an empty list.
            val filterVoucher = mutableListOf<CheckoutResultBean.AssetVoucherObjectItem>()
            it.forEach {
                if (it.methodName == AssetVoucher.DRAVORO_CULTURE_MONEY.type) {
                    filterVoucher.add(it)
                }
            }
            // Kept in mAdapter so the confirm handler can read the selection later.
            mAdapter = CultursDravoroAdapter(filterVoucher).also {
                mEpoxyRecyclerView.adapter = it
            }

            mClose.setOnClickListener {
                dismiss()
            }

            // Confirm with nothing selected still dismisses, without calling lockDravoroCulture.
            mConfirmBtn.setOnClickListener {
                mAdapter?.getSelectedItem()?.let {
                    listener?.lockDravoroCulture(it.code)
                }
                dismiss()
            }
        }
    }

    override fun getMaxHeightRatio(): Float {
        return 0.9f
    }

    /**
     * Null until onViewCreated finds a voucher list, and then it refers to the adapter attached to
     * the list.
     */
    private var mAdapter: CultursDravoroAdapter? = null
    class CultursDravoroAdapter(private val items: MutableList<CheckoutResultBean.AssetVoucherObjectItem>) :
        RecyclerView.Adapter<CultursDravoroAdapter.ViewHolder>() {

        // 记录当前选中的位置
        private var selectedPosition = -1

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Looks up the row by the holder's current adapter position, which is also the index
            // compared with selectedPosition to decide the check state.
            val item = items[holder.absoluteAdapterPosition]
            holder.binding.apply {
                // 绑定数据到视图
                mAvailableAmountPrice.setPrice(item.availableAmount, item.currency)
                mAmountPrice.setPrice(item.amount, item.currency)
                mCode.text = item.externalCode
                mValidDate.text = item.validDateUtc

                // 设置RadioButton的选中状态
                mRadioButton.isChecked = holder.absoluteAdapterPosition == selectedPosition

                // 设置点击监听器
                mRadioButton.setOnClickListener {
                    // For example, tapping row 2 while row 0 is selected sets selectedPosition to
                    // 2 and redraws rows 0 and 2, so only row 2 stays checked. Tapping the checked
                    // row again leaves it selected.
                    val previousPosition = selectedPosition
                    selectedPosition = holder.absoluteAdapterPosition
                    // 刷新当前选中的和之前选中的项
                    notifyItemChanged(previousPosition)
                    notifyItemChanged(selectedPosition)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemDravoroCultureBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ViewHolder(binding)
        }

        class ViewHolder(val binding: ItemDravoroCultureBinding) :
            RecyclerView.ViewHolder(binding.root)

        // 获取选中的数据项
        fun getSelectedItem(): CheckoutResultBean.AssetVoucherObjectItem? {
            /**
             * The initial -1 yields null, and any other value was set from a tapped row's position
             * in items.
             */
            return if (selectedPosition >= 0) items[selectedPosition] else null
        }
    }

    companion object {
        fun start(
            activity: CashierActivity,
            listener: CasherAssetCultureView.OnCultureListener?,
        ) {
            // Passes the listener through the constructor and shows the sheet under a fixed tag.
            AssetVoucherCultureFragment(listener).show(
                activity.supportFragmentManager,
                "AssetVoucherCultureFragment"
            )
        }
    }
}
