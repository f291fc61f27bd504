/*
 * Inflates a fixed-height bottom sheet, fills its Epoxy list with a titled section of regular and
 * of extra price items, then writes the online, offline and total amount text views. The secondary
 * constructor stores the payment info in the arguments bundle, and the getter reads it back on
 * every access, so each use of orderPaymentInfo here is a fresh bundle lookup and cast.
 */
package com.ralvonex.modules.car_rental.implementation.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.R
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment
import com.dravoro.ui.textview.TextView
import com.ralvonex.modules.car_rental.implementation.model.bean.CarRental
import com.ralvonex.widget.epoxy.payment.model.PriceItemModel
import com.ralvonex.widget.epoxy.payment.model.PriceTitleModel

/**
 * Bottom sheet listing an order's regular and extra payment price items, then the online, offline
 * and total amounts. The payment info is kept in the arguments, so a recreated sheet shows it again.
 */
class CarRentalOrderPaymentDetailBottomSheetFragment() : FixedHeightBottomSheetDialogFragment() {

    /**
     * A null info is stored as is; the sheet then inflates but onViewCreated returns before
     * filling anything.
     */
    constructor(orderPaymentInfo: CarRental.OrderPaymentInfo?) : this() {
        arguments = Bundle().apply { putSerializable("order_payment_info", orderPaymentInfo) }
    }

    /**
     * The safe cast gives null when the key is absent or holds another type, instead of throwing.
     */
    private val orderPaymentInfo: CarRental.OrderPaymentInfo?
        get() = arguments?.getSerializable("order_payment_info") as? CarRental.OrderPaymentInfo

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_car_rental_order_payment_detail_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no info, no list models are built and the amount views keep whatever the layout
        // defines.
        if (orderPaymentInfo == null) return
        // The list is built only when the item detail is present, but the amount views below are
        // written either way.
        orderPaymentInfo?.payment_price_item_detail?.let { termsPriceInfo ->
            requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerview).withModels {
                // regular_payment_price_item_list
                termsPriceInfo.regular_payment_price_item_list?.let { regularList ->
                    val regularTitleModel = PriceTitleModel().also { titleModel ->
                        titleModel.id("regular_payment_title")
                        // The title row shows the section title, its main price and its secondary
                        // price string.
                        titleModel.title(termsPriceInfo.regular_payment_title)
                        titleModel.price(termsPriceInfo.regular_payment_price_main_str)
                        titleModel.equalPrice(termsPriceInfo.regular_payment_price_secondary_str)
                    }
                    add(regularTitleModel)

                    // Ids combine a fixed prefix and the position, e.g.
                    // "regular_payment_price_item_list 0", so they stay distinct from the extra
                    // section's ids; a non-null but empty list still adds the title row.
                    regularList.forEachIndexed { index, regularItem ->
                        val regularModel = PriceItemModel().also { itemModel ->
                            itemModel.id("regular_payment_price_item_list $index")
                            itemModel.itemName(regularItem.item_name)
                            // A reference price of "$20" is shown as "($20)"; a null price stays
                            // null rather than becoming "(null)".
                            itemModel.itemPrice(regularItem.ref_price_str?.let {
                                "($it)"
                            })
                        }
                        add(regularModel)
                    }
                }
                // extra_payment_price_item_list
                termsPriceInfo.extra_payment_price_item_list?.let { extraList ->
                    val extraTitleModel = PriceTitleModel().also { titleModel ->
                        titleModel.id("extra_payment_title")
                        titleModel.title(termsPriceInfo.extra_payment_title)
                        titleModel.price(termsPriceInfo.extra_payment_price_main_str)
                        titleModel.equalPrice(termsPriceInfo.extra_payment_price_secondary_str)
                    }
                    add(extraTitleModel)

                    // This follows the same pattern as the regular section, with the id prefix
                    // "extra_payment_price_item_list" and the extra title and price strings.
                    extraList.forEachIndexed { index, regularItem ->
                        val regularModel = PriceItemModel().also { itemModel ->
                            itemModel.id("extra_payment_price_item_list $index")
                            itemModel.itemName(regularItem.item_name)
                            itemModel.itemPrice(regularItem.ref_price_str?.let {
                                "($it)"
                            })
                        }
                        add(regularModel)
                    }
                }


            }
        }


        val checkOutPriceTitleOnline = requireView().findViewById<TextView>(R.id.checkout_price_title_online)//线上金额
        checkOutPriceTitleOnline.text = orderPaymentInfo?.online_original_amt
        // Only an explicit true takes this branch; false or null hides the equivalent line.
        if (orderPaymentInfo?.has_offline_amt == true) {
            //如果有线下金额
            val checkoutPricePick = requireView().findViewById<TextView>(R.id.checkout_price_pick)
            checkoutPricePick.text = orderPaymentInfo?.offline_local_amt
            // The equivalent line is hidden when both currencies match, including when both are
            // null.
            if (orderPaymentInfo?.offline_local_amt_currency == orderPaymentInfo?.offline_amt_currency) {
                val checkoutPricePick =
                    requireView().findViewById<TextView>(R.id.checkout_price_equal_pick)
                checkoutPricePick.visibility = View.GONE
            } else {
                val checkoutPricePick =
                    requireView().findViewById<TextView>(R.id.checkout_price_equal_pick)
                checkoutPricePick.visibility = View.VISIBLE
                val checkoutPricePick2 =
                    requireView().findViewById<TextView>(R.id.checkout_price_equal_pick)
                // For example, an offline_amt of "USD 30" shows as "(≈USD 30)".
                checkoutPricePick2.text = "(≈${orderPaymentInfo?.offline_amt})"
            }
        } else {
            // The local offline amount is still written here, so a null value shows as empty text.
            val checkoutPricePick =
                requireView().findViewById<TextView>(R.id.checkout_price_equal_pick)
            checkoutPricePick.visibility = View.GONE
            val checkoutPricePick2 = requireView().findViewById<TextView>(R.id.checkout_price_pick)
            checkoutPricePick2.text = orderPaymentInfo?.offline_local_amt
        }
        val checkoutPriceTotal = requireView().findViewById<TextView>(R.id.checkout_price_total)
        checkoutPriceTotal.text = orderPaymentInfo?.order_total_amt

    }

    /**
     * The base class receives 0.9 as the sheet's height ratio.
     */
    override fun getHeightRatio(): Float {
        return 0.9f
    }
}
