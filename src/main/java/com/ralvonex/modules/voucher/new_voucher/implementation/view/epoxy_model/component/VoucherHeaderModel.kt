/*
 * Draws a voucher header band in an Epoxy list. `bind` paints the colour view with a left-to-right
 * gradient whose top corners are rounded and whose bottom corners are square. It then loads an
 * optional background image and an optional logo through `ImageLoaderWrapper`, hiding each image
 * view when its URL is null or blank. The corner radius is computed once per model instance from
 * the application context.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseVoucherModelWithHolder
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherHeaderResult
import com.ralvonex.myApp

@EpoxyModelClass
abstract class VoucherHeaderModel : BaseVoucherModelWithHolder<VoucherHeaderModel.ViewHolder>() {

    class ViewHolder : BaseEpoxyHolder() {
        val mRightImage: ImageView by bind(R.id.right_bg_image)
        val mLeftImage: ImageView by bind(R.id.left_logo_image)
        val mRootLayout: ImageView by bind(R.id.root_layout)
        val mColorView: View by bind(R.id.color_view)
    }


    @EpoxyAttribute
    lateinit var mVoucherHeaderResult: VoucherHeaderResult

    override fun getDefaultLayout(): Int = R.layout.model_voucher_header

    override fun getShadowAndBackgroundView(holder: ViewHolder): View? {
        return holder.mColorView
    }

    /**
     * This is 8dp converted to pixels when the model is constructed, so every bind of this
     * instance reuses the same value.
     */
    private val cornerRadius = CommonUtil.dip2px(myApp.getApplication(), 8f).toFloat()
    override fun bind(holder: ViewHolder) {
        super.bind(holder)

        // The two colours run from left to right; an unparsable colour
        // string makes parseColor throw during bind.
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                Color.parseColor(mVoucherHeaderResult.background_color_left),
                Color.parseColor(mVoucherHeaderResult.background_color_right)
            )
        )

        // `GradientDrawable` reads these as x/y pairs for top-left, top-right, bottom-right and
        // bottom-left. Only the top two corners get the 8dp radius.
        gradientDrawable.cornerRadii = floatArrayOf(
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius,
            0f, 0f,
            0f, 0f
        )
        holder.mColorView.background = gradientDrawable


        // A null or blank URL sets the view to GONE and skips loading. Otherwise the view is made
        // visible before the load starts, so a view hidden by an earlier bind reappears.
        if (!mVoucherHeaderResult.background_image_url.isNullOrBlank()) {
            holder.mRightImage.visibility = View.VISIBLE
            ImageLoaderWrapper.displayImage(mVoucherHeaderResult.background_image_url, holder.mRightImage)
        } else {
            holder.mRightImage.visibility = View.GONE
        }

        // The logo follows the same rule: it is hidden for a null or blank URL and loaded
        // otherwise.
        if (!mVoucherHeaderResult.logo.isNullOrBlank()) {
            holder.mLeftImage.visibility = View.VISIBLE
            ImageLoaderWrapper.displayImage(mVoucherHeaderResult.logo, holder.mLeftImage)
        } else {
            holder.mLeftImage.visibility = View.GONE
        }

    }

}
