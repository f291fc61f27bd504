/*
 * Decides whether a floating notice banner appears on the current screen, and fills it with
 * notices. Pages call showActivity, showFragment or onResumeFragment. These check the page class
 * against a fixed allow-list. Then addFloatWindow scans the cached notices for one that is inside
 * its time window and either matches the page's country, city or activity id or is a platform-wide
 * or rail notice. On a match, show attaches a FloatingNotityView to the activity's content frame,
 * showNoticeContent merges the matching notices into it, and the ids are stored per page so
 * onResume can redisplay the banner collapsed.
 */
package com.ralvonex.view.floatingView;

import android.app.Activity;
import androidx.collection.ArrayMap;
import androidx.core.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_library.utils.ScreenUtil;
import com.ralvonex.activity.CityActivityNew;
import com.ralvonex.activity.FnbActivity;
import com.ralvonex.activity.JRPassActivity;
import com.ralvonex.base.BaseActivity;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base.business.bg_service.float_notice.bean.UserFloatNotice;
import com.ralvonex.country.index.CountryPagerActivity;
import com.dravoro.base.business.bg_service.float_notice.FloatNoticeCache;
import com.ralvonex.fragment.DiscoveryFragment;
import com.ralvonex.modules.activity_detail.view.ActivityDetailActivity;
import com.ralvonex.modules.china_rail.entrance.view.ChinaRailEntranceActivity;
import com.ralvonex.modules.china_rail.product.view.ChinaRailListActivity;
import com.ralvonex.myApp;
import com.dravoro.base.business.widget.count_down_view.DateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton that tracks one banner view at a time, so showing it on one activity
 * detaches it from the previously tracked container.
 */
public class FloatingViewManager {

    /**
     * The frame the current banner was added to; it is null after remove, or when the last show
     * found no content frame.
     */
    private FrameLayout mContainer;
    private FloatingNotityView mFloatingView;

    /**
     * Allow-list of page classes, compared by simple name only; index 0 is also the single
     * fragment checked by onResumeFragment.
     */
    private static final Class[] sClass = {
            DiscoveryFragment.class,
            CityActivityNew.class,
            JRPassActivity.class,
            FnbActivity.class,
            CountryPagerActivity.class,
            ChinaRailEntranceActivity.class,
            ChinaRailListActivity.class,
            ActivityDetailActivity.class
    };

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile FloatingViewManager mInstance;

    /**
     * Banner top margin as a share of the screen height.
     */
    private static final float HEIGHT_RATIO_EXPAND_Y = 0.8f;
    /**
     * Marks an unknown id; it equals the -1 that checkCountryCityActivity refuses to match.
     */
    private static final int INVALID_ID = -1;
    private static final String TAG = "FloatingViewManager";

    private static final int TYPE_FULL_PLATFORM = 408;
    private static final int TYPE_CHINA_RAIL_PLATFORM = 445;

    /**
     * Rail pages pass this as countryId; it selects rail-type notices in addFloatWindow and
     * showNoticeContent.
     */
    public static final int CHINA_RAIL_COUNTRY_ID = -445;
    /**
     * Maps a page's mActivityTime value to the list [countryId, cityId, activityId] last shown on
     * it; entries stay until removeActivityTime.
     */
    private ArrayMap<String, List<Long>> mActivityTimeMap = new ArrayMap<>();

    private FloatingViewManager() {
    }

    /**
     * The second null check inside the lock stops two racing threads from each creating an
     * instance.
     */
    public static FloatingViewManager getInstance() {
        if (null == mInstance) {
            synchronized (FloatingViewManager.class) {
                if (null == mInstance) {
                    mInstance = new FloatingViewManager();
                }
            }
        }
        return mInstance;
    }

    public void show(Activity activity, boolean collapse) {

        FrameLayout root = getActivityRoot(activity);
        // With no root, only the container is forgotten; mFloatingView keeps whatever parent it
        // had.
        if (root == null) {
            mContainer = root;
            return;
        }

        //相同的Activity不在显示
        if (null != mFloatingView && mFloatingView.getParent() == root) {
            return;
        }

        //直接 销毁 局部刷新view
        if (null != mContainer && mFloatingView != null && mFloatingView.getParent() == mContainer) {
            // Detaches the view from the previous page first, because a view that already has a
            // parent cannot be added to another one.
            mContainer.removeView(mFloatingView);
            mFloatingView = null;
        }

        // Must be set before getParams, which reads the screen height from mContainer's context.
        mContainer = root;

        mFloatingView = new FloatingNotityView(myApp.getApplication(), collapse);
        mFloatingView.setLayoutParams(getParams());
        addViewToWindow(mFloatingView);

    }

    /**
     * Detaches the banner if it is attached and clears both the view and the container; calling it
     * again does nothing.
     */
    public void remove() {
        if (null == mFloatingView) {
            return;
        }

        // Skips removeView when the view is not attached, but still drops both references.
        if (ViewCompat.isAttachedToWindow(mFloatingView) && null != mContainer) {
            mContainer.removeView(mFloatingView);
        }

        mFloatingView = null;
        mContainer = null;
    }

    public void startCollapseAnim() {
        if (getFloatingView() != null) {
            getFloatingView().startCollapseAnim();
        }
    }

    public FloatingNotityView getFloatingView() {
        return mFloatingView;
    }

    /**
     * Does nothing when no container is set.
     */
    private void addViewToWindow(FloatingNotityView view) {
        if (null == mContainer) {
            return;
        }
        mContainer.addView(view);
    }

    private FrameLayout.LayoutParams getParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.START | Gravity.TOP; // 这里一定要设置成 Gravity.START | Gravity.TOP，top 参数 根据布局设置
        // Top margin example: a 2000 px tall screen gives 2000 * 0.8 = 1600 px, cast down to int;
        // the left margin is zero.
        params.setMargins(0, (int) (ScreenUtil.getScreenHeight(mContainer.getContext()) * HEIGHT_RATIO_EXPAND_Y), params.rightMargin, params.bottomMargin);
        return params;
    }

    private FrameLayout getActivityRoot(Activity activity) {
        if (null == activity) {
            return null;
        }


        try {
            // The cast throws ClassCastException if the content view is not a FrameLayout; the
            // catch turns that, or any other failure, into a null return.
            FrameLayout content = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            return content;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Replays the last banner shown on the page stored under this time key, always collapsed; a
     * page with no stored entry gets nothing.
     */
    public void onResume(Activity activity, String time) {
        List<Long> longs = mActivityTimeMap.get(time);
        if (longs != null) {
            // This order matches Arrays.asList in showFloatWindow: country, city, activity.
            long countryId = longs.get(0);
            long cityId = longs.get(1);
            long activityId = longs.get(2);
            showActivity(activity, countryId, cityId, activityId, true);
        }
    }

    /**
     * Only a visible fragment whose simple name matches sClass[0] gets a collapsed banner, and
     * with every id unknown only platform-wide notices can match.
     */
    public boolean onResumeFragment(Activity activity, BaseFragment fragment) {

        boolean isNameEqual = TextUtils.equals(fragment.getClass().getSimpleName(), sClass[0].getSimpleName());
        boolean visibility = fragment.isFragmentVisible();

        if (isNameEqual && visibility) {
            if (checkActivityName(fragment.getClass().getSimpleName())) {
                return addFloatWindow(activity, -1, -1, -1, true);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Unlike onResumeFragment, this accepts any listed class name and starts the banner expanded;
     * a fragment that fails the check removes the current banner.
     */
    public boolean showFragment(Activity activity, BaseFragment fragment) {
        if (checkActivityName(fragment.getClass().getSimpleName()) && fragment.isFragmentVisible()) {
            return addFloatWindow(activity, -1, -1, -1, false);
        } else {
            remove();
            return false;
        }
    }

    /**
     * These overloads fill the missing ids with INVALID_ID and show the banner expanded.
     */
    public boolean showActivity(Activity activity) {
        return showActivity(activity, INVALID_ID, INVALID_ID, INVALID_ID, false);
    }

    public boolean showActivity(Activity activity, long countryId) {
        return showActivity(activity, countryId, INVALID_ID, INVALID_ID, false);
    }

    public boolean showActivity(Activity activity, long countryId, long cityId) {
        return showActivity(activity, countryId, cityId, INVALID_ID, false);
    }

    /**
     * Returns false without touching the current banner when the activity is null or not on the
     * allow-list.
     */
    public boolean showActivity(Activity activity, long countryId, long cityId, long activityId, boolean collapse) {
        if (null == activity) {
            return false;
        }
        if (!checkActivityName(activity.getClass().getSimpleName())) {
            return false;
        }

        return addFloatWindow(activity, countryId, cityId, activityId, collapse);
    }

    /**
     * @param activity
     * @param countryId
     * @param cityId
     * @param activityId
     * @return 是否操作 有效的浮层view
     */
    private boolean addFloatWindow(Activity activity, long countryId, long cityId, long activityId, boolean collapse) {
        // Scans in cache order and stops at the first in-window notice that qualifies, so true
        // means a banner was shown; false leaves any existing banner as it is.
        if (null == activity) {
            return false;
        }

        LogUtil.d(TAG, activity.getClass().getSimpleName() + ", CountryId = " + countryId + ", CityId = " + cityId + ", ActivityId = " + activityId);

        List<UserFloatNotice.ResultBean> floatList = FloatNoticeCache.getInstance().getAllFloatNotice();
        for (UserFloatNotice.ResultBean bean : floatList) {
            // Skips notices that have expired, have not started yet, or whose times fail to parse.
            if (!checkTime(bean.start_time, bean.end_time)) {
                continue;
            }

            //显示全站运营
            if (bean.type == TYPE_FULL_PLATFORM) {
                showFloatWindow(activity, countryId, cityId, activityId, collapse);
                return true;
            }

            //显示铁路运营信息
            if (bean.type == TYPE_CHINA_RAIL_PLATFORM) {
                // A rail notice counts only on rail pages; elsewhere the loop moves to the next
                // notice without trying id matching.
                if (CHINA_RAIL_COUNTRY_ID == countryId) {
                    showFloatWindow(activity, countryId, cityId, activityId, collapse);
                    return true;
                }
                continue;
            }

            //通过id来判断是否显示浮动view

            if (checkCountryCityActivity(bean.country_ids, countryId)) {
                // Country is tried first, then city, then activity, and any one is enough; for
                // example, ids (-1, 12, -1) with city_ids ["12"] match on the second test.
                showFloatWindow(activity, countryId, cityId, activityId, collapse);
                return true;
            } else if (checkCountryCityActivity(bean.city_ids, cityId)) {
                showFloatWindow(activity, countryId, cityId, activityId, collapse);
                return true;
            } else if (checkCountryCityActivity(bean.activity_ids, activityId)) {
                showFloatWindow(activity, countryId, cityId, activityId, collapse);
                return true;
            }
        }

        return false;
    }

    /**
     * Shows the view, fills it, then records the ids under the page's mActivityTime for onResume.
     */
    private void showFloatWindow(Activity activity, long countryId, long cityId, long activityId, boolean collapse) {
        show(activity, collapse);
        showNoticeContent(countryId, cityId, activityId);

        // Every activity that is not a BaseActivity uses the empty-string key, so each such
        // activity overwrites the others' entry.
        String activityTime = "";
        if (activity instanceof BaseActivity) {
            activityTime = ((BaseActivity) activity).mActivityTime;
        }

        mActivityTimeMap.put(activityTime, Arrays.asList(countryId, cityId, activityId));
    }

    /**
     * 分别放入 - 1.全部平台 2.国家，城市，activity
     *
     * @param countryId countryId
     * @param cityId    cityId
     * @param activityId  activityId
     */
    private void showNoticeContent(long countryId, long cityId, long activityId) {
        // Rebuilds the content from the cache on each call; every bucket uses checkNull to skip
        // items that have no content title or are outside their time window.
        List<UserFloatNotice.ResultBean> floatNoticeList = FloatNoticeCache.getInstance().getAllFloatNotice();
        List<UserFloatNotice.ResultBean> noticesActivity = new ArrayList<>();
        List<UserFloatNotice.ResultBean> noticesCity = new ArrayList<>();
        List<UserFloatNotice.ResultBean> noticesCountry = new ArrayList<>();
        List<UserFloatNotice.ResultBean> noticesPlatform = new ArrayList<>();
        List<UserFloatNotice.ResultBean> noticesChinaRail = new ArrayList<>();

        //activity
        if (activityId != INVALID_ID) {
            // Each id bucket runs only for a known id, and every non-platform type is eligible
            // here, including the rail type.
            for (UserFloatNotice.ResultBean item : floatNoticeList) {
                if (item.type == TYPE_FULL_PLATFORM) {
                    continue;
                }

                if (checkNull(item)) {
                    continue;
                }

                if (checkCountryCityActivity(item.activity_ids, activityId)) {
                    noticesActivity.add(item);
                }
            }
        }

        //city
        if (cityId != INVALID_ID) {
            for (UserFloatNotice.ResultBean item : floatNoticeList) {
                if (item.type == TYPE_FULL_PLATFORM) {
                    continue;
                }
                if (checkNull(item)) {
                    continue;
                }

                if (checkCountryCityActivity(item.city_ids, cityId)) {
                    noticesCity.add(item);
                }
            }
        }

        // On rail pages, rail-type notices go to their own bucket, and other types, platform-wide
        // included, join the country bucket when their country_ids contain "20".
        if (CHINA_RAIL_COUNTRY_ID == countryId) {
            for (UserFloatNotice.ResultBean item : floatNoticeList) {
                if (checkNull(item)) {
                    continue;
                }

                if (item.type  == TYPE_CHINA_RAIL_PLATFORM) {
                    noticesChinaRail.add(item);
                } else {
                    if ( checkCountryCityActivity(item.country_ids, 20) ){

                        noticesCountry.add(item);
                    }

                }
            }
        }

        //country
        if (countryId != INVALID_ID) {
            // This also runs on rail pages, because -445 is not INVALID_ID, so one notice can
            // enter noticesCountry twice; addNoticesMap keeps one entry per title.
            for (UserFloatNotice.ResultBean item : floatNoticeList) {
                if (item.type == TYPE_FULL_PLATFORM) {
                    continue;
                }
                if (checkNull(item)) {
                    continue;
                }

                if (checkCountryCityActivity(item.country_ids, countryId)) {
                    noticesCountry.add(item);
                }
            }
        }

        //platform
        for (UserFloatNotice.ResultBean item : floatNoticeList) {
            // Platform-wide notices are collected on every page, whatever the ids are.
            if (item.type == TYPE_FULL_PLATFORM) {
                if (checkNull(item)) {
                    continue;
                }
                noticesPlatform.add(item);
            }
        }


        // Each bucket is sorted on its own, so the merged list is ordered by bucket first and by
        // start time second.
        noticesActivity = sortStartTime(noticesActivity);
        noticesCity = sortStartTime(noticesCity);
        noticesCountry = sortStartTime(noticesCountry);
        noticesPlatform = sortStartTime(noticesPlatform);
        noticesChinaRail = sortStartTime(noticesChinaRail);

        if (mFloatingView != null)
            mFloatingView.setExpandText(addNoticesMap(noticesActivity, noticesCity, noticesChinaRail, noticesCountry, noticesPlatform));
    }

    /**
     * 遍历notices,按照 activity > city > rail > country > platform 的顺序加入一个list
     * 如果标题相同，后加入的覆盖先加入的，位置保持首次加入的位置。
     *
     * @param noticesActivity activity
     * @param noticesCity     city
     * @param noticesRail     rail
     * @param noticesCountry  country
     * @param noticesPlatform platform
     * @return list
     */
    private ArrayList<UserFloatNotice.ResultBean> addNoticesMap(List<UserFloatNotice.ResultBean> noticesActivity,
                                                                List<UserFloatNotice.ResultBean> noticesCity,
                                                                List<UserFloatNotice.ResultBean> noticesRail,
                                                                List<UserFloatNotice.ResultBean> noticesCountry,
                                                                List<UserFloatNotice.ResultBean> noticesPlatform) {
        // Example: an activity bucket [A] and a platform bucket [A, B] give [A taken from the
        // platform bucket, B], so two notices with the same title never both appear.
        Map<String, UserFloatNotice.ResultBean> notices = new LinkedHashMap<>();

        for (UserFloatNotice.ResultBean bean : noticesActivity) {
            notices.put(bean.content.title, bean);
        }
        for (UserFloatNotice.ResultBean bean : noticesCity) {
            notices.put(bean.content.title, bean);
        }
        for (UserFloatNotice.ResultBean bean : noticesRail) {
            notices.put(bean.content.title, bean);
        }
        for (UserFloatNotice.ResultBean bean : noticesCountry) {
            notices.put(bean.content.title, bean);
        }
        for (UserFloatNotice.ResultBean bean : noticesPlatform) {
            notices.put(bean.content.title, bean);
        }
        return new ArrayList<>(notices.values());
    }

    /**
     * True means the item is skipped: it has no content, an empty title, or is outside its time
     * window.
     */
    private boolean checkNull(UserFloatNotice.ResultBean item) {
        return item.content == null || TextUtils.isEmpty(item.content.title) || !checkTime(item.start_time, item.end_time);
    }

    /**
     * 对时间按照新旧顺序排列
     *
     * @param notices notices
     * @return list
     */
    private List<UserFloatNotice.ResultBean> sortStartTime(List<UserFloatNotice.ResultBean> notices) {

        // Sorts the list in place and returns the same list.
        Collections.sort(notices, new Comparator<UserFloatNotice.ResultBean>() {
            @Override
            public int compare(UserFloatNotice.ResultBean lhs, UserFloatNotice.ResultBean rhs) {
                // Compares the raw strings in reverse without parsing them, so for start times
                // written in one identical RFC 3339 format the latest start comes first.
                return rhs.start_time.compareTo(lhs.start_time);
            }


        });
        return notices;
    }

    /**
     * 检查activity name 是否是指定的类，true 添加float view,fasle 隐藏浮层
     */
    public boolean checkActivityName(String activityName) {
        // Exact, case-sensitive match on the simple name: a subclass with a different simple name
        // does not match, while an unrelated class with the same simple name does.
        for (Class cls : sClass) {
            if (TextUtils.equals(activityName, cls.getSimpleName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * 检查时间是否在某时间区间
     *
     * @return boolean true:在时间区间， false:不在时间区间
     */
    public boolean checkTime(String start_time, String end_time) {
        boolean result = false;


        try {
            // Both bounds are exclusive: with start 10:00 and end 12:00, a current time of 11:00
            // gives true and 12:00 gives false; any exception while parsing is logged and gives
            // false.
            Calendar cal = Calendar.getInstance();

            Calendar begin = Calendar.getInstance();
            DateTime startDateTime = DateTime.parseRfc3339(start_time);
            Date start = new Date(startDateTime.getValue());
            begin.setTime(start);

            Calendar end = Calendar.getInstance();
            DateTime endDateTime = DateTime.parseRfc3339(end_time);
            Date endDate = new Date(endDateTime.getValue());
            end.setTime(endDate);

            if (cal.after(begin) && cal.before(end)) {
                result = true;
            } else {
                result = false;
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, e.toString());
            return false;
        }

    }


    /**
     * 根据ID
     *
     * @param id        123
     * @param locations [123, 456]
     * @return true
     */
    public boolean checkCountryCityActivity(List<String> locations, long id) {
        // Ids are compared as decimal strings, so id 123 matches "123" but not "0123"; a null or
        // empty list, or an id of -1, never matches.
        if (null != locations && locations.size() > 0 && id != -1) {
            for (String location : locations) {
                if (TextUtils.equals(location, String.valueOf(id))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 移除页面记录的 id 信息
     * @param activityTime
     */
    public void removeActivityTime(Object activityTime) {
        // Drops the entry onResume would replay; a key that is not present leaves the map
        // unchanged.
        if (mActivityTimeMap != null) {
            mActivityTimeMap.remove(activityTime);
        }
    }
}
