/*
 * Renders the date-range filter row of an Epoxy list: a button that opens a calendar, a month
 * header with previous and next arrows, and a begin/end calendar limited to the next six months.
 * Each full bind resets the calendar's selectable window. It then either shows the calendar with
 * the start and end day selected, or clears the selection and restores the visibility remembered
 * in calendarVisible. A "reset" payload takes a shorter path that only clears the selection and
 * refreshes the header. Selection changes go to the attached calendar listener, and clean()
 * empties the range so the next bind shows no selection.
 */
package com.ralvonex.modules.hotel_voucher.view.widget.recycler_model;

import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.view.KCalendarBeginEnd;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HotelVoucherChooseDateModel extends EpoxyModelWithHolder<HotelVoucherChooseDateModel.Holder> implements Cleanable {
    /**
     * Only initCalendarDate reads this list; bind builds its window from the current date instead.
     */
    @EpoxyAttribute List<String> availableDays;
    /**
     * If either this or endDay is null or empty, bind treats the range as unset; values may carry
     * a time part after a T, which bind cuts off.
     */
    @EpoxyAttribute String startDay;
    @EpoxyAttribute String endDay;
    @EpoxyAttribute KCalendarBeginEnd.OnCalendarSelectComplete onCalendarChangedListener;
    @EpoxyAttribute OnViewCalendarClickListener onViewCalendarClickListener;
    /**
     * One listener per model: bind points its holder field at the holder being bound and unbind
     * clears it, so a click acts on the views currently shown.
     */
    private InnerOnClickListener onClickListener = new InnerOnClickListener();
    /**
     * Kept across binds so that a rebind without a range keeps the calendar open or closed as last
     * shown; it is not an Epoxy attribute, so the generated equals ignores it.
     */
    private boolean calendarVisible;

    @Override
    protected Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(@NonNull Holder holder) {
        // Runs on every full bind, so the selectable window moves with the current date.
        initCalendarDateForHalfYears(holder.calendar);
        if (!TextUtils.isEmpty(startDay) && !TextUtils.isEmpty(endDay)) {
            showCalendar(holder, true);
            // Only the text before the first T is passed, so a value shaped like
            // yyyy-MM-ddTHH:mm:ss reaches the calendar as yyyy-MM-dd.
            holder.calendar.setBeginDayAndEndDay(startDay.split("T")[0], endDay.split("T")[0]);
        } else {
            showCalendar(holder, calendarVisible);
            holder.calendar.clearSelect(true);
        }
        onClickListener.holder = holder;
        // Replaces the click listener set in Holder.bindView, so after the first bind a click both
        // opens the calendar and notifies onViewCalendarClickListener.
        holder.viewCalendar.setOnClickListener(onClickListener);
        holder.calendar.setOnCalendarSelectComplete(onCalendarChangedListener);
        // The header is refreshed after the selection changes, using whatever month the calendar
        // shows now.
        setYearMonth(holder.currentYearMonth, holder.calendar.getCalendarYear(), holder.calendar.getCalendarMonth());
    }

    @Override
    public void bind(@NonNull Holder holder, @NonNull List<Object> payloads) {
        // Only the first payload is inspected.
        Object payload = payloads.get(0);
        if (payload instanceof String) {
            // A reset leaves the calendar's visibility and window as they are; it only drops the
            // selection and refreshes the header.
            if (payload.equals("reset")) {
                holder.calendar.clearSelect(true);
                setYearMonth(holder.currentYearMonth, holder.calendar.getCalendarYear(), holder.calendar.getCalendarMonth());
            } else {
                // Any other payload falls back to the base class, which in Epoxy performs a full
                // bind(holder).
                super.bind(holder, payloads);
            }
        } else {
            super.bind(holder, payloads);
        }
    }

    @Override
    public void unbind(@NonNull Holder holder) {
        super.unbind(holder);
        // Drops the view reference so the shared listener does not act on a holder that may be
        // recycled for another model.
        onClickListener.holder = null;
    }

    private class InnerOnClickListener implements View.OnClickListener {
        Holder holder;

        @Override
        public void onClick(View v) {
            // Opens the calendar and records that in calendarVisible before the outside listener
            // is told.
            showCalendar(holder, true);
            if (onViewCalendarClickListener != null) {
                onViewCalendarClickListener.onViewCalendarClick();
            }
        }
    }

    class Holder extends EpoxyHolder {
        TextView dateIndication;
        TextView viewCalendar;
        LinearLayout switchYearMonthContainer;
        ImageButton selectPreMonth;
        TextView currentYearMonth;
        ImageButton selectNextMonth;
        KCalendarBeginEnd calendar;

        @Override
        protected void bindView(@NonNull View itemView) {
            dateIndication = (TextView) itemView.findViewById(R.id.date_indication);
            viewCalendar = (TextView) itemView.findViewById(R.id.view_calendar);
            switchYearMonthContainer = (LinearLayout) itemView.findViewById(R.id.switch_year_month);
            selectPreMonth = (ImageButton) itemView.findViewById(R.id.select_pre_month);
            currentYearMonth = (TextView) itemView.findViewById(R.id.current_year_month);
            selectNextMonth = (ImageButton) itemView.findViewById(R.id.select_next_month);
            calendar = (KCalendarBeginEnd) itemView.findViewById(R.id.calendar);

            // Keeps the header text in step whenever the calendar reports a month change.
            calendar.setOnMonthChangedListener(new KCalendarBeginEnd.OnMonthChangedListener() {
                @Override
                public void onMonthChanged(int year, int month, KCalendarBeginEnd Kcalendar) {
                    setYearMonth(currentYearMonth, year, month);
                }
            });
            // Overwritten by bind with the model's InnerOnClickListener, so this one acts only
            // until the first bind.
            viewCalendar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCalendar(Holder.this, true);
                }
            });
            selectPreMonth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    calendar.lastMonth();
                }
            });
            selectNextMonth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    calendar.nextMonth();
                }
            });
        }
    }

    /**
     * Parses each entry as yyyy-MM-dd; an entry that fails to parse is logged and skipped.
     */
    private void initCalendarDate(KCalendarBeginEnd calendar) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date min = null;
        Date max = null;
        String minStr = null;
        String maxStr = null;
        for (String strDate : availableDays) {
            Date date = null;

            try {
                date = df.parse(strDate);
                if (min == null || date.before(min)) {
                    min = date;
                    minStr = strDate;
                    continue;
                }
                if (max == null || date.after(max)) {
                    max = date;
                    maxStr = strDate;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        calendar.setDays(minStr, maxStr, null, null, null);
    }

    /**
     * The window runs from today to the same day six months on, both formatted as yyyy-MM-dd;
     * Calendar.add clamps the day when the target month is shorter, so day 31 can become day 30 or
     * earlier.
     */
    private void initCalendarDateForHalfYears(KCalendarBeginEnd calendar) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = new Date();
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        calendar1.add(Calendar.MONTH, 6);
        Date date2 = calendar1.getTime();
        calendar.setDays(df.format(date1), df.format(date2), null, null, null);
    }

    /**
     * Lists every day from today up to, but not including, the same day six months ahead; the loop
     * ends when the stepped time equals that end, and both keep today's time of day.
     */
    private static List<String> getDaysOfHalfAYear() {
        List<String> list = new ArrayList<String>();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        Date date1 = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date1);
        calendar.add(Calendar.MONTH, 6);
        Date date2 = calendar.getTime();
        calendar.setTime(date1);
        while (!calendar.getTime().equals(date2)) {
            list.add(df.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        return list;
    }

    /**
     * The view-calendar button is always in the opposite state to the calendar and its month
     * header; the flag is saved before the views change.
     */
    private void showCalendar(@NonNull Holder holder, boolean show) {
        calendarVisible = show;
        holder.viewCalendar.setVisibility(show ? View.GONE : View.VISIBLE);
        holder.switchYearMonthContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        holder.calendar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Pads single-digit months, so month 3 gives -03 while month 11 stays -11, and adds a trailing
     * space before converting the text with CommonUtil.conversionDateFormatMonth using the view's
     * context.
     */
    private void setYearMonth(TextView textView, int year, int month) {
        StringBuilder yearMonth = new StringBuilder();
        if (month < 10) {
            yearMonth.append(year).append("-0").append(month).append(" ");
        } else {
            yearMonth.append(year).append("-").append(month).append(" ");
        }
        String yearMonthFormat = CommonUtil.conversionDateFormatMonth(yearMonth.toString(), textView.getContext());
        textView.setText(yearMonthFormat);
    }

    @Override
    public void clean() {
        startDay = "";
        endDay = "";
    }

    public interface OnViewCalendarClickListener {
        void onViewCalendarClick();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_hotel_voucher_filter_choose_date;
    }
}
