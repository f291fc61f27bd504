/*
 * Epoxy model that hosts a horizontal RecyclerView of article cards. The holder sets the layout
 * manager and divider once per inflated view. Each bind then attaches a fresh ContentAdapter and
 * fills it with one ArticleItemModel per article. Each card gets its index and the list size so
 * the first-card and single-card cases can be laid out.
 */
package com.ralvonex.europe_rail.entrance.model;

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
import com.ralvonex.bean.europe_rail.EuropeRailHomeBean;

import java.util.List;

public class ArticlesModel extends EpoxyModelWithHolder<ArticlesModel.ViewHolder> {

    private Context mContext;
    private final List<EuropeRailHomeBean.ResultBean.UnderstandRailEuropeBean.ArticlesBean> mArticles;

    public ArticlesModel(Context context, List<EuropeRailHomeBean.ResultBean.UnderstandRailEuropeBean.ArticlesBean> articles) {
        this.mContext = context;
        mArticles = articles;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    /**
     * Asks Epoxy to save and restore this model's view state, so the nested list keeps its
     * horizontal scroll position across recycling.
     */
    @Override
    public boolean shouldSaveViewState() {
        return true;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // A new adapter per bind keeps models from an earlier bind from piling up; an empty
        // article list leaves it with no items.
        ContentAdapter adapter = new ContentAdapter();
        holder.mRecyclerView.setAdapter(adapter);
        adapter.bindData();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_europe_rail_articles;
    }

    class ViewHolder extends EpoxyHolder {

        RecyclerView mRecyclerView;
        @Override
        protected void bindView(View itemView) {
            mRecyclerView = itemView.findViewById(R.id.recyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            // Set up here rather than in bind so rebinding does not stack extra decorations; the
            // drawable sets the gap between cards.
            DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.HORIZONTAL);
            itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider_europe_rail_16_transparent));
            mRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    public class ContentAdapter extends EpoxyAdapter {

        public void bindData() {
            int size = mArticles.size();
            // For 3 articles this adds models at indices 0, 1 and 2, each told the size is 3.
            for (int i = 0; i < size; i++) {
                addModel(new ArticleItemModel(mContext, i, size, mArticles.get(i)));
            }
        }
    }
}
