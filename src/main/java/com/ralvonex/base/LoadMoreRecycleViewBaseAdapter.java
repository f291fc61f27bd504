/*
 * RecyclerView adapter that shows a list of items followed by one extra footer row, which shows
 * loading state and asks for the next page when it is bound. Subclasses supply content holders,
 * binding and content types. The base class routes position items.size() to footer type 1001 and
 * every other position to getContentItemViewType. Binding the footer calls requestLoadMore, which
 * forwards to the LoadMoreCallBack unless loadMode is 3. New pages come back through addMoreData.
 * Grid and staggered layouts are made to stretch the footer across the full width.
 */
package com.ralvonex.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dravoro.base_library.views.LoadingMoreView;
import com.ralvonex.R;
import com.ralvonex.inf.LoadMoreCallBack;

import java.util.List;

public abstract class LoadMoreRecycleViewBaseAdapter<T> extends RecyclerView.Adapter {

    /**
     * Backing list, kept as the reference the caller passed in. addMoreData appends to it in
     * place, so it must be a mutable list.
     */
    public List<T> items;

    /**
     * Footer view from the most recent footer bind. It is null until the footer is first bound,
     * and setLoadMoreMode uses it to update the visible footer at once.
     */
    public LoadingMoreView loadingMoreView;

    public Context context;

    /**
     * Current footer state, passed to LoadingMoreView.setLoadMode on each footer bind. It starts
     * at 1, and the value 3 blocks further load requests.
     */
    public int loadMode = 1;

    public LoadMoreCallBack loadMoreCallBack;

    public LoadMoreRecycleViewBaseAdapter(Context context, List<T> items, LoadMoreCallBack btc) {
        this.items = items;
        this.context = context;
        this.loadMoreCallBack = btc;
    }

    /**
     * Notifies only the inserted range, so existing rows are not rebound. For example, 10 items
     * plus 5 more inserts positions 10 to 14, and the footer moves from position 10 to 15.
     */
    public void addMoreData(List<T> moreItems) {
        int start = this.items.size();
        this.items.addAll(moreItems);
        notifyItemRangeInserted(start, moreItems.size());
    }

    public final void requestLoadMore() {
        if (loadMoreCallBack != null) {
            // mode 3: nothing more to load
            if (loadMode == 3) return;
            loadMoreCallBack.onLoadMore();
        }
    }

    public abstract boolean isLoadMoreHidden();

    @Override
    public int getItemCount() {
        // One extra row is counted for the footer, so 4 items give a count of 5. A null list gives
        // 0, so no footer is shown.
        return items == null ? 0 : items.size() + 1;
    }

    protected static final int VIEW_TYPE_LOAD_MORE = 1001;

    @Override
    public int getItemViewType(int position) {
        // The position just past the last item is always the footer.
        if (position == items.size()) {
            return VIEW_TYPE_LOAD_MORE;
        } else {
            int contentViewType = getContentItemViewType(position);
            // Content types may not reuse the footer's type, or create, bind and span lookups
            // could not tell the two apart.
            if (contentViewType == VIEW_TYPE_LOAD_MORE) {
                throw new RuntimeException("内容的活动类型和加载更多的活动类型不能取相同的值");
            }
            return contentViewType;
        }
    }

    /**
     * 默认为1
     */
    public int getContentItemViewType(int position) {
        return 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Replaces any span lookup already set: the footer takes every span of its row, and
            // each content row takes 1.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == VIEW_TYPE_LOAD_MORE) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_LOAD_MORE) {
            LoadMoreHolder loadMoreHolder = (LoadMoreHolder) holder;
            this.loadingMoreView = loadMoreHolder.mLoadingMoreView;
            if (isLoadMoreHidden()) {
                loadMoreHolder.mLoadingMoreView.setVisibility(View.GONE);
            } else {
                loadMoreHolder.mLoadingMoreView.setVisibility(View.VISIBLE);
            }
            loadMoreHolder.mLoadingMoreView.setLoadMode(loadMode);
            loadMoreHolder.mLoadingMoreView.setReloadListener(() -> reloadLoadMore());

            // Each bind of the footer asks for the next page, whether or not isLoadMoreHidden has
            // hidden it.
            requestLoadMore();
        } else {
            bindContentViewHolder(holder, position);
        }
    }

    public abstract void bindContentViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOAD_MORE) {
            return new LoadMoreHolder(LayoutInflater.from(context).inflate(R.layout.item_recycleview_loadmore, parent, false));
        } else {
            return createContentViewHolder(parent, viewType);
        }
    }

    public abstract RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            // Staggered grids have no span lookup, so the footer is given full span through its
            // layout params as it attaches.
            if (getItemViewType(holder.getLayoutPosition()) == VIEW_TYPE_LOAD_MORE) {
                p.setFullSpan(true);
            }
        }
    }

    /**
     * Stores the mode for later binds and also updates the footer already bound, if there is one.
     */
    public void setLoadMoreMode(int mode) {
        this.loadMode = mode;
        if (this.loadingMoreView != null)
            loadingMoreView.setLoadMode(mode);
    }

    public class LoadMoreHolder extends RecyclerView.ViewHolder {
        public LoadingMoreView mLoadingMoreView;

        public LoadMoreHolder(View itemView) {
            super(itemView);
            mLoadingMoreView = (LoadingMoreView) itemView.findViewById(R.id.item_recycleview_loadmore);
        }
    }

    /**
     * Retry path for the footer's reload listener. It goes through requestLoadMore, so the
     * null-callback and mode-3 checks still apply.
     */
    private void reloadLoadMore() {
        requestLoadMore();
    }
}
