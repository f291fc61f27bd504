/*
 * build turns a flat, ordered segment list into one model per card segment, pairing each card with
 * the transit body seen since the card before it. Each model keeps the shared card list and its
 * own index, so bind can work out the parts that depend on position: the order badge, the
 * connector lines above and below, the end gap and the transfer block. A tap reports that index in
 * the card list to the SegmentClickListener.
 */
package com.ralvonex.europe_rail.product.model;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean.SegmentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One train of a route detail (a "raileurope_segment_card" segment) on the transfer item layout: stations, times,
 * dates, duration and train; from the second train on, the transfer before it (the "raileurope_transit" segment's
 * duration, same or other station).
 */
public class EuropeRailSegmentTransferItemModel extends EpoxyModelWithHolder<EuropeRailSegmentTransferItemModel.ViewHolder> {
    private final Context mContext;
    /**
     * All models from one build call share this list; bind reads only its size and the entry at
     * mIndex.
     */
    private final List<SegmentBean> mCards;
    private final int mIndex;
    private final SegmentBean.BodyBean mTransit;
    private final SegmentClickListener mActionListener;

    /**
     * @param cards   the card segments of the route, in order
     * @param index   this train's index in cards
     * @param transit the transit segment's body before this train, or null
     */
    public EuropeRailSegmentTransferItemModel(Context context, @Nullable SegmentClickListener actionListener,
                                              @NonNull List<SegmentBean> cards, int index, @Nullable SegmentBean.BodyBean transit) {
        mContext = context;
        mActionListener = actionListener;
        mCards = cards;
        mIndex = index;
        mTransit = transit;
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
        // With three trains, index 0 shows only the bottom line, index 1 both lines, and index 2
        // the top line plus the bottom gap; a single train shows no badge and no lines, but does
        // show the gap.
        int total = mCards.size();
        SegmentBean.BodyBean body = mCards.get(mIndex).body;
        // The selected and hovered states are set on every row, so the badge always draws in those
        // states.
        holder.mTrainOrderNumTv.setSelected(true);
        holder.mTrainOrderNumTv.setHovered(true);
        holder.mTrainOrderNumTv.setVisibility(total > 1 ? View.VISIBLE : View.GONE);
        // The shown number is 1-based: index 0 shows "1".
        holder.mTrainOrderNumTv.setText(String.valueOf(mIndex + 1));
        holder.mTopLineView.setVisibility(total > 1 && mIndex > 0 ? View.VISIBLE : View.GONE);
        holder.mBottomLineView.setVisibility(total > 1 && mIndex < total - 1 ? View.VISIBLE : View.GONE);
        holder.mBottomGapView.setVisibility(mIndex == total - 1 ? View.VISIBLE : View.GONE);

        // The first row never shows the transfer block, even when build gave it a transit found
        // before the first card.
        if (total > 1 && mIndex > 0 && mTransit != null) {
            holder.mIntervalGroup.setVisibility(View.VISIBLE);
            holder.mIntervalLengthTv.setText(mTransit.display_duration);
            holder.mSameTransferDescInfoTv.setText(mContext.getString(mTransit.within_station
                    ? R.string.europe_rail_solutions_detail_interval_same_station_suffix
                    : R.string.europe_rail_solutions_detail_interval_different_station_suffix));
        } else {
            holder.mIntervalGroup.setVisibility(View.GONE);
        }

        holder.mTrainInfoCl.setBackgroundResource(R.drawable.bg_circle_corner_all_round_white);
        // With a null body only the texts are skipped; the badge, lines, gap and transfer block
        // have already been bound.
        if (body != null) {
            holder.mDepartPlaceTv.setText(body.display_origin_position);
            holder.mDestinationPlaceTv.setText(body.display_destination_position);
            holder.mDepartTimeTv.setText(body.departure_time);
            holder.mArrivalTimeTv.setText(body.arrival_time);
            holder.mDepartDateTv.setText(body.display_departure_date);
            holder.mArrivalDateTv.setText(body.display_arrival_date);
            holder.mDurationTv.setText(body.display_duration);
            holder.mTrainNameTv.setText(body.train_name);
            holder.mTrainNumberTv.setText(body.train_number);
        }
        // The listener is checked at tap time, and a null listener makes the tap do nothing.
        holder.mItemView.setOnClickListener(v -> {
            if (mActionListener != null) {
                mActionListener.onSegmentClicked(mIndex);
            }
        });
    }

    static class ViewHolder extends EpoxyHolder {
        private View mItemView;
        private TextView mTrainOrderNumTv;
        private View mTopLineView;
        private View mBottomLineView;
        private View mBottomGapView;
        private TextView mIntervalLengthTv;
        private TextView mSameTransferDescInfoTv;
        private Group mIntervalGroup;
        private View mTrainInfoCl;
        private TextView mDepartPlaceTv;
        private TextView mDestinationPlaceTv;
        private TextView mDepartTimeTv;
        private TextView mDepartDateTv;
        private TextView mArrivalTimeTv;
        private TextView mArrivalDateTv;
        private TextView mDurationTv;
        private TextView mTrainNameTv;
        private TextView mTrainNumberTv;

        @Override
        protected void bindView(View itemView) {
            mItemView = itemView;
            mTrainOrderNumTv = itemView.findViewById(R.id.trainOrderNumTv);
            mTopLineView = itemView.findViewById(R.id.topLineView);
            mBottomLineView = itemView.findViewById(R.id.bottomLineView);
            mBottomGapView = itemView.findViewById(R.id.bottomGapView);
            mIntervalLengthTv = itemView.findViewById(R.id.intervalLengthTv);
            mSameTransferDescInfoTv = itemView.findViewById(R.id.sameTransferDescInfoTv);
            mIntervalGroup = itemView.findViewById(R.id.intervalGroup);
            mTrainInfoCl = itemView.findViewById(R.id.trainInfoCl);
            mDepartPlaceTv = itemView.findViewById(R.id.departPlaceTv);
            mDestinationPlaceTv = itemView.findViewById(R.id.destinationPlaceTv);
            mDepartTimeTv = itemView.findViewById(R.id.departTimeTv);
            mDepartDateTv = itemView.findViewById(R.id.departDateTv);
            mArrivalTimeTv = itemView.findViewById(R.id.arrivalTimeTv);
            mArrivalDateTv = itemView.findViewById(R.id.arrivalDateTv);
            mDurationTv = itemView.findViewById(R.id.durationTv);
            mTrainNameTv = itemView.findViewById(R.id.trainNameTv);
            mTrainNumberTv = itemView.findViewById(R.id.trainNumberTv);
        }
    }

    /** Click on the train at index (in the card list). */
    public interface SegmentClickListener {
        void onSegmentClicked(int index);
    }

    /**
     * One row per card segment of segments, in order; each transit segment becomes the transfer part of the next row.
     */
    public static List<EuropeRailSegmentTransferItemModel> build(Context context, @Nullable List<SegmentBean> segments,
                                                                  @Nullable SegmentClickListener listener) {
        // cards and transits grow together, so transits.get(i) is the transit that came just
        // before cards.get(i).
        List<SegmentBean> cards = new ArrayList<>();
        List<SegmentBean.BodyBean> transits = new ArrayList<>();
        // Holds the latest transit since the last card; a second transit before the next card
        // replaces the first.
        SegmentBean.BodyBean transit = null;
        if (segments != null) {
            // Segments of any other view_type are ignored. For example, [card A, transit T, card
            // B, card C] gives A with null, B with T, and C with null.
            for (SegmentBean segment : segments) {
                if (SegmentBean.TYPE_CARD.equals(segment.view_type)) {
                    cards.add(segment);
                    // null is stored when no transit came between two cards, and the reset means
                    // each transit is paired with one card only.
                    transits.add(transit);
                    transit = null;
                } else if (SegmentBean.TYPE_TRANSIT.equals(segment.view_type)) {
                    transit = segment.body;
                }
            }
        }
        List<EuropeRailSegmentTransferItemModel> models = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            models.add(new EuropeRailSegmentTransferItemModel(context, listener, cards, i, transits.get(i)));
        }
        return models;
    }
}
