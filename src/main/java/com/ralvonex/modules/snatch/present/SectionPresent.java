/*
 * Fetches the section inventory for one event and keeps the latest result for getNewestResult.
 * Each fetch outcome is passed to the view, which gets the data to show plus the result it should
 * poll on.
 */
package com.ralvonex.modules.snatch.present;

import androidx.lifecycle.LifecycleOwner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.ralvonex.common.AbstractObserver;
import com.ralvonex.modules.snatch.api.SectionApis;
import com.ralvonex.modules.snatch.bean.SectionInventoryBean;
import com.ralvonex.modules.snatch.contract.SectionContract;

public class SectionPresent implements SectionContract.IPresent {
    private String mEventId;
    private LifecycleOwner mLifecycleOwner;
    private SectionContract.IView mView;
    private SectionInventoryBean.Result mNewestResult;

    public SectionPresent(String id, LifecycleOwner lifecycleOwner, SectionContract.IView view) {
        mEventId = id;
        mLifecycleOwner = lifecycleOwner;
        mView = view;
    }

    @Nullable
    @Override
    public SectionInventoryBean.Result getNewestResult() {
        // May be null until the first successful fetch.
        return mNewestResult;
    }

    @Override
    public void getSectionDatas() {
        HttpServiceCreator.create(SectionApis.class).getSectionInventory(mEventId)
                .observe(mLifecycleOwner,new AbstractObserver<SectionInventoryBean>(null) {

                    @Override
                    public void dealSuccess(@NonNull SectionInventoryBean sectionInventoryBean) {
                        // The result is stored before the view calls, so getNewestResult already
                        // returns it while showDatas and polling run.
                        super.dealSuccess(sectionInventoryBean);
                        mNewestResult = sectionInventoryBean.result;
                        mView.showDatas(sectionInventoryBean.result);
                        mView.polling(sectionInventoryBean.result);
                    }

                    @Override
                    public boolean dealFailed(Resource<SectionInventoryBean> resource) {
                        // On failure polling receives null, and the base handler still runs.
                        mView.polling(null);
                        return super.dealFailed(resource);
                    }

                    @Override
                    public boolean dealOtherError(Resource<SectionInventoryBean> resource) {
                        // Other errors return true without calling polling or the base handler, so
                        // the view gets no call on this path.
                        return true;
                    }
                });
    }
}
