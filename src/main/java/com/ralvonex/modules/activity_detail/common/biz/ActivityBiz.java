/*
 * Answers display, sold-out, image-gallery and analytics questions for the activity detail screen,
 * mostly from the ActivityDetailBean or SpecifcActivityBean2.ResultBean that the screen has
 * loaded. Most helpers are pure checks on those beans. A few also touch shared state: the sold-out
 * check edits a shared cache set and sends a local broadcast, the recent-view update writes to the
 * browse cache, and the seat check reads cached concert info. The tracking methods send one view
 * of an activity to several analytics tools.
 */
package com.ralvonex.modules.activity_detail.common.biz;

import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.gson.Gson;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.data.AccessController;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.data.LocalCacheCenter;
import com.ralvonex.data.RecentbrowseCacheCenter;
import com.ralvonex.modules.activity_detail.model.bean.ActivityDetailBean;
import com.ralvonex.modules.activity_detail.model.viewModel.ActivityDetailViewModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityHeaderModel;
import com.ralvonex.modules.booking.presenter.SkuBookingPresenter;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;
import com.ralvonex.utils.AnalyticDecorator;
import com.dravoro.base.business.event_track.AppsflyerUtils;
import com.ralvonex.utils.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.floodlight.FloodlightBiz;
import com.ralvonex.view.imagegallery.Image;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ActivityBiz {

    /**
     * Logs nothing when the shared Facebook logger is null. Otherwise it sends one custom view
     * event and then two content-view events for the same id: the first is tagged "product" and
     * carries the selling price as its value, and the second is tagged "destination" and carries
     * no value.
     */
    public static void setFacebookAnalytic(ActivityDetailBean bean) {
        if (CommonUtil.facebooklogger != null) {
            CommonUtil.facebooklogger.logEvent("dravoro_android_view_activity");
            Bundle parameters = new Bundle();
            parameters.putString("fb_content_id", String.valueOf(bean.result.id));//商品ID
            parameters.putString("fb_currency", LocalCacheCenter.getInstance().getCurrency());//货币类型，注：与fb_content_id同时用
            parameters.putString("fb_content_type", "product");//商品类型
            CommonUtil.facebooklogger.logEvent("fb_mobile_content_view", StringUtils.convertToDouble(bean.result.selling_price, 0), parameters);
            Bundle parameters2 = new Bundle();
            parameters2.putString("fb_content_type", "destination");//商品类型
            parameters2.putString("fb_content_id", String.valueOf(bean.result.id));//商品ID
            CommonUtil.facebooklogger.logEvent("fb_mobile_content_view", parameters2);
        }
    }

    /**
     * Null-safe: a missing bean or result gives false, so navigation stays shown.
     */
    public static boolean isTopUpNavigationHide(ActivityDetailBean bean) {
        if (null == bean || null == bean.result) {
            return false;
        }
        if (ActivityTemplateIdConstants.isYSimTopUp(bean.result.template_id, bean.result.activity_type)) {
            return true;
        }
        return false;
    }

    public static int getTemplateId(ActivityDetailBean bean) {
        if (null == bean || null == bean.result) {
            return 0;
        }
        return bean.result.template_id;
    }

    /**
     * True only for exactly one spec that has exactly one attr. The caller must pass a bean with a
     * non-null result.
     */
    public static boolean isSingleSkuAttr(ActivityDetailBean bean) {
        if (bean.result.spec == null) {
            return false;
        }
        if (bean.result.spec.size() != 1) {
            return false;
        }
        if (bean.result.spec.get(0).attr == null) {
            return false;
        }
        return bean.result.spec.get(0).attr.size() == 1;
    }

    /**
     * The checks run in a fixed priority order and the first match supplies the text. For example,
     * an unpublished flash-sale activity shows the unavailable text, not the queue text. A null
     * return means no blocking text applies.
     */
    public static String getSkuDialogNextBookText(ActivityDetailBean bean, Context context, boolean canQueue) {
        if (bean == null || bean.result == null) {
            return null;
        }
        if (bean.result.template_id == 10) {
            return context.getResources().getString(R.string.speact_not_avaliable_purchase);
        }

        // Called only after the null checks above, because isPublished dereferences bean.result.
        if (!isPublished(bean)) {
            return context.getResources().getString(R.string.activity_unavailable);
        }
        if (isSoldOutWithBroadCast(bean, context)) {
            return context.getResources().getString(R.string.speact_sold_out);
        }
        // A flash sale that cannot be queued is blocked here even when stock exists.
        if (bean.result.flash_sale && !canQueue) {
            return context.getResources().getString(R.string.lineup_activity_must_queue_75);
        }
        // Wifi and SIM card activities are offered only while the wifi switch in AccessController
        // is on.
        if (!AccessController.getInstance().isWifiOpen() && wifiOrSimcard(bean.result.template_id)) {
            return context.getResources().getString(R.string.activity_offline);
        }
        if (ActivityTemplateIdConstants.isYSimTopUp(bean.result.template_id, bean.result.activity_type)) {
            return context.getResources().getString(R.string.ysim_top_up_click_text);
        }
        return null;
    }

    public static boolean wifiOrSimcard(int template_id) {
        return ActivityTemplateIdConstants.isWifi(template_id) || ActivityTemplateIdConstants.isSimCard(template_id);
    }

    /**
     * Needs both the published flag and a non-empty earliest available date from the packages. A
     * published activity with no bookable date therefore counts as unpublished.
     */
    public static boolean isPublished(ActivityDetailBean bean) {
        return bean.result.published && !TextUtils.isEmpty(ActivityHeaderModel.getEarlisAvaliableDate(bean.result.packages));
    }

    /**
     * Missing bean, result, packages or spec all count as sold out. The first package with stock
     * ends the loop with false.
     */
    public static boolean isSoldOutWithBroadCast(ActivityDetailBean bean, Context context) {
        if (bean == null) {
            return true;
        }
        if (bean.result == null) {
            return true;
        }
        if (bean.result.packages == null || bean.result.packages.size() < 1) {
            return true;
        }
        if (bean.result.spec == null || bean.result.spec.isEmpty()) {
            return true;
        }
        for (ActivityPackagesBean.Package p : bean.result.packages) {
            if (p.has_stocks) {
                String activityId = String.valueOf(bean.result.id);
                // If this activity id was recorded in the shared set as sold out, it is removed
                // and a local broadcast tells listeners that the activity is available again.
                // Because the id is removed, later calls do not send the broadcast again.
                if (DataCacheCenter.getInstance().mResponseSoldOutActivityIds.contains(activityId)) {
                    DataCacheCenter.getInstance().mResponseSoldOutActivityIds.remove(activityId);
                    Intent intent = new Intent("action_activity_not_sold_out");
                    intent.putExtra("intent_data_activity_id", activityId);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Same rules as isSoldOutWithBroadCast, but it has no side effects and takes the network
     * result bean.
     */
    public static boolean isSoldOut(SpecifcActivityBean2.ResultBean resultBean) {
        if (resultBean == null) {
            return true;
        }
        if (resultBean.packages == null || resultBean.packages.size() < 1) {
            return true;
        }
        if (resultBean.spec == null || resultBean.spec.isEmpty()) {
            return true;
        }
        for (ActivityPackagesBean.Package p : resultBean.packages) {
            if (p.has_stocks) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null date bean yields a new empty set, so callers can iterate the result without a null
     * check.
     */
    public static HashSet<String> getOutStockPackages(com.ralvonex.modules.activity_detail.model.bean.ActivityPackagesDateBean bean, String activityId) {
        if (bean != null) {
            return SkuBookingPresenter.getOutstockPackages(activityId, bean.result);
        }
        return new HashSet<>();
    }

    /**
     * Both id and name are set to the activity id. The price is the selling price converted by
     * getHKDPrice from the current cached currency, parsed with 0 passed as the fallback, and the
     * quantity is always 1.
     */
    public static Product getProduct(ActivityDetailBean bean) {
        return new Product()
                .setId(String.valueOf(bean.result.id))
                .setName(String.valueOf(bean.result.id))
                .setPrice(StringUtils.convertToDouble(com.dravoro.currency.external.CurrencyUtils.getHKDPrice(LocalCacheCenter.getInstance().getCurrency(), bean.result.selling_price), 0))
                .setCategory(bean.result.title)
                .setBrand("Wanderly")
                .setQuantity(1);
    }

    /**
     * Returns an empty string, not null, when the bean or result is missing.
     */
    public static String getActivityType(ActivityDetailBean bean) {
        if (bean == null || bean.result == null) {
            return "";
        }
        return bean.result.activity_type;
    }

    /**
     * Returns true as soon as any one package has stock. An empty list gives false, and a null
     * list throws.
     */
    public static boolean allPackageHasStocks(List<ActivityPackagesBean.Package> packages) {
        boolean hasStock = false;
        for (ActivityPackagesBean.Package p : packages) {
            if (p.has_stocks) {
                hasStock = true;
                break;
            }
        }
        return hasStock;
    }

    /**
     * True only when the template is neither wifi nor SIM card; it is the negation of
     * wifiOrSimcard.
     */
    public static boolean notWifiAndSimCard(SpecifcActivityBean2.ResultBean resultBean){
        return !ActivityTemplateIdConstants.isWifi(resultBean.template_id)
                && (!ActivityTemplateIdConstants.isSimCard(resultBean.template_id));
    }

    /**
     * Looks only at the first menu category. A menu whose first category has no dishes counts as
     * having no menu, even if later categories have dishes.
     */
    public static boolean hasMenuModel(SpecifcActivityBean2.ResultBean resultBean) {
        return resultBean.online_menu != null && resultBean.online_menu.categories != null && !resultBean.online_menu.categories.isEmpty()
                && resultBean.online_menu.categories.get(0).dishes != null && !resultBean.online_menu.categories.get(0).dishes.isEmpty();
    }

    /**
     * currentPage is used as the number of dishes to read from the front of the list, so it must
     * not exceed dishes.size() or get throws.
     */
    public static ArrayList<Image> getMenuImages(List<SpecifcActivityBean2.MenuDish> dishes, int currentPage, int viewType) {
        ArrayList<Image> galleryList = new ArrayList<>();
        // Numbering starts at 1 and follows the dish's position, not the gallery position.
        int i = 1;
        for (int j = 0; j < currentPage; j++) {
            Image image = new Image();
            SpecifcActivityBean2.MenuDish dish = dishes.get(j);
            if (!TextUtils.isEmpty(dish.image_url)) {
                // view type 2 shows the dishes' local names and descriptions
                if (viewType == 2) {
                    // The padding gives a three-digit number: i=7 gives "007 l name", i=12 gives
                    // "012 l name" and i=100 gives "100 l name".
                    image.image_title = (i < 10 ? "00" : i < 100 ? "0" : "") + i + " l " + dish.local_name;
                    image.image_desc = dish.local_description;
                } else {
                    image.image_title = (i < 10 ? "00" : i < 100 ? "0" : "") + i + " l " + dish.name;
                    image.image_desc = dish.description;
                }
                image.image_url = dish.image_url;
                galleryList.add(image);
            }
            // i advances even for dishes that have no image, so skipped dishes leave gaps. For
            // example, if the second of three dishes has no image, the titles become "001 l ..."
            // and "003 l ...".
            i++;
        }
        return galleryList;
    }

    public static ArrayList<Image> getWhatToExpectImages(SpecifcActivityBean2.ResultBean resultBean) {
        List<SpecifcActivityBean2.ResultBean.ImagesBean> images;
        // Wifi and SIM card templates read usage images from image_item, which must then be
        // non-null. Other templates use the main images list.
        if (wifiOrSimcard(resultBean.template_id)) {
            images = resultBean.image_item.usage_images;
        } else {
            images = resultBean.images;
        }
        ArrayList<Image> galleryList = new ArrayList<>();

        if (images == null) {
            return galleryList;
        }
        for (int i = 0; i < images.size(); i++) {
            Image image = new Image();
            SpecifcActivityBean2.ResultBean.ImagesBean bean = images.get(i);
            // Entries with an empty image_url are dropped, so the gallery can be shorter than the
            // source list.
            if (!TextUtils.isEmpty(bean.image_url)) {
                // The stored value is a relative path, and the fixed prefix makes it a full scaled
                // image URL.
                String url = "https://res.media-host.example/image/upload/q_85/c_scale,w_800/activities/" + bean.image_url;
                image.image_url = url;
                image.image_title = bean.image_alt;
                image.image_desc = bean.image_desc;
                galleryList.add(image);
            }
        }
        return galleryList;
    }

    /**
     * Returns true as soon as any one of the seven render lists is non-null and non-empty. The
     * order of the checks does not change the result.
     */
    public static boolean haveBookingInfo(SpecifcActivityBean2.ResultBean resultBean) {
        if (resultBean.confirmation_details_render_obj != null && !resultBean.confirmation_details_render_obj.isEmpty()) {//confirmation_details
            return true;
        }
        if (resultBean.inclusive_of_render_obj != null && !resultBean.inclusive_of_render_obj.isEmpty()) {//what_is_included_in_price
            return true;
        }
        if (resultBean.not_inclusive_of_render_obj != null && !resultBean.not_inclusive_of_render_obj.isEmpty()) {//not_inclusive_of
            return true;
        }
        if (resultBean.package_options_render_obj != null && !resultBean.package_options_render_obj.isEmpty()) {
            return true;
        }
        if (resultBean.itinerary_render_obj != null && !resultBean.itinerary_render_obj.isEmpty()) {//itinerary_render_obj
            return true;
        }
        if (resultBean.additional_information_render_obj != null && !resultBean.additional_information_render_obj.isEmpty()) {
            return true;
        }
        if (resultBean.insider_tips_render_obj != null && !resultBean.insider_tips_render_obj.isEmpty()) {
            return true;
        }
        return false;
    }

    //    获取webImage
    public static List<SpecifcActivityBean2.ResultBean.ImagesBean> resetUrl(List<SpecifcActivityBean2.ResultBean.ImagesBean> everything_image) {
        // The list is changed in place and the same list is returned. Each image_url is prefixed
        // again on every call, so a given list must pass through here only once.
        for (int i = 0; i < everything_image.size(); i++) {
            String img_url = everything_image.get(i).image_url;
            // full_image_url is built from the original path saved before image_url is
            // overwritten. Reading image_url after this line would give the already prefixed
            // value.
            everything_image.get(i).image_url = "https://res.media-host.example/image/upload/c_fill,w_300,h_300/activities/" + img_url;
            everything_image.get(i).full_image_url = "https://res.media-host.example/image/upload/q_85/c_scale,w_800/activities/" + img_url;
        }
        return everything_image;
    }


    /**
     * True when either the policy or the other render list has content.
     */
    public static boolean haveTermsAndConditions(SpecifcActivityBean2.ResultBean mResultBean) {
        return (mResultBean.policy_render_obj != null && !mResultBean.policy_render_obj.isEmpty())
                || (mResultBean.other_render_obj != null && !mResultBean.other_render_obj.isEmpty());
    }

    public static void trackEvent(ActivityDetailBean bean) {
        // The ActivityInfos view event is sent only against the online API. Mixpanel, Appsflyer,
        // GTM and Floodlight below are called in every environment.
        if (HMApi.isOnlineApi()) {
            AnalyticDecorator.sendActivityEvent("ActivityInfos", "ViewActivity",
                    String.valueOf(bean.result.id), null);
        }
        MixpanelUtil.trackActivityPage(bean.result);
        Map<String, Object> values = AppsflyerUtils.getBaseAppsflyerParamsMap();
        values.put("af_price", bean.result.selling_price);
        values.put("af_content_id", bean.result.id);//商品ID
        values.put("af_currency", LocalCacheCenter.getInstance().getCurrency());
        AppsflyerUtils.trackEvent(AppsflyerUtils.ACCESS_ACTIVITY_PAGE, values);

        // getProduct dereferences bean.result, as do the lines above, so the bean must be fully
        // loaded before tracking.
        GTMUtils.pushProductDetail(
                getProduct(bean)
        );
        // The screen name is ACTIVITY_PAGE formatted with the activity id, and Floodlight below
        // reuses the same string.
        GTMUtils.pushScreenName(
                String.format(ScreenConstant.ACTIVITY_PAGE, bean.result.id),
                String.valueOf(bean.result.template_id),
                String.valueOf(bean.result.city_id));

        FloodlightBiz.postPageScreens(String.format(ScreenConstant.ACTIVITY_PAGE, bean.result.id), bean.result);
    }

    /**
     * Skips unpublished activities, snatch activities flagged in the screen's view model, flash
     * sales and YSim templates, in that order. Only activities that pass all four checks are added
     * to recent browsing.
     */
    public static void updateRecentViewData(FragmentActivity context, ActivityDetailBean bean) {
        if (!isPublished(bean)) {
            return;
        }
        // The view model comes from the FragmentActivity, so it is the same instance that the
        // hosting screen's fragments use.
        ActivityDetailViewModel viewModel = ViewModelProviders.of(context).get(ActivityDetailViewModel.class);
        if (viewModel.isSnatchActivity()) {
            return;
        }
        if (bean.result.flash_sale) {//抢购活动不展示在最近显示列表
            return;
        }
        if (ActivityTemplateIdConstants.isYSim(bean.result.template_id)) {//Ysim活动不展示在最近显示列表
            return;
        }
        // The whole result is stored as JSON under the activity id, so a later view of the same id
        // is saved under the same key.
        Gson gson = new Gson();
        String resultJson = gson.toJson(bean.result);
        RecentbrowseCacheCenter.getInstance().saveRecentbrowse(String.valueOf(bean.result.id), resultJson);
        DataCacheCenter.getInstance().goInActivityInfo();
    }

    /**
     * Reads the concert info cached in DataCacheCenter, not the bean passed in. It returns true
     * only when the scan came from the SKU flow, the concert info exists and is shown, and a
     * selection detail is present.
     */
    public static boolean canGoSeatDetail(ActivityDetailBean bean,boolean scanFromSku) {
        SpecifcActivityBean2.ConcertInfo concertInfo = DataCacheCenter.getInstance().getConcertInfo();
        if (!scanFromSku ||
                concertInfo== null ||
                !concertInfo.is_show ||
                concertInfo.selection_detail == null) {
            return false;
        }
        return true;
    }

    /**
     * The cover is four fifths of the screen width, with integer division rounding down: 1080
     * gives 864, and 1081 gives 4324 / 5 = 864.
     */
    public static int getCoverHeight(Context context){
        return ScreenUtil.getScreenWidth(context) * 4 / 5;
    }
}
