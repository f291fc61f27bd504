/*
 * Turns a list of package beans into a vertical run of Epoxy models. For each package it appends,
 * in this order, a header of icon rows, a package description in markdown, one combined
 * reservation and policy block, how-to-use markdown and an image strip, and it adds each part only
 * when its data is present. bindDataView is the entry point. Each private add method appends a
 * title, content models and spacer or section models, and addMarkDownModel is shared by the three
 * markdown sections. The Context passed to bindDataView is kept in mContext, which the hotel icon
 * text and the image click handler both read.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.base_library.common.GsonCreator;
import com.google.gson.Gson;
import com.ralvonex.R;
import com.ralvonex.bean.SkuPackageDetailbean;
import com.ralvonex.biz.MultiIconBiz;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.modules.activity_detail.common.biz.ActivityBiz;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityActivityInfoTitleModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityHeadIconInfoModel;
import com.ralvonex.adapter.specificActivity.ActivityMarkdownViewModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivitySectionModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityTopBottomSpaceModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.HowToUseImageItemModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.HowToUseImageModel;
import com.ralvonex.modules.package_detail.external.bean.PackageDetailResponse;
import com.ralvonex.net.netbeans.MarkdownBean;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.view.imagegallery.ImageGalleryActivity;

import java.util.ArrayList;
import java.util.List;

public class SkuPackageDetailsAdapter extends EpoxyAdapter {
    /**
     * Set on each bindDataView call with a non-empty list and read later when an image is tapped,
     * so it holds the most recent context passed in.
     */
    private Context mContext;



    /**
     * Appends models for every bean and returns true when nothing was appended. A null or empty
     * list returns true before mContext is touched. Models are added on top of any the adapter
     * already holds, and nothing here removes earlier ones. Example: for two beans where only the
     * second has images, this adds one image section and returns false.
     */
    public boolean bindDataView(Context context, List<SkuPackageDetailbean.ResultBean> resultBeanList){
        if (resultBeanList == null || resultBeanList.isEmpty()){
            return true;
        }
        mContext = context;

        boolean isEmpty = true;
        for (SkuPackageDetailbean.ResultBean resultBean:resultBeanList){
            // The hotel rows are inserted only inside this check, so a hotel voucher with no icons
            // from the server shows no header at all. Because the list is known to be non-empty
            // here, the insert at index 1 below is always in range.
            if (resultBean.multi_language_icons != null && !resultBean.multi_language_icons.isEmpty()){//1. 头部图标
                if (ActivityTemplateIdConstants.isHotelVoucher(resultBean.template_id) && resultBean.package_hotel_info != null) {
                    // 加 card validity period 和 Advance reservation period
                    if (resultBean.package_hotel_info.available_start_time != null && resultBean.package_hotel_info.available_end_time != null) {
                        SpecifcActivityBean2.YsimMutilIcon yuanIcon = new SpecifcActivityBean2.YsimMutilIcon();
                        String available_start_time_after_format = CommonUtil.formatTimeYMD(resultBean.package_hotel_info.available_start_time, mContext);
                        String available_end_time_after_format = CommonUtil.formatTimeYMD(resultBean.package_hotel_info.available_end_time, mContext);
                        yuanIcon.icon_key = "reservation_or_walk_in_type";
                        yuanIcon.icon_desc = mContext.getResources().getString(R.string.hotel_voucher_card_validity_period) + "：" + available_start_time_after_format + " - " + available_end_time_after_format;
                        resultBean.multi_language_icons.add(0, yuanIcon);
                    }

                    // Advance reservation period
                    if (resultBean.package_hotel_info.days_ahead_description != null) {
                        SpecifcActivityBean2.YsimMutilIcon yuanIcon = new SpecifcActivityBean2.YsimMutilIcon();
                        yuanIcon.icon_key = "hotel_advance_reserve";
                        yuanIcon.icon_desc = resultBean.package_hotel_info.days_ahead_description;
                        // Index 1 puts this row after the validity row when that row was added,
                        // and otherwise after the first server icon.
                        resultBean.multi_language_icons.add(1, yuanIcon);
                    }
                }

                addHeadIcon(resultBean.multi_language_icons,resultBean.instant);
                isEmpty = false;
            }

            if (resultBean.package_option_render_obj_v2 != null && !resultBean.package_option_render_obj_v2.isEmpty()) {//2. 包团详情信息，markdown格式
                addPackageDetails(resultBean.package_option_render_obj_v2);

                isEmpty = false;
            }

            // Confirmation details are added before policy entries, and both appear under a single
            // title.
            List<MarkdownBean> markdownBeans = new ArrayList<>(); // 预定流程+限制规则
            if (resultBean.guide_lines != null && resultBean.guide_lines.confirmation_details_render_obj != null && !resultBean.guide_lines.confirmation_details_render_obj.isEmpty()) {
                markdownBeans.addAll(resultBean.guide_lines.confirmation_details_render_obj);
            }
            if (resultBean.policy_render_obj_v2 != null && !resultBean.policy_render_obj_v2.isEmpty()) {
                markdownBeans.addAll(resultBean.policy_render_obj_v2);
            }
            if (!markdownBeans.isEmpty()) {//3. 预定流程+限制规则
                addReservationPolicy(markdownBeans);

                isEmpty = false;
            }

            if (resultBean.usages != null && resultBean.usages.how_to_use_render_obj != null && !resultBean.usages.how_to_use_render_obj.isEmpty()){// 4. 使用方法
                addHowToUse(resultBean.usages.how_to_use_render_obj);
                isEmpty = false;
            }

            if (resultBean.images != null && !resultBean.images.isEmpty()){// 5.上图
                addHowToUseImages(resultBean.images);
                isEmpty = false;
            }
        }

        return isEmpty;
    }

    /**
     * Same sections for the packages of PackageDetailResponse (the reply of
     * BookingService.getPackageDetailsBean). Both beans read the same JSON fields, so each package
     * is carried over through JSON. isPresale does not change the sections.
     */
    public boolean bindDataView(Context context, List<PackageDetailResponse.PackageDetail> packageDetails, boolean isPresale) {
        // A null list leaves this empty, so the call below returns true without adding anything.
        List<SkuPackageDetailbean.ResultBean> resultBeanList = new ArrayList<>();
        if (packageDetails != null) {
            Gson gson = GsonCreator.create();
            for (PackageDetailResponse.PackageDetail packageDetail : packageDetails) {
                // The JSON round trip builds fresh ResultBean objects. Fields whose JSON names
                // match are copied and the rest keep their defaults, and the later icon inserts
                // change only these copies.
                resultBeanList.add(gson.fromJson(gson.toJson(packageDetail), SkuPackageDetailbean.ResultBean.class));
            }
        }
        return bindDataView(context, resultBeanList);
    }

    private void addHeadIcon(List<SpecifcActivityBean2.YsimMutilIcon> multi_language_icons, boolean instant){//1. 头部图标
        // Two spacer models above and two below frame the icon rows, and a section model closes
        // the header. These are added even if every icon is skipped for empty text.
        addModel(new ActivityTopBottomSpaceModel());
        addModel(new ActivityTopBottomSpaceModel());

        for (SpecifcActivityBean2.YsimMutilIcon mutilIcon:multi_language_icons){
            // The icon id is looked up from both the instant flag and the icon key.
            addHeadIconInfo(MultiIconBiz.getMultiIcon(instant,mutilIcon.icon_key), mutilIcon.icon_desc);
        }

        addModel(new ActivityTopBottomSpaceModel());
        addModel(new ActivityTopBottomSpaceModel());

        addModel(new ActivitySectionModel());
    }

    private void addHeadIconInfo(int iconId,String text){
        // Rows with null or empty text are dropped, so an icon without a description adds no
        // model.
        if (!TextUtils.isEmpty(text)){
            addModel(new ActivityHeadIconInfoModel(iconId,text));
        }
    }

    /**
     * @param markDownModels markdown 内容
     * @param isFirstFirstModelTopSpace: 影响第一个item是否有spacer
     * @param bottomSpace
     */
    private void addMarkDownModel(List<MarkdownBean> markDownModels, boolean isFirstFirstModelTopSpace, boolean bottomSpace){
        if (markDownModels == null || markDownModels.size() < 1){
            return;
        }
        boolean isFirstModelHasSpacer = isFirstFirstModelTopSpace;
        int i = 0;
        for (MarkdownBean markdownBean:markDownModels){
            // Example: with three beans and the flag true, the top-spacer flags come out true,
            // false, false. bottomSpace is passed to every item unchanged.
            boolean hasSpacer = i == 0 && isFirstModelHasSpacer;//如果是参数第一个true，就只第一个item有spacer
            addModel(new ActivityMarkdownViewModel(markdownBean,hasSpacer,false,false,bottomSpace));
            ++i;
        }
    }

    private void addPackageDetails(List<MarkdownBean> package_option_render_obj){// 2.包团详情信息，markdown格式
        // Section order is a title, the markdown items, two spacers, then a section model as the
        // divider. addReservationPolicy follows the same order.
        addModel(new ActivityActivityInfoTitleModel(R.string.activity_package_description));

        addMarkDownModel(package_option_render_obj,true,true);

        addModel(new ActivityTopBottomSpaceModel());
        addModel(new ActivityTopBottomSpaceModel());

        addModel(new ActivitySectionModel());
    }

    private void addReservationPolicy(List<MarkdownBean> reservationPolicyList){ //3. 预定流程+限制规则
        addModel(new ActivityActivityInfoTitleModel(R.string.activity_reservation_policy));
        addMarkDownModel(reservationPolicyList,true,true);
        addModel(new ActivityTopBottomSpaceModel());
        addModel(new ActivityTopBottomSpaceModel());

        addModel(new ActivitySectionModel());
    }

    /**
     * Unlike the description and policy sections, this one ends with spacers only and no section
     * model.
     */
    private void addHowToUse(List<MarkdownBean> howToUse){
        if (howToUse == null || howToUse.isEmpty()){
            return;
        }

        addModel(new ActivityActivityInfoTitleModel(R.string.speact_title_how_to_use));
        addMarkDownModel(howToUse,true,true);
        addModel(new ActivityTopBottomSpaceModel());
        addModel(new ActivityTopBottomSpaceModel());
    }

    /**
     *
     * @param imagesBeans 需要进行必要字段的转化
     */
    private void addHowToUseImages(List<SkuPackageDetailbean.ImagesBean> imagesBeans){
        if (imagesBeans == null || imagesBeans.isEmpty()){
            return;
        }

        // The converted list keeps the input's order and length, so the position reported by a
        // click indexes the same image.
        final List<SpecifcActivityBean2.ResultBean.ImagesBean> usageImages = toImagesBean(imagesBeans);
        if (usageImages.isEmpty()){
            return;
        }

        // The click listener captures usageImages and reads the gallery's image list from it at
        // click time. It opens the gallery with mContext rather than the listener's context
        // argument.
        addModel(new HowToUseImageModel(ActivityBiz.resetUrl(usageImages), new HowToUseImageItemModel.OperationListener() {
            @Override
            public void onViewClicked(Context context, int position) {
                ImageGalleryActivity.show(mContext, HowToUseImageItemModel.getImage(usageImages), position, 10, 0);
            }
        }));
        addModel(new ActivityTopBottomSpaceModel());
        addModel(new ActivityTopBottomSpaceModel());
    }

    /**
     * Copies each field one to one, and full_image_url is taken from image_url_host. A null list
     * would throw in the loop, so the caller checks it first.
     */
    private List<SpecifcActivityBean2.ResultBean.ImagesBean> toImagesBean(List<SkuPackageDetailbean.ImagesBean> skuimagesBeans){
        List<SpecifcActivityBean2.ResultBean.ImagesBean> imagesBeans = new ArrayList<>();
        for (SkuPackageDetailbean.ImagesBean skuImagBean:skuimagesBeans){
            SpecifcActivityBean2.ResultBean.ImagesBean resultBeanImage = new SpecifcActivityBean2.ResultBean.ImagesBean();
            resultBeanImage.width = skuImagBean.width;
            resultBeanImage.height = skuImagBean.height;
            resultBeanImage.image_url = skuImagBean.image_url;
            resultBeanImage.image_desc = skuImagBean.image_desc;
            resultBeanImage.image_alt = skuImagBean.image_alt;
            resultBeanImage.full_image_url = skuImagBean.image_url_host;

            imagesBeans.add(resultBeanImage);
        }

        return imagesBeans;
    }
}
