/*
 * Presenter for the traveler-name screen. It loads an order's tickets and binds them to the view,
 * builds the post body from the gathered names, and posts it. Both requests are observed against
 * the view's lifecycle owner through library observers given the view's error views. Error code
 * 01005001006 is intercepted in both, showing a blocking dialog whose confirm button refreshes the
 * order detail.
 */
package com.ralvonex.modules.stamp_duty.presenter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.Resource;
import com.ralvonex.R;
import com.ralvonex.modules.stamp_duty.contract.AddTravelerContract;
import com.ralvonex.modules.stamp_duty.model.ElevyModelImpl;
import com.ralvonex.modules.stamp_duty.model.bean.AddTravelerPostBean;
import com.ralvonex.modules.stamp_duty.model.bean.AddTravelerResultBean;
import com.ralvonex.modules.stamp_duty.model.bean.RecordTraveler;
import com.ralvonex.modules.stamp_duty.model.bean.TicketTravelerBean;
import com.ralvonex.modules.stamp_duty.model.bean.TravelNameBean;
import com.ralvonex.modules.stamp_duty.view.TravelerNameModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddTravelerPresenterImpl implements AddTravelerContract.IPresenter {

    /**
     * Public and not final; every callback reads this field when it fires, not when the request
     * starts.
     */
    public AddTravelerContract.IView view;
    public final ElevyModelImpl model;

    public AddTravelerPresenterImpl(AddTravelerContract.IView view) {
        this.view = view;
        // Each presenter creates its own model, which holds no state.
        model = new ElevyModelImpl();
    }

    @Override
    public void getTicketTraveler(String orderNo) {
        // Observed against the view's lifecycle owner; the observer is given the view's indicator
        // and network-error views.
        model.getTicketTraveler(orderNo)
                .observe(view.getLifecycleOwner(), new ObserverWithIndicator<TicketTravelerBean>(view.getIndicatorView(), view.getNetworkErrorView()) {
                    // Failed and not-logged-in results keep the observer's default handling.
                    @Override
                    public boolean dealFailed(Resource<TicketTravelerBean> result) {
                        return super.dealFailed(result);
                    }

                    @Override
                    public boolean dealNotLogin(Resource<TicketTravelerBean> result) {
                        return super.dealNotLogin(result);
                    }

                    @Override
                    public boolean dealOtherError(Resource<TicketTravelerBean> result) {
                        // Only error code 01005001006 is handled here: a non-cancelable dialog
                        // shows the server message, the progress dialog is dismissed, and true is
                        // returned instead of the default handling. Any other code goes to super.
                        if(TextUtils.equals(result.getErrorCode(),"01005001006")){
                            new DravoroMaterialDialog.Builder(view.getContext()).content(result.getErrorMessage())
                                    .positiveButton(view.getContext().getString(R.string.order_submit_yes), new DravoroMaterialDialog.OperationButtonListener() {
                                        @Override
                                        public void onButtonClicked(MaterialDialog dialog, View view) {
                                            // The click parameter named view shadows the presenter
                                            // field, so the field is reached through
                                            // AddTravelerPresenterImpl.this.
                                            AddTravelerPresenterImpl.this.view.refreshOrderDetail();
                                        }
                                    }).cancelable(false).build().show();
                            AddTravelerPresenterImpl.this.view.getLoadProgressView().dismissProgressDialog();
                            return true;
                        }
                        return super.dealOtherError(result);
                    }

                    @Override
                    public void dealSuccess(@NonNull TicketTravelerBean result) {
                        // Default success handling runs before the data is bound to the view.
                        super.dealSuccess(result);
                        view.bindTraveler(result);
                    }
                });
    }

    /**
     * Builds the post body by grouping the non-empty records in travelerMap by ticket guid; the
     * map's keys are not read. Example: records (A, n1), (A, n2) and (B, n3) plus one null value
     * give two Tickets, A with [n1, n2] and B with [n3]. Ticket order follows HashMap iteration,
     * and name order within a ticket follows travelerMap iteration. An empty map yields an empty,
     * non-null tickets list.
     */
    public AddTravelerPostBean getTravelerPostBean(String orderNo, Map<TravelerNameModel, RecordTraveler> travelerMap){
        AddTravelerPostBean addTravelerPostBean = new AddTravelerPostBean();
        addTravelerPostBean.setOrderOn(orderNo);
        Map<String,List<TravelNameBean>> travelers = new HashMap<>();
        for(Map.Entry<TravelerNameModel, RecordTraveler> entry : travelerMap.entrySet()){
            RecordTraveler traveler = entry.getValue();
            if(traveler != null && !traveler.isEmpty()){
                // Gets or creates the list for this guid; putting it back matters only the first
                // time, when the list is new.
                List<TravelNameBean> travelNameList = travelers.get(traveler.getTicketGuid());
                if(travelNameList == null){
                    travelNameList = new ArrayList<>();
                }
                travelNameList.add(traveler.getTravelNameBean());
                travelers.put(traveler.getTicketGuid(), travelNameList);
            }

        }
        // The bean was just created, so this is null and a new list is made.
        List<AddTravelerPostBean.Tickets> ticketsList = addTravelerPostBean.getTickets();

        if(ticketsList == null){
            ticketsList = new ArrayList<>();
        }
        ticketsList.clear();
        for (Map.Entry<String,List<TravelNameBean>> entry : travelers.entrySet()){
            AddTravelerPostBean.Tickets tickets = new AddTravelerPostBean.Tickets();
            tickets.setTicketGuid(entry.getKey());
            tickets.setTravelers(entry.getValue());
            ticketsList.add(tickets);
        }

        addTravelerPostBean.setTickets(ticketsList);
        return addTravelerPostBean;
    }

    @Override
    public void postTraveler(AddTravelerPostBean bean) {
        // Same pattern as the load, but the observer is given the view's load progress view.
        model.postTraveler(bean).observe(view.getLifecycleOwner(), new ObserverWithProgressView<AddTravelerResultBean>(view.getLoadProgressView(), view.getNetworkErrorView()) {
            @Override
            public boolean dealFailed(Resource<AddTravelerResultBean> result) {
                return super.dealFailed(result);
            }

            @Override
            public boolean dealNotLogin(Resource<AddTravelerResultBean> result) {
                return super.dealNotLogin(result);
            }

            @Override
            public boolean dealOtherError(Resource<AddTravelerResultBean> result) {
                // Same handling of 01005001006 as the load: a blocking dialog, a refresh on
                // confirm, and the progress dialog dismissed.
                if(TextUtils.equals(result.getErrorCode(),"01005001006")){
                    new DravoroMaterialDialog.Builder(view.getContext()).content(result.getErrorMessage())
                            .positiveButton(view.getContext().getString(R.string.order_submit_yes), new DravoroMaterialDialog.OperationButtonListener() {
                                @Override
                                public void onButtonClicked(MaterialDialog dialog, View view) {
                                    AddTravelerPresenterImpl.this.view.refreshOrderDetail();
                                }
                            }).cancelable(false).build().show();
                    AddTravelerPresenterImpl.this.view.getLoadProgressView().dismissProgressDialog();
                    return true;
                }
                return super.dealOtherError(result);
            }

            @Override
            public void dealSuccess(@NonNull AddTravelerResultBean result) {
                super.dealSuccess(result);
                // The view is told of success only after the default success handling.
                view.addTravelerSuccessful();
            }
        });
    }
}
