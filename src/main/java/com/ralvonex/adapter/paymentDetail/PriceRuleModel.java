/*
 * Shows the price-rule row that PaymentDetailAdapter adds after a price item whose details differ
 * in price. Tapping its info icon opens a dialog with the rules text and a single confirm button.
 * There is no bind override; the click listener is set once when the holder's view is found, and
 * it reads the context of the model instance that created the holder.
 */
package com.ralvonex.adapter.paymentDetail;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.ralvonex.R;

public class PriceRuleModel extends EpoxyModelWithHolder<PriceRuleModel.ViewHolder> {

    public Context context;

    public PriceRuleModel(Context context) {
        this.context = context;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_payment_detail_price_rule;
    }

    @Override
    public PriceRuleModel.ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }


    public class ViewHolder extends EpoxyHolder {
        @Override
        public void bindView(View itemView) {
            itemView.findViewById(R.id.image_view_info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new DravoroMaterialDialog.Builder(context)
                            .content(context.getString(R.string.payment_detail_price_rules_dialog_content))
                            .positiveButton(context.getString(R.string.make_sure), null)
                            .build().show();
                }
            });
        }
    }
}
