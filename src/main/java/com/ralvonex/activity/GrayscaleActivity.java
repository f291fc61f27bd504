/*
 * Feature-switch debug list. The adapter builds one row per name in
 * GrayscaleConstants.CURRENT_FEATURES, and each row's text is always rebuilt from GrayscaleBiz,
 * never cached. Toggling a row saves a local value, and clearing a row removes it. In both cases
 * the row's labels are recomputed and an action_grayscale_updated local broadcast is sent. The
 * activity keeps no state beyond the list view.
 */
package com.ralvonex.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.grayscale.GrayscaleConstants;
import com.ralvonex.grayscale.GrayscaleBiz;

/**
 * Debug screen listing every entry of GrayscaleConstants.CURRENT_FEATURES with its backend and
 * local switch state, letting the local switch be set or cleared.
 */
public class GrayscaleActivity extends BaseActivity {

    RecyclerView mRecyclerView;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_grayscale);
        mRecyclerView = findViewById(R.id.rv_gray_scale);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new GrayscaleAdapter());
    }

    @Override
    protected void bindEvent() {

    }

    private class GrayscaleAdapter extends RecyclerView.Adapter<FunctionViewHolder> {


        @Override
        public int getItemCount() {
            // The row count follows the constant array, so adding a name to CURRENT_FEATURES adds
            // a row with no adapter change.
            return GrayscaleConstants.CURRENT_FEATURES.length;
        }

        @NonNull
        @Override
        public FunctionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FunctionViewHolder(LayoutInflater.from(GrayscaleActivity.this).inflate(R.layout.item_grayscale, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FunctionViewHolder holder, int position) {
            final String featureName = GrayscaleConstants.CURRENT_FEATURES[position];
            updateItemViews(holder, featureName);
            // The old listener is removed before setChecked because a recycled holder still
            // carries the listener from its previous feature. If it stayed, setChecked would save
            // that old feature's local switch using this row's value.
            holder.mTestSwitchToggle.setOnCheckedChangeListener(null);
            // The toggle starts from getGrayscaleHandSet, while the text below comes from
            // isGrayscaleHandSet, so an unset feature can show "not set" beside whichever position
            // this call returns.
            holder.mTestSwitchToggle.setChecked(GrayscaleBiz.getGrayscaleHandSet(featureName));
            holder.mTestSwitchToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Saves first and then rereads GrayscaleBiz for the labels, so the text
                    // reflects what was stored.
                    GrayscaleBiz.saveGrayscaleHandSet(featureName, isChecked);
                    updateItemViews(holder, featureName);
                    LocalBroadcastManager.getInstance(buttonView.getContext()).sendBroadcast(new Intent("action_grayscale_updated"));
                }
            });
            holder.mClearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes only the local value for this row's feature and then refreshes the
                    // labels from GrayscaleBiz.
                    GrayscaleBiz.clearGrayscaleHandSet(featureName);
                    updateItemViews(holder, featureName);
                    LocalBroadcastManager.getInstance(v.getContext()).sendBroadcast(new Intent("action_grayscale_updated"));
                }
            });
        }

        private void updateItemViews(FunctionViewHolder holder, String featureName) {
            // 更新标题以及当前状态
            String status = GrayscaleBiz.isGrayscaleFunctionOpen(featureName)
                    ? "开"
                    : "关";
            holder.mFunctionNameTv.setText(featureName + ",状态:" + status);
            // 更新后端状态
            holder.mOnlineSwitchTv.setText(backendSwitchStatus(featureName));
            // 更新本地状态
            holder.mTestSwitchTv.setText(localSwitchStatus(featureName));
        }

        private String backendSwitchStatus(String featureName) {
            // Gives three outcomes: 未设置 (not set) when no backend value exists, otherwise 开 or 关
            // from the stored value. The value is read only after isGrayscaleBackendSet returns
            // true.
            return GrayscaleBiz.isGrayscaleBackendSet(featureName)
                    ? GrayscaleBiz.getGrayscaleBackendSet(featureName)
                        ? "后端开关:开"
                        : "后端开关:关"
                    : "后端开关:未设置";
        }

        private String localSwitchStatus(String featureName) {
            // Gives the same three-way text for the local value: not set, on or off.
            return GrayscaleBiz.isGrayscaleHandSet(featureName)
                    ? GrayscaleBiz.getGrayscaleHandSet(featureName)
                        ? "本地开关:开"
                        : "本地开关:关"
                    : "本地开关:未设置";
        }
    }

    /**
     * Holds one row's views, which are looked up once when the row is inflated.
     */
    private class FunctionViewHolder extends RecyclerView.ViewHolder {
        TextView mFunctionNameTv;
        TextView mOnlineSwitchTv;
        TextView mTestSwitchTv;
        ToggleButton mTestSwitchToggle;
        Button mClearButton;

        public FunctionViewHolder(View itemView) {
            super(itemView);
            mFunctionNameTv = itemView.findViewById(R.id.grayscale_tv_function_name);
            mOnlineSwitchTv = itemView.findViewById(R.id.grayscale_tv_online_switch);
            mTestSwitchTv = itemView.findViewById(R.id.grayscale_tv_test_switch);
            mTestSwitchToggle = itemView.findViewById(R.id.grayscale_tbtn_test_switch);
            mClearButton = itemView.findViewById(R.id.grayscale_tv_clear);
        }
    }
}
