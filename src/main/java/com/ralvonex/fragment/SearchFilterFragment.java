/*
 * Keeps its own copy of the filter passed in the intent, fills the views from it in initData with
 * the binding flag raised, and then lets each listener edit that copy. Every edit ends in
 * requestPreview, which recounts the terms, derives the srv and nsw statuses and posts a new copy
 * on the event bus. onActivityTotal turns the answer into the button state. Clear resets every
 * term behind a single preview, and the title's back button closes the screen with nothing
 * applied.
 */
package com.ralvonex.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.currency.external.KCurrencyService;
import com.ralvonex.R;
import com.ralvonex.activity.SearchFilterActivity;
import com.ralvonex.search.SearchReslutActivity;
import com.ralvonex.search.bean.SearchResultBean;
import com.ralvonex.view.LoadResultStatusView;
import com.ralvonex.view.RangeSeekBar;
import com.ralvonex.view.viewpage.KCalendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Filter screen of the search result and things-to-do lists (SearchFilterActivity tag 2): price range, start date
 * (any / today / tomorrow / a day picked on the calendar), instant confirmation and the srv / nsw switches the list
 * offers. Every change posts the edited {@link SearchReslutActivity.Filter} as a preview; the list answers with
 * {@link ActivityTotal}, shown on the result button. The button posts {@link SearchReslutActivity.ApplyFilter}, which
 * makes the list show the previewed result.
 */
public class SearchFilterFragment extends BaseFragment {

    /**
     * Pattern of the dates produced by dayAfterToday; filter.time is compared against them as
     * plain strings, so both sides must use this form.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Number of activities the previewed filter gives; -1 when the preview request failed.
     */
    public static class ActivityTotal {
        public int total;

        public ActivityTotal(int total) {
            this.total = total;
        }
    }

    private DravoroTitleView titleView;
    private LoadResultStatusView loadResultView;
    private RangeSeekBar priceSeekBar;
    private KTextView minPriceText;
    private KTextView maxPriceText;
    private RadioGroup dateGroup;
    private KTextView calendarText;
    private KTextView dateText;
    private LinearLayout monthSwitchLayout;
    private KTextView yearMonthText;
    private ImageButton preMonthButton;
    private ImageButton nextMonthButton;
    private KCalendar calendar;
    private Switch instantSwitch;
    private Switch srvSwitch;
    private Switch nswSwitch;

    /**
     * The whole list's price span, read from the intent. It may be null, which bindPrice reads as
     * 0 to 0, so the slider is hidden.
     */
    private SearchResultBean.Price fullPrice;
    /**
     * Dates marked on the calendar, and the only ones a calendar tap can select; the list stays
     * empty when the intent carries none.
     */
    private List<String> startTimes = new ArrayList<>();
    /**
     * Working copy edited by every listener; each preview posts a further copy of it.
     */
    private SearchReslutActivity.Filter filter;
    /**
     * Set by bindPrice. clearAll touches the slider only when this is true, since fullPrice may be
     * null otherwise.
     */
    private boolean priceShown;
    /**
     * Current slider bounds, rounded to whole units and shown as ints.
     */
    private float priceFrom;
    private float priceTo;
    /**
     * Set while the views are filled from code, so the listeners don't post a preview for each of those changes.
     */
    private boolean binding;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_filter, null);
        titleView = rootView.findViewById(R.id.ktv_title);
        titleView.setTitleName(R.string.search_filter_title_filter);
        titleView.setTitleRight(R.string.search_filter_clear);
        loadResultView = rootView.findViewById(R.id.load_result_view);
        loadResultView.setResultText(getString(R.string.search_filter_apply));
        priceSeekBar = rootView.findViewById(R.id.rsb_price);
        minPriceText = rootView.findViewById(R.id.tv_price_min);
        maxPriceText = rootView.findViewById(R.id.tv_price_max);
        dateGroup = rootView.findViewById(R.id.rg_date);
        calendarText = rootView.findViewById(R.id.tv_calendar);
        dateText = rootView.findViewById(R.id.tv_date);
        monthSwitchLayout = rootView.findViewById(R.id.ll_switch_year_month);
        yearMonthText = rootView.findViewById(R.id.order_tv_year_month);
        preMonthButton = rootView.findViewById(R.id.order_ibtn_premonth);
        nextMonthButton = rootView.findViewById(R.id.order_ibtn_nextmonth);
        calendar = rootView.findViewById(R.id.kc_calendar);
        instantSwitch = rootView.findViewById(R.id.sw_instant);
        srvSwitch = rootView.findViewById(R.id.srvSwitch);
        nswSwitch = rootView.findViewById(R.id.nswSwitch);
        // Registered here and unregistered in onDestroyView, so ActivityTotal answers reach only a
        // live view.
        EventBusHelper.register(this);
        return rootView;
    }

    @Override
    public void initData() {
        // A missing price extra leaves fullPrice null.
        fullPrice = (SearchResultBean.Price) mBaseActivity.getIntent().getSerializableExtra(SearchFilterActivity.EXTRA_FILTER_PRICE);
        List<String> times = mBaseActivity.getIntent().getStringArrayListExtra(SearchFilterActivity.EXTRA_FILTER_START_TIME);
        if (times != null) {
            startTimes = times;
        }
        SearchReslutActivity.Filter chosen = (SearchReslutActivity.Filter) mBaseActivity.getIntent().getSerializableExtra(SearchFilterActivity.EXTRA_FILTER);
        // A copy, so the list's applied filter stays as it is until the preview is applied.
        filter = chosen != null ? copyOf(chosen) : new SearchReslutActivity.Filter();
        // binding stays true while the views are filled, so the check and setChecked calls below
        // don't each post a preview. The single requestPreview after them sends the starting
        // filter.
        binding = true;
        bindPrice();
        bindDate();
        instantSwitch.setChecked(filter.turnOnInstant);
        bindOptionSwitch(srvSwitch, filter.is_srv_filter_visible, filter.srv_filter_content, filter.is_srv_checked);
        bindOptionSwitch(nswSwitch, filter.is_nsw_filter_visible, filter.nsw_filter_content, filter.is_nsw_checked);
        binding = false;
        requestPreview();
    }

    @Override
    public void initEvent() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without posting ApplyFilter.
                getActivity().finish();
            }
        });
        titleView.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAll();
            }
        });
        loadResultView.setOnResultListener(new LoadResultStatusView.OnResultListener() {
            @Override
            public void onResultClick() {
                // Asks the list to show the last previewed result, passing whether the date was
                // picked on the calendar.
                EventBusHelper.postEvent(new SearchReslutActivity.ApplyFilter(filter.isCalendarShow));
                getActivity().finish();
            }

            @Override
            public void onReloadClick() {
                requestPreview();
            }
        });
        priceSeekBar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // The bounds are read from the bar itself and rounded, e.g. 12.6 becomes 13.
                float[] range = view.getCurrentRange();
                priceFrom = Math.round(range[0]);
                priceTo = Math.round(range[1]);
                showPriceRange();
                // Dragging reports with isFromUser true; the preview is asked for once the thumb is let go.
                if (!isFromUser && !binding) {
                    // A range that covers the full span clears both bounds, so price is not
                    // counted as a term. For example, with a span of 0 to 500, choosing 0 to 500
                    // sends null, and choosing 50 to 500 sends "50" and "500".
                    boolean full = priceFrom <= parsePrice(fullPrice.from) && priceTo >= parsePrice(fullPrice.to);
                    filter.price_from = full ? null : String.valueOf((int) priceFrom);
                    filter.price_to = full ? null : String.valueOf((int) priceTo);
                    requestPreview();
                }
            }
        });
        dateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // clearCheck reports NO_ID; that callback, and any change made while binding, is
                // ignored.
                if (binding || checkedId == View.NO_ID) {
                    return;
                }
                if (checkedId == R.id.rb_today) {
                    selectDate(dayAfterToday(0), false);
                } else if (checkedId == R.id.rb_tomorrow) {
                    selectDate(dayAfterToday(1), false);
                } else {
                    // Any other checked button, such as rb_all_date, clears the date.
                    selectDate(null, false);
                }
            }
        });
        calendarText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the calendar, judging its current state by the month bar's visibility.
                showCalendar(monthSwitchLayout.getVisibility() != View.VISIBLE);
            }
        });
        preMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.lastMonth();
            }
        });
        nextMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.nextMonth();
            }
        });
        calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
            @Override
            public void onCalendarDateChanged(int year, int month) {
                // Keeps the year and month header in step when the calendar pages to another
                // month.
                updateYearMonthText(year, month);
            }
        });
        calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {
            @Override
            public void onCalendarClick(int year, int month, String date) {
                // Only the days the list has activities starting on can be picked.
                if (startTimes.contains(date)) {
                    selectDate(date, true);
                }
            }
        });
        instantSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each switch writes its flag only for a user change; the programmatic changes in
                // initData and clearAll run while binding is set.
                if (!binding) {
                    filter.turnOnInstant = isChecked;
                    requestPreview();
                }
            }
        });
        srvSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!binding) {
                    filter.is_srv_checked = isChecked;
                    requestPreview();
                }
            }
        });
        nswSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!binding) {
                    filter.is_nsw_checked = isChecked;
                    requestPreview();
                }
            }
        });
    }

    /**
     * Runs on the main thread. A positive total shows the count on the button, zero shows the
     * no-result state, and a negative total offers reload, whose click asks for the preview again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityTotal(ActivityTotal event) {
        if (event.total > 0) {
            loadResultView.setResultTotalMode(event.total);
            loadResultView.setResultText(getString(R.string.search_filter_apply));
        } else if (event.total == 0) {
            loadResultView.setNullResultMode();
        } else {
            loadResultView.setReloadMode();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super, so no event arrives once the views are going away.
        EventBusHelper.unRegister(this);
        super.onDestroyView();
    }

    private void bindPrice() {
        // A null fullPrice gives 0 for both ends. For example, a span of 100 to 100.5 differs by
        // 0.5 and hides the slider, while 100 to 300 shows it.
        float min = fullPrice == null ? 0 : parsePrice(fullPrice.from);
        float max = fullPrice == null ? 0 : parsePrice(fullPrice.to);
        // The slider is offered only when the list's prices span more than 1.
        priceShown = max - min > 1;
        priceSeekBar.setVisibility(priceShown ? View.VISIBLE : View.GONE);
        minPriceText.setVisibility(priceShown ? View.VISIBLE : View.GONE);
        maxPriceText.setVisibility(priceShown ? View.VISIBLE : View.GONE);
        if (!priceShown) {
            // With the slider hidden, any bound carried in from the list is dropped, so it is
            // neither sent nor counted.
            filter.price_from = null;
            filter.price_to = null;
            return;
        }
        priceSeekBar.setRules(min, max, 1, 1);
        // The chosen bounds are kept only inside the full range.
        priceFrom = TextUtils.isEmpty(filter.price_from) ? min : Math.max(min, parsePrice(filter.price_from));
        priceTo = TextUtils.isEmpty(filter.price_to) ? max : Math.min(max, parsePrice(filter.price_to));
        // For example, with a span of 100 to 300, a carried from of "50" becomes 100 and a to of
        // "400" becomes 300; empty bounds take the span's ends.
        priceSeekBar.setValue(priceFrom, priceTo);
        showPriceRange();
    }

    private void showPriceRange() {
        // The symbol is looked up from the app's currency on each call, and the bounds are shown
        // as thousands-grouped integers.
        KCurrencyService service = KRouter.get().getService(KCurrencyService.class, "KCurrencyService");
        String symbol = service.getCurrencyKeySymbol(service.getAppCurrencyKey());
        minPriceText.setText(symbol + " " + StringUtils.formateThousandthWithSpliteLength(String.valueOf((int) priceFrom), 0));
        maxPriceText.setText(symbol + " " + StringUtils.formateThousandthWithSpliteLength(String.valueOf((int) priceTo), 0));
    }

    private void bindDate() {
        calendar.removeAllMarks();
        // Marks every start date on the calendar before the radio choice is restored.
        calendar.addMarks(startTimes, new HashSet<String>(), 0);
        updateYearMonthText(calendar.getCalendarYear(), calendar.getCalendarMonth());
        if (TextUtils.isEmpty(filter.time)) {
            dateGroup.check(R.id.rb_all_date);
        } else if (TextUtils.equals(filter.time, dayAfterToday(0)) && !filter.isCalendarShow) {
            dateGroup.check(R.id.rb_today);
        } else if (TextUtils.equals(filter.time, dayAfterToday(1)) && !filter.isCalendarShow) {
            dateGroup.check(R.id.rb_tomorrow);
        } else {
            dateGroup.clearCheck();
        }
        showSelectedDate();
        // The calendar opens again only when the carried date came from it.
        showCalendar(filter.isCalendarShow);
    }

    /**
     * @param fromCalendar true when the day was picked on the calendar: the radio buttons are unchecked then.
     */
    private void selectDate(String date, boolean fromCalendar) {
        filter.time = date;
        filter.isCalendarShow = fromCalendar;
        if (fromCalendar) {
            // clearCheck fires the radio listener; binding makes it return instead of clearing the
            // date just set.
            binding = true;
            dateGroup.clearCheck();
            binding = false;
        }
        showSelectedDate();
        requestPreview();
    }

    private void showSelectedDate() {
        calendar.removeAllBgColor();
        // Only a date picked on the calendar is highlighted and written out; today or tomorrow
        // chosen from the radios shows no date text.
        if (!TextUtils.isEmpty(filter.time) && filter.isCalendarShow) {
            calendar.setCalendarDayBgColor(filter.time, R.drawable.calendar_date_focused);
            dateText.setText(com.dravoro.base.business.util.CommonUtil.formatTimeYMD(filter.time, mBaseActivity));
            dateText.setVisibility(View.VISIBLE);
        } else {
            dateText.setVisibility(View.GONE);
        }
    }

    private void showCalendar(boolean show) {
        monthSwitchLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        calendar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void updateYearMonthText(int year, int month) {
        yearMonthText.setText(com.ralvonex.utils.CommonUtil.conversionDateFormatMonth(year, month, mBaseActivity));
    }

    /**
     * A hidden switch still takes the checked value; requestPreview counts and sends it only when
     * the switch is visible.
     */
    private void bindOptionSwitch(Switch view, boolean visible, String content, boolean checked) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        view.setText(content);
        view.setChecked(checked);
    }

    private void clearAll() {
        // binding holds through every reset, so none of them posts a preview, and one preview
        // follows at the end. The srv and nsw visibility flags are kept.
        binding = true;
        filter.price_from = null;
        filter.price_to = null;
        if (priceShown) {
            priceFrom = parsePrice(fullPrice.from);
            priceTo = parsePrice(fullPrice.to);
            priceSeekBar.setValue(priceFrom, priceTo);
            showPriceRange();
        }
        filter.time = null;
        filter.isCalendarShow = false;
        dateGroup.check(R.id.rb_all_date);
        showSelectedDate();
        showCalendar(false);
        filter.turnOnInstant = false;
        instantSwitch.setChecked(false);
        filter.is_srv_checked = false;
        srvSwitch.setChecked(false);
        filter.is_nsw_checked = false;
        nswSwitch.setChecked(false);
        binding = false;
        requestPreview();
    }

    /**
     * Counts the chosen terms (the number the list shows beside "Filter"), fills in the option statuses the search
     * request sends (1 = the option is switched on; 0 leaves it out), and posts the filter for a preview count.
     */
    private void requestPreview() {
        // For example, a price bound, a date, instant on and a visible checked srv switch give a
        // count of 4; both price bounds together count once.
        int count = 0;
        if (!TextUtils.isEmpty(filter.price_from) || !TextUtils.isEmpty(filter.price_to)) {
            count++;
        }
        if (!TextUtils.isEmpty(filter.time)) {
            count++;
        }
        if (filter.turnOnInstant) {
            count++;
        }
        if (filter.is_srv_filter_visible && filter.is_srv_checked) {
            count++;
        }
        if (filter.is_nsw_filter_visible && filter.is_nsw_checked) {
            count++;
        }
        filter.filterTermCount = count;
        filter.srv_option_status = filter.is_srv_filter_visible && filter.is_srv_checked ? 1 : 0;
        filter.nsw_option_status = filter.is_nsw_filter_visible && filter.is_nsw_checked ? 1 : 0;
        // Clear is enabled only while at least one term is chosen.
        titleView.setRightTvEnable(count > 0);
        // The button stays in loading mode until onActivityTotal answers.
        loadResultView.setLoadingMode();
        // Each preview gets its own copy: the list keeps the one whose result it caches and shows that on apply.
        EventBusHelper.postEvent(copyOf(filter));
    }

    /**
     * Copies field by field; a field added to Filter must also be copied here, or it is lost from
     * every preview and from the working copy.
     */
    private static SearchReslutActivity.Filter copyOf(SearchReslutActivity.Filter from) {
        SearchReslutActivity.Filter to = new SearchReslutActivity.Filter();
        to.price_from = from.price_from;
        to.price_to = from.price_to;
        to.time = from.time;
        to.filterTermCount = from.filterTermCount;
        to.turnOnInstant = from.turnOnInstant;
        to.isCalendarShow = from.isCalendarShow;
        to.is_srv_checked = from.is_srv_checked;
        to.is_srv_filter_visible = from.is_srv_filter_visible;
        to.srv_option_status = from.srv_option_status;
        to.srv_filter_content = from.srv_filter_content;
        to.is_nsw_checked = from.is_nsw_checked;
        to.is_nsw_filter_visible = from.is_nsw_filter_visible;
        to.nsw_option_status = from.nsw_option_status;
        to.nsw_filter_content = from.nsw_filter_content;
        return to;
    }

    /**
     * Uses the device's default time zone, and adding past the month end rolls into the next
     * month. Locale.ENGLISH keeps the digits ASCII.
     */
    private static String dayAfterToday(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(day.getTime());
    }

    /**
     * Empty or non-numeric text reads as 0, e.g. "12.5" gives 12.5 and "abc" gives 0.
     */
    private static float parsePrice(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
