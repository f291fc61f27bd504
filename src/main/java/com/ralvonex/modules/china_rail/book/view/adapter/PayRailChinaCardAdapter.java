/*
 * Builds the read-only pay-page list from one card bean: the train card, then, if there are
 * passengers, a title and one row per passenger. froze later switches the name text color on every
 * passenger row.
 */
package com.ralvonex.modules.china_rail.book.view.adapter;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.R;
import com.ralvonex.modules.account_module.account_security.view.widget.recycler_model.SectionTitleModel;
import com.dravoro.account_external.bean.PassengerContactsBean;
import com.ralvonex.modules.china_rail.book.view.widget.ChinaRailCardModel;
import com.ralvonex.modules.pay.view.widget.PayChinaRailTravelerItemModel;
import com.ralvonex.net.paybean.RailChinaCardBean;

public class PayRailChinaCardAdapter extends EpoxyAdapter {

    /**
     * 绑定View
     */
    public void bindView(Context mContext, RailChinaCardBean mBean, ChinaRailOrderConfirmCallBackImpl mCallBack){
        // A null bean clears the list, while a bean with null train_info leaves the current rows
        // untouched.
        if(mBean == null){
            removeAllModels();
            return;
        }
        if(mBean.train_info != null){
            removeAllModels();
            addModel(new ChinaRailCardModel(mCallBack, mBean.train_info));
            // With no passengers, only the card row is shown and no title is added.
            if(mBean.train_info.passenagers == null || mBean.train_info.passenagers.isEmpty()){
                return;
            }
            addModel(new SectionTitleModel(mContext.getString(R.string.china_rail_pay_passenger_hint)));
            int length = mBean.train_info.passenagers.size();
            String user_pay_currency = mBean.train_info.user_pay_currency;
            for(PassengerContactsBean.PassengerBean mPassenger : mBean.train_info.passenagers){
                // Every row receives the total passenger count and the shared pay currency, not
                // just its own bean.
                addModel(new PayChinaRailTravelerItemModel(mPassenger, length, user_pay_currency));
            }
        }
    }

    public void froze(){
        if(models == null || models.isEmpty()){
            return;
        }
        // Only passenger rows are changed; the card and title rows are skipped.
        for(EpoxyModel model : models){
            if(model instanceof PayChinaRailTravelerItemModel){
                ((PayChinaRailTravelerItemModel) model).setNameTextColor(true);
            }
        }
    }
}
