/*
 * A bottom sheet that shows an event policy as HTML in a WebView, with a close button. newInstance
 * stores the policy in the fragment arguments, and onViewCreated loads it from there. The view
 * binding exists only between onCreateView and onDestroyView, so the webView and closeButton
 * accessors may only be used inside that window.
 */
package com.ralvonex.modules.order_detail.view.widget.content.event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment
import com.ralvonex.databinding.BottomSheetOrderDetailEventPolicyBinding

class EventPoliceDialogFragment : FixedHeightBottomSheetDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views while it
     * has none.
     */
    private var binding: BottomSheetOrderDetailEventPolicyBinding? = null

    /**
     * The !! throws if this is called before onCreateView or after onDestroyView.
     */
    private fun getBinding(): BottomSheetOrderDetailEventPolicyBinding = binding!!

    val webView: WebView
        get() = getBinding().webView

    val closeButton: ImageView
        get() = getBinding().close

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetOrderDetailEventPolicyBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the reference to the destroyed view tree, because the
        // fragment itself can outlive its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The policy string is loaded as UTF-8 HTML data with no base URL and no history URL.
        webView.loadDataWithBaseURL(
            null,
            arguments?.getString(EVENT_POLICY_KEY).toString(),
            "text/html; charset=utf-8",
            "UTF-8",
            null
        )
        closeButton.setOnClickListener { dismiss() }
    }

    /**
     * Gives the fixed-height base class a ratio of 0.9.
     */
    override fun getMaxHeightRatio(): Float {
        return 0.9f
    }

    companion object {
        private const val EVENT_POLICY_KEY = "event_policy"

        /**
         * A null policy is allowed. Keeping it in the arguments Bundle lets it survive when the
         * system recreates the fragment.
         */
        fun newInstance(eventPolicy: String?) = EventPoliceDialogFragment().apply {
            arguments = Bundle().apply {
                putString(EVENT_POLICY_KEY, eventPolicy)
            }
        }
    }
}
