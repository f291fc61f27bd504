/*
 * Epoxy model that renders a car-rental package summary from packageInfo. It shows a title, one
 * label/value row for each non-null policy field, and one row per included sub-insurance. A link
 * opens CarRentalPackageDetailsBottomSheet with the same packageInfo. bind clears and rebuilds
 * both containers on every call, using createDetailRow for the policy rows.
 */
package com.ralvonex.modules.order_detail.view.widget.content.carrental

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.order_external.order_detail.bean.CarRentalBean
import com.dravoro.string_i18n.manager.resource.getStyleString
import com.dravoro.widget.image.KImageView
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ViewOrderDetailRentalCarPackageDetailModelBinding

@EpoxyModelClass
abstract class CarRentalPackageDetailModel: EpoxyModelWithHolder<CarRentalPackageDetailModel.ViewHolder>() {
    @EpoxyAttribute
    lateinit var packageInfo: CarRentalBean.PackageInfo

    class ViewHolder : BaseEpoxyHolder() {
        /**
         * Assigned in bindView, so it must not be read before the holder has been attached to its
         * item view.
         */
        lateinit var binding: ViewOrderDetailRentalCarPackageDetailModelBinding

        override fun bindView(itemView: View) {
            binding = ViewOrderDetailRentalCarPackageDetailModelBinding.bind(itemView)
        }
    }

    /**
     * res is a string resource id used as the row label, and text is shown as given. The row is
     * inflated without a parent and is attached only when the caller adds it.
     */
    fun createDetailRow(context: Context, res: Int, text: String): View {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.item_order_detail_car_retanl_package_detail, null)
        val title = view.findViewById<TextView>(R.id.tv_car_rental_package_detail_title)
        title.text = context.resources.getString(res)
        val content = view.findViewById<TextView>(R.id.tv_tv_car_rental_package_detail_content)
        content.text = text
        return view
    }

    override fun getDefaultLayout(): Int {
        return R.layout.view_order_detail_rental_car_package_detail_model
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        holder.binding.run {
            val context = packageLinearLayout.context
            tvTitle.text = context.getStyleString(R.string._16971).toString()

            // Bound views can be reused for another model, so without this clear the rows from
            // earlier binds would pile up under the new ones.
            packageLinearLayout.removeAllViews()
            // 基本信息
            packageInfo.package_name?.let {
                packageLinearLayout.addView(createDetailRow(
                    context,
                    R.string.car_rental_order_dialog_package_selected,
                    it
                ))
            }
            //油费信息
            packageInfo.fuel_policy_name?.let {
                packageLinearLayout.addView(createDetailRow(
                    context,
                    R.string.car_rental_order_dialog_fuel_description,
                    it
                ))
            }
            //里程信息
            packageInfo.mileage_policy_name?.let {
                packageLinearLayout.addView(createDetailRow(
                    context,
                    R.string.car_rental_order_dialog_mileage_policy,
                    it
                ))
            }
            //支付方式
            packageInfo.payment_policy_name?.let{
                packageLinearLayout.addView(createDetailRow(
                    context,
                    R.string.car_rental_order_dialog_pament_option,
                    it
                ))
            }

            //保险信息
            insuranceIncludedLayout.removeAllViews()
            // A null list leaves the insurance section empty. Each item gets its own freshly
            // inflated view.
            packageInfo.less_sub_insurance_list?.forEach { item ->
                val itemView: View = LayoutInflater.from(context)
                    .inflate(R.layout.model_carrental_packagedetail_sub_insurance_item, null)
                val icon = itemView.findViewById<KImageView>(R.id.subinsurance_icon)
                val name = itemView.findViewById<TextView>(R.id.subinsurance_name)
                val excessPrice = itemView.findViewById<TextView>(R.id.subinsurance_excess_price)
                val depositPrice = itemView.findViewById<TextView>(R.id.subinsurance_deposit_price)

                icon.load(item?.image_url)
                name.text = item.sub_insurance_name

                // Each description starts hidden and shows only when it is non-blank, so a
                // whitespace-only value stays hidden even if the view showed text before.
                excessPrice.visibility = View.GONE
                if (!item.excess_price_desc.isNullOrBlank()) {
                    excessPrice.text = item.excess_price_desc
                    excessPrice.visibility = View.VISIBLE
                }

                depositPrice.visibility = View.GONE
                if (!item.deposit_price_desc.isNullOrBlank()) {
                    depositPrice.text = item.deposit_price_desc
                    depositPrice.visibility = View.VISIBLE
                }

                insuranceIncludedLayout.addView(itemView)
            }

            // The listener is replaced on each bind, so it always opens the sheet for the
            // packageInfo of the latest bind.
            tvViewPackageDeatil.setOnClickListener {
                // The sheet opens only when the view's context is a BaseActivity. Any other
                // context makes the click do nothing.
                val activity: FragmentActivity? = context as? BaseActivity
                activity?.let {
                    val bottomSheet = CarRentalPackageDetailsBottomSheet.newInstance(packageInfo)
                    bottomSheet.show(activity.supportFragmentManager, null)
                }
            }
        }
    }
}
