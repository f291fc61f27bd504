/*
 * Bottom sheet dialog that shows a title as plain text and a body parsed from HTML. newInstance
 * stores both strings in the fragment arguments, the lazy fields read them back on first use, and
 * onViewCreated binds them to the two TextViews of the inflated layout.
 */
package com.ralvonex.modules.airport_transfer.view

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment
import com.ralvonex.R

class AirportTransferCovidNoticeDialog : FixedHeightBottomSheetDialogFragment() {
    companion object {
        private const val KEY_TITLE = "notice_title"
        private const val KEY_CONTENT = "notice_content"
        /**
         * The strings go into the arguments Bundle so they survive fragment recreation; a null
         * passed here is stored and later read back as an empty string.
         */
        fun newInstance(title: String? = "", content: String? = ""): AirportTransferCovidNoticeDialog{
            return AirportTransferCovidNoticeDialog().apply {
                val bundle = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putString(KEY_CONTENT, content)
                }
                arguments = bundle
            }
        }
    }

    /**
     * Read on first access, after the arguments exist; missing arguments or a missing key give an
     * empty string.
     */
    private val title by lazy {
        arguments?.getString(KEY_TITLE) ?: ""
    }

    private  val content by lazy {
        arguments?.getString(KEY_CONTENT) ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_airport_transfer_covid_19_notice, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.notice_title).text = title
        // The two-argument fromHtml needs API 24, so older versions fall back to the deprecated
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requireView().findViewById<TextView>(R.id.notice_content).text = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
        } else {
            requireView().findViewById<TextView>(R.id.notice_content).text = Html.fromHtml(content)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Fraction of the screen height the bottom sheet occupies
    override fun getHeightRatio(): Float {
        return 0.6f
    }

}
