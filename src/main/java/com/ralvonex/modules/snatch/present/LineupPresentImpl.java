/*
 * Drives the queue-waiting screen for one event using the UserInit that an earlier step cached in
 * SnatchKvCache. The constructor loads and validates that cached entry. loadQueueInfo asks the
 * queue endpoint for the current state, writes any refreshed queue token back into both the shared
 * mUserInit and the cache, and gives the view a polling interval. confirmBuy posts a confirmation
 * with whatever token mUserInit holds at that moment. It reports the activity id taken from the
 * most recent queue response. So a confirmation made after a queue refresh uses the refreshed
 * token.
 */
package com.ralvonex.modules.snatch.present;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.common.AbstractObserver;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.modules.snatch.api.LineUpApis;
import com.ralvonex.net.netbeans.SnatchInitBean;
import com.ralvonex.net.netbeans.SnatchQueueBean;
import com.ralvonex.modules.snatch.common.SnatchBiz;
import com.ralvonex.modules.snatch.contract.LineupContract;
import com.ralvonex.modules.snatch.date.SnatchKvCache;

public class LineupPresentImpl implements LineupContract.IPresent {
    private LineupContract.IView mView;
    private SnatchInitBean.UserInit mUserInit;
    private String mEventId;
    private String mActivityId;

    /**
     * Validation runs during construction, so the view can get userInitInfoError before any
     * request is made. The boolean result is ignored here because each request method checks
     * again.
     */
    public LineupPresentImpl(LineupContract.IView view, String id) {
        mView = view;
        mEventId = id;
        mUserInit = SnatchKvCache.getInstance().getUserInit(mEventId);
        checkUserInitInfo();
    }

    @Override
    public String getEventId() {
        return mEventId;
    }

    /**
     * Checks run in a fixed order: the object itself, then queue_api, queue_token and confirm_api.
     * The first one that fails calls userInitInfoError once and returns false. promotion_api is
     * not checked here. Because the constructor and each request call this, the view can receive
     * userInitInfoError several times.
     */
    private boolean checkUserInitInfo() {
        if (mUserInit == null) {
            mView.userInitInfoError();
            return false;
        }
        if (TextUtils.isEmpty(mUserInit.queue_api)) {
            mView.userInitInfoError();
            return false;
        }
        if (TextUtils.isEmpty(mUserInit.queue_token)) {
            mView.userInitInfoError();
            return false;
        }
        if (TextUtils.isEmpty(mUserInit.confirm_api)) {
            mView.userInitInfoError();
            return false;
        }
        return true;
    }

    /**
     * Stays null until a queue response arrives with a non-null result. After that it is replaced
     * on each such response.
     */
    private SnatchQueueBean.QueueResult mNewestQueue;
    @Override
    public SnatchQueueBean.QueueResult getNewestQueue() {
        return mNewestQueue;
    }

    @Override
    public void loadQueueInfo() {
        if(!checkUserInitInfo()) {
            return;
        }
        // The request URL comes from SnatchBiz.getFullApi applied to queue_api. The event id and
        // the current queue token are also sent.
        HttpServiceCreator.create(LineUpApis.class)
                .getQueueInfo(SnatchBiz.getFullApi(mUserInit.queue_api), mEventId, mUserInit.queue_token)
                .observe(mView.getLifecycleOwner(),
                        new AbstractObserver<SnatchQueueBean>(mView.getNetworkErrorView()) {
                            @Override
                            public void dealSuccess(@NonNull SnatchQueueBean snatchQueueBean) {
                                // Only a non-empty token replaces the stored one. The updated
                                // object is saved under the event id, so a presenter built later
                                // for the same event starts with this token.
                                if (snatchQueueBean != null && snatchQueueBean.result != null  && !TextUtils.isEmpty(snatchQueueBean.result.queue_token)) {
                                    mUserInit.queue_token = snatchQueueBean.result.queue_token;
                                    SnatchKvCache.getInstance().saveUserInit(mEventId, mUserInit);
                                }
                                if(snatchQueueBean != null && snatchQueueBean.result != null) {
                                    // Kept for confirmBuy. It stays null if no queue response with
                                    // a result has arrived yet, and confirmBuySuccess then
                                    // receives null.
                                    mActivityId = snatchQueueBean.result.activity_id;
                                    // The view gets the server's interval here. In the else branch
                                    // below, and in dealFailed, it gets -1 instead.
                                    mView.pollingQueueInfo(snatchQueueBean.result.interval_seconds);
                                    mView.initQueueInfo(snatchQueueBean.result);
                                    mNewestQueue = snatchQueueBean.result;
                                    // The purchase token goes to DataCacheCenter together with the
                                    // event id, but only when the token is non-empty.
                                    if(!TextUtils.isEmpty(snatchQueueBean.result.purchase_token)) {
                                        DataCacheCenter.getInstance().saveSnatchPurchaseToken(snatchQueueBean.result.purchase_token, mEventId);
                                    }
                                } else {
                                    mView.pollingQueueInfo(-1);
                                }
                            }

                            @Override
                            public boolean dealFailed(Resource<SnatchQueueBean> resource) {
                                // A transport failure also passes -1 to pollingQueueInfo. It
                                // returns true without calling the base handler.
                                mView.pollingQueueInfo(-1);
                                return true;
                            }

                            @Override
                            public boolean dealOtherError(Resource<SnatchQueueBean> resource) {
                                // Both known error codes open a dialog; any other code falls
                                // through to the base handler.
                                if (TextUtils.equals(resource.getErrorCode(), "042001")) {
                                    mView.showErrorCodeDialog(resource.getErrorCode(), resource.getErrorMessage());
                                    return true;
                                } else  if (TextUtils.equals(resource.getErrorCode(), "042010")) {
                                    mView.showTokenExpiredDialog();
                                    return true;
                                }
                                return super.dealOtherError(resource);
                            }
                        });
    }

    /**
     * Uses confirm_api and the current mUserInit.queue_token, which loadQueueInfo may have
     * refreshed since construction.
     */
    @Override
    public void confirmBuy() {
        if(!checkUserInitInfo()) {
            return;
        }
        HttpServiceCreator.create(LineUpApis.class)
                .confirm(SnatchBiz.getFullApi(mUserInit.confirm_api), mEventId, mUserInit.queue_token)
                .observe(mView.getLifecycleOwner(),
                        new AbstractObserver<BaseResponseBean>(mView.getNetworkErrorView()) {
                            @Override
                            public void dealLoading() {
                                mView.getLoadProgressView().showProgressDialog(false);
                            }

                            @Override
                            public void dealSuccess(@NonNull BaseResponseBean baseResponseBean) {
                                // The base success handling runs before the progress dialog is
                                // dismissed and before the view is told of success.
                                super.dealSuccess(baseResponseBean);
                                mView.getLoadProgressView().dismissProgressDialog();
                                mView.confirmBuySuccess(mActivityId);
                            }

                            @Override
                            public boolean dealNotLogin(Resource<BaseResponseBean> resource) {
                                mView.getLoadProgressView().dismissProgressDialog();
                                return super.dealNotLogin(resource);
                            }

                            @Override
                            public boolean dealFailed(Resource<BaseResponseBean> resource) {
                                mView.getLoadProgressView().dismissProgressDialog();
                                return super.dealFailed(resource);
                            }

                            @Override
                            public boolean dealOtherError(Resource<BaseResponseBean> resource) {
                                // Every overridden outcome here dismisses the progress dialog
                                // opened in dealLoading: success, not-login, failed, other error
                                // and canceled.
                                mView.getLoadProgressView().dismissProgressDialog();
                                // These are the same two codes, with the same dialogs, that
                                // loadQueueInfo handles.
                                if (TextUtils.equals(resource.getErrorCode(), "042001")) {
                                    mView.showErrorCodeDialog(resource.getErrorCode(), resource.getErrorMessage());
                                    return true;
                                } else  if (TextUtils.equals(resource.getErrorCode(), "042010")) {
                                    mView.showTokenExpiredDialog();
                                    return true;
                                }
                                return super.dealOtherError(resource);
                            }

                            @Override
                            public void dealCanceled() {
                                mView.getLoadProgressView().dismissProgressDialog();
                            }
                        });
    }
}
