/*
 * Renders one row of a train timetable in an Epoxy list, either a station row or, when the station
 * bean is null, a header row of column titles. For a station, bind fills in the name and times,
 * then picks one of four styles by comparing the station number with the boarding and alighting
 * numbers: boarding, alighting, between them, or outside the trip. The route line above and below
 * the icon is hidden at the first and last station. ViewHolder looks up the views once, and each
 * bind sets backgrounds, marks, colours and line counts again, because a recycled holder keeps the
 * previous row's state.
 */
package com.ralvonex.modules.china_rail.product.view.widget;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.modules.china_rail.product.model.ChinaRailTrainInfo;

public class ChinaRailTimeTableItemModel extends EpoxyModelWithHolder<ChinaRailTimeTableItemModel.ViewHolder> {
    /**
     * station_no of the boarding station, matched exactly as a string and also parsed as an int
     * for the range check.
     */
    String mDepStationNo;
    String mArrStationNo;
    /**
     * Total station count; the station whose number equals it is the terminus and hides its lower
     * line.
     */
    int mAllNums;
    /**
     * A null value makes this model render the header row instead of a station.
     */
    ChinaRailTrainInfo.ResultBean.StationBean mStationBean;

    /**
     * Argument order is boarding number, alighting number, station (null for the header), then
     * station count.
     */
    public ChinaRailTimeTableItemModel(String depStationNo, String arrStationNo, ChinaRailTrainInfo.ResultBean.StationBean mStationBean, int AllNums) {
        mDepStationNo = depStationNo;
        mArrStationNo = arrStationNo;
        mAllNums = AllNums;
        this.mStationBean = mStationBean;
    }


    @Override
    protected ViewHolder createNewHolder(@NonNull ViewParent parent) {
        // The holder starts empty; its views are filled in by bindView once the default layout is
        // inflated.
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_timetable_station_view;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        if (mStationBean != null) {
            holder.mLineViewLayout.setVisibility(View.VISIBLE);
            holder.mStation.setText(mStationBean.station_name);
            holder.mArrive_time.setText(mStationBean.arrive_time);
            holder.mDep_time.setText(mStationBean.start_time);
            // The stopover text is parsed as an int with -1 as fallback: "3" becomes "3" followed
            // by the ysim_data_package_mins_title string, while text that does not parse to zero
            // or more is shown unchanged.
            if (StringUtils.convertToInt(mStationBean.stopover_time, -1) >= 0) {
                holder.mStopover_time.setText(mStationBean.stopover_time + holder.mStopover_time.getContext().getResources().getString(R.string.ysim_data_package_mins_title));
                // Set back to one line because the header branch allows two and this holder may
                // have shown a header before.
                holder.mStopover_time.setMaxLines(1);

            } else {
                holder.mStopover_time.setText(mStationBean.stopover_time);
                holder.mStopover_time.setMaxLines(1);
            }

            // Checked before alighting, so if both numbers are the same the boarding style wins.
            if (TextUtils.equals(mStationBean.station_no, mDepStationNo)) {

                holder.mRootLayout.setBackgroundResource(R.drawable.bg_china_rail_gray);
                //上下车以及颜色
                holder.mStationMark.setVisibility(View.VISIBLE);
                holder.mStationMark.setText(holder.mStation.getContext().getResources().getString(R.string.china_rail_boarding));
                holder.mStationIv.setBackgroundResource(R.drawable.china_rail_station_icon);
                // Above the boarding station the line takes the gray colour and below it the light
                // colour. Intermediate rows use light on both sides, so the light stretch marks
                // the trip.
                holder.mUpLineView.setBackgroundColor(holder.mUpLineView.getResources().getColor(R.color.china_rail_timetable_line_gray_color));
                holder.mDownLineView.setBackgroundColor(holder.mUpLineView.getResources().getColor(R.color.china_rail_timetable_light_color));
                holder.mStation.setTextColor(holder.mStation.getResources().getColor(R.color.bt_black_87));
                holder.mArrive_time.setTextColor(holder.mArrive_time.getResources().getColor(R.color.bt_black_87));
                holder.mDep_time.setTextColor(holder.mDep_time.getResources().getColor(R.color.china_rail_timetable_light_color));
                holder.mStopover_time.setTextColor(holder.mStopover_time.getResources().getColor(R.color.bt_black_87));
            } else if (TextUtils.equals(mStationBean.station_no, mArrStationNo)) {
                //上下车以及颜色
                holder.mRootLayout.setBackgroundResource(R.drawable.bg_china_rail_gray);
                holder.mStationMark.setVisibility(View.VISIBLE);
                // Mirror of the boarding row: the mark says alighting and the light line colour
                // moves to the upper segment.
                holder.mStationMark.setText(holder.mStation.getContext().getResources().getString(R.string.china_rail_alighting));
                holder.mStationIv.setBackgroundResource(R.drawable.china_rail_station_icon);
                holder.mUpLineView.setBackgroundColor(holder.mUpLineView.getResources().getColor(R.color.china_rail_timetable_light_color));
                holder.mDownLineView.setBackgroundColor(holder.mUpLineView.getResources().getColor(R.color.china_rail_timetable_line_gray_color));
                holder.mStation.setTextColor(holder.mStation.getResources().getColor(R.color.bt_black_87));
                holder.mArrive_time.setTextColor(holder.mArrive_time.getResources().getColor(R.color.china_rail_timetable_light_color));
                holder.mDep_time.setTextColor(holder.mDep_time.getResources().getColor(R.color.bt_black_87));
                holder.mStopover_time.setTextColor(holder.mStopover_time.getResources().getColor(R.color.bt_black_87));
            } else if ((StringUtils.convertToInt(mStationBean.station_no, 0) >= StringUtils.convertToInt(mDepStationNo, 0)
                    && (StringUtils.convertToInt(mStationBean.station_no, 0) <= StringUtils.convertToInt(mArrStationNo, 0)))) {
                //中间站
                holder.mStationMark.setVisibility(View.GONE);
                // Reached by stations strictly between boarding and alighting, since equal numbers
                // were caught above; e.g. boarding 3, alighting 7, station 5. A number that does
                // not parse counts as 0.
                holder.mStationIv.setBackgroundResource(R.drawable.bg_hollow_circle_light);
                // Clears any highlight drawable left by a boarding or alighting row that used this
                // holder earlier.
                holder.mRootLayout.setBackgroundResource(0);

                holder.mUpLineView.setBackgroundColor(holder.mUpLineView.getResources().getColor(R.color.china_rail_timetable_light_color));
                holder.mDownLineView.setBackgroundColor(holder.mUpLineView.getResources().getColor(R.color.china_rail_timetable_light_color));
                holder.mStation.setTextColor(holder.mStation.getResources().getColor(R.color.bt_black_54));
                holder.mArrive_time.setTextColor(holder.mArrive_time.getResources().getColor(R.color.bt_black_54));
                holder.mDep_time.setTextColor(holder.mDep_time.getResources().getColor(R.color.bt_black_54));
                holder.mStopover_time.setTextColor(holder.mStopover_time.getResources().getColor(R.color.bt_black_54));
            } else {
                // Stations before boarding or after alighting, e.g. station 9 when the trip is 3
                // to 7, are drawn with gray icon, lines and text.
                holder.mStationMark.setVisibility(View.GONE);
                holder.mStationIv.setBackgroundResource(R.drawable.bg_hollow_circle_gray);
                holder.mRootLayout.setBackgroundResource(0);
                holder.mUpLineView.setBackgroundColor(holder.mUpLineView.getResources().getColor(R.color.china_rail_timetable_line_gray_color));
                holder.mDownLineView.setBackgroundColor(holder.mUpLineView.getResources().getColor(R.color.china_rail_timetable_line_gray_color));
                holder.mStation.setTextColor(holder.mStation.getResources().getColor(R.color.gray_mid_38));
                holder.mArrive_time.setTextColor(holder.mArrive_time.getResources().getColor(R.color.gray_mid_38));
                holder.mDep_time.setTextColor(holder.mDep_time.getResources().getColor(R.color.gray_mid_38));
                holder.mStopover_time.setTextColor(holder.mStopover_time.getResources().getColor(R.color.gray_mid_38));
            }
            // The station numbered exactly "1" is taken as the origin; the match is on the string,
            // so a padded value like "01" would not match.
            if (TextUtils.equals(mStationBean.station_no, "1")) {
                //隐藏起始站上半截
                holder.mUpLineView.setVisibility(View.INVISIBLE);
            } else {
                // Visibility is restored explicitly because a recycled holder may have hidden this
                // segment.
                holder.mUpLineView.setVisibility(View.VISIBLE);
            }

            // The count is turned into text for an exact match; with 12 stations, the station
            // numbered "12" hides its lower segment. A one-station list hides both segments.
            if (TextUtils.equals(mStationBean.station_no, String.valueOf(mAllNums))) {
                //隐藏终点站下半截
                holder.mDownLineView.setVisibility(View.INVISIBLE);
            } else {
                holder.mDownLineView.setVisibility(View.VISIBLE);
            }

        } else {
            //item布局第一行各个字段标题
            holder.mLineViewLayout.setVisibility(View.INVISIBLE);
            // The header has no mark or highlight, and the whole line and icon column is hidden
            // above.
            holder.mStationMark.setVisibility(View.GONE);
            holder.mRootLayout.setBackgroundResource(0);
            holder.mStation.setTextColor(holder.mStation.getResources().getColor(R.color.bt_black_54));
            holder.mArrive_time.setTextColor(holder.mArrive_time.getResources().getColor(R.color.bt_black_54));
            holder.mDep_time.setTextColor(holder.mDep_time.getResources().getColor(R.color.bt_black_54));
            holder.mStopover_time.setTextColor(holder.mStopover_time.getResources().getColor(R.color.bt_black_54));
            holder.mStation.setText(holder.mStation.getContext().getResources().getString(R.string.china_rail_station));
            holder.mArrive_time.setText(holder.mArrive_time.getContext().getResources().getString(R.string.china_rail_arr));
            holder.mDep_time.setText(holder.mDep_time.getContext().getResources().getString(R.string.china_rail_dep));
            holder.mStopover_time.setText(holder.mStopover_time.getContext().getResources().getString(R.string.china_rail_layover));
            // Two lines let the layover title wrap; station rows set this back to one.
            holder.mStopover_time.setMaxLines(2);
        }

    }

    /**
     * Holds the row's views; bind expects every field to have been set by bindView.
     */
    class ViewHolder extends EpoxyHolder {
        View mUpLineView;

        ConstraintLayout mRootLayout;
        ConstraintLayout mLineViewLayout;
        View mDownLineView;
        TextView mStation;
        TextView mArrive_time;
        TextView mStopover_time;
        TextView mDep_time;
        TextView mStationMark;
        ImageView mStationIv;

        @Override
        protected void bindView(View itemView) {
            // The ids are looked up in the view inflated from model_timetable_station_view.
            mRootLayout = itemView.findViewById(R.id.china_rail_timetable_root_lly);
            mLineViewLayout = itemView.findViewById(R.id.line_lly);
            mStation = itemView.findViewById(R.id.station_name_tv);
            mArrive_time = itemView.findViewById(R.id.arrival_time);
            mStopover_time = itemView.findViewById(R.id.Stay);
            mDep_time = itemView.findViewById(R.id.dep_time);
            mStationMark = itemView.findViewById(R.id.station_name_mark_tv);
            mStationIv = itemView.findViewById(R.id.china_rail_timetable_icon_iv);
            mUpLineView = itemView.findViewById(R.id.china_rail_timetable_line_up_view);
            mDownLineView = itemView.findViewById(R.id.china_rail_timetable_line_down_view);
        }
    }
}
