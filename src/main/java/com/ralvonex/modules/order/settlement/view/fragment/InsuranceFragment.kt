/*
 * Shows insurance upgrades for the cart held in the settlement view model and saves the user's
 * choice. initEvent builds the adapter and attaches it to the list. initData then fills it, so
 * initData relies on the lateinit mAdapter already being set. The nested listener refreshes the
 * save button on check changes. On save, it stores the selection, flags the settlement page for
 * refresh, and navigates back.
 */
package com.ralvonex.modules.order.settlement.view.fragment

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.R
import com.ralvonex.modules.settlement.implementation.view.fragment.BaseSettlementFragment
import com.ralvonex.modules.insurance.view.adapter.UpgradesInsuranceAdapter
import com.ralvonex.modules.order.settlement.converter.toOldShoppingCart
import com.ralvonex.view.dialog.DialogManager

/**
 *
 * 升级保障页面
 */
class InsuranceFragment : BaseSettlementFragment() {

    private lateinit var mAdapter: UpgradesInsuranceAdapter

    override val layoutId = R.layout.fragment_insurance


    override fun initData() {
        val items = viewModel.shoppingCartList.value
        // A null or empty cart returns early and leaves the adapter without data.
        if (items.isNullOrEmpty()) return
        mAdapter.bindData(items.toOldShoppingCart(), viewModel.insurances)
    }


    override fun initEvent() {
        mDravoroTitleView.setLeftClickListener {
            onBackPressed()
        }
        mRecyclerView.let {
            // The listener keeps the recycler view for the dialog context and keeps the fragment
            // to reach its adapter and view model.
            mAdapter = UpgradesInsuranceAdapter(InsuranceAdapterListener(it, this))
            it.adapter = mAdapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class InsuranceAdapterListener constructor(private val recyclerView: RecyclerView, private val fragment: InsuranceFragment) : UpgradesInsuranceAdapter.onUpgradesInsuranceCallbacks {
        override fun onAgreeCheckedChangeListener() {
            fragment.mAdapter.updateSaveButton()
        }

        override fun onItemCheckedChangedListener(isChecked: Boolean) {
            // isChecked is ignored; any change only recomputes the save button.
            fragment.mAdapter.updateSaveButton()
        }

        override fun onMeanSectionClick() {
            DialogManager.showUpgradesMeanDialog(recyclerView.context, UpgradesMeanSectionAction)
        }

        override fun onSaveClickListener() {
            // The selection is stored before the refresh flag is raised and the page is left.
            fragment.viewModel.saveInsurances(fragment.mAdapter.selectedActivityModel)
            //此页面点击保存，刷新settlement页面
            fragment.viewModel.needUpdateSettlement.value = true
            fragment.findNavController().navigateUp()
        }
    }
}
