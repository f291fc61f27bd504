/*
 * Shows a dialog that cannot be cancelled and asks the user to turn on notifications. It has a
 * reject button, a button that opens notification settings, and a checkbox that, if ticked when a
 * button is pressed, stores a flag so isNotEnable returns false from then on. Call isNotEnable
 * before showing the dialog: it is true only while notifications are off and the flag is unset.
 * Either button calls the host activity if it implements OnClickListener, dismisses the dialog and
 * sends a tracking event.
 */
package com.ralvonex.modules.chat

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravoro.base_library.base.BaseDialogFragment
import com.dravoro.base_library.kvdata.cache.CommonKvCache
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.tracker.external.KTracker
import com.ralvonex.R
import com.ralvonex.databinding.DialogNotificationPermissionBinding

class NotificationPermissionDialog : BaseDialogFragment() {
    private var binding: DialogNotificationPermissionBinding? = null

    /**
     * Throws if used before onCreateView or after onDestroyView, because binding is null then.
     */
    private val getBinding get() = binding!!

    fun interface OnClickListener {
        fun onDialogClick()
    }

    companion object {
        @JvmStatic
        fun getInstance() = NotificationPermissionDialog()

        @JvmStatic
        fun isNotEnable(context: Context): Boolean {
            if (AppUtil.isNotificationEnable(context)) return false
            // Defaults to true, so the dialog qualifies until a button press with the checkbox
            // ticked stores false.
            return CommonKvCache.getInstance(context).getBoolean(KEY_SHOW_NOTIFICATION_PERMISSION_DIALOG, true)
        }

        private const val KEY_SHOW_NOTIFICATION_PERMISSION_DIALOG = "show_notification_permission_dialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppBaseTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogNotificationPermissionBinding.inflate(inflater, container, false)
        // Back presses and outside taps are blocked, so the dialog closes only through one of the
        // two buttons.
        dialog?.let {
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
        }
        bindListeners()
        return getBinding.root
    }

    private fun bindListeners() {
        getBinding.let { binding ->
            binding.mCancel.setOnClickListener {
                if (binding.mCheckBox.isChecked) {
                    suppressDialog(it.context)
                }
                (activity as? OnClickListener)?.onDialogClick()
                dismiss()
                KTracker.triggerCustomEvent("ChatMessage.Reject")
            }

            binding.mConfirm.setOnClickListener {
                // Settings are opened before dismiss, while the fragment's context is still
                // attached.
                AppUtil.openNotificationSet(context)
                if (binding.mCheckBox.isChecked) {
                    suppressDialog(it.context)
                }
                (activity as? OnClickListener)?.onDialogClick()
                dismiss()
                KTracker.triggerCustomEvent("ChatMessage.GoApprove")
            }

            binding.mCheckBox.setOnCheckedChangeListener { _, isChecked ->
                KTracker.triggerCustomEvent("ChatMessage.RemindOnce", "type", if (isChecked) 1 else 0)
            }
        }
    }

    // Stores that the dialog should not be shown again.
    private fun suppressDialog(context: Context) {
        CommonKvCache.getInstance(context).putBoolean(KEY_SHOW_NOTIFICATION_PERMISSION_DIALOG, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep destroyed views.
        binding = null
    }
}
