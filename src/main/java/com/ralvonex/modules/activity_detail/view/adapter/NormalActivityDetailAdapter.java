/*
 * Builds the scrollable detail page for a general activity by turning one activity result bean
 * into an ordered list of row models. bindData is the single entry point: it walks the bean from
 * top to bottom and, for each section, calls private add helpers that append a title, content
 * rows, spacer rows and a section divider only when the bean has data for it. Template checks for
 * wifi, SIM card and the combined wifi/ysim/SIM group decide which sections appear and how images
 * are shown. The introduce, select-date and package-options models are kept in fields so the host
 * screen can reach them afterwards through the getters at the end.
 */
package com.ralvonex.modules.activity_detail.view.adapter;

import android.content.Context;
import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.dravoro.base_library.net.netbeans.GroupsBean;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;
import com.ralvonex.activity.ReviewActivity;
import com.ralvonex.adapter.CityActivity.CityLineModel;
import com.ralvonex.adapter.HorizontalGroupMode_;
import com.ralvonex.adapter.wifiDetailActivity.DeviceDetailModel;
import com.ralvonex.adapter.wifiDetailActivity.PickUpInfoModel;
import com.ralvonex.bean.DeviceInfoBean;
import com.ralvonex.biz.GTMBiz;
import com.ralvonex.biz.MultiIconBiz;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.entity.ActivityIntentInfo;
import com.ralvonex.modules.activity_detail.common.biz.ActivityBiz;
import com.ralvonex.modules.activity_detail.common.interfaces.ISetShareBtn;
import com.ralvonex.modules.activity_detail.common.listener.ActivityShareClickListener;
import com.ralvonex.modules.activity_detail.common.listener.ImageViewMoreClickListener;
import com.ralvonex.modules.activity_detail.common.listener.VideoClickedListener;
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
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivitySelectDateModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivitySpaceHolderModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityTopBottomSpaceModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityVouncherModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.CommonBannerModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.CreditExperienceModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.HowToUseImageItemModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.HowToUseImageModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.MenuItemModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.MenuLanguageSwitchModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.MenuTitleModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.MenuViewAllModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ModelTitleModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.PackageOptionsSkuItemModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.PackageOptionsSkuModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.RelevantActivityModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.UseDestinationModel;
import com.ralvonex.modules.hotel_module.view.PhotoGalleryActivity;
import com.ralvonex.net.netbeans.PayResultRecommendBean;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.dialog.SkuDialog;
import com.ralvonex.view.imagegallery.Image;
import com.ralvonex.view.imagegallery.ImageGalleryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一般的activity模板
 */
public class NormalActivityDetailAdapter extends BaseActivityDetailAdapter {
    /**
     * Created on every non-null bind and handed out as the share-button interface by
     * getSetShareBtnItf; it is also one of the two models tested before the footer divider is
     * added.
     */
    private ActivityCommonIntroduceModel mActivityCommonIntroduceModel;
    /**
     * Stays null unless the activity is outside the wifi/ysim/SIM group and is not sold out, so
     * getActivitySelectDateModel can return null.
     */
    private ActivitySelectDateModel mActivitySelectDateModel;
    //skuModel的位置信息,用于重置
    private ActivityPackageOptionsModel mActivityPackageOptionsModel;

    /**
     * Built at the start of bindData and shared by every ActivityImageModel added later, in both
     * the what-to-expect images and the wifi/SIM how-to-use images; it must exist before those
     * helpers run.
     */
    private ImageViewMoreClickListener mImageViewMoreClickListener;
    public NormalActivityDetailAdapter(FragmentActivity Activity) {
        super(Activity);
    }

    /**
     * Does nothing when activityBean is null. Otherwise the order of the add calls below is the
     * order of the rows, so moving a call moves its section on the page. The listeners and
     * callbacks are not used here; they are only passed on to the voucher, select-date and
     * package-option models.
     */
    public void bindData(SpecifcActivityBean2.ResultBean activityBean
            , ActivityVouncherModel.RedeemVoucherClickListener listener
            , ActivitySelectDateModel.ActivitySelectDateCallBack activitySelectDateCallBack
            , PackageOptionsSkuModel.PackageItemClickListener packageItemClickListener
            , PackageOptionsSkuItemModel.SkuItemClickListener skuItemClickListener ){
        if(activityBean!=null){
            // Built before any image model is created, because addWhatToExpectModel and
            // addHowToUseModel pass this same instance to each image row they add.
            mImageViewMoreClickListener = new ImageViewMoreClickListener(mActivity, activityBean.template_id, ActivityBiz.getWhatToExpectImages(activityBean));
            // One ActivityIntentInfo, built from the bean, is shared by the banner (for its cover
            // images) and the introduce model.
            ActivityIntentInfo activityIntentInfo =  new ActivityIntentInfo(activityBean);
            addBanner(activityBean,activityIntentInfo);
            mActivityCommonIntroduceModel = new ActivityCommonIntroduceModel(activityIntentInfo,new ActivityShareClickListener(activityBean));
            addModel(mActivityCommonIntroduceModel);
            // Only wifi and SIM card templates get the destination row; the same test decides the
            // device list further down.
            if(ActivityBiz.wifiOrSimcard(activityBean.template_id)){
                UseDestinationModel useDestinationModel = new UseDestinationModel(activityBean);
                addModel(useDestinationModel);
            }
            // The header model is built next, so it sits directly under the introduce block and
            // the optional destination row.
            addActivityModel(activityBean,mActivity);
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityLineModel());
            // Icon rows appear only when the list has entries; each entry maps its icon_key,
            // together with the bean's instant flag, to a drawable through MultiIconBiz. Entries
            // with an empty description are dropped inside addHeadIconInfo.
            List<SpecifcActivityBean2.YsimMutilIcon> multi_language_icons = activityBean.multi_language_icons;
            if (multi_language_icons != null && multi_language_icons.size() > 0){
                addModel(new ActivityTopBottomSpaceModel());
                for(SpecifcActivityBean2.YsimMutilIcon ysimMutilIcon : multi_language_icons){
                    int multiIcon = MultiIconBiz.getMultiIcon(activityBean.instant,ysimMutilIcon.icon_key);
                    addHeadIconInfo(multiIcon,ysimMutilIcon.icon_desc);
                }
            }
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityLineModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            // The first summary entry is highlighted. A null or empty summary adds nothing here
            // and also skips the extra spacer and the section divider below, which use the same
            // test.
            addMarkDownModel(activityBean.summary_render_obj,true,false);
            if (activityBean.summary_render_obj != null && !activityBean.summary_render_obj.isEmpty()) {
                addModel(new ActivityTopBottomSpaceModel());
            }
            //活动优惠券;
            if (activityBean.campaign_coupon != null) {
                // Kept in a field rather than a local so the adapter holds on to the voucher row
                // after binding; a line and two spacers are placed before it.
                mActivityVouncherModel = new ActivityVouncherModel(activityBean, listener);
                addModel(new ActivityLineModel());
                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
                addModel(mActivityVouncherModel);
            }
            if (activityBean.summary_render_obj != null && !activityBean.summary_render_obj.isEmpty()) {
                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
                ActivitySectionModel activitySectionModel = new ActivitySectionModel();
                addModel(activitySectionModel);
            }

            // Device details apply only to wifi and SIM card templates. The list starts empty and
            // is replaced by the builder that matches the template; if neither isWifi nor
            // isSimCard matches, it stays empty and no title or divider is added.
            if( ActivityBiz.wifiOrSimcard(activityBean.template_id)){
                List<DeviceInfoBean> mDeviceInfoBeanList = new ArrayList<>();
                if (ActivityTemplateIdConstants.isWifi(activityBean.template_id)) {
                    mDeviceInfoBeanList = DeviceInfoBean.getWifiDeviceListBean(activityBean,mActivity);
                } else if (ActivityTemplateIdConstants.isSimCard(activityBean.template_id)) {
                    mDeviceInfoBeanList = DeviceInfoBean.getSimcardDeviceListBean(activityBean,mActivity);
                }

                if(mDeviceInfoBeanList.size()>0){
                    ModelTitleModel modelTitleModel = new ModelTitleModel(R.string.wifi_device_detail_title);
                    addModel(modelTitleModel);
                    for(int i=0;i<mDeviceInfoBeanList.size();i++){
                        // Each device row receives its position in the list, starting from 0,
                        // along with its info bean.
                        DeviceDetailModel deviceDetailModel = new DeviceDetailModel(i,mDeviceInfoBeanList.get(i));
                        addModel(deviceDetailModel);
                    }
                    ActivitySectionModel activitySectionModel = new ActivitySectionModel();
                    addModel(activitySectionModel);
                }
            }
            /**
             * sku
             */
           if (activityBean.spec != null) {
                // Package options are built from the spec list after SkuDialog rearranges it
                // against spec_levels, and from the sold-out state. The model is kept so
                // getPackagePosition can find its row; with a null spec none is created here.
                mActivityPackageOptionsModel = new ActivityPackageOptionsModel(SkuDialog.getRearrangeSkuList(activityBean.spec_levels, activityBean.spec), ActivityBiz.isSoldOut(activityBean),activityBean.template_id,packageItemClickListener,skuItemClickListener);
               addModel(mActivityPackageOptionsModel);
            }
           // The date picker is left out for the wifi/ysim/SIM group and for sold-out activities,
           // in which case the field keeps whatever it held before.
           if(!ActivityTemplateIdConstants.isWifiYsimSimCard(activityBean.template_id)
                && (!ActivityBiz.isSoldOut(activityBean)) ){
               //设置选择时间段
               mActivitySelectDateModel = new ActivitySelectDateModel(activitySelectDateCallBack);
               addModel(mActivitySelectDateModel);
           }

            //如果Info这条框框没有 footer也要去掉
            if(mActivityCommonIntroduceModel!=null || mActivitySelectDateModel!=null){
                ActivitySectionModel activitySectionModel = new ActivitySectionModel();
                addModel(activitySectionModel);
            }

            //related activities
            if (activityBean.related_activities != null) {
                List<PayResultRecommendBean.ResultBean.ActivitiesBean> relevantActivitiesBeans = new ArrayList<>();
                for (PayResultRecommendBean.ResultBean.ActivitiesBean bean : activityBean.related_activities){
                    if (!bean.isSold_out()){
                        relevantActivitiesBeans.add(bean);
                    }
                }

                if (!CommonUtil.checkListEmpty(relevantActivitiesBeans)) {
                    ModelTitleModel relevantActivitiesModel = new ModelTitleModel(R.string.activity_detail_title_revevant_activities);
                    addModel(relevantActivitiesModel);
                    RelevantActivityModel relevantActivityModel = new RelevantActivityModel(mActivity, relevantActivitiesBeans);
                    addModel(relevantActivityModel);
                    addModel(new ActivityTopBottomSpaceModel());
                    addModel(new ActivityTopBottomSpaceModel());
                    addModel(new ActivityTopBottomSpaceModel());
                    ActivitySectionModel activitySectionModel = new ActivitySectionModel();
                    addModel(activitySectionModel);
                }
            }
            // Adds the reviews block only when the score is above zero.
            addReviewModel(activityBean);


            // The menu section reads the first category's dishes and the first dish directly, so
            // it depends on hasMenuModel having accepted a bean whose first category holds at
            // least one dish.
            if(ActivityBiz.hasMenuModel(activityBean)){
                List<SpecifcActivityBean2.MenuDish> allDishes = activityBean.online_menu.categories.get(0).dishes;
                mActivity.getString(R.string.menu_title);
                MenuTitleModel menuTitleModel = new MenuTitleModel();
                addModel(menuTitleModel);

                SpecifcActivityBean2.MenuDish firstItem = allDishes.get(0);
                // Sets languageType to 1 on the dish object inside the bean before the language
                // switch model receives it, so the switch starts from that language value.
                firstItem.languageType = 1;
                mLanguageSwitchModel = new MenuLanguageSwitchModel(firstItem,activityBean.template_id);
                addModel(mLanguageSwitchModel);
                // At most three dishes are shown inline: with 5 dishes villiCount is 3, with 2 it
                // is 2. Both image lists are built for that same count, with mode 1 for the first
                // list and mode 2 for the second.
                int villiCount = allDishes.size() < 3? allDishes.size() : 3;
                ArrayList<Image> rtlVilli = ActivityBiz.getMenuImages(allDishes,villiCount, 1);
                ArrayList<Image> villi = ActivityBiz.getMenuImages(allDishes,villiCount, 2);
                // imageIndex counts only dishes that have an image url, so each item gets the
                // number of earlier dishes with images. For dishes A (image), B (none) and C
                // (image), the indexes passed are 0, 1 and 1.
                int imageIndex = 0;
                for (int i = 0; i < villiCount; i++) {
                    SpecifcActivityBean2.MenuDish dish = allDishes.get(i);
                    if( i == 0 ){
                        addModel(new MenuItemModel(dish, rtlVilli, villi, imageIndex, i,activityBean.template_id));
                    }else{
                        addModel(new MenuItemModel(dish, rtlVilli, villi, imageIndex, i,activityBean.template_id));
                    }
                    if(!TextUtils.isEmpty(dish.image_url)){
                        imageIndex++;
                    }
                }
                // The menu id is turned into a string by concatenating it with an empty string;
                // the view-all row and a divider close the menu section.
                MenuViewAllModel menuViewAllModel = new MenuViewAllModel(activityBean.online_menu.menu_id + "", 1, mActivity, activityBean.template_id);
                addModel(menuViewAllModel);
                addModel(new ActivitySectionModel());
            }

            // The remaining sections follow in a fixed order: what to expect, booking info,
            // pick-up, how to use, map, terms, then FAQ. Each helper decides for itself whether it
            // adds anything.
            addWhatToExpectModel(activityBean);

            addActivityInfoModel(activityBean);

            addPickUpInfoModel(activityBean);

            addHowToUseModel(activityBean);

            addMapModel(activityBean);

            addCancelationPolicyModel(activityBean);

            addFAQModel(activityBean);

            // The credit row is added only when rebate is null or empty.
            if(TextUtils.isEmpty(activityBean.rebate)){
                addModel(new CreditExperienceModel());
            }
            // Recommended activities are wrapped in a GroupsBean so the shared horizontal group
            // model can show them. Its stat comes from the first recommendation, and the emptiness
            // test just above makes sure that entry exists.
            if (activityBean.recommend_activities != null && !activityBean.recommend_activities.isEmpty()) {
                GroupsBean groupsBean = new GroupsBean();
                groupsBean.type = "8";
                groupsBean.class_name = mActivity.getResources().getString(R.string.activity_recoment_activity);
                groupsBean.id = activityBean.id;
                groupsBean.items = new ArrayList<>();
                groupsBean.stat = activityBean.recommend_activities.get(0).stat;
                for (SpecifcActivityBean2.ResultBean.RecommendActivitiesBean recommendActivitiesBean :
                        activityBean.recommend_activities) {
                    // Each recommendation is turned into a group item by its own getGroupItem,
                    // keeping the server order.
                    groupsBean.items.add(recommendActivitiesBean.getGroupItem());
                }
                /**
                 * 活动详情recommend_activities =》8  推荐活动
                 */
                HorizontalGroupMode_ horizontalGroupMode_ = new HorizontalGroupMode_();
                horizontalGroupMode_.mGroups(groupsBean);
                horizontalGroupMode_.mIsRecentView(false);
                addModel(horizontalGroupMode_);
            }

            //防止悬浮按钮遮住最后一条数据，增加一个最后的占位 Model
           addModel(new ActivitySpaceHolderModel());
        }
    }
    /**
     * Adds the top banner and two spacers. The banner shows the bean's banner_url and a video mark
     * when video_url is not empty, and tapping the gallery opens the photo viewer with the cover
     * images built here.
     */
    private void addBanner(SpecifcActivityBean2.ResultBean activityBean,ActivityIntentInfo activityIntentInfo) {
        boolean hasVideo = !TextUtils.isEmpty(activityBean.video_url);
        final ArrayList<Image> coverImages = getCoverImages(activityIntentInfo);
        // galleryCount is 0 unless the intent info has images and the bean holds at least two
        // images, in which case it is the bean's image count. With 3 bean images it is 3 and the
        // gallery is shown; with 1 image it is 0 and hidden.
        int galleryCount = (activityIntentInfo.images == null || activityIntentInfo.images.size() == 0 || activityBean.images.size() <= 1) ? 0 : activityBean.images.size();

        addModel(new CommonBannerModel(mActivity)
                .setOnlyPic(activityBean.banner_url)
                .setHasVideo(hasVideo)
                .setIsScroll(false)//动画
                .setVideoClickListener(new VideoClickedListener(activityBean))
                .isShowGallery(galleryCount > 1) //商家活动只有1张图的情况，则不显示Image Gallery
                .setGalleryConut(galleryCount)
                .setGalleryClickListener(new View.OnClickListener() {
                    // coverImages is final and captured when the banner is built, so the viewer
                    // opens the images as they were at bind time.
                    @Override
                    public void onClick(View v) {
                        //跳转到图片展示
                        PhotoGalleryActivity.start(mActivity, coverImages, activityBean.template_id);
                    }
                }));
        addModel(new ActivityTopBottomSpaceModel());
        addModel(new ActivityTopBottomSpaceModel());
    }

    /**
     * Turns the intent info's image beans into gallery images, in order. Entries with an empty
     * image_url are skipped; the rest get an absolute url made of a fixed host prefix, a scale
     * width of 800 and the bean's relative path, with alt text as title and desc as description.
     * Returns an empty list when there are no images.
     */
    private ArrayList<Image> getCoverImages(ActivityIntentInfo activityIntentInfo) {
        ArrayList<Image> images = new ArrayList<Image>();
        if (activityIntentInfo.images != null && activityIntentInfo.images.size() != 0) {
            for (int i = 0; i < activityIntentInfo.images.size(); i++) {
                Image image = new Image();
                SpecifcActivityBean2.ResultBean.ImagesBean imageBean = activityIntentInfo.images.get(i);
                if (!TextUtils.isEmpty(imageBean.image_url)) {
                    image.image_url = "https://res.media.example/image/upload/q_85/c_scale,w_" + 800 + "/activities/" + imageBean.image_url;
                    image.image_title = imageBean.image_alt;
                    image.image_desc = imageBean.image_desc;
                    images.add(image);
                }
            }
        }
        return images;
    }

    //短数据Model
    private void addActivityModel(final SpecifcActivityBean2.ResultBean activityBean, final Context context) {
        // The header is kept in a field. Its click opens the reviews screen with the same
        // arguments as the reviews block, but logs the "View Review Clicked" event, so the two
        // entry points can be told apart in tracking.
        mActivityHeaderModel = new ActivityHeaderModel(activityBean, context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReviewActivity.start(v.getContext(), activityBean.id, activityBean.title, activityBean.review_sub_score_avg_list, activityBean.score, activityBean.review_count);
                GTMUtils.pushEvent(GTMBiz.getActivityCategory(activityBean.template_id), "View Review Clicked");
            }
        });
        addModel(mActivityHeaderModel);
    }

    /**
     * Skips the row when iconDesc is null or empty, so an icon is never shown without text.
     */
    private void addHeadIconInfo(@DrawableRes int iconId, String iconDesc) {
        if (!TextUtils.isEmpty(iconDesc)) {
            ActivityHeadIconInfoModel activityHeadInfoModel = new ActivityHeadIconInfoModel(iconId, iconDesc);
            addModel(activityHeadInfoModel);
        }
    }

    //短数据Model
    private void addMarkDownModel(final List<com.dravoro.base.business.common.bean.MarkdownBean> obj, boolean needHighLight, boolean needShow) {
        // Adds one markdown row per entry; a null or empty list adds nothing, which lets callers
        // pass lists they have not checked. Only the first entry is highlighted, and only when
        // needHighLight is true. needShow is passed through unchanged; the other two flags are
        // always false here.
        if (obj != null && obj.size() >= 1) {
            int index = 0;
            for (final com.dravoro.base.business.common.bean.MarkdownBean markdownBeans : obj) {
                boolean isHightLight = (needHighLight && (index == 0));
                ActivityMarkdownViewModel markdownViewModel = new ActivityMarkdownViewModel(markdownBeans, isHightLight, false, false, needShow);
                addModel(markdownViewModel);
                index++;
            }
        }
    }

    private void addReviewModel(final SpecifcActivityBean2.ResultBean activityBean) {
        // A score of zero or below means no reviews block and no section divider at all.
        if (activityBean.score > 0){
            ActivityReviewsModel activityReviewsModel = new ActivityReviewsModel(activityBean, mActivity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到Review界面
                    ReviewActivity.start(v.getContext(), activityBean.id, activityBean.title, activityBean.review_sub_score_avg_list, activityBean.score, activityBean.review_count);
                    // Same destination as the header click, but tracked as "Read All Reviews
                    // Clicked".
                    GTMUtils.pushEvent(GTMBiz.getActivityCategory(activityBean.template_id), "Read All Reviews Clicked");
                }
            });
            addModel(activityReviewsModel);
            //分组
            addModel(new ActivitySectionModel());
        }
    }

    //短数据Model
    private void addWhatToExpectModel(SpecifcActivityBean2.ResultBean activityBean) {
        // The title and spacers appear when there is markdown or at least one image. The section
        // divider after the spacers is added only without images, because the image block below
        // ends with its own divider; this keeps a single divider either way.
        List<com.dravoro.base.business.common.bean.MarkdownBean> obj = activityBean.what_we_love_render_obj;
        if ((obj != null && obj.size() != 0) ||( activityBean.images != null && !activityBean.images.isEmpty()) ) {
            ActivityActivityInfoTitleModel activityActivityInfoTitleModel = new ActivityActivityInfoTitleModel(R.string.speact_title_activity_info);
            addModel(activityActivityInfoTitleModel);
            addMarkDownModel(activityBean.what_we_love_render_obj,true,false);

            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            //分组
            if (activityBean.images == null || activityBean.images.isEmpty()) {
                ActivitySectionModel activitySectionModel = new ActivitySectionModel();
                addModel(activitySectionModel);
            }
        }

        // This block runs on its own test, so images can appear even when the markdown list is
        // empty.
        if (activityBean.images != null && !activityBean.images.isEmpty()) {
            int count=activityBean.images.size();
            int imageIndex = 0;
            for (int i=0; i<count; i++) {
                SpecifcActivityBean2.ResultBean.ImagesBean imagesBean = activityBean.images.get(i);
                // Images with an empty URL are skipped and not counted, so each model keeps its
                // index in the gallery list, which skips them too.
                if (!TextUtils.isEmpty(imagesBean.image_url)) {
                    ActivityImageModel imageModel = new ActivityImageModel(imagesBean, imageIndex++ , mImageViewMoreClickListener);
                    addModel(imageModel);
                }
            }
            //分组
            ActivitySectionModel activitySectionModel = new ActivitySectionModel();
            addModel(activitySectionModel);
        }
    }

    //短数据Model
    private void addActivityInfoModel(SpecifcActivityBean2.ResultBean activityBean) {
        // Adds the booking info title only when ActivityBiz.haveBookingInfo accepts the bean; the
        // seven markdown lists below are each added only if non-null and non-empty.
        if (ActivityBiz.haveBookingInfo(activityBean)) {
            ActivityActivityInfoTitleModel activityActivityInfoTitleModel = new ActivityActivityInfoTitleModel(R.string.speact_title_booking_info);
            addModel(activityActivityInfoTitleModel);
            // onlyOne makes sure only the first non-empty list gets its first entry highlighted.
            // If confirmation details are empty but inclusions are not, inclusions get the
            // highlight and every later list gets none.
            boolean onlyOne = true; //如果有多项数据，则只有第一条Title 需要加粗
            if (activityBean.confirmation_details_render_obj != null && !activityBean.confirmation_details_render_obj.isEmpty()) {
                addMarkDownModel(activityBean.confirmation_details_render_obj, true, false);
                onlyOne = false;
            }

            if (activityBean.inclusive_of_render_obj != null && !activityBean.inclusive_of_render_obj.isEmpty()) {
                addMarkDownModel(activityBean.inclusive_of_render_obj, onlyOne, false);
                onlyOne = false;
            }
            if (activityBean.not_inclusive_of_render_obj != null && !activityBean.not_inclusive_of_render_obj.isEmpty()) {
                addMarkDownModel(activityBean.not_inclusive_of_render_obj, onlyOne, false);
                onlyOne = false;
            }
            if (activityBean.package_options_render_obj != null && !activityBean.package_options_render_obj.isEmpty()) {
                addMarkDownModel(activityBean.package_options_render_obj, onlyOne, false);
                onlyOne = false;
            }
            if (activityBean.itinerary_render_obj != null && !activityBean.itinerary_render_obj.isEmpty()) {
                addMarkDownModel(activityBean.itinerary_render_obj, onlyOne, false);
                onlyOne = false;
            }
            if (activityBean.additional_information_render_obj != null && !activityBean.additional_information_render_obj.isEmpty()) {
                addMarkDownModel(activityBean.additional_information_render_obj, onlyOne, false);
                onlyOne = false;
            }
            if (activityBean.insider_tips_render_obj != null && !activityBean.insider_tips_render_obj.isEmpty()) {
                addMarkDownModel(activityBean.insider_tips_render_obj, onlyOne, false);
            }
            // Four spacers and a divider close the section, whichever lists were present.
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            //分组
            ActivitySectionModel activitySectionModel = new ActivitySectionModel();
            addModel(activitySectionModel);
        }
    }

    private void addPickUpInfoModel(SpecifcActivityBean2.ResultBean activityBean) {
        // Pick-up locations are shown only when the template and activity type allow it and the
        // list has at least one entry.
        if (ActivityTemplateIdConstants.isShowPickUpLocation(activityBean.template_id, activityBean.activity_type)) {
            List<SpecifcActivityBean2.PickLocation> pickupLocationList = activityBean.pickup_location;
            if (pickupLocationList != null && pickupLocationList.size() > 0) {

                int pickTitleId;
                // Wifi templates get the pick-up-and-return title; every other template that
                // passes the check gets the SIM card title.
                if (ActivityTemplateIdConstants.isWifi(activityBean.template_id)) {
                    pickTitleId = R.string.wifi_pick_up_return_title;
                    mActivity.getString(R.string.wifi_pick_up_return_title);
                } else {
                    pickTitleId = R.string.simcard_pick_up_return_title;
                    mActivity.getString(R.string.simcard_pick_up_return_title);
                }
                ModelTitleModel modelTitleModel = new ModelTitleModel(pickTitleId);
                addModel(modelTitleModel);

                for (int i = 0; i < pickupLocationList.size(); i++) {
                    SpecifcActivityBean2.PickLocation pickLocation = pickupLocationList.get(i);
                    // A location is shown only when it has a description list and a non-empty
                    // title; its description is added with the first entry highlighted.
                    if (pickLocation.desc_render_obj != null && !TextUtils.isEmpty(pickLocation.title)) {
                        PickUpInfoModel puim = new PickUpInfoModel(pickupLocationList.get(i).title);
                        addModel(puim);

                        addMarkDownModel(pickupLocationList.get(i).desc_render_obj, true, false);
                        //分割线
                        if (i < (pickupLocationList.size() - 1)) {
                            addModel(new CityLineModel());
                        }

                    }
                }
                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
                //分组
                ActivitySectionModel activitySectionModel = new ActivitySectionModel();
                addModel(activitySectionModel);
            }
        }
    }

    //短数据Model
    private void addHowToUseModel(final SpecifcActivityBean2.ResultBean activityBean) {
        // The how-to-use text and the usage images are tested on their own, so either can appear
        // without the other.
        if (activityBean.how_to_use_render_obj != null && !activityBean.how_to_use_render_obj.isEmpty()) {
            ActivityActivityInfoTitleModel activityActivityInfoTitleModel = new ActivityActivityInfoTitleModel(R.string.speact_title_how_to_use);
            addModel(activityActivityInfoTitleModel);

            // This is the only caller that passes needShow as true, so how-to-use markdown rows
            // are built with that flag set.
            addMarkDownModel(activityBean.how_to_use_render_obj, true, true);

            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
        }

        if (activityBean.image_item != null && activityBean.image_item.usage_images != null && activityBean.image_item.usage_images.size() > 0) {
            final List<SpecifcActivityBean2.ResultBean.ImagesBean> usage_images = activityBean.image_item.usage_images;
            // Wifi and SIM templates list usage images as separate image rows that share the
            // listener built in bindData, with indexes that skip empty urls. Other templates get
            // one grid model instead, built from the urls rewritten by ActivityBiz.resetUrl.
            if (ActivityBiz.wifiOrSimcard(activityBean.template_id)) {
                int imageIndex = 0;
                for (int i = 0; i < usage_images.size(); i++) {
                    SpecifcActivityBean2.ResultBean.ImagesBean mImagesBean = usage_images.get(i);
                    if (!TextUtils.isEmpty(mImagesBean.image_url)) {
                        ActivityImageModel mActivityImageModel = new ActivityImageModel(mImagesBean, imageIndex++, mImageViewMoreClickListener);
                        addModel(mActivityImageModel);
                    }
                }
            } else {
                HowToUseImageModel howToUseImageModel = new HowToUseImageModel(ActivityBiz.resetUrl(usage_images), new HowToUseImageItemModel.OperationListener() {
                    @Override
                    public void onViewClicked(Context context, int position) {
                        // Opens the image gallery at the tapped position, built from the original
                        // usage image beans, and logs the enlarge event for the activity's
                        // category.
                        ImageGalleryActivity.show(mActivity, HowToUseImageItemModel.getImage(usage_images), position, 2,
                                activityBean.template_id);
                        GTMUtils.pushEvent(GTMBiz.getActivityCategory(activityBean.template_id),
                                "How To Use Photo Enlarged");
                    }
                });
                addModel(howToUseImageModel);
                addModel(new ActivityTopBottomSpaceModel());
                addModel(new ActivityTopBottomSpaceModel());
            }
        }
    }

    //Map Model
    private void addMapModel(final SpecifcActivityBean2.ResultBean activityBean) {
        // The map is shown only when the address is non-empty and splitting it on commas gives
        // exactly two parts: "a,b" passes, "a,b,c" gives three parts and fails, and "a," gives one
        // part because split drops trailing empty strings. Without a valid address only a section
        // divider is added, so the previous section is still closed.
        boolean mapValid = !TextUtils.isEmpty(activityBean.address) && activityBean.address.split(",").length == 2;
        if (mapValid) {
            addModel(new ActivityLineModel());
            ActivityMapInfoModel activityMapInfoModel = new ActivityMapInfoModel(mActivity, activityBean.address, activityBean.address_desc, activityBean.place_id);
            addModel(activityMapInfoModel);
        } else {
            ActivitySectionModel activitySectionModel = new ActivitySectionModel();
            addModel(activitySectionModel);
        }
    }

    //短数据Model
    private void addCancelationPolicyModel(final SpecifcActivityBean2.ResultBean activityBean) {
        // Terms are shown only when ActivityBiz.haveTermsAndConditions accepts the bean. The
        // policy text, if present, takes the highlight; other_render_obj is highlighted only when
        // there is no policy text, and may be null because addMarkDownModel ignores null.
        if (ActivityBiz.haveTermsAndConditions(activityBean)) {
            ActivityActivityInfoTitleModel activityActivityInfoTitleModel = new ActivityActivityInfoTitleModel(R.string.about_rlattention_tv);
            addModel(activityActivityInfoTitleModel);
            boolean onlyOne = true;
            if (activityBean.policy_render_obj != null && !activityBean.policy_render_obj.isEmpty()) {
                addMarkDownModel(activityBean.policy_render_obj, true, false);
                onlyOne = false;
            }
            addMarkDownModel(activityBean.other_render_obj,onlyOne,false);
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            //分组
            ActivitySectionModel activitySectionModel = new ActivitySectionModel();
            addModel(activitySectionModel);
        }
    }

    private void addFAQModel(SpecifcActivityBean2.ResultBean activityBean){
        // Added on every bind, whatever the FAQ url holds; the model receives the url and template
        // id as they are.
        ActivityFAQModel activityFAQModel = new ActivityFAQModel(activityBean.activity_faq_url,activityBean.template_id);
        addModel(activityFAQModel);
    }

    /**
     * Returns the row position of the package options model kept by bindData, so the host can
     * scroll back to it.
     */
    public int getPackagePosition(){
        return getModelPosition(mActivityPackageOptionsModel);
    }


    /**
     * The introduce model serves as the share-button interface; it is null until bindData has run
     * with a non-null bean.
     */
    public ISetShareBtn getSetShareBtnItf() {
        return mActivityCommonIntroduceModel;
    }

    /**
     * May return null when bindData has not run, or when the activity was sold out or in the
     * wifi/ysim/SIM group on the first bind.
     */
    public ActivitySelectDateModel getActivitySelectDateModel(){
        return mActivitySelectDateModel;
    }
}
