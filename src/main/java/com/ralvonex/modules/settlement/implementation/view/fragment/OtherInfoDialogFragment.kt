/*
 * Shows a full-height bottom sheet that lists "other info" entries through an OtherInfoAdapter, in
 * one of two modes. When the host activity is a SettlementActivity, the page data comes from the
 * activity-shared SettlementViewModel, keyed by the "shoppingCartGuid" argument. In that mode the
 * title bar saves the entries, and back presses may ask for confirmation. In any other host, a
 * parcelable OtherInfo is read from the arguments, the right title is hidden, and the left button
 * just dismisses the sheet. All wiring happens in onActivityCreated, after onCreateView has
 * inflated the layout.
 */
package com.ralvonex.modules.settlement.implementation.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dravoro.R
import com.dravoro.base_library.views.DravoroTitleView
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.ralvonex.modules.settlement.external.bean.OtherInfo
import com.ralvonex.modules.settlement.external.widget.PromotionCountDownView
import com.ralvonex.modules.settlement.implementation.view.SettlementActivity
import com.ralvonex.modules.settlement.implementation.view.adapter.OtherInfoAdapter
import com.ralvonex.modules.settlement.implementation.viewmodel.SettlementViewModel

class OtherInfoDialogFragment : BottomSheetDialogFragment() {

    /**
     * Stays null when no page data is found for the guid or no OtherInfo argument is given; the
     * back and save paths both check for that.
     */
    private var mAdapter: OtherInfoAdapter? = null

    /**
     * requireContext and requireDialog throw when the fragment has no context or dialog, and the
     * catch turns that into a no-op; with nothing focused the window token is null.
     */
    private fun hideKeyboard() {
        try {
            val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val imm = requireDialog().currentFocus
            inputMethodManager.hideSoftInputFromWindow(imm?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        } catch (e: Exception) {
        }
    }

    /**
     * Leaves at once when there is no adapter or nothing has been typed; otherwise the
     * confirmation dialog's positive button dismisses the sheet, while its negative button only
     * closes the dialog.
     */
    private fun onBackPressed() {
        hideKeyboard()
        if (this.mAdapter == null || !this.mAdapter!!.haveInputAnything()) {
            findNavController().navigateUp()
        } else {
            DravoroMaterialDialog.Builder(requireContext())
                    .title(R.string.other_info_exit_title)
                    .content(R.string.other_info_exit_message)
                    .positiveButton(getString(R.string.other_info_exit_sure), DravoroMaterialDialog.OperationButtonListener { _, _ -> dismiss() })
                    .negativeButton(getString(R.string.other_info_exit_cancle), null)
                    .build().show()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With nested scrolling off, list scrolls are not passed on to the BottomSheetBehavior, so
        // scrolling the list does not drag the sheet.
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).isNestedScrollingEnabled = false
        //底部弹窗铺满并始终保持展开状态
        getDialog()?.apply {
            val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                bottomSheet.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Every state change, such as dragging, collapsing or hiding, is pushed
                        // straight back to expanded.
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                })
            }
        }
        //键盘弹出时用底部 padding 让出键盘高度，并把获得焦点的条目滚动到可见位置
        getDialog()?.window?.decorView?.apply {
            // The first layout records the baseline visible height, and later passes compare
            // against it. Example: the baseline is 2000 px and the keyboard shrinks the visible
            // frame to 1200 px, so diff is 800 and the bottom padding becomes 800. When the
            // keyboard closes, diff falls back to 0 and the padding is cleared.
            var lastHeight = 0
            viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val r = Rect()
                    getWindowVisibleDisplayFrame(r)
                    val visibleHeight = r.height()
                    if (lastHeight == 0) {
                        lastHeight = visibleHeight
                        return
                    } else {
                        val diff = lastHeight - visibleHeight
                        // setPadding triggers another layout pass; this equality check stops that
                        // pass from reapplying the same padding.
                        if (paddingBottom != diff) {
                            setPadding(paddingLeft, paddingTop, paddingRight, diff)
                            if (diff > 0) {
                                // The focused view's grandparent is treated as the list item. If
                                // the adapter position lookup throws, it falls back to 0.
                                // Positions 0 and -1 (not found) are never scrolled to.
                                findFocus()?.parent?.parent?.run {
                                    if (this is View) {
                                        val index = try {
                                            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).getChildAdapterPosition(this)
                                        } catch (e: Exception) {
                                            0
                                        }
                                        if (index > 0) {
                                            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).smoothScrollToPosition(index)
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            })
            viewTreeObserver?.addOnGlobalFocusChangeListener(object : ViewTreeObserver.OnGlobalFocusChangeListener {
                override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
                    // Focus landing on the RecyclerView itself, rather than on an input inside an
                    // item, closes the keyboard.
                    if (newFocus == requireView().findViewById<RecyclerView>(R.id.mRecyclerView)) {
                        hideKeyboard()
                    }
                }
            })
        }

        val viewModel: SettlementViewModel by activityViewModels()
        if (activity is SettlementActivity) {
            // Without a guid the method returns here, so the list never gets a layout manager or
            // an adapter.
            val guid = arguments?.getString("shoppingCartGuid") ?: return
            val otherInfoPageData = viewModel.otherInfoMap[guid]
            otherInfoPageData?.apply {
                // When the map has no entry for the guid, mAdapter stays null and the list is
                // empty.
                mAdapter = OtherInfoAdapter(requireContext(), otherInfoPageData, false)
            }
            requireView().findViewById<DravoroTitleView>(R.id.mDravoroTitleView).setLeftClickListener { this@OtherInfoDialogFragment.onBackPressed() }
            requireView().findViewById<DravoroTitleView>(R.id.mDravoroTitleView).setRightTvClickListener {
                this@OtherInfoDialogFragment.hideKeyboard()
                // Nothing is saved and the sheet stays open while checkInput fails. On success,
                // the guid is published through guidOfSavedOtherInfo so observers of the shared
                // view model know which cart's info was saved.
                if (this@OtherInfoDialogFragment.mAdapter != null && this@OtherInfoDialogFragment.mAdapter!!.checkInput()) {
                    this@OtherInfoDialogFragment.mAdapter?.save()
                    viewModel.guidOfSavedOtherInfo.value = guid
                    findNavController().navigateUp()
                }
            }
            getDialog()?.apply { setOnKeyListener(object : DialogInterface.OnKeyListener {
                override fun onKey(di: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                    // Only ACTION_DOWN of the back key is consumed; ACTION_UP and other keys
                    // return false and go on to default handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (event?.action == KeyEvent.ACTION_DOWN) {
                            this@OtherInfoDialogFragment.onBackPressed()
                            return true
                        }
                    }
                    return false
                }
            }) }
            requireView().findViewById<PromotionCountDownView>(R.id.promotionCountDownView)
                    .show(viewModel.topPromotionInfo.value)
        } else {
            arguments?.getParcelable<OtherInfo>("otherInfo")?.run {
                mAdapter = OtherInfoAdapter(requireContext(), this, true)
            }
            requireView().findViewById<DravoroTitleView>(R.id.mDravoroTitleView).setLeftClickListener { this@OtherInfoDialogFragment.dismiss() }
            requireView().findViewById<DravoroTitleView>(R.id.mDravoroTitleView).dismissRightTitle()
        }
        // super starts the default scroll, and startSmoothScroll then replaces it with this
        // scroller. calculateDtToFit ignores the snap preference and aligns the item's top with
        // the list's top. Example: an item whose top is 600 px below the box start gets dt -600
        // and moves up to the top edge.
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = object : LinearLayoutManager(context) {
            override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
                super.smoothScrollToPosition(recyclerView, state, position)
                val smoothScroller = object : LinearSmoothScroller(this@OtherInfoDialogFragment.context) {
                    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
                        return boxStart - viewStart
                    }
                }
                smoothScroller.targetPosition = position
                startSmoothScroll(smoothScroller)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_other_info, container, false)
    }

    companion object {
        /**
         * The keys match those read in onActivityCreated. A null argument is stored as a null
         * value, so the matching getString or getParcelable call yields null.
         */
        fun bundleOf(otherInfo: OtherInfo? = null, guid: String? = null): Bundle {
            return androidx.core.os.bundleOf(Pair("otherInfo", otherInfo), Pair("shoppingCartGuid", guid))
        }

        /**
         * Pass a guid to get the settlement mode, which is used only when the host is a
         * SettlementActivity; pass an OtherInfo for the mode used by other hosts.
         */
        fun newInstance(otherInfo: OtherInfo? = null, guid: String? = null): OtherInfoDialogFragment {
            return OtherInfoDialogFragment().apply { arguments = bundleOf(otherInfo, guid) }
        }
    }
}
