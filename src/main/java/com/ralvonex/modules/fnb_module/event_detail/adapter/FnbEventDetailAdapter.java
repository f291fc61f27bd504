/*
 * Builds the row list of a food and dining detail page from one activity result, appending epoxy
 * models through the base adapter in the order they appear on screen. bindData is the entry point:
 * it places the header rows, then the score, awards and critic rows, the map, the package and date
 * rows, reviews, how-to-use, recommendations and closing spacers, using
 * ActivityTopBottomSpaceModel, ActivitySectionModel and ActivityLineModel rows as gaps and rules.
 * It keeps references to a few of the rows it adds, so the page can later set the map distance,
 * insert tags and tip cards after the name row, or hide prices and packages. Those later calls
 * need a non-null bind first; before one they return without changes or do nothing. Click
 * listeners open the review page, photo galleries, the full map and deep links, and push a GTM
 * event named after the template's category.
 */
package com.ralvonex.modules.fnb_module.event_detail.adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base.business.map.start_params.FullMapStartParams;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.router.StartPageConfig;
import com.ralvonex.R;
import com.ralvonex.activity.ReviewActivity;
import com.ralvonex.biz.GTMBiz;
import com.ralvonex.utils.deeplink.DeepLinkManager;
import com.ralvonex.biz.MultiIconBiz;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.entity.ActivityIntentInfo;
import com.ralvonex.modules.activity_detail.common.biz.ActivityBiz;
import com.ralvonex.modules.activity_detail.common.listener.ActivityShareClickListener;
import com.ralvonex.modules.activity_detail.common.listener.ImageViewMoreClickListener;
import com.ralvonex.modules.activity_detail.common.listener.VideoClickedListener;
import com.ralvonex.modules.activity_detail.view.adapter.BaseActivityDetailAdapter;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityActivityInfoTitleModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityCommonIntroduceModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityHeadIconInfoModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityImageModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityLineModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityMarkdownViewModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityPackageOptionsModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivitySectionModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivitySelectDateModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivitySpaceHolderModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityTopBottomSpaceModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityVouncherModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.CommonBannerModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.CreditExperienceModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.HowToUseImageItemModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.HowToUseImageModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.PackageOptionsSkuItemModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.PackageOptionsSkuModel;
import com.ralvonex.modules.fnb_module.event_detail.model.FnbActivityInfo;
import com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model.FnbEventDetailsActivityTagsModel_;
import com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model.FnbEventDetailsMapModel;
import com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model.FnbEventDetailsMapModel_;
import com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model.FnbEventDetailsVoucherDescriptionModel_;
import com.ralvonex.modules.fnb_module.view.widget.recycler_model.FnbEventDetailsAwardsModel;
import com.ralvonex.modules.fnb_module.view.widget.recycler_model.FnbEventDetailsBackMenuModel;
import com.ralvonex.modules.fnb_module.view.widget.recycler_model.FnbEventDetailsCriticReviewModel;
import com.ralvonex.modules.fnb_module.view.widget.recycler_model.FnbEventDetailsPriceGuaranteeModel;
import com.ralvonex.modules.fnb_module.view.widget.recycler_model.FnbEventDetailsRecommendRestaurantModel;
import com.ralvonex.modules.fnb_module.view.widget.recycler_model.FnbEventDetailsRecommendTitleModel;
import com.ralvonex.modules.fnb_module.view.widget.recycler_model.FnbEventDetailsReviewsModel;
import com.ralvonex.modules.fnb_module.view.widget.recycler_model.FnbEventDetailsScoreModel;
import com.ralvonex.modules.hotel_module.view.PhotoGalleryActivity;
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.dialog.SkuDialog;
import com.ralvonex.view.imagegallery.Image;
import com.ralvonex.view.imagegallery.ImageGalleryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Row list of the F&B event details page (event_detail generation of fnb_module.view.adapter
 * FnbEventDetailsAdapter): the same rows in the same order, with the distance map, the redeem
 * voucher row and the activity tags / tag contents that arrive after the page is shown. The order
 * of the addModel calls is the on-screen order, so moving a call moves its rows.
 */
public class FnbEventDetailAdapter extends BaseActivityDetailAdapter {
    /**
     * The last result passed to bindData; addPriceBeatGuarantee reads this field rather than a
     * parameter, so bindData sets it before any row is added.
     */
    private SpecifcActivityBean2.ResultBean result;
    /**
     * The intent info the name row was built with; hideCommonIntroducePrice clears its prices and
     * then rebinds that row.
     */
    private ActivityIntentInfo mActivityIntentInfo;
    /**
     * The name and price row; the tags row and tip cards are inserted after it, so it must exist
     * before updateActivityTags or addTagContents add anything.
     */
    private ActivityCommonIntroduceModel mActivityCommonIntroduceModel;
    /**
     * Kept so hideFnbEventDetailsPriceGuaranteeModel can hide the row; set only when the result
     * has best_price_guarantee equal to 1.
     */
    private FnbEventDetailsPriceGuaranteeModel mPriceGuaranteeModel;
    /**
     * Kept for getPackagePosition and hidePackageInfo; set only when the result has a spec.
     */
    private ActivityPackageOptionsModel mActivityPackageOptionsModel;
    /**
     * The date picker row, added only for results that are not sold out.
     */
    private ActivitySelectDateModel mActivitySelectDateModel;
    /**
     * Set only when the address splits into exactly two comma-separated parts; showMapDistance
     * returns early while it is null.
     */
    private FnbEventDetailsMapModel_ mMapModel;
    /**
     * Created by the first updateActivityTags call that has tags; later calls rebind it instead of
     * adding a second row.
     */
    private FnbEventDetailsActivityTagsModel_ mActivityTagsModel;
    /**
     * The tip cards inserted by the last addTagContents call, remembered so the next call can
     * remove them before adding its own.
     */
    private final List<EpoxyModel<?>> mTagContentModels = new ArrayList<>();
    private int mTemplateId;
    /**
     * Built once per bind with the result's what-to-expect images and shared by every usage image
     * row of wifi and sim card templates.
     */
    private ImageViewMoreClickListener mImageViewMoreClickListener;
    /**
     * The fragment passed to bindData; the score, review and recommendation rows take their
     * context or activity from it, so it must be non-null when those rows are added.
     */
    private Fragment mContext;

    /**
     * The listeners below open pages with the base adapter's mActivity.
     */
    public FnbEventDetailAdapter(FragmentActivity activity) {
        super(activity);
    }

    /**
     * Fields are set before the null check, so a null result still replaces the previous result
     * and fragment; no rows are added then.
     */
    public void bindData(SpecifcActivityBean2.ResultBean result, Fragment context,
                         ActivitySelectDateModel.ActivitySelectDateCallBack callBack,
                         PackageOptionsSkuModel.PackageItemClickListener itemClickListener,
                         PackageOptionsSkuItemModel.SkuItemClickListener detailClickListener,
                         ActivityVouncherModel.RedeemVoucherClickListener redeemVoucherClickListener,
                         FnbEventDetailsMapModel.RequestDistanceCallBack requestDistanceCallBack) {
        this.result = result;
        mContext = context;
        if (result == null) {
            return;
        }
        this.result = result;
        this.mTemplateId = result.template_id;

        // Created before any row is added because addHowToUseModel, called later in this method,
        // passes it to the usage image rows.
        mImageViewMoreClickListener = new ImageViewMoreClickListener(mActivity, result.template_id, ActivityBiz.getWhatToExpectImages(result));
        mActivityIntentInfo = new ActivityIntentInfo(result);
        // The banner goes first, followed by two space rows.
        addBanner(result, mActivityIntentInfo);
        ActivityShareClickListener activityShareClickListener = new ActivityShareClickListener(result);
        mActivityCommonIntroduceModel = new ActivityCommonIntroduceModel(mActivityIntentInfo, activityShareClickListener);
        // The name row is added right after the banner; later tag rows are inserted relative to
        // it, not at the end of the list.
        addModel(mActivityCommonIntroduceModel);

        //PriceBeatGuarantee
        addPriceBeatGuarantee();

        //campaign coupon
        addRedeem(result, redeemVoucherClickListener);

        // A rule and a space close the header block of banner, name, guarantee and coupon rows.
        addModel(new ActivityLineModel());
        addModel(new ActivityTopBottomSpaceModel());
        // addScoreModel ends its own row with a space row, so it returns whether that space was
        // already added.
        boolean scoreFlag = addScoreModel(result);

        // Passing scoreFlag lets addAwards skip its leading space when the score row already left
        // one.
        boolean hasAwards = addAwards(result, scoreFlag);

        // The critic review row is added after score and awards, whatever they returned.
        boolean hasImtroduce = addCriticReview(result);

        // With no score and no awards, one space row is added here. For example, with only a
        // critic review the rows run space, critic, space, space, then this space.
        if(!scoreFlag && !hasAwards) {
            addModel(new ActivityTopBottomSpaceModel());
        }

        // The closing rule appears only if at least one of score, awards or critic review was
        // added; with none of them there is a single space row and no rule.
        if(scoreFlag || hasAwards || hasImtroduce) {
            addModel(new ActivityLineModel());
        }
        //add multi language
        addMultilanguage(result);
        //map
        addMapModel(result, requestDistanceCallBack);

        // Package options come after the map row and need a non-null spec, otherwise nothing is
        // added.
        addPackageOptions(result, callBack, itemClickListener, detailClickListener);

        // A sold-out result gets no date picker, and the field keeps whatever value it had before.
        if (!ActivityBiz.isSoldOut(result)) {
            mActivitySelectDateModel = new ActivitySelectDateModel(callBack);
            addModel(mActivitySelectDateModel);
        }
        //review
        addReview(result);
        // How-to-use is followed by the credit row, then the recommendations.
        addHowToUseModel(result);
        addCreditExperienceModel(result);

        //RecommendRestaurant
        addRecommendRestaurant(result);

        // The back-to-menu row needs both the city menu and its deep link; tapping it follows that
        // link and logs the click.
        if (result.city_fnb_menu!=null && result.city_fnb_menu.deep_link != null){
            addModel(new ActivitySectionModel());
            addModel(new ActivitySectionModel());
            addModel(new FnbEventDetailsBackMenuModel(result.city_name, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeepLinkManager.newInstance(mActivity).linkTo(result.city_fnb_menu.deep_link);
                    GTMUtils.pushEvent(GTMBiz.getActivityCategory(result.template_id), "View All Restaurant Button Clicked");
                }
            }));
        }

        //Bottom
        addModel(new ActivitySectionModel());
        addModel(new ActivitySectionModel());
        addModel(new ActivitySpaceHolderModel());

    }

    /**
     * Adds the awards row only when the restaurant info has non-empty awards text, and reports
     * whether it did.
     */
    private boolean addAwards(SpecifcActivityBean2.ResultBean result, boolean scoreFlag) {
        if (result.fnb_restaurant_info != null && !TextUtils.isEmpty(result.fnb_restaurant_info.awards_earned)) {
            if(!scoreFlag) {
                addModel(new ActivityTopBottomSpaceModel());
            }
            addModel(new FnbEventDetailsAwardsModel(result.fnb_restaurant_info.awards_earned));
            return true;
        }
        return false;
    }

    /**
     * Adds the score row only when score is above zero; it calls mContext.getContext(), so that
     * case needs a non-null fragment. The return value drives the spacing decisions in bindData.
     */
    private boolean addScoreModel(final SpecifcActivityBean2.ResultBean result) {
        if (result.score > 0) {
            addModel(new FnbEventDetailsScoreModel(mContext.getContext(), result, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The review page gets the activity id, title, sub-score averages, score and
                    // review count.
                    ReviewActivity.start(v.getContext(), result.id, result.title, result.review_sub_score_avg_list, result.score, result.review_count);
                    GTMUtils.pushEvent(GTMBiz.getActivityCategory(result.template_id), "View Review Clicked");
                }
            }));
            addModel(new ActivityTopBottomSpaceModel());

            return true;
        }
        return false;
    }

    /**
     * Only a value of exactly 1 adds the guarantee row and its two space rows; any other value
     * adds nothing.
     */
    private void addPriceBeatGuarantee() {
        if (result.best_price_guarantee==1){
            mPriceGuaranteeModel = new FnbEventDetailsPriceGuaranteeModel();
            addModel(mPriceGuaranteeModel);
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
        }
    }


    /**
     * The banner loads at most the first five image URLs and shows the gallery entry only when
     * there are more than five images. For example, 8 images give 5 banner URLs and a gallery;
     * exactly 5 give 5 URLs and no gallery.
     */
    private void addBanner(final SpecifcActivityBean2.ResultBean result, ActivityIntentInfo intentInfo) {
        List<String> imageList = new ArrayList<>();
        int galleryCount = 0;
        if (result.images != null && result.images.size() != 0) {
            int loadMax = result.images.size() >= 5 ? 5 : result.images.size();
            galleryCount = result.images.size();
            for (int i = 0; i < loadMax; i++) {
                imageList.add(result.images.get(i).image_url);
            }
        }

        // The gallery count and the gallery page use the cover list, which skips images with an
        // empty URL, so it can be smaller than result.images.
        final ArrayList<Image> coverUrlList = getCoverImages(intentInfo);
        boolean hasVideo = !TextUtils.isEmpty(result.video_url);
        CommonBannerModel banner = new CommonBannerModel(mActivity).setImageList(imageList).setHasVideo(hasVideo)
                .setIsScroll(true)
                .isShowGallery(galleryCount > 5)
                .setGalleryConut(coverUrlList.size())
                .setGalleryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The gallery opens with the full cover list, not just the up to five
                        // banner images.
                        PhotoGalleryActivity.start(mActivity, coverUrlList, result.template_id);
                    }
                })
                .setVideoClickListener(new VideoClickedListener(result));
        addModel(banner);
        addModel(new ActivityTopBottomSpaceModel());
        addModel(new ActivityTopBottomSpaceModel());
    }

    /**
     * Three section rows are added whenever there are any recommendations, even if all of them are
     * sold out. The title and carousel follow only for the ones not sold out; with three sold-out
     * recommendations only the three section rows appear.
     */
    private void addRecommendRestaurant(final SpecifcActivityBean2.ResultBean result) {
        if (result.recommend_activities != null && result.recommend_activities.size() > 0){
            addModel(new ActivitySectionModel());
            addModel(new ActivitySectionModel());
            addModel(new ActivitySectionModel());

            List<SpecifcActivityBean2.ResultBean.RecommendActivitiesBean> ds = new ArrayList<>();
            for (SpecifcActivityBean2.ResultBean.RecommendActivitiesBean d : result.recommend_activities){
                if (!d.sold_out){
                    ds.add(d);
                }
            }
            if (!CommonUtil.checkListEmpty(ds)){
                addModel(new FnbEventDetailsRecommendTitleModel());
                addModel(new ActivitySectionModel());
                addModel(new ActivitySectionModel());
                // The carousel gets the fragment's activity and only the recommendations that are
                // not sold out, in their original order.
                addModel(new FnbEventDetailsRecommendRestaurantModel(mContext.getActivity(), ds));
            }

        }
    }

    /**
     * The critic row needs both must_eat_dishes and why_should_try non-empty; one missing drops
     * the row and returns false.
     */
    private boolean addCriticReview(final SpecifcActivityBean2.ResultBean result) {
        if (result.fnb_restaurant_info != null && !TextUtils.isEmpty(result.fnb_restaurant_info.must_eat_dishes) && !TextUtils.isEmpty(result.fnb_restaurant_info.why_should_try)) {
            addModel(new FnbEventDetailsCriticReviewModel(result));
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            return true;
        }
        return false;
    }

    /**
     * Each language icon becomes one icon row, mapped to its drawable through MultiIconBiz;
     * addHeadIconInfo drops icons whose description is empty.
     */
    private void addMultilanguage(final SpecifcActivityBean2.ResultBean result) {
        if (result.multi_language_icons != null && result.multi_language_icons.size() > 0) {
            List<SpecifcActivityBean2.YsimMutilIcon> multi_language_icons = result.multi_language_icons;
            if (multi_language_icons != null && multi_language_icons.size() > 0) {
                for (SpecifcActivityBean2.YsimMutilIcon icon : multi_language_icons) {
                    addHeadIconInfo(MultiIconBiz.getMultiIcon(true, icon.icon_key), icon.icon_desc);
                }
            }
        }
    }

    /**
     * Reviews need a score above zero and a latest best review; the row opens the same review page
     * as the score row, but logs a different event.
     */
    private void addReview(final SpecifcActivityBean2.ResultBean result) {
        if (result.score > 0 && result.latest_best_review != null){
            addModel(new ActivitySectionModel());
            addModel(new FnbEventDetailsReviewsModel(result, mContext.getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReviewActivity.start(v.getContext(), result.id, result.title, result.review_sub_score_avg_list, result.score, result.review_count);
                    GTMUtils.pushEvent(GTMBiz.getActivityCategory(result.template_id), "Read All Reviews Clicked");
                }
            }));
        }
    }

    /**
     * Each image with a non-empty URL becomes a gallery Image whose full URL is built by prefixing
     * the stored image name with a fixed path. Images with an empty URL are skipped, so for images
     * [a, "", b] the list holds two entries.
     */
    private ArrayList<Image> getCoverImages(ActivityIntentInfo intentInfo) {
        ArrayList<Image> coverUrlList = new ArrayList<>();
        if (intentInfo.images != null && intentInfo.images.size() != 0) {
            for (int i = 0; i < intentInfo.images.size(); i++) {
                Image image = new Image();
                SpecifcActivityBean2.ResultBean.ImagesBean imagesBean = intentInfo.images.get(i);
                if (!TextUtils.isEmpty(imagesBean.image_url)) {
                    image.image_url = "https://res.images.example/image/upload/q_85/c_scale,w_800/activities/" +imagesBean.image_url;
                    image.image_title = imagesBean.image_alt;
                    image.image_desc = imagesBean.image_desc;
                    coverUrlList.add(image);
                }
            }
        }
        return coverUrlList;
    }

    private boolean isWifiOrSimcard(int tempateid) {
        return ActivityTemplateIdConstants.isWifi(tempateid) || ActivityTemplateIdConstants.isSimCard(tempateid);
    }

    /**
     * An empty description adds no row, so an icon with no text is not shown.
     */
    private void addHeadIconInfo(int recId, String desc) {
        if (!TextUtils.isEmpty(desc)) {
            addModel(new ActivityHeadIconInfoModel(recId, desc));
        }
    }

    /**
     * Returns without any rows when there is no spec; otherwise adds one section row and the
     * package row.
     */
    private void addPackageOptions(final SpecifcActivityBean2.ResultBean result, ActivitySelectDateModel.ActivitySelectDateCallBack callBack, PackageOptionsSkuModel.PackageItemClickListener itemClickListener, PackageOptionsSkuItemModel.SkuItemClickListener dateClickListener) {
        if (result == null || result == null || result.spec == null) {
            return;
        }

            addModel(new ActivitySectionModel());
            // The package row takes the spec list as rearranged by SkuDialog with the spec levels,
            // the sold-out flag and the template id.
            mActivityPackageOptionsModel = new ActivityPackageOptionsModel(SkuDialog.getRearrangeSkuList(result.spec_levels, result.spec),
                    ActivityBiz.isSoldOut(result),
                    result.template_id,
                    itemClickListener, dateClickListener);
            addModel(mActivityPackageOptionsModel);

    }

    /**
     * Adds one markdown row per bean, and only the first one may show a top line. For example,
     * three beans with needShowLine true give lines true, false, false; an empty or null list adds
     * nothing.
     */
    private void addMarkDownModel(List<MarkdownBean> list, boolean needShowLine, boolean isbottom) {
        if (list == null || list.size() < 1) {
            return;
        }
        int index = 0;
        for (MarkdownBean markdownBean : list) {
            addModel(new ActivityMarkdownViewModel(markdownBean, (index == 0) && needShowLine, false, false, isbottom));
            index++;
        }
    }

    /**
     * The how-to-use text and its usage images are checked separately, so either can appear
     * without the other.
     */
    private void addHowToUseModel(final SpecifcActivityBean2.ResultBean result) {
        if (result.how_to_use_render_obj != null && !result.how_to_use_render_obj.isEmpty()) {
            addModel(new ActivitySectionModel());
            addModel(new ActivityActivityInfoTitleModel(R.string.speact_title_how_to_use));
            addMarkDownModel(result.how_to_use_render_obj, true, true);
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
        }
        if (result.image_item != null && result.image_item.usage_images != null && result.image_item.usage_images.size() > 0) {
            final List<SpecifcActivityBean2.ResultBean.ImagesBean> usage_images = result.image_item.usage_images;
            // Wifi and sim card templates list each usage image as its own row, indexed among the
            // shown images as in the gallery; other templates use one horizontal image model.
            if (isWifiOrSimcard(result.template_id)) {
                // imageIndex counts only the images actually shown, so for usage images [a, "", b]
                // the rows get indexes 0 and 1 while i runs 0, 1 and 2.
                int imageIndex = 0;
                for (int i = 0; i < usage_images.size(); i++) {
                    SpecifcActivityBean2.ResultBean.ImagesBean imagesBean = usage_images.get(i);
                    if (!TextUtils.isEmpty(imagesBean.image_url)) {
                        addModel(new ActivityImageModel(imagesBean, imageIndex++, mImageViewMoreClickListener));
                    }
                }
            } else {
                // The horizontal row gets the URLs from ActivityBiz.resetUrl, but a tap opens the
                // gallery with images built from the original usage list at the tapped position.
                addModel(new HowToUseImageModel(ActivityBiz.resetUrl(usage_images), new HowToUseImageItemModel.OperationListener() {
                    @Override
                    public void onViewClicked(Context context, int position) {
                        ImageGalleryActivity.show(mActivity, HowToUseImageItemModel.getImage(usage_images), position, 2, result.template_id);
                        GTMUtils.pushEvent(GTMBiz.getActivityCategory(result.template_id), "How To Use Photo Enlarged");
                    }
                }));
                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
            }
        }
    }

    /**
     * The address must split on commas into exactly two parts, or only a section row stands in for
     * the map. For example, "a,b,c" gives three parts, and "a," gives one because Java's split
     * drops trailing empty strings.
     */
    private void addMapModel(final SpecifcActivityBean2.ResultBean resultBean, FnbEventDetailsMapModel.RequestDistanceCallBack requestDistanceCallBack) {
        if (TextUtils.isEmpty(resultBean.address) || resultBean.address.split(",").length != 2) {
            addModel(new ActivitySectionModel());
        } else {
            // The distance stays hidden until the page reports one through showMapDistance.
            mMapModel = new FnbEventDetailsMapModel_();
            mMapModel.setLotAndLon(resultBean.address);
            mMapModel.setDistrict(resultBean.district);
            mMapModel.setAddress(resultBean.address_desc);
            mMapModel.setRequestDistanceCallBack(requestDistanceCallBack);
            // Opens the full map with the adjusted coordinates, as the activity map row does.
            mMapModel.setListener((lat, lon, distance) -> {
                FullMapStartParams fullMapStartParams = new FullMapStartParams();
                fullMapStartParams.lat = lat;
                fullMapStartParams.lon = lon;
                fullMapStartParams.name = resultBean.address_desc;
                fullMapStartParams.place_id = resultBean.place_id;
                KRouter.get().startPage(StartPageConfig.with(mActivity, "map/fullMap").startParam(fullMapStartParams).build());
            });
            addModel(mMapModel);
        }
    }

    /**
     * The campaign coupon row; the page's redeemCompleted marks it used through the base adapter.
     */
    private void addRedeem(SpecifcActivityBean2.ResultBean result, ActivityVouncherModel.RedeemVoucherClickListener redeemVoucherClickListener) {
        // The coupon row and its two space rows are added only when the result has a campaign
        // coupon.
        if (result.campaign_coupon != null) {
            mActivityVouncherModel = new ActivityVouncherModel(result, redeemVoucherClickListener);
            addModel(mActivityVouncherModel);
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
        }
    }

    /**
     * A non-empty rebate adds two section rows and the credit row; otherwise nothing is added.
     */
    private void addCreditExperienceModel(SpecifcActivityBean2.ResultBean result) {
        if (!TextUtils.isEmpty(result.rebate)) {
            addModel(new ActivitySectionModel());
            addModel(new ActivitySectionModel());
            addModel(new CreditExperienceModel());
        }
    }

    /**
     * The position the base adapter reports for the package row, which is set only when the result
     * has a spec.
     */
    public int getPackagePosition() {
        return getModelPosition(mActivityPackageOptionsModel);
    }

    /**
     * Shows the distance from the user on the map row: null hides it, a negative value asks the
     * user to allow location. Does nothing when the page has no map row.
     */
    public void showMapDistance(Double distance) {
        if (mMapModel == null) {
            return;
        }
        mMapModel.setDistance(distance);
        // Changing the distance alone does not redraw the row, so it is rebound.
        notifyModelChanged(mMapModel);
    }

    /**
     * Shows the activity tags under the name and price row, adding the tags row on the first
     * call and rebinding it on later ones.
     */
    public void updateActivityTags(List<FnbActivityInfo.ActivityTag> tags) {
        // Once the row exists, any later list is set on it, including null or empty, and the row
        // stays in place.
        if (mActivityTagsModel != null) {
            mActivityTagsModel.setTags(tags);
            notifyModelChanged(mActivityTagsModel);
            return;
        }
        // The first call adds nothing unless the tags are non-empty and a bind has added the name
        // row.
        if (tags == null || tags.isEmpty() || mActivityCommonIntroduceModel == null) {
            return;
        }
        mActivityTagsModel = new FnbEventDetailsActivityTagsModel_();
        mActivityTagsModel.setTags(tags);
        // Inserted directly after the name row, so the tags sit above any tip cards already placed
        // after that row.
        insertModelAfter(mActivityTagsModel, mActivityCommonIntroduceModel);
    }

    /**
     * Adds one tip card per tag content below the tags row (or the name and price row when there
     * are no tags), in the given order; the cards of an earlier call are replaced.
     */
    public void addTagContents(List<FnbActivityInfo.ActivityTagContent> tagContents) {
        // Old cards are removed first, so repeated calls replace the cards instead of stacking
        // them.
        for (EpoxyModel<?> model : mTagContentModels) {
            removeModel(model);
        }
        mTagContentModels.clear();
        // A null list or a page with no bind just leaves no cards.
        if (tagContents == null || mActivityCommonIntroduceModel == null) {
            return;
        }
        // Each card is inserted after the previous one, so the given order holds. For example,
        // contents A and B give name row, tags, A, B.
        EpoxyModel<?> anchor = mActivityTagsModel != null ? mActivityTagsModel : mActivityCommonIntroduceModel;
        for (FnbActivityInfo.ActivityTagContent tagContent : tagContents) {
            FnbEventDetailsVoucherDescriptionModel_ model = new FnbEventDetailsVoucherDescriptionModel_();
            model.setTagContent(tagContent);
            insertModelAfter(model, anchor);
            mTagContentModels.add(model);
            anchor = model;
        }
    }

    /**
     * The list has no reservation row (reserving is done from the bottom bar, which the page
     * hides itself), so there is nothing to hide here.
     */
    public void hideReservation() {
    }

    /**
     * Hides the package options and the date picker, e.g. when the activity is offline or sold
     * out.
     */
    public void hidePackageInfo() {
        // The rows are hidden rather than removed, so they keep their place and the models stay in
        // the list.
        if (mActivityPackageOptionsModel != null) {
            hideModel(mActivityPackageOptionsModel);
        }
        if (mActivitySelectDateModel != null) {
            hideModel(mActivitySelectDateModel);
        }
    }

    public void hideFnbEventDetailsPriceGuaranteeModel() {
        if (mPriceGuaranteeModel != null) {
            hideModel(mPriceGuaranteeModel);
        }
    }

    /**
     * Clears the prices the name row shows; without a sell price it hides both the sell and the
     * market price.
     */
    public void hideCommonIntroducePrice() {
        if (mActivityCommonIntroduceModel == null || mActivityIntentInfo == null) {
            return;
        }
        // Both prices are cleared together; the name row is rebound afterwards so the cleared
        // prices are shown.
        mActivityIntentInfo.sellPrice = null;
        mActivityIntentInfo.marketPrice = null;
        notifyModelChanged(mActivityCommonIntroduceModel);
    }

}
