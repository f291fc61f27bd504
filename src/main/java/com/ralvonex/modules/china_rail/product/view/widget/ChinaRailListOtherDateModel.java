/*
 * Epoxy model for a notice plus a horizontal strip of dates that moves between three states:
 * loading with an animated dot indicator, a loaded list, and a re-select prompt. bind builds a
 * fresh adapter over the model's own list and always starts in the loading state; the host then
 * calls loadingSuccessData or reSelectData. The model keeps the last bound holder, so these calls
 * and setNotice can change the visible row without a rebind. Taps on the prompt, and on dates that
 * are not sold out, go to OtherDateOnClick.
 */
package com.ralvonex.modules.china_rail.product.view.widget;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.views.DotProgressView;
import com.dravoro.base_library.views.StickRecycleView.RecyclerItemClickListener;
import com.ralvonex.R;
import com.ralvonex.modules.china_rail.product.model.RailStatusBean;
import com.ralvonex.modules.china_rail.product.view.adapter.DateRailSatusItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChinaRailListOtherDateModel  extends EpoxyModelWithHolder<ChinaRailListOtherDateModel.ViewHolder> {
    String mNoticeStr;
    Context mContext;
    /**
     * Shared with the adapter created in bind; it is refilled in place rather than replaced, so
     * the adapter keeps seeing the current items.
     */
    List<RailStatusBean> mList = new ArrayList<>();
    DateRailSatusItemAdapter mDateRailSatusItemAdapter;
    OtherDateOnClick mOtherDateOnClick;

    /**
     * The last holder passed to bind; it stays null until the first bind, and the update methods
     * check for that before touching views.
     */
    ViewHolder mViewHolder;

    public ChinaRailListOtherDateModel(Context context, String noticeStr) {
        mNoticeStr = noticeStr;
        mContext = context;
    }

    public void setOnclick(OtherDateOnClick l){
        mOtherDateOnClick = l;
    }

    public void setNotice(String noticeStr){
        // Stored even without a holder, so the next bind shows the latest notice.
        mNoticeStr = noticeStr;

        if(mViewHolder != null){
            mViewHolder.mTextView.setText(mNoticeStr);
        }
    }

    /**
     * Needs a prior bind, because the adapter it notifies is created there; the list must be
     * non-null for addAll.
     */
    public void loadingSuccessData(List<RailStatusBean> list){
        mList.clear();
        mList.addAll(list);
        mDateRailSatusItemAdapter.notifyDataSetChanged();

        if(mViewHolder != null){
            mViewHolder.mRecyclerView.setVisibility(View.VISIBLE);
            mViewHolder.mReSelectView.setVisibility(View.GONE);
            mViewHolder.mDotProgressView.setVisibility(View.GONE);
            mViewHolder.mDotProgressView.stopAnimal();
        }
    }

    /**
     * Hides the date strip and the loading indicator, leaving only the re-select prompt visible.
     */
    public void reSelectData(){
        if(mViewHolder != null) {
            mViewHolder.mRecyclerView.setVisibility(View.GONE);
            mViewHolder.mReSelectView.setVisibility(View.VISIBLE);
            mViewHolder.mDotProgressView.setVisibility(View.GONE);
        }
    }
    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        mViewHolder = holder;
        mViewHolder.mTextView.setText(mNoticeStr);
        // A new adapter is made on each bind, but over the same mList, so dates loaded earlier
        // still appear.
        mDateRailSatusItemAdapter = new DateRailSatusItemAdapter(mContext,mList);
        mViewHolder.mRecyclerView.setAdapter(mDateRailSatusItemAdapter);


        // Every bind restarts in the loading state, even when mList already holds dates.
        mViewHolder.mRecyclerView.setVisibility(View.GONE);
        mViewHolder.mReSelectView.setVisibility(View.GONE);
        mViewHolder.mDotProgressView.setVisibility(View.VISIBLE);
        mViewHolder.mDotProgressView.startAnimal();


        mViewHolder.mReSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional: until setOnclick is called, taps on the prompt and on
                // dates are ignored.
                if(mOtherDateOnClick != null){
                    mOtherDateOnClick.onClickReSelect();
                }
            }
        });

        // Each bind replaces the touch listener left on the RecyclerView by the previous bind,
        // so a reused holder fires the callback once per tap.
        if(mViewHolder.mItemTouchListener != null){
            mViewHolder.mRecyclerView.removeOnItemTouchListener(mViewHolder.mItemTouchListener);
        }
        mViewHolder.mItemTouchListener = new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Sold-out dates swallow the tap; for example, a tapped position whose
                // RailStatusBean has sold_out true never reaches onClickCanBuyDate.
                if(mList.get(position).sold_out){
                    return;
                }

                if(mOtherDateOnClick != null){
                    mOtherDateOnClick.onClickCanBuyDate(mList.get(position).date);
                }
            }
        });
        mViewHolder.mRecyclerView.addOnItemTouchListener(mViewHolder.mItemTouchListener);
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_china_rail_other_date;
    }


    public class ViewHolder extends	EpoxyHolder {
        TextView mTextView;
        RecyclerView mRecyclerView;
        DotProgressView mDotProgressView;
        TextView mReSelectView;
        RecyclerItemClickListener mItemTouchListener;

        @Override
        protected void bindView(View itemView) {
            mTextView = (TextView) itemView.findViewById(R.id.model_china_rail_notice_tv);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.other_day_rv);
            mDotProgressView = (DotProgressView) itemView.findViewById(R.id.model_china_rail_dotProgressView);

            mReSelectView = (TextView) itemView.findViewById(R.id.model_china_rail_re_select_tv);
            // The layout manager is set once per holder here, so a rebind only swaps the adapter.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mTextView.getContext(),LinearLayoutManager.HORIZONTAL,false);
            mRecyclerView.setLayoutManager(linearLayoutManager);
        }
    }

    public interface  OtherDateOnClick{
        public void onClickReSelect();
        /**
         * Receives the date field of the tapped item, only when that item is not sold out.
         */
        public void onClickCanBuyDate(String str);
    }

}
