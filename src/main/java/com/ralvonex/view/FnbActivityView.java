/*
 * Renders one food-and-beverage activity as a card. The constructor inflates the card layout into
 * this view and caches its subviews; bindDataView then fills them from a GroupItem and keeps that
 * item for later clicks. Tapping the card opens the activity detail screen and then notifies an
 * optional listener. When an item has more than one package, tapping more options fetches the
 * packages over HTTP while a progress dialog shows on the hosting BaseActivity, and a non-empty
 * result is listed in a bottom sheet that is created once and reused. That request path needs the
 * card's Context to be a BaseActivity.
 */
package com.ralvonex.view;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.adapter.fnbActivity.PackageOptionAdapter;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.bean.FnbPackageBean;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.modules.activity_detail.view.ActivityDetailActivity;
import com.ralvonex.net.HMApi;
import com.ralvonex.http.HttpClient;
import com.ralvonex.http.JsonCallback;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.citycard.RatingBookingView;
import com.ralvonex.view.citycard.SellMarketPriceView;
import com.lidroid.xutils.exception.HttpException;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class FnbActivityView extends CardView {

    private RoundedImageView mActivityImage;
    private TextView mActivityTitleTv;
    private TextView mPriceRangeTv;
    private TextView mHighlyRecommendTv;
    private TextView mPackageNameTv;
    private ActivityCardStateView mAvailableDate;
    private ConstraintLayout mMoreOptionLayout;
    private View mSoldOutLayout;
    private TextView mSoldOutTv;
    private TextView mPackageOptionTv;
    private ConstraintLayout mClickLayout;
    private TextView mCuisineTv;
    private TextView mLocationTv;
    private LinearLayout mCuisineLayout;
    private LinearLayout mLocationLayout;
    private RatingBookingView mRatingBookingView;
    private SellMarketPriceView mSellMarketPriceView;

    /**
     * Set by bindDataView and read later by the package request and the bottom sheet, so
     * bindDataView must run before any click handler of this card fires.
     */
    private GroupItem mGroupItem;

    /**
     * Created on first use and kept for the card's lifetime, together with mPackageRecyclerView
     * inside it.
     */
    private BottomSheetDialog mNavigationDialog;

    private RecyclerView mPackageRecyclerView;

    private ItemClickListener mItemClickListener;


    public interface ItemClickListener {
        void onItemClickListener(int activityId, ReferralStat referralStat);
    }


    public FnbActivityView(Context context) {
        this(context, null);
    }

    public FnbActivityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with attachToRoot set to true adds the layout as children of this card, which
     * findView needs because it searches this view's own hierarchy.
     */
    public FnbActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_fnb_activity, this, true);
        findView();
    }

    /**
     * Navigation runs before the listener callback. Both use the id of the item captured at bind
     * time and the given referral data, and rebinding replaces the listener.
     */
    private void bindEvent(GroupItem groupItem, ReferralStat referralStat) {
        mClickLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityDetailActivity.goSpecifcActivity(getContext(), groupItem.id + "", referralStat);
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClickListener(groupItem.id, referralStat);
                }
            }
        });
    }

    private void setBottomMargin(int bottom) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSoldOutTv.getLayoutParams();
        params.bottomMargin = CommonUtil.dip2px(getContext(), bottom);
        mSoldOutTv.setLayoutParams(params);
    }

    /**
     * The dialog is built only once. Each call binds the given package list and the current
     * mGroupItem id.
     */
    private void showNavigationDialog(List<FnbPackageBean.Result> packageList) {
        if (mNavigationDialog == null) {
            mNavigationDialog = new BottomSheetDialog(getContext());
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_activity_navagtion, null);
            mPackageRecyclerView = view.findViewById(R.id.activity_navigation_recycleView);
            mPackageRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mNavigationDialog.setContentView(view);
        }
        // A fresh adapter on each call drops the rows of an earlier package list, and its dismiss
        // callback closes the shared dialog.
        PackageOptionAdapter adapter = new PackageOptionAdapter();
        mPackageRecyclerView.setAdapter(adapter);
        adapter.bindData(packageList, mGroupItem.id, new PackageOptionAdapter.DismissListener() {
            @Override
            public void onClick() {
                mNavigationDialog.dismiss();
            }
        });
        mNavigationDialog.show();
    }

    private void findView() {
        mActivityImage = findViewById(R.id.activity_image);
        mActivityTitleTv = findViewById(R.id.activity_title_tv);
        mPriceRangeTv = findViewById(R.id.price_range_tv);
        mHighlyRecommendTv = findViewById(R.id.highly_recommend_tv);
        mPackageNameTv = findViewById(R.id.package_name_tv);
        mAvailableDate = findViewById(R.id.available_date_tv);
        mMoreOptionLayout = findViewById(R.id.more_option_layout);
        mSoldOutLayout = findViewById(R.id.sold_out_layout);
        mSoldOutTv = findViewById(R.id.sold_out_tv);
        mPackageOptionTv = findViewById(R.id.package_option_tv);
        mClickLayout = findViewById(R.id.root_relative_layout);
        mCuisineTv = findViewById(R.id.fnb_cuisine_tv);
        mLocationTv = findViewById(R.id.fnb_location_tv);
        mCuisineLayout = findViewById(R.id.fnb_cuisine_layout);
        mLocationLayout = findViewById(R.id.fnb_location_layout);
        mRatingBookingView = findViewById(R.id.rating_booking_view);
        mSellMarketPriceView = findViewById(R.id.sell_market_price_view);
    }

    /**
     * Each call sets every visible part again, because a card can be rebound to another item.
     * groupItem and its optimal_package are dereferenced here, so both must be non-null.
     */
    public void bindDataView(GroupItem groupItem, ReferralStat referralStat,ItemClickListener clickListener) {
        mGroupItem = groupItem;
        mItemClickListener = clickListener;
        // The image URL is a fixed prefix followed by the item's image_url path.
        String url = "https://res.images.example/image/upload/fl_lossy.progressive,q_65,f_auto/c_fill,w_800,h_530/activities/" + groupItem.image_url;
        ImageLoaderWrapper.displayImage(url, mActivityImage);
        mActivityTitleTv.setText(groupItem.title);
        mPackageNameTv.setText(groupItem.optimal_package.name);
        initAveragePrice(groupItem.average_price);
        mRatingBookingView.initViewBottomStyle(groupItem.score, groupItem.review_total, groupItem.participants_format);
        mAvailableDate.setState(groupItem.start_time);

        initPackageOption(groupItem);
        mSellMarketPriceView.setPriceAndInstant(groupItem.optimal_package.sell_price, groupItem.optimal_package.market_price, groupItem.instance == 1, groupItem.spec_price);
        initSoldOut(groupItem.sold_out);
        initRecommend(groupItem.sold_out, groupItem.recommendation);
        initCuisineAndLocation(groupItem);
        bindEvent(groupItem, referralStat);
    }

    /**
     * Shows one "$" per unit for values from 1 to 4, so "3" gives "$$$". A value of 0, 5 or more,
     * a negative value, or text that falls back to 0 hides the view.
     */
    private void initAveragePrice(String price) {
        int averagePrice = StringUtils.convertToInt(price, 0);
        if (averagePrice>0 && averagePrice<5 ) {
            mPriceRangeTv.setVisibility(VISIBLE);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < averagePrice; i++) {
                builder.append("$");
            }
            mPriceRangeTv.setText(builder.toString());
        } else {
            mPriceRangeTv.setVisibility(GONE);
        }
    }

    /**
     * Cuisines are joined with a middle dot, so [A, B, C] gives "A·B·C"; a null or empty list
     * hides the row.
     */
    private void initCuisineAndLocation(GroupItem groupItem) {


        if (groupItem.cuisines != null && groupItem.cuisines.size() > 0) {
            mCuisineLayout.setVisibility(VISIBLE);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < groupItem.cuisines.size(); i++) {
                builder.append(groupItem.cuisines.get(i));
                if (i < groupItem.cuisines.size()-1){
                    builder.append("·");
                }
            }
            mCuisineTv.setText(builder.toString());
        } else {
            mCuisineLayout.setVisibility(GONE);
        }


        // The location row hides only when both the location and the distance are empty.
        if (TextUtils.isEmpty(groupItem.location) && TextUtils.isEmpty(groupItem.distance)) {
            mLocationLayout.setVisibility(GONE);
        } else {
            mLocationLayout.setVisibility(VISIBLE);
            String location = groupItem.location;
            // Distance is added only when the city id cached in DataCacheCenter matches this
            // item's city. For the same city, location L with distance 2km gives "L  2km" with two
            // spaces, and an empty location shows the distance alone.
            if (TextUtils.equals(DataCacheCenter.getInstance().mLatLngCityId, String.valueOf(groupItem.city_id))) {
                if (!TextUtils.isEmpty(location) && !TextUtils.isEmpty(groupItem.distance)) {
                    location = location + "  " + groupItem.distance;
                } else if (TextUtils.isEmpty(location)) {
                    location = groupItem.distance;
                }
            } else {
                // For any other city only the location text is shown, with no distance.
                location = groupItem.location;
            }
            mLocationTv.setText(location);
        }
    }

    private void initRecommend(boolean isSoldOut, String recommendation) {
        if (!TextUtils.isEmpty(recommendation)) {
            mHighlyRecommendTv.setVisibility(VISIBLE);
            mHighlyRecommendTv.setText(recommendation);
        } else {
            mHighlyRecommendTv.setVisibility(GONE);
        }
    }

    /**
     * A sold-out card shows the overlay and its label and hides the available date. The other
     * branch reverses all three, so that a rebound card does not keep the earlier state.
     */
    private void initSoldOut(boolean isSoldOut) {

        if (isSoldOut) {
            mSoldOutLayout.setVisibility(VISIBLE);
            mSoldOutTv.setVisibility(VISIBLE);
            mAvailableDate.setVisibility(GONE);
        } else {
            mSoldOutLayout.setVisibility(GONE);
            mSoldOutTv.setVisibility(GONE);
            mAvailableDate.setVisibility(VISIBLE);
        }

    }

    /**
     * With more than one package, the count replaces "{0}" in the string resource, so 3 packages
     * put "3" there; with 0 or 1 the row is hidden. The click listener is attached in both cases.
     */
    private void initPackageOption(GroupItem groupItem) {
        if (groupItem.package_count > 1){
            mMoreOptionLayout.setVisibility(VISIBLE);
            String option = getContext().getString(R.string.fnb_activity_card_package_num).replace("{0}", groupItem.package_count + "");
            mPackageOptionTv.setText(option);
        }else {
            mMoreOptionLayout.setVisibility(GONE);
        }
        mMoreOptionLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPackageData();
                // The analytics event is pushed as soon as the request starts, not after it
                // completes.
                GTMUtils.pushEvent(ScreenConstant.F_N_B_VERTICAL_SCREEN,"Activity Card See More Options Clicked");
            }
        });
    }

    /**
     * Every outcome dismisses the progress dialog shown at the start. Only a success with a
     * non-empty result opens the sheet, so a null or empty list simply closes the progress. Both
     * error handlers return false after dismissing.
     */
    private void loadPackageData() {
        ((BaseActivity)getContext()).showMdProgressDialog();
        HttpClient.get(HMApi.getFnbPackageUrl(mGroupItem.id + ""), new JsonCallback<FnbPackageBean>(FnbPackageBean.class, (BaseActivity)getContext()) {
            @Override
            protected void onSuccess(FnbPackageBean bean) {
                ((BaseActivity)getContext()).dismissMdProgressDialog();
                List<FnbPackageBean.Result> packageList = bean.result;
                if (packageList != null && packageList.size()>0){
                    showNavigationDialog(packageList);
                }
            }

            @Override
            protected void onFailed(HttpException e, String msg) {
                ((BaseActivity)getContext()).dismissMdProgressDialog();
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                ((BaseActivity)getContext()).dismissMdProgressDialog();
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                ((BaseActivity)getContext()).dismissMdProgressDialog();
                return false;
            }
        });
    }
}
