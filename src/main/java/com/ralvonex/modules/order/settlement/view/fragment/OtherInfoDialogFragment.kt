/*
 * Shows a full-height bottom sheet listing extra order info through OtherInfoAdapter, with
 * behaviour that depends on the host activity. Inside SettlementActivity it looks up the info in
 * the activity-scoped SettlementViewModel by cart guid. There the right title action validates and
 * saves the input, publishes the guid and navigates up. Under any other host it shows an OtherInfo
 * passed as a parcelable argument, with only a close button. Leaving through the back key or the
 * left title goes through onBackPressed, which asks for confirmation when anything was typed.
 */
package com.ralvonex.modules.order.settlement.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dravoro.R
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.ralvonex.modules.settlement.external.bean.OtherInfo
import com.ralvonex.modules.order.settlement.view.SettlementActivity
import com.ralvonex.modules.settlement.implementation.view.adapter.OtherInfoAdapter
import com.ralvonex.modules.settlement.implementation.viewmodel.SettlementViewModel
import com.afollestad.materialdialogs.MaterialDialog

class OtherInfoDialogFragment : BottomSheetDialogFragment() {
    /**
     * Stays null when no info is found; every use is a safe call, so the list is then empty and
     * the save and back checks see no input.
     */
    private var adapter: OtherInfoAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_other_info, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mRecyclerView.isNestedScrollingEnabled = false
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let {
            // Height is set to MATCH_PARENT so the forced expanded state fills the screen instead
            // of wrapping the content.
            it.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

            val bottomSheetBehavior = BottomSheetBehavior.from(it)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Keep the sheet fully expanded whatever state it is dragged to
            bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }

        if (activity is SettlementActivity) {
            // Scoped to the activity's ViewModelStore, so this is the same instance the settlement
            // screen holds, and otherInfoMap and guidOfSavedOtherInfo are shared with it.
            val viewModel by createViewModelLazy(SettlementViewModel::class, { requireActivity().viewModelStore })
            // Without a guid this returns before any listener or adapter is set, leaving an empty
            // list with unwired title buttons.
            val guid = arguments?.getString(EXTRA_SHOPPING_CART_GID) ?: return
            val otherInfo = viewModel.otherInfoMap[guid]
            otherInfo?.let {
                adapter = OtherInfoAdapter(requireContext(), it, isFromPackage = false)
            }
            mDravoroTitleView.setLeftClickListener(View.OnClickListener { onBackPressed() })
            mDravoroTitleView.setRightTvClickListener {
                hideSoftInput()
                // A null adapter yields null here, which is not true, so nothing is saved or
                // navigated.
                if (adapter?.checkInput() == true) {
                    adapter?.save()
                    // Published before navigating up, so observers of the shared view model learn
                    // which cart's info was just saved.
                    viewModel.guidOfSavedOtherInfo.value = guid
                    findNavController().navigateUp()
                }
            }

            dialog?.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                    onBackPressed()
                    true
                } else {
                    false
                }
            }
        } else {
            arguments?.getParcelable<OtherInfo>(EXTRA_OTHER_INFO)?.let {
                adapter = OtherInfoAdapter(requireContext(), it, isFromPackage = true)
            }
            // Outside settlement the right title is hidden, so there is no save path; the left
            // button simply closes the sheet.
            mDravoroTitleView.setLeftClickListener(View.OnClickListener { dismiss() })
            mDravoroTitleView.dismissRightTitle()
        }

        mRecyclerView.adapter = adapter
    }

    private fun onBackPressed() {
        hideSoftInput()
        // When something was entered, the user must confirm: the positive button dismisses and
        // drops the input, and the negative button only closes the prompt. With no input it
        // navigates up directly.
        if (adapter?.haveInputAnything() == true) {
            DravoroMaterialDialog.Builder(requireContext())
                .title(R.string.other_info_exit_title)
                .content(R.string.other_info_exit_message)
                .positiveButton(getString(R.string.other_info_exit_sure), object : DravoroMaterialDialog.OperationButtonListener {
                    override fun onButtonClicked(dialogHandle: MaterialDialog?, buttonView: View?) {
                        dismiss()
                    }
                })
                .negativeButton(getString(R.string.other_info_exit_cancle), null)
                .build().show()

        } else {
            findNavController().navigateUp()
        }
    }

    private fun hideSoftInput() {
        // requireContext and requireDialog throw when the fragment is detached or has no dialog;
        // any such failure is swallowed, so hiding the keyboard is best-effort.
        try {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val view = requireDialog().currentFocus
            imm.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        } catch (e: Exception) {
        }
    }

    companion object {
        private const val EXTRA_OTHER_INFO = "otherInfo"
        private const val EXTRA_SHOPPING_CART_GID = "shoppingCartGuid"

        fun bundleOf(
            otherInfo: OtherInfo? = null,
            shoppingCartGid: String? = null
        ): Bundle {
            // Both keys are always written, with null values when omitted, so readers must handle
            // a missing OtherInfo or guid.
            return androidx.core.os.bundleOf(EXTRA_OTHER_INFO to otherInfo, EXTRA_SHOPPING_CART_GID to shoppingCartGid)
        }

        fun newInstance(
            otherInfo: OtherInfo? = null,
            shoppingCartGid: String? = null
        ): OtherInfoDialogFragment {
            val fragment = OtherInfoDialogFragment()
            // Arguments are attached before the fragment is added, so onActivityCreated can read
            // them.
            fragment.arguments = bundleOf(otherInfo, shoppingCartGid)
            return fragment
        }
    }
}
