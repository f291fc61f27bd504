/*
 * Hosts one picker fragment in a full-screen FrameLayout built in code, the picker chosen by the
 * int FRAGMENT_TAG extra; each static go* method launches it with a tag and the extras for that
 * picker. This class itself reads only FRAGMENT_TAG. onCreate discards saved fragment state so a
 * recreated activity shows only the fragment initView creates anew.
 */
package com.ralvonex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.widget.treelist.Node;
import com.ralvonex.R;
import com.ralvonex.fragment.ReviewFilterFragment;
import com.ralvonex.fragment.SearchCategoriesFragment;
import com.ralvonex.fragment.SearchDestinationFragment;
import com.ralvonex.fragment.SearchFilterFragment;
import com.ralvonex.fragment.SearchRangsDestinationFragment;
import com.ralvonex.modules.category.things_to_do.view.ThingsToDoActivity;
import com.ralvonex.search.SearchReslutActivity;
import com.ralvonex.search.bean.SearchResultBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchFilterActivity extends BaseAnimBottomToUpActivity
{
    public static String FRAGMENT_TAG = "fragment_tag";
    public static String EXTRA_NODES = "nodeList";
    public static String EXTRA_CHANNEL = "channel";
    public static String EXTRA_CITYITEM = "city_item";
    public static String EXTRA_CITYID = "cityId";
    /** 主题 **/
    public static final int THINGS_TO_DO_TAG = 1;
    /** 酒店券 **/
    public static final int HOTLE_VOUCHER_TAG = 5;
    public static final String EXTRA_ITEM_DISABLE_FUNCTION = "item_disable";
    public static final String REGE = ",";
    public static String EXTRA_TEMPLATE_TAG = "template_tag";

    public static String EXTRA_SEARCH_CITY_NAME = "search_city_name";
    public static String EXTRA_FILTER_PRICE = "filter_price";
    public static String EXTRA_FILTER_START_TIME = "filter_start_time";
    public static String EXTRA_FILTER = "filter";
    public static String EXTRA_RANGES = "ranges";


    public static final String ACTIVITY_ID = "ACTIVITY_ID";
    public static final String ONLY_IMAGE = "only_image";

    public static final String PAGE_CATEGORY = "page_category";
    public static final String SEARCH_RESULT_PAGE = "search_result_page";//前页面是搜索结果页
    public static final String COUNTRY_ALL_ACTIVITY_PAGE = "country_all_activity_page";
    public static final String FIVE_TEMPLATE_PAGE = "five_template_page";

    @Override
    public void bindEvent()
    {
    }

    @Override
    public void initData()
    {
    }

    @Override
    public void initView(Bundle savedInstanceState)
    {
        // The root view is built in code rather than from a layout file, and fits system windows
        // so the picker is padded clear of the system bars.
        FrameLayout mContentLayout = new FrameLayout(this);
        FrameLayout.LayoutParams contentLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // This id is what every fragment transaction below targets.
        mContentLayout.setId(R.id.searchf_ll_root);
        mContentLayout.setLayoutParams(contentLayoutParam);
        mContentLayout.setFitsSystemWindows(true);
        setContentView(mContentLayout);

        BaseFragment fragment = null;
        int currentPos = 0;
        // Tags: 1 and 5 give the destination picker, 2 the filter, 3 the ranges destination
        // picker, 4 the review filter, and 0 (also the default when no tag extra is present) or
        // any other value the categories picker; cases 2 to 4 commit and return, the rest break to
        // the same commit at the end, with the same effect.
        currentPos = getIntent().getIntExtra(FRAGMENT_TAG, 0);
        switch (currentPos)
        {
            case THINGS_TO_DO_TAG:
                fragment = new SearchDestinationFragment();
                break;
            case 2:
                fragment = new SearchFilterFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.searchf_ll_root, fragment).commitAllowingStateLoss();
                return;
            case 3:
                fragment = new SearchRangsDestinationFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.searchf_ll_root, fragment).commitAllowingStateLoss();
                return;
            case 4:
                fragment = new ReviewFilterFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.searchf_ll_root, fragment).commitAllowingStateLoss();
                return;
            case HOTLE_VOUCHER_TAG:
                fragment = new SearchDestinationFragment();
                break;
            default:
                fragment = new SearchCategoriesFragment();
                break;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.searchf_ll_root, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        // 清除保存的fragment状态, 避免重建时恢复fragment
        if (savedInstanceState != null) {
            // Removing the saved fragment state under the keys the platform and support fragment
            // managers use means super.onCreate restores no fragments, so initView's replace never
            // lands on a restored copy; this only works because it happens before super.onCreate.
            savedInstanceState.putParcelable("android:support:fragments", null);
            savedInstanceState.putParcelable("android:fragments", null);
        }

        super.onCreate(savedInstanceState);
    }

    /**
     * Opens the destination picker (tag 1) with the channel, the city list, which must be
     * Serializable at runtime, and the current city id.
     */
    public static void goThingsTodoDestinationFragment(Activity activity, String channelId, List<SearchResultBean.CityItem> cityItems, String cityId)
    {
        Intent intent = new Intent(activity, SearchFilterActivity.class);
        intent.putExtra(FRAGMENT_TAG, THINGS_TO_DO_TAG);
        intent.putExtra(EXTRA_CHANNEL, channelId);
        intent.putExtra(EXTRA_CITYITEM, (Serializable) cityItems);
        intent.putExtra(EXTRA_CITYID, cityId);
        activity.startActivity(intent);
    }

    /**
     * Destination picker of the hotel voucher list (tag 5): the voucher's cities, with the ones the
     * server marks disabled shown disabled, and the comma-separated ids already selected.
     */
    public static void goHotelVoucherDestinationFragment(Activity activity, List<SearchResultBean.CityItem> cityItems, String cityIds)
    {
        Intent intent = new Intent(activity, SearchFilterActivity.class);
        intent.putExtra(FRAGMENT_TAG, HOTLE_VOUCHER_TAG);
        intent.putExtra(EXTRA_CITYITEM, (Serializable) cityItems);
        intent.putExtra(EXTRA_CITYID, cityIds);
        // Only this launcher sets the disable flag; the things-to-do launcher opens the same
        // fragment class without it.
        intent.putExtra(EXTRA_ITEM_DISABLE_FUNCTION, true);
        activity.startActivity(intent);
    }

    public static void goCategoriesFragment(Activity activity, String argChannel, List<SearchResultBean.FrontendTreeChildren> argTreeChildren, List<Node> argNodeList)
    {
        Intent intent = new Intent(activity, SearchFilterActivity.class);
        // Tag 0 matches no case and falls to the default, the categories picker.
        intent.putExtra(FRAGMENT_TAG, 0);
        intent.putExtra(EXTRA_CHANNEL, argChannel);
        intent.putExtra(EXTRA_TEMPLATE_TAG, (Serializable) argTreeChildren);
        intent.putExtra(EXTRA_NODES, (Serializable) argNodeList);
        activity.startActivity(intent);
    }

    public static void goFilterFragment(Activity activity, String searchCityName, String channel, SearchResultBean.Price curPrice, List<String> curStartTime, SearchReslutActivity.Filter choosefilter)
    {
        Intent intent = new Intent(activity, SearchFilterActivity.class);
        // Callers of either listed type are marked SEARCH_RESULT_PAGE; any other caller sends no
        // PAGE_CATEGORY extra.
        if (activity instanceof SearchReslutActivity) {
            intent.putExtra(PAGE_CATEGORY, SEARCH_RESULT_PAGE);
        } else if (activity instanceof ThingsToDoActivity) {
            intent.putExtra(PAGE_CATEGORY, SEARCH_RESULT_PAGE);
        }

        intent.putExtra(FRAGMENT_TAG, 2);
        intent.putExtra(EXTRA_SEARCH_CITY_NAME, searchCityName);
        intent.putExtra(EXTRA_CHANNEL, channel);
        intent.putExtra(EXTRA_FILTER_PRICE, curPrice);
        // The cast requires an ArrayList or null; any other List implementation throws
        // ClassCastException here.
        intent.putStringArrayListExtra(EXTRA_FILTER_START_TIME, (ArrayList<String>) curStartTime);
        intent.putExtra(EXTRA_FILTER, choosefilter);
        activity.startActivity(intent);
    }

    /**
     * Opens the ranges destination picker (tag 3) with the channel and the range list, cast to
     * Serializable like the other lists.
     */
    public static void goRangsDestinationFragment(Activity activity, String channel, List<SearchResultBean.RangesBean> rangesBeans) {
        Intent intentFilter = new Intent(activity, SearchFilterActivity.class);
        intentFilter.putExtra(FRAGMENT_TAG, 3);
        intentFilter.putExtra(EXTRA_CHANNEL, channel);
        intentFilter.putExtra(EXTRA_RANGES, (Serializable) rangesBeans);
        activity.startActivity(intentFilter);
    }

    /**
     * Opens the review filter (tag 4) for the given activity id, with only_image passed through as
     * is.
     */
    public static void goReviewFilterFragment(Activity activity, int activity_id, boolean only_image){
        Intent intentFilter = new Intent(activity, SearchFilterActivity.class);
        intentFilter.putExtra(FRAGMENT_TAG, 4);
        intentFilter.putExtra(ACTIVITY_ID, activity_id);
        intentFilter.putExtra(ONLY_IMAGE, only_image);
        activity.startActivity(intentFilter);
    }


}
