/*
 * Shows a horizontally scrolling strip of days, each drawn with a weekday name and a day number,
 * and a month label on the first day of each month. The dates list is the model shared by the
 * adapter, the scroll listener and the selection methods, and selectedIndex points into it, with
 * -1 meaning nothing is selected. The list is filled by one of the setDateList overloads.
 * Selection then marks the entry that equals a given DateEntity and redraws the old and new rows.
 * Tapping an unchecked day reports the old and new entries to the listener, then selects the new
 * day and smooth-scrolls to it, while the month indicator follows the first visible item.
 */
package com.ralvonex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyItemSpacingDecorator;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.R;
import com.dravoro.ui.textview.TextView;
import com.ralvonex.layout_manager.CenterLayoutManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * @Note
 * 水平的日期选择器
 */
public class KHorizontalDateChooserView extends LinearLayout {
  private RecyclerView recyclerView;
  private Adapter adapter;
  /**
   * Model for every row, read by position in the adapter, the scroll listener and setSelectedDate;
   * it is replaced whole by setDateList(List).
   */
  private List<DateEntity> dates;
  /**
   * Index into dates of the checked row, or -1 when no row is checked.
   */
  private int selectedIndex;
  private String[] weekNames;
  private String[] monthNames;
  private OnValueChangeListener onValueChangeListener;
  private TextView monthIndicator;

  public KHorizontalDateChooserView(@NonNull Context context) {
    this(context, null);
  }

  public KHorizontalDateChooserView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public KHorizontalDateChooserView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Views are built first; the adapter and the scroll listener read dates and the name arrays
    // only later, during layout and scrolling, and by then initNames has filled them.
    initViews(context);
    initNames(context);
  }

  private void initNames(Context context) {
    dates = new ArrayList<>();
    selectedIndex = -1;
    // Ordered so that index 0 is Sunday, matching DateEntity.week, which is Calendar.DAY_OF_WEEK
    // minus one.
    weekNames = new String[7];
    weekNames[0] = context.getResources().getString(R.string.weekname_sun);
    weekNames[1] = context.getResources().getString(R.string.weekname_mon);
    weekNames[2] = context.getResources().getString(R.string.weekname_tue);
    weekNames[3] = context.getResources().getString(R.string.weekname_wed);
    weekNames[4] = context.getResources().getString(R.string.weekname_thu);
    weekNames[5] = context.getResources().getString(R.string.weekname_fri);
    weekNames[6] = context.getResources().getString(R.string.weekname_sat);

    // Ordered by Calendar.MONTH, so index 0 is January and 11 is December.
    monthNames = new String[12];
    monthNames[0] = context.getResources().getString(R.string.monthname_jan);
    monthNames[1] = context.getResources().getString(R.string.monthname_feb);
    monthNames[2] = context.getResources().getString(R.string.monthname_mar);
    monthNames[3] = context.getResources().getString(R.string.monthname_apr);
    monthNames[4] = context.getResources().getString(R.string.monthname_may);
    monthNames[5] = context.getResources().getString(R.string.monthname_jun);
    monthNames[6] = context.getResources().getString(R.string.monthname_jul);
    monthNames[7] = context.getResources().getString(R.string.monthname_aug);
    monthNames[8] = context.getResources().getString(R.string.monthname_sep);
    monthNames[9] = context.getResources().getString(R.string.monthname_oct);
    monthNames[10] = context.getResources().getString(R.string.monthname_nov);
    monthNames[11] = context.getResources().getString(R.string.monthname_dec);
  }

  private void initViews(Context context) {
    View rootView = LayoutInflater.from(context).inflate(com.ralvonex.R.layout.view_horizontal_date_chooser, this);
    monthIndicator = rootView.findViewById(com.ralvonex.R.id.month_indicator);
    recyclerView = rootView.findViewById(com.ralvonex.R.id.recycler_view);
    final LinearLayoutManager layoutManager = new CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    recyclerView.setLayoutManager(layoutManager);

    // Puts a 12dp gap between day items.
    recyclerView.addItemDecoration(new EpoxyItemSpacingDecorator(CommonUtil.dip2px(getContext(),12)));
    recyclerView.setAdapter(adapter = new Adapter());
    // A zero change duration makes notifyItemChanged swap the checked state at once, with no
    // cross-fade between the old and new row.
    recyclerView.getItemAnimator().setChangeDuration(0);
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Reads dates on every scroll; when nothing is visible the first visible position is -1 and
        // the update is skipped.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        if (firstPosition == RecyclerView.NO_POSITION) {
          return;
        }
        final DateEntity entity = dates.get(firstPosition);
        // If the indicator is in the middle of a layout pass, the text change is posted to run
        // after it; otherwise it is applied at once.
        if (monthIndicator.isInLayout()) {
          monthIndicator.post(new Runnable() {
            @Override
            public void run() {
              monthIndicator.setText(monthNames[entity.month]);
            }
          });
        } else {
          monthIndicator.setText(monthNames[entity.month]);
        }
      }
    });
  }

  private void scrollToSelectedDate() {
    int width = recyclerView.getWidth();
    // A width of 0 means the list has not been laid out yet, so the scroll waits for the next
    // global layout; the listener removes itself so it runs only once.
    if (width == 0) {
      recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          // Offset from the left edge is half the list width minus 24dp; for example, a width of
          // 1080px at density 3 gives 540 - 72 = 468px.
          int leftMargin = recyclerView.getWidth() / 2 - CommonUtil.dip2px(getContext(), 24);
          ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(selectedIndex, leftMargin);
        }
      });
    } else {
      int leftMargin = width / 2 - CommonUtil.dip2px(getContext(), 24);
      ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(selectedIndex, leftMargin);
    }
  }

  private class Adapter extends RecyclerView.Adapter<Adapter.Holder> {
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View rootView = LayoutInflater.from(parent.getContext()).inflate(com.ralvonex.R.layout.item_horizontal_date_chooser, parent, false);
      return new Holder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
      DateEntity dateEntity = dates.get(position);
      // week indexes weekNames and must be in 0..6.
      holder.weekView.setText(weekNames[dateEntity.week]);
      holder.dayView.setText(String.valueOf(dateEntity.day));
      holder.dayView.setEnabled(dateEntity.enabled);
      // The weekday and the day number share one checked state, so the whole item shows as
      // selected.
      boolean checked = selectedIndex == position;
      holder.weekView.setChecked(checked);
      holder.dayView.setChecked(checked);

      // The month name appears only on the first day of a month, marking where a new month starts
      // in the strip.
      if (dateEntity.day == 1) {
        holder.monthView.setVisibility(VISIBLE);
        holder.monthView.setText(monthNames[dateEntity.month]);
      } else {
        holder.monthView.setVisibility(GONE);
      }
    }

    @Override
    public int getItemCount() {
      return dates.size();
    }

    class Holder extends RecyclerView.ViewHolder {
      AppCompatCheckedTextView weekView;
      AppCompatCheckedTextView dayView;
      android.widget.TextView monthView;

      Holder(View itemView) {
        super(itemView);
        weekView = itemView.findViewById(com.ralvonex.R.id.week);
        dayView = itemView.findViewById(com.ralvonex.R.id.day);
        monthView = itemView.findViewById(com.ralvonex.R.id.month);
        dayView.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            AppCompatCheckedTextView textView = (AppCompatCheckedTextView) v;
            // Tapping the day that is already selected does nothing, and the listener is not
            // called.
            if(textView.isChecked()){
              return;
            }
            // NO_POSITION occurs while adapter updates are still pending, and the tap is dropped.
            int position = Holder.this.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
              return;
            }
            DateEntity date = dates.get(position);
            if (onValueChangeListener != null) {
              // The listener runs before the selection changes, so selectedIndex still holds the
              // previous row, or -1, which gives a null old value.
              DateEntity oldDate = selectedIndex == -1 ? null : dates.get(selectedIndex);
              onValueChangeListener.onChange(oldDate, date);
            }
            setSelectedDateAndSmoothScroll(date);
          }
        });
      }
    }
  }

  /**
   * 清除已选日期
   */
  public void clearSelectedDate() {
    int oldSelected = selectedIndex;
    selectedIndex = -1;
    // Redraws the previously checked row so that it shows as unchecked.
    adapter.notifyItemChanged(oldSelected);
  }

  /**
   * 通知日期列表发生变化
   */
  public void notifyDateListChanged() {
    // Rebinds every row without any structural change, for entries edited in place, such as their
    // enabled flags.
    adapter.notifyItemRangeChanged(0,dates.size());
  }

  /**
   * 以当前日期为基点，未来若干天范围内，都是可选的
   *
   * @param maxDay 最大可选天数（含当天）
   */
  public void setDateList(int maxDay) {
    // A null start date makes the list begin today.
    setDateList(null, maxDay);
  }

  /**
   * @param fromDate "yyyy-MM-dd"
   *                 相对于fromDate，未来若干天都是可选的
   * @param maxDay   最大可选天数（含fromDate中的日期）
   */
  public void setDateList(String fromDate, int maxDay) {
    dates.clear();
    // Rebuilding the list drops any selection.
    selectedIndex = -1;
    Calendar calendar = Calendar.getInstance();
    // An unparsable fromDate is ignored, and the list then starts from today.
    if (!TextUtils.isEmpty(fromDate)) {
      try {
        calendar.setTime(DateEntity.parseDate(fromDate));
      } catch (Exception e) {
      }
    }
    // Builds maxDay consecutive days; maxDay 3 gives the start day and the next two, with
    // Calendar.add rolling over month and year ends, while 0 or less gives an empty list.
    for (int i = 0; i < maxDay; i++) {
      // DateEntity copies the calendar's fields at this moment, so advancing the same calendar
      // afterwards leaves the stored entries unchanged.
      dates.add(new DateEntity(calendar));
      calendar.add(Calendar.DATE, 1);
    }
    adapter.notifyDataSetChanged();
  }

  public void setDateList(@NonNull List<DateEntity> dates) {
    // Keeps the caller's list rather than a copy, so later edits to it show up after
    // notifyDateListChanged.
    this.dates = dates;
    selectedIndex = -1;
    adapter.notifyDataSetChanged();
  }

  /**
   * 选中日期，并滚动到该日期的位置
   */
  public void setSelectedDateAndScroll(DateEntity selectedDate) {
    setSelectedDate(selectedDate);
    scrollToSelectedDate();
  }

  public void setSelectedDateAndSmoothScroll(DateEntity selectedDate) {
    setSelectedDate(selectedDate);
    recyclerView.smoothScrollToPosition(selectedIndex);
  }

  public void setSelectedDate(DateEntity selectedDate) {
    for (int i = 0; i < dates.size(); i++) {
      // The match uses DateEntity.equals, which also compares week and enabled; only the first
      // match is selected, and if nothing matches, the selection is unchanged.
      if (dates.get(i).equals(selectedDate)) {
        int oldSelected = selectedIndex;
        selectedIndex = i;
        adapter.notifyItemChanged(i);
        adapter.notifyItemChanged(oldSelected);
        break;
      }
    }
  }

  public void setOnValueChangeListener(OnValueChangeListener onValueChangeListener) {
    this.onValueChangeListener = onValueChangeListener;
  }

  public interface OnValueChangeListener {
    void onChange(@Nullable DateEntity oldValue, DateEntity newValue);
  }

  public static class DateEntity {
    /**
     * Shared "yyyy-MM-dd" pattern in the US locale, used by getFormatDate(), formatDate and
     * parseDate.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
    public int year;
    /**
     * 0 is Sunday through 6 for Saturday.
     */
    public int week;
    public int day;
    /**
     * Zero-based, as in Calendar.MONTH.
     */
    public int month;
    public boolean enabled;

    public String getFormatDate() {
      Calendar calendar = Calendar.getInstance();
      // Only the date fields are set; the time of day from getInstance stays but does not appear
      // in the date pattern.
      calendar.set(year, month, day);
      String date = dateFormat.format(calendar.getTime());
      return date;

    }

    public String getFormatDate(String style) {
      Calendar calendar = Calendar.getInstance();
      calendar.set(year, month, day);
      // Builds a new formatter for each call, using the pattern the caller passes.
      SimpleDateFormat dateFormat = new SimpleDateFormat(style, Locale.US);
      String date = dateFormat.format(calendar.getTime());
      return date;

    }

    public static String formatDate(Date date) {
      return dateFormat.format(date);
    }

    public static Date parseDate(String date) throws ParseException {
      return dateFormat.parse(date);
    }

    /**
     * If parsing fails, the stack trace is printed and the fields keep their defaults: all zero,
     * with enabled false.
     */
    public DateEntity(String date) {
      try {
        Date d = parseDate(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        init(calendar);
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }

    public DateEntity(Calendar source) {
      init(source);
    }

    public DateEntity(int year, int month, int day) {
      Calendar calendar = Calendar.getInstance();
      // year is counted from 1900, so a value of 100 sets year 2000; month is zero-based.
      calendar.set(1900 + year, month, day);
      init(calendar);
    }

    private void init(Calendar source) {
      year = source.get(Calendar.YEAR);
      // Calendar.DAY_OF_WEEK runs from 1 to 7, so subtracting one gives the 0..6 index into
      // weekNames.
      week = source.get(Calendar.DAY_OF_WEEK) - 1;
      day = source.get(Calendar.DAY_OF_MONTH);
      month = source.get(Calendar.MONTH);
      enabled = true;
    }

    @NonNull
    @Override
    public String toString() {
      return "DateEntity{" +
        "year=" + year +
        ", week=" + week +
        ", day=" + day +
        ", month=" + month +
        ", enabled=" + enabled +
        '}';
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      DateEntity that = (DateEntity) o;
      // Equality and hashCode use the same five fields, so entries work consistently in hash-based
      // collections.
      return year == that.year &&
        week == that.week &&
        day == that.day &&
        month == that.month &&
        enabled == that.enabled;
    }

    @Override
    public int hashCode() {
      return Objects.hash(year, week, day, month, enabled);
    }
  }


}
