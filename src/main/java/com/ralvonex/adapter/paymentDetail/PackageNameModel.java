/*
 * Epoxy row that shows a package name as the title line of a payment result; the text is fixed at
 * construction and written in bind.
 */
package com.ralvonex.adapter.paymentDetail;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

/**
 * Description:套餐名称的model
 */
public class PackageNameModel extends EpoxyModelWithHolder<PackageNameModel.ViewHolder> {

    public final String packageName;

    public PackageNameModel(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_payment_result_package_title;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    /**
     * bindView has already filled packageNameTv when bind runs, so the text is set directly, and a
     * null name goes to setText as is.
     */
    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.packageNameTv.setText(packageName);
    }

    public class ViewHolder extends EpoxyHolder {
        public TextView packageNameTv;

        @Override
        public void bindView(View itemView) {
            packageNameTv = (TextView) itemView.findViewById(R.id.tv_package_name);
        }
    }
}
