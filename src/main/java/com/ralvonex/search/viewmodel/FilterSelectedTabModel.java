/*
 * An Epoxy model that hosts a horizontal RecyclerView of the currently selected filter labels,
 * plus a clear button. A nested EpoxyAdapter turns each FilterTabBiz into a
 * FilterSelectedItemModel. Removals are reported over the default EventBus as a DelectedEvent. The
 * clear button sets delectAll, while tapping one label sends that label in filterTabBean and
 * removes only its chip from the strip. The adapter is created on the first bind and reused.
 * unbind empties its models, and each bind rebuilds them from the adapter's own copy of the list.
 */
package com.ralvonex.search.viewmodel;

import android.view.ViewParent;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.search.bean.DelectedEvent;
import com.ralvonex.search.bean.FilterTabBiz;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilterSelectedTabModel extends EpoxyModelWithHolder<FilterSelectedTabModel.ViewHolder> {

    /**
     * Created lazily in bind and kept across unbind/bind cycles, so it must not be used before the
     * first bind.
     */
    FilterSelectedTabAdapter mFilterSelectedTabAdapter;
    private List<FilterTabBiz> mSelectedLabList;
    /**
     * Shared with the inner adapter and indexed by the position stored in each chip's tag.
     * Removing a chip leaves this list intact, so later taps still resolve to the right model.
     */
    List<EpoxyModel> modelList = new ArrayList<>();


    public FilterSelectedTabModel(List<FilterTabBiz> labs) {
        mSelectedLabList = labs;
    }

    /**
     * This only replaces the adapter's list. The chips change on the next bind, when bindData runs
     * again, and the call relies on bind having created the adapter first.
     */
    public void notifySelectedTab(List<FilterTabBiz> labs){
        mFilterSelectedTabAdapter.notifySelectedTab(labs);
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // The adapter is built only on the first bind. Later lab changes must go through
        // notifySelectedTab, because the list passed to the constructor is not read again.
        if(mFilterSelectedTabAdapter == null){
            mFilterSelectedTabAdapter = new FilterSelectedTabAdapter(mSelectedLabList);
        }
        holder.mRecyclerView.setAdapter(mFilterSelectedTabAdapter);
        // bindData runs after setAdapter so the rebuilt models go into the adapter the
        // RecyclerView is now showing.
        mFilterSelectedTabAdapter.bindData();
    }

    @Override
    public void unbind(ViewHolder holder) {
        super.unbind(holder);
        // Only the models are dropped; the adapter and its list copy survive for the next bind.
        mFilterSelectedTabAdapter.clearAll();
    }

    public static class ViewHolder extends EpoxyHolder {

        public RecyclerView mRecyclerView;
        public ImageView mButton;
        @Override
        protected void bindView(View itemView) {
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.modle_selected_recycleView);
            // The chips run left to right in a single scrolling row.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            DividerItemDecoration itemDecor = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.HORIZONTAL);
            itemDecor.setDrawable(mRecyclerView.getResources().getDrawable(R.drawable.item_decoration_12));
            mRecyclerView.addItemDecoration(itemDecor);
            mRecyclerView.setHasFixedSize(true);
            mButton = (ImageView) itemView.findViewById(R.id.modle_selected_clear_btn);
            mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DelectedEvent delectedEvent = new DelectedEvent();
                    // delectAll marks this as a clear-everything event, and it carries no
                    // filterTabBean.
                    delectedEvent.delectAll = true;
                    EventBus.getDefault().post(delectedEvent);
                }
            });
        }
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }


    @Override
    protected int getDefaultLayout() {
        return R.layout.model_selected_lab_horizontal_rv;
    }

    private class FilterSelectedTabAdapter extends EpoxyAdapter {

        public List<FilterTabBiz> filterSelectedLabList = new ArrayList<>();

        /**
         * addAll copies the elements into the adapter's own list, so later changes to the caller's
         * list are not seen here.
         */
        public FilterSelectedTabAdapter(List<FilterTabBiz> labs) {
            filterSelectedLabList.addAll(labs);
        }

        public void notifySelectedTab(List<FilterTabBiz> labs) {
            filterSelectedLabList.clear();
            filterSelectedLabList.addAll(labs);
        }


        /**
         * Rebuilds every chip from filterSelectedLabList. Both the adapter's models and modelList
         * are emptied first, so index i stays lined up with modelList and the lab list.
         */
        public void bindData() {
            removeAllModels();
            modelList.clear();
            for (int i =0;i<filterSelectedLabList.size();i++){
                FilterSelectedItemModel filterSelectedItemModel = new FilterSelectedItemModel(filterSelectedLabList.get(i),i, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag holds the chip's original index. For labs [A,B,C], tapping C
                        // removes modelList[2] and posts C. Tapping A afterwards still uses index
                        // 0 and posts A.
                        FilterSelectedTabAdapter.this.removeModel(modelList.get((Integer)v.getTag()));
                        DelectedEvent delectedEvent = new DelectedEvent();
                        delectedEvent.filterTabBean = filterSelectedLabList.get((Integer)v.getTag());
                        EventBus.getDefault().post(delectedEvent);
                    }
                });
                modelList.add(filterSelectedItemModel);
                addModel(filterSelectedItemModel);
            }
        }

        public void clearAll(){
            removeAllModels();
        }
    }
}
