/*
 * Loads the marketing page for one event through a chain of requests. getInitInfo takes UserInit
 * from the cache or the network. getPromotion then fetches the promotion. getSnatchPageData
 * fetches page data and hands both results to bindDatasOnView. Every stage reports progress
 * through mIndicatorView.setLoadMode: 1 while loading, 2 on transport failure, 4 on empty or other
 * error results, 5 on cancel, and 3 once data is bound. reconfirm repeats the promotion request
 * and reuses the shared fields mUserInit, mPromotionResult and mPageDataResult.
 */
package com.ralvonex.modules.snatch.present;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.ralvonex.common.AbstractObserver;
import com.ralvonex.modules.snatch.api.MarketingApis;
import com.ralvonex.net.netbeans.SnatchInitBean;
import com.ralvonex.net.netbeans.SnatchPageBean;
import com.ralvonex.net.netbeans.SnatchPromotionBean;
import com.ralvonex.modules.snatch.common.SnatchBiz;
import com.ralvonex.modules.snatch.contract.MarketingContract;
import com.ralvonex.modules.snatch.date.SnatchKvCache;

public class MarketingPresentImpl implements MarketingContract.IPresent {
    private MarketingContract.IView mView;
    private String mEventId;
    private IIndicatorView mIndicatorView;
    private SnatchPromotionBean.PromotionResult mPromotionResult;
    private SnatchPageBean.PageDataResult mPageDataResult;
    private SnatchInitBean.UserInit mUserInit;

    /**
     * The constructor makes no requests. Loading starts only when initMarketing is called.
     */
    public MarketingPresentImpl(MarketingContract.IView view, IIndicatorView indicatorView, String id) {
        mView = view;
        mEventId = id;
        mIndicatorView = indicatorView;
    }

    @Override
    public void initMarketing() {
        getInitInfo();
    }

    private void getInitInfo() {
        // A cached UserInit skips the network step entirely. mUserInit is set here either way, so
        // reconfirm can use it.
        mUserInit = SnatchKvCache.getInstance().getUserInit(mEventId);
        if(mUserInit != null) {
            getPromotion(mUserInit);
        } else {
            HttpServiceCreator.create(MarketingApis.class).userInit(mEventId)
                    .observe(mView.getLifecycleOwner(),
                            new AbstractObserver<SnatchInitBean>(mView.getNetworkErrorView()) {
                                @Override
                                public void dealLoading() {
                                    mIndicatorView.setLoadMode(1);
                                }

                                @Override
                                public void dealSuccess(@NonNull SnatchInitBean bean) {
                                    // A fresh UserInit is cached under the event id before the
                                    // promotion request starts. Later presenters for this event
                                    // then find it in the cache.
                                    if (bean != null && bean.result != null) {
                                        mUserInit = bean.result;
                                        SnatchKvCache.getInstance().saveUserInit(mEventId, bean.result);
                                        getPromotion(bean.result);
                                    } else {
                                        // A response with no result gets mode 4, the same mode
                                        // used for not-login and other errors at this stage.
                                        mIndicatorView.setLoadMode(4);
                                    }
                                }

                                @Override
                                public boolean dealFailed(Resource<SnatchInitBean> resource) {
                                    mIndicatorView.setLoadMode(2);
                                    // At this stage failures, not-login and other errors all set a
                                    // mode and then also pass to the base handler.
                                    return super.dealFailed(resource);
                                }

                                @Override
                                public boolean dealNotLogin(Resource<SnatchInitBean> resource) {
                                    mIndicatorView.setLoadMode(4);
                                    return super.dealNotLogin(resource);
                                }

                                @Override
                                public boolean dealOtherError(Resource<SnatchInitBean> resource) {
                                    mIndicatorView.setLoadMode(4);
                                    return super.dealOtherError(resource);
                                }

                                @Override
                                public void dealCanceled() {
                                    mIndicatorView.setLoadMode(5);
                                }
                            });
        }
    }

    private void getPromotion(SnatchInitBean.UserInit userInit) {
        // The URL comes from promotion_api. The token is the queue_token of the given UserInit,
        // whether it came from the cache or was just fetched.
        HttpServiceCreator.create(MarketingApis.class).getPromotion(SnatchBiz.getFullApi(userInit.promotion_api), mEventId, userInit.queue_token)
        .observe(mView.getLifecycleOwner(),
                new AbstractObserver<SnatchPromotionBean>(mView.getNetworkErrorView()) {
                    @Override
                    public void dealLoading() {
                        mIndicatorView.setLoadMode(1);
                    }

                    @Override
                    public void dealSuccess(@NonNull SnatchPromotionBean bean) {
                        if(bean !=null && bean .result != null) {
                            mPromotionResult = bean.result;
                            // Page data is requested only after the promotion result is stored, so
                            // bindDatasOnView receives both.
                            getSnatchPageData();
                        } else {
                            mIndicatorView.setLoadMode(4);
                        }
                    }

                    @Override
                    public boolean dealFailed(Resource<SnatchPromotionBean> resource) {
                        mIndicatorView.setLoadMode(2);
                        // It returns true without the base handler, unlike the failure handling in
                        // the userInit stage.
                        return true;
                    }

                    @Override
                    public boolean dealNotLogin(Resource<SnatchPromotionBean> resource) {
                        mIndicatorView.setLoadMode(4);
                        return super.dealNotLogin(resource);
                    }

                    @Override
                    public boolean dealOtherError(Resource<SnatchPromotionBean> resource) {
                        // For 042010 the cached entry is dropped and getInitInfo runs again. With
                        // the cache now empty, it fetches a new UserInit from the network and then
                        // retries the promotion request.
                        if (TextUtils.equals(resource.getErrorCode(), "042010")) {
                            SnatchKvCache.getInstance().removeUserInit(mEventId);
                            getInitInfo();
                            return true;
                        } else if (TextUtils.equals(resource.getErrorCode(), "042001")) {
                            // For 042001 the cached entry is removed as well, and the view shows
                            // its dialog. The load mode is left unchanged.
                            SnatchKvCache.getInstance().removeUserInit(mEventId);
                            mView.showQueueOnOtherDevice(resource.getErrorCode(), resource.getErrorMessage());
                            return true;
                        } else {
                            mIndicatorView.setLoadMode(4);
                            // Any other code gets mode 4 and is also passed to the base handler.
                            return super.dealOtherError(resource);
                        }
                    }

                    @Override
                    public void dealCanceled() {
                        mIndicatorView.setLoadMode(5);
                    }
                });
    }

    private void getSnatchPageData() {
        HttpServiceCreator.create(MarketingApis.class).getSnatchPageBean(mEventId,true)
                .observe(mView.getLifecycleOwner(),
                        new AbstractObserver<SnatchPageBean>(mView.getNetworkErrorView()) {
                            @Override
                            public void dealLoading() {
                                mIndicatorView.setLoadMode(1);
                            }

                            @Override
                            public void dealSuccess(@NonNull SnatchPageBean snatchPageBean) {
                                // The view gets the event id, the page data and the stored
                                // promotion. Mode 3 is set only after binding.
                                if (snatchPageBean != null && snatchPageBean.result != null) {
                                    mPageDataResult = snatchPageBean.result;
                                    mView.bindDatasOnView(mEventId, mPageDataResult, mPromotionResult);
                                    mIndicatorView.setLoadMode(3);
                                } else {
                                    mIndicatorView.setLoadMode(4);
                                }
                            }

                            @Override
                            public boolean dealFailed(Resource<SnatchPageBean> resource) {
                                mIndicatorView.setLoadMode(2);
                                return true;
                            }

                            @Override
                            public boolean dealNotLogin(Resource<SnatchPageBean> resource) {
                                mIndicatorView.setLoadMode(4);
                                return super.dealNotLogin(resource);
                            }

                            @Override
                            public boolean dealOtherError(Resource<SnatchPageBean> resource) {
                                mIndicatorView.setLoadMode(4);
                                // Other errors at this stage set mode 4 and return true without
                                // the base handler.
                                return true;
                            }

                            @Override
                            public void dealCanceled() {
                                mIndicatorView.setLoadMode(5);
                            }
                        });
    }

    @Override
    public void reconfirm() {
        if(mUserInit == null) {
            mView.reconfirmFailed();
            return;
        }
        HttpServiceCreator.create(MarketingApis.class).getPromotion(SnatchBiz.getFullApi(mUserInit.promotion_api), mEventId, mUserInit.queue_token)
                .observe(mView.getLifecycleOwner(),
                        new AbstractObserver<SnatchPromotionBean>(mView.getNetworkErrorView()) {
                            @Override
                            public void dealSuccess(@NonNull SnatchPromotionBean bean) {
                                // Success requires a result whose status is 1. A null bean, a null
                                // result or any other status calls reconfirmFailed.
                                if(bean !=null && bean .result != null && bean.result.status == 1) {
                                    mPromotionResult = bean.result;
                                    // If page data has not been loaded yet, it is fetched now.
                                    // That path ends in bindDatasOnView and a mode change, not
                                    // reconfirmSuccess.
                                    if (mPageDataResult == null) {
                                        getSnatchPageData();
                                    } else {
                                        mView.reconfirmSuccess(mEventId, mPageDataResult);
                                    }
                                } else {
                                    mView.reconfirmFailed();
                                }
                            }

                            @Override
                            public boolean dealFailed(Resource<SnatchPromotionBean> resource) {
                                mView.reconfirmFailed();
                                return true;
                            }

                            // Cancel does nothing here. Not-login and other errors return false
                            // without calling the view or the base handler, so reconfirmFailed is
                            // not called on those paths.
                            @Override
                            public void dealCanceled() {
                            }

                            @Override
                            public boolean dealNotLogin(Resource<SnatchPromotionBean> resource) {
                                return false;
                            }

                            @Override
                            public boolean dealOtherError(Resource<SnatchPromotionBean> resource) {
                                return false;
                            }
                        });
    }
}
