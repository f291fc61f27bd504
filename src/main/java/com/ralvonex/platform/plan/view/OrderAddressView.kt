/*
 * Builds a vertical list with one row per AddressInfo and replaces any rows from an earlier call.
 * Each row shows the address description and a copy button, which puts the text on the clipboard
 * and shows a toast. A navigate button appears only when the row has a location; a click on it
 * calls the callback with whether the row is the first one and the location.
 */
package com.ralvonex.platform.plan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import com.dravoro.base.business.util.ClipUtils
import com.dravoro.base_library.utils.ToastUtil
import com.dravoro.tracker.external.KTracker
import com.ralvonex.R
import com.ralvonex.databinding.ViewOrderAddressBinding
import com.ralvonex.platform.plan.bean.AddressInfo

class OrderAddressView : LinearLayout {
    /**
     * The row listeners call the callback passed to buildView, not this property, so a later
     * assignment here does not reach rows that already exist.
     */
    var addressClick: ((Boolean, String) -> Unit)? = null

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        orientation = LinearLayout.VERTICAL
    }

    fun buildView(addressList: ArrayList<AddressInfo>, addressClick: ((Boolean, String) -> Unit)?) {
        // Clears the old rows so that repeated calls do not add them twice.
        removeAllViews()
        this.addressClick = addressClick
        // Each loop pass captures its own i, so every listener sees the index of its own row.
        for(i in addressList.indices){
            val binding = ViewOrderAddressBinding.inflate(LayoutInflater.from(context), this, false)
            val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            binding.tvAddressDescription.text = addressList[i].addressDescription
            binding.ivCopy.setOnClickListener {
                copyAddress(addressList[i].addressDescription)
            }
            KTracker.trackItem(binding.ivCopy, "Copy")
            val location = addressList[i].location
            // A null or empty location hides both the divider and the navigate icon.
            if (location.isNullOrEmpty()) {
                binding.middleLine.visibility = GONE
                binding.ivNavigate.visibility = GONE
            } else {
                binding.middleLine.visibility = VISIBLE
                binding.ivNavigate.visibility = VISIBLE
                binding.ivNavigate.setOnClickListener {
                    if (!location.isNullOrEmpty()) {
                        // The first argument is true only for the row at index 0.
                        addressClick?.invoke(i == 0, location)
                    }
                }
                KTracker.trackItem(binding.ivNavigate, "NavigationIcon")
            }
            addView(binding.root, params)
        }
        invalidate()
    }

    /**
     * A null description copies an empty string, and the toast is still shown.
     */
    private fun copyAddress(content: String?) {
        ClipUtils.copyText(context, content ?: "")
        ToastUtil.showToast(context, context.getString(R.string._98760))
    }
}
