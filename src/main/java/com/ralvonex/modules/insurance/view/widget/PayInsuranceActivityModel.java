/*
 * Epoxy row showing one upgraded insurance cart item on the payment screen: name, package text,
 * price and a delete icon. The row keeps its last bound holder so the adapter can later hide the
 * icon through setWaitPaymentStatus. A tap on the icon asks the callbacks to delete this item
 * unless payment is pending.
 */
package com.ralvonex.modules.insurance.view.widget;

import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.modules.insurance.view.adapter.PayInsuranceAdapter;
import com.ralvonex.net.paybean.PayShoppingcartItems;
import com.ralvonex.view.PriceView;

public class PayInsuranceActivityModel extends EpoxyModelWithHolder<PayInsuranceActivityModel.ViewHolder> {
    private PayInsuranceAdapter.onPayInsuranceCallbacks mCallbacks;
    private PayShoppingcartItems mShoppingcartItem;
    private boolean isWaitPayment;
    private ViewHolder mHolder;

    public PayInsuranceActivityModel(PayInsuranceAdapter.onPayInsuranceCallbacks callbacks, PayShoppingcartItems item, boolean waitPayment){
        mCallbacks = callbacks;
        mShoppingcartItem = item;
        isWaitPayment = waitPayment;
    }

    @Override
    protected ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // Kept so that setWaitPaymentStatus can reach the delete icon after binding.
        mHolder = holder;
        // With no cart item the views are left as they are and no delete listener is set.
        if (mShoppingcartItem == null) {
            return;
        }
        holder.mActivityName.setText(mShoppingcartItem.activity_name);
        // Reuses the upgrade row's package formatter, so templates matched by isWifiYsimSimCard
        // show joined specs instead of package_name.
        holder.mPackage.setText(UpgradesActivityModel.getPackage(mShoppingcartItem));
        holder.mPriceView.setPrice(mShoppingcartItem.ticket_sell_price);
        setWaitPaymentStatus(isWaitPayment);
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read when the tap happens, so a later setWaitPaymentStatus(true)
                // blocks deletes.
                if(isWaitPayment) {
                    return;
                }
                if(mCallbacks != null) {
                    mCallbacks.deleteInsurance(mShoppingcartItem);
                }
            }
        });
    }

    public String getShoppingcartId() {
        return mShoppingcartItem.shoppingcart_id;
    }
    public void setWaitPaymentStatus(boolean wait) {
        isWaitPayment = wait;
        if (mHolder != null) {
            // While waiting for payment the icon is GONE and takes no space; otherwise it is
            // visible.
            int visibility = wait ? View.GONE : View.VISIBLE;
            mHolder.mDelete.setVisibility(visibility);
        }
    }


    @Override
    protected int getDefaultLayout() {
        return R.layout.model_pay_insurance_activity;
    }

    class ViewHolder extends EpoxyHolder {
        /**
         * 删除这个保险
         */
        ImageView mDelete;

        TextView mActivityName;

        TextView mPackage;

        PriceView mPriceView;

        @Override
        protected void bindView(@NonNull View view) {
            mActivityName = view.findViewById(R.id.pay_insurance_activity_name);
            mPackage = view.findViewById(R.id.pay_insurance_package);
            mPriceView = view.findViewById(R.id.pay_insurance_price);
            mDelete = view.findViewById(R.id.iv_delete);
            // Price text in this row is fixed at 14sp.
            mPriceView.setTextSizeSP(14);
        }
    }
}
