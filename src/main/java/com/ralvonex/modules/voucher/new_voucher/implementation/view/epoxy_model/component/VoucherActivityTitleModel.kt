/*
 * Renders a voucher activity title card in an Epoxy list. Epoxy sets `mTitleResult` and
 * `language`, and `bind` then fills the title and package name from either the `_en` fields or the
 * default fields. The tag chips are added to the flexbox in a posted task, and the view-details
 * tap is forwarded to `packageDetailClick`. The two companion helpers receive the model
 * explicitly, so they read its current fields when they run.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.google.android.flexbox.FlexboxLayout
import com.dravoro.base_platform.util.getDp
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ItemVoucherDetailTagBinding
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseVoucherModelWithHolder
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.ActivityTitleResult

@EpoxyModelClass
abstract class VoucherActivityTitleModel : BaseVoucherModelWithHolder<VoucherActivityTitleModel.ViewHolder>() {

    /**
     * Each view is looked up lazily by its id through the holder's `bind` delegate, so the ids
     * must exist in `model_voucher_activity_title`.
     */
    class ViewHolder : BaseEpoxyHolder() {
        val mActivityTitleTv: TextView by bind(R.id.activity_title_tv)
        val mPackageNameTv: TextView by bind(R.id.package_name_tv)
        val mViewDetailClick: TextView by bind(R.id.view_detail_tv)
        val shadowView: LinearLayout by bind(R.id.shadow_view)
        val mTagsContainer: FlexboxLayout by bind(R.id.tags_container)
    }

    @EpoxyAttribute
    lateinit var mTitleResult: ActivityTitleResult

    @EpoxyAttribute
    lateinit var language: String

    var packageDetailClick: (() -> Unit)? = null

    override fun getDefaultLayout(): Int = R.layout.model_voucher_activity_title

    override fun getShadowAndBackgroundView(holder: ViewHolder): View? {
        return holder.shadowView
    }

    @SuppressLint("InflateParams")
    override fun bind(holder: ViewHolder) {
        super.bind(holder)

        // English selects the `_en` name fields for both text views; every other language uses the
        // default fields.
        if (VoucherBiz.isEnglish(language)) {
            holder.mActivityTitleTv.text = mTitleResult.activity_name_en
            holder.mPackageNameTv.text = mTitleResult.package_name_en
        } else {
            holder.mActivityTitleTv.text = mTitleResult.activity_name
            holder.mPackageNameTv.text = mTitleResult.package_name
        }

        val context = holder.mTagsContainer.context
        val mTagsContainer = holder.mTagsContainer
        // Building the tags is deferred to a later pass of the view's message queue. The
        // visibility on the next line is set at once, so the container is shown or hidden before
        // its chips appear.
        mTagsContainer.post {
            addTransactionTags(mTagsContainer, this, context)
        }
        // The container is visible only when the list is non-null and has at least one entry. A
        // list whose tags all lack `tag_icon` still shows an empty container.
        mTagsContainer.visibility = if (!mTitleResult.transaction_tags.isNullOrEmpty()) View.VISIBLE else View.GONE

        // Visibility follows the package name shown for the chosen language.
        holder.mPackageNameTv.visibility = if (holder.mPackageNameTv.text.isNullOrEmpty()) View.GONE else View.VISIBLE

        holder.mViewDetailClick.apply {
            visibility = if (mTitleResult.have_view_details) View.VISIBLE else View.GONE
            // The label comes from a string resource chosen by `language`, not from the device
            // locale.
            text = VoucherBiz.getStringByLanguage(holder.mActivityTitleTv.context, language, R.string.wifi_booking_view_details)
            setOnClickListener { onViewDetailClick(this@VoucherActivityTitleModel, it) }
        }
    }

    companion object {

        /**
         * The callback is read when the tap happens, so a value assigned after `bind` is still
         * used.
         */
        private fun onViewDetailClick(model: VoucherActivityTitleModel, view: View) {
            model.packageDetailClick?.invoke()
        }

        /**
         * Clearing first lets repeated binds on a reused holder replace the chips instead of
         * stacking them. Entries with a null `tag_icon` are skipped. Each remaining entry is
         * inflated without a parent and gets a left-to-right gradient with 2dp corners.
         * `Color.parseColor` throws on a colour string it cannot parse.
         */
        private fun addTransactionTags(layout: FlexboxLayout, model: VoucherActivityTitleModel, context: Context) {
            layout.removeAllViews()
            model.mTitleResult.transaction_tags?.forEach {
                if (it.tag_icon != null) {
                    val itemLayout = ItemVoucherDetailTagBinding.inflate(LayoutInflater.from(context))
                    val itemView = itemLayout.root

                    val tvTag = itemLayout.tvTag
                    val gradientDrawable = GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(
                            Color.parseColor(it.tag_icon!!.background_color_left),
                            Color.parseColor(it.tag_icon!!.background_color_right)
                        )
                    )
                    gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                    gradientDrawable.cornerRadius = getDp(2).toFloat()
                    tvTag.background = gradientDrawable
                    itemLayout.tvTag.text = it.tag_icon!!.text
                    itemLayout.tvTag.setTextColor(Color.parseColor(it.tag_icon!!.text_color))
                    layout.addView(itemView)
                }
            }
        }
    }

}
