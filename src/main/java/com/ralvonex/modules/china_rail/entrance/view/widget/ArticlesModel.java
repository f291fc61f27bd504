/*
 * Shows the article list as one Epoxy row that holds a horizontal RecyclerView of ArticleItemModel
 * cards. ViewHolder sets the layout manager and a divider drawable between cards once per view.
 * Each bind then creates a fresh ContentAdapter, attaches it, and fills it with one card per
 * article, passing each card its index and the total count.
 */
package com.ralvonex.modules.china_rail.entrance.view.widget;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.modules.china_rail.common.bean.ChinaRailEntranceBean;

import java.util.List;

public class ArticlesModel extends EpoxyModelWithHolder<ArticlesModel.ViewHolder>{
    private Context mContext;
    /**
     * Read at each bind. An empty list gives an empty row, and a null list fails with a
     * NullPointerException in bindData.
     */
    private final List<ChinaRailEntranceBean.ResultBean.ArticlesBean> mArticles;

    public ArticlesModel(Context context,  List<ChinaRailEntranceBean.ResultBean.ArticlesBean> articles) {
        mContext = context;
        mArticles = articles;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // A new adapter per bind makes the cards match mArticles at bind time, rather than a list
        // left behind on a reused view.
        ContentAdapter contentAdapter = new ContentAdapter();
        holder.mRecyclerView.setAdapter(contentAdapter);
        contentAdapter.bindData();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_europe_rail_articles;
    }

    /**
     * Lets Epoxy save this row's view state, such as the nested list's scroll position, when the
     * view is recycled, and restore it on the next bind.
     */
    @Override
    public boolean shouldSaveViewState() {
        return true;
    }

    public class ContentAdapter extends EpoxyAdapter {

        public void bindData() {
            int contentSize = mArticles.size();
            for (int i = 0; i < contentSize; i++) {
                ArticleItemModel articleItemModel = new ArticleItemModel(mContext,i, contentSize, mArticles.get(i));
                addModel(articleItemModel);
            }
        }
    }

    class ViewHolder extends EpoxyHolder {

        RecyclerView mRecyclerView;

        @Override
        protected void bindView(View itemView) {
            mRecyclerView = (RecyclerView)itemView.findViewById(R.id.recyclerView);
            // Set here rather than in bind because bindView runs once per view, so the divider
            // decoration is not added again on each rebind.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext,com.ralvonex.R.drawable.divider_europe_rail_16_transparent));
            mRecyclerView.addItemDecoration(dividerItemDecoration);
        }
    }
}
