/*
 * Lets the user pick a package and a date for an activity order. It fetches the activity's
 * packages and per-date schedules, lists the packages through PackageAdapter, and slides in a
 * KCalendar panel over a dimming shadow. Package taps and calendar clicks arrive through
 * OnPackageSelect and KCalendar listeners. An open date is stored in selectedDate, priced by a
 * second request when the result reports sub-packages, and passed to
 * OrderActivity.showTimeQuantityFragment. packagesBean, selectedDate, availableDates and
 * unavailableDates are shared between these steps, so the package data must be loaded before the
 * panel or map methods run, and the dateLayoutShown and shadowVisible flags make repeated show or
 * hide calls return early.
 */
package com.ralvonex.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base.business.util.TimeUtil;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.R;
import com.ralvonex.activity.OrderActivity;
import com.ralvonex.adapter.PackageAdapter;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.PackageDatePriceBean;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.view.viewpage.KCalendar;
import com.lidroid.xutils.exception.HttpException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectPackageAndDateFragment extends BaseFragment {
    public static final String TAG = "SelectPackageAndDateFragment";
    /**
     * Runs the delayed auto-open of the panel and the delayed list reveal; onDestroy clears it so
     * neither fires after the fragment is destroyed.
     */
    private Handler handler = new Handler();
    private LoadIndicatorView loadingView;
    private KTextView selectTimeText;
    private KTextView dateInfoText;
    private View dateInfoDivider;
    private RecyclerView packagesList;
    private PackageAdapter packageAdapter;
    private LinearLayout dateLayout;
    private KTextView yearMonthText;
    private ImageButton preMonthButton;
    private ImageButton nextMonthButton;
    private KCalendar calendar;
    private View shadowCover;
    private String activityId;
    private ActivityPackagesBean packagesBean;
    /**
     * Dates the calendar marks for the current panel: every schedule date, or only those listing
     * the chosen package. It is rebuilt each time the panel opens.
     */
    private List availableDates;
    /**
     * Marked dates with nothing left; a calendar click acts only on a date in availableDates that
     * is not in this set.
     */
    private HashSet unavailableDates;

    /**
     * The id is stored under the "activityid" key, which initData reads back.
     */
    public static SelectPackageAndDateFragment newInstance(String activityId) {
        SelectPackageAndDateFragment fragment = new SelectPackageAndDateFragment();
        Bundle args = new Bundle();
        args.putString("activityid", activityId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * shouldShowDatePanel true opens the calendar in priced mode, with currentSelectDate deciding
     * which month is shown first.
     */
    public interface OnPackageSelect {
        void onPackageSelected(ActivityPackagesBean.Package packageBean, boolean shouldShowDatePanel, String currentSelectDate);
    }

    private void adjustCalendarHeight() {
        //Adjust the height according to the screen width.
        ViewGroup.LayoutParams params = calendar.getLayoutParams();
        int screenWidth = ScreenUtil.getScreenWidth(mBaseActivity);
        // The height follows the screen width, not the layout: a 1080 px wide screen gives 1080 *
        // 45.0 / 7.0 / 7.0 ≈ 991.8, truncated to 991 px.
        params.height = (int) (screenWidth * 45.0 / 7.0 / 7.0);
        params.width = screenWidth;
        calendar.setLayoutParams(params);
    }

    private String selectedDate;
    private ProgressBar progressBar;

    /**
     * The zero pad is chosen from the calendar's current month, while the month argument is
     * concatenated as is: month 3 becomes "-03", month 11 stays "-11", and a trailing space is
     * kept before formatting.
     */
    private void updateYearMonthText(int year, int month) {
        String ym = "";
        if (calendar.getCalendarMonth() < 10) {
            ym = CommonUtil.conversionDateFormatMonth(year + "-0" + month + " ", mBaseActivity);
            yearMonthText.setText(ym);
        } else {
            ym = CommonUtil.conversionDateFormatMonth(year + "-" + month + " ", mBaseActivity);
            yearMonthText.setText(ym);

        }
    }

    @Override
    public void initData() {
        activityId = getArguments().getString("activityid");
        // The host must be an OrderActivity, or this cast throws ClassCastException.
        selectedDate = ((OrderActivity) mBaseActivity).getSelecttime();
        if (TextUtils.isEmpty(selectedDate)) {
            selectTimeText.setText(getResources().getString(R.string.order_3_select_date));
        } else {
            selectTimeText.setText(com.dravoro.base.business.util.CommonUtil.formatTimeYMD(selectedDate, mBaseActivity));
        }

        // When packagesBean is already set from an earlier load, the list is rebuilt from it
        // without a new request.
        if (packagesBean == null) {
            loadPackageInfos();
        } else {
            initPackageList();
        }
    }

    @Override
    public void initEvent() {
        loadingView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                // A retry repeats the same fetch, which resets the indicator to loading mode
                // first.
                loadPackageInfos();
            }
        });

        preMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendar.lastMonth();
            }
        });

        nextMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendar.nextMonth();
            }
        });

        calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
            @Override
            public void onCalendarDateChanged(int year, int month) {
                updateYearMonthText(year, month);
            }
        });

        shadowCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideDatePanel();
            }
        });

        // Returning true consumes every touch on the panel, so touches inside it are not passed on
        // to the views behind it.
        dateLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_select_package_date, null);
        loadingView = view.findViewById(R.id.order_loadingview_select_package_date);
        selectTimeText = view.findViewById(R.id.order_tv_select_time);
        dateInfoText = view.findViewById(R.id.order_tv_date_info);
        dateInfoDivider = view.findViewById(R.id.order_date_info_divider);
        packagesList = view.findViewById(R.id.order_rv_packages);
        dateLayout = view.findViewById(R.id.order_ll_select_date);
        yearMonthText = view.findViewById(R.id.order_tv_year_month);
        preMonthButton = view.findViewById(R.id.order_ibtn_premonth);
        nextMonthButton = view.findViewById(R.id.order_ibtn_nextmonth);
        calendar = view.findViewById(R.id.order_calendar);
        shadowCover = view.findViewById(R.id.order_shadow_cover);
        // Must run after calendar is found, because it reads and replaces the calendar's layout
        // params.
        adjustCalendarHeight();

        selectTimeLayout = view.findViewById(R.id.order_ll_select_time);
        progressBar = view.findViewById(R.id.order_progress);

        return view;
    }

    private LinearLayout selectTimeLayout;

    /**
     * The result is kept in packagesBean for the rest of the fragment. A failure leaves the
     * indicator in failed mode, where its reload listener calls this again. A no-login error also
     * finishes the host activity.
     */
    public void loadPackageInfos() {
        loadingView.setLoadingMode();

        DravoroHttpUtils.get(HMApi.getPackageInfosUrl(activityId), new DravoroResponse<ActivityPackagesBean>(ActivityPackagesBean.class, mBaseActivity) {
            @Override
            public void onSuccess(ActivityPackagesBean response) {
                loadingView.setLoadSuccessMode();
                packagesBean = response;
                initPackageList();
            }

            @Override
            public void onFailed(HttpException e, String s) {
                loadingView.setLoadFailedMode();
            }

            @Override
            public boolean onNologinError(DravoroBaseBean.Error error) {
                loadingView.setLoadFailedMode();
                mBaseActivity.finish();
                return false;
            }

            @Override
            public boolean onOtherError(DravoroBaseBean.Error error) {
                loadingView.setLoadFailedMode();
                return false;
            }
        });
    }

    private void initPackageList() {
        // The adapter receives the packages, the selection callback and the per-package date map.
        // Without a chosen date that map is empty.
        packageAdapter = new PackageAdapter(packagesBean.result.packages, mBaseActivity, new OnPackageSelect() {
            @Override
            public void onPackageSelected(ActivityPackagesBean.Package packageBean, boolean shouldShowDatePanel, String currentSelectDate) {
                if (shouldShowDatePanel) {
                    showDatePanel(packageBean, true, currentSelectDate);
                } else {
                    // A date already chosen skips the calendar and goes straight to the time and
                    // quantity step; otherwise the panel opens without prices.
                    if (!TextUtils.isEmpty(selectedDate)) {
                        ((OrderActivity) mBaseActivity).showTimeQuantityFragment(packageBean, selectedDate);
                    } else {
                        showDatePanel(packageBean, false, null);
                    }
                }
            }
        }, buildPackageDateMap());
        packagesList.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        packagesList.setAdapter(packageAdapter);

        selectTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityPackagesBean.Package packageBean = null;
                // A package is preselected only when there is exactly one. With null,
                // markAvailableDates treats a date as open if any package has stock on it.
                if (packagesBean != null && packagesBean.result != null && packagesBean.result.packages != null && packagesBean.result.packages.size() == 1) {
                    packageBean = packagesBean.result.packages.get(0);
                }
                showDatePanel(packageBean, false, null);
            }
        });

        if (TextUtils.isEmpty(selectedDate)) {
            // With no date chosen yet, the panel opens by itself 300 ms after the list is built,
            // using the same single-package rule.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityPackagesBean.Package packageBean = null;
                    if (packagesBean != null && packagesBean.result != null && packagesBean.result.packages != null && packagesBean.result.packages.size() == 1) {
                        packageBean = packagesBean.result.packages.get(0);
                    }
                    showDatePanel(packageBean, false, null);
                }
            }, 300);
        }
    }

    private boolean shadowVisible = false;

    private void showShadow() {
        if (!shadowVisible) {
            shadowVisible = true;
            shadowCover.setVisibility(View.VISIBLE);
            // The fade from 0 to 0.5 alpha runs only while the fragment is visible; otherwise the
            // cover is just made visible.
            if (isVisible()) {
                float[] alphas = {0f, 0.5f};
                ObjectAnimator animator = ObjectAnimator.ofFloat(shadowCover, "alpha", alphas);
                animator.setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time)).start();
            }

        }
    }

    /**
     * Fades from 0.5 to 0 and sets GONE only in onAnimationEnd, so the cover keeps catching clicks
     * until the fade finishes.
     */
    private void hideShadow() {
        if (!shadowVisible) {
            return;
        }
        shadowVisible = false;

        float[] alphas = {0.5f, 0};
        ObjectAnimator animator = ObjectAnimator.ofFloat(shadowCover, "alpha", alphas);
        animator.setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                shadowCover.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    private boolean dateLayoutShown = false;

    private void showDatePanel(final ActivityPackagesBean.Package packageBean, boolean showPrice, String currentSelectDate) {
        // A second call while the panel is open does nothing, so the marks and listener set below
        // are not rebuilt.
        if (dateLayoutShown) {
            return;
        }
        dateLayoutShown = true;
        dateLayout.setVisibility(View.VISIBLE);

        // Reads packagesBean.result directly, so the package data must already be loaded.
        if (TextUtils.isEmpty(packagesBean.result.date_desc)) {
            dateInfoText.setVisibility(View.GONE);
            dateInfoDivider.setVisibility(View.GONE);
        } else {
            dateInfoText.setVisibility(View.VISIBLE);
            dateInfoDivider.setVisibility(View.VISIBLE);
            dateInfoText.setText(packagesBean.result.date_desc);
        }
        // Marks are computed before the show animation starts, so the calendar opens on the right
        // month.
        markAvailableDates(packageBean, showPrice, currentSelectDate);
        Animation animation = AnimationUtils.loadAnimation(mBaseActivity, R.anim.top_level_pop_show_anim);
        dateLayout.startAnimation(animation);
        showShadow();
    }

    /**
     * In the null-package branch, every schedule date is listed and marked unavailable unless some
     * count in its inner map is above 0. In the package branch, only dates whose map has the
     * package id are listed, and a count below 1 marks them unavailable. Example: schedules
     * {d1:{a:0,b:2}, d2:{a:0}} with no package lists both, leaving d1 open and d2 unavailable.
     * With package a, both are listed and both are unavailable.
     */
    private void markAvailableDates(final ActivityPackagesBean.Package packageBean, boolean showPrice, String currentSelectDate) {
        availableDates = new ArrayList<>();
        unavailableDates = new HashSet();
        String latestDate = "";

        Map<String, Map<String, Integer>> schedules = packagesBean.result.schedules;
        if (schedules != null) {
            Set<String> set = schedules.keySet();

            for (String date : set) {
                Map<String, Integer> map = packagesBean.result.schedules.get(date);
                if (packageBean == null) {
                    availableDates.add(date);
                    if (map == null || map.values() == null || map.values().size() < 1) {
                        unavailableDates.add(date);
                    } else {
                        // The date is added first and removed on the first positive count; break
                        // stops the scan there, so latestDate is updated once per date.
                        unavailableDates.add(date);
                        for (Integer in : map.values()) {
                            if (in > 0) {
                                unavailableDates.remove(date);

                                // latestDate is folded over open dates only, starting from the
                                // empty string.
                                latestDate = TimeUtil.getCompareDate(latestDate, date, true);
                                break;
                            }
                        }
                    }
                } else {

                    if (map.containsKey(packageBean.package_id)) {
                        availableDates.add(date);

                        if (map.get(packageBean.package_id) < 1) {
                            unavailableDates.add(date);
                        } else {
                            latestDate = TimeUtil.getCompareDate(latestDate, date, true);
                        }
                    }
                }
            }
        }

        // The month shown is chosen in order: the priced mode's currentSelectDate, then
        // selectedDate, then the latestDate found above.
        if (showPrice && !TextUtils.isEmpty(currentSelectDate)) {
            latestDate = currentSelectDate;
        } else if (!TextUtils.isEmpty(selectedDate)) {
            latestDate = selectedDate;
        }

        int year = -1;
        int month = -1;

        // An empty or unparsable latestDate throws in parse and is swallowed, leaving year and
        // month at -1, so addMarks is called without a target month.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = dateFormat.parse(latestDate);
            // This local Calendar shadows the calendar field only inside the try block; afterwards
            // calendar again means the KCalendar.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            year = calendar.get(Calendar.YEAR);

            // Calendar.MONTH counts from 0, so 1 is added to get the 1-to-12 month used by
            // KCalendar.
            month = calendar.get(Calendar.MONTH) + 1;
        } catch (Exception e) {

        }

        if (year == -1 || month == -1) {
            calendar.addMarks(availableDates, unavailableDates, 0);
        } else {
            calendar.addMarks(availableDates, unavailableDates, 0, year, month);
        }

        updateYearMonthText(calendar.getCalendarYear(), calendar.getCalendarMonth());

        // Earlier highlights are cleared; the stored date is highlighted only outside priced mode.
        calendar.removeAllBgColor();
        if (!TextUtils.isEmpty(selectedDate) && !showPrice) {
            calendar.setCalendarDayBgColor(selectedDate, R.drawable.calendar_date_focused);
        }

        // The listener is replaced on every opening, so it captures this opening's packageBean.
        calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {
            @Override
            public void onCalendarClick(int year, int month, String date) {
                if (availableDates.contains(date) && !unavailableDates.contains(date)) {
                    // selectedDate is set before branching, so the price request, the hide step
                    // and the navigation all see the new date.
                    selectedDate = date;
                    if (packagesBean.result.exist_sub_pkg) {
                        loadPackageDatePrice(packageBean, date);
                    } else {
                        finishPackageSelection(packageBean);
                    }
                }
            }
        });
    }

    /**
     * hideDatePanel runs first so the date label shows the new selectedDate. Navigation happens
     * only when a package is known, and the adapter is refreshed with a map rebuilt for the new
     * date.
     */
    private void finishPackageSelection(final ActivityPackagesBean.Package packageBean) {
        hideDatePanel();
        if (packageBean != null) {
            ((OrderActivity) mBaseActivity).showTimeQuantityFragment(packageBean, selectedDate);
        }
        packageAdapter.updateBySelectDate(buildPackageDateMap());

        showListLoading();
    }

    private void hideDatePanel() {
        // The label is refreshed only when the panel was actually open, from selectedDate or the
        // placeholder text.
        if (!dateLayoutShown) {
            return;
        }
        dateLayoutShown = false;
        if (TextUtils.isEmpty(selectedDate)) {
            selectTimeText.setText(getResources().getString(R.string.order_3_select_date));
        } else {
            selectTimeText.setText(com.dravoro.base.business.util.CommonUtil.formatTimeYMD(selectedDate, mBaseActivity));
        }

        // Marks are cleared on close, and showDatePanel adds them again on the next opening.
        calendar.removeAllMarks();

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.top_level_pop_dismiss_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The panel becomes GONE only after the dismiss animation ends, so it stays drawn
                // while sliding out.
                dateLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        dateLayout.startAnimation(animation);

        hideShadow();
    }

    /**
     * Returns true when the back press was used to close the panel, and false when the panel was
     * already closed.
     */
    public boolean onBackPress() {
        if (dateLayoutShown) {
            hideDatePanel();
            return true;
        }
        return false;
    }

    /**
     * Shows a progress dialog while the price for the picked date loads. On success it does the
     * same as finishPackageSelection but passes the price response to the adapter. Every error
     * path falls back to finishPackageSelection, so the selection still completes without prices.
     */
    private void loadPackageDatePrice(final ActivityPackagesBean.Package packageBean, String date) {
        showMdProgressDialog();
        DravoroHttpUtils.get(HMApi.getPackageDatePrice(activityId, date), new DravoroResponse<PackageDatePriceBean>(PackageDatePriceBean.class, mBaseActivity) {
            @Override
            public void onSuccess(PackageDatePriceBean response) {
                dismissMdProgressDialog();
                hideDatePanel();
                if (packageBean != null) {
                    ((OrderActivity) mBaseActivity).showTimeQuantityFragment(packageBean, selectedDate);
                }
                packageAdapter.updateBySelectDate(buildPackageDateMap(), response);

                showListLoading();
            }

            @Override
            public void onFailed(HttpException e, String s) {
                dismissMdProgressDialog();
                finishPackageSelection(packageBean);
            }

            @Override
            public boolean onNologinError(DravoroBaseBean.Error error) {
                dismissMdProgressDialog();
                finishPackageSelection(packageBean);
                return true;
            }

            @Override
            public boolean onOtherError(DravoroBaseBean.Error error) {
                dismissMdProgressDialog();
                finishPackageSelection(packageBean);
                return true;
            }
        });
    }

    /**
     * The list is hidden behind the progress bar for 500 ms, then shown again by the handler.
     */
    private void showListLoading() {
        packagesList.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                packagesList.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
            }
        }, 500L);
    }

    /**
     * Returns an empty map when no date is chosen. Otherwise each package missing from
     * selectedDate's schedule, or with a count of 0 or less there, maps its id to the latest date
     * where it has stock, or "" when none. Packages open on the selected date get no entry.
     * Example: selectedDate d1 and schedules {d1:{a:0,b:2}, d2:{a:3}} give an entry only for a,
     * built from d2.
     */
    private Map buildPackageDateMap() {
        Map<String, String> dateMap = new HashMap<>();
        if (!TextUtils.isEmpty(selectedDate)) {
            Map<String, Integer> selectedSchedule = packagesBean.result.schedules.get(selectedDate);
            for (ActivityPackagesBean.Package pack : packagesBean.result.packages) {
                if (!selectedSchedule.containsKey(pack.package_id) || selectedSchedule.get(pack.package_id) <= 0) {
                    Set<String> set = packagesBean.result.schedules.keySet();
                    String latestDate = "";

                    for (String date : set) {
                        Map<String, Integer> map = packagesBean.result.schedules.get(date);

                        if (map.containsKey(pack.package_id) && map.get(pack.package_id) > 0) {
                            latestDate = TimeUtil.getCompareDate(latestDate, date, true);
                        }
                    }
                    dateMap.put(pack.package_id, latestDate);
                }
            }
        }
        return dateMap;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d(TAG, "hidden:" + hidden);
        // When shown again, the panel reopens only if there is exactly one package; with several,
        // the user must pick one first.
        if (!hidden) {
            ActivityPackagesBean.Package packageBean = null;
            if (packagesBean != null && packagesBean.result != null && packagesBean.result.packages != null && packagesBean.result.packages.size() == 1) {
                packageBean = packagesBean.result.packages.get(0);
            }
            if (packageBean != null) {
                showDatePanel(packageBean, false, null);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable posted to this handler, including the 300 ms
        // auto-open and the 500 ms list reveal.
        handler.removeCallbacksAndMessages(null);
    }
}
