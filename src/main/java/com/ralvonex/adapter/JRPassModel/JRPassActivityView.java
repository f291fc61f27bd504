/*
 * Card view for one group item: the constructor inflates the layout, styles the card, finds the
 * child views and wires clicks, and bindDataOnView then fills the title, rating, participants,
 * consecutive days, start time, price and sold-out state. A click on the card pushes an analytics
 * event chosen by the view type and a static flag of JRPassFragment, then opens the detail screen
 * for the item id stored in the tag. The pickup link opens a dialog of the stored pickup
 * locations, or shows a toast when there are none.
 */
package com.ralvonex.adapter.JRPassModel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.util.TimeUtil;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.utils.ToastUtil;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.widget.RatingBookingView;
import com.dravoro.widget.SellMarketPriceView;
import com.ralvonex.R;
import com.ralvonex.activity.JRPassFragment;
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JRPassActivityView extends CardView {
    public TextView bookedCountView;
    public TextView titleView;
    public LinearLayout consecutiveDaysLayout;
    public TextView consecutiveDaysTextView;
    public TextView consecutiveDaysView;
    public TextView availableDateView;
    public TextView soldOutView;
    public TextView howToPickUpView;
    public ConstraintLayout activityClickView;
    public View soldOutOverlay;
    public RatingBookingView ratingView;
    public SellMarketPriceView priceView;

    public int viewType; // 0 横向， 1 竖向
    /**
     * Raw list of GroupItem.PickupLocationsBean kept from the last bind; only showPickupDialog
     * reads it.
     */
    public List pickupLocations;

    public JRPassActivityView(Context context) {
        this(context, null);
    }

    public JRPassActivityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JRPassActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_jrpass_activity, this, true);

        // Card elevation comes from a dimension resource, and the corner radius is 2 dp converted
        // with dip2px.
        setCardElevation(getResources().getDimension(R.dimen.update_info_cardelevation));
        setRadius(CommonUtil.dip2px(context, 2));

        // findViews must run before setClickListeners, which attaches listeners to the views that
        // findViews looks up.
        findViews();
        setClickListeners();
    }

    private void setClickListeners() {
        howToPickUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickupDialog();
            }
        });
        activityClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the item id as a string, set in bindDataOnView, so the card must
                // be bound before it is clicked; an unset tag makes toString fail.
                String id = v.getTag().toString();

                if(getViewType(JRPassActivityView.this) == JRPassActivityModel.VIEW_TYPE_HORIZONTAL) {
                    GTMUtils.pushEvent(ScreenConstant.JR_PASS, "Map Screen JR Pass Clicked",id);
                } else {
                    // The vertical case reads a static flag on JRPassFragment at click time to
                    // tell search results apart from the home screen.
                    if(JRPassFragment.isJrPassResultView) {
                        GTMUtils.pushEvent(ScreenConstant.JR_PASS, "Search Result JR Pass Clicked");
                    } else {
                        GTMUtils.pushEvent(ScreenConstant.JR_PASS, "Home Screen JR Pass Clicked");
                    }
                }
                // The detail screen opens after the event, whichever branch ran.
                ActivityDetailRouter.start(getContext(), id);
            }
        });
    }

    private void findViews() {
        bookedCountView = (TextView) findViewById(R.id.activity_booked_count);
        titleView = (TextView) findViewById(R.id.activity_title_tv);
        consecutiveDaysLayout = (LinearLayout) findViewById(R.id.ll_consecutive_days_layout);
        consecutiveDaysTextView = (TextView) findViewById(R.id.tv_consecutive_days_text);
        consecutiveDaysView = (TextView) findViewById(R.id.consecutive_days_tv);
        availableDateView = (TextView) findViewById(R.id.available_date_tv);
        soldOutView = (TextView) findViewById(R.id.tv_sold_out);
        howToPickUpView = (TextView) findViewById(R.id.how_to_pick_up_click);
        activityClickView = (ConstraintLayout) findViewById(R.id.activity_click);
        soldOutOverlay = findViewById(R.id.view_sold_out);
        ratingView = (RatingBookingView) findViewById(R.id.rating_booking_view);
        priceView = (SellMarketPriceView) findViewById(R.id.sell_market_price_view);

    }

    public void bindDataOnView(GroupItem groupItem, int viewType) {
        this.viewType = viewType;
        // The id is stored as a string, e.g. id 1024 becomes the tag "1024", which the click
        // listener reads back.
        activityClickView.setTag(String.valueOf(groupItem.id));
        pickupLocations = groupItem.pickup_locations;

        titleView.setText(groupItem.title);
        // participants_format goes both to the rating line and to the separate booked-count label.
        ratingView.initViewLineStyle(groupItem.score, groupItem.review_total, groupItem.participants_format);
        bindParticipants(groupItem.participants_format);
        bindConsecutiveDays(groupItem.consecutive_day);
        bindStartTime(groupItem.start_time);
        priceView.setFromPriceAndInstant(groupItem);
        // Sold-out state is applied last and sets each affected view in both branches, so a
        // recycled card drops the state of its previous item.
        bindSoldOut(groupItem.sold_out);
    }

    /**
     * Turns each pickup location into a map with the keys name and description, keeping the order,
     * for the dialog's list adapter; e.g. two locations give a list of two maps. Every element
     * must be a GroupItem.PickupLocationsBean or the cast fails.
     */
    public final List toPickupMaps( List locations){
        List result = new ArrayList();
        Map row = null;
        for(Object obj : locations){
            row = new HashMap<>(1);
            row.put("name", ((GroupItem.PickupLocationsBean)obj).name);
            row.put("description", ((GroupItem.PickupLocationsBean)obj).description);
            result.add(row);
        }
        return result;
    }

    public final void bindStartTime(String startTime){
        String formateTime = TimeUtil.formatBookTime(getContext(), startTime);
        availableDateView.setText(formateTime);
    }

    public final void bindParticipants(String participantsFormat) {
        // Null or empty text hides the label with GONE, so it takes no space.
        if (TextUtils.isEmpty(participantsFormat)) {
            bookedCountView.setVisibility(GONE);
        } else {
            bookedCountView.setVisibility(VISIBLE);
            bookedCountView.setText(participantsFormat);
        }
    }

    public final void bindConsecutiveDays(int count) {
        // A zero or negative count hides the whole row. A count of 3 shows the row with the day
        // text that JRPassFragment builds for 3.
        if (count > 0) {
            consecutiveDaysLayout.setVisibility(VISIBLE);
            consecutiveDaysView.setText(JRPassFragment.getDayText(getContext(), count));
        } else {
            consecutiveDaysLayout.setVisibility(GONE);
        }
    }

    public static int getViewType(JRPassActivityView view) {
        return view.viewType;
    }

    public final void bindSoldOut(boolean isSoldOut) {
        if (isSoldOut) {
            consecutiveDaysView.setEnabled(false);
            // INVISIBLE keeps the date's space, so the layout does not shift while the sold-out
            // label shows.
            availableDateView.setVisibility(INVISIBLE);
            soldOutView.setVisibility(VISIBLE);
            soldOutOverlay.setVisibility(VISIBLE);
        } else {
            consecutiveDaysView.setEnabled(true);
            availableDateView.setVisibility(VISIBLE);
            soldOutView.setVisibility(GONE);
            soldOutOverlay.setVisibility(GONE);
        }

    }

    /**
     * Static entry point that opens the same dialog as tapping the pickup link.
     */
    public static void handlePickupClick(JRPassActivityView view) {
        view.showPickupDialog();
    }

    public final void showPickupDialog() {

        // A null or empty list shows the data-error toast instead of an empty dialog.
        if (pickupLocations == null || pickupLocations.isEmpty()) {
            ToastUtil.showToast(getContext(), getContext().getString(R.string.jrpass_data_error_hint));
            return;
        }
        RecyclerSimpleAdapter adapter = new RecyclerSimpleAdapter(getContext(), toPickupMaps(pickupLocations)){
            @Override
            public void customViewStyle(RecyclerSimpleAdapter.ViewHolder rowHolder) {
                super.customViewStyle(rowHolder);
                // Each row's mTextView2 gets the activity_origin_price colour, and the row gets a
                // white background.
                rowHolder.mTextView2.setTextColor(ContextCompat.getColor(JRPassActivityView.this.getContext(), R.color.activity_origin_price));
                rowHolder.itemView.setBackgroundResource(R.color.white);
            }
        };
        MaterialDialog dialog = new DravoroMaterialDialog.Builder(getContext())
                .title(R.string.jrpass_how_to_pick_up)
                .positiveButton(getContext().getString(R.string.voucherdetailsinfo_redeem_concle), null)
                .recyclerAdapter(adapter)
                .build();
        dialog.show();
    }


}
