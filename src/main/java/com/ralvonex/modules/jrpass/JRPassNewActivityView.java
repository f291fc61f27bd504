/*
 * Card view for one activity section. bindDataOnView copies the section body into text, rating,
 * visibility and day-bubble views, and keeps the activity id and pickup list for the two click
 * handlers set up once in the constructor. Tapping the card opens the activity detail screen with
 * the stored id and pushes an event whose screen depends on
 * JRPassNewMapFragment.isJrPassResultView. Tapping the pickup row opens JRPassCardDialog with the
 * stored locations. bindDataOnView must run before either tap, because both handlers read what it
 * stored.
 */
package com.ralvonex.modules.jrpass;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.widget.RatingBookingView;
import com.ralvonex.R;
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter;
import com.ralvonex.modules.jrpass.bean.SectionsBean;

import java.util.List;

public class JRPassNewActivityView extends CardView {

    public TextView companyName;
    public TextView activityTitle;
    public TextView highlight;
    public TextView pickUpType;
    public TextView supportInfo;
    public ImageView howToPickUp;
    public ConstraintLayout activityClick;
    public TextView price;
    public RatingBookingView ratingView;
    /**
     * Holds the view type passed to bindDataOnView, not an adapter position.
     */
    public int position;
    public RelativeLayout pickUpLayout;
    public LinearLayout daysLayout;

    /**
     * Pickup location groups of the bound section, passed on to JRPassCardDialog.
     */
    public List pickupLocations;


    public JRPassNewActivityView(Context context) {
        this(context, null);
    }

    public JRPassNewActivityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JRPassNewActivityView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_jrpass_new_activity, this, true);
        this.setCardElevation(0);
        this.setRadius(CommonUtil.dip2px(context, 2));
        // findViews must run before setClickListeners, which attaches listeners to the views it
        // found.
        findViews();
        setClickListeners();
    }

    private void setClickListeners() {
        pickUpLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickupDialog();
            }
        });

        activityClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id comes from the tag that bindDataOnView writes as a string.
                String id = v.getTag().toString();
                ActivityDetailRouter.start(getContext(), id);
                if (JRPassNewMapFragment.isJrPassResultView){
                    GTMUtils.pushEvent(ScreenConstant.JR_PASS_LIST_Map,"JRpass Listing Map Activity Card Clicked", id);
                }else {
                    GTMUtils.pushEvent(ScreenConstant.JR_PASS_Map,"JRpass Map Activity Card Clicked", id);
                }


            }
        });
    }

    private void findViews() {
        companyName = findViewById(R.id.company_name);
        activityTitle = findViewById(R.id.activity_title_tv);
        highlight = findViewById(R.id.display_activity_highlight);
        pickUpType = findViewById(R.id.pick_up_type);
        howToPickUp = findViewById(R.id.how_to_pick_up_click);
        activityClick = findViewById(R.id.activity_click);
        supportInfo = findViewById(R.id.support_info);
        price = findViewById(R.id.price);
        daysLayout = findViewById(R.id.ln_days);
        ratingView = findViewById(R.id.rating_booking_view);
        pickUpLayout = findViewById(R.id.pick_up_rl);
    }

    private void showPickupDialog() {
        // With no locations a toast is shown instead of opening an empty dialog.
        if (pickupLocations == null || pickupLocations.isEmpty()) {
            ToastUtil.showToast(getContext(), getContext().getString(R.string.jrpass_data_error_hint));
            return;
        }

        JRPassCardDialog jrPassCardDialog = JRPassCardDialog.getInstance(pickupLocations);
        // The context must be a FragmentActivity, because its support fragment manager hosts the
        // dialog; the tag is empty.
        jrPassCardDialog.show(((FragmentActivity)getContext()).getSupportFragmentManager(), "");
    }

    public void bindDataOnView(SectionsBean.ResultBean.SectionBean sectionBean, int viewType) {
        position = viewType;
        activityClick.setTag(String.valueOf(sectionBean.body.activity_id));
        pickupLocations =  sectionBean.body.display_activity_pickup_locations;
        companyName.setText(sectionBean.body.display_jr_company_name);
        activityTitle.setText(sectionBean.body.display_activity_title);
        price.setText(sectionBean.body.display_price);
        ratingView.initViewLineStyle(
                sectionBean.body.display_activity_score,
                sectionBean.body.display_activity_review_total,
                sectionBean.body.display_activity_participants_format);
        // Visibility is set both ways because the same view is reused across sections. A card that
        // showed a highlight before is hidden again when the new text is null or empty.
        boolean isEmpty = TextUtils.isEmpty(sectionBean.body.display_activity_highlight);
        highlight.setVisibility(isEmpty ? GONE : VISIBLE);
        highlight.setText(sectionBean.body.display_activity_highlight);
        pickUpType.setText(sectionBean.body.display_collect_name);
        isEmpty = TextUtils.isEmpty(sectionBean.body.display_activity_support_infos);
        supportInfo.setVisibility(isEmpty ? GONE : VISIBLE);
        supportInfo.setText(sectionBean.body.display_activity_support_infos);
        // display_support_collect controls both the pickup icon and whether the pickup row accepts
        // taps.
        howToPickUp.setVisibility(sectionBean.body.display_support_collect ? VISIBLE : GONE);
        pickUpLayout.setClickable(sectionBean.body.display_support_collect);

        // tab consecutive date
        daysLayout.removeAllViews();
        if (sectionBean.body.display_activity_consecutive_days != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, CommonUtil.dip2px(getContext(), 8),0);
            // Only the first four days in list order get a bubble; for example, days 1, 2, 3, 5, 7
            // show 1, 2, 3 and 5. Every bubble shares params that give an 8 dp right margin.
            for (Integer day : sectionBean.body.display_activity_consecutive_days) {
                if (daysLayout.getChildCount() < 4) { // max is 4
                    TextView dayView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.bubble_day_bg, null);
                    dayView.setText(day + "");
                    daysLayout.addView(dayView, params);
                }
            }
        }
    }
}
