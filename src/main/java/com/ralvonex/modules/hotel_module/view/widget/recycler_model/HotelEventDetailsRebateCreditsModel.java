/*
 * Shows the reservation rebate and credit banner for an activity result. bind copies the result
 * bean onto the holder, then shows or hides the cash rebate block depending on whether the bean's
 * rebate text is empty. The credit banner's click listener is attached once in bindView. When
 * tapped, it opens the credit screen and sends a tracking event whose category comes from the
 * bean's template_id.
 */
package com.ralvonex.modules.hotel_module.view.widget.recycler_model;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.adapter.HomeGetCreditModel;
import com.ralvonex.biz.GTMBiz;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.dravoro.eventtrack.ga.GTMUtils;

public class HotelEventDetailsRebateCreditsModel extends EpoxyModelWithHolder<HotelEventDetailsRebateCreditsModel.Holder> {

    private SpecifcActivityBean2.ResultBean mResultBean;
    private Context mContext;
    public HotelEventDetailsRebateCreditsModel(Context context , SpecifcActivityBean2.ResultBean bean ) {
        this.mContext = context;
        this.mResultBean= bean;
    }

    @Override
    protected HotelEventDetailsRebateCreditsModel.Holder createNewHolder(@NonNull ViewParent parent) {
        return new HotelEventDetailsRebateCreditsModel.Holder();
    }

    @Override
    public void bind(@NonNull HotelEventDetailsRebateCreditsModel.Holder holder) {
        super.bind(holder);
        // The listener can reach the bean only through this holder field, so the field must be
        // filled before the banner can be tapped.
        holder.resultBean = mResultBean;

        // Both branches set visibility because a recycled holder may still have the block visible
        // or gone from an earlier bean. A rebate of "5" is inserted into the
        // speact_cash_rebate_point format string with String.format.
        if (!TextUtils.isEmpty(mResultBean.rebate)) {
            holder.cashRebate.setVisibility(View.VISIBLE);
            holder.cashRebatePoint.setText(String.format(mContext.getResources().getString(R.string.speact_cash_rebate_point), mResultBean.rebate));
        } else {
            holder.cashRebate.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_hotel_event_details_reservations_rebate_credits;
    }

    class Holder extends EpoxyHolder {

        View cashRebate;
        View getCreditLayout;
        TextView cashRebatePoint;
        SpecifcActivityBean2.ResultBean resultBean;

        @Override
        protected void bindView(@NonNull View itemView) {
            cashRebate = itemView.findViewById(R.id.cash_rebate);
            getCreditLayout = itemView.findViewById(R.id.get_credit_layout);
            cashRebatePoint = (TextView) itemView.findViewById(R.id.cash_rebate_point);

            // The listener is set once per holder and reads resultBean when clicked, so the event
            // uses the template_id of the model currently bound to this holder.
            getCreditLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent comes from HomeGetCreditModel and is started with the clicked
                    // view's context.
                    v.getContext().startActivity(HomeGetCreditModel.getCreditIntent( v.getContext()));
                    GTMUtils.pushEvent(GTMBiz.getActivityCategory(resultBean.template_id),"Activity Page Credit Banner Clicked");
                }
            });
        }
    }
}
