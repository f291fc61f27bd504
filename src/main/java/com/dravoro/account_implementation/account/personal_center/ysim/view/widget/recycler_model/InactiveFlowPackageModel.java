/*
 * Row for a data package that is not yet active. It shows the package name, a "valid until" date,
 * the coverage areas and a details link. It reuses FlowPackageModel's getLocation and markdown
 * dialog, so both package rows give the same area text and detail dialog.
 */
package com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_external.bean.MyYsimHomeBean;
import com.dravoro.account_implementation.R;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;

public class InactiveFlowPackageModel extends EpoxyModelWithHolder<InactiveFlowPackageModel.ViewHolder> {
    private final Context mContext;
    private final MyYsimHomeBean.Package mPackage;

    public InactiveFlowPackageModel(Context context, MyYsimHomeBean.Package aPackage) {
        mContext = context;
        mPackage = aPackage;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_inactive_flow_package;
    }

    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);

        // With no package_info the title is set to an empty string, so a recycled holder shows no
        // previous name.
        if (mPackage.package_info != null) {
            holder.mPackageTitleTv.setText(mPackage.package_info.name);
        } else {
            holder.mPackageTitleTv.setText("");
        }

        // The label is the localized prefix, a space, and the RFC 3339 expiry time formatted as a
        // year-month-day date by CommonUtil.
        holder.mValidTimeTv.setText(mContext.getString(R.string.ysim_flow_package_valid_unitl) + " " + CommonUtil.formatTimeYMDFromRF3339Time(mPackage.expire_time, mContext));
        // The coverage label is a prefix plus the area codes joined by
        // FlowPackageModel.getLocation, so a null list leaves only the prefix and a space.
        holder.mAvailableLocationTv.setText(mContext.getString(R.string.ysim_data_package_coverage_age) + " " + FlowPackageModel.getLocation(mPackage.area_code));
        holder.mViewDetailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike FlowPackageModel, the listener is set on every bind, and package_info and
                // its spec list are checked when the click happens. A click with no spec entries
                // does nothing.
                if (mPackage.package_info != null) {
                    if (mPackage.package_info.spec != null && mPackage.package_info.spec.size() > 0) {
                        FlowPackageModel.showYsimMarkDownDialog(mContext, mPackage.package_info.spec, mContext.getString(R.string.ysim_data_package_dialog_title));
                        GTMUtils.pushEvent(ScreenConstant.MY_YSIM_SCREEN, "Check Details Button Clicked");
                    }
                }

            }
        });

    }

    /**
     * The holder caches four text views from model_inactive_flow_package, which must contain all
     * four ids.
     */
    public class ViewHolder extends EpoxyHolder {
        TextView mPackageTitleTv, mViewDetailTv, mValidTimeTv, mAvailableLocationTv;

        @Override
        public void bindView(View view) {
            mPackageTitleTv = view.findViewById(R.id.package_title_tv);
            mViewDetailTv = view.findViewById(R.id.package_view_detail_tv);
            mValidTimeTv = view.findViewById(R.id.valid_time_tv);
            mAvailableLocationTv = view.findViewById(R.id.available_location_tv);
        }

    }

}
