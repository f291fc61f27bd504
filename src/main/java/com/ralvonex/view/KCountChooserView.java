/*
 * Shows a horizontal row of integer values from startValue to endValue inclusive, with at most one
 * checked value. The view and its inner Adapter share startValue, endValue, chosenValue and
 * disableValues. The adapter maps row position i to value startValue + i, and each setter updates
 * those fields and then notifies the adapter. initValue must be called before the list shows
 * anything, and it defers scrolling until the RecyclerView has been laid out. Tapping an unchecked
 * row reports the old and new values to the listener, then selects the new value and
 * smooth-scrolls to it.
 */
package com.ralvonex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyItemSpacingDecorator;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.R;
import com.ralvonex.layout_manager.CenterLayoutManager;

import java.util.List;
import java.util.Locale;

public class KCountChooserView extends FrameLayout {
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public int chosenValue;
    public int startValue = 0;
    /**
     * With startValue 0, this makes getItemCount return 0 until initValue sets a range.
     */
    public int endValue = -1;
    public List disableValues;
    public OnValueChangeListener valueChangeListener;

    public interface OnValueChangeListener{
        void onChange(int previousValue, int newValue);
    }

    public KCountChooserView(@NonNull Context context) {
        this(context,null);
    }

    public KCountChooserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KCountChooserView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRecyclerView(context);
    }

    public final void initRecyclerView(Context context){
        View.inflate(context, R.layout.view_count_chooser, this);

        recyclerView = findViewById(R.id.recycler_view);
        CenterLayoutManager layoutManager = new CenterLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        EpoxyItemSpacingDecorator decorator = new EpoxyItemSpacingDecorator(CommonUtil.dip2px(getContext(),12));
        recyclerView.addItemDecoration(decorator);
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);

        // A zero change duration makes the checked state switch at once when rows are rebound.
        recyclerView.getItemAnimator().setChangeDuration(0);
    }

    /**
     * Places the chosen row's start at half the list width minus 24dp from the left. With a
     * 1080px-wide list where 24dp is 72px, chosen value 5 and start value 1 put row 4 at 468px.
     * This needs the list's measured width, which is 0 before layout.
     */
    public final void scrollToChosenValue(){
        int layoutWidth = recyclerView.getWidth();
        int index = chosenValue - startValue;
        int scrollOffset = layoutWidth/2 - CommonUtil.dip2px(getContext(),24);
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(index, scrollOffset);
    }

    /**
     * 初始化起始值、结束值和已选值，已选值必须在起始值和结束值之间，否则只记录错误日志
     */
    public void initValue(int start, int end, int chosed){
        // When start is greater than end, every chosen value fails this check, so such ranges are
        // never accepted and the old state stays.
        if (chosed>end || chosed<start){
            LogUtil.e("KCountChooserView", String.format(Locale.US,"Invalid value: start = %d, end = %d, chosen = %d",start,end,chosed));
            return;
        }
        // The old row count is removed before the fields change. On the first call that count is
        // 0, because endValue starts at -1.
        adapter.notifyItemRangeRemoved(0, endValue - startValue+1);
        startValue = start;
        endValue = end;
        chosenValue = chosed;
        adapter.notifyItemRangeInserted(0, end - start+1);
        adapter.notifyItemChanged(chosenValue);

        recyclerView.requestLayout();
        // The listener removes itself, so scrolling happens once, after the next layout pass has
        // given the list its width.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollToChosenValue();
            }
        });

    }

    public void setChosenValue(int chosed){
        // Unlike initValue, an out-of-range value throws here instead of being logged.
        if (chosed>endValue || chosed<startValue){
            throw new IllegalArgumentException(String.format("chosen value: %d is not valid. [start value: %d, end value: %d]",chosed,startValue, endValue));
        }
        int olderPosition = chosenValue;
        chosenValue = chosed;
        // Both the old and the new rows are rebound, so the old row loses its check and the new
        // row gains it.
        adapter.notifyItemChanged(olderPosition-startValue);
        adapter.notifyItemChanged(chosenValue-startValue);
    }

    public void setChosenValueAndScroll(int chosed){
        setChosenValue(chosed);
        scrollToChosenValue();
    }

    public void setChosenValueAndSmoothScroll(int chosed){
        setChosenValue(chosed);

        recyclerView.smoothScrollToPosition(chosenValue - startValue);
    }

    public void setDisableValues(List<Integer> disableValuesList){
        disableValues = disableValuesList;
        // A null list enables every row again when the rows are rebound.
        adapter.notifyDataSetChanged();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener){
        valueChangeListener = listener;
    }

    public class Adapter extends RecyclerView.Adapter<Adapter.Holder> {

        @Override
        public int getItemCount() {
            return endValue-startValue+1;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_count_chooser, viewGroup, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int i) {
            int countValue = startValue + i;
            holder.checkedTextView.setEnabled(disableValues == null || !disableValues.contains(countValue));
            // Disabled rows are never shown as checked, even when their value is the chosen one.
            holder.checkedTextView.setChecked(countValue == chosenValue && holder.checkedTextView.isEnabled());
            holder.checkedTextView.setText(String.valueOf(countValue));
        }

        public class Holder extends RecyclerView.ViewHolder{
            public AppCompatCheckedTextView checkedTextView;
            public Holder(@NonNull View itemView) {
                super(itemView);
                checkedTextView = (AppCompatCheckedTextView) itemView;

                checkedTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppCompatCheckedTextView checkedTextView = (AppCompatCheckedTextView) v;
                        LogUtil.d("KCountChooserView",""+recyclerView.getWidth());
                        // Tapping the row that is already checked does nothing.
                        if (!checkedTextView.isChecked()){
                            int position = Holder.this.getAdapterPosition();
                            // A holder that is no longer bound to an adapter position is ignored,
                            // since no value can be derived from it.
                            if (position == RecyclerView.NO_POSITION) {
                                return;
                            }
                            int newValue = startValue + position;
                            // The listener runs before the change, so it still sees the old
                            // chosenValue. A null listener only skips the notification.
                            if (valueChangeListener!=null){
                                valueChangeListener.onChange(chosenValue, newValue);
                            }
                            setChosenValueAndSmoothScroll(newValue);
                        }
                    }
                });
            }
        }
    }
}
