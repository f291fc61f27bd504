/*
 * Shows a bottom sheet for saving a shared URL into one of the user's collections, or into a new
 * one created in the same sheet. Setup wires the listeners and collects the activity-scoped
 * ViewModel's UiState while the view is started. Each emission goes to renderState, which renders
 * the mode first, then the save list, then the create form. One-shot save and create results are
 * acknowledged back to the ViewModel as they are consumed. A successful save shows a snackbar on
 * the host activity, closes the sheet, and finishes the activity once the snackbar goes away.
 */
package com.ralvonex.share_receiver.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.galileo.click_tracker.ClickEventRegistry
import com.dravoro.galileo.core.event.PopupStyle
import com.dravoro.galileo.core.event.PopupType
import com.dravoro.galileo.exposure_tracker.ExposureEventRegistry
import com.dravoro.galileo.popup_tracker.PopupEventRegistry
import com.dravoro.galileo.schema.event_data.ErrorData
import com.dravoro.galileo.schema.event_data.ProductCardData
import com.ralvonex.R
import com.ralvonex.databinding.DialogShareSaveToCollectionBinding
import com.ralvonex.share_receiver.SourceDetector
import com.ralvonex.share_receiver.data.CollectionItem
import com.ralvonex.share_receiver.data.HotNameItem
import kotlinx.coroutines.launch

/**
 * 分享后"保存到心愿单"的底部弹窗。
 * 一个 sheet 内同时承载"列表"与"创建"两段内容：`sectionSave` / `sectionCreate`
 * 两块 layout 按 [SaveToCollectionViewModel] 的 `inCreateMode` 互斥展示；
 * ViewModel 通过 `by activityViewModels` 共享，生命周期随 Activity。
 *
 * 调用方式：
 *   SaveToCollectionBottomSheet.newInstance(url).show(supportFragmentManager, SaveToCollectionBottomSheet.TAG)
 */
class SaveToCollectionBottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "SaveToCollectionBottomSheet"
        private const val ARG_URL = "arg_url"

        /** 保存段与创建段各自的弹窗 spm。 */
        const val SPM_SAVE_POPUP = "SocialLinkPopup"
        const val SPM_CREATE_POPUP = "NewCollectionPopup"

        /**
         * The URL travels in the fragment arguments rather than a constructor parameter, so the
         * system can recreate the fragment with it.
         */
        fun newInstance(url: String): SaveToCollectionBottomSheet =
            SaveToCollectionBottomSheet().apply {
                arguments = Bundle().apply { putString(ARG_URL, url) }
            }
    }

    private var _binding: DialogShareSaveToCollectionBinding? = null
    /**
     * Non-null accessor that throws outside the window from onCreateView to onDestroyView, so it
     * must not be touched from callbacks that can fire after the view is destroyed.
     */
    private val binding: DialogShareSaveToCollectionBinding get() = _binding!!

    // activityViewModels：跨本弹窗的两态（保存 / 创建）共享，生命周期随 Activity
    private val viewModel: SaveToCollectionViewModel by activityViewModels()

    /**
     * Created lazily on first use, which happens in setupSaveListeners. Tapping a row only
     * forwards the item's favoritesId to the ViewModel; the selected highlight comes back through
     * the next renderState.
     */
    private val collectionAdapter: CollectionAdapter by lazy {
        CollectionAdapter({ requireActivity() }, { item -> viewModel.select(item.favoritesId) })
    }

    /**
     * Falls back to an empty string when the argument is absent; requireArguments still throws if
     * the fragment has no arguments bundle at all.
     */
    private val url: String get() = requireArguments().getString(ARG_URL).orEmpty()

    /**
     * 上一次渲染的 inCreateMode，用来守门 [renderCreateMode] 的副作用（spm、focus），
     * 只在模式切换时执行一次。
     */
    private var lastCreateMode: Boolean? = null

    /**
     * 保存成功后置位；弹窗关闭时据此跳过 [onDismissListener]。
     */
    private var saved = false

    /**
     * 弹窗在非保存成功的情况下关闭时的回调。
     */
    var onDismissListener: (() -> Unit)? = null

    private fun scheduleShowKeyboard(target: View) {
        // 等输入框挂上窗口后再唤起软键盘
        target.post { showKeyboard(target) }
    }

    private fun showKeyboard(target: View) {
        val imm = target.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyboard(target: View) {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(target.windowToken, 0)
    }

    // region: createMode 切换（section 互斥显示 + 系统 back + 键盘生命周期）

    /**
     * [SaveToCollectionViewModel.UiState.inCreateMode] 的单一渲染入口。
     * 两个 section 的可见性、系统 back、键盘动作和弹窗曝光只在"方向切换"那一刻执行一次。
     */
    private fun renderCreateMode(inCreateMode: Boolean) {
        // lastCreateMode starts as null, so the first state always passes this guard. For example,
        // a first state with inCreateMode=false shows the save section and reports the
        // SocialLinkPopup exposure. Repeated states with the same mode then skip the focus,
        // keyboard and tracking side effects.
        if (lastCreateMode == inCreateMode) return
        lastCreateMode = inCreateMode
        binding.sectionSave.root.isVisible = !inCreateMode
        binding.sectionCreate.root.isVisible = inCreateMode
        // Enabling the callback is what lets the dialog key listener intercept back; in save mode
        // it stays disabled and back dismisses the sheet normally.
        backCallback.isEnabled = inCreateMode
        if (inCreateMode) {
            // 进入创建态才拉推荐名
            viewModel.loadHotNames()
            binding.sectionCreate.etCollectionName.requestFocus()
            // requestFocus alone does not raise the IME, so the keyboard request is posted until
            // the field is attached.
            scheduleShowKeyboard(binding.sectionCreate.etCollectionName)
        } else {
            // 退出创建态时清掉输入、错误横幅并收起键盘
            binding.sectionCreate.etCollectionName.setText("")
            hideCreateError()
            hideKeyboard(binding.sectionCreate.etCollectionName)
        }
        // 按当前 section 上报弹窗曝光
        val targetSpm = if (inCreateMode) SPM_CREATE_POPUP else SPM_SAVE_POPUP
        // Skipped when the fragment is detached from its activity; the popup is tagged with the
        // spm of the section now showing, and its load event carries the source detected from the
        // shared URL.
        activity?.let { act ->
            PopupEventRegistry.on(act).tag(targetSpm)
                .view(targetSpm, PopupType.App, PopupStyle.BottomSheet)
            PopupEventRegistry.on(act).tag(targetSpm)
                .load(ProductCardData.Builder().wishCardSource(SourceDetector.detect(url)).build())
        }
    }

    /**
     * Starts disabled and is driven only by renderCreateMode. It re-checks inCreateMode when
     * invoked, so a stale enabled flag cannot exit a mode that is already left.
     */
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (viewModel.state.value.inCreateMode) viewModel.exitCreateMode()
        }
    }

    private fun hideCreateError() {
        binding.sectionCreate.tvBannerError.isVisible = false
    }
    // endregion

    // region: 保存区（Section1）
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // 创建态下由 backCallback 接管系统返回
            // (appcompat 1.3's dialog has no back dispatcher: the back key-up is handed to backCallback while it is enabled)
            setOnKeyListener { _, keyCode, event ->
                val consumed = keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && backCallback.isEnabled
                // Only the key-up of BACK is consumed, and only in create mode. Consuming it keeps
                // the dialog from cancelling, so back returns to the list instead of closing the
                // sheet.
                if (consumed) backCallback.handleOnBackPressed()
                consumed
            }
            // 点击外部可取消
            setCanceledOnTouchOutside(true)
            // The window resizes for the keyboard, so the name field and Continue button stay
            // above the IME.
            window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
        }

    override fun getTheme(): Int = R.style.Theme_Dravoro_Share_BottomSheet

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogShareSaveToCollectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSaveListeners()
        setupCreateListeners()

        val host = viewLifecycleOwner
        host.lifecycleScope.launch {
            host.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection stops below STARTED and restarts on return, so each restart
                // re-renders the latest state.
                viewModel.state.collect { renderState(it) }
            }
        }
        // Because the ViewModel outlives this sheet, a reopened sheet reuses already loaded
        // collections. Loading only starts when the list is empty and no load is in flight.
        if (viewModel.state.value.collections.isEmpty() && !viewModel.state.value.loading) {
            viewModel.loadCollections()
        }
    }

    /**
     * 弹窗直接展开，跳过折叠态。
     */
    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        )?.let { sheet ->
            BottomSheetBehavior.from(sheet).apply {
                // Opening expanded with skipCollapsed means a downward drag dismisses the sheet
                // instead of stopping at a peek height.
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // saved is set in showSavedSnackbar before the sheet is dismissed, so a successful save
        // never reaches the listener. Close, back, outside tap and drag all do.
        if (!saved) onDismissListener?.invoke()   // 只在非保存成功关闭时回调
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun renderState(state: SaveToCollectionViewModel.UiState) {
        LogUtil.i(
            "ShareSaveSheet",
            "renderState: inCreateMode=${state.inCreateMode} loading=${state.loading} " +
                "loadError=${state.loadError} collections=${state.collections.size} " +
                "selectedId=${state.selectedId} saving=${state.saving} " +
                "saveResult=${state.saveResult::class.simpleName} " +
                "creating=${state.creating} createResult=${state.createResult::class.simpleName} " +
                "hotNames=${state.hotNames.size}"
        )

        // Mode goes first so section visibility is settled before the list and form contents are
        // updated for the same state.
        renderCreateMode(state.inCreateMode)
        renderSaveSection(state)
        renderCreateSection(state)
    }

    private fun setupSaveListeners() {
        with(binding.sectionSave) {
            rvCollections.layoutManager = LinearLayoutManager(requireContext())
            rvCollections.adapter = collectionAdapter
            btnClose.setOnClickListener {
                ClickEventRegistry.on(activity)
                    .componentName(btnClose::class.java.simpleName)
                    .click("SocialLinkPopup_Close")
                // Allowing state loss lets the click close the sheet even after the host has saved
                // its instance state.
                dismissAllowingStateLoss()
            }
            btnNewCollection.setOnClickListener {
                ClickEventRegistry.on(activity)
                    .componentName(btnNewCollection::class.java.simpleName)
                    .click("SocialLinkPopup_NewCollection")
                viewModel.enterCreateMode()
            }
            btnSave.setOnClickListener {
                ClickEventRegistry.on(activity)
                    .componentName(btnSave::class.java.simpleName)
                    .click("SocialLinkPopup_SaveWishlist")
                // The previous error banner is hidden before a retry, so an old message is not
                // shown next to the new attempt.
                hideSaveError()
                viewModel.save(url)
            }
            ExposureEventRegistry.on(activity).track(btnNewCollection, "SocialLinkPopup_NewCollection")
            ExposureEventRegistry.on(activity).track(btnSave, "SocialLinkPopup_SaveWishlist")
        }
    }

    /**
     * 保存结果（[SaveResult]）为一次态，消费后归零。
     *
     * 副作用分两类：
     *  - [SaveResult.Success]：弹出 Snackbar 并关闭 Sheet
     *  - [SaveResult.Duplicate] / [SaveResult.Fail]：内联错误条提示，不关闭；
     *    列表保持可选，用户改 selected 后再点保存即可重试
     */
    private fun renderSaveSection(state: SaveToCollectionViewModel.UiState) {
        // The spinner shows only for the first load. A reload with collections already present
        // keeps the list on screen.
        binding.sectionSave.loading.isVisible = state.loading && state.collections.isEmpty()
        collectionAdapter.submitList(
            buildList<CollectionRow> {
                // A fixed first row with id 0 always precedes the fetched collections and is never
                // disabled. With collections A (id 12, isFull=true) and B (id 7, isFull=null) and
                // selectedId=7, the rows are id 0 unselected, A unselected and disabled, and B
                // selected and enabled.
                add(
                    CollectionRow(
                        item = CollectionItem(
                            0,
                            getString(R.string._247785),
                            false,
                            null,
                            null
                        ),
                        selected = state.selectedId == 0,
                        isFullDisabled = false
                    )
                )
                state.collections.forEach { item ->
                    add(
                        CollectionRow(
                            item = item,
                            selected = state.selectedId == item.favoritesId,
                            isFullDisabled = item.isFull ?: false
                        )
                    )
                }
            }
        )

        // While saving, the button text is emptied so the progress indicator drawn over it is the
        // only thing shown.
        binding.sectionSave.saveProgress.isVisible = state.saving
        binding.sectionSave.btnSave.text =
            if (state.saving) "" else getString(R.string._247787)

        when (val result = state.saveResult) {
            SaveResult.Success -> {
                // Each result is acknowledged before its side effects run, so the next emitted
                // state carries Idle and the snackbar or banner is not triggered twice.
                viewModel.acknowledgeSaveResult()
                showSavedSnackbar()
            }
            is SaveResult.Duplicate -> {
                viewModel.acknowledgeSaveResult()
                // An empty or null duplicate message falls back to the duplicate-specific string.
                // A whitespace-only message passes this check and then gets showSaveError's
                // generic fallback instead.
                val msg = result.message.takeIf { !it.isNullOrEmpty() }
                    ?: getString(R.string._247790)
                showSaveError(msg)
                trackSaveResult(binding.sectionSave.tvSaveBannerError, result.errorCode.orEmpty())
            }
            is SaveResult.Fail -> {
                viewModel.acknowledgeSaveResult()
                showSaveError(result.message)
                trackSaveResult(binding.sectionSave.tvSaveBannerError, result.errorCode.orEmpty())
            }
            SaveResult.Idle -> { }
        }
    }

    private fun showSavedSnackbar() {
        // Snackbar 挂在 Activity 的 content 上，取不到时退回本弹窗根布局
        val host = activity ?: return
        // The snackbar is anchored to the activity content so it stays visible after this sheet is
        // dismissed; the sheet root is used only if that view is not found.
        val anchor = host.window.decorView.findViewById<View>(android.R.id.content)
            ?: binding.root
        // 5000 is a custom duration in milliseconds rather than one of the LENGTH constants.
        val snackbar = Snackbar.make(anchor, R.string._247788, 5000)
        snackbar.setAction(R.string._247822) {
            // A launch failure, such as no activity resolving the deep link, is only logged, and
            // the snackbar still dismisses as usual.
            runCatching {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("dravoro://wishlist")).apply {
                    // NEW_TASK lets the deep link open outside the current share task.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                host.startActivity(intent)
            }.onFailure { LogUtil.w("ShareSaveSheet", "jumpToWishlistTab failed: ${it.message}") }
        }
        snackbar.setBackgroundTint(android.graphics.Color.BLACK)
        snackbar.setTextColor(android.graphics.Color.WHITE)
        snackbar.setActionTextColor(android.graphics.Color.WHITE)

        // Snackbar 消失后结束宿主 Activity
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                // Finishing the host ends the whole share flow once the confirmation has gone
                // away. The isFinishing check avoids finishing twice if the activity is already
                // closing.
                if (!host.isFinishing) host.finish()
            }
        })
        // This must precede dismissAllowingStateLoss, because onDismiss reads the flag
        // synchronously during the dismissal.
        saved = true
        snackbar.show()
        // A null code is reported as an empty string, marking the success case in the shared
        // result event.
        trackSaveResult(snackbar.view, null)  // 保存成功不带 errorCode
        dismissAllowingStateLoss()
    }

    private fun hideSaveError() {
        binding.sectionSave.tvSaveBannerError.isVisible = false
    }

    private fun showSaveError(message: String?) {
        // Null or blank messages are replaced by a generic error string, so the banner is never
        // shown empty.
        binding.sectionSave.tvSaveBannerError.text = message.takeIf { !it.isNullOrBlank() }
            ?: getString(R.string._247789)
        binding.sectionSave.tvSaveBannerError.isVisible = true
    }
    // endregion

    // region: 创建区（Section2）
    private fun setupCreateListeners() {
        with(binding.sectionCreate) {
            btnClose.setOnClickListener {
                ClickEventRegistry.on(activity)
                    .componentName(btnClose::class.java.simpleName)
                    .click("NewCollectionPopup_Back")
                viewModel.exitCreateMode()
            }
            // Setting empty text goes through the TextWatcher, which disables Continue and hides
            // this button.
            btnClear.setOnClickListener { etCollectionName.setText("") }
            etCollectionName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString().orEmpty()
                    val creating = viewModel.state.value.creating
                    // Continue is enabled only for non-blank text while no create request is
                    // running. renderCreateSection recomputes the same rule when creating changes,
                    // because this watcher fires only on text edits.
                    btnContinue.isEnabled = text.isNotBlank() && !creating
                    btnClear.isVisible = text.isNotBlank()
                    // 输入变更时主动清掉上一次错误，避免"修好后仍显示旧错"
                    hideCreateError()
                }
            })
            btnContinue.setOnClickListener {
                ClickEventRegistry.on(activity)
                    .componentName(btnContinue::class.java.simpleName)
                    .click("NewCollectionPopup_Continue")
                val name = etCollectionName.text?.toString()?.trim().orEmpty()
                // The trim makes a whitespace-only name a no-op even if the button was enabled for
                // it.
                if (name.isEmpty()) return@setOnClickListener
                hideCreateError()
                viewModel.createCollection(name)
            }
        }
    }

    /**
     * 创建结果为 [SaveToCollectionViewModel.UiState.createResult] 一次态：成功后退回保存态；
     * 失败内联 tvBannerError，留在创建态让用户改名后重试。
     */
    private fun renderCreateSection(state: SaveToCollectionViewModel.UiState) {
        with(binding.sectionCreate) {
            // Locking the field during creation prevents edits to a name that is already in
            // flight.
            etCollectionName.isEnabled = !state.creating
            btnContinue.isEnabled = !state.creating && !etCollectionName.text.isNullOrBlank()

            renderHotNames(state.hotNames)

            when (val result = state.createResult) {
                CreateResult.Success -> {
                    viewModel.acknowledgeCreateResult()
                    // Leaving create mode lets renderCreateMode restore the list and clear the
                    // entered name and error.
                    viewModel.exitCreateMode()
                }
                is CreateResult.Fail -> {
                    viewModel.acknowledgeCreateResult()
                    showCreateError(result.message)
                    // The error payload is built inside eventData from the failed result's
                    // errorCode, and the exposure is attached to the banner that displays the
                    // failure.
                    ExposureEventRegistry.on(activity)
                        .eventData { buildCreateErrorData(result) }
                        .track(binding.sectionCreate.tvBannerError, "NewCollectionPopup_CreateFailure")
                }
                CreateResult.Idle -> { }
            }
        }
    }

    private fun renderHotNames(hotNames: List<HotNameItem>) {
        with(binding.sectionCreate) {
            // 没有文字的推荐名不上屏
            val withText = hotNames.any { !it.name.isNullOrBlank() }
            // When no name has text, the label and chip group are hidden and any existing chips
            // are left in place.
            tvNotSure.isVisible = withText
            chipGroupHotNames.isVisible = withText
            if (!withText) return
            // chips 内容不变时不重绘，避免无意义闪烁
            val names = hotNames.mapNotNull { it.name?.takeIf { n -> n.isNotBlank() } }.also { list ->
                val existing = (0 until chipGroupHotNames.childCount).map {
                    (chipGroupHotNames.getChildAt(it) as? Chip)?.text?.toString() ?: ""
                }
                // This returns from renderHotNames itself, since also is inline. For example,
                // existing chips reading Trips and Gifts against new names Trips and Gifts skip
                // the rebuild. Children that are not Chip compare as empty strings.
                if (existing == list) return
            }
            chipGroupHotNames.removeAllViews()
            names.forEach { raw ->
                val chip = Chip(requireContext()).apply {
                    text = raw
                    isClickable = true
                    isCheckable = false
                    chipBackgroundColor =
                        ContextCompat.getColorStateList(requireContext(), R.color.share_icon_bg_gray)
                    chipStrokeWidth = 0f
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.share_text_primary))
                    // Each chip fills the raw name into the field. It does not submit, so the user
                    // still confirms with Continue.
                    setOnClickListener { fillCollectionName(raw) }
                }
                chipGroupHotNames.addView(chip)
            }
        }
    }

    private fun fillCollectionName(value: String) {
        with(binding.sectionCreate) {
            // setText triggers the TextWatcher, which enables Continue and shows the clear button
            // for the filled name.
            etCollectionName.setText(value)
            // 光标落到末尾，便于直接改
            etCollectionName.setSelection(etCollectionName.text?.length ?: 0)
        }
    }

    private fun showCreateError(message: String?) {
        // Null or blank messages fall back to a generic create-error string before the banner is
        // shown.
        binding.sectionCreate.tvBannerError.text = message.takeIf { !it.isNullOrBlank() }
            ?: getString(R.string._247796)
        binding.sectionCreate.tvBannerError.isVisible = true
    }
    // endregion

    /**
     * 保存结果曝光：成功时 errorCode 为空串，失败时为实际 errorCode。
     */
    private fun trackSaveResult(anchor: View, errorCode: String?) {
        // The payload is built lazily through eventData, and a null errorCode is sent as an empty
        // string.
        ExposureEventRegistry.on(activity)
            .eventData { ErrorData.Builder().errorCode(errorCode.orEmpty()).build() }
            .track(anchor, "SocialLinkPopup_SaveWishlistResult")
    }

    /**
     * 创建失败的错误数据，errorCode 取自 [CreateResult.Fail]。
     */
    private fun buildCreateErrorData(result: CreateResult.Fail) =
        ErrorData.Builder()
            .errorCode(result.errorCode.orEmpty())
            .build()
}
