/*
 * Epoxy row for one train leg, picked by mIndex from the shared list of legs. bind sets the
 * timeline decoration from the leg's position in the list. setIntervalTimeIfNeeded then fills the
 * transfer block for every leg after the first, showing the wait since the previous leg's arrival
 * and whether the change is at the same station. After that, bind fills in stations, times,
 * duration and train names, and sends row taps to ActionListener.
 */
package com.ralvonex.europe_rail.product.model;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.bean.europe_rail.TrainDetailsBean;
import com.ralvonex.europe_rail.common.TimeUtils;
import com.ralvonex.europe_rail.product.biz.ProductBiz;
import com.ralvonex.view.ArrowView;

import java.util.List;

public class EuropeRailTrainDetailsTransferItemModel extends EpoxyModelWithHolder<EuropeRailTrainDetailsTransferItemModel.ViewHolder> {
    /**
     * Copied from the list size at construction, so later changes to the list are not reflected;
     * mIndex must stay within 0 to mTotalSize minus 1.
     */
    private final int mTotalSize;
    private Context mContext;
    private List<TrainDetailsBean> mTrainDetailBeans;
    /**
     * Position of this leg in mTrainDetailBeans; it also selects the previous leg when computing
     * the transfer gap.
     */
    private int mIndex;
    private ActionListener mActionListener;

    public interface ActionListener {
        void onItemClickedListener();
    }

    public EuropeRailTrainDetailsTransferItemModel(Context context, ActionListener trainListClickedListener, @NonNull List<TrainDetailsBean> trainDetailsBeans, int index) {
        mContext = context;
        mTrainDetailBeans = trainDetailsBeans;
        mIndex = index;
        mTotalSize = trainDetailsBeans.size();
        mActionListener = trainListClickedListener;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_europe_rail_train_detail_transfer_item;
    }

    @Override
    protected ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // Fails if mIndex is outside the list.
        TrainDetailsBean trainDetailsBean = mTrainDetailBeans.get(mIndex);
        // 选中获取焦点
        holder.mTrainOrderNumTv.setSelected(true);
        holder.mTrainOrderNumTv.setHovered(true);

        // With three legs, index 0 shows only the bottom line; index 2 shows the interval block,
        // top line and bottom gap; index 1 shows both lines and the interval block but no gap.
        if (mTotalSize == 1) {
            holder.mIntervalGroup.setVisibility(View.GONE);
            holder.mTrainOrderNumTv.setVisibility(View.GONE);
            holder.mBottomLineView.setVisibility(View.GONE);
            holder.mTopLineView.setVisibility(View.GONE);
            // A single leg hides its order number and both connector lines but keeps the bottom
            // gap, matching the last leg of a multi-leg list.
            holder.mBottomGapView.setVisibility(View.VISIBLE);
        } else {    // 如果是多张车票的情况
            holder.mTrainOrderNumTv.setVisibility(View.VISIBLE);
            if (mIndex == 0) {     // 如果是第一张
                holder.mIntervalGroup.setVisibility(View.GONE);
                holder.mBottomLineView.setVisibility(View.VISIBLE);
                holder.mTopLineView.setVisibility(View.GONE);
                holder.mBottomGapView.setVisibility(View.GONE);
            } else if (mIndex == mTotalSize - 1) { // 如果是最后一张
                holder.mIntervalGroup.setVisibility(View.VISIBLE);
                holder.mBottomLineView.setVisibility(View.GONE);
                holder.mTopLineView.setVisibility(View.VISIBLE);
                holder.mBottomGapView.setVisibility(View.VISIBLE);
            } else {    // 如果是中间的
                holder.mIntervalGroup.setVisibility(View.VISIBLE);
                holder.mBottomLineView.setVisibility(View.VISIBLE);
                holder.mTopLineView.setVisibility(View.VISIBLE);
                holder.mBottomGapView.setVisibility(View.GONE);
            }
        }
        // Sets the interval group's visibility again with the same result as the branches above,
        // and for legs after the first also fills its two texts.
        setIntervalTimeIfNeeded(holder.mIntervalGroup, holder.mIntervalLengthTv, holder.mSameTransferDescInfoTv);
        holder.mTrainInfoCl.setBackgroundResource(R.drawable.bg_circle_corner_all_round_white);
        // Order numbers are 1-based, so index 0 shows 1.
        holder.mTrainOrderNumTv.setText(String.valueOf(mIndex + 1));
        holder.mDepartPlaceTv.setText(trainDetailsBean.from_station_name);
        holder.mDestinationPlaceTv.setText(trainDetailsBean.to_station_name);

        holder.mDepartTimeTv.setText(trainDetailsBean.getTimeFromDepartureDateTime());
        holder.mArrivalTimeTv.setText(trainDetailsBean.getTimeFromArrivalDateTime());
        // The departure date uses the bean's own formatter, while the arrival date goes through
        // TimeUtils on the bean's arrival_date_time value.
        holder.mDepartDateTv.setText(trainDetailsBean.getFormatDateFromDepartureDateTime(mContext));
        holder.mArrivalDateTv.setText(TimeUtils.getFormatDateFromDateTime(mContext, trainDetailsBean.arrival_date_time));
        // duration_mins is turned into display text by ProductBiz.formatDuration using the
        // context's resources.
        holder.mDurationTv.setText(ProductBiz.formatDuration(mContext, trainDetailsBean.duration_mins));
        holder.mTrainNameTv.setText(trainDetailsBean.family_name);
        holder.mTrainNumberTv.setText(trainDetailsBean.train_number);
        // A new listener is attached per bind, and taps are dropped when no ActionListener was
        // supplied.
        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActionListener != null) {
                    mActionListener.onItemClickedListener();
                }
            }
        });
    }

    /**
     * 是否需要设置换乘时间
     */
    private void setIntervalTimeIfNeeded(Group intervalGroup, TextView intervalLengthTv, TextView sameTransferDescInfoTv) {
        // A lone leg or the first leg has no previous arrival to measure from, so the group stays
        // hidden in both cases.
        if (mTotalSize == 1) {
            intervalGroup.setVisibility(View.GONE);
        } else {
            if (mIndex > 0) {
                intervalGroup.setVisibility(View.VISIBLE);
                // The gap runs from the previous leg's arrival_date_time to this leg's
                // departure_date_time; for index 2 that means leg 1's arrival and leg 2's
                // departure.
                intervalLengthTv.setText(TimeUtils.calculateIntervalBetween(mContext, mTrainDetailBeans.get(mIndex - 1).arrival_date_time, mTrainDetailBeans.get(mIndex).departure_date_time));
                // The previous leg's arrival station is compared with this leg's departure station
                // to choose the same-station or different-station suffix.
                sameTransferDescInfoTv.setText(generateTransferStationDescription(mTrainDetailBeans.get(mIndex - 1).to_station_name, mTrainDetailBeans.get(mIndex).from_station_name));
            } else {
                intervalGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses exact, case-sensitive equals, and preArrivalStationName must be non-null; names that
     * differ only in letter case get the different-station text.
     */
    private String generateTransferStationDescription(String preArrivalStationName, String currentDepartureStationName) {
        // 判断是否是同一站名（同站还是异站转换）
        if (preArrivalStationName.equals(currentDepartureStationName)) {
            return mContext.getString(R.string.europe_rail_solutions_detail_interval_same_station_suffix);
        } else {
            return mContext.getString(R.string.europe_rail_solutions_detail_interval_different_station_suffix);
        }
    }

    class ViewHolder extends EpoxyHolder {
        private TextView mTrainOrderNumTv;
        private View mTopLineView;
        private View mBottomLineView;

        private View mBottomGapView;

        private ImageView mSwitchIv;
        private TextView mTv1;
        private TextView mIntervalLengthTv;
        private TextView mSameTransferDescInfoTv;
        private Group mIntervalGroup;

        private ConstraintLayout mTrainInfoCl;

        private TextView mDepartPlaceTv;
        private TextView mDestinationPlaceTv;
        private LinearLayout mDepartInfoLl;
        private TextView mDepartTimeTv;
        private TextView mDepartDateTv;

        private LinearLayout mArrivalInfoLl;
        private TextView mArrivalTimeTv;
        private TextView mArrivalDateTv;
        private ArrowView mArrowIv;
        private TextView mDurationTv;

        private TextView mTrainNameTv;
        private TextView mTrainNumberTv;
        private View mItemView;

        @Override
        protected void bindView(View itemView) {
            // The root is kept so bind can make the whole card clickable.
            mItemView = itemView;
            mTrainOrderNumTv = itemView.findViewById(R.id.trainOrderNumTv);
            mTopLineView = itemView.findViewById(R.id.topLineView);
            mBottomLineView = itemView.findViewById(R.id.bottomLineView);
            mSwitchIv = itemView.findViewById(R.id.switchIv);
            mTv1 = itemView.findViewById(R.id.tv1);
            mIntervalLengthTv = itemView.findViewById(R.id.intervalLengthTv);
            mSameTransferDescInfoTv = itemView.findViewById(R.id.sameTransferDescInfoTv);
            mBottomGapView = itemView.findViewById(R.id.bottomGapView);

            mTrainInfoCl = itemView.findViewById(R.id.trainInfoCl);

            mDepartPlaceTv = itemView.findViewById(R.id.departPlaceTv);
            mDestinationPlaceTv = itemView.findViewById(R.id.destinationPlaceTv);
            mDepartInfoLl = itemView.findViewById(R.id.departInfoLl);
            mDepartTimeTv = itemView.findViewById(R.id.departTimeTv);
            mDepartDateTv = itemView.findViewById(R.id.departDateTv);

            mArrivalInfoLl = itemView.findViewById(R.id.arrivalInfoLl);
            mArrivalTimeTv = itemView.findViewById(R.id.arrivalTimeTv);
            mArrivalDateTv = itemView.findViewById(R.id.arrivalDateTv);
            mArrowIv = itemView.findViewById(R.id.arrowIv);

            mTrainNameTv = itemView.findViewById(R.id.trainNameTv);
            mTrainNumberTv = itemView.findViewById(R.id.trainNumberTv);
            // intervalGroup is a ConstraintLayout Group, so changing its visibility applies to
            // every view it references.
            mIntervalGroup = itemView.findViewById(R.id.intervalGroup);
            mDurationTv = itemView.findViewById(R.id.durationTv);
        }
    }
}
