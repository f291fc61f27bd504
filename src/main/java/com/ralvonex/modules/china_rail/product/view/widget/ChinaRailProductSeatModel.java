/*
 * Wraps a seat list in one Epoxy row that holds its own vertical RecyclerView. Each bind installs
 * a new ChinaRailProductMidAdapter, which builds one ChinaRailProductSeatItemModel per seat with
 * the shared currency and click callback, with CitySectionModel rows between them.
 */
package com.ralvonex.modules.china_rail.product.view.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.adapter.CityActivity.CitySectionModel;
import com.ralvonex.modules.china_rail.product.model.ChinaRailInfoListBean;

import java.util.List;

public class ChinaRailProductSeatModel extends EpoxyModelWithHolder<ChinaRailProductSeatModel.ViewHolder> {

    List<ChinaRailInfoListBean.ResultBean.SeatBean> mSeatBeanList;
    String mCurrency;
    ChinaRailProductSeatItemModel.ChinaRailSeatOnClick mChinaRailSeatOnClick;
    public ChinaRailProductSeatModel(String currency,List<ChinaRailInfoListBean.ResultBean.SeatBean> seatBeans, ChinaRailProductSeatItemModel.ChinaRailSeatOnClick chinaRailSeatOnClick){
        this.mSeatBeanList = seatBeans;
        this.mCurrency = currency;
        this.mChinaRailSeatOnClick = chinaRailSeatOnClick;
    }

    @Override
    protected ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_china_rail_mid_view;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // A fresh adapter on each bind makes the nested list reflect mSeatBeanList as it is at
        // bind time.
        holder.mRecyclerView.setAdapter(new ChinaRailProductMidAdapter(mSeatBeanList));
    }

    class ViewHolder extends EpoxyHolder{
        RecyclerView mRecyclerView;
        @Override
        protected void bindView(View itemView) {
            mRecyclerView = (RecyclerView)itemView.findViewById(R.id.model_china_rail_mid_rv);
            // The layout manager is set once per holder; later binds only swap adapters.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(),LinearLayoutManager.VERTICAL,false));
        }
    }

    /**
     * Inner class, so it reads mCurrency and mChinaRailSeatOnClick from the enclosing model.
     */
    class ChinaRailProductMidAdapter extends EpoxyAdapter {
        public ChinaRailProductMidAdapter(List<ChinaRailInfoListBean.ResultBean.SeatBean> seatBeanList) {
            super();
            // Models go in as CitySectionModel, seat, CitySectionModel, seat, and so on. Inside
            // the loop i never reaches size, so a CitySectionModel also follows the last seat.
            // Three seats give 7 models, and an empty list gives 1.
            addModel(new CitySectionModel());
            for(int i=0;i<seatBeanList.size();i++){
                addModel(new ChinaRailProductSeatItemModel(mCurrency,seatBeanList.get(i),mChinaRailSeatOnClick));
                if(i != seatBeanList.size())
                    addModel(new CitySectionModel());
            }
        }
    }
}
