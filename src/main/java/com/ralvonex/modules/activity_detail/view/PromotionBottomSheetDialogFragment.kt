/*
 * Lists promotions in a fixed-height bottom sheet built with Epoxy. Each promotion adds a title
 * row, then each of its events adds an event title row followed by that event's markdown summary
 * items. Before a markdown item is added, its start and end time placeholders are filled in. Every
 * Epoxy id includes the promotion, event and markdown indexes, which keeps the ids unique across
 * the nested loops. As in the package sheet, a sheet restored from saved state closes at once.
 */
package com.ralvonex.modules.activity_detail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.R
import com.dravoro.base.business.common.bean.MarkdownBean
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment
import com.dravoro.base.business.widget.markdownview.CommonLinkClickableSpanClickedListener
import com.ralvonex.modules.activity_detail.model.bean.ActivityDetailPromotion
import com.dravoro.base.business.promotion.util.PromotionUtil
import com.ralvonex.modules.activity_detail.view.recycler_model.MarkdownModel

class PromotionBottomSheetDialogFragment(private val promotions: List<ActivityDetailPromotion>) : FixedHeightBottomSheetDialogFragment() {

    /**
     * For the system only, when it recreates the sheet: the promotions are gone then, so the sheet
     * closes.
     */
    constructor() : this(emptyList())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_promotions_bottom_sheet, container, false)
    }

    /**
     * Changes the bean in place, so the promotions list itself is altered. Once the placeholders
     * are replaced, later rebuilds of the list find none and do not format the times twice.
     */
    private fun replaceTimePlaceholders(markdownBean: MarkdownBean, startTime: String?, endTime: String?) {
        val content = markdownBean.content ?: return

        // The text is changed only if both placeholders are present; content that contains only
        // one of them is left as it is.
        if (content.contains("{start_time}") && content.contains("{end_time}")) {
            markdownBean.content = content.replace("{start_time}", PromotionUtil.formatTo24Hour(startTime))
            markdownBean.content = markdownBean.content.replace("{end_time}", PromotionUtil.formatTo24Hour(endTime))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the promotions list is empty, so the sheet closes instead of showing
        // nothing.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        view.findViewById<ImageButton>(R.id.btnClose).setOnClickListener {
            dismiss()
        }
        view.findViewById<EpoxyRecyclerView>(R.id.epoxy).withModels {
            promotions.forEachIndexed { promotionIndex, item ->
                add(PromotionTitleModel()
                        .id("title", promotionIndex.toString())
                        .title(item.data?.title))
                // A promotion with null data still gets a title row (with a null title), but no
                // event rows.
                item.data?.events?.forEachIndexed { promotionEventIndex, promotionEvent ->
                    add(PromotionEventModel().id("event_title", "$promotionIndex $promotionEventIndex")
                            .title(promotionEvent.title))
                    // An event with no summary adds only its title row. Only the first markdown
                    // item of each event is given true as MarkdownModel's second argument.
                    promotionEvent.summaryRenderObj?.forEachIndexed { markDownIndex, markdownBean ->
                        replaceTimePlaceholders(markdownBean, promotionEvent.startTime, promotionEvent.endTime)
                        add(MarkdownModel(markdownBean, markDownIndex == 0, isEnableMackWebView = false, isPreview = false, maxLine = false, linkListener = CommonLinkClickableSpanClickedListener())
                                .id("markdown", "$promotionIndex $promotionEventIndex $markDownIndex"))
                    }
                }
            }
        }
    }

    /**
     * Uses the same 0.9 height ratio as the package sheet.
     */
    override fun getHeightRatio(): Float {
        return 0.9f
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
