/*
 * Shows a read-only list of train detail entries. actionStart packs the list into the launch
 * Intent under one key, and initView reads it back, gives the title bar black text and a black
 * back icon, and hands the list to a vertically scrolling RecyclerView adapter. All setup happens
 * in initView, and the other lifecycle hooks do nothing.
 */
package com.ralvonex.europe_rail.product.activity;

import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;

import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.bean.europe_rail.TrainDetailsBean;
import com.ralvonex.europe_rail.product.round_trip.adapter.EuropeRailDoubleTripLineDetailsAdapter;

import java.util.ArrayList;

public class EuropeRailPackageDetailsActivity extends BaseActivity {

    /**
     * actionStart writes the extra under this key and initView reads it back, so both must use the
     * same string or the list arrives as null.
     */
    private static final String KEY_INTENT_DATA_TRAIN_DETAILS = "train_details";

    private LinearLayout     mTitleLl;

    private DravoroTitleView mTitleView;

    private RecyclerView mRecyclerView;

    private EuropeRailDoubleTripLineDetailsAdapter mDoubleTripLineDetailsAdapter;

    private ArrayList<TrainDetailsBean> mTrainDetailsBeans;

    public static <T extends TrainDetailsBean> void actionStart(Context context, ArrayList<T> trainDetails) {
        Intent intent = new Intent(context, EuropeRailPackageDetailsActivity.class);
        intent.putExtra(KEY_INTENT_DATA_TRAIN_DETAILS, trainDetails);
        context.startActivity(intent);
    }

    @Override
    protected void refresh() {}

    @Override
    protected void initData() {}

    @Override
    protected void initView() {
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_europe_rail_package_details);

        mTrainDetailsBeans = getIntent().getParcelableArrayListExtra(KEY_INTENT_DATA_TRAIN_DETAILS);

        mTitleLl = (LinearLayout)this.findViewById(R.id.titleLl);
        mTitleView = (DravoroTitleView) this.findViewById(R.id.titleView);
        mRecyclerView = (RecyclerView)this.findViewById(R.id.recyclerView);

        mTitleView.setTitleColor(ContextCompat.getColor(this, R.color.bt_black_87));
        mTitleView.setLeftImg(R.drawable.back_black);

        mDoubleTripLineDetailsAdapter = new EuropeRailDoubleTripLineDetailsAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mDoubleTripLineDetailsAdapter);

        // The list from the Intent is passed on unchanged, so if the extra was absent it is null
        // here.
        mDoubleTripLineDetailsAdapter.bindModels(mTrainDetailsBeans, null);
    }

    @Override
    protected void bindEvent() {
    }


}
