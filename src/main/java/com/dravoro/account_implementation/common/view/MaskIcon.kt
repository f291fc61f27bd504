/*
 * A privacy toggle icon that swaps to a progress spinner while an open or close request is
 * pending. A click starts loading, sets mChanging and asks the OnListener to validate the opposite
 * status. The owner then reports the outcome with notifySuccess or notifyFail, which end loading
 * and clear mChanging. Results arriving while no change is pending are ignored. openMask lets code
 * start a pending open without a click.
 */
package com.dravoro.account_implementation.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.databinding.ViewMaskIconBinding
import com.dravoro.base_library.utils.ToastUtil
import com.dravoro.tracker.external.KTracker
import com.dravoro.tracker.external.trackModule

class MaskIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    companion object {
        const val OPENED = 1
        const val CLOSED = 2
    }

    private var _binding: ViewMaskIconBinding? = null
    /**
     * Throws if used before inflation in init; _binding is never cleared here.
     */
    private val binding get() = _binding!!

    private val mImageView get() = binding.mImageView
    private val mProgressBar get() = binding.mProgressBar
    private var showErrorTips = false

    fun setShowErrorTips(showErrorTips: Boolean) {
        this.showErrorTips = showErrorTips
    }

    fun getShowErrorTips() = showErrorTips

    /**
     * Passed unchanged to preChange; nothing in this class assigns it, so it stays empty.
     */
    private var mVerifyToken: String = ""

    private var isLoading: Boolean = false
    private var mStatus: Int = CLOSED

    fun getStatus(): Int = mStatus

    /**
     * true while a status change is in progress
     */
    private var mChanging: Boolean = false

    /**
     * OnListener: report the action which request to change status to its listener for judging whether it's valid
     */
    interface OnListener {
        fun preChange(status: Int?, verifyToken: String?)
    }

    private var mListener: OnListener? = null

    init {
        _binding = ViewMaskIconBinding.inflate(LayoutInflater.from(context), this, true)

        setStatusIcon()
        mImageView.setOnClickListener {
            // Taps are ignored while a request is pending, so a second preChange is never sent for
            // the same change.
            if (isLoading) {
                return@setOnClickListener
            }
            startLoading(true)
            // Set before preChange, so a listener that reports the result synchronously is
            // handled by setStatus.
            mChanging = true
            mListener?.preChange(expectingState(), mVerifyToken)
        }

        // The Current extra is captured once here from the initial status; setStatus refreshes it
        // after each success.
        mImageView.trackModule("PrivacySwitch")
            .trackClick().trackExposure().addExtraData(mapOf("Current" to expectingStateStr()))
    }

    /**
     * Flips the status: from CLOSED it returns OPENED, and from OPENED or any other value it
     * returns CLOSED.
     */
    private fun expectingState(): Int {
        return if (mStatus == CLOSED) {
            OPENED
        } else {
            CLOSED
        }
    }

    private fun expectingStateStr(): String {
        return if (mStatus == CLOSED) {
            "Off"
        } else {
            "On" //On是现在是开
        }
    }

    private fun expectingStateStrTurn(): String {
        return if (mStatus == CLOSED) {
            "TurnOff"
        } else {
            "TurnOn" //On是现在是开
        }
    }

    private fun setStatus(status: Boolean, errorCode: String = "", errorMessage: String? = "") {
        // Drops late or duplicate results: once the first notify call clears mChanging, a second
        // one returns here.
        if (!mChanging) {
            return
        }
        if (status) {
            // The new status is derived by flipping, so a success reported after openMask while
            // CLOSED becomes OPENED.
            mStatus = expectingState()
            setStatusIcon()
            KTracker.updateModuleExtra(mImageView, "Current", expectingStateStr())
            KTracker.triggerCustomEvent(
                "PrivacySwitchSuccess",
                "Type",
                expectingStateStrTurn()
            )
        } else {
            // The given message wins; the generic string is shown only when the message is null or
            // empty and showErrorTips is on.
            if (errorMessage?.isNotEmpty() == true) {
                ToastUtil.showToast(context, errorMessage)
            } else if (showErrorTips) {
                ToastUtil.showToast(context, R.string._92619)
            }
            KTracker.triggerCustomEvent(
                "PrivacySwitchFail", "Type",
                if (mStatus == CLOSED) "TurnOn" else "TurnOff",
                "error code", errorCode, "error message", errorMessage.toString()
            )
        }
        startLoading(false)
        mChanging = false
    }

    private fun setStatusIcon() {
        if (mStatus == CLOSED) {
            mImageView.setImageResource(R.drawable.icon_other_view_off_m_color_black_800)
        } else {
            mImageView.setImageResource(R.drawable.icon_other_view_on_m_color_black_800)
        }
    }

    private fun startLoading(status: Boolean) {
        isLoading = status
        if (status) {
            // The spinner copies this view's own visibility, so a hidden MaskIcon keeps it hidden.
            mProgressBar.visibility = visibility
            mImageView.visibility = View.INVISIBLE
        } else {
            mProgressBar.visibility = View.INVISIBLE
            mImageView.visibility = visibility
        }
    }

    fun notifyFail(errorCode: String, errorMessage: String?) {
        setStatus(false, errorCode, errorMessage)
    }

    fun notifySuccess() {
        setStatus(true)
    }

    fun openMask(): Boolean {
        // When already open it returns true with no side effects; otherwise it enters the pending
        // state without calling the listener and returns false, so the caller must later call
        // notifySuccess or notifyFail.
        if (mStatus == OPENED) {
            return true
        }
        startLoading(true)
        mChanging = true;
        return false
    }

    /**
     * set a preChangeListener for receiver
     */
    fun setPreChangeListener(preChangeListener: OnListener?) {
        mListener = preChangeListener
    }
}
