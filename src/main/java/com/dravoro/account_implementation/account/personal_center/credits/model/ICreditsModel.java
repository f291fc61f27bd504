/*
 * Puts the two credits queries behind an interface; each presenter stores it as ICreditsModel but
 * constructs CreditsModelImpl itself.
 */
package com.dravoro.account_implementation.account.personal_center.credits.model;

import com.dravoro.account_external.bean.CreditsHistoryBean;
import com.dravoro.account_implementation.account.personal_center.credits.model.bean.CreditsOnTheWayBean;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;

public interface ICreditsModel {
    /**
     * The presenters pass an empty lastId for the first page.
     */
    CancelableWithResourceLiveData<CreditsHistoryBean> queryCredits(int limit, String lastId);

    CancelableWithResourceLiveData<CreditsOnTheWayBean> queryCreditsOnTheWay(int limit, int page);
}
