/*
 * Fills an Epoxy adapter with the model list for an order detail screen. `bindDataOnView` looks
 * only at the first ticket to pick a config: insurance sub-category first, then the
 * `fnb_reservation` order type, then a factory keyed by `activity_template_id`. The chosen config
 * builds the models. Later calls append recommended activities, or push new insurance data into
 * models already in the list. Diffing is turned on at construction, so these changes reach the
 * `RecyclerView` as item-level updates.
 */
package com.ralvonex.modules.order_detail.view.widget;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.modules.order_detail.config.factory.TicketDetailFactory;
import com.ralvonex.modules.order_detail.config.order_config.FnbReservationOrderConfig;
import com.ralvonex.modules.order_detail.config.ticket_config.InsuranceConfig;
import com.ralvonex.modules.order_detail.model.bean.InsuranceStandaloneResult;
import com.ralvonex.modules.order_detail.model.bean.OrderDetailJVInsuranceInfo;
import com.ralvonex.modules.order_detail.model.bean.OrderDetailRecommendActivity;
import com.ralvonex.modules.order_detail.util.InsuranceUtil;
import com.ralvonex.modules.order_detail.view.widget.pubModel.InsurancePackageInfoModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.JVInsuranceUpgradeModel;
import com.ralvonex.modules.order_detail.view.widget.recommend.RecommendActivityModel_;
import com.ralvonex.modules.order_detail.view.widget.recommend.RecommendTitleModel;
import com.ralvonex.net.netbeans.PayResultRecommendBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class NewOrderDetailAdapter extends EpoxyAdapter {

    public interface ClickCallBack {
        void showModels(EpoxyModel<?> currentModel, List<EpoxyModel<?>> airportList, boolean animation);

        void onTransferProviderContactClick(java.util.ArrayList<com.dravoro.order_external.order_detail.bean.AirportTransferBean.ContactBean> contactList);
    }

    public NewOrderDetailAdapter() {
        // Turns on Epoxy's diffing, so later model changes are dispatched as individual item
        // updates.
        enableDiffing();
    }

    public void bindDataOnView(OrderDetailBean.Result result, FragmentActivity activity, ClickCallBack back) {
        // A null result, or one without tickets, adds nothing and returns silently.
        if(result == null || result.tickets == null || result.tickets.isEmpty()) return;
        if (InsuranceUtil.isInsuranceSubCategoryId(result.tickets.get(0).subCategoryId)) {// 保险订单详情业务
            addModels(new InsuranceConfig().build(result.tickets.get(0), result, activity, back));
        }else if (TextUtils.equals(result.order_type, "fnb_reservation")) { // fnb订座订单
            addModels(new FnbReservationOrderConfig().build(result, activity, back));
        }else {
            addModels(new TicketDetailFactory().getTicketDetailConfig(result.tickets.get(0).activity_template_id).build(result.tickets.get(0), result, activity, back));
        }
    }

    public void removeAllModel() {
        removeAllModels();
    }

    /**
     * Returns the adapter's own models field itself, so changes made to the returned list affect
     * the adapter.
     */
    public List<EpoxyModel<?>> getModels() {
        return models;
    }

    public void show(EpoxyModel<?> currentModel, List<EpoxyModel<?>> airportList, boolean animation) {
        // Passes the boolean through to Epoxy's `showModels`, which sets those models shown or
        // hidden.
        showModels(airportList, animation);
    }

    /**
     * Appends a title row, then one row per pair of activities. Does nothing if the result or its
     * activity list is null or empty.
     */
    public void showRecommendActivities(OrderDetailRecommendActivity.Result items) {
        if (items == null || items.getActivities() == null || items.getActivities().isEmpty()) return;
        List<PayResultRecommendBean.ResultBean.ActivitiesBean> activities = items.getActivities();
        RecommendTitleModel title = new RecommendTitleModel(items.getTitle());
        addModel(title);
        // Steps by two, putting activities i and i+1 in one row. For 5 activities, the rows are
        // (0,1), (2,3), and (4, null), so a final odd activity has no right neighbor.
        for (int i = 0; i < activities.size(); i = i + 2) {
            RecommendActivityModel_ model = new RecommendActivityModel_().leftActivityData(activities.get(i));
            model.rightActivityData((i + 1) <= (activities.size() - 1) ? activities.get(i + 1) : null)
                    .leftPosition(i)
                    .length(activities.size())
                    .clickListener(new Function1<PayResultRecommendBean.ResultBean.ActivitiesBean, Unit>() {
                        @Override
                        public Unit invoke(PayResultRecommendBean.ResultBean.ActivitiesBean activitiesBean) {
                            // Logs an analytics event that includes the tapped activity's id.
                            // Returning null is how this Java code completes Kotlin's
                            // `Unit`-returning function.
                            GTMUtils.pushEvent(ScreenConstant.BOOKINGS_DETAIL_SCREEN, "Often Booked Together Clicked", "" + activitiesBean.getId());
                            return null;
                        }
                    })
                    .paddingTopDp(i > 0 ? 16:0);
            addModel(model);
        }
    }

    public void updateInsuranceStandaloneInfo(InsuranceStandaloneResult.Result item) {
        // Every `InsurancePackageInfoModel` in the list gets the same data and is notified on its
        // own. If none is present, nothing happens.
        for (EpoxyModel<?> model : models) {
            if (model instanceof InsurancePackageInfoModel) {
                InsurancePackageInfoModel anPackageModel = (InsurancePackageInfoModel) model;
                anPackageModel.setInsuranceInfo(item);
                notifyModelChanged(anPackageModel);
            }
        }
    }

    public void updateJVInsurance(OrderDetailJVInsuranceInfo.Result result) {
        // Same pattern for every `JVInsuranceUpgradeModel`: set the result, then notify that model
        // alone.
        for (EpoxyModel<?> model : models) {
            if (model instanceof JVInsuranceUpgradeModel) {
                JVInsuranceUpgradeModel insuranceModel = (JVInsuranceUpgradeModel) model;
                insuranceModel.setResult(result);
                notifyModelChanged(insuranceModel);
            }
        }
    }
}
