/*
 * Shows a bottom sheet that asks the user to log in before a shared link can be handled.
 * newInstance stores the share URL in the fragment arguments. When the view is created, the sheet
 * wires the close and login buttons and reports a popup-view event and a load event whose source
 * comes from SourceDetector applied to that URL. The host reacts through the two callback
 * properties, which are plain fields and are not kept in arguments.
 */
package com.ralvonex.share_receiver.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dravoro.galileo.click_tracker.ClickEventRegistry
import com.dravoro.galileo.core.event.PopupStyle
import com.dravoro.galileo.core.event.PopupType
import com.dravoro.galileo.popup_tracker.PopupEventRegistry
import com.dravoro.galileo.schema.event_data.ProductCardData
import com.ralvonex.R
import com.ralvonex.databinding.DialogShareLoginRequiredBinding
import com.ralvonex.share_receiver.SourceDetector

/**
 * 未登入時顯示嘅 BottomSheet，提供關閉同登入兩個按鈕。
 */
class LoginRequiredBottomSheet : BottomSheetDialogFragment() {

    private var _binding: DialogShareLoginRequiredBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * The login button does not dismiss the sheet, so the host decides whether to close it.
     */
    var onLoginClicked: (() -> Unit)? = null
    /**
     * Called from onDismiss, so it fires for the close button, outside taps and back presses
     * alike.
     */
    var onDismissListener: (() -> Unit)? = null

    override fun getTheme(): Int = R.style.Theme_Dravoro_Share_BottomSheet

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogShareLoginRequiredBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to avoid holding stale
        // views.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // 展開到最大高度，並跳過半高狀態
        (dialog as? BottomSheetDialog)?.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        )?.let { sheet ->
            BottomSheetBehavior.from(sheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClose.setOnClickListener {
            ClickEventRegistry.on(activity).componentName(binding.btnClose.javaClass.simpleName)
                .click("SocialLinkPopup_Close")
            // Allowing state loss keeps a click that arrives after state is saved from throwing.
            dismissAllowingStateLoss()
        }
        binding.btnLogin.setOnClickListener {
            ClickEventRegistry.on(activity).componentName(binding.btnLogin.javaClass.simpleName)
                .click("SocialLinkPopup_LoginBtn")
            onLoginClicked?.invoke()
        }

        // 上報彈窗曝光，同埋根據分享 URL 識別出嚟嘅來源
        activity?.let {
            // Runs only while attached to an activity; otherwise no popup events are sent.
            PopupEventRegistry.on(it).tag("SocialLinkPopup")
                .view("SocialLinkPopup", PopupType.App, PopupStyle.BottomSheet)
            PopupEventRegistry.on(it).tag("SocialLinkPopup")
                .load(ProductCardData.Builder()
                    .wishCardSource(SourceDetector.detect(getUrl()))
                    .build())
        }
    }

    private fun getUrl(): String {
        // A missing argument falls back to an empty string rather than null.
        return arguments?.getString(ARG_URL) ?: ""
    }

    companion object {
        const val TAG = "LoginRequiredBottomSheet"
        private const val ARG_URL = "arg_url"

        /**
         * The URL lives in arguments so it survives fragment recreation, unlike the callbacks,
         * which come back null.
         */
        fun newInstance(url: String): LoginRequiredBottomSheet = LoginRequiredBottomSheet().apply {
            arguments = Bundle().apply { putString(ARG_URL, url) }
        }
    }
}
