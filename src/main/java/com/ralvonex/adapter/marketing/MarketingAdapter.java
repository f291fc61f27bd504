/*
 * Builds a marketing page from Epoxy models through add methods that append rows in the order they
 * are called, so the caller sets the page order. It holds at most one CountDownModel.
 * showCountDown adds it only when none is held, and hidenCountDown removes it and clears the field
 * so a later call can add a new one. cancleCountDown only stops its timer and leaves the row in
 * place.
 */
package com.ralvonex.adapter.marketing;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.base_library.net.netbeans.GroupsBean;
import com.ralvonex.R;
import com.ralvonex.adapter.HorizontalGroupMode_;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityHeadIconInfoModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityMarkdownViewModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivitySectionModel;
import com.ralvonex.net.netbeans.SnatchPageBean;
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

import java.util.ArrayList;
import java.util.List;

public class MarketingAdapter extends EpoxyAdapter {
    /**
     * The single countdown row currently in use, or null.
     */
    private CountDownModel mCountDownModel;

    /**
     * icons must not be null. One row is added for each true flag, in a fixed order, between two
     * line models; with no flags set the two lines are added next to each other.
     */
    public void addIconModels(Context context, SnatchPageBean.IconSwitch icons){
        //上下 提示线
        addModel(new MarketLineModel());
        if (icons.instant_confirmation) {
            addModel(new ActivityHeadIconInfoModel(R.drawable.icon_lightning_red, context.getResources().getString(R.string.lineup_icon_confirm_71)));
        }

        if (icons.no_cancel) {
            addModel(new ActivityHeadIconInfoModel(R.drawable.icon_activity_cancelation, context.getResources().getString(R.string.lineup_icon_cancelation_72)));
        }

        if (icons.collect_physical_ticket) {
            addModel(new ActivityHeadIconInfoModel(R.drawable.icon_activity_ticket, context.getResources().getString(R.string.lineup_icon_ticket_73)));
        }

        if (icons.mobile_voucher) {
            addModel(new ActivityHeadIconInfoModel(R.drawable.icon_activity_voucher, context.getResources().getString(R.string.lineup_icon_vouncher_74)));
        }
        if (icons.seat_selection) {
            addModel(new ActivityHeadIconInfoModel(R.drawable.icon_not_seat, context.getResources().getString(R.string.lineup_icon_noseat_33)));
        }
        //上下 提示线
        addModel(new MarketLineModel());
    }

    public void showCountDown(long deadLine, CountDownModel.OnCountDownFinish onCountDownFinish){
        // A second call while a countdown is held is ignored, even if it passes a different
        // deadline or callback.
        if(mCountDownModel==null) {
            mCountDownModel = new CountDownModel(deadLine, onCountDownFinish);
            addModel(mCountDownModel);
        }
    }

    public void hidenCountDown(){
        // Removes only while the model is still in the adapter's list; otherwise the field is left
        // as it is, and showCountDown keeps ignoring new calls.
        if(mCountDownModel !=null && models.contains(mCountDownModel)){
            removeModel(mCountDownModel);
            mCountDownModel = null;
        };
    }

    public void cancleCountDown(){
        if(mCountDownModel !=null && models.contains(mCountDownModel)){
            mCountDownModel.cancleCountDown();
        };
    }
    public void addMarkdowns(List<MarkdownBean> markdowns) {
        // A null or empty list adds nothing.
        if (markdowns == null || markdowns.size() < 1) return;

        for (MarkdownBean markdownBean : markdowns) {
            // Each markdown becomes its own row, with all three flags passed as false.
            addModel(new ActivityMarkdownViewModel(markdownBean, false, false, false));
        }
    }

    public void addContactDravoro(){
        addModel(new ContactDravoroModel());
    }


    /**
     * 模拟详情页面的数据实现
     */
    public void addRecomment(List<SpecifcActivityBean2.ResultBean.RecommendActivitiesBean> items ,String classname){
        // A null or empty list adds nothing. Otherwise three ActivitySectionModel rows are added
        // before the horizontal group.
        if(items != null && !items.isEmpty()){
            addModel(new ActivitySectionModel());
            addModel(new ActivitySectionModel());
            addModel(new ActivitySectionModel());

            // A GroupsBean with fixed type and id values is built in code, titled with classname,
            // and holds each item's group item in input order.
            GroupsBean sectionBean = new GroupsBean();
            sectionBean.type =  "8";
            sectionBean.class_name =  classname;
            sectionBean.id =  -1;
            sectionBean.items = new ArrayList<>();
            for (SpecifcActivityBean2.ResultBean.RecommendActivitiesBean item : items){
                sectionBean.items.add(item.getGroupItem());
            }
            HorizontalGroupMode_ horizontalGroupModel = new HorizontalGroupMode_();
            horizontalGroupModel.mGroups(sectionBean);
            // The group is marked as not being a recent view.
            horizontalGroupModel.mIsRecentView(false);
            addModel(horizontalGroupModel);
        }
    }

    public void addHeader(String banner,String title,String mopPrice, String ushkPrice){
        // The header goes wherever this call falls in the sequence, so it must be called first to
        // appear at the top.
        addModel(new MarketHeaderModel(banner,title,mopPrice,ushkPrice));
    }
}
