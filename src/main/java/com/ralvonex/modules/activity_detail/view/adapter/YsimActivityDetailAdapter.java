/*
 * Builds the ordered list of row models for an activity detail screen from an ActivityDetailBean,
 * and picks a buy layout or a recharge layout from the template id and activity type. bindYSimData
 * is the entry point. It adds the banner, the introduce row, the buy or recharge block, package
 * options and the about block, then a fixed run of optional sections. Each helper appends through
 * addModel, so the order of calls is the order rows appear on screen. Some created models are kept
 * in fields so the hosting screen can later ask for their positions, change the selected ICCID or
 * reach the share button interface.
 */
package com.ralvonex.modules.activity_detail.view.adapter;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.ralvonex.R;
import com.ralvonex.activity.ReviewActivity;
import com.ralvonex.adapter.CityActivity.CityLineModel;
import com.dravoro.base.business.recycle_model.ProcessStyleModel;
import com.ralvonex.adapter.myKsimcard.ProcessTitleModel;
import com.ralvonex.adapter.wifiDetailActivity.PickUpInfoModel;
import com.ralvonex.bean.ProcessBean;
import com.ralvonex.biz.GTMBiz;
import com.ralvonex.biz.MultiIconBiz;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.entity.ActivityIntentInfo;
import com.ralvonex.modules.activity_detail.common.biz.ActivityBiz;
import com.ralvonex.modules.activity_detail.common.interfaces.ISetShareBtn;
import com.ralvonex.modules.activity_detail.common.listener.ActivityShareClickListener;
import com.ralvonex.modules.activity_detail.common.listener.ImageViewMoreClickListener;
import com.ralvonex.modules.activity_detail.common.listener.VideoClickedListener;
import com.ralvonex.modules.activity_detail.model.bean.ActivityDetailBean;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityActivityInfoTitleModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityCommonIntroduceModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityFAQModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityHeadIconInfoModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityHeaderModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityImageModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityLineModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityMapInfoModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityMarkdownViewModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityPackageOptionsModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityReviewsModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivitySectionModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityTopBottomSpaceModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityVouncherModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.CommonBannerModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.CreditExperienceModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.HowToUseImageItemModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.HowToUseImageModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ModelTitleModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.PackageOptionsSkuItemModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.PackageOptionsSkuModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ysim.PriceDescModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ysim.TopUpChooseIccidDescModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ysim.TopUpChooseIccidModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ysim.TopUpEntranceModel;
import com.ralvonex.modules.hotel_module.view.PhotoGalleryActivity;
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.dialog.SkuDialog;
import com.ralvonex.view.imagegallery.Image;
import com.ralvonex.view.imagegallery.ImageGalleryActivity;

import java.util.ArrayList;
import java.util.List;

public class YsimActivityDetailAdapter extends BaseActivityDetailAdapter {
    /**
     * Set only when result.spec is non-null, so getPackagePosition is handed null when the detail
     * had no spec data or before any bind.
     */
    private ActivityPackageOptionsModel mActivityPackageOptionsModel;
    /**
     * Created only on the recharge path; updateSelectedIccid checks it for null so it does nothing
     * on the buy layout.
     */
    private TopUpChooseIccidModel mTopUpChooseIccidModel;
    /**
     * Built once per bind from the what-to-expect image list and shared by every
     * ActivityImageModel row, both in what-to-expect and in the legacy how-to-use style; each row
     * passes its own index into it.
     */
    private ImageViewMoreClickListener mImageViewMoreClickListener;
    /**
     * Returned by getSetShareBtnItf; stays null until a bind with a non-null result has run.
     */
    private ActivityCommonIntroduceModel mActivityCommonIntroduceModel;
    /**
     * Only assigned on the recharge path, so getTopUpIccidChooseDesPosition looks up null on the
     * buy layout.
     */
    private TopUpChooseIccidDescModel mTopUpChooseIccidDescModel;

    public YsimActivityDetailAdapter(FragmentActivity activity) {
        super(activity);
    }

    /**
     * Adds nothing at all when result is null. iccid may be null or empty, and bindRecharge then
     * falls back to the first ICCID in the result. itemClickListener is used only on the recharge
     * path and the package and SKU listeners only when spec is present.
     */
    public void bindYSimData(ActivityDetailBean activityDetailBean,
                             //获取topUP 数据
                             String iccid,
                             ActivityVouncherModel.RedeemVoucherClickListener voucherClickListener,
                             PackageOptionsSkuModel.PackageItemClickListener packageItemClickListener,
                             PackageOptionsSkuItemModel.SkuItemClickListener skuItemClickListener,
                             TopUpChooseIccidModel.YsimOperationListener itemClickListener
    ) {
        if (activityDetailBean.result != null) {
            mImageViewMoreClickListener = new ImageViewMoreClickListener(
                    mActivity, activityDetailBean.result.template_id,
                    ActivityBiz.getWhatToExpectImages(activityDetailBean.result));
            // The same intent info feeds both the banner's cover images and the introduce model,
            // so it is built once before either.
            ActivityIntentInfo info = new ActivityIntentInfo(activityDetailBean.result);
            //addBanner
            addBanner(activityDetailBean.result, info);
            //分享model
            mActivityCommonIntroduceModel = new ActivityCommonIntroduceModel(info, new ActivityShareClickListener(activityDetailBean.result));
            addModel(mActivityCommonIntroduceModel);
            //判断是否是ysim购买
            if (ActivityTemplateIdConstants.isYSimBuy(activityDetailBean.result.template_id, activityDetailBean.result.activity_type)) {
                bindBuy(activityDetailBean, voucherClickListener);
            } else {
                bindRecharge(activityDetailBean, iccid, voucherClickListener, itemClickListener);
            }
            //数据model bind
            if (activityDetailBean.result.spec != null) {
                // SKU list is reordered by SkuDialog using spec_levels before display, and the
                // sold-out flag from ActivityBiz lets the options row render the sold-out state.
                mActivityPackageOptionsModel = new ActivityPackageOptionsModel(
                        SkuDialog.getRearrangeSkuList(activityDetailBean.result.spec_levels, activityDetailBean.result.spec),
                        ActivityBiz.isSoldOut(activityDetailBean.result), activityDetailBean.result.template_id,
                        packageItemClickListener, skuItemClickListener);
                addModel(mActivityPackageOptionsModel);
            }
            //about ysim
            addAboutYSimModel(mActivity, activityDetailBean);
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            //判断是否是ysim购买
            if (ActivityTemplateIdConstants.isYSimBuy(activityDetailBean.result.template_id, activityDetailBean.result.activity_type)) {
                addModel(new ActivitySectionModel());
                //addReview
                addReviewModel(activityDetailBean.result);
            } else {
                addModel(new ActivitySectionModel());
            }
            //What We Love
            addWhatToExpectModel(activityDetailBean.result);
            //Activity info
            addActivityInfoModel(activityDetailBean.result);
            //Pick up info
            addPickUpInfoModel(activityDetailBean.result);
            //How to use
            addHowToUseModel(activityDetailBean.result);
            //Map
            addMapModel(activityDetailBean.result);
            //Terms and conditions
            addCancelationPolicyModel(activityDetailBean.result);
            //FAQ
            addFAQModel(activityDetailBean.result);
            //credit experience
            addCreditExperienceModel(activityDetailBean.result);
        }
    }

    //recharge
    private void bindRecharge(ActivityDetailBean activityDetailBean, String iccid, ActivityVouncherModel.RedeemVoucherClickListener voucherClickListener, TopUpChooseIccidModel.YsimOperationListener topUpChooseIccidModelOnItemClick) {
        // A divider framed by spacer rows separates the introduce row from the ICCID chooser.
        addModel(new ActivityTopBottomSpaceModel());
        addModel(new ActivityLineModel());
        addModel(new ActivityTopBottomSpaceModel());
        addModel(new ActivityTopBottomSpaceModel());
        //当iccid_list 不为空且上个界面没有传递下来的iccid的时候选择第一个
        String addIccid = iccid;
        if (activityDetailBean.result.ysim_iccid_list != null && !activityDetailBean.result.ysim_iccid_list.isEmpty()
                && TextUtils.isEmpty(iccid)) {
            addIccid = activityDetailBean.result.ysim_iccid_list.get(0);
        }
        mTopUpChooseIccidModel = new TopUpChooseIccidModel(mActivity, addIccid, topUpChooseIccidModelOnItemClick);
        addModel(mTopUpChooseIccidModel);
        // related_activity from the result feeds the description row; its position is later
        // exposed by getTopUpIccidChooseDesPosition.
        mTopUpChooseIccidDescModel = new TopUpChooseIccidDescModel(mActivity, activityDetailBean.result.related_activity);
        addModel(mTopUpChooseIccidDescModel);
        // Header row is shared with the buy path and also assigns the inherited header model
        // field.
        addActivityModel(activityDetailBean.result, mActivity);
        addModel(new ActivityTopBottomSpaceModel());
        addModel(new ActivityTopBottomSpaceModel());

        //卡券
        if (activityDetailBean.result.campaign_coupon != null) {
            mActivityVouncherModel = new ActivityVouncherModel(activityDetailBean.result, voucherClickListener);
            addModel(new ActivityLineModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(mActivityVouncherModel);
            addModel(new ActivityTopBottomSpaceModel());
        }
        // Closes the recharge block so the package options row starts a new section.
        addModel(new ActivitySectionModel());
    }

    //buy
    private void bindBuy(ActivityDetailBean activityDetailBean, ActivityVouncherModel.RedeemVoucherClickListener voucherClickListener) {

        // Price description leads the buy layout, before the header row that bindRecharge places
        // after the ICCID rows.
        addModel(new PriceDescModel(true, mActivity));
        addActivityModel(activityDetailBean.result, mActivity);
        addModel(new ActivityTopBottomSpaceModel());
        addModel(new ActivityTopBottomSpaceModel());
        //卡券
        if (activityDetailBean.result.campaign_coupon != null) {
            mActivityVouncherModel = new ActivityVouncherModel(activityDetailBean.result, voucherClickListener);
            addModel(new ActivityLineModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(mActivityVouncherModel);
            addModel(new ActivityTopBottomSpaceModel());
        }
        //多语言
        List<SpecifcActivityBean2.YsimMutilIcon> multi_language_icons = activityDetailBean.result.multi_language_icons;
        // Icon rows are framed by a divider and spacers only when at least one icon entry exists.
        if (multi_language_icons != null && multi_language_icons.size() > 0) {
            //添加线儿
            addModel(new ActivityLineModel());
            addModel(new ActivityTopBottomSpaceModel());

            for (SpecifcActivityBean2.YsimMutilIcon icon : multi_language_icons) {
                // Icon resource is chosen by MultiIconBiz from the instant flag and icon key;
                // addHeadIconInfo drops entries with empty descriptions, so a list whose
                // descriptions are all empty still adds the divider and spacers but no icon rows.
                addHeadIconInfo(MultiIconBiz.getMultiIcon(activityDetailBean.result.instant, icon.icon_key), icon.icon_desc);
            }
            addModel(new ActivityTopBottomSpaceModel());
        }
        addModel(new ActivitySectionModel());
        //如果没有top up 那么不需要显示该布局
        if (activityDetailBean.result.ysim_iccid_list == null || activityDetailBean.result.ysim_iccid_list.isEmpty()) {
            return;
        }
        // Entrance targets the first related activity found for the "ysim_top_up" key.
        addModel(new TopUpEntranceModel(mActivity, activityDetailBean.result.getFirstYsimActivity("ysim_top_up")));
        addModel(new ActivitySectionModel());
    }

    /***
     * add Banner
     */
    private void addBanner(final SpecifcActivityBean2.ResultBean resultBean, ActivityIntentInfo info) {
        boolean hasVideo = !TextUtils.isEmpty(resultBean.video_url);
        final ArrayList<Image> coverUrlList = getCoverImages(info);
        // Gallery count is 0 when the intent info has no images or the result has at most one
        // image, otherwise the result's image count. Example: 3 images give 3 and the gallery
        // button shows; 1 image gives 0 and it is hidden.
        int imagesSize = ((info.images == null || info.images.size() == 0) || resultBean.images.size() <= 1) ? 0 : resultBean.images.size();
        addModel(new CommonBannerModel(mActivity)
                .setOnlyPic(resultBean.banner_url)
                .setHasVideo(hasVideo)
                .setIsScroll(false)
                .setVideoClickListener(new VideoClickedListener(resultBean))
                .isShowGallery(imagesSize > 1)
                .setGalleryConut(imagesSize)
                .setGalleryClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        // Opens the gallery with the cover list captured when the banner was
                        // built, not a list rebuilt on click.
                        PhotoGalleryActivity.start(mActivity, coverUrlList, resultBean.template_id);

                    }
                }));
        addModel(new ActivityTopBottomSpaceModel());
        addModel(new ActivityTopBottomSpaceModel());
    }

    /**
     * Converts intent image entries into gallery Image objects and skips entries with an empty
     * image_url. Returns an empty list, never null, when there are no images.
     */
    private ArrayList<Image> getCoverImages(ActivityIntentInfo info) {
        ArrayList<Image> imagesContainer = new ArrayList<>();

        if (info.images != null && info.images.size() != 0) {
            for (int i = 0; i < info.images.size(); i++) {
                Image image = new Image();
                SpecifcActivityBean2.ResultBean.ImagesBean bean = info.images.get(i);
                if (TextUtils.isEmpty(bean.image_url))
                    continue;
                // Each relative image_url is turned into a full address by prefixing a fixed base
                // path, and alt text becomes the title.
                image.image_url = "https://res.cdn.example/image/upload/q_85/c_scale,w_800/activities/" + bean.image_url;
                image.image_title = bean.image_alt;
                image.image_desc = bean.image_desc;
                imagesContainer.add(image);
            }
        }
        return imagesContainer;
    }


    /***
     * add activity header
     */
    private void addActivityModel(SpecifcActivityBean2.ResultBean result, Context mainContext) {
        // Assigns the inherited header model field, so on both layouts the latest header is the
        // one the base class sees. The click opens the review list and records a "View Review
        // Clicked" event under the category derived from the template id.
        mActivityHeaderModel = new ActivityHeaderModel(result, mainContext, new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                ReviewActivity.start(v.getContext(), result.id, result.title, result.review_sub_score_avg_list, result.score, result.review_count);
                GTMUtils.pushEvent(GTMBiz.getActivityCategory(result.template_id), "View Review Clicked");

            }
        });
        addModel(mActivityHeaderModel);
    }

    /**
     * Rows with empty text are dropped, so the icon resource alone never produces a row.
     */
    private void addHeadIconInfo(int iconRes, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        addModel(new ActivityHeadIconInfoModel(iconRes, text));
    }

    /***
     * add about this ysim
     */
    private void addAboutYSimModel(Context mainContext, ActivityDetailBean activityDetailBean) {

        // Title row is added even when about_ysim is null, in which case it is the only row of
        // this block.
        addModel(new ActivityActivityInfoTitleModel(R.string.ysim_activity_about_ysim_model_title));
        SpecifcActivityBean2.AboutYsim aboutYsim = activityDetailBean.result.about_ysim;
        if (aboutYsim != null) {
            // Both markdown calls pass false for header and line, so none of these markdown rows
            // shows a header or a divider.
            addMarkDownModel(aboutYsim.about_obj, false, false);
            //add process
            if (aboutYsim.questions != null && !aboutYsim.questions.isEmpty()) {
                addModel(new ProcessTitleModel(aboutYsim.question));
                for (int i = 0; i < aboutYsim.questions.size(); i++) {
                    // Writes 1-based step numbers and the last-step flag into the shared beans
                    // before wrapping them. Example: three questions get indexes 1, 2 and 3, and
                    // only the third has isLast set.
                    aboutYsim.questions.get(i).index = i + 1;
                    aboutYsim.questions.get(i).isLast = (i == aboutYsim.questions.size() - 1);
                    addModel(new ProcessStyleModel(mainContext, aboutYsim.questions.get(i)));
                }
            }
            addMarkDownModel(aboutYsim.ysim_other_obj, false, false);
        }
    }

    /**
     * Null or empty lists add nothing. Only the first entry can get the header view, and only when
     * the flag is true. Example: three beans with the flag true give a header on the first row
     * only.
     */
    private void addMarkDownModel(List<MarkdownBean> markDownBeanList, boolean isFirstMarkdownHasHeaderView, boolean isLineVisible) {
        if (markDownBeanList == null || markDownBeanList.size() < 1) return;
        int count = 0;
        for (MarkdownBean markdownBean : markDownBeanList) {
            addModel(new ActivityMarkdownViewModel(
                    markdownBean, (count == 0) && isFirstMarkdownHasHeaderView, false, false, isLineVisible));
            count++;
        }
    }


    /***
     * add review
     */
    private void addReviewModel(final SpecifcActivityBean2.ResultBean resultBean) {
        // Reviews row appears only for a positive score, so unrated activities show no review
        // block even on the buy layout.
        if (resultBean.score > 0) {
            addModel(new ActivityReviewsModel(resultBean, mActivity, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ReviewActivity.start(v.getContext(), resultBean.id, resultBean.title, resultBean.review_sub_score_avg_list, resultBean.score, resultBean.review_count);
                    // Uses the same review screen as the header click but records a different
                    // event label.
                    GTMUtils.pushEvent(GTMBiz.getActivityCategory(resultBean.template_id), "Read All Reviews Clicked");
                }
            }));
        }
    }

    /***
     * add what to expect
     */
    private void addWhatToExpectModel(SpecifcActivityBean2.ResultBean resultBean) {
        boolean displayWhatToExpect = (resultBean.what_we_love_render_obj != null && !resultBean.what_we_love_render_obj.isEmpty());
        boolean displayImages = (resultBean.images != null && !resultBean.images.isEmpty());
        // Title and markdown are added if either the markdown or the image list is non-empty; the
        // section break here is added only when there are no images, because the image block below
        // closes with its own section.
        if (displayWhatToExpect || displayImages) {
            addModel(new ActivityActivityInfoTitleModel(R.string.speact_title_activity_info));

            addMarkDownModel(resultBean.what_we_love_render_obj, true, false);
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            if (resultBean.images == null || resultBean.images.isEmpty()) {
                addModel(new ActivitySectionModel());
            }
        }

        if(resultBean.images != null && !resultBean.images.isEmpty()) {
            // Empty-URL images are skipped and not counted, as in the gallery list the "view more"
            // listener was built with. For example, skipping item 1 gives indexes 0 and 1.
            int imageIndex = 0;
            for (int index = 0, N = resultBean.images.size(); index < N; index++) {
                SpecifcActivityBean2.ResultBean.ImagesBean bean = resultBean.images.get(index);
                if (TextUtils.isEmpty(bean.image_url))
                    continue;
                addModel(new ActivityImageModel(bean, imageIndex++, mImageViewMoreClickListener));
            }
            addModel(new ActivitySectionModel());
        }
    }

    /***
     * add booking info
     */
    private void addActivityInfoModel(SpecifcActivityBean2.ResultBean resultBean) {
        // Whole block is gated by ActivityBiz.haveBookingInfo. Within it, the header flag goes
        // only to the first non-empty list. Example: with confirmation details empty and
        // inclusions present, the inclusions get the header and every later list does not.
        if (ActivityBiz.haveBookingInfo(resultBean)) {
            addModel(new ActivityActivityInfoTitleModel(R.string.speact_title_booking_info));
            boolean isFirstMarkDownAddHeaderView = false;
            if (resultBean.confirmation_details_render_obj != null && !resultBean.confirmation_details_render_obj.isEmpty()) {
                //确认信息
                addMarkDownModel(resultBean.confirmation_details_render_obj, true, false);
                isFirstMarkDownAddHeaderView = true;
            }
            if (resultBean.inclusive_of_render_obj != null && !resultBean.inclusive_of_render_obj.isEmpty()) {
                //包含的信息
                addMarkDownModel(resultBean.inclusive_of_render_obj, !isFirstMarkDownAddHeaderView, false);
                isFirstMarkDownAddHeaderView = true;
            }
            if (resultBean.not_inclusive_of_render_obj != null && !resultBean.not_inclusive_of_render_obj.isEmpty()) {
                //非包括的信息
                addMarkDownModel(resultBean.not_inclusive_of_render_obj, !isFirstMarkDownAddHeaderView, false);
                isFirstMarkDownAddHeaderView = true;
            }
            if (resultBean.package_options_render_obj != null && !resultBean.package_options_render_obj.isEmpty()) {
                addMarkDownModel(resultBean.package_options_render_obj, !isFirstMarkDownAddHeaderView, false);
                isFirstMarkDownAddHeaderView = true;
            }
            if (resultBean.itinerary_render_obj != null && !resultBean.itinerary_render_obj.isEmpty()) {
                addMarkDownModel(resultBean.itinerary_render_obj, !isFirstMarkDownAddHeaderView, false);
                isFirstMarkDownAddHeaderView = true;
            }
            if (resultBean.additional_information_render_obj != null && !resultBean.additional_information_render_obj.isEmpty()) {
                addMarkDownModel(resultBean.additional_information_render_obj, !isFirstMarkDownAddHeaderView, false);
                isFirstMarkDownAddHeaderView = true;
            }
            if (resultBean.insider_tips_render_obj != null && !resultBean.insider_tips_render_obj.isEmpty()) {
                // Last list, so the flag is not updated afterward.
                addMarkDownModel(resultBean.insider_tips_render_obj, !isFirstMarkDownAddHeaderView, false);
            }
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivitySectionModel());
        }
    }


    /***
     * add pick up info
     */
    private void addPickUpInfoModel(SpecifcActivityBean2.ResultBean resultBean) {
        // Gated by template id and activity type, so other templates skip pick-up locations even
        // when the list is present.
        if (!ActivityTemplateIdConstants.isShowPickUpLocation(resultBean.template_id, resultBean.activity_type)) {
            return;
        }
        List<SpecifcActivityBean2.PickLocation> pickUpLocationList = resultBean.pickup_location;
        if (pickUpLocationList != null && pickUpLocationList.size() > 0) {
            // Title string is the Wi-Fi variant for Wi-Fi templates and the SIM card variant for
            // all others.
            int titleRes = ActivityTemplateIdConstants.isWifi(resultBean.template_id) ? R.string.wifi_pick_up_return_title : R.string.simcard_pick_up_return_title;
            addModel(new ModelTitleModel(titleRes));
            for (int i = 0; i < pickUpLocationList.size(); i++) {
                // Locations without a description or with an empty title are skipped entirely,
                // with no title, markdown or divider.
                if (pickUpLocationList.get(i).desc_render_obj == null) {
                    continue;
                }
                if (TextUtils.isEmpty(pickUpLocationList.get(i).title)) {
                    continue;
                }
                addModel(new PickUpInfoModel(pickUpLocationList.get(i).title));
                addMarkDownModel(pickUpLocationList.get(i).desc_render_obj, true, false);
                // Divider test uses the raw index, so a divider still follows an entry when every
                // entry after it is skipped.
                if (i < pickUpLocationList.size() - 1) {
                    addModel(new CityLineModel());
                }
            }
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivitySectionModel());

        }
    }

    /***
     * add How to use model
     */
    private void addHowToUseModel(final SpecifcActivityBean2.ResultBean resultBean) {
        if (resultBean.how_to_use_render_obj != null && !resultBean.how_to_use_render_obj.isEmpty()) {
            addModel(new ActivityActivityInfoTitleModel(R.string.speact_title_how_to_use));

            // How-to-use markdown is the only call here that passes true for line visibility.
            addMarkDownModel(resultBean.how_to_use_render_obj, true, true);
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
        }

        // Image part is independent of the markdown part and runs even when there is no how-to-use
        // text.
        if (resultBean.image_item == null || resultBean.image_item.usage_images == null
                || resultBean.image_item.usage_images.size() <= 0) {
            return;
        }
        final List<SpecifcActivityBean2.ResultBean.ImagesBean> usage_images = resultBean.image_item.usage_images;
        //支持新的图片样式以及老的样式 wifi和simcard 优先选择老的样式
        if (ActivityBiz.wifiOrSimcard(resultBean.template_id)) {
            int imageIndex = 0;
            for (int i = 0, N = usage_images.size(); i < N; i++) {
                SpecifcActivityBean2.ResultBean.ImagesBean bean = usage_images.get(i);
                if (TextUtils.isEmpty(bean.image_url))
                    continue;
                addModel(new ActivityImageModel(bean, imageIndex++, mImageViewMoreClickListener));
            }
        } else {
            //新的样式
            addModel(new HowToUseImageModel(ActivityBiz.resetUrl(usage_images), new HowToUseImageItemModel.OperationListener() {
                @Override
                public void onViewClicked(Context context, int position) {
                    ImageGalleryActivity.show(mActivity, HowToUseImageItemModel.getImage(usage_images), position, 2, resultBean.template_id);
                    GTMUtils.pushEvent(GTMBiz.getActivityCategory(resultBean.template_id), "How To Use Photo Enlarged");

                }
            }));
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
        }
    }

    /**
     * add map
     */
    private void addMapModel(SpecifcActivityBean2.ResultBean resultBean) {
        String address = resultBean.address;
        // A map is shown only when the address splits on commas into exactly two parts. Example:
        // "1.3,103.8" adds a divider and the map row; an empty address or "a,b,c" adds only a
        // section break. "1.3," also fails, because String.split drops trailing empty strings and
        // gives one part.
        if (!TextUtils.isEmpty(address) && address.split(",").length == 2)
            addModel(new ActivityLineModel());
        if (TextUtils.isEmpty(address) || address.split(",").length != 2) {
            addModel(new ActivitySectionModel());
            return;
        } else {
            addModel(new ActivityMapInfoModel(mActivity, address, resultBean.address_desc, resultBean.place_id));
        }
    }

    /***
     * add Terms and conditions
     */
    private void addCancelationPolicyModel(SpecifcActivityBean2.ResultBean resultBean) {
        // Gated by ActivityBiz.haveTermsAndConditions. The other-terms list gets the header only
        // when the policy list was empty, and addMarkDownModel ignores it when null or empty.
        if (ActivityBiz.haveTermsAndConditions(resultBean)) {
            addModel(new ActivityActivityInfoTitleModel(R.string.about_rlattention_tv));
            boolean isFirstMarkDownAddHeaderView = false;
            if (resultBean.policy_render_obj != null && !resultBean.policy_render_obj.isEmpty()) {
                addMarkDownModel(resultBean.policy_render_obj, true, false);
                isFirstMarkDownAddHeaderView = true;
            }
            addMarkDownModel(resultBean.other_render_obj, !isFirstMarkDownAddHeaderView, false);
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivitySectionModel());
        }
    }

    /***
     * add FAQ model
     */
    private void addFAQModel(SpecifcActivityBean2.ResultBean resultBean) {
        // FAQ row is added unconditionally, with whatever URL the result holds.
        addModel(new ActivityFAQModel(resultBean.activity_faq_url, resultBean.template_id));
    }

    /***
     * CreditExperienceModel
     */
    private void addCreditExperienceModel(SpecifcActivityBean2.ResultBean resultBean) {
        // Row is added only when rebate is empty; a non-empty rebate hides it.
        if (TextUtils.isEmpty(resultBean.rebate)) {
            addModel(new CreditExperienceModel());
        }
    }

    /***
     * 得到chooseSim 描述model 的位置
     */
    public int getTopUpIccidChooseDesPosition() {
        // On the buy layout the description model is null, so this looks up null.
        return getModelPosition(mTopUpChooseIccidDescModel);
    }

    /***
     * 用户选择ICCID
     */
    public void updateSelectedIccid(String iccid) {
        // The chooser exists only after a recharge bind; on other layouts the call is ignored.
        if (mTopUpChooseIccidModel != null) {
            mTopUpChooseIccidModel.updateYSim(iccid);
        }
    }

    public int getPackagePosition() {
        // Package options model exists only when spec was present at bind time.
        return getModelPosition(mActivityPackageOptionsModel);
    }

    public ISetShareBtn getSetShareBtnItf() {
        // Introduce model doubles as the share button interface; null before bind or when the
        // result was null.
        return mActivityCommonIntroduceModel;
    }
}
