/*
 * Requests the full destination list for a things-to-do screen and passes it back through the view
 * contract. getAllDestinationData builds the API service and observes the request's result with
 * the view's lifecycle owner. The outcome goes to an observer built on the view's indicator and
 * network-error views, which runs its default handling before the view is told of success.
 */
package com.ralvonex.modules.category.things_to_do.presenter;

import androidx.annotation.NonNull;

import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.ralvonex.modules.category.things_to_do.api.ThingsToDoApi;
import com.ralvonex.modules.category.things_to_do.contract.TTDDestinationContact;
import com.ralvonex.modules.category.things_to_do.model.AllDestinationBean;

public class TTDDestinationPresenerImp implements TTDDestinationContact.IPresenter{
    public TTDDestinationContact.IView view;
    public TTDDestinationPresenerImp(TTDDestinationContact.IView view){
        this.view=view;
    }
    @Override
    public void getAllDestinationData() {
        HttpServiceCreator
                .create(ThingsToDoApi.class)
                .getAllDestination().observe(view.getLifecycleOwner(), new ObserverWithIndicator<AllDestinationBean>(view.getIndicatorView(),view.getNetworkErrorView()) {
                    @Override
                    public boolean dealFailed(Resource<AllDestinationBean> resource) {
                        super.dealFailed(resource);
                        return true;
                    }
                    @Override
                    public void dealSuccess(@NonNull AllDestinationBean allDestinationBean) {
                        super.dealSuccess(allDestinationBean);
                        // Runs after the superclass handling, so the indicator has already
                        // processed the success before the view receives the data.
                        view.loadingAllDestinationSuccuss(allDestinationBean);
                    }
                });
    }
}
