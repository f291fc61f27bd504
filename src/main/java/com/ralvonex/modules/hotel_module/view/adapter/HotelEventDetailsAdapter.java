/*
 * Builds the scrolling detail page for a hotel voucher as an ordered list of recycler models on
 * top of BaseActivityDetailAdapter. bindData stores the server result and then runs a fixed
 * sequence of add helpers. Each helper checks its slice of the result and either appends a content
 * model framed by spacer, line and section models, or appends nothing. Several helpers read the
 * stored result field instead of a parameter, so that field must be set before they run. The hotel
 * information block records its start index and later inserts its title in front of its content.
 * Click handlers open reviews, photo galleries and image viewers and push analytics events, and
 * getters give the hosting screen the template id, the package model position and the share-button
 * model.
 */
package com.ralvonex.modules.hotel_module.view.adapter;

import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ralvonex.R;
import com.ralvonex.activity.ReviewActivity;
import com.ralvonex.biz.GTMBiz;
import com.ralvonex.biz.MultiIconBiz;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.entity.ActivityIntentInfo;
import com.ralvonex.modules.activity_detail.common.biz.ActivityBiz;
import com.ralvonex.modules.activity_detail.common.interfaces.ISetShareBtn;
import com.ralvonex.modules.activity_detail.common.listener.ActivityShareClickListener;
import com.ralvonex.modules.activity_detail.common.listener.ImageViewMoreClickListener;
import com.ralvonex.modules.activity_detail.common.listener.VideoClickedListener;
import com.ralvonex.modules.activity_detail.view.adapter.BaseActivityDetailAdapter;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityActivityInfoTitleModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityCommonIntroduceModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityFAQModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityHeadIconInfoModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityImageModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityLineModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityMapInfoModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityMarkdownViewModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityPackageOptionsModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityReviewsModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivitySectionModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivitySpaceHolderModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityTopBottomSpaceModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityVouncherModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.CommonBannerModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.HowToUseImageItemModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.HowToUseImageModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.PackageOptionsSkuItemModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.PackageOptionsSkuModel;
import com.ralvonex.modules.fnb_module.view.widget.recycler_model.FnbEventDetailsPriceGuaranteeModel;
import com.ralvonex.modules.hotel_module.view.PhotoGalleryActivity;
import com.ralvonex.modules.hotel_module.view.widget.recycler_model.HotelEventDetailsBasicInfoModel;
import com.ralvonex.modules.hotel_module.view.widget.recycler_model.HotelEventDetailsPublicUtilitiesModel;
import com.ralvonex.modules.hotel_module.view.widget.recycler_model.HotelEventDetailsRebateCreditsModel;
import com.ralvonex.modules.hotel_module.view.widget.recycler_model.HotelEventDetailsReservationsInfoModel;
import com.ralvonex.modules.hotel_module.view.widget.recycler_model.HotelEventDetailsReservationsLoactionInfoModel;
import com.ralvonex.modules.hotel_module.view.widget.recycler_model.HotelEventDetailsReviewBookedModel;
import com.ralvonex.modules.hotel_module.view.widget.recycler_model.HotelEventDetailsRoomTypeInfoModel;
import com.ralvonex.modules.hotel_module.view.widget.recycler_model.HotelEventDetailsShowMoreFacilitiesModel;
import com.ralvonex.modules.hotel_module.view.widget.recycler_model.HotelEventDetailsSubtitleModel;
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.utils.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.dialog.SkuDialog;
import com.ralvonex.view.imagegallery.Image;
import com.ralvonex.view.imagegallery.ImageGalleryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Page order is fixed by the call sequence in bindData, so moving a call moves that section on
 * screen.
 */
public class HotelEventDetailsAdapter extends BaseActivityDetailAdapter {

    /**
     * Copied from the result in bindData and passed to the room type model. It stays 0 until a
     * non-null result is bound.
     */
    private int mTemplateId;
    /**
     * Built once per bind from the result's what-to-expect images, and shared by every
     * ActivityImageModel that addHowToUseModel creates for wifi and SIM card templates.
     */
    private ImageViewMoreClickListener mImageViewMoreClickListener;
    /**
     * Kept so getPackagePosition can find the package options row. It stays null when the result
     * has no spec.
     */
    private ActivityPackageOptionsModel mActivityPackageOptionsModel;
    /**
     * Kept so the hosting screen can reach the share button through getSetShareBtnItf.
     */
    private ActivityCommonIntroduceModel mActivityCommonIntroduceModel;
    /**
     * Last non-null result passed to bindData. Helpers without a result parameter read it,
     * including addPriceBeatGuarantee, addBookedInfo, addHotelDetails, addRoomTypeInfoModel and
     * isHotelInfoNotNone.
     */
    private SpecifcActivityBean2.ResultBean result;

    public HotelEventDetailsAdapter(FragmentActivity activity) {
        super(activity);
    }

    /**
     * Appends every section for one result, in the order listed by the numbered steps below. The
     * three listeners are handed straight to the voucher and package option models and are not
     * stored.
     */
    public void bindData(final SpecifcActivityBean2.ResultBean result
            , ActivityVouncherModel.RedeemVoucherClickListener redeemVoucherClickListener
            , PackageOptionsSkuModel.PackageItemClickListener packageClickListener
            , PackageOptionsSkuItemModel.SkuItemClickListener skuClickListener
    ) {
        // A null result leaves the model list and all fields exactly as they were.
        if (null == result) {
            return;
        }

        // Must be assigned before any helper runs, because isHotelInfoNotNone and several add
        // methods read this field and would otherwise see null or a previous result.
        this.result = result;
        mTemplateId = result.template_id;
        //What to expect
        mImageViewMoreClickListener = new ImageViewMoreClickListener(mActivity, result.template_id, ActivityBiz.getWhatToExpectImages(result));
        // The intent info is shared by the banner, for its cover gallery, and by the introduce
        // model.
        final ActivityIntentInfo info = new ActivityIntentInfo(result);

        //1.Banner
        addBanner(result, info);

        //2.addTypeStar
        addTpyeStar(result);

        //3.Share aboutActivity title
        mActivityCommonIntroduceModel = new ActivityCommonIntroduceModel(info, new ActivityShareClickListener(result));
        addModel(mActivityCommonIntroduceModel);

        //4.PriceBeatGuarantee
        addPriceBeatGuarantee();

        //5.add ReivewBooked
        addReviewBooked(result);
        addModel(new ActivityLineModel());

        //6.add Location
        addLocation(result);

        //7.Booked Info
        addBookedInfo();

        //8.add condition icons
        addConditionInfo(result);

        //9.aboutRebate
        addRebateCredits(result);

        //10.Redeem
        addRedeem(result, redeemVoucherClickListener);

        //11.Hotel Introduce
        addHotelIntroduce(result);

        //12.Room info
        addRoomTypeInfoModel();
        
       	//13.Package Options
        addPackageOptions(result, packageClickListener, skuClickListener);
        
        //14.add review
        addReView(result);

        //15.add Hotel Information
        addHotelDetails();

        //16.Booking info
        addActivityInfoModel(result);

        //17.addHowToUse
        addHowToUseModel(result);

        //18.addMapModel
        addMapModel(result);

        //19.aboutCancellationPolicy
        addCancelationPolicyModel(result);

        //20.add FAQ
        addFAQModel(result);

        //21.Section
        addModel(new ActivitySectionModel());

        //22.space holder
        addModel(new ActivitySpaceHolderModel());
    }
    
    /**
     * Adds the summary markdown with its first block marked as overview, padded by two spacers
     * above and three below and closed by a divider line. It only checks for null, but
     * addMarkDownModel itself returns at once on an empty list, so an empty summary still leaves
     * five spacers and a line.
     */
    private void addHotelIntroduce(SpecifcActivityBean2.ResultBean result) {
        if (null != result.summary_render_obj) {
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addMarkDownModel(result.summary_render_obj, true, false);
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityLineModel());
        }
    }

    /**
     * Always added, whatever the review count. A tap opens the review screen with the result's id,
     * title, sub-score averages, score and review count.
     */
    private void addReviewBooked(final SpecifcActivityBean2.ResultBean result) {
        addModel(new HotelEventDetailsReviewBookedModel(result, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReviewActivity.start(v.getContext(), result.id, result.title, result.review_sub_score_avg_list, result.score, result.review_count);
            }
        }));
    }

    /**
     * Reads the field rather than a parameter. Only the exact value 1 shows the guarantee banner,
     * which is followed by two spacers.
     */
    private void addPriceBeatGuarantee() {
        if (result.best_price_guarantee == 1) {
            addModel(new FnbEventDetailsPriceGuaranteeModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
        }
    }

    /**
     * Joins the first tag name and the star description with a middle dot, for example "Hotel" and
     * "5 stars" give "Hotel · 5 stars". If only one of them is present, that one is used alone. If
     * neither is present, no subtitle model is added.
     */
    private void addTpyeStar(SpecifcActivityBean2.ResultBean result) {
        String hotelSubTitleString = "";
        // All three checks must pass for the joined form. A null tag list, missing hotel info or
        // an empty star text sends control to the fallback branch.
        if (null != result.tag_names && result.tag_names.size() > 0 && isHotelInfoNotNone() && !TextUtils.isEmpty(result.detail_hotel.hotel_info.star_description)) {
            hotelSubTitleString = result.tag_names.get(0) + " \u00b7 " + result.detail_hotel.hotel_info.star_description;
        } else {
            // In this branch at most one of the two values is non-empty, so neither assignment
            // overwrites the other.
            if (null != result.tag_names && result.tag_names.size() > 0) {
                hotelSubTitleString = result.tag_names.get(0);
            }
            if (isHotelInfoNotNone() && !TextUtils.isEmpty(result.detail_hotel.hotel_info.star_description)) {
                hotelSubTitleString = result.detail_hotel.hotel_info.star_description;
            }
        }
        if (!TextUtils.isEmpty(hotelSubTitleString)) {
            addModel(new HotelEventDetailsSubtitleModel(hotelSubTitleString, mActivity.getResources().getColor(R.color.starred_title_color)));
        }
    }

    /**
     * Guards every access to detail_hotel.hotel_info in this class. It checks the stored field,
     * not the argument a caller may hold.
     */
    private boolean isHotelInfoNotNone() {
        return null != result.detail_hotel && null != result.detail_hotel.hotel_info;
    }

    /**
     * Builds the top banner from the first five image URLs. The gallery entry shows only when the
     * result has more than five images, and its count comes from the cover list. For example, 8
     * images, one of which has an empty URL, give 5 banner URLs, a visible gallery and a count of
     * 7.
     */
    private void addBanner(final SpecifcActivityBean2.ResultBean result, final ActivityIntentInfo info) {

        List<String> momentImages = new ArrayList<>();
        int momentImagesCounts = 0;
        if (null != result.images && result.images.size() > 0) {
            // Caps the banner at five images. momentImagesCounts keeps the full size so the
            // gallery flag can compare against it.
            int length = result.images.size() >= 5 ? 5 : result.images.size();
            momentImagesCounts = result.images.size();
            for (int i = 0; i < length; i++) {
                momentImages.add(result.images.get(i).image_url);
            }
        }

        // Built from the intent info and not from result.images. Entries with empty URLs are
        // dropped there, so this list can be shorter than the raw image list.
        final ArrayList<Image> coverUrlList = getCoverImages(info);
        boolean hasVideo = !TextUtils.isEmpty(result.video_url);
        addModel(new CommonBannerModel(mActivity)
                .setImageList(momentImages)
                .setHasVideo(hasVideo)
                .setIsScroll(true)
                .isShowGallery(momentImagesCounts > 5 ? true : false)
                .setGalleryConut(coverUrlList.size())
                .setGalleryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the same cover list whose size is shown as the gallery count, so
                        // the opened gallery matches the badge.
                        PhotoGalleryActivity.start(mActivity, coverUrlList, result.template_id);
                        GTMUtils.pushEvent(ScreenConstant.ACTIVITY_SCREEN_HOTEL_VOUCHER, "See All Photos of Hotel");
                    }
                })
                .setVideoClickListener(new VideoClickedListener(result)));

        addModel(new ActivityTopBottomSpaceModel());
        addModel(new ActivityTopBottomSpaceModel());
    }

    /**
     * Shown only when the result carries a campaign coupon. The voucher model is framed by two
     * spacers on each side and a divider line.
     */
    private void addRedeem(SpecifcActivityBean2.ResultBean result, ActivityVouncherModel.RedeemVoucherClickListener redeemVoucherClickListener) {
        if (null != result.campaign_coupon) {
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityVouncherModel(result, redeemVoucherClickListener));
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityLineModel());
        }
    }

    /**
     * Collects the overview markdown and the facilities list under one "hotel information" title.
     * position is models.size() before anything is added, so the title can later be inserted in
     * front of whatever this method appended.
     */
    private void addHotelDetails() {
        final int position = models.size();
        boolean isValidInfo = false;
        // The overview part needs at least one markdown block. A non-null but empty list is
        // skipped here.
        if (null != result.what_we_love_render_obj && result.what_we_love_render_obj.size() > 0) {
            addBasicInfoTitle();
            addBasicInfoContent();
            isValidInfo = true;
        }

        if (isHotelInfoNotNone() && null != result.detail_hotel.hotel_info.public_utilities && result.detail_hotel.hotel_info.public_utilities.size() > 0) {
            addModel(new HotelEventDetailsBasicInfoModel(mActivity.getResources().getString(R.string.hotel_event_details_facilities)));
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new HotelEventDetailsPublicUtilitiesModel(mActivity, result.detail_hotel.hotel_info.public_utilities));
            addModel(new ActivityTopBottomSpaceModel());

            isValidInfo = true;
            // Facilities beyond ten get a show-more row that receives the full list. For example,
            // 12 facilities add it, and exactly 10 do not.
            if (result.detail_hotel.hotel_info.public_utilities.size() > 10) {
                addModel(new HotelEventDetailsShowMoreFacilitiesModel(mActivity, result.detail_hotel.hotel_info.public_utilities));
            }
        }

        // When neither part produced content, no title is inserted and no trailing spacers or
        // section are added, so the page has no empty header.
        if (isValidInfo) {
            // the section title goes in front of the models added above
            addIntroduction(position);
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivitySectionModel());
        }
    }

    /**
     * Relies on addHotelDetails having checked that what_we_love_render_obj is non-empty. The
     * first block is marked as overview.
     */
    private void addBasicInfoContent() {
        addMarkDownModel(result.what_we_love_render_obj, true, false);
        addModel(new ActivityTopBottomSpaceModel());
        addModel(new ActivityTopBottomSpaceModel());
        addModel(new ActivityTopBottomSpaceModel());
    }

    private void addBasicInfoTitle() {
        addModel(new HotelEventDetailsBasicInfoModel(mActivity.getResources().getString(R.string.hotel_event_details_overview)));
        addModel(new ActivityTopBottomSpaceModel());
        addModel(new ActivityTopBottomSpaceModel());
    }

    /**
     * Unlike addReviewBooked, this block appears only for a positive score. Its tap also sends a
     * "Read All Reviews Clicked" event under the template's analytics category.
     */
    private void addReView(final SpecifcActivityBean2.ResultBean result) {
        if (result.score > 0) {
            addModel(new ActivityReviewsModel(result, mActivity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReviewActivity.start(v.getContext(), result.id, result.title, result.review_sub_score_avg_list, result.score, result.review_count);
                    GTMUtils.pushEvent(GTMBiz.getActivityCategory(result.template_id), "Read All Reviews Clicked");
                }
            }));
            addModel(new ActivitySectionModel());
        }
    }

    /**
     * Shown only for a non-empty rebate string. The rebate model is wrapped in two spacers on each
     * side and closed by a divider line.
     */
    private void addRebateCredits(SpecifcActivityBean2.ResultBean result) {
        if (!TextUtils.isEmpty(result.rebate)) {
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new HotelEventDetailsRebateCreditsModel(mActivity, result));
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityLineModel());
        }
    }

    /**
     * One icon row is added per entry, using an icon id chosen from the instant flag and the
     * entry's icon key. Entries with an empty description are dropped inside addHeadIconInfo, but
     * the spacers and line are still added when the list is non-empty, even if every entry is
     * dropped.
     */
    private void addConditionInfo(SpecifcActivityBean2.ResultBean result) {
        List<SpecifcActivityBean2.YsimMutilIcon> multiIconList = result.multi_language_icons;
        if (null != multiIconList && multiIconList.size() > 0) {
            addModel(new ActivityTopBottomSpaceModel());
            for (SpecifcActivityBean2.YsimMutilIcon item : multiIconList) {
                addHeadIconInfo(MultiIconBiz.getMultiIcon(result.instant, item.icon_key), item.icon_desc);
            }
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityLineModel());
        }
    }

    /**
     * Adds up to two reservation rows, a validity period and a days-ahead notice. The closing
     * spacers and line are added only if at least one row was added.
     */
    private void addBookedInfo() {
        boolean isValidationInfo = false;
        // Only available_start is checked. The end date is formatted even when it is empty.
        if (isHotelInfoNotNone() && !TextUtils.isEmpty(result.detail_hotel.hotel_info.available_start)) {
            String formatData_start = CommonUtil.formatTimeYMD(result.detail_hotel.hotel_info.available_start, mActivity);
            String formatData_end = CommonUtil.formatTimeYMD(result.detail_hotel.hotel_info.available_end, mActivity);
            // Produces the period label, a space, then "start - end", with both dates formatted by
            // CommonUtil.formatTimeYMD.
            String available_start = mActivity.getResources().getString(R.string.hotel_voucher_card_validity_period) + " " + formatData_start + " - " + formatData_end;
            addModel(new HotelEventDetailsReservationsInfoModel(mActivity, available_start,
                    mActivity.getResources().getDrawable(R.drawable.icon_activity_available)));
            isValidationInfo = true;
        }
        if (isHotelInfoNotNone() && !TextUtils.isEmpty(result.detail_hotel.hotel_info.days_ahead_description)) {
            addModel(new HotelEventDetailsReservationsInfoModel(mActivity, result.detail_hotel.hotel_info.days_ahead_description,
                    mActivity.getResources().getDrawable(R.drawable.icon_activity_voucher_confirm)));
            isValidationInfo = true;
        }
        if (isValidationInfo) {
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityLineModel());
        }
    }

    /**
     * Requires the address to split on commas into exactly two parts. "x,y" passes, "x,y,z" does
     * not, and "x," fails too because split drops trailing empty strings and yields one part.
     * addMapModel applies the same test.
     */
    private void addLocation(SpecifcActivityBean2.ResultBean result) {
        if (!TextUtils.isEmpty(result.address) && result.address.split(",").length == 2) {
            addModel(new HotelEventDetailsReservationsLoactionInfoModel(result.address, result.address_desc, result.place_id));
            addModel(new ActivityLineModel());
        }
    }

    /**
     * Needs hotel info with at least one room. It adds a section title, a subtitle in the
     * unused-coupon text colour and the room type list.
     */
    private void addRoomTypeInfoModel() {
        if (isHotelInfoNotNone() && null != result.detail_hotel.hotel_info.rooms && result.detail_hotel.hotel_info.rooms.size() > 0) {
            addModel(new ActivityActivityInfoTitleModel(R.string.hotel_event_details_room_info));
            addModel(new HotelEventDetailsSubtitleModel(mActivity.getResources().getString(R.string.hotel_event_details_room_options), mActivity.getResources().getColor(R.color.use_coupon_unuse_text_color)));
            addModel(new HotelEventDetailsRoomTypeInfoModel(mActivity, result.detail_hotel.hotel_info.rooms, mTemplateId));
        }
    }

    /**
     * Inserts the title and two spacers directly into models at the recorded index and reports a
     * three-item range insert. This keeps later positions consistent for an attached view. The
     * models already added from that index onward shift down by three.
     */
    private void addIntroduction(int position) {
        ActivityActivityInfoTitleModel model = new ActivityActivityInfoTitleModel(R.string.hotel_event_details_hotel_information);
        models.add(position, model);
        models.add(position + 1, new ActivityTopBottomSpaceModel());
        models.add(position + 2, new ActivityTopBottomSpaceModel());
        notifyItemRangeInserted(position, 3);
    }

    /**
     * Empty descriptions are skipped, so an icon never appears without text.
     */
    private void addHeadIconInfo(int iconId, String content) {
        if (TextUtils.isEmpty(content)) return;
        addModel(new ActivityHeadIconInfoModel(iconId, content));
    }

    /**
     * Builds gallery entries from the intent info's images, skipping those with an empty URL. Each
     * kept entry gets a full URL made by prefixing the stored relative path with a fixed resize
     * path, plus its alt text as title and its description.
     */
    private ArrayList<Image> getCoverImages(ActivityIntentInfo info) {
        ArrayList<Image> images = new ArrayList<>();
        if (null != info.images && info.images.size() > 0) {
            for (int i = 0; i < info.images.size(); i++) {
                Image image = new Image();
                SpecifcActivityBean2.ResultBean.ImagesBean imageUrl = info.images.get(i);
                if (!TextUtils.isEmpty(imageUrl.image_url)) {
                    image.image_url = "https://res.dravoro.com/image/upload/q_85/c_scale,w_800/activities/" + imageUrl.image_url;
                    image.image_title = imageUrl.image_alt;
                    image.image_desc = imageUrl.image_desc;
                    images.add(image);
                }
            }
        }
        return images;
    }

    /**
     * Adds one markdown model per block. Only the first block can be flagged as the overview
     * start, and only when isOverView is true. For example, three blocks with isOverView true give
     * true, false, false. A null or empty list adds nothing.
     */
    private void addMarkDownModel(List<MarkdownBean> data, boolean isOverView, boolean isHowToUse) {
        if (null == data || data.size() < 1) {
            return;
        }
        boolean isFirstModuleOfOverView;
        int index = 0;
        for (MarkdownBean item : data) {
            isFirstModuleOfOverView = index == 0 && isOverView;
            addModel(new ActivityMarkdownViewModel(item, isFirstModuleOfOverView, false, false, isHowToUse));
            index++;
        }
    }

    /**
     * Adds the package selector only when the result has a spec. Options are rearranged by spec
     * level and flagged as sold out when ActivityBiz reports so, and the model is stored for
     * getPackagePosition.
     */
    private void addPackageOptions(SpecifcActivityBean2.ResultBean result, PackageOptionsSkuModel.PackageItemClickListener clickListener, PackageOptionsSkuItemModel.SkuItemClickListener skuClickListener) {
        if (null == result || null == result) {
            return;
        }
        if (null != result.spec) {
            mActivityPackageOptionsModel = new ActivityPackageOptionsModel(SkuDialog.getRearrangeSkuList(result.spec_levels, result.spec), ActivityBiz.isSoldOut(result), result.template_id, clickListener, skuClickListener);
            addModel(mActivityPackageOptionsModel);
            addModel(new ActivitySectionModel());
        }
    }

    /**
     * Returns before adding the title unless haveBookingInfo finds at least one non-empty block,
     * so the title never stands alone.
     */
    private void addActivityInfoModel(SpecifcActivityBean2.ResultBean result) {
        if (!haveBookingInfo(result)) {
            return;
        }
        addModel(new ActivityActivityInfoTitleModel(R.string.speact_title_booking_info));
        // Becomes true once any earlier block was added, so only the first non-empty block is
        // marked as the overview start. For example, with confirmation details empty and
        // inclusions holding two items, the first inclusion item is marked and every later block
        // is not.
        boolean isImediatelyTopBottomSpaceExist = false;
        if (null != result.confirmation_details_render_obj && !result.confirmation_details_render_obj.isEmpty()) {
            addMarkDownModel(result.confirmation_details_render_obj, true, false);
            isImediatelyTopBottomSpaceExist = true;
        }
        if (null != result.inclusive_of_render_obj && !result.inclusive_of_render_obj.isEmpty()) {
            addMarkDownModel(result.inclusive_of_render_obj, !isImediatelyTopBottomSpaceExist, false);
            isImediatelyTopBottomSpaceExist = true;
        }

        if (null != result.not_inclusive_of_render_obj && !result.not_inclusive_of_render_obj.isEmpty()) {
            addMarkDownModel(result.not_inclusive_of_render_obj, !isImediatelyTopBottomSpaceExist, false);
            isImediatelyTopBottomSpaceExist = true;
        }

        if (null != result.package_options_render_obj && !result.package_options_render_obj.isEmpty()) {
            addMarkDownModel(result.package_options_render_obj, !isImediatelyTopBottomSpaceExist, false);
            isImediatelyTopBottomSpaceExist = true;
        }

        if (null != result.itinerary_render_obj && !result.itinerary_render_obj.isEmpty()) {
            addMarkDownModel(result.itinerary_render_obj, !isImediatelyTopBottomSpaceExist, false);
            isImediatelyTopBottomSpaceExist = true;
        }

        if (null != result.additional_information_render_obj && !result.additional_information_render_obj.isEmpty()) {
            addMarkDownModel(result.additional_information_render_obj, !isImediatelyTopBottomSpaceExist, false);
            isImediatelyTopBottomSpaceExist = true;
        }

        // The last block does not update the flag because nothing after it reads it.
        if (null != result.insider_tips_render_obj && !result.insider_tips_render_obj.isEmpty()) {
            addMarkDownModel(result.insider_tips_render_obj, !isImediatelyTopBottomSpaceExist, false);
        }

        // Four spacers and a section close the block whichever sub-blocks were present.
        addModel(new ActivityTopBottomSpaceModel());
        addModel(new ActivityTopBottomSpaceModel());
        addModel(new ActivityTopBottomSpaceModel());
        addModel(new ActivityTopBottomSpaceModel());
        addModel(new ActivitySectionModel());
    }

    /**
     * The how-to-use text and the usage images are checked separately, so images can appear
     * without the how-to-use title when the text is missing.
     */
    private void addHowToUseModel(final SpecifcActivityBean2.ResultBean result) {
        if (null != result.how_to_use_render_obj && !result.how_to_use_render_obj.isEmpty()) {
            addModel(new ActivityActivityInfoTitleModel(R.string.speact_title_how_to_use));
            addMarkDownModel(result.how_to_use_render_obj, true, true);
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
        }
        if (null != result.image_item && null != result.image_item.usage_images && result.image_item.usage_images.size() > 0) {
            final List<SpecifcActivityBean2.ResultBean.ImagesBean> usage_images = result.image_item.usage_images;
            // Wifi and SIM card templates show each image as its own row using the shared
            // view-more listener. Other templates get one image strip instead.
            if (isWifiOrSimcard(result.template_id)) {
                int imageIndex = 0;
                for (int i = 0; i < usage_images.size(); i++) {
                    SpecifcActivityBean2.ResultBean.ImagesBean imagesBean = usage_images.get(i);
                    // Images with an empty url are skipped and not counted, keeping the index
                    // aligned with the gallery list, which skips them too.
                    if (!TextUtils.isEmpty(imagesBean.image_url)) {
                        addModel(new ActivityImageModel(imagesBean, imageIndex++, mImageViewMoreClickListener));
                    }
                }
            } else {
                // The strip uses URLs rewritten by ActivityBiz.resetUrl. A tap opens the gallery
                // at the tapped position and sends a "How To Use Photo Enlarged" event.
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
     * Skipped unless the policy or the other terms list has content. The first of the two that is
     * present is marked as the overview start.
     */
    private void addCancelationPolicyModel(SpecifcActivityBean2.ResultBean result) {
        if (!haveTermsAndConditions(result)) {
            return;
        }
        addModel(new ActivityActivityInfoTitleModel(R.string.about_rlattention_tv));
        boolean isImediatelyTopBottomSpaceExist = false;
        if (null != result.policy_render_obj && !result.policy_render_obj.isEmpty()) {
            addMarkDownModel(result.policy_render_obj, true, false);
            isImediatelyTopBottomSpaceExist = true;
        }
        // Needs no null check of its own, because addMarkDownModel returns at once on a null or
        // empty list.
        addMarkDownModel(result.other_render_obj, !isImediatelyTopBottomSpaceExist, false);
        addModel(new ActivityTopBottomSpaceModel());
        addModel(new ActivityTopBottomSpaceModel());
        addModel(new ActivityTopBottomSpaceModel());
        addModel(new ActivityTopBottomSpaceModel());
        addModel(new ActivitySectionModel());
    }

    /**
     * True when either the policy list or the other terms list is non-null and non-empty.
     */
    public boolean haveTermsAndConditions(SpecifcActivityBean2.ResultBean result) {
        boolean haveTermsAndConditions = false;
        if (null != result.policy_render_obj && !result.policy_render_obj.isEmpty()) {
            haveTermsAndConditions = true;
        }
        if (null != result.other_render_obj && !result.other_render_obj.isEmpty()) {
            haveTermsAndConditions = true;
        }
        return haveTermsAndConditions;
    }

    /**
     * Added unconditionally, even when the FAQ URL is absent.
     */
    private void addFAQModel(SpecifcActivityBean2.ResultBean result) {
        addModel(new ActivityFAQModel(result.activity_faq_url, result.template_id));
    }

    /**
     * A section model closes this step in both branches. The divider line and map appear only for
     * a two-part address, the same test that addLocation uses.
     */
    private void addMapModel(SpecifcActivityBean2.ResultBean result) {
        if (!TextUtils.isEmpty(result.address) && result.address.split(",").length == 2) {
            addModel(new ActivityLineModel());
            addModel(new ActivityMapInfoModel(mActivity, result.address, result.address_desc, result.place_id));
            addModel(new ActivitySectionModel());
        } else {
            addModel(new ActivitySectionModel());
        }
    }

    /**
     * Selects the per-image layout in addHowToUseModel.
     */
    private boolean isWifiOrSimcard(int template_id) {
        return ActivityTemplateIdConstants.isWifi(template_id) || ActivityTemplateIdConstants.isSimCard(template_id);
    }

    /**
     * Checks the same seven lists that addActivityInfoModel renders and returns true at the first
     * non-empty one.
     */
    private boolean haveBookingInfo(SpecifcActivityBean2.ResultBean result) {

        if (null != result.confirmation_details_render_obj && !result.confirmation_details_render_obj.isEmpty()) {
            return true;
        }
        if (null != result.inclusive_of_render_obj && !result.inclusive_of_render_obj.isEmpty()) {
            return true;
        }
        if (null != result.not_inclusive_of_render_obj && !result.not_inclusive_of_render_obj.isEmpty()) {
            return true;
        }
        if (null != result.package_options_render_obj && !result.package_options_render_obj.isEmpty()) {
            return true;
        }
        if (null != result.itinerary_render_obj && !result.itinerary_render_obj.isEmpty()) {
            return true;
        }
        if (null != result.additional_information_render_obj && !result.additional_information_render_obj.isEmpty()) {
            return true;
        }
        if (null != result.insider_tips_render_obj && !result.insider_tips_render_obj.isEmpty()) {
            return true;
        }

        return false;
    }

    /**
     * Returns 0 until a non-null result has been bound.
     */
    public int getTemplateId() {
        if (null == result) {
            return 0;
        }
        return result.template_id;
    }

    /**
     * Looks up the package options model saved by addPackageOptions. That field is null before
     * binding or when the result had no spec.
     */
    public int getPackagePosition() {
        return getModelPosition(mActivityPackageOptionsModel);
    }

    /**
     * Returns the introduce model built in bindData, which is null before the first bind with a
     * non-null result.
     */
    public ISetShareBtn getSetShareBtnItf() {
        return mActivityCommonIntroduceModel;
    }
}
