/*
 * Renders one active data package as a list row. bind fills a progress ring from the package's
 * total and used flow, a remaining-time line from expire_time, a joined coverage list from
 * area_code, and a title whose detail link opens a spec dialog. The three time format strings are
 * assembled once in the constructor from localized unit titles, and setRemainTime reuses them on
 * every bind. getLocation and showYsimMarkDownDialog are static, so other rows can share the
 * coverage text and the spec dialog without a model instance.
 */
package com.ralvonex.adapter.myKsimcard;

import android.view.ViewParent;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.ralvonex.R;
import com.ralvonex.bean.MyYsimHomeBean;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.data.DataCacheCenter;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.base.business.widget.count_down_view.DateTime;
import com.ralvonex.view.dialog.DialogManager;

import java.text.MessageFormat;
import java.util.List;

public class FlowPackageModel extends EpoxyModelWithHolder<FlowPackageModel.ViewHolder> {

    private final MyYsimHomeBean.Package mPackage;
    private Context mContext;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the model; initAnimator is its only user.
     */
    private Handler mHandler;
    private StringBuilder mHourFormat;
    private StringBuilder mMinFormat;
    private StringBuilder mDateFormat;

    public FlowPackageModel(Context context, MyYsimHomeBean.Package aPackage) {
        mContext = context;
        mHandler = new Handler();
        mPackage = aPackage;
        mDateFormat = new StringBuilder();
        mHourFormat = new StringBuilder();
        mMinFormat = new StringBuilder();
        // Each unit title follows its own %d slot, so callers must pass the larger unit first: the
        // date format takes days then hours, the hour format takes hours then minutes, and the
        // minute format takes minutes alone.
        mDateFormat.append("%d ").append(mContext.getString(R.string.ysim_data_package_days_title)).append(" %d ").append(mContext.getString(R.string.ysim_data_package_hours_title));
        mHourFormat.append("%d ").append(mContext.getString(R.string.ysim_data_package_hours_title)).append(" %d ").append(mContext.getString(R.string.ysim_data_package_mins_title));
        mMinFormat.append("%d ").append(mContext.getString(R.string.ysim_data_package_mins_title));
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // unlimited == 1 draws a full ring in style 1 and shows the used amount; unlimited == 0
        // draws the share still left; any other value leaves the ring's settings as they were.
        if (mPackage.unlimited == 1) {
            holder.mKeyframeView.setStyle(1);
            holder.mKeyframeView.setProgress(100f);
            holder.mKeyframeView.setUsedFlow((int) mPackage.used_flow);
            holder.mKeyframeView.setSweepGradientColor("#5fd8ae", "#25b884");
        } else if (mPackage.unlimited == 0) {
            holder.mKeyframeView.setStyle(0);
            // Progress is the percentage left: flow 10 and used_flow 4 give 6 / 10 * 100 = 60, and
            // the centre shows 6 after truncation to int.
            holder.mKeyframeView.setProgress((mPackage.flow - mPackage.used_flow) / mPackage.flow * 100f);
            holder.mKeyframeView.setCenterValue(String.valueOf((int) (mPackage.flow - mPackage.used_flow)));
            // Switches to the red palette when less than a fifth remains. With flow 10 and
            // used_flow 9, 0.2 * 10 = 2 is greater than the 1 left, so the ring turns red; with
            // used_flow 8, exactly 2 is left and the green palette stays.
            if (0.2 * mPackage.flow > mPackage.flow - mPackage.used_flow) {
                holder.mKeyframeView.setSweepGradientColor("#f0807e", "#e64340");
                holder.mKeyframeView.setCenterProgressColor("#e64340");
            } else {
                holder.mKeyframeView.setSweepGradientColor("#5fd8ae", "#25b884");
                holder.mKeyframeView.setCenterProgressColor("#dd000000");
            }
        }
        setRemainTime(holder);
        holder.mUseLocationTv.setText(getLocation(mPackage.area_code));
        // The else branch resets the title and the listener, so a recycled holder keeps neither
        // the previous package's title nor its click action.
        if (mPackage.package_info != null) {
            holder.mPackageTitleTv.setText(mPackage.package_info.name);
            holder.mViewDetailTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap with a null or empty spec list opens nothing and logs no event.
                    if (mPackage.package_info.spec != null && mPackage.package_info.spec.size() > 0) {
                        showYsimMarkDownDialog(mContext, mPackage.package_info.spec, mContext.getString(R.string.ysim_data_package_dialog_title));
                        GTMUtils.pushEvent(ScreenConstant.MY_YSIM_SCREEN, "Check Details Button Clicked");
                    }
                }
            });
        } else {
            holder.mPackageTitleTv.setText("");
            holder.mViewDetailTv.setOnClickListener(null);
        }

    }

    /**
     * Clears the text first, so an empty or already passed expire_time shows nothing rather than
     * an older value.
     */
    private void setRemainTime(ViewHolder holder) {
        holder.mRemainTimeTv.setText("");
        if (TextUtils.isEmpty(mPackage.expire_time)) return;

        // Remaining time is expire_time minus the backend timestamp, converted to long with the
        // device clock passed as the fallback value; a result of zero or less leaves the cleared
        // text.
        DateTime dateTime = DateTime.parseRfc3339(mPackage.expire_time);
        long minus = dateTime.getValue() - StringUtils.convertToLong(DataCacheCenter.getInstance().getBackendTimeStamp(), System.currentTimeMillis());
        if (minus > 0) {
            // Units are cut at one day, one hour and one minute. 90,000,000 ms gives 1 day and
            // 3,600,000 / 3,600,000 = 1 hour; 5,400,000 ms gives 1 hour and 30 minutes; 150,000 ms
            // gives 2 minutes.
            if (minus >= (24 * 60 * 60 * 1000)) {
                String format = String.format(mDateFormat.toString(), minus / (24 * 60 * 60 * 1000), (minus % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000));
                holder.mRemainTimeTv.setText(format);
            } else if (minus >= 60 * 60 * 1000) {
                String format = String.format(mHourFormat.toString(), minus / (60 * 60 * 1000), (minus % (60 * 60 * 1000)) / (60 * 1000));
                holder.mRemainTimeTv.setText(format);
            } else if (minus > 60 * 1000) {
                String format = String.format(mMinFormat.toString(), minus / (60 * 1000));
                holder.mRemainTimeTv.setText(format);
            } else {
                // Anything from 1 ms up to exactly 60,000 ms is shown as one minute rather than
                // zero.
                holder.mRemainTimeTv.setText(MessageFormat.format("1 {0}", mContext.getString(R.string.ysim_data_package_mins_title)));
            }

        }
    }

    /**
     * Joins the codes with a middle dot padded by two spaces on each side, with none after the
     * last: ["A", "B"] gives "A  ·  B". A null or empty list gives an empty string.
     */
    public static String getLocation(List<String> mPackage) {
        if (mPackage != null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < mPackage.size(); i++) {
                builder.append(mPackage.get(i));
                if (i < (mPackage.size() - 1)) {
                    builder.append("  \u00b7  ");
                }
            }
            return builder.toString();
        }
        return "";
    }

    private void initAnimator(final ViewHolder holder) {

        // Waits 500 ms, then animates the view's progress property from 0 to 80 over 500 ms;
        // ObjectAnimator reaches it through the view's setProgress(float) setter.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PropertyValuesHolder holder1 = PropertyValuesHolder.ofKeyframe("progress", Keyframe.ofFloat(0f, 0.0f), Keyframe.ofFloat(1f, 80.0f));
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(holder.mKeyframeView, holder1);
                animator.setDuration(500);
                animator.setInterpolator(new FastOutSlowInInterpolator());
                animator.start();
            }
        }, 500);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_flow_package;
    }

    /**
     * Epoxy creates this holder through createNewHolder and then calls bindView with the inflated
     * model_flow_package root, which must be a ConstraintLayout or the cast fails.
     */
    class ViewHolder extends EpoxyHolder {
        TextView mPackageTitleTv;
        TextView mViewDetailTv;
        TextView mRemainTimeTv;
        TextView mUseLocationTv;
        YSimProgressView mKeyframeView;
        ConstraintLayout mRootView;

        @Override
        protected void bindView(View itemView) {
            mRootView = (ConstraintLayout) itemView;
            mKeyframeView = itemView.findViewById(R.id.progress_bar);
            mPackageTitleTv = itemView.findViewById(R.id.package_title_tv);
            mViewDetailTv = itemView.findViewById(R.id.package_view_detail_tv);
            mRemainTimeTv = itemView.findViewById(R.id.remain_time_tv);
            mUseLocationTv = itemView.findViewById(R.id.use_location_tv);
        }
    }

    /**
     * Lists the package's specs (title + markdown blocks) in a dialog with a close button; static so
     * InactiveFlowPackageModel shows the same dialog.
     */
    public static void showYsimMarkDownDialog(Context context, List<MyYsimHomeBean.PackageInfoDesc> specs, String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ysim_markdown, null);
        TextView titleTv = view.findViewById(R.id.title_tv);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        YsimMarkDownAdapter adapter = new YsimMarkDownAdapter();
        recyclerView.setAdapter(adapter);
        adapter.bindData(context, specs);
        titleTv.setText(title);
        new DravoroMaterialDialog.Builder(context)
                .customView(view, false)
                .positiveButton(context.getString(R.string.dialog_close_click), null)
                .build()
                .show();
    }

}
