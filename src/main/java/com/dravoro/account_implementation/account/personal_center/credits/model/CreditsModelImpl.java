/*
 * Implements the credits model by calling HttpServiceCreator.create for a CreditsApi service on
 * every query and returning that request's LiveData unchanged. The class holds no fields, so all
 * paging state stays in the presenters.
 */
package com.dravoro.account_implementation.account.personal_center.credits.model;

import com.dravoro.account_external.bean.CreditsHistoryBean;
import com.dravoro.account_implementation.account.personal_center.credits.api.CreditsApi;
import com.dravoro.account_implementation.account.personal_center.credits.model.bean.CreditsOnTheWayBean;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;

public class CreditsModelImpl implements ICreditsModel {

    @Override
    public CancelableWithResourceLiveData<CreditsHistoryBean> queryCredits(int limit, String lastId) {
        // lastId is forwarded as the last_id query parameter with no conversion; an empty string
        // is passed through as is.
        return HttpServiceCreator.create(CreditsApi.class).queryCredits(limit, lastId);
    }

    @Override
    public CancelableWithResourceLiveData<CreditsOnTheWayBean> queryCreditsOnTheWay(int limit, int page) {
        return HttpServiceCreator.create(CreditsApi.class).queryCreditsOnTheWay(limit, page);
    }
}
