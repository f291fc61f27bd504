/*
 * Builds the payment result screen as an Epoxy list whose sections are positioned by invisible
 * anchor models. The constructor adds one SpaceHiddenModel per section in a fixed order. Each bind
 * or add method later inserts its models right after the matching anchor, so sections land in that
 * order whatever order the network results arrive in. Sections with several items chain their
 * inserts by moving the target forward after each one. Coupons are paged five at a time between a
 * title and a view-more model, and bindRecommendData relies on the buttonModel that bindResultData
 * creates.
 */
package com.ralvonex.adapter.PaymentResult;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.account_external.bean.UserLoginWaysResultBean;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.ralvonex.net.netbeans.PayResultBean;
import com.ralvonex.net.netbeans.PayResultRecommendBean;
import com.ralvonex.net.netbeans.PaymentCouponResult;
import com.ralvonex.net.netbeans.PaymentOrderLotteryResultBean;
import com.ralvonex.net.netbeans.RecommendActivitiesBean;
import com.ralvonex.view.recommend_banner.RecommendBannerBean;
import com.ralvonex.view.recommend_banner.RecommendBannerModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayResultAdapter extends EpoxyAdapter {

    public Context context;
    public SpaceHiddenModel dbsOffsetAnchor;
    public SpaceHiddenModel stateAnchor;
    public SpaceHiddenModel submittedInfoAnchor;
    public SpaceHiddenModel lotteryAnchor;
    public SpaceHiddenModel firstSubmitAnchor;
    public SpaceHiddenModel accountSecurityAnchor;
    public SpaceHiddenModel buttonAnchor;
    public SpaceHiddenModel citiAnchor;
    public SpaceHiddenModel referralAnchor;
    public SpaceHiddenModel recommendBannerAnchor;
    public SpaceHiddenModel elevyAnchor;

    /**
     * Coupon paging state: lastCouponModel is the model the next page is inserted after,
     * couponPage counts pages already shown, and couponPageSize is the page length set in
     * addCouponInfo.
     */
    public EpoxyModel lastCouponModel;
    public PaymentCouponViewMoreModel viewMoreModel;
    public int couponPage;
    public int couponPageSize;
    public SpaceHiddenModel couponAnchor;
    public List<PaymentCouponResult.Result.CouponInfo> coupons;

    public SpaceHiddenModel srvInfoAnchor;
    public PaymentReviewModel reviewModel;
    public SpaceHiddenModel reviewAnchor;
    public int firstActivityPosition;
    /**
     * Starts as the activities anchor but is moved to the last inserted title or activity model,
     * so a later call appends after the earlier items.
     */
    public EpoxyModel activitiesAnchor;
    /**
     * Holds the most recently created WhatsApp input model; setKeyBoardState and the
     * submitted-info callbacks act on this one instance.
     */
    public WhatsAppModel whatsAppModel;
    public PaymentButtonModel buttonModel;
    public SubmittedInfoModel submittedInfoModel;
    public SpaceHiddenModel whatsAppAnchor;
    public PaymentCitiOffsetModel citiOffsetModel;

    public PayResultAdapter(Context context) {
        super();

        this.context = context;

        // Anchors must exist before any bind method runs, since every insert targets one of them.
        addAnchors();
    }

    public void addRecommendBanner(List<RecommendBannerBean> recommendBannerBeans) {
        // Nothing is inserted for a null or empty list, or when the anchor is null.
        if (recommendBannerAnchor != null && recommendBannerBeans != null && recommendBannerBeans.size() > 0) {
            EpoxyModel targetAnchor = recommendBannerAnchor;
            for (int i = 0; i < recommendBannerBeans.size(); i++) {
                // Each banner gets its index and the list size, e.g. three banners get 0/3, 1/3
                // and 2/3.
                RecommendBannerModel recommendBannerModel = new RecommendBannerModel(context, recommendBannerBeans.get(i), i, recommendBannerBeans.size());
                // Each banner is inserted after the previous one, so the list keeps its order.
                insertModelAfter(recommendBannerModel, targetAnchor);
                targetAnchor = recommendBannerModel;
            }
        }
    }

    /**
     * Inserts the submitted-info model; its callback shows or hides the WhatsApp input model.
     */
    public void addSubmittedInfo(String result, final Context context, final String orderGuid, final String countryInfo) {
        if (submittedInfoAnchor != null) {
            submittedInfoModel = new SubmittedInfoModel(result, new SubmittedInfoModel.ClickListener() {
                @Override
                public void onClickListener(boolean show) {
                    if (show) {
                        // Every show creates a new WhatsApp model with an empty initial value and
                        // replaces the field, so the hide branch and the submit listener act only
                        // on the latest one.
                        whatsAppModel = new WhatsAppModel(context, "", "submit_info_type", orderGuid, countryInfo);

                        insertModelAfter(whatsAppModel, whatsAppAnchor);

                        whatsAppModel.setOnSubmitListener(new WhatsAppModel.SubmitListener() {
                            @Override
                            public void onSubmit(boolean submitted, String phone) {
                                if (submitted) {
                                    // On a successful submit the input disappears and the entered
                                    // phone is pushed into the submitted-info model.
                                    removeModel(whatsAppModel);
                                    submittedInfoModel.updatePhone(phone, false);
                                }
                            }
                        });
                    } else {
                        removeModel(whatsAppModel);
                        // Hiding also closes the soft keyboard that the input may have opened.
                        ScreenUtil.hideSoftInput(context);
                    }
                }
            }, countryInfo);
            insertModelAfter(submittedInfoModel, submittedInfoAnchor);
        }
    }

    /**
     * Must run before bindRecommendData, because that method sets the click type on the
     * buttonModel created here.
     */
    public void bindResultData(PayResultBean payResultBean, String orderNo) {
        insertDbsOffset(payResultBean);

        insertModelAfter(new PaymentStateModel(payResultBean, context), stateAnchor);

        buttonModel = new PaymentButtonModel(payResultBean, context);
        insertModelAfter(buttonModel, buttonAnchor);

        // The Citi section appears only when the result carries citi_redeem_info.
        if (payResultBean.result.extra_info != null && payResultBean.result.extra_info.citi_redeem_info != null) {
            citiOffsetModel = new PaymentCitiOffsetModel(payResultBean, context);
            insertModelAfter(citiOffsetModel, citiAnchor);
        }
        // The e-levy notice is added only when elevy is present and is_elevy is set.
        if (payResultBean.result.order.elevy!=null && payResultBean.result.order.elevy.is_elevy) {
            HKELevyModel hkELevyModel = new HKELevyModel(context,payResultBean.result.order.elevy,orderNo);
            insertModelAfter(hkELevyModel,elevyAnchor);
        }
    }

    /**
     * Forwards keyboard visibility to the current WhatsApp model, if one has been created.
     */
    public void setKeyBoardState(boolean keyBoardHidden) {
        if (whatsAppModel != null)
            whatsAppModel.setKeyBoardState(keyBoardHidden);
    }

    @Deprecated
    public void addFirstSubmit(String result, final Context context, final String orderGuid, final String countryInfo) {
        if (firstSubmitAnchor != null) {
            whatsAppModel = new WhatsAppModel(context, result, "first_submit_type", orderGuid, countryInfo);
            insertModelAfter(whatsAppModel, firstSubmitAnchor);
            // The appearance event is sent only when the model is actually inserted.
            GTMUtils.pushEvent(ScreenConstant.WHATSAPP_MODEL, "WhatsApp Banner Appeared", true);
        }
    }

    public void bindAccountSecurityInfo(final UserLoginWaysResultBean userLoginWaysResultBean) {
        // Users for whom hasPasswordOrPhoneLoginWithNoPassword() is true get no account-security
        // prompt.
        if (userLoginWaysResultBean.hasPasswordOrPhoneLoginWithNoPassword()) {
            return;
        }
        if (accountSecurityAnchor != null) {
            AccountSecurityModel model = new AccountSecurityModel(view -> {
                //click the click area to set the password.
                Cable.get().openInternal(new RouterRequest.Builder(context, "dravoro-flutter://account/login_method_manage_page").build());
                GTMUtils.pushEvent(ScreenConstant.ORDER_SUMMARY_SCREEN, "Set my log in method Button Click");
            });
            insertModelAfter(model, accountSecurityAnchor);
        }
    }

    public void addOrderLotteryBanner(PaymentOrderLotteryResultBean.Result result) {
        // A null result or no banner URL means no lottery section at all.
        if (result == null || TextUtils.isEmpty(result.getBannerUrl()))
            return;
        PaymentOrderLotteryModel model = new PaymentOrderLotteryModel_();
        model.setBannerUrl(result.getBannerUrl());
        // Without a redirect URL the banner is shown but has no click handler.
        if (!TextUtils.isEmpty(result.getRedirectUrl())) {
            model.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the web view route from the clicked view's context rather than the
                    // adapter's.
                    RouterRequest.Builder builder = new RouterRequest.Builder(v.getContext(), "dravoro-h5://webview");
                    Map<String, Object> params = new HashMap<>();
                    params.put("url",result.getRedirectUrl());
                    builder.extraParams(params);
                    Cable.get().openInternal(builder.build());
                }
            });
        }
        insertModelAfter(model, lotteryAnchor);
    }

    /**
     * Adds the DBS offset section only when extra_info has a non-empty redeem page URL. The URL
     * gets locale set to the current language symbol and order_no set to the order guid as query
     * parameters, e.g. the base URL plus ?locale=<symbol>&order_no=<guid>. A tap on the offset
     * action opens that URL in the in-app web view.
     */
    public final void insertDbsOffset(PayResultBean payResultBean) {
        if (payResultBean.result.extra_info != null) {
            String url = payResultBean.result.extra_info.dbs_bin_redeem_page_url;
            if (!TextUtils.isEmpty(url)) {
                Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
                uriBuilder.appendQueryParameter("locale", LanguageUtils.languageService().getCurrentLanguageSymbol());
                uriBuilder.appendQueryParameter("order_no", String.valueOf(payResultBean.result.order.order_guid));
                String redeemUrl = uriBuilder.toString();

                PaymentDBSOffsetModel model = new PaymentDBSOffsetModel_();
                model.actionCloseClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing removes only this model; the anchor stays, so the order of the
                        // other sections is unchanged.
                        removeModel(model);
                    }
                };
                model.actionOffsetClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterRequest.Builder builder = new RouterRequest.Builder(context, "dravoro-h5://webview");
                        Map<String, Object> params = new HashMap<>();
                        params.put("url", redeemUrl);
                        builder.extraParams(params);
                        Cable.get().openInternal(builder.build());
                    }
                };
                insertModelAfter(model, dbsOffsetAnchor);
            }
        }
    }

    public void bindRecommendData(final PayResultRecommendBean data) {
        if (data != null) {
            if (data.result != null && data.result.srv_info != null) {
                PaymentSrvModel srvModel = new PaymentSrvModel(context, data.result.srv_info.banner_url, data.result.srv_info.deep_link);
                insertModelAfter(srvModel, srvInfoAnchor);
            }
            // A dismissed review banner is remembered in the key-value cache, so it stays hidden
            // on later result pages while that flag is true.
            boolean isClosed = CommonKvCache.getInstance(context).getBoolean(PaymentReviewModel.IS_CACHE_REVIEW_CLOSE, false);
            if (data.result != null && data.result.review_banner != null && !isClosed) {
                reviewModel = new PaymentReviewModel(context, data.result.review_banner, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (reviewModel != null) {
                            removeModel(reviewModel);
                            // Writing the flag here is what keeps the banner away on later visits.
                            CommonKvCache.getInstance(context).putBoolean(PaymentReviewModel.IS_CACHE_REVIEW_CLOSE, true);
                        }
                    }
                });
                insertModelAfter(reviewModel, reviewAnchor);
            }

            if (data.getResult() != null && data.getResult().referral_banner != null) {
                PayResultRecommendBean.ReferralBanner bannerBean = data.getResult().referral_banner;
                // The referral banner is skipped when its sub_title is empty.
                if (!TextUtils.isEmpty(bannerBean.sub_title)) {
                    PaymentInviteModel inviteModel = new PaymentInviteModel(bannerBean, context);
                    insertModelAfter(inviteModel, referralAnchor);
                }

            }

            // A missing result or city, or a city id of -1, switches the button to click type 1.
            int city_id = data.getResult() != null && data.getResult().getCity() != null ? data.getResult().getCity().getCity_id() : -1;
            if (city_id != -1) {
                // A known city id switches the button to click type 2 carrying that id, e.g. id 5
                // gives setClickType(2, 5).
                buttonModel.setClickType(2, city_id);
            } else {
                buttonModel.setClickType(1, 0);
            }

        } else {
            // With no recommend data at all, the button falls back to click type 1, guarded in
            // case buttonModel does not exist yet.
            if (buttonModel != null) buttonModel.setClickType(1, 0);
        }
    }

    /**
     * Expects a non-null bean; a null result or an empty item list adds nothing.
     */
    public void bindRecommendActivities(final RecommendActivitiesBean recommendActivitiesBean) {
        if (recommendActivitiesBean.getResult() == null) {
            return;
        }

        final List<PayResultRecommendBean.ResultBean.ActivitiesBean> activitiesBeans = recommendActivitiesBean.getResult().getItems();
        if (activitiesBeans == null || activitiesBeans.size() <= 0) {
            return;
        }

        // The title goes after the current anchor and becomes the new anchor, then each activity
        // is chained after the previous one so items keep server order. Each model receives its
        // index and the total, which PaymentActivityModel uses for column placement and exposure
        // tracking.
        PaymentTitleModel targetModel = new PaymentTitleModel(recommendActivitiesBean.getResult().getTitle());
        insertModelAfter(targetModel, activitiesAnchor);
        activitiesAnchor = targetModel;
        int totalSize = activitiesBeans.size();
        for (int i = 0; i < activitiesBeans.size(); i++) {
            PaymentActivityModel activityModel = new PaymentActivityModel(context, i, totalSize, activitiesBeans.get(i), null, "AlsoViewed");
            insertModelAfter(activityModel, activitiesAnchor);
            activitiesAnchor = activityModel;
        }
    }

    /**
     * Returns the activity bean at an adapter position, or null when the position is out of range
     * or holds any other model type, such as an anchor or title.
     */
    public PayResultRecommendBean.ResultBean.ActivitiesBean getActivityBean(int position) {
        if (position < 0) {
            return null;
        }
        if (position < models.size() && models.get(position) instanceof PaymentActivityModel) {
            return ((PaymentActivityModel) models.get(position)).getActivityBean();
        }
        return null;
    }

    public int getFirstActivityModelPosition() {
        return firstActivityPosition;
    }

    /**
     * Anchor order here is the on-screen section order: DBS offset, state, submitted info,
     * WhatsApp, button, Citi, lottery, e-levy, first submit, account security, coupons, service
     * info, recommend banner, review, referral, then activities.
     */
    public final void addAnchors() {
        addModels(dbsOffsetAnchor = new SpaceHiddenModel(), stateAnchor = new SpaceHiddenModel(), submittedInfoAnchor = new SpaceHiddenModel(),
                whatsAppAnchor = new SpaceHiddenModel(), buttonAnchor = new SpaceHiddenModel(), citiAnchor = new SpaceHiddenModel(),
                lotteryAnchor = new SpaceHiddenModel(), elevyAnchor = new SpaceHiddenModel(), firstSubmitAnchor = new SpaceHiddenModel(),
                accountSecurityAnchor = new SpaceHiddenModel(), couponAnchor = new SpaceHiddenModel(),
                srvInfoAnchor = new SpaceHiddenModel(), recommendBannerAnchor = new SpaceHiddenModel(), reviewAnchor = new SpaceHiddenModel(),
                referralAnchor = new SpaceHiddenModel(), activitiesAnchor = new SpaceHiddenModel());
    }

    /**
     * Assumes a non-null list. The title is inserted after couponAnchor and view-more after the
     * title; because lastCouponModel starts at the title, the first page goes between them.
     */
    public void addCouponInfo(List<PaymentCouponResult.Result.CouponInfo> coupons) {
        PaymentCouponTitleModel titleModel = new PaymentCouponTitleModel_();
        titleModel.setCouponCount(coupons.size());
        viewMoreModel = new PaymentCouponViewMoreModel_();
        viewMoreModel.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendCouponPage();
            }
        });

        insertModelAfter(titleModel, couponAnchor);

        insertModelAfter(viewMoreModel, titleModel);

        lastCouponModel = titleModel;
        couponPage = 0;
        couponPageSize = 5;
        this.coupons = coupons;

        appendCouponPage();
    }

    /**
     * Shows the next page of at most couponPageSize coupons after lastCouponModel. With 12 coupons
     * and size 5, successive calls show indexes 0-4, 5-9, then 10-11; after the third call
     * couponPage is 3 and 15 >= 12 removes view-more.
     */
    public final void appendCouponPage() {
        int start = couponPage * couponPageSize;
        int end = Math.min(start + couponPageSize, coupons.size());
        List<PaymentCouponResult.Result.CouponInfo> subList = coupons.subList(start, end);
        EpoxyModel targetAnchor = lastCouponModel;

        // The previous page's last item loses its last-item flag and is redrawn, since the new
        // page now follows it.
        if (lastCouponModel instanceof PaymentCouponItemModel) {
            ((PaymentCouponItemModel) lastCouponModel).setLastItem(false);
            notifyModelChanged(lastCouponModel);
        }

        for (int i = 0; i < subList.size(); i++) {
            PaymentCouponResult.Result.CouponInfo couponInfo = subList.get(i);
            PaymentCouponItemModel couponItemModel = new PaymentCouponItemModel_();
            couponItemModel.setCouponInfo(couponInfo);
            // Only the final item of this page is marked last.
            couponItemModel.setLastItem(i == subList.size() - 1);
            insertModelAfter(couponItemModel, targetAnchor);

            targetAnchor = couponItemModel;
        }

        lastCouponModel = targetAnchor;
        couponPage++;
        removeViewMoreIfDone();
    }

    public final void removeViewMoreIfDone() {
        // With 5 or fewer coupons this is already true after the first page, so view-more is
        // removed at once; the same happens for an empty list.
        if (couponPage * couponPageSize >= coupons.size()) {
            removeModel(viewMoreModel);
        }
    }
}
