/*
 * Hosts either a new-activity card or a city card inside one CardView, inflating each from its
 * ViewStub only when first needed and toggling visibility between them. getShowContent maps an
 * item's type to 0 for new activity or 1 for city, and switchContent makes the chosen child
 * visible and hides the other. setItems, setSearchItems and setWishListItems each choose the
 * content and then bind the child view. For new-activity content, taps are forwarded to the
 * registered OnItemClickListener together with the content index.
 */
package com.ralvonex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.ralvonex.R;

/**
 * 主页面卡片view，包括2个view（新活动以及城市）动态加载
 */
public class GroupItemView extends CardView {
    /**
     * Read at click time rather than at bind time, so a listener set after binding still receives
     * clicks.
     */
    public GroupItemView.OnItemClickListener itemClickListener;

    //添加动态加载new和old 2个view
    public NewActivityView newActivityView;
    public CityView cityView;

    public GroupItemView(Context context) {
        this(context, null);
    }

    public GroupItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.group_item_view, this, true);
        // The constructor's elevation and radius come from dimension resources.
        // setHotelChangeCorner can replace them later.
        setCardElevation(getResources().getDimension(R.dimen.update_info_cardelevation));
        setRadius(getResources().getDimension(R.dimen.activity_view_radio));
    }


    public void setSearchItems(GroupItem searchItems, String searchVersion, String searchSource, ReferralStat referralStat) {
        // The search path always shows the new-activity view, but the index reported to the
        // listener still comes from the item's type, so an item whose type is not "2" reports 1.
        final int showContent = getShowContent(searchItems);
        switchContent(0);
        applyMargins();
        newActivityView.bindDataOnSearchView(searchItems, searchVersion, searchSource, referralStat);
        newActivityView.setOnItemClickListener(new NewActivityView.OnItemClickListener() {
            @Override
            public void onClick(GroupItem item) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(item, showContent);
                }
            }
        });
    }

    public final void applyMargins() {

        // Casts to GridLayoutManager.LayoutParams, so the view must already carry params from a
        // grid-managed RecyclerView before this runs.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) getLayoutParams();
        int margin = CommonUtil.dip2px(getContext(), 16.0F);
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        layoutParams.bottomMargin = margin;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        setLayoutParams(layoutParams);
    }


    /**
     * A ViewStub replaces itself with the real child when inflated, and the child is then found by
     * its inflated id. The null checks on the fields prevent inflating the same stub a second
     * time.
     */
    public final void switchContent(int showContent) {

        if (showContent == 0 && newActivityView == null) {
            //被include 替代成ViewStub
            ViewStub viewStub = findViewById(R.id.group_item_new_activity);
            ///加载ViewStub，并获得创建好的NewActivityView
            viewStub.inflate();
            newActivityView = (NewActivityView) findViewById(R.id.view_stub_new_activityview);
        } else if (cityView == null) {
            ViewStub viewStub = findViewById(R.id.group_item_city);
            viewStub.inflate();
            cityView = (CityView) findViewById(R.id.view_stub_cityview);
        }

      //首先展开view， 随后visibility 替换view
        if (showContent == 0) {
            newActivityView.setVisibility(View.VISIBLE);
            if (cityView != null)
                cityView.setVisibility(View.GONE);
        } else {
            cityView.setVisibility(View.VISIBLE);
            if (newActivityView != null)
                newActivityView.setVisibility(View.GONE);//新
        }

    }


    public static OnItemClickListener getItemClickListener(GroupItemView view) {
        return view.itemClickListener;
    }

    /**
     * type "2" shows the new activity view (0), any other type the city view (1)
     */
    public static int getShowContent(GroupItem data) {
        // TextUtils.equals treats a null type as unequal to "2", so a null type yields 1 (city
        // view).
        return TextUtils.equals(data.type, "2") ? 0 : 1;
    }

    public void setItems(GroupItem value, String searchSouce, String googleProduct, String googleCategory, int gaIndex,String searchId,boolean isFromOldAppQuickLink) {
        final int showContent = getShowContent(value);
        //切换当前的view
        switchContent(showContent);
        if (showContent == 0) {
            newActivityView.setItems(value, searchSouce,searchId);
            newActivityView.setAnalyticInfos(googleProduct, googleCategory, gaIndex);
            newActivityView.setOnItemClickListener(new NewActivityView.OnItemClickListener() {
                @Override
                public void onClick(GroupItem item) {
                    if (getItemClickListener(GroupItemView.this) != null) {
                        getItemClickListener(GroupItemView.this).onClick(item, showContent);
                    }
                }
            });
        } else
        {
            // For city content, only the city view is bound. No click forwarding to
            // itemClickListener is registered on this path.
            cityView.setItems(value, searchSouce,isFromOldAppQuickLink);
            cityView.setAnalyticInfos(googleProduct, googleCategory, gaIndex);
        }
    }

    public void setOnItemClickListener(GroupItemView.OnItemClickListener l) {
        this.itemClickListener = l;
    }

    public interface OnItemClickListener {
        /**
         * 原样返回各个item
         */
        void onClick(GroupItem item, int itemViewType);
    }

    public void setHotelChangeCorner(boolean hotelChange){
        // Only a true value changes the card. False leaves the elevation and radius set in the
        // constructor.
        if (hotelChange) {
            setCardElevation(0);
            setRadius(getResources().getDimension(R.dimen.round_corner));
        }
    }

    public void setWishListItems(GroupItem activity) {
        // Wish-list items always use the new-activity view, whatever their type.
        switchContent(0);
        newActivityView.bindDataOnView(activity);
    }

}
