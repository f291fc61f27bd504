/*
 * Lets the user tick entries in a tree of Node items passed in by the caller and returns the
 * result through the default EventBus. initView reads the title and node list from the intent and
 * builds the MultiTreeRecyclerAdapter. bindEvent then wires the title's right text as a clear-all
 * action that is enabled only while some node is checked. Continue posts a FilterListEvent
 * carrying the adapter's nodes and goes back.
 */
package com.ralvonex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.widget.treelist.Node;
import com.dravoro.widget.treelist.OnTreeNodeClickListener;
import com.ralvonex.R;
import com.ralvonex.adapter.MultiTreeRecyclerAdapter;
import com.ralvonex.view.LoadResultStatusView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MultiFilterActivity extends BaseActivity {
    public DravoroTitleView titleView;
    public RecyclerView filterRecyclerView;
    public LoadResultStatusView resultStatusView;

    public MultiTreeRecyclerAdapter treeAdapter;

    public static void goMultiFilterActivity(Context context, String titleName, List<Node> nodes) {
        Intent intent = new Intent(context, MultiFilterActivity.class);
        intent.putExtra("title_name", titleName);
        // The list is cast to Serializable to go into the extra, so a List implementation that is
        // not Serializable throws ClassCastException here.
        intent.putExtra("data", (Serializable) nodes);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindEvent() {
        resultStatusView.setOnResultListener(new LoadResultStatusView.OnResultListener() {
            @Override
            public void onResultClick() {
                // Receivers get the adapter's nodes through FilterListEvent.nodes; this screen
                // keeps no result of its own and simply goes back.
                EventBus.getDefault().post(new FilterListEvent(treeAdapter.getAllNodes()));
                MultiFilterActivity.this.onBackPressed();
            }

            @Override
            public void onReloadClick() {

            }
        });
        titleView.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                treeAdapter.clearAllCheck();
                // After clearing, the enabled state is recomputed from the adapter instead of
                // simply being set to false.
                titleView.setRightTvEnable(treeAdapter.getIsExistCheck());
            }
        });
        treeAdapter.setOnTreeNodeClickListener(new OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                // Each node click checks again whether any node is still checked, keeping the
                // clear action's enabled state in step.
                titleView.setRightTvEnable(treeAdapter.getIsExistCheck());
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_multi_filter);
        titleView = findViewById(R.id.ktv_multi_filter);
        filterRecyclerView = findViewById(R.id.rv_multi_filter);
        resultStatusView = findViewById(R.id.load_result_view);
        resultStatusView.setResultText(getString(R.string.common_continue));
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        String titleName = getIntent().getStringExtra("title_name");
        if (!TextUtils.isEmpty(titleName)) {
            titleView.setTitleName(titleName);
        }
        //noinspection unchecked
        ArrayList<Node> treeNodeEntities = (ArrayList<Node>) getIntent().getSerializableExtra("data");
        // initData is empty, so treeAdapter exists only after this method runs; bindEvent
        // dereferences it and therefore needs initView to have run first.
        treeAdapter = new MultiTreeRecyclerAdapter(this, treeNodeEntities, 0, true, R.drawable.expand_more_black);
        filterRecyclerView.setAdapter(treeAdapter);
        // The clear action starts enabled only if the passed nodes already contain a check.
        titleView.setRightTvEnable(treeAdapter.getIsExistCheck());
    }


    public static class FilterListEvent{
        public List<Node> nodes;

        public FilterListEvent(List<Node> nodes) {
            this.nodes = nodes;
        }
    }
}
