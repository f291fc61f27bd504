/*
 * Epoxy model for one settings row. bind fills the text, picks colours from theme attributes based
 * on selection and sub-content, and shows or hides the check icon and divider. When trackingSpm is
 * non-empty, it registers a KTracker module. If an activity is found and a language or currency
 * type is set, it also builds NavigationData for Galileo exposure and click events. The click
 * handler sends the tracker click and then the Galileo click, and calls clickListener last.
 */
package com.ralvonex.userinfo.settings.epoxy_model

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.galileo.click_tracker.ClickEventRegistry
import com.dravoro.galileo.exposure_tracker.ExposureEventRegistry
import com.dravoro.galileo.page_tracker.activity
import com.dravoro.galileo.schema.event_data.NavigationData
import com.dravoro.tracker.external.KTracker
import com.dravoro.ui.color.KUIColors
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder2
import com.ralvonex.databinding.ItemSettingBinding

@EpoxyModelClass
abstract class SettingItemModel: EpoxyModelWithHolder<BaseEpoxyHolder2>() {

    @EpoxyAttribute
    lateinit var content: String

    /**
     * A null or blank value hides both the sub-content text and the separator, and turns content's
     * colour from primary to secondary.
     */
    var subContent: String? = null

    var selected: Boolean = false

    /**
     * This only has an effect together with selected; selected alone shows the check icon but
     * keeps the normal colours.
     */
    var highlightWhenSelected: Boolean = false

    var showDivider: Boolean = false

    var clickListener: View.OnClickListener? = null

    var trackingExposureEnabled: Boolean = true

    /**
     * The position is sent only when the index is at least 0 and the total is above 0, so the -1
     * defaults skip it. For example, index 0 with total 3 is sent.
     */
    var trackingIndex: Int = -1

    var trackingTotal: Int = -1

    override fun getDefaultLayout(): Int = R.layout.item_setting

    override fun bind(holder: BaseEpoxyHolder2) {
        super.bind(holder)
        // The binding is rebuilt from the holder's container view on every bind, because the
        // holder keeps no binding of its own.
        val binding = ItemSettingBinding.bind(holder.containerView)

        binding.content.text = content

        val isSubContentEmpty = subContent.isNullOrBlank()
        binding.subContent.apply {
            if (isSubContentEmpty) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = subContent
            }
        }
        binding.separator.visibility = if (!isSubContentEmpty) View.VISIBLE else View.GONE

        val context = holder.containerView.context

        // Highlight takes precedence over sub-content. Selected plus highlightWhenSelected gives
        // the brand colour; otherwise a non-blank subContent gives secondary, else primary.
        val textColor = KUIColors.getColor(
                context,
                if (selected && highlightWhenSelected) {
                    R.attr.color_brand_primary
                } else if (!isSubContentEmpty) {
                    R.attr.color_text_secondary
                } else {
                    R.attr.color_text_primary
                }
        )

        binding.content.setTextColor(textColor)

        // The separator is only visible when subContent is non-blank, but its colour is set either
        // way.
        binding.separator.setBackgroundColor(
                KUIColors.getColor(
                        context,
                        if (selected && highlightWhenSelected) {
                            R.attr.color_brand_primary
                        } else {
                            R.attr.color_text_disabled
                        }
                )
        )

        if (!isSubContentEmpty) {
            val subContentColor = if (selected && highlightWhenSelected) {
                R.attr.color_brand_primary
            } else {
                R.attr.color_text_primary
            }

            binding.subContent.setTextColor(KUIColors.getColor(context, subContentColor))
        }

        binding.iconSelected.visibility = if (selected) View.VISIBLE else View.GONE

        binding.divider.visibility = if (showDivider) View.VISIBLE else View.GONE

        // --- Tracking: use KTracker DSL for track mode ---
        val trackEventId = trackingSpm
        val containerView = holder.containerView
        if (!trackEventId.isNullOrEmpty()) {
            val builder = KTracker.trackModule(containerView, trackEventId)
            if (trackingIndex >= 0 && trackingTotal > 0) {
                builder.setPosition(trackingIndex, trackingTotal)
            }
            if (trackingExposureEnabled) {
                builder.trackExposure()
            }
            trackingExtra?.forEach { (key, value) ->
                builder.addExtraData(key, value)
            }
        }

        // --- Galileo tracking ---
        val activity = containerView.activity()
        // Galileo data needs a non-empty event id, a resolved activity and at least one of the two
        // types. Because both the exposure and the click below are gated on this value,
        // trackEventId is non-null wherever the !! appears.
        val galileoData = if (!trackEventId.isNullOrEmpty() && activity != null
            && (galileoLanguageType != null || galileoCurrencyType != null)) {
            NavigationData.Builder()
                .languageType(galileoLanguageType)
                .currencyType(galileoCurrencyType)
                .build()
        } else null

        // Exposure
        if (galileoData != null && trackingExposureEnabled) {
            ExposureEventRegistry.on(activity)
                .eventData { galileoData }
                .track(containerView, trackEventId!!)
        }

        val eventData: NavigationData? = galileoData

        // The listener is taken at bind time, not at click time.
        val listener = clickListener

        // --- Click handling (KTracker click event + Galileo click) ---
        @Suppress("DEPRECATION")
        containerView.setOnClickListener { view ->
            if (!trackEventId.isNullOrEmpty()) {
                // Extras are flattened into alternating key and value arguments; for example,
                // {a=1, b=2} becomes a, 1, b, 2.
                KTracker.triggerClickEvent(view, *trackingExtra.orEmpty().flatMap { listOf(it.key, it.value) }.toTypedArray())
            }
            if (eventData != null) {
                ClickEventRegistry.on(activity).eventData(eventData).click(trackEventId!!)
            }
            // The caller's listener runs after both tracking calls, so a listener that navigates
            // away still gets the click tracked first.
            listener?.onClick(view)
        }
    }

    // --- Tracking ---
    var trackingSpm: String? = null
    /**
     * These key and value pairs are added as extra data to the KTracker module and are also passed
     * with its click event.
     */
    var trackingExtra: Map<String, String>? = null
    /**
     * The language and currency types each feed NavigationData; if both are null, no Galileo
     * events are sent.
     */
    var galileoLanguageType: String? = null
    var galileoCurrencyType: String? = null
}
