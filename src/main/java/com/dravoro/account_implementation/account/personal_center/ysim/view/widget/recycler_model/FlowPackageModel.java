/*
 * Epoxy row model for one active data package: a ring progress view with the flow figure, a
 * remaining-time label, the coverage areas and a title with a details link. The constructor builds
 * three format patterns from localized unit titles, and setRemainTime picks one of them by the
 * size of the time left. bind fills every holder view on each call, so a recycled holder gets no
 * stale text or listener from an earlier package. The static helpers getLocation and
 * showYsimMarkDownDialog are also called by InactiveFlowPackageModel.
 */
package com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_external.bean.MyYsimHomeBean;
import com.dravoro.account_implementation.R;
import com.dravoro.base.business.common.datacache.BusinessDataCache;
import com.dravoro.base.business.widget.count_down_view.DateTime;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;

import java.text.MessageFormat;
import java.util.List;

public class FlowPackageModel extends EpoxyModelWithHolder<FlowPackageModel.ViewHolder> {
    private final MyYsimHomeBean.Package mPackage;
    private Context mContext;

    /**
     * Patterns are built once per model from resource strings, each with "%d" slots that
     * setRemainTime fills with whole day, hour or minute counts.
     */
    private StringBuilder mDateFormat, mHourFormat, mMinFormat;
    private Handler mHandler;

    public FlowPackageModel(Context context, MyYsimHomeBean.Package aPackage) {
        mContext = context;
        mHandler = new Handler();
        mPackage = aPackage;

        mDateFormat = new StringBuilder();
        mHourFormat = new StringBuilder();
        mMinFormat = new StringBuilder();

        // Yields "%d <days> %d <hours>", with the first slot for whole days and the second for the
        // hours left over.
        mDateFormat.append("%d ").append(mContext.getString(R.string.ysim_data_package_days_title))
                .append(" %d ").append(mContext.getString(R.string.ysim_data_package_hours_title));

        mHourFormat.append("%d ").append(mContext.getString(R.string.ysim_data_package_hours_title))
                .append(" %d ").append(mContext.getString(R.string.ysim_data_package_mins_title));

        mMinFormat.append("%d ").append(mContext.getString(R.string.ysim_data_package_mins_title));

    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_flow_package;
    }

    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // Only the values 1 and 0 are handled; for any other value the progress view keeps the
        // style, progress and colors it had from its previous binding.
        if (mPackage.unlimited == 1) {
            holder.mKeyframeView.setStyle(1);
            // An unlimited package shows a full ring, and its figure is the used flow truncated to
            // an int.
            holder.mKeyframeView.setProgress(100);
            holder.mKeyframeView.setUsedFlow((int) mPackage.used_flow);
            // add color.
            holder.mKeyframeView.setSweepGradientColor("#5fd8ae", "#25b884");
        } else if (mPackage.unlimited == 0) {
            holder.mKeyframeView.setStyle(0);
            // remaining flow as a percentage (0-100)
            holder.mKeyframeView.setProgress((mPackage.flow - mPackage.used_flow) / mPackage.flow * 100);
            // The center text is the remaining flow truncated to an int, so 3.9 left shows "3".
            holder.mKeyframeView.setCenterValue(String.valueOf((int) (mPackage.flow - mPackage.used_flow)));

            // Example: flow 10 and used 9 leave 1, which is below 2 (20% of 10), so the colors
            // turn red. Flow 10 and used 8 leave exactly 2, which is not below 2, so the colors
            // stay green.
            if (mPackage.flow * 0.2 > mPackage.flow - mPackage.used_flow) {
                // less than 20% left: show red.
                holder.mKeyframeView.setSweepGradientColor("#f0807e", "#e64340");
                holder.mKeyframeView.setCenterProgressColor("#e64340");
            } else {
                holder.mKeyframeView.setSweepGradientColor("#5fd8ae", "#25b884");
                holder.mKeyframeView.setCenterProgressColor("#dd000000");
            }

        }

        // Remaining time is cleared first and only written when it is positive.
        setRemainTime(holder);

        // Joins the package's area codes with " · " separators; a null list gives an empty label.
        holder.mUseLocationTv.setText(getLocation(mPackage.area_code));

        if (mPackage.package_info != null) {
            holder.mPackageTitleTv.setText(mPackage.package_info.name);
            // The listener is only set when package_info is non-null; otherwise it is cleared.
            holder.mViewDetailTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
     * After a 500 ms delay on the model's handler, this animates the view's "progress" property
     * from 0 to 80 over 500 ms with a fast-out-slow-in curve.
     */
    private void initAnimator(ViewHolder holder) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                final PropertyValuesHolder progressHolder = PropertyValuesHolder.ofKeyframe(
                        "progress",
                        Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(1f, 80f));
                ObjectAnimator objectAnim = ObjectAnimator.ofPropertyValuesHolder(holder.mKeyframeView,
                        progressHolder);
                objectAnim.setDuration(500);
                objectAnim.setInterpolator(new FastOutSlowInInterpolator());
                objectAnim.start();
            }
        }, 500);

    }

    /**
     * The time left is the RFC 3339 expiry time minus the backend timestamp in milliseconds, with
     * the device clock passed as the fallback value. A zero or negative result, or an empty expiry
     * string, leaves the label blank.
     */
    private void setRemainTime(ViewHolder holder) {
        holder.mRemainTimeTv.setText("");
        if (!TextUtils.isEmpty(mPackage.expire_time)) {
            long curDateTime = DateTime.parseRfc3339(mPackage.expire_time).getValue() - StringUtils.convertToLong(BusinessDataCache.getInstance().getBackendTimeStamp(), System.currentTimeMillis());
            if (curDateTime > 0) {
                // Example: 90,000,000 ms gives 90,000,000 / 86,400,000 = 1 day and a remainder of
                // 3,600,000 / 3,600,000 = 1 hour.
                if (curDateTime >= 86400000L) {
                    String result = String.format(mDateFormat.toString(), curDateTime / 86400000L, curDateTime % 86400000L / 3600000L);
                    holder.mRemainTimeTv.setText(result);
                } else if (curDateTime >= 3600000L) {
                    String result = String.format(mHourFormat.toString(), curDateTime / 3600000L, curDateTime % 3600000L / 60000L);
                    holder.mRemainTimeTv.setText(result);
                } else if (curDateTime > 60000L) {
                    String result = String.format(mMinFormat.toString(), curDateTime / 60000L);
                    holder.mRemainTimeTv.setText(result);
                } else {
                    // Any positive time up to one minute is shown as "1" plus the minute unit,
                    // never as zero.
                    holder.mRemainTimeTv.setText(MessageFormat.format("1 {0}", mContext.getString(R.string.ysim_data_package_mins_title)));
                }
            }
        }

    }

    /**
     * Views are looked up once when the holder is created. The root is cast to ConstraintLayout,
     * so the layout's root element must be one.
     */
    public class ViewHolder extends EpoxyHolder {
        TextView mRemainTimeTv;

        TextView mUseLocationTv;

        TextView mPackageTitleTv;
        TextView mViewDetailTv;
        YSimProgressView mKeyframeView;
        ConstraintLayout mRootView;

        @Override
        public void bindView(View view) {
            mRootView = (ConstraintLayout) view;
            mKeyframeView = view.findViewById(R.id.progress_bar);
            mPackageTitleTv = view.findViewById(R.id.package_title_tv);
            mViewDetailTv = view.findViewById(R.id.package_view_detail_tv);
            mRemainTimeTv = view.findViewById(R.id.remain_time_tv);
            mUseLocationTv = view.findViewById(R.id.use_location_tv);
        }

    }


    /**
     * Example: ["A", "B", "C"] gives "A  ·  B  ·  C". A single item gets no separator, and both an
     * empty list and null give "".
     */
    public static String getLocation(List<String> areas) {
        if (areas!=null) {
            StringBuilder stringBuilder = new StringBuilder();

            for (int i = 0; i < areas.size(); i++) {
                stringBuilder.append(areas.get(i));
                if (i < areas.size() - 1) {
                    stringBuilder.append("  ·  ");
                }
            }
            return stringBuilder.toString();
        }else{
            return "";
        }
        
    }

    /**
     * The dialog layout is inflated without a parent and its spec list is shown in a vertical
     * RecyclerView through YsimMarkDownAdapter. The only button is a close button with no callback
     * of its own.
     */
    public static void showYsimMarkDownDialog(Context context, List<MyYsimHomeBean.PackageInfoDesc> specs, String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ysim_markdown, null);
        TextView titleTv = view.findViewById(R.id.title_tv);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        YsimMarkDownAdapter mAdapter = new YsimMarkDownAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.bindData(context, specs);
        titleTv.setText(title);
        DravoroMaterialDialog.Builder builder = new DravoroMaterialDialog.Builder(context);
        builder.customView(view, false)
                .positiveButton(context.getString(R.string.dialog_close_click), null)
                .build()
                .show();
    }

}
