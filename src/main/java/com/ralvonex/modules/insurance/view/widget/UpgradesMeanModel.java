/*
 * Epoxy header row for the upgrade list. Its only behaviour is passing a tap on its text view to
 * the shared callbacks' onMeanSectionClick.
 */
package com.ralvonex.modules.insurance.view.widget;

import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.modules.insurance.view.adapter.UpgradesInsuranceAdapter;

public class UpgradesMeanModel extends EpoxyModelWithHolder<UpgradesMeanModel.ViewHolder> {
    private UpgradesInsuranceAdapter.onUpgradesInsuranceCallbacks mCallbacks;

    public UpgradesMeanModel(UpgradesInsuranceAdapter.onUpgradesInsuranceCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    @Override
    protected ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_upgrades_mean;
    }

    class ViewHolder extends EpoxyHolder {

        @Override
        protected void bindView(@NonNull View view) {
            // Attached once when the view is created. With null callbacks, taps do nothing.
            view.findViewById(R.id.tv_upgrade_mean).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mCallbacks != null) {
                        mCallbacks.onMeanSectionClick();
                    }
                }
            });
        }
    }
}
