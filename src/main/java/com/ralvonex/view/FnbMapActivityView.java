/*
 * Binds one GroupItem onto a fixed-size map card and routes taps to the activity detail screen.
 * bindDataView sizes the card, stores the item, then fills image, title, price level, rating,
 * package, cuisine and location, package count, sold-out state and the reservation row, and
 * finally wires the click handlers. Order matters where two steps touch the same view:
 * showPackageCount runs before updateSoldOut, so a sold-out item ends with the more-options text
 * hidden. The content area and the reservation text both lead to openActivity, which starts the
 * detail route, pushes two analytics events and then notifies the optional ItemClickListener.
 */
package com.ralvonex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.widget.RatingBookingView;
import com.dravoro.widget.SellMarketPriceView;
import com.ralvonex.R;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Map card for an F&B activity
 * FnbMapActivityView
 */
public class FnbMapActivityView extends CardView {

    public FrameLayout container;

    public GroupItem  item;

    /**
     * Only read through getBottomSheet, by the package-list dismiss listener, so it must be
     * assigned before that listener fires.
     */
    public BottomSheetDialog bottomSheet;

    /**
     * Optional; openActivity calls it after navigation and analytics have run, so it is the last
     * thing to see the click.
     */
    public FnbMapActivityView.ItemClickListener mItemClickListener;


    public RatingBookingView ratingView;

    /**
     * Shown only when the item has no reservation package; showReservation always shows exactly
     * one of this and reservationText.
     */
    public ConstraintLayout packageLayout;


    /**
     * 这版暂时没用到
     */
    public interface ReserveClickListener {
        void onReserveClickListener(int position, ReferralStat referralStat);
    }


    public FnbMapActivityView(Context context) {
        this(context, null);
    }


    public FnbMapActivityView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FnbMapActivityView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with attachToRoot true puts the layout under this card, so findView can look
        // up its children immediately afterwards.
        LayoutInflater.from(context).inflate(R.layout.view_fnb_map_activity_new, this, true);

        findView();

        // Elevation is 3dp converted to pixels for the current screen density.
        setElevation(CommonUtil.dip2px(getContext(), 3.0F));
    }


    public RoundedImageView activityImage;
    public TextView         titleText;
    public TextView         priceText;
    public TextView         packageNameText;
    public TextView         moreOptionsText;
    public TextView         cuisineText;
    public TextView         locationText;
    public TextView         reservationText;
    public TextView         soldOutText;
    public View             soldOutView;
    public LinearLayout     cuisineLayout;
    public LinearLayout     locationLayout;

    public SellMarketPriceView priceView;


    /**
     * Static accessor that gives the package-list dismiss listener access to this card's bottom
     * sheet.
     */
    public static BottomSheetDialog getBottomSheet(FnbMapActivityView view) {
        return view.bottomSheet;
    }

    /**
     * Looks up each child view once. Every bind method dereferences these fields, so the inflated
     * layout must contain each id.
     */
    private void findView() {
        activityImage = findViewById(R.id.activity_image);
        titleText = findViewById(R.id.activity_title_tv);
        priceText = findViewById(R.id.price_range_tv);
        packageNameText = findViewById(R.id.package_name_tv);
        container = findViewById(R.id.containerFl);
        moreOptionsText = findViewById(R.id.moreOptionsDescTv);
        cuisineText = findViewById(R.id.fnb_cuisine_tv);
        locationText = findViewById(R.id.fnb_location_tv);
        cuisineLayout = findViewById(R.id.fnb_cuisine_layout);
        locationLayout = findViewById(R.id.fnb_location_layout);
        soldOutText = findViewById(R.id.soldOutTv);
        soldOutView = findViewById(R.id.soldOutView);

        ratingView = findViewById(R.id.rating_booking_view);
        priceView = findViewById(R.id.sell_market_price_view);
        packageLayout = findViewById(R.id.package_cl);
        reservationText = findViewById(R.id.reservation_tv);
    }





    //------------------------- events -----------

    private @NonNull
    String getPublish() {
        if (item.published)
            return "published";
        return "unpublished";
    }


    /**
     * The sold-out state owns the "more options" text: when sold out it is hidden regardless of
     * package count, otherwise showPackageCount decides it from the package count.
     */
    private void updateSoldOut(boolean soldOut) {

        if (soldOut) {
            moreOptionsText.setVisibility(View.GONE);
            soldOutText.setVisibility(View.VISIBLE);
            soldOutView.setVisibility(View.VISIBLE);
        } else {
            soldOutText.setVisibility(View.GONE);
            soldOutView.setVisibility(View.GONE);
        }
    }

    /**
     * item must be non-null, and referralStat is passed unchanged to the detail route. Calling
     * this again on a reused card rebinds every section and replaces both click listeners.
     */
    public void bindDataView(GroupItem item, ReferralStat referralStat) {

        int screenWidth = ScreenUtil.getScreenWidth(getContext());
        // Width is the screen width minus 64dp, and height is a fixed 222dp. For example, if 64dp
        // converts to 192px, a 1080px-wide screen gives a card 888px wide.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth - CommonUtil.dip2px(getContext(), 64.0F), CommonUtil.dip2px(getContext(), 222.0F));
        params.topMargin = CommonUtil.dip2px(getContext(), 3.0F);
        // These are FrameLayout params, so the card expects a FrameLayout parent.
        setLayoutParams(params);

        this.item = item;
        ImageLoaderWrapper.displayImage("https://res.cdn.example/image/upload/fl_lossy.progressive,q_65/c_fill,w_800,h_530/activities/" + item.image_url, activityImage);
        titleText.setText(item.title);
        showPriceLevel(item.average_price);
        ratingView.initViewLineStyle(item.score, item.review_total);
        // Without an optimal package, the package name and price view are not touched and keep
        // what an earlier bind left in them.
        if (item.optimal_package != null) {
            packageNameText.setText(item.optimal_package.name);
            priceView.setFromPriceAndInstant(item);
        }
        showCuisineAndLocation(item);
        showPackageCount(item);
        // Must follow showPackageCount. Only the sold-out branch hides the more-options text, and
        // reversing the order would let showPackageCount show it again.
        updateSoldOut(item.sold_out);
        showReservation(item);
        //--- events for on reservation and on container
        bindClickListeners(item, referralStat);

    }

    /**
     * Both click targets capture the same item and referralStat from bind time, so a tap on either
     * one opens the same activity.
     */
    public final void bindClickListeners(final GroupItem item, final ReferralStat referralStat) {

        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                onActivityClicked(FnbMapActivityView.this, item, referralStat);
            }
        });

        reservationText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                onActivityClicked(FnbMapActivityView.this, item, referralStat);
            }
        });
    }

    public static void onActivityClicked(FnbMapActivityView view, GroupItem item, ReferralStat referralStat) {

        view.openActivity(item, referralStat);
    }

    public final void openActivity(GroupItem item, ReferralStat referralStat) {

        // The numeric id becomes a string that serves both as the route id and as the label of
        // both analytics events.
        String activityId = String.valueOf(item.id);
        ActivityDetailRouter.with(getContext(),activityId).referralStat(referralStat).start();

        GTMUtils.pushEvent(ScreenConstant.F_N_B_MAP_SCREEN, "Detail", activityId);

        GTMUtils.pushEvent(ScreenConstant.F_N_B_MAP_SCREEN, "Map Activity Card Clicked", activityId);

        if (mItemClickListener != null) {
            mItemClickListener.onClick(item);
        }
    }



    // -------- data format--------

    public final void showPriceLevel( String averagePrice) {

        // Missing or non-numeric values fall back to the 0 passed here, which hides the price
        // text.
        int level = StringUtils.convertToInt(averagePrice, 0);

        // Only levels 1 to 4 are shown, as that many dollar signs. For example, "3" gives "$$$",
        // while "0" or "5" hide the text.
        if (level > 0 && level < 5) {
            priceText.setVisibility(View.VISIBLE);

            StringBuilder priceContent = new StringBuilder();
            for (int i = 0; i < level; i++) {
                priceContent.append("$");
            }
            priceText.setText(priceContent.toString());

        } else {
            priceText.setVisibility(View.GONE);
        }
    }

    public final void showCuisineAndLocation(GroupItem item) {

        in : {
            // Cuisines are joined with a bare comma, so [Thai, Seafood] becomes "Thai,Seafood". A
            // null or empty list hides the whole row.
            List<String> list = item.cuisines;
            if (list != null && list.size() > 0) {
                cuisineLayout.setVisibility(View.VISIBLE);
                StringBuilder content = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    content.append(list.get(i));
                    if (i < list.size() - 1) {
                        content.append(",");
                    }
                }
                cuisineText.setText(content.toString());
            } else {
                cuisineLayout.setVisibility(View.GONE);
            }
        }

        inout : {
            if (!TextUtils.isEmpty(item.location)) {
                locationLayout.setVisibility(View.VISIBLE);

                String location = item.location;
                // The distance is appended only when the cached current city id equals the item's
                // city_id compared as strings, and it is separated by two spaces. For example,
                // "Old Town" and "1.2km" show "Old Town  1.2km".
                boolean sameCity = TextUtils.equals(DataCacheCenter.getInstance().mLatLngCityId, String.valueOf(item.city_id));
                if (sameCity && !TextUtils.isEmpty(item.distance)) {
                    location += "  " + item.distance;
                }
                locationText.setText(location);
            } else {
                locationLayout.setVisibility(View.GONE);
            }
        }

    }

    public final void showPackageCount(GroupItem item) {

        // Only counts above 1 show the text. The count fills placeholder "0" of the string
        // resource, and updateSoldOut may hide the text again afterwards.
        if (item.package_count > 1) {
            moreOptionsText.setVisibility(View.VISIBLE);
            moreOptionsText.setText(StringUtils.getStringByPlaceHolder(getContext(), R.string.fnb_map_activity_extra_package_desc, new String[]{"0"}, new Object[]{Integer.valueOf(item.package_count)}));

        } else {
            moreOptionsText.setVisibility(View.GONE);
        }

    }



    public final void showReservation(GroupItem item) {

        // A missing fnb_reservation_info counts as having no reservation package, so the package
        // row is shown instead.
        if (item.fnb_reservation_info != null && item.fnb_reservation_info.has_reservation_package) {
            reservationText.setVisibility(View.VISIBLE);
            packageLayout.setVisibility(View.GONE);
        } else {
            reservationText.setVisibility(View.GONE);
            packageLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setOnItemClickListener(FnbMapActivityView.ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onClick(GroupItem item);
    }

}
