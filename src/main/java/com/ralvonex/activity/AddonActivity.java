/*
 * Opens the add-on picker for a booking and hands the picked units back to the caller. goAddOn
 * packs the package list and the current selection into the intent. initData reads both back and
 * gives them to AddonAdapter. The save button returns the adapter's selection under the same key
 * goAddOn used for input, so a caller can pass the result straight back in on the next visit.
 */
package com.ralvonex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;
import com.ralvonex.adapter.AddonAdapter;
import com.ralvonex.net.netbeans.booking.AddonPackage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Add-on package picker of the booking page: lists the add-on packages with their unit counts and
 * returns the selection ("addon_select_info": package id -> unit id -> count) to the caller.
 */
public class AddonActivity extends BaseActivity {
    private static final String EXTRA_PACKAGES = "addon_packages";
    private static final String EXTRA_SELECT_INFO = "addon_select_info";

    private RecyclerView mRecyclerView;
    private DravoroTitleView mTitleView;
    private TextView mTvSave;
    private AddonAdapter mAdapter;

    /**
     * A null packages list becomes an empty ArrayList, so that extra is never null. selections is
     * copied only when given; with none, initData reads null for it.
     */
    public static void goAddOn(Activity activity, List<AddonPackage> packages, HashMap selections) {
        Intent intent = new Intent(activity, AddonActivity.class);
        intent.putExtra(EXTRA_PACKAGES, packages == null ? new ArrayList<AddonPackage>() : new ArrayList<>(packages));
        if (selections != null) {
            intent.putExtra(EXTRA_SELECT_INFO, new HashMap<>(selections));
        }
        // The result reaches the caller's onActivityResult with
        // WifiBookingActivity.REQUEST_CODE_ADDON, so the caller has to match on that code.
        activity.startActivityForResult(intent, WifiBookingActivity.REQUEST_CODE_ADDON);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_addon);
        mRecyclerView = findViewById(R.id.addon_recyclerview);
        mTitleView = findViewById(R.id.addon_title);
        mTvSave = findViewById(R.id.addon_tv_save);
        mTitleView.setTitleName(R.string.wifi_booking_addon_title);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        // Both casts are unchecked and hold only for extras put by goAddOn. selections is null
        // when goAddOn got none.
        List<AddonPackage> packages = (List<AddonPackage>) getIntent().getSerializableExtra(EXTRA_PACKAGES);
        HashMap<String, HashMap<String, Integer>> selections =
                (HashMap<String, HashMap<String, Integer>>) getIntent().getSerializableExtra(EXTRA_SELECT_INFO);
        mAdapter = new AddonAdapter(this, packages, selections, null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void bindEvent() {
        mTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the title's back button sets no result, so the caller gets
                // RESULT_CANCELED with no data.
                finish();
            }
        });
        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // mAdapter is the adapter built in initData. The selection goes out under
                // EXTRA_SELECT_INFO, the key goAddOn also uses to send it in.
                data.putExtra(EXTRA_SELECT_INFO, mAdapter.getUnitSelected());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
