/*
 * Epoxy row that shows a single "other option" text. Tapping it hands the currently selected class
 * price and the full list of class prices to the CallBack's selectOtherPackage, so the caller can
 * offer another package. All data is fixed at construction, and bind only wires the click
 * listener.
 */
package com.ralvonex.europe_rail.product.model;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.bean.europe_rail.EuropeRailTicketDetailsBean;
import com.ralvonex.europe_rail.product.one_way.adapter.EuropeRailTrainDetailAdapter;

import java.util.ArrayList;

public class EuropeRailDetailsSelectOtherOptionsModel extends EpoxyModelWithHolder<EuropeRailDetailsSelectOtherOptionsModel.ViewHolder> {
    private final Context mContext;
    /**
     * Passed through unchanged to the callback; this model never reads the list itself.
     */
    private final ArrayList<EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean> mClassPricesBeans;
    /**
     * The class price the user is currently on, sent alongside the list so the callback knows the
     * starting point.
     */
    private final EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean mOriginClassPricesBean;
    private EuropeRailTrainDetailAdapter.CallBack mCallBack;

    public EuropeRailDetailsSelectOtherOptionsModel(Context context, EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean classPricesBean, ArrayList<EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean> classPricesBeans, EuropeRailTrainDetailAdapter.CallBack callBack) {
        mContext = context;
        mOriginClassPricesBean = classPricesBean;
        mClassPricesBeans = classPricesBeans;
        mCallBack = callBack;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_europe_rail_details_select_other_option;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // The listener is set on every bind because Epoxy can recycle the view between models;
        // mCallBack must be non-null by the time the text is tapped.
        holder.mOtherOptionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.selectOtherPackage(mOriginClassPricesBean, mClassPricesBeans);
            }
        });
    }

    class ViewHolder extends EpoxyHolder {
        private TextView mOtherOptionTv;

        @Override
        protected void bindView(View itemView) {
            // If this id is missing from the layout, mOtherOptionTv stays null and bind fails when
            // it sets the listener.
            mOtherOptionTv = itemView.findViewById(R.id.otherOptionTv);
        }
    }
}
