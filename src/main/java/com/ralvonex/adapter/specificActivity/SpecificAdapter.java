/*
 * Turns one activity-detail response into an ordered list of Epoxy models for a scrolling detail
 * page. bindData builds the layout for ordinary templates, bindYSimData builds a variant with
 * purchase or top-up headers, and setOfflineView appends an offline header with alternative
 * activities. Each private add...Model helper appends its section's models at the end of the list,
 * and most helpers also record an ActivityNavigationEntity holding that section's title position
 * in mNavigationEntityList. The bind methods store the response and the Context in fields, which
 * the helpers and the later update methods (redeemCompleted, notifyMenuLanguageChange,
 * resetBookTime and others) read, so a bind call has to come before any of them.
 */
package com.ralvonex.adapter.specificActivity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.net.netbeans.GroupsBean;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;
import com.ralvonex.activity.ReviewActivity;
import com.ralvonex.adapter.CityActivity.CityLineModel;
import com.ralvonex.adapter.CityActivity.GroupTitleModel;
import com.ralvonex.adapter.HorizontalGroupMode_;
import com.dravoro.base.business.recycle_model.ProcessStyleModel;
import com.dravoro.base.business.recycle_model.ActivityMarkdownViewModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityLineModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivitySpaceHolderModel;
import com.ralvonex.adapter.myKsimcard.ProcessTitleModel;
import com.ralvonex.adapter.specificActivity.ysim.PriceDescModel;
import com.ralvonex.adapter.specificActivity.ysim.TopUpChooseIccidDescModel;
import com.ralvonex.adapter.specificActivity.ysim.TopUpChooseIccidModel;
import com.ralvonex.adapter.specificActivity.ysim.TopUpEntranceModel;
import com.ralvonex.adapter.wifiDetailActivity.DeviceDetailModel;
import com.ralvonex.adapter.wifiDetailActivity.PickUpInfoModel;
import com.ralvonex.adapter.wifiDetailActivity.UseDestinationModel;
import com.ralvonex.bean.DeviceInfoBean;
import com.dravoro.base.business.common.bean.ProcessBean;
import com.ralvonex.biz.GTMBiz;
import com.ralvonex.biz.MultiIconBiz;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.entity.ActivityIntentInfo;
import com.ralvonex.entity.ActivityNavigationEntity;
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.ralvonex.net.netbeans.PayResultRecommendBean;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.ActivityInfoImage;
import com.ralvonex.view.dialog.SkuDialog;
import com.ralvonex.view.imagegallery.Image;
import com.ralvonex.view.imagegallery.ImageGalleryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Epoxy adapter whose models list is filled in page order, so the order of the addModel calls sets
 * the order of the rows on screen.
 */
public class SpecificAdapter extends EpoxyAdapter {
    private Context mContext;
    /**
     * Held so that redeemCompleted can refresh the coupon row. It is created only when the
     * response carries a campaign coupon.
     */
    private ActivityVouncherModel mActivityVouncherModel;
    private ActivityPackageInfoModel mActivityPackageInfoModel;
    private ActivityHeaderModel mActivityHeaderModel;
    private ActivityCoverModel mActivityCoverModel;
    private ActivityPackageOptionsModel mActivityPackageOptionsModel;
    /**
     * Not assigned anywhere in this class.
     */
    private ActivityImageModel mLastActivityImageModel;
    private SpecifcActivityBean2 result;
    private MenuItemModel mFirstMenuItem;
    private MenuLanguageSwitchModel mLanguageSwitchModel;
    private List<SpecifcActivityBean2.MenuDish> mDishes;
    /**
     * Written by notifyMenuLanguageChange. The dishes' own languageType fields are what actually
     * carry the language choice.
     */
    private int mMenuLanguageType = 1;
    private int mTemplateId;
    /**
     * Number of menu dishes shown inline, at most 3. getMenuImages and notifyMenuLanguageChange
     * both rely on it, so it has to be set before either one runs.
     */
    private int mMenuModelSize;
    /**
     * Public so callers can reach the ICCID description row that bindYSimData builds in its top-up
     * branch.
     */
    public TopUpChooseIccidDescModel mTopUpChooseIccidDescModel;
    /**
     * Passed as the payload to notifyItemRangeChanged, so the menu rows can rebind only the
     * language-dependent parts instead of doing a full rebind.
     */
    private static final String PAYLOAD = "456";
    public TopUpChooseIccidModel mTopUpChooseIccidModel;

    public SpecificAdapter() {
        // Turns on Epoxy's model diffing, so changes to the models list can be sent to the
        // RecyclerView as item-level updates.
        enableDiffing();
    }

    /**
     * Builds the whole page for non-YSim templates in a fixed section order: header, icons,
     * summary, coupon, device details, packages, related activities, reviews, menu, then the
     * detail sections and recommendations. The listener is passed on to the coupon and
     * package-options models.
     */
    public void bindData(SpecifcActivityBean2 result, AdapterClickListener mAdapterClickListener, Context context) {
        this.result = result;
        this.mContext = context;
        // result and mContext are already stored at this point, so later calls still see them even
        // when the body is missing and nothing gets added.
        if (result.result == null) {
            return;
        }
        mTemplateId = result.result.template_id;
        // Only WiFi and SIM-card templates get a destination row, and it sits above the header.
        if (isWifiOrSimcard(result.result.template_id)) {
            addModel(new UseDestinationModel(result.result));
        }
        addActivityModel(result,context);
        addModel(new ActivityTopBottomSpaceModel());
        addModel(new ActivityTopBottomSpaceModel());
        addModel(new ActivityLineModel());

        List<SpecifcActivityBean2.YsimMutilIcon> multi_language_icons = result.result.multi_language_icons;
        // A null or empty icon list skips this block and its extra spacer. Icons with an empty
        // description are dropped inside addHeadIconInfo.
        if (multi_language_icons != null && multi_language_icons.size() > 0) {
            addModel(new ActivityTopBottomSpaceModel());
            for (SpecifcActivityBean2.YsimMutilIcon icon : multi_language_icons) {
                addHeadIconInfo(MultiIconBiz.getMultiIcon(result.result.instant, icon.icon_key), icon.icon_desc);
            }
        }
        addModel(new ActivityTopBottomSpaceModel());

        addModel(new ActivityLineModel());
        addModel(new ActivityTopBottomSpaceModel());
        addModel(new ActivityTopBottomSpaceModel());
        // Passing true gives the first summary block a leading space holder. An empty or null
        // summary adds nothing here.
        addMarkDownModel(result.result.summary_render_obj, true, false);
        // The trailing spacer and the section divider further down are tied to the summary being
        // present.
        if (result.result.summary_render_obj != null && !result.result.summary_render_obj.isEmpty()) {
            addModel(new ActivityTopBottomSpaceModel());
        }

        // The coupon row follows the summary and is kept in a field so it can be updated in place
        // after a redeem.
        if (result.result.campaign_coupon != null) {
            mActivityVouncherModel = new ActivityVouncherModel(result.result, mAdapterClickListener);
            addModel(new ActivityLineModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(mActivityVouncherModel);
        }
        if (result.result.summary_render_obj != null && !result.result.summary_render_obj.isEmpty()) {
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivitySectionModel());
        }

        // Device rows come from different builders for WiFi and SIM cards. The list starts empty,
        // so a template that is neither adds no device section.
        if (result.result != null && isWifiOrSimcard(result.result.template_id)) {
            List<DeviceInfoBean> deviceInfoBeans = new ArrayList<>();
            if (ActivityTemplateIdConstants.isWifi(result.result.template_id))
                deviceInfoBeans = DeviceInfoBean.getWifiDeviceListBean(result.result, context);
            else if (ActivityTemplateIdConstants.isSimCard(result.result.template_id))
                deviceInfoBeans = DeviceInfoBean.getSimcardDeviceListBean(result.result, context);
            if (deviceInfoBeans.size() > 0) {
                ModelTitleModel wifiDetailModel = new ModelTitleModel(mContext.getString(R.string.wifi_device_detail_title));
                addModel(wifiDetailModel);
                for (int i = 0; i < deviceInfoBeans.size(); i++) {
                    addModel(new DeviceDetailModel(i, deviceInfoBeans.get(i)));
                }
                ActivityNavigationEntity navigationEntity = new ActivityNavigationEntity();
                navigationEntity.lable = mContext.getResources().getString(R.string.wifi_device_detail_title);
                navigationEntity.lableResId = R.string.wifi_device_detail_title;
                // getModelPosition right after addModel gives the title's index at this moment.
                // The stored position stays correct only while no model is inserted before it
                // later.
                navigationEntity.position = getModelPosition(wifiDetailModel);
                mNavigationEntityList.add(navigationEntity);

                // -1 means no section has been recorded yet, so only the first recorded section
                // sets this value.
                if (firstNavigationPosition == -1) {
                    firstNavigationPosition = navigationEntity.position;
                }
                addModel(new ActivitySectionModel());
            }
        }

        // SKU-booking templates show selectable package options instead of the package info row.
        // Other templates show package info only when packages exist and the template is neither
        // WiFi nor SIM card.
        if (ActivityTemplateIdConstants.isSkuBooking(result.result.template_id)) {
            addPackageOptions(result,mAdapterClickListener);
        } else if (result.result.packages != null && !result.result.packages.isEmpty() && exceptWifiAndSimcard(result)) {
            mActivityPackageInfoModel = new ActivityPackageInfoModel(result.result.packages, result.result.template_id);
            addModel(mActivityPackageInfoModel);

            ActivityNavigationEntity navigationEntity = new ActivityNavigationEntity();
            navigationEntity.lable = mContext.getResources().getString(R.string.speact_title_package_info);
            navigationEntity.lableResId = R.string.speact_title_package_info;
            navigationEntity.position = getModelPosition(mActivityPackageInfoModel);
            mNavigationEntityList.add(navigationEntity);

            if (firstNavigationPosition == -1) {
                firstNavigationPosition = navigationEntity.position;
            }
        }
        // Sold-out related activities are filtered out first. The section appears only when at
        // least one remaining activity is still available.
        if (result.result.related_activities != null) {
            List<PayResultRecommendBean.ResultBean.ActivitiesBean> relevants_activitiesCanUse = new ArrayList<>();
            for (PayResultRecommendBean.ResultBean.ActivitiesBean activity : result.result.related_activities) {
                if (!activity.isSold_out()) {
                    relevants_activitiesCanUse.add(activity);
                }
            }
            if (!CommonUtil.checkListEmpty(relevants_activitiesCanUse)) {
                ModelTitleModel mRelevantTitleModel = new ModelTitleModel(mContext.getString(R.string.activity_detail_title_revevant_activities));
                addModel(mRelevantTitleModel);
                addModel(new RelevantActivityModel(mContext, relevants_activitiesCanUse));
                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivitySectionModel());

                // This navigation entry does not update firstNavigationPosition, unlike most other
                // sections.
                ActivityNavigationEntity navigationEntity = new ActivityNavigationEntity();
                navigationEntity.lable = mContext.getString(R.string.activity_detail_title_revevant_activities);
                navigationEntity.position = getModelPosition(mRelevantTitleModel);
                navigationEntity.lableResId = R.string.activity_detail_title_revevant_activities;
                mNavigationEntityList.add(navigationEntity);
            }
        }
        addReviewModel(result);
        // Only the first category's dishes are used. hasMenuModell guarantees that this category
        // exists and has at least one dish.
        if (hasMenuModell(result)) {//添加菜单item
            mDishes = result.result.online_menu.categories.get(0).dishes;
            String menu_title = context.getString(R.string.menu_title);

            MenuTitleModel menuTitleModel = new MenuTitleModel();
            addModel(menuTitleModel);

            SpecifcActivityBean2.MenuDish firstMenuDish = mDishes.get(0);
            // The first dish starts in language type 1, the same type used for the English image
            // list below. The language switch row reads its state from this dish.
            firstMenuDish.languageType = 1;
            mLanguageSwitchModel = new MenuLanguageSwitchModel(firstMenuDish, result.result.template_id);
            addModel(mLanguageSwitchModel);

            ActivityNavigationEntity navigationEntity = new ActivityNavigationEntity();
            navigationEntity.lable = menu_title;
            // The menu navigation entry also leaves firstNavigationPosition unchanged.
            navigationEntity.position = getModelPosition(menuTitleModel);
            navigationEntity.lableResId = R.string.menu_title;
            mNavigationEntityList.add(navigationEntity);

            // Caps the inline dishes at three. For example, 5 dishes give 3 rows and 2 dishes give
            // 2 rows. This must run before getMenuImages, which loops up to this size.
            mMenuModelSize = mDishes.size() < 3 ? mDishes.size() : 3;
            // Type 1 builds titles from the name and description fields, and type 2 builds them
            // from the local_ fields. Both lists contain only the shown dishes that have an image.
            ArrayList<Image> englishImage = getMenuImages(mDishes, 1);
            ArrayList<Image> localImage = getMenuImages(mDishes, 2);
            // englishIndex counts the image-bearing dishes before the current one, which gives
            // each dish's position in the image lists. For dishes [image, no image, image] the
            // models receive 0, 1, 1, and dish 0 and dish 2 map to image entries 0 and 1.
            int englishIndex = 0;
            for (int i = 0; i < mMenuModelSize; i++) {
                SpecifcActivityBean2.MenuDish dish = mDishes.get(i);
                if (i == 0) {
                    mFirstMenuItem = new MenuItemModel(dish, englishImage, localImage, englishIndex, i, mTemplateId);
                    addModel(mFirstMenuItem);
                } else {
                    addModel(new MenuItemModel(dish, englishImage, localImage, englishIndex, i, mTemplateId));
                }
                if (!TextUtils.isEmpty(dish.image_url)) {
                    englishIndex++;
                }
            }
            // The "view all" row takes the menu id converted to a string.
            addModel(new MenuViewAllModel(result.result.online_menu.menu_id + "", 1, context, result.result.template_id));
            addModel(new ActivitySectionModel());
        }

        addWhatToExpectModel(result);

        addActivityInfoModel(result);

        addPickUpInfoModel(result);

        addHowToUseModel(result);

        addMapModel(result);

        addCancelationPolicyModel(result);

        addFAQModel(result);

        addCreditExperienceModel(result);

        // Recommended activities are wrapped in a GroupsBean so the shared horizontal group model
        // can render them. Its stat value comes from the first recommendation.
        if (result.result.recommend_activities != null && !result.result.recommend_activities.isEmpty()) {
            GroupsBean groupsBean = new GroupsBean();
            groupsBean.type = "8";
            groupsBean.class_name = this.mContext.getResources().getString(R.string.activity_recoment_activity);
            groupsBean.id = result.result.id;
            groupsBean.items = new ArrayList<>();
            groupsBean.stat = result.result.recommend_activities.get(0).stat;
            for (SpecifcActivityBean2.ResultBean.RecommendActivitiesBean recommendActivitiesBean : result.result.recommend_activities) {
                groupsBean.items.add(recommendActivitiesBean.getGroupItem());
            }
            HorizontalGroupMode_ activityCardModel = new HorizontalGroupMode_();
            activityCardModel.mGroups(groupsBean);
            activityCardModel.mIsRecentView(false);

            addModel(activityCardModel);
        }

        // A trailing space holder closes the list. Only bindData adds it.
        addModel(new ActivitySpaceHolderModel());
    }

    /**
     * Adds the selectable package options row, which is used for SKU-booking templates and for
     * YSim pages. Without spec data the row and its navigation entry are left out.
     */
    private void addPackageOptions(SpecifcActivityBean2 result, final AdapterClickListener mAdapterClickListener) {
        if(result == null || result.result == null || result.result.spec == null){
            return;
        }
        // The SKU list is reordered by spec_levels. The sold-out flag decides how the options row
        // presents itself.
        mActivityPackageOptionsModel = new ActivityPackageOptionsModel(SkuDialog.getRearrangeSkuList(result.result.spec_levels,result.result.spec), isSoldOut(result), result.result.template_id, mAdapterClickListener);
        addModel(mActivityPackageOptionsModel);
        ActivityNavigationEntity navigationEntity = new ActivityNavigationEntity();
        navigationEntity.lable = mContext.getResources().getString(R.string.speact_title_package_info);
        navigationEntity.lableResId = R.string.speact_title_package_info;
        navigationEntity.position = getModelPosition(mActivityPackageOptionsModel);
        mNavigationEntityList.add(navigationEntity);
        if (firstNavigationPosition == -1) {
            firstNavigationPosition = navigationEntity.position;
        }
    }

    /**
     * Header row holding the activity body. resetBookTime later updates it through the stored
     * field.
     */
    private void addActivityModel(SpecifcActivityBean2 result, Context context) {
        mActivityHeaderModel=new ActivityHeaderModel(result.result,context);
        addModel(mActivityHeaderModel);
    }

    /**
     * The map appears only when the address splits into exactly two comma-separated parts. "a,b"
     * gives a map, while "a", "a,b,c" or an empty address give just a section divider.
     */
    private void addMapModel(SpecifcActivityBean2 result) {
        if (TextUtils.isEmpty(result.result.address) || result.result.address.split(",").length != 2) {
            addModel(new ActivitySectionModel());
            return;
        }
        addModel(new ActivityLineModel());
        addModel(new ActivityMapInfoModel(mContext,result.result.address, result.result.address_desc,result.result.place_id));
    }

    /**
     * Cancellation policy section, shown when the policy text or the other terms text is
     * non-empty. The policy blocks come first, then the other blocks.
     */
    private void addCancelationPolicyModel(SpecifcActivityBean2 result) {
        if (haveTermsAndConditions(result)) {
            String cancelation = mContext.getResources().getString(R.string.about_rlattention_tv);
            ActivityActivityInfoTitleModel cancelationPolicy = new ActivityActivityInfoTitleModel(cancelation);
            this.addModel(cancelationPolicy);
            ActivityNavigationEntity navigationEntity = new ActivityNavigationEntity();
            navigationEntity.lable = cancelation;
            navigationEntity.position = getModelPosition(cancelationPolicy);
            navigationEntity.lableResId = R.string.about_rlattention_tv;
            mNavigationEntityList.add(navigationEntity);
            if (firstNavigationPosition == -1) {
                firstNavigationPosition = navigationEntity.position;
            }


            // Only the first block of the whole section gets a space holder. With policy text
            // present, the other blocks get none; with policy text empty, the first of the other
            // blocks gets one.
            boolean show_shadow = false;
            if (result.result.policy_render_obj != null && !result.result.policy_render_obj.isEmpty()) {
                show_shadow = true;
                addMarkDownModel(result.result.policy_render_obj, true, false);
            }
            addMarkDownModel(result.result.other_render_obj, !show_shadow, false);
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivitySectionModel());
        }
    }

    /**
     * The credit-experience row is added only when rebate is null or empty.
     */
    private void addCreditExperienceModel(SpecifcActivityBean2 result) {
        if(TextUtils.isEmpty(result.result.rebate)){
            addModel(new CreditExperienceModel());
        }
    }

    /**
     * The FAQ row and its navigation entry are added for every activity, with no content check.
     */
    private void addFAQModel(SpecifcActivityBean2 result) {
        ActivityFAQModel model = new ActivityFAQModel(result.result.activity_faq_url, result.result.template_id);
        addModel(model);
        ActivityNavigationEntity navigationEntity = new ActivityNavigationEntity();
        navigationEntity.lable = mContext.getResources().getString(R.string.speact_title_FAQ);
        navigationEntity.position = getModelPosition(model);
        navigationEntity.lableResId = R.string.speact_title_FAQ;
        mNavigationEntityList.add(navigationEntity);


        if (firstNavigationPosition == -1) {
            firstNavigationPosition = navigationEntity.position;
        }
    }

    /**
     * The how-to-use title and text depend only on how_to_use_render_obj. The usage images that
     * follow are checked separately and can appear without the title.
     */
    private void addHowToUseModel(SpecifcActivityBean2 result) {
        if (result.result.how_to_use_render_obj != null && !result.result.how_to_use_render_obj.isEmpty()) {
            String howToUse = mContext.getResources().getString(R.string.speact_title_how_to_use);
            ActivityActivityInfoTitleModel model = new ActivityActivityInfoTitleModel(howToUse);
            addModel(model);
            ActivityNavigationEntity navigationEntity = new ActivityNavigationEntity();
            navigationEntity.lable = howToUse;
            navigationEntity.position = getModelPosition(model);
            navigationEntity.lableResId = R.string.speact_title_how_to_use;
            mNavigationEntityList.add(navigationEntity);


            // The final true marks these markdown rows as how-to-use content.
            addMarkDownModel(result.result.how_to_use_render_obj, true, true);
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            if (firstNavigationPosition == -1) {
                firstNavigationPosition = navigationEntity.position;
            }
        }
        if (result.result.image_item != null && result.result.image_item.usage_images != null && result.result.image_item.usage_images.size() > 0) {
            List<SpecifcActivityBean2.ResultBean.ImagesBean> useImages = result.result.image_item.usage_images;
            // WiFi and SIM-card images become individual tappable rows. imageIndex only advances
            // for non-empty URLs, so it matches the gallery list that getWhatToExpectImages builds
            // from the same usage_images.
            if (isWifiOrSimcard(result.result.template_id)) {
                int imageIndex = 0;
                for (int i = 0; i < useImages.size(); i++) {
                    SpecifcActivityBean2.ResultBean.ImagesBean imagesBean = useImages.get(i);
                    if (!TextUtils.isEmpty(imagesBean.image_url)) {
                        addModel(new ActivityImageModel(imagesBean, imageIndex++, mOnViewMoreClick));
                    }
                }
            } else {
                // Other templates show all usage images in one row. resetUrl rewrites the URLs
                // into full addresses before that row gets them.
                addModel(new HowToUseImageModel(resetUrl(useImages)));
                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
            }
        }
    }

    /**
     * Prepends a fixed thumbnail URL prefix to each image_url and a larger-size prefix to
     * full_image_url. It writes into the given beans in place and returns the same list.
     */
    public static List<SpecifcActivityBean2.ResultBean.ImagesBean> resetUrl(List<SpecifcActivityBean2.ResultBean.ImagesBean> imageUrls) {
        for (int i = 0; i < imageUrls.size(); i++) {
            String iamgePath = imageUrls.get(i).image_url;
            imageUrls.get(i).image_url = "https://res.images.example/image/upload/c_fill,w_300,h_300/activities/" + iamgePath;
            imageUrls.get(i).full_image_url = "https://res.images.example/image/upload/q_85/c_scale,w_800/activities/" + iamgePath;
        }
        return imageUrls;
    }

    /**
     * Pick-up and return section. It is gated by template and activity type, then by a non-empty
     * pickup_location list, and uses a WiFi or SIM-card title.
     */
    private void addPickUpInfoModel(SpecifcActivityBean2 result) {
        if (!ActivityTemplateIdConstants.isShowPickUpLocation(result.result.template_id, result.result.activity_type)) {
            return;
        }
        List<SpecifcActivityBean2.PickLocation> pickUpInfoBeans = result.result.pickup_location;
        if (pickUpInfoBeans == null || pickUpInfoBeans.size() <= 0) {
            return;
        }
        // Holds the string resource id of the chosen title, which is stored as the navigation
        // entry's lableResId.
        int modelType = -1;
        String pickUpTitle = "";
        if (ActivityTemplateIdConstants.isWifi(result.result.template_id)) {
            pickUpTitle = mContext.getString(R.string.wifi_pick_up_return_title);
            modelType = R.string.wifi_pick_up_return_title;
        } else {
            pickUpTitle = mContext.getString(R.string.simcard_pick_up_return_title);
            modelType = R.string.simcard_pick_up_return_title;
        }
        ModelTitleModel pickupInfoModel = new ModelTitleModel(pickUpTitle);
        addModel(pickupInfoModel);
        int len = pickUpInfoBeans.size();
        for (int i = 0; i < len; i++) {
            // A location is shown only when it has both a description and a non-empty title.
            if (pickUpInfoBeans.get(i).desc_render_obj != null && !TextUtils.isEmpty(pickUpInfoBeans.get(i).title)) {
                addModel(new PickUpInfoModel(pickUpInfoBeans.get(i).title));
                addMarkDownModel(pickUpInfoBeans.get(i).desc_render_obj, true, false);
                // Divider placement uses the raw index, so a divider follows every shown location
                // except one at the last index of the list.
                if (i < len - 1) {
                    addModel(new CityLineModel());
                }
            }
        }
        addModel(new ActivityTopBottomSpaceModel());
        addModel(new ActivityTopBottomSpaceModel());

        ActivityNavigationEntity navigationEntity = new ActivityNavigationEntity();
        navigationEntity.lable = pickUpTitle;
        navigationEntity.lableResId = modelType;
        navigationEntity.position = getModelPosition(pickupInfoModel);
        mNavigationEntityList.add(navigationEntity);
        if (firstNavigationPosition == -1) {
            firstNavigationPosition = navigationEntity.position;
        }
        addModel(new ActivitySectionModel());
    }

    /**
     * Booking info section. haveBookingInfo checks the same seven markdown fields rendered below,
     * so the title never appears without at least one block under it.
     */
    private void addActivityInfoModel(SpecifcActivityBean2 result) {
        if(haveBookingInfo(result)){
            String bookingInfo = mContext.getResources().getString(R.string.speact_title_booking_info);
            ActivityActivityInfoTitleModel model = new ActivityActivityInfoTitleModel(bookingInfo);
            addModel(model);
            ActivityNavigationEntity navigationEntity = new ActivityNavigationEntity();
            navigationEntity.lable = bookingInfo;
            navigationEntity.position = getModelPosition(model);
            navigationEntity.lableResId = R.string.speact_title_booking_info;
            mNavigationEntityList.add(navigationEntity);


            if (firstNavigationPosition == -1) {
                firstNavigationPosition = navigationEntity.position;
            }
            // show_shadow turns true after the first non-empty block, so only that first block
            // gets a space holder. For example, if confirmation details are empty and inclusions
            // are present, the inclusions get the holder and every later block does not.
            boolean show_shadow = false;
            if (result.result.confirmation_details_render_obj != null && !result.result.confirmation_details_render_obj.isEmpty()) {
                show_shadow = true;
                addMarkDownModel(result.result.confirmation_details_render_obj, show_shadow, false);
            }
            if (result.result.inclusive_of_render_obj != null && !result.result.inclusive_of_render_obj.isEmpty()) {
                addMarkDownModel(result.result.inclusive_of_render_obj, !show_shadow, false);
                show_shadow = true;
            }
            if (result.result.not_inclusive_of_render_obj != null && !result.result.not_inclusive_of_render_obj.isEmpty()) {
                addMarkDownModel(result.result.not_inclusive_of_render_obj, !show_shadow, false);
                show_shadow = true;
            }
            if (result.result.package_options_render_obj != null && !result.result.package_options_render_obj.isEmpty()) {
                addMarkDownModel(result.result.package_options_render_obj, !show_shadow, false);
                show_shadow = true;
            }
            if (result.result.itinerary_render_obj != null && !result.result.itinerary_render_obj.isEmpty()) {
                addMarkDownModel(result.result.itinerary_render_obj, !show_shadow, false);
                show_shadow = true;
            }
            if (result.result.additional_information_render_obj != null && !result.result.additional_information_render_obj.isEmpty()) {
                addMarkDownModel(result.result.additional_information_render_obj, !show_shadow, false);
                show_shadow = true;
            }
            if (result.result.insider_tips_render_obj != null && !result.result.insider_tips_render_obj.isEmpty()) {
                addMarkDownModel(result.result.insider_tips_render_obj, !show_shadow, false);
            }
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivitySectionModel());
        }
    }

    /**
     * What-to-expect section. The title appears when either the "what we love" text or the images
     * exist, and the image rows are added independently after it.
     */
    private void addWhatToExpectModel(SpecifcActivityBean2 result) {
        if ((result.result.what_we_love_render_obj != null && !result.result.what_we_love_render_obj.isEmpty())
                ||(result.result.images != null && !result.result.images.isEmpty())) {
            String whatToExpect = mContext.getResources().getString(R.string.speact_title_activity_info);
            ActivityActivityInfoTitleModel whatToExpectModel = new ActivityActivityInfoTitleModel(whatToExpect);
            addModel(whatToExpectModel);

            ActivityNavigationEntity navigationEntity = new ActivityNavigationEntity();
            navigationEntity.lable = whatToExpect;
            navigationEntity.position = getModelPosition(whatToExpectModel);
            navigationEntity.lableResId = R.string.speact_title_activity_info;
            mNavigationEntityList.add(navigationEntity);


            if (firstNavigationPosition == -1) {
                firstNavigationPosition = navigationEntity.position;
            }

            addMarkDownModel(result.result.what_we_love_render_obj, true, false);
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            // When images follow, the image block adds the section divider itself, so one is added
            // here only when there are no images.
            if (result.result.images == null || result.result.images.isEmpty()) {
                addModel(new ActivitySectionModel());
            }
        }
        if (result.result.images != null && !result.result.images.isEmpty()) {
            List<SpecifcActivityBean2.ResultBean.ImagesBean> whatToExpectImagesBeans = result.result.images;
            int len = whatToExpectImagesBeans.size();
            int imageIndex = 0;
            // imageIndex skips entries with empty URLs, which keeps tap positions aligned with the
            // gallery list built in getWhatToExpectImages.
            for (int i = 0; i < len; i++) {
                SpecifcActivityBean2.ResultBean.ImagesBean imagesBean = whatToExpectImagesBeans.get(i);
                if (!TextUtils.isEmpty(imagesBean.image_url)) {
                    addModel(new ActivityImageModel(imagesBean, imageIndex++, mOnViewMoreClick));
                }
            }
            addModel(new ActivitySectionModel());
        }
    }

    /**
     * Shared tap handler for the image rows. It opens the gallery at the tapped index with the
     * list from getWhatToExpectImages and logs an event using the template's category.
     */
    private ActivityInfoImage.OnImageClick mOnViewMoreClick = new ActivityInfoImage.OnImageClick() {
        @Override
        public void onImageClick(int position, View view) {
            ImageGalleryActivity.show(mContext, getWhatToExpectImages(), position, 1, mTemplateId);
            GTMUtils.pushEvent(GTMBiz.getActivityCategory(mTemplateId),
                    "What To Expect Photo Enlarged");
        }
    };

    /**
     * The reviews row is added only when the score is above zero. Tapping it opens the review list
     * with the score breakdown and count, and pushes an analytics event.
     */
    private void addReviewModel(final SpecifcActivityBean2 result) {
        if (result.result.score > 0) {
            ActivityReviewsModel model = new ActivityReviewsModel(result.result, mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReviewActivity.start(v.getContext(), result.result.id, result.result.title,
                            result.result.review_sub_score_avg_list, result.result.score, result.result.review_count);
                    GTMUtils.pushEvent(GTMBiz.getActivityCategory(result.result.template_id),
                            "Read All Reviews Clicked");
                }
            });
            addModel(model);
            ActivityNavigationEntity navigationEntity = new ActivityNavigationEntity();
            navigationEntity.lable = mContext.getResources().getString(R.string.speact_rl4_tv0);
            navigationEntity.lableResId = R.string.speact_rl4_tv0;
            navigationEntity.position = getModelPosition(model);
            mNavigationEntityList.add(navigationEntity);

            if (firstNavigationPosition == -1) {
                firstNavigationPosition = navigationEntity.position;
            }
        }
    }

    /**
     * Stays -1 until a section records its title position. Public, together with the navigation
     * list below, so the page can be jumped to a section.
     */
    public int firstNavigationPosition = -1;
    public ArrayList<ActivityNavigationEntity> mNavigationEntityList = new ArrayList<>();

    /**
     * Marks the coupon as used (use_status 1) on the stored response, pushes the updated body into
     * the coupon model and refreshes only that row. It does nothing when no coupon row was built.
     */
    public void redeemCompleted() {
        if (mActivityVouncherModel == null)
            return;
        result.result.campaign_coupon.use_status = 1;
        mActivityVouncherModel.updateData(result.result);
        notifyItemChanged(getModelPosition(mActivityVouncherModel));
    }

    /**
     * Callbacks that the adapter passes into its coupon, package-options and ICCID-choice models.
     */
    public interface AdapterClickListener {
        void onCheckAvailabilityClick();
        void onRedeemClick(SpecifcActivityBean2.ResultBean.CampaignCouponBean campaign_coupon);
        void onBindYSimClick();
        void onChooseIccidClick();

        void onPackageOptionsClick();
    }

    /**
     * Builds the gallery list for the image rows. WiFi and SIM-card templates read usage_images
     * and other templates read images. Entries with an empty URL are skipped, and the rest get the
     * large-size URL prefix with their alt text and description.
     */
    private ArrayList<Image> getWhatToExpectImages(){
        List<SpecifcActivityBean2.ResultBean.ImagesBean> useImages = null;
        if(isWifiOrSimcard(result.result.template_id)){
            useImages = result.result.image_item.usage_images;
        }else{
            useImages = result.result.images;
        }
        ArrayList<Image> images = new ArrayList<>();
        if(useImages != null){
            for (int i = 0; i < useImages.size(); i++) {
                Image image = new Image();
                SpecifcActivityBean2.ResultBean.ImagesBean imageBean = useImages.get(i);
                if(!TextUtils.isEmpty(imageBean.image_url)){
                    image.image_url = "https://res.images.example/image/upload/q_85/c_scale,w_800/activities/" + imageBean.image_url;
                    image.image_title = imageBean.image_alt;
                    image.image_desc = imageBean.image_desc;
                    images.add(image);
                }
            }
        }
        return images;
    }

    /**
     * Builds gallery entries for the shown dishes that have an image. languageType 2 takes the
     * local name and description, and any other value takes the default ones.
     */
    private ArrayList<Image> getMenuImages(List<SpecifcActivityBean2.MenuDish> lists, int languageType) {
        ArrayList<Image> images = new ArrayList<>();
        int num = 1;
        for (int i = 0; i < mMenuModelSize; i++) {
            Image image = new Image();
            SpecifcActivityBean2.MenuDish item = lists.get(i);
            if (!TextUtils.isEmpty(item.image_url)) {
                if (languageType == 2) {
                    // num counts every dish position, including dishes without an image, so titles
                    // keep that position padded to three digits. Dishes 1 and 3 with images give
                    // "001 l ..." and "003 l ...", and dish 12 would give "012".
                    image.image_title = (num < 10 ? "00" + num : "0" + num) + " l " + item.local_name;
                    image.image_desc = item.local_description;
                } else {
                    image.image_title = (num < 10 ? "00" + num : "0" + num) + " l " + item.name;
                    image.image_desc = item.description;
                }
                image.image_url = item.image_url;
                images.add(image);
            }
            num++;
        }
        return images;
    }

    /**
     * Does nothing until addCover has created the cover row.
     */
    public void showShareBtn(boolean isShow) {
        if (mActivityCoverModel != null) {
            mActivityCoverModel.showShareBtn(isShow);
        }
    }

    /**
     * hideModel keeps the model in the list and only hides it, so stored positions after it remain
     * valid.
     */
    public void hidenPackageInfo() {
        if (mActivityPackageInfoModel != null) {
            this.hideModel(mActivityPackageInfoModel);
        }
    }

    /**
     * Creates the cover row once and appends it at the current end of the list. Later calls are
     * ignored while the field is set.
     */
    public void addCover(ActivityIntentInfo intent, View.OnClickListener coverBackListener, View.OnClickListener shareClickListener) {
        if (mActivityCoverModel != null) {
            return;
        }
        mActivityCoverModel = new ActivityCoverModel(intent, coverBackListener, shareClickListener);
        addModel(mActivityCoverModel);
    }

    /**
     * Pushes a new body into the header row and refreshes only that row. It does nothing if no
     * header has been built.
     */
    public void resetBookTime(SpecifcActivityBean2.ResultBean result) {
        if (mActivityHeaderModel != null) {
            mActivityHeaderModel.update(result);
            notifyItemChanged(getModelPosition(mActivityHeaderModel));
        }
    }

    /**
     * Adds one markdown row per item. Only the first item can get a space holder, and only when
     * addSpaceholer is true. A null or empty list adds nothing.
     */
    private void addMarkDownModel(List<MarkdownBean> lists, boolean addSpaceholer, boolean isHowToUse) {
        if (lists != null && lists.size() >= 1) {
            int num = 0;
            for (MarkdownBean item : lists) {
                boolean hasSpaceHolder = num == 0 && addSpaceholer;
                addModel(new ActivityMarkdownViewModel(item, hasSpaceHolder, false, false, isHowToUse, null));
                num++;
            }
        }
    }

    /**
     * An icon is added only when its description text is non-empty.
     */
    private void addHeadIconInfo(int iconId,String iconText){
        if(!TextUtils.isEmpty(iconText)){
            addModel(new ActivityHeadIconInfoModel(iconId, iconText));
        }
    }

    /**
     * Sets the language on every dish, including dishes beyond the three shown, then refreshes the
     * switch row plus the shown menu rows with the partial payload. With 3 shown dishes this
     * covers 4 consecutive positions starting at the switch row, because the items were added
     * right after it. It requires a prior bindData that built the menu, since mDishes is set only
     * there.
     */
    public void notifyMenuLanguageChange(int languageType) {
        mMenuLanguageType = languageType;
        for (int i = 0; i < mDishes.size(); i++) {
            mDishes.get(i).languageType = languageType;
        }
        notifyItemRangeChanged(getModelPosition(mLanguageSwitchModel), mMenuModelSize + 1, PAYLOAD);
    }

    /**
     * True only when the first menu category exists and holds at least one dish, which is what the
     * menu block in bindData indexes into.
     */
    private boolean hasMenuModell(SpecifcActivityBean2 result) {
        return result.result.online_menu != null &&
                result.result.online_menu.categories != null &&
                !result.result.online_menu.categories.isEmpty() &&
                result.result.online_menu.categories.get(0).dishes != null &&
                !result.result.online_menu.categories.get(0).dishes.isEmpty();
    }

    /**
     * Position of the package info row, which only bindData builds and only for non-SKU, non-WiFi,
     * non-SIM templates with packages.
     */
    public int getPackagePosition() {
        return getModelPosition(mActivityPackageInfoModel);
    }

    private boolean isWifiOrSimcard(int templateId) {
        return ActivityTemplateIdConstants.isWifi(templateId) || ActivityTemplateIdConstants.isSimCard(templateId);
    }

    /**
     * True when the policy text or the other terms text is non-empty. addCancelationPolicyModel
     * uses it to decide whether to add the section.
     */
    public boolean haveTermsAndConditions(SpecifcActivityBean2 result){
        if ((result.result.policy_render_obj != null && !result.result.policy_render_obj.isEmpty()) || (result.result.other_render_obj != null && !result.result.other_render_obj.isEmpty())) {
            return true;
        }
        return false;
    }

    /**
     * Returns true on the first non-empty booking-related markdown list out of seven, checked in
     * the order the section renders them.
     */
    private boolean haveBookingInfo(SpecifcActivityBean2 result){
        if (result.result.confirmation_details_render_obj != null && !result.result.confirmation_details_render_obj.isEmpty()) {
            return true;
        }
        if (result.result.inclusive_of_render_obj != null && !result.result.inclusive_of_render_obj.isEmpty()) {
            return true;
        }
        if (result.result.not_inclusive_of_render_obj != null && !result.result.not_inclusive_of_render_obj.isEmpty()) {
            return true;
        }
        if (result.result.package_options_render_obj != null && !result.result.package_options_render_obj.isEmpty()) {
            return true;
        }
        if (result.result.itinerary_render_obj != null && !result.result.itinerary_render_obj.isEmpty()) {
            return true;
        }
        if (result.result.additional_information_render_obj != null && !result.result.additional_information_render_obj.isEmpty()) {
            return true;
        }
        if (result.result.insider_tips_render_obj != null && !result.result.insider_tips_render_obj.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the package list in the existing package info row and refreshes that row. It does
     * nothing when that row was never built.
     */
    public void updatePackageInfo(List<ActivityPackagesBean.Package> list) {
        if (mActivityPackageInfoModel != null) {
            mActivityPackageInfoModel.update(list);
            notifyItemChanged(getModelPosition(mActivityPackageInfoModel));
        }
    }

    /**
     * Scans the live models list instead of using the stored field and returns the first
     * package-options model, or null when none was added.
     */
    public ActivityPackageOptionsModel getPackageOptionsModel() {
        for(EpoxyModel model :models){
            if(model instanceof ActivityPackageOptionsModel){
                return (ActivityPackageOptionsModel)model;
            }
        }
        return null;
    }
    
    /**
     * Offline layout. It hides any cover row and appends an offline header, then one list of
     * alternatives: related activities when present, otherwise recommendations. Unlike bindData,
     * sold-out related activities are not filtered out.
     */
    public void setOfflineView(Context mContext, SpecifcActivityBean2 result) {
        if (mActivityCoverModel != null) {
            hideModel(mActivityCoverModel);
        }
        addModel(new OfflineActivityHeaderModel(mContext, result.result.city_name, result.result.city_id,result.result.template_id));
        List<PayResultRecommendBean.ResultBean.ActivitiesBean> relevantsActivitiesBeans = result.result.related_activities;
        int length = 0;
        if (relevantsActivitiesBeans != null && relevantsActivitiesBeans.size() > 0) {
            addModel(new GroupTitleModel(R.string.activity_offline_go_other_city));
            length = relevantsActivitiesBeans.size();
            for (int i = 0; i < length; i++) {
                addModel(new OfflineActivityModel(mContext, relevantsActivitiesBeans.get(i)));
            }
            addModel(new ActivitySectionModel());
            addModel(new ActivitySectionModel());
        } else if (result.result.recommend_activities != null && !result.result.recommend_activities.isEmpty()) {
            addModel(new GroupTitleModel(R.string.activity_offline_go_other_city));
            List<SpecifcActivityBean2.ResultBean.RecommendActivitiesBean> recommendActivitiesBeans = result.result.recommend_activities;
            length = recommendActivitiesBeans.size();
            for (int i = 0; i < length; i++) {
                addModel(new OfflineActivityModel(mContext, recommendActivitiesBeans.get(i)));
            }

            addModel(new ActivitySectionModel());
            addModel(new ActivitySectionModel());
        }
    }

    /**
     * Removes every model but leaves the navigation list, firstNavigationPosition and the stored
     * model fields as they were.
     */
    public void clearAll(){
        removeAllModels();
    }
    /**
     * Builds the YSim page. In a YSim purchase the price line sits above the header, followed by
     * the top-up entry. In a top-up the ICCID picker and its description sit above the header.
     * Both branches then share package options, the about section and the same detail sections as
     * bindData.
     */
    public void bindYSimData(Context mContext,SpecifcActivityBean2 result,String chooseIccid,AdapterClickListener mAdapterClickListener) {
        this.result = result;
        this.mContext = mContext;
        if (result.result == null) {
            return;
        }
        mTemplateId = result.result.template_id;
        if (ActivityTemplateIdConstants.isYSimBuy(result.result.template_id,result.result.activity_type)) {
            addModel(new PriceDescModel(true,this.mContext));
            addActivityModel(result,mContext);
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            if (result.result.campaign_coupon != null) {
                mActivityVouncherModel = new ActivityVouncherModel(result.result, mAdapterClickListener);
                addModel(new ActivityLineModel());
                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
                addModel(mActivityVouncherModel);
                addModel(new ActivityTopBottomSpaceModel());
            }
            List<SpecifcActivityBean2.YsimMutilIcon> multi_language_icons = result.result.multi_language_icons;
            if (multi_language_icons != null && multi_language_icons.size() > 0) {
                addModel(new ActivityLineModel());
                addModel(new ActivityTopBottomSpaceModel());
                for (SpecifcActivityBean2.YsimMutilIcon icon : multi_language_icons) {
                    addHeadIconInfo(MultiIconBiz.getMultiIcon(result.result.instant, icon.icon_key), icon.icon_desc);
                }
                addModel(new ActivityTopBottomSpaceModel());
            }
            addModel(new ActivitySectionModel());
            // The top-up entrance is shown only when the user already has at least one ICCID. It
            // takes the first YSim activity matched by the given key.
            if(result.result.ysim_iccid_list != null && !result.result.ysim_iccid_list.isEmpty()){
                addModel(new TopUpEntranceModel(mContext,result.result.getFirstYsimActivity("ysim_top_up")));
                addModel(new ActivitySectionModel());
            }
        } else {
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityLineModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            // With no ICCID passed in, the first ICCID from the response is preselected. When both
            // are empty, the picker gets the empty or null value unchanged.
            if(TextUtils.isEmpty(chooseIccid) && (result.result.ysim_iccid_list != null && !result.result.ysim_iccid_list.isEmpty())){
                chooseIccid = result.result.ysim_iccid_list.get(0);
            }
            // The picker and description rows are kept in public fields so updateSelectedIccid and
            // getTopUpIccidChooseDesPosition can reach them.
            mTopUpChooseIccidModel = new TopUpChooseIccidModel(this.mContext,chooseIccid,mAdapterClickListener);
            addModel(mTopUpChooseIccidModel);
            mTopUpChooseIccidDescModel = new TopUpChooseIccidDescModel(this.mContext,result.result.related_activity);
            addModel(mTopUpChooseIccidDescModel);
            addActivityModel(result,mContext);
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            if (result.result.campaign_coupon != null) {
                mActivityVouncherModel = new ActivityVouncherModel(result.result, mAdapterClickListener);
                addModel(new ActivityLineModel());
                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
                addModel(mActivityVouncherModel);
                addModel(new ActivityTopBottomSpaceModel());
            }
            addModel(new ActivitySectionModel());
        }
        
        addPackageOptions(result,mAdapterClickListener);
        addAboutYSimModel(mContext, result);

        addModel(new ActivityTopBottomSpaceModel());
        addModel(new ActivityTopBottomSpaceModel());
        // Reviews appear only on the purchase variant. The top-up variant gets just the divider.
        if (ActivityTemplateIdConstants.isYSimBuy(result.result.template_id,result.result.activity_type)) {
            addModel(new ActivitySectionModel());
            addReviewModel(result);
        } else {
            addModel(new ActivitySectionModel());
        }
        addWhatToExpectModel(result);

        addActivityInfoModel(result);

        addPickUpInfoModel(result);

        addHowToUseModel(result);

        addMapModel(result);

        addCancelationPolicyModel(result);

        addFAQModel(result);

        addCreditExperienceModel(result);
    }

    /**
     * Position of the ICCID description row, which exists only after bindYSimData took the top-up
     * branch.
     */
    public int getTopUpIccidChooseDesPosition() {
        return getModelPosition(mTopUpChooseIccidDescModel);
    }

    /**
     * Adds the about-YSim title and its navigation entry every time, even when about_ysim is null.
     * This entry does not update firstNavigationPosition.
     */
    private void addAboutYSimModel(Context mContext, SpecifcActivityBean2 result) {
        String titleStr = mContext.getResources().getString(R.string.ysim_activity_about_ysim_model_title);
        ActivityActivityInfoTitleModel model = new ActivityActivityInfoTitleModel(titleStr);
        addModel(model);

        ActivityNavigationEntity navigationEntity = new ActivityNavigationEntity();
        navigationEntity.lable = titleStr;
        navigationEntity.position = getModelPosition(model);
        navigationEntity.lableResId = R.string.ysim_activity_about_ysim_model_title;
        mNavigationEntityList.add(navigationEntity);

        SpecifcActivityBean2.AboutYsim aboutYsim = result.result.about_ysim;
        if (aboutYsim != null) {
            addMarkDownModel(aboutYsim.about_obj, false, false);
            if (aboutYsim.questions != null && !aboutYsim.questions.isEmpty()) {
                ProcessTitleModel processTitleModel = new ProcessTitleModel(aboutYsim.question);
                addModel(processTitleModel);
                for (int i = 0; i < aboutYsim.questions.size(); i++) {
                    // Questions are numbered from 1, and only the final one is flagged as last.
                    // Three questions get indexes 1, 2, 3 with isLast set only on the third. The
                    // beans are changed in place.
                    aboutYsim.questions.get(i).index = i + 1;
                    ProcessBean processBean = aboutYsim.questions.get(i);
                    if (i == (aboutYsim.questions.size() - 1)) {
                        processBean.isLast = true;
                    } else {
                        processBean.isLast = false;
                    }
                    addModel(new ProcessStyleModel(mContext, aboutYsim.questions.get(i)));
                }
            }
            addMarkDownModel(aboutYsim.ysim_other_obj, false, false);
        }
    }

    /**
     * Passes a newly chosen ICCID to the picker row when it exists.
     */
    public void updateSelectedIccid(String iccid) {
        if(mTopUpChooseIccidModel != null){
            mTopUpChooseIccidModel.updateYSim(iccid);
        }
    }
    
    /**
     * Treats missing data as sold out: no body, no packages, or a SKU-booking template without
     * spec. Otherwise it returns false as soon as any package has stock. For example, packages [no
     * stock, stock] give false and [no stock] gives true.
     */
    private boolean isSoldOut(SpecifcActivityBean2 result){
        if (result == null) {
            return true;
        }
        if (result.result == null) {
            return true;
        }
        if(result.result.packages == null || result.result.packages.size() < 1){
            return true;
        }
        if(ActivityTemplateIdConstants.isSkuBooking(result.result.template_id)){
            if(result.result.spec == null || result.result.spec.isEmpty()){
                return true;
            }
        }
        for (ActivityPackagesBean.Package packBean : result.result.packages) {
            if (packBean.has_stocks) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Inverse of isWifiOrSimcard. It keeps WiFi and SIM-card templates out of the package info row
     * in bindData.
     */
    private boolean exceptWifiAndSimcard(SpecifcActivityBean2 result){
        return !ActivityTemplateIdConstants.isWifi(result.result.template_id) && !ActivityTemplateIdConstants.isSimCard(result.result.template_id);
    }
}
