/*
 * Abstract Epoxy model that shows a horizontal RecyclerView driven by its own nested EpoxyAdapter.
 * Subclasses supply that adapter through createAdapter. bind creates it once, attaches it and
 * calls bindData to fill it, and unbind empties it with clearAll. The holder sets up the layout
 * manager, the divider and fixed size once for each inflated view.
 */
package com.ralvonex.adapter;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public abstract class BaseHorizontalRVModel  extends EpoxyModelWithHolder<BaseHorizontalRVModel.ViewHolder> {

    /**
     * Created on the first bind and kept across later binds, so one adapter instance serves every
     * view this model is bound to.
     */
    public BaseAdaper adapter;

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_base_horizontal_rv;
    }

    @Override
    public boolean shouldSaveViewState() {
        // Returning true asks Epoxy to save and restore the view state, such as the nested list's
        // scroll position, when views are recycled.
        return true;
    }

    public  abstract BaseAdaper createAdapter();

    public static class ViewHolder extends EpoxyHolder {
        public RecyclerView mRecyclerView;
        @Override
        public void bindView(View itemView) {
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recycleView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(),LinearLayoutManager.HORIZONTAL,false));
            DividerItemDecoration itemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.HORIZONTAL);
            itemDecoration.setDrawable(mRecyclerView.getResources().getDrawable(R.drawable.item_decoration_10));
            mRecyclerView.addItemDecoration(itemDecoration);
            mRecyclerView.setHasFixedSize(true);
        }


    }

    @Override
    public void bind(@NonNull ViewHolder holder)
    {
        super.bind(holder);
        if(adapter == null)
        {
            adapter = createAdapter();
        }
        holder.mRecyclerView.setAdapter(adapter);
        // bindData runs after setAdapter. Because unbind removes all models, each bind refills the
        // adapter from scratch.
        adapter.bindData();
    }
    @Override
    public void unbind(@NonNull ViewHolder holder)
    {
        super.unbind(holder);
        adapter.clearAll();
    }


    /**
     * Nested adapter contract: bindData adds the models and clearAll removes every one of them.
     */
    public abstract static class BaseAdaper extends EpoxyAdapter {
        public abstract void bindData();
        public void clearAll()
        {
            this.removeAllModels();
        }
    }

}
