/*
 * Renders the order's payment summary as up to three rows (total, paid online, paid offline) plus
 * an optional dismissible hint. On bind the row container is cleared; when the payment list has
 * entries, selectPaymentItems sorts them into fixed slots by payment_id and addPackageRows
 * inflates one row per slot. A row whose entry has a price breakdown gets a click listener that
 * opens CarRentalPaymentDetailsBottomSheet with that slot's breakdown. The selectedPaymentItems
 * array is the state shared between row building and those listeners, which look up their slot by
 * index when clicked.
 */
package com.ralvonex.modules.order_detail.view.widget.content.carrental;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.order_external.order_detail.bean.CarRentalBean;
import com.ralvonex.R;

import java.util.List;

public class CarRentalPackagesModel extends EpoxyModelWithHolder<CarRentalPackagesModel.ViewHolder> {
    public Context context;
    /**
     * Raw list; each element is cast to PaymentDetailItemList when read.
     */
    public List                              paymentDetailItems;
    public String                            hintText;
    /**
     * Fixed three-slot array whose index is also the row index stored on each row's tag and used
     * by its click listener.
     */
    public CarRentalBean.PaymentDetailItemList[] selectedPaymentItems;

    public CarRentalPackagesModel(Context context, List<CarRentalBean.PaymentDetailItemList> paymentDetailItems,String hintText) {
        this.context = context;
        this.paymentDetailItems = paymentDetailItems;
        selectedPaymentItems = new CarRentalBean.PaymentDetailItemList[3];
        this.hintText = hintText;
    }

    // Slots: 0 = total, 1 = paid online, 2 = paid offline
    public final void selectPaymentItems(ViewHolder holder) {
        // Entries whose payment_id matches none of the three ids are ignored; if two entries share
        // an id, the later one fills the slot.
        for (int i = 0;i<paymentDetailItems.size();i++) {
            if (((CarRentalBean.PaymentDetailItemList)paymentDetailItems.get(i)).payment_id.equals("PAY_TOTAL")) {
                selectedPaymentItems[0] = ((CarRentalBean.PaymentDetailItemList)paymentDetailItems.get(i));
            }
            if (((CarRentalBean.PaymentDetailItemList)paymentDetailItems.get(i)).payment_id.equals("PAY_ONLINE")) {
                selectedPaymentItems[1] = ((CarRentalBean.PaymentDetailItemList)paymentDetailItems.get(i));
            }
            if (((CarRentalBean.PaymentDetailItemList)paymentDetailItems.get(i)).payment_id.equals("PAY_OFFLINE")) {
                selectedPaymentItems[2] = ((CarRentalBean.PaymentDetailItemList)paymentDetailItems.get(i));
            }
        }
        // Rows are built for all three slots, including slots that no entry filled.
        addPackageRows(selectedPaymentItems,holder);
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_order_detail_rental_car_package_detail;
    }

    public static class ViewHolder extends EpoxyHolder {

        public LinearLayout       packageContainer;
        public RelativeLayout                    hintLayout;
        public TextView                          hintTextView;
        public ImageView                         hintCloseIcon;

        @Override
        public void bindView(View itemView) {
            hintTextView = itemView.findViewById(R.id.car_rental_pay_hint_tv);
            packageContainer = itemView.findViewById(R.id.car_rental_package_linear_add);
            hintLayout = itemView.findViewById(R.id.car_rental_package_hint);
            hintCloseIcon = itemView.findViewById(R.id.car_rental_package_hint_close);
        }
    }

    /**
     * The total row (index 0) never shows the arrow, but when it has breakdown items it still gets
     * the click listener like the other rows.
     */
    public final void bindPriceDetailArrow(int index,View payPriceView, ImageView priceDetailArrow, List<CarRentalBean.PaymentDetailItemList.PaymentPriceList> getpaymentItems) {
        if (getpaymentItems != null && getpaymentItems.size() > 0) {
            if (index == 0) {
                priceDetailArrow.setVisibility(View.GONE);
            } else {
                priceDetailArrow.setVisibility(View.VISIBLE);
            }
            // The slot index travels on the view's tag and is read back at click time to pick the
            // entry from selectedPaymentItems.
            payPriceView.setTag(index);
            payPriceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) payPriceView.getTag();
                    // The click handler needs the model's context to be a BaseActivity, whose
                    // fragment manager shows the sheet.
                    BaseActivity baseActivity = (BaseActivity) context;
                    // Opens the breakdown sheet with that slot's price items and payment id; the
                    // id is used by the sheet's title logic.
                    CarRentalPaymentDetailsBottomSheet carRentalPaymentDetailsBottomSheet = CarRentalPaymentDetailsBottomSheet.newInstance(selectedPaymentItems[index].payment_price_item_list,selectedPaymentItems[index].payment_id);
                    carRentalPaymentDetailsBottomSheet.show(baseActivity.getSupportFragmentManager(), "");
                }
            });

        } else {
            // No breakdown means no arrow and no click listener for this row.
            priceDetailArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one row per array slot in slot order; for a null slot the row is still added,
     * showing the item layout's defaults.
     */
    public final void addPackageRows(CarRentalBean.PaymentDetailItemList[] paymentList, ViewHolder holder) {

        for (int i = 0; i < paymentList.length; i++) {
            CarRentalBean.PaymentDetailItemList paymentItemList = paymentList[i];
            View payPriceView = LayoutInflater.from(context).inflate(R.layout.item_order_detail_car_retanl_package, null);
            TextView payTitleTv = payPriceView.findViewById(R.id.car_rental_package_name);
            TextView payAmtTv = payPriceView.findViewById(R.id.car_rental_package_price);
            TextView payEqualPriceTv = payPriceView.findViewById(R.id.car_rental_package_equal_price);
            ImageView priceDetailArrow = payPriceView.findViewById(R.id.car_rental_package_iv_arrow);
            TextView pckReferenceTv = payPriceView.findViewById(R.id.car_rental_package_reference);
            View divide = payPriceView.findViewById(R.id.line);

            if (null != paymentItemList) {

                // Name and price are set only when non-empty, otherwise the row keeps the layout's
                // text.
                if (!TextUtils.isEmpty(paymentItemList.payment_name)) {
                    payTitleTv.setText(paymentItemList.payment_name);
                }

                if (!TextUtils.isEmpty(paymentItemList.payment_price_str)) {
                    payAmtTv.setText(paymentItemList.payment_price_str);
                }

                if (!TextUtils.isEmpty(paymentItemList.payment_price_str2)) {
                    payEqualPriceTv.setVisibility(View.VISIBLE);
                    // The secondary price is prefixed with the approximately-equal sign and shown
                    // together with the reference label; both are hidden when there is no
                    // secondary price.
                    payEqualPriceTv.setText("\u2248" + paymentItemList.payment_price_str2);
                    pckReferenceTv.setVisibility(View.VISIBLE);
                } else {
                    payEqualPriceTv.setVisibility(View.GONE);
                    pckReferenceTv.setVisibility(View.GONE);
                }

                bindPriceDetailArrow(i, payPriceView, priceDetailArrow, paymentItemList.payment_price_item_list);
            }

            // Only the final row hides its divider; with three slots that is the row at index 2,
            // so dividers appear only between rows.
            if (i == paymentList.length - 1) {
                divide.setVisibility(View.GONE);
            }

            holder.packageContainer.addView(payPriceView);
        }
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // Epoxy reuses holders, so clearing the container first keeps rows from piling up across
        // rebinds.
        holder.packageContainer.removeAllViews();

        // A null or empty payment list leaves the container empty and skips slot selection.
        if(paymentDetailItems!=null && paymentDetailItems.size()>0) {
            selectPaymentItems(holder);
        }
        if (!TextUtils.isEmpty(hintText)) {
            holder.hintLayout.setVisibility(View.VISIBLE);
            holder.hintTextView.setText(hintText);
            // Closing only hides the hint on the currently bound view; a later bind with non-empty
            // hintText shows it again.
            holder.hintCloseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.hintLayout.setVisibility(View.GONE);
                }
            });
        } else {
            holder.hintLayout.setVisibility(View.GONE);
        }
    }

}
