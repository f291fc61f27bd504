/*
 * Builds one tile of a travel-services grid for an Epoxy list. The constructor fills the shared
 * TravelService with a name, icon, background and text color chosen by its type, and bind copies
 * those onto the views found by ServiceHolder. A tile whose type is not in the accepted set keeps
 * its slot but is made invisible. Margins depend on how many spans the tile takes and, for
 * one-span tiles, on whether its position is even or odd. A click first tells any registered
 * ClickListener, then opens the page for the type through Flutter, the Cable router or a web view,
 * and pushes analytics events keyed by type and by the page the service came from.
 */
package com.ralvonex.adapter.SearchActivity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.util.UrlUtils;
import com.dravoro.base_library.net.netbeans.TravelService;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.cs_flutter.FlutterAdd2App;
import com.dravoro.currency.external.KCurrencyService;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.ralvonex.R;
import com.ralvonex.flutter.navigator.FlutterAdd2AppNavigatorBusinessExtKt;
import com.ralvonex.modules.china_rail.PtpVerticalEntranceUtil;
import com.ralvonex.modules.citiy.CityAbTestUtil;
import com.ralvonex.modules.fnb_module.cable.FnbInternalPageParamsPair;
import com.ralvonex.modules.hotel.api.implementation.ui.router.RouterUtils;
import com.ralvonex.modules.wifi.router.WifiSimCardNodeRegisterCallback;
import com.ralvonex.myApp;
import com.ralvonex.data.AccessController;
import com.ralvonex.utils.EntranceManager;
import com.dravoro.base_library.kvdata.cache.TestKvCache;
import com.ralvonex.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

/**
 * Each instance describes one tile. Its public fields are read again on every bind and click, so
 * later changes to them show up on the next bind or tap.
 */
public class TravelServiceModel extends EpoxyModelWithHolder<TravelServiceModel.ServiceHolder> {

    public static final String SEARCH_NO_RESULT_PAGE = "search_no_result_page";
    public static final String CITY_PAGE = "city_page";
    public static final String COUNTRY_PAGE = "country_page";
    public static final String COUNTRY_VERTICAL_PAGE = "country_vertical_page";
    /**
     * Path segment appended to the mobile web base URL by getWhiteLableUrl.
     */
    public static final String WHITE_LABLE_URL = "transfer-white-label";
    public TravelService service;
    /**
     * Read only by applyMargins, to pick the column side of a one-span tile.
     */
    public int position;
    /**
     * Number of grid spans this tile takes. getSpanSize returns it, and applyMargins handles only
     * 1 and 2, leaving margins untouched for any other value.
     */
    public int spanCount;
    /**
     * Resource set as the root background in bind. A value of 0 keeps the background the layout
     * had when the holder was created.
     */
    public int backgroundRes;
    public Context context;
    /**
     * Optional. When it is null, clicks still navigate and track but notify no one.
     */
    public ClickListener mClickListener;

    @Override
    public ServiceHolder createNewHolder(ViewParent parent) {
        // The views are looked up later in ServiceHolder.bindView, which Epoxy calls with the
        // layout inflated from getDefaultLayout.
        return new ServiceHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_travel_service;
    }

    /**
     * service must be non-null because applyServiceStyle runs here and writes into that same
     * TravelService object. For every styled type except airport_transfers, context must also be
     * able to load strings.
     */
    public TravelServiceModel(TravelService service, int position, int spanCount, Context context, @ColorRes int backgroundRes) {
        super();
        this.position = position;
        this.spanCount = spanCount;
        this.service = service;
        this.context = context;
        this.backgroundRes = backgroundRes;
        // Must run after service and context are assigned, since it reads both.
        applyServiceStyle();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Ignores totalSpanCount, position and itemCount. A tile with spanCount 2 always takes two
        // spans, and one with spanCount 1 takes one.
        return spanCount;
    }


    /**
     * Caches the tile's views once per inflated layout, so bind can restyle a recycled holder
     * without further lookups.
     */
    public class ServiceHolder extends EpoxyHolder {
        public RoundedImageView backgroundImage;
        public ImageView typeIcon;
        public View rootView;
        public TextView serviceText;
        public View clickView;
        public Drawable defaultBackground;
        @Override
        public void bindView(View itemView) {
            backgroundImage = itemView.findViewById(R.id.travel_service_bg);
            typeIcon = itemView.findViewById(R.id.travel_service_type);
            serviceText = itemView.findViewById(R.id.service_text);
            clickView = itemView.findViewById(R.id.click_view);
            rootView = itemView;
            // Kept so bind can restore this background when a recycled holder moves from a model
            // with its own backgroundRes to one with backgroundRes 0.
            defaultBackground = itemView.getBackground();
        }
    }


    /**
     * The cast below requires clickView's parent to be a LinearLayout, or it throws
     * ClassCastException. Example: with spanCount 1, position 4 gets left 16, right 8, bottom 8
     * dp, and position 5 gets left 0, right 16, bottom 8 dp. That leaves an 8dp gap between the
     * pair and 16dp at both outer edges.
     */
    public final void applyMargins(ServiceHolder holder) {
        View itemView = holder.clickView;
        if (itemView != null) {
            // A two-span tile gets 16dp on the left, right and bottom, and no top margin.
            if (spanCount == 2) {
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                int margin = CommonUtil.dip2px(itemView.getContext(), 16);
                linearLayoutParams.setMargins(margin, 0, margin, CommonUtil.dip2px(itemView.getContext(), 16));
                itemView.setLayoutParams(linearLayoutParams);
            } else if (spanCount == 1) {
                // even positions sit in the left column, odd ones in the right column
                if (position % 2 == 0) {
                    LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                    linearLayoutParams.setMargins(CommonUtil.dip2px(itemView.getContext(), 16), 0, CommonUtil.dip2px(itemView.getContext(), 8), CommonUtil.dip2px(itemView.getContext(), 8));
                    itemView.setLayoutParams(linearLayoutParams);
                } else {
                    LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                    linearLayoutParams.setMargins(0, 0, CommonUtil.dip2px(itemView.getContext(), 16), CommonUtil.dip2px(itemView.getContext(), 8));
                    itemView.setLayoutParams(linearLayoutParams);
                }
            }
        }
    }

    /**
     * Pushes analytics events chosen by type and fromPage. Only jrpass (from the country, city or
     * no-result page), wifi (from any page) and fnb (from the city page) push anything, and every
     * other combination does nothing. The returns only end the method early.
     */
    public final void trackServiceView() {
        // The country page sends two events: one with just a label, and one with an action and a
        // label.
        if (TextUtils.equals(service.type, "jrpass")) {
            if (TextUtils.equals(service.fromPage, COUNTRY_PAGE)) {
                GTMUtils.pushEvent(ScreenConstant.SEARCH_RESULT_COUNTRY, "JR Pass");
                GTMUtils.pushEvent(ScreenConstant.SEARCH_RESULT_COUNTRY, "Travel Services Clicked", "JR Pass");
                return;
            } else if (TextUtils.equals(service.fromPage, CITY_PAGE)) {
                GTMUtils.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2, "Travel Services Clicked", "JR Pass");
                return;
            } else if (TextUtils.equals(service.fromPage, SEARCH_NO_RESULT_PAGE)) {
                GTMUtils.pushEvent(ScreenConstant.SEARCH_RESULT_PAGE_NO_RESULT, "Travel Services Clicked", "JR Pass");
                return;
            }
        } else if (TextUtils.equals(service.type, "wifi")) {
            GTMUtils.pushEvent(ScreenConstant.DESTINATION_SCREEN, "Travel Services WiFi & SIM Card Banner Clicked");
            return;
        } else if (TextUtils.equals(service.type, "fnb")) {
            if (TextUtils.equals(service.fromPage, CITY_PAGE)) {
                GTMUtils.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2, "Travel Services Clicked", "Food & Beverage");
                // The city id is sent as the event label, read from service at the moment of the
                // call.
                GTMUtils.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2, "F&B Vertical Page Entrance Clicked", service.mCityId);
                return;
            }
        }
    }

    /**
     * Static accessors used inside the anonymous click listener. They read the fields when called,
     * not values captured at bind.
     */
    public static Context getContext(TravelServiceModel t) {
        return t.context;
    }

    public static TravelService getService(TravelServiceModel t) {
        return t.service;
    }

    /**
     * The click listener calls this at the end of a click that did not return early.
     */
    public static void trackServiceClick(TravelServiceModel t) {
        t.trackServiceView();
    }

    /**
     * Built on each call, so the currency, global id and language are those current when the tile
     * is tapped. The base URL plus WHITE_LABLE_URL gets _currency, utm_source, utm_campaign and
     * gid in that order, and the whole URL is then adjusted to the app's current language.
     */
    public static String getWhiteLableUrl() {
        String url = StringUtils.appendOrReplaceQueryParameters(UrlUtils.getMobileWebBaseUrl() + WHITE_LABLE_URL, "_currency", KRouter.get().getService(KCurrencyService.class, "KCurrencyService").getAppCurrencyKey());
        url = StringUtils.appendOrReplaceQueryParameters(url, "utm_source", "android");
        url = StringUtils.appendOrReplaceQueryParameters(url, "utm_campaign", "citypage_vertical");
        String gid = KRouter.get().getService(IAccountService.class, "AccountServiceImpl").getGlobalId();
        url = StringUtils.appendOrReplaceQueryParameters(url, "gid", gid);
        return UrlUtils.changeUrl2CurLanguage(myApp.getApplication(), url);
    }

    /**
     * Whether the point-to-point transfer (white label) entry is shown: its test switch, or this
     * device's bucket (EntranceManager.getWhiteLablePercent, 0-99) inside the rollout percent the
     * app config sets (transfer_white_label_percent, kept by AccessController).
     */
    public static boolean isShowWhiteLable() {
        // When the debug switch is on, it overrides the rollout check.
        if (TestKvCache.getInstance(myApp.getApplication()).getBoolean(TestKvCache.DEBUG_SWITCH_WHITE_LABLE, false)) {
            return true;
        }
        // The test is strictly less-than, so a bucket equal to the configured percent is left out.
        return EntranceManager.getWhiteLablePercent() < AccessController.getInstance().getWhiteLabelPercent();
    }

    /**
     * Sets a fresh listener on every bind, replacing the one a previous model left on a recycled
     * holder. View.findViewById checks the view itself first, so this returns clickView itself
     * when clickView carries R.id.click_view.
     */
    public final void bindClickListener(ServiceHolder holder){
        holder.clickView.findViewById(R.id.click_view).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The external listener hears every click before any navigation or tracking, and
                // it receives only the type string.
                if (mClickListener != null) {
                    mClickListener.onClick(getService(TravelServiceModel.this).type);
                }
                // The jrpass events are sent here, before the navigation attempt, so they go out
                // even when the Flutter route returns early.
                if (TextUtils.equals(getService(TravelServiceModel.this).type, "jrpass")) {
                    if (TextUtils.equals(getService(TravelServiceModel.this).fromPage, COUNTRY_PAGE)) {
                        GTMUtils.pushEvent(ScreenConstant.SEARCH_RESULT_COUNTRY, "JR Pass");
                        GTMUtils.pushEvent(ScreenConstant.SEARCH_RESULT_COUNTRY, "Travel Services Clicked", "JR Pass");
                    } else if (TextUtils.equals(getService(TravelServiceModel.this).fromPage, CITY_PAGE)) {
                        GTMUtils.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2, "Travel Services Clicked", "JR Pass");
                    } else if (TextUtils.equals(getService(TravelServiceModel.this).fromPage, SEARCH_NO_RESULT_PAGE)) {
                        GTMUtils.pushEvent(ScreenConstant.SEARCH_RESULT_PAGE_NO_RESULT, "Travel Services Clicked", "JR Pass");
                    } else if (TextUtils.equals(getService(TravelServiceModel.this).fromPage, COUNTRY_VERTICAL_PAGE)) {
                        GTMUtils.pushEvent(ScreenConstant.COUNTRY_PAGE, "Travel Service Clicked On Country Page", "JR Pass");
                    }
                    // If the Flutter navigator accepts the id, the method returns and the
                    // CityAbTestUtil fallback is not started. Appending "" turns the id into a
                    // string, just as String.valueOf does in the other rail branches.
                    if (FlutterAdd2AppNavigatorBusinessExtKt.tryNavigateToJRPass(FlutterAdd2App.getInstance().getFlutterAdd2AppNavigator(), service.id + "")) {
                        return;
                    }
                    CityAbTestUtil.startPage(getContext(TravelServiceModel.this), getService(TravelServiceModel.this).id + "");
                } else if (TextUtils.equals(getService(TravelServiceModel.this).type, "wifi")) {
                    // After this page opens, the final block calls trackServiceView, which pushes
                    // the wifi event on every such click whatever fromPage is.
                    Cable.get().openInternal(view.getContext(), WifiSimCardNodeRegisterCallback.buildRoute(getService(TravelServiceModel.this).mCityId, null));
                    if (TextUtils.equals(getService(TravelServiceModel.this).fromPage, COUNTRY_VERTICAL_PAGE)) {
                        GTMUtils.pushEvent(ScreenConstant.COUNTRY_PAGE, "Travel Service Clicked On Country Page", "WiFi & SIM");
                    }
                } else if (TextUtils.equals(getService(TravelServiceModel.this).type, "fnb")) {
                    // If the pair is null, no page opens, but the events below are still pushed.
                    Pair<String, Map<String, Object>> fnbVertical = FnbInternalPageParamsPair.getFnbVertical(getService(TravelServiceModel.this).mCityId);
                    if (fnbVertical != null) {
                        Cable.get().openInternal(getContext(TravelServiceModel.this), fnbVertical.getFirst(), fnbVertical.getSecond());
                    }
                    if (TextUtils.equals(getService(TravelServiceModel.this).fromPage, CITY_PAGE)) {
                        GTMUtils.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2, "Travel Services Clicked", "Food & Beverage");
                        GTMUtils.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2, "F&B Vertical Page Entrance Clicked", getService(TravelServiceModel.this).mCityId);
                    } else if (TextUtils.equals(getService(TravelServiceModel.this).fromPage, COUNTRY_VERTICAL_PAGE)) {
                        GTMUtils.pushEvent(ScreenConstant.COUNTRY_PAGE, "Travel Service Clicked On Country Page", "Food & Beverage");
                    }
                } else if (TextUtils.equals(getService(TravelServiceModel.this).type, "european")) {
                    // Uses the same Flutter-then-fallback pattern as jrpass. trackServiceView
                    // pushes nothing for european, chinarail or taiwanrail, so this early return
                    // drops no event.
                    if (FlutterAdd2AppNavigatorBusinessExtKt.tryNavigateToJRPass(FlutterAdd2App.getInstance().getFlutterAdd2AppNavigator(), String.valueOf(service.id))) {
                        return;
                    }
                    CityAbTestUtil.startPage(getContext(TravelServiceModel.this), String.valueOf(getService(TravelServiceModel.this).id));
                } else if (TextUtils.equals(getService(TravelServiceModel.this).type, "europerail")) {
                    PtpVerticalEntranceUtil.INSTANCE.startEuropeRailVertical(view.getContext());
                    if (TextUtils.equals(getService(TravelServiceModel.this).fromPage, COUNTRY_VERTICAL_PAGE)) {
                        GTMUtils.pushEvent(ScreenConstant.COUNTRY_PAGE, "Travel Service Clicked On Country Page", "Europe Rail Vertical Page");
                    }
                } else if (TextUtils.equals(getService(TravelServiceModel.this).type, "white_lable")) {
                    // Opens the URL from getWhiteLableUrl through the web view route, passed as
                    // the url extra param.
                    RouterRequest.Builder builder = new RouterRequest.Builder(view.getContext(), "dravoro-h5://webview");
                    Map<String, Object> map = new HashMap<>();
                    map.put("url", getWhiteLableUrl());
                    builder.extraParams(map);
                    Cable.get().openInternal(builder.build());
                } else if (TextUtils.equals(getService(TravelServiceModel.this).type, "chinarail")) {
                    if (FlutterAdd2AppNavigatorBusinessExtKt.tryNavigateToJRPass(FlutterAdd2App.getInstance().getFlutterAdd2AppNavigator(), String.valueOf(service.id))) {
                        return;
                    }
                    CityAbTestUtil.startPage(getContext(TravelServiceModel.this), String.valueOf(getService(TravelServiceModel.this).id));
                } else if (TextUtils.equals(getService(TravelServiceModel.this).type, "taiwanrail")) {
                    if (FlutterAdd2AppNavigatorBusinessExtKt.tryNavigateToJRPass(FlutterAdd2App.getInstance().getFlutterAdd2AppNavigator(), String.valueOf(service.id))) {
                        return;
                    }
                    CityAbTestUtil.startPage(getContext(TravelServiceModel.this), String.valueOf(getService(TravelServiceModel.this).id));
                } else if (TextUtils.equals(getService(TravelServiceModel.this).type, "hotel_vertical")) {
                    // hotel_vertical and airport_transfers push no events, because
                    // trackServiceView does nothing for them.
                    RouterUtils.jumpToPage(getContext(TravelServiceModel.this), "dravoro-flutter://hotels/vertical_page");
                } else if (TextUtils.equals(getService(TravelServiceModel.this).type, "airport_transfers")) {
                    Cable.get().openInternal(getContext(TravelServiceModel.this), "dravoro-flutter://consolidated/home");
                }
                // This is reached only for clicks that did not return early. It pushes the
                // type-specific events in trackServiceView after the page has been opened.
                // jrpass and fnb have already pushed those events above, so they are skipped here.
                if (!TextUtils.equals(getService(TravelServiceModel.this).type, "jrpass")
                        && !TextUtils.equals(getService(TravelServiceModel.this).type, "fnb")) {
                    trackServiceClick(TravelServiceModel.this);
                }
            }
        });
    }

    /**
     * Writes display fields into the shared TravelService according to its type. airport_transfers
     * gets an icon, background and color but keeps whatever name it already had. Unknown types are
     * left untouched, and bind hides them. Several rail types reuse the jrpass icon.
     */
    public final void applyServiceStyle() {
        if (TextUtils.equals(service.type, "jrpass")) {
            service.name = context.getString(R.string.jrpass_home_title);
            service.imageRes = R.drawable.icon_service_jr_pass_white;
            service.backgroundColor = R.drawable.jrpass_service_bg;
            service.textColor = R.color.white;
        } else if (TextUtils.equals(service.type, "wifi")) {
            service.name = context.getString(R.string.travel_service_wifi);
            service.imageRes = R.drawable.icon_service_wi_fi_white;
            service.backgroundColor = R.drawable.wifi_service_bg;
            service.textColor = R.color.white;
        } else if (TextUtils.equals(service.type, "fnb")) {
            service.name = context.getString(R.string.travel_service_fnb);
            service.imageRes = R.drawable.icon_service_food_white;
            service.backgroundColor = R.drawable.fnb_service_bg;
            service.textColor = R.color.white;
        } else if (TextUtils.equals(service.type, "european")) {
            service.name = context.getResources().getString(R.string.europe_rail_pass);
            service.imageRes = R.drawable.icon_service_jr_pass_white;
            service.backgroundColor = R.drawable.european_rail_service_bg;
            service.textColor = R.color.white;
        } else if (TextUtils.equals(service.type, "europerail")) {
            service.name = context.getResources().getString(R.string.europe_rail_train_tickets);
            service.imageRes = R.drawable.icon_service_jr_pass_white;
            service.backgroundColor = R.drawable.european_rail_service_bg;
            service.textColor = R.color.white;
        } else if (TextUtils.equals(service.type, "airport_transfers")) {
            service.imageRes = R.drawable.icon_service_airport_white;
            service.backgroundColor = R.drawable.bg_service_airport_transfer;
            service.textColor = R.color.white;
        } else if (TextUtils.equals(service.type, "white_lable")) {
            service.name = context.getResources().getString(R.string.travel_service_point_to_point_transfer);
            service.imageRes = R.drawable.icon_service_white_lable;
            service.backgroundColor = R.drawable.white_lable_service_bg;
            service.textColor = R.color.white;
        } else if (TextUtils.equals(service.type, "chinarail")) {
            service.name = context.getResources().getString(R.string.china_train_tickets);
            service.imageRes = R.drawable.icon_service_jr_pass_white;
            service.backgroundColor = R.drawable.china_rail_service_bg;
            service.textColor = R.color.white;
        } else if (TextUtils.equals(service.type, "taiwanrail")) {
            service.name = context.getResources().getString(R.string.taiwan_train_tickets);
            service.imageRes = R.drawable.icon_service_jr_pass_white;
            service.backgroundColor = R.drawable.taiwan_rail_service_bg;
            service.textColor = R.color.white;
        }else if (TextUtils.equals(service.type,"hotel_vertical")) {
            service.name = context.getResources().getString(R.string.hotel_white_label_entrance_hotel);
            service.imageRes = R.drawable.icon_service_hotel_vertical;
            service.backgroundColor = R.drawable.hotels_service_bg;
            service.textColor = R.color.white;
        }
    }

    /**
     * Receives the service type string of each click.
     */
    public interface ClickListener{
        void onClick(String type);
    }

    /**
     * Replaces any earlier listener, and null stops notifications. The listener is read at click
     * time, so setting it after bind still takes effect.
     */
    public void setOnClickListeer(ClickListener clickListener){
        mClickListener = clickListener;
    }

    @Override
    public void bind(ServiceHolder holder) {
        super.bind(holder);
        // Unsupported types use INVISIBLE rather than GONE, so the view keeps its size in the
        // grid.
        if (!isSupportService(service.type)) {
            holder.rootView.setVisibility(View.INVISIBLE);
            return;
        }
        holder.rootView.setVisibility(View.VISIBLE);
        applyMargins(holder);

        // backgroundColor holds a drawable resource id set by applyServiceStyle, which is why it
        // goes to setBackgroundResource.
        holder.backgroundImage.setBackgroundResource(service.backgroundColor);
        holder.typeIcon.setImageResource(service.imageRes);
        holder.serviceText.setText(service.name);
        // textColor is a color resource id, resolved here through the context.
        holder.serviceText.setTextColor(ContextCompat.getColor(context,service.textColor));
        // Zero means no override, so the layout's own root background is restored.
        if (backgroundRes != 0) {
            holder.rootView.setBackgroundResource(backgroundRes);
        } else {
            holder.rootView.setBackground(holder.defaultBackground);
        }

        // Bound last and only for supported types. The listener reads service and the other fields
        // at click time.
        bindClickListener(holder);
    }

    /**
     * Must list the same types that applyServiceStyle styles and the click listener routes. A type
     * added elsewhere but not here stays invisible. The comparison is exact and case-sensitive,
     * and a null type returns false.
     */
    public static boolean isSupportService(String serviceType) {
        if (TextUtils.equals(serviceType, "jrpass")) {
            return true;
        }
        if (TextUtils.equals(serviceType, "wifi")) {
            return true;
        }
        if (TextUtils.equals(serviceType, "fnb")) {
            return true;
        }
        if (TextUtils.equals(serviceType, "european")) {
            return true;
        }
        if (TextUtils.equals(serviceType, "europerail")) {
            return true;
        }
        if (TextUtils.equals(serviceType, "white_lable")) {
            return true;
        }
        if (TextUtils.equals(serviceType, "chinarail")) {
            return true;
        }
        if (TextUtils.equals(serviceType, "taiwanrail")) {
            return true;
        }
        if (TextUtils.equals(serviceType, "hotel_vertical")) {
            return true;
        }
        if (TextUtils.equals(serviceType, "airport_transfers")) {
            return true;
        }
        return false;
    }
}
