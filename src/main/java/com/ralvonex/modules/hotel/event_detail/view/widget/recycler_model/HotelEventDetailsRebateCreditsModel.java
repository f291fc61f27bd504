/*
 * Epoxy row with a cash rebate line and a credit banner for one activity result. bind stores the
 * current ResultBean on the holder. It then shows the rebate view with rebate formatted into the
 * speact_cash_rebate_point string, or hides it when rebate is empty. Clicking the credit layout
 * opens the credit web page and pushes a tracking event whose category comes from the bound
 * result's template_id.
 */
package com.ralvonex.modules.hotel.event_detail.view.widget.recycler_model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.R;
import com.ralvonex.biz.GTMBiz;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.utils.HomeGetCreditUtil;

public class HotelEventDetailsRebateCreditsModel extends EpoxyModelWithHolder<HotelEventDetailsRebateCreditsModel.Holder> {
    public Context context;
    public SpecifcActivityBean2.ResultBean resultBean;
    public HotelEventDetailsRebateCreditsModel(Context context, SpecifcActivityBean2.ResultBean resultBean) {
        this.context = context;
        this.resultBean = resultBean;
    }

    @Override
    public Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_hotel_event_details_reservations_rebate_credits;
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        // Refreshed on every bind so that a click reports the template_id of the data the row now
        // shows.
        holder.resultBean = resultBean;
        // TextUtils.isEmpty treats null and "" alike, so either one hides the rebate view. GONE
        // also removes its layout space.
        if(!TextUtils.isEmpty(resultBean.rebate)) {
            holder.rebateView.setVisibility(View.VISIBLE);
            // rebate is passed unchanged as the format argument to the localized string.
            holder.rebatePointText.setText(String.format(context.getResources().getString(R.string.speact_cash_rebate_point),resultBean.rebate));
        } else {
            holder.rebateView.setVisibility(View.GONE);
        }
    }

    public class Holder extends EpoxyHolder {
        public View rebateView;
        public View creditLayout;
        public TextView rebatePointText;
        public SpecifcActivityBean2.ResultBean resultBean;
        @Override
        public void bindView(View view) {
            rebateView = view.findViewById(R.id.cash_rebate);
            creditLayout = view.findViewById(R.id.get_credit_layout);
            rebatePointText = view.findViewById(R.id.cash_rebate_point);
            // The listener is set once per holder and reads the holder's resultBean when clicked,
            // so it uses the model currently bound rather than the one that created the holder.
            creditLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeGetCreditUtil.startCreditByWebView(v.getContext());
                    // The category comes from GTMBiz.getActivityCategory for the bound
                    // template_id, while the action text is fixed.
                    GTMUtils.pushEvent(GTMBiz.getActivityCategory(resultBean.template_id),"Activity Page Credit Banner Clicked");
                }
            });

        }
    }
}
