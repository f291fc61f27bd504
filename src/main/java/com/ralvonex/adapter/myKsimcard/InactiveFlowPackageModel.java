/*
 * Renders a data package that is not yet active as a list row: bind writes the title, a
 * valid-until line from expire_time, a coverage line and a detail link. It reuses
 * FlowPackageModel's static getLocation for the coverage text and its showYsimMarkDownDialog for
 * the spec dialog, so both kinds of row format coverage and show details the same way.
 */
package com.ralvonex.adapter.myKsimcard;

import android.view.ViewParent;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.bean.MyYsimHomeBean;
import com.ralvonex.constants.ScreenConstant;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.dialog.DialogManager;

public class InactiveFlowPackageModel extends EpoxyModelWithHolder<InactiveFlowPackageModel.ViewHolder> {
    private final MyYsimHomeBean.Package mPackage;
    private final Context mContext;

    public InactiveFlowPackageModel(Context context, MyYsimHomeBean.Package aPackage) {
        mContext = context;
        mPackage = aPackage;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // The title is cleared when package_info is missing, so a recycled view keeps no older
        // title.
        if (mPackage.package_info != null) {
            holder.mPackageTitleTv.setText(mPackage.package_info.name);
        } else {
            holder.mPackageTitleTv.setText("");
        }
        // The date text comes from CommonUtil.formatTimeYMDFromRF3339Time applied to the RFC 3339
        // expire_time and is joined to the localized label with a single space.
        holder.mValidTimeTv.setText(mContext.getString(R.string.ysim_flow_package_valid_unitl) + " " + CommonUtil.formatTimeYMDFromRF3339Time(mPackage.expire_time, mContext));
        // A null area list makes getLocation return an empty string, which leaves only the label
        // and a trailing space.
        holder.mAvailableLocationTv.setText(mContext.getString(R.string.ysim_data_package_coverage_age) + " " + FlowPackageModel.getLocation(mPackage.area_code));
        // The listener is set on every bind, even without package_info, so the click itself must
        // check for null.
        holder.mViewDetailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the dialog and logs the event only when package_info exists and has at
                // least one spec; otherwise the tap does nothing.
                if (mPackage.package_info != null && mPackage.package_info.spec != null && mPackage.package_info.spec.size() > 0) {
                    FlowPackageModel.showYsimMarkDownDialog(mContext, mPackage.package_info.spec, mContext.getString(R.string.ysim_data_package_dialog_title));
                    GTMUtils.pushEvent(ScreenConstant.MY_YSIM_SCREEN, "Check Details Button Clicked");


                }
            }
        });
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_inactive_flow_package;
    }

    class ViewHolder extends EpoxyHolder {
        TextView mPackageTitleTv;
        TextView mViewDetailTv;
        TextView mValidTimeTv;
        TextView mAvailableLocationTv;

        @Override
        protected void bindView(View itemView) {
            mPackageTitleTv = itemView.findViewById(R.id.package_title_tv);
            mViewDetailTv = itemView.findViewById(R.id.package_view_detail_tv);
            mValidTimeTv = itemView.findViewById(R.id.valid_time_tv);
            mAvailableLocationTv = itemView.findViewById(R.id.available_location_tv);
        }
    }
}
