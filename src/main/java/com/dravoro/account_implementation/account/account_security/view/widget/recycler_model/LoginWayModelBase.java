package com.dravoro.account_implementation.account.account_security.view.widget.recycler_model;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_external.bean.UserLoginWaysResultBean;

import java.util.List;

/**
 * A row of one login way. The page refreshes a row in place by notifying its position with the
 * way's new state ({@link UserLoginWaysResultBean.ResultBean.UserMappingBean}) as payload.
 */
abstract class LoginWayModelBase<H extends EpoxyHolder> extends EpoxyModelWithHolder<H> {
    protected UserLoginWaysResultBean.ResultBean.UserMappingBean mLoginWayInfo;

    LoginWayModelBase(UserLoginWaysResultBean.ResultBean.UserMappingBean loginWayInfo) {
        mLoginWayInfo = loginWayInfo;
    }

    @Override
    public void bind(@NonNull H holder, @NonNull List<Object> payloads) {
        for (Object payload : payloads) {
            if (payload instanceof UserLoginWaysResultBean.ResultBean.UserMappingBean) {
                mLoginWayInfo = (UserLoginWaysResultBean.ResultBean.UserMappingBean) payload;
            }
        }
        bind(holder);
    }

    /** Status 0: the way is linked. */
    protected boolean isLinked() {
        return mLoginWayInfo != null && mLoginWayInfo.status == 0;
    }
}
