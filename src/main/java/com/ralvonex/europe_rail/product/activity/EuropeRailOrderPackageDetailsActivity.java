/*
 * Shows a list of train detail beans handed over by another screen: actionStart packs the list
 * into an Intent, and initView unpacks it, sets up the title bar and gives the list to a
 * TrainDetailsAdapter in a vertical RecyclerView. The other lifecycle hooks are left empty.
 */
package com.ralvonex.europe_rail.product.activity;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.ralvonex.base.BaseActivity;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.order_external.order_detail.bean.TrainDetailsBean;
import com.ralvonex.europe_rail.product.adapter.TrainDetailsAdapter;

import java.util.ArrayList;

public class EuropeRailOrderPackageDetailsActivity extends BaseActivity {

    private ArrayList<TrainDetailsBean> trainDetails;

    private DravoroTitleView titleView;
    private RecyclerView recyclerView;

    private TrainDetailsAdapter adapter;

    public static <T extends TrainDetailsBean> void actionStart(Context context, ArrayList<T> trainDetails) {
        Intent intent = new Intent(context, EuropeRailOrderPackageDetailsActivity.class);
        // The "train_details" key must match the one read back in initView, or the screen gets no
        // list.
        intent.putExtra("train_details", trainDetails);
        context.startActivity(intent);
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_europe_rail_package_details);

        trainDetails = getIntent().getParcelableArrayListExtra("train_details");

        titleView = (DravoroTitleView) findViewById(R.id.titleView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        titleView.setTitleColor(ContextCompat.getColor(this, R.color.bt_black_87));
        titleView.setLeftImg(R.drawable.back_black);

        adapter = new TrainDetailsAdapter(this);


        // A RecyclerView lays out no rows until it has a layout manager; LinearLayoutManager gives
        // a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Data is bound once here; refresh does nothing, so the rows shown stay those from the
        // starting Intent.
        adapter.bindModels(trainDetails, null);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }


}
