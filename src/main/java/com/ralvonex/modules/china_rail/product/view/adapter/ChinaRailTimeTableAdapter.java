/*
 * Builds a train's timetable as Epoxy models in the constructor: one header model with null
 * station data, then one row per station. Every model receives the origin and terminal station
 * numbers and the total station count.
 */
package com.ralvonex.modules.china_rail.product.view.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.modules.china_rail.product.model.ChinaRailTrainInfo;
import com.ralvonex.modules.china_rail.product.view.widget.ChinaRailTimeTableItemModel;

import java.util.List;

public class ChinaRailTimeTableAdapter extends EpoxyAdapter {

    String mDepSationNo;       //始发站
    String mArrSationNo;       //终点站

    List<ChinaRailTrainInfo.ResultBean.StationBean> mStationBeanList;
    Context mContext;

    public ChinaRailTimeTableAdapter(Context mContext,List<ChinaRailTrainInfo.ResultBean.StationBean> mStationBeanList){
        this.mContext = mContext;
        this.mStationBeanList = mStationBeanList;
        // Models are added only once, here; the list passed in must be non-null, and later changes
        // to it do not show.
        binModel();
    }

    /**
     * The first pass finds the station numbers of the stations typed "1" and "2", with the last
     * match winning and null if there is none. The rows need both numbers even when the terminal
     * comes last, so the two passes stay separate.
     */
    public void binModel(){
        addModel(new ChinaRailTimeTableItemModel(null,null,null,mStationBeanList.size()));
        for (int i = 0;i<mStationBeanList.size();i++){
            if (TextUtils.equals(mStationBeanList.get(i).type, "1")){
                mDepSationNo = mStationBeanList.get(i).station_no;
            }
            if (TextUtils.equals(mStationBeanList.get(i).type, "2")){
                mArrSationNo = mStationBeanList.get(i).station_no;
            }
        }
        for (int i = 0;i<mStationBeanList.size();i++ ){
            addModel(new ChinaRailTimeTableItemModel(mDepSationNo,mArrSationNo,mStationBeanList.get(i),mStationBeanList.size()));
        }
    }
}
