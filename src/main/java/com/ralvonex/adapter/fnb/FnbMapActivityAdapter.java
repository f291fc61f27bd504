/*
 * Epoxy adapter that shows one card model per GroupItem after a header model, with an optional
 * loading model. bindDataOnView rebuilds the models from scratch. It builds each card through the
 * replaceable MapActivityCardModelCreator and records it in modelsById under the item's id, which
 * getItemPositionByActivityId uses to find a card's adapter position. setModeLoading and
 * setLoadingFinish add and remove one shared loading model instance.
 */
package com.ralvonex.adapter.fnb;

import android.util.SparseArray;
import android.view.View;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.ralvonex.R;
import com.ralvonex.adapter.fnbActivity.FnbMapActivityLoadingModel;
import com.ralvonex.adapter.fnbActivity.FnbMapActivityModel;
import com.ralvonex.view.FnbMapActivityView;

import java.util.List;

public class FnbMapActivityAdapter extends EpoxyAdapter {

    private final FnbMapActivityLoadingModel loadingModel = new FnbMapActivityLoadingModel();
    /**
     * Keyed by GroupItem id; when an id repeats, only the last model put under it is kept.
     */
    SparseArray modelsById = new SparseArray();
    private MapActivityCardModelCreator cardModelCreator = new FnbMapActivityCardModelCreator();

    public void bindDataOnView(List<GroupItem> groupItems) {
        clearAllModel();
        // The header takes position 0, so the card for groupItems[0] sits at position 1.
        addModel(new TransparentDividerModel());
        int size = groupItems.size();
        for (int i = 0; i < size; i= i+1) {
            GroupItem item = groupItems.get(i);
            EpoxyModel model = cardModelCreator.generateModel(item, i);
            addModel(model);
            modelsById.put(item.id, model);
        }
    }

    public class TransparentDividerModel extends EpoxyModel<View> {

        @Override
        public int getDefaultLayout() {
            return R.layout.model_fnb_map_item_activity_header;
        }

        @Override
        public void bind(View view) {
            super.bind(view);
        }
    }

    public void clearAllModel() {
        removeAllModels();
    }

    public int getItemPositionByActivityId(int activityId) {
        // Looks up the model stored under the id and asks Epoxy for that model's current position.
        return getModelPosition((EpoxyModel) modelsById.get(activityId));
    }

    public void setActivityCardModelCreator(MapActivityCardModelCreator creator) {
        // A null creator is ignored, so bindDataOnView always has a creator to call.
        if (creator == null) {
            return;
        }
        cardModelCreator = creator;
    }

    /**
     * 获取数据结束时调用，移除
     */
    public void setLoadingFinish() {
        removeModel(loadingModel);
    }

    /**
     *获取数据开始时调用，添加loading
     *
     */
    public void setModeLoading() {
        addModel(loadingModel);
    }

    public interface MapActivityCardModelCreator {
        EpoxyModel generateModel(GroupItem groupItem, int position);
    }

    public class FnbMapActivityCardModelCreator implements MapActivityCardModelCreator {

        @Override
        public EpoxyModel generateModel(GroupItem groupItem, int position) {
            FnbMapActivityModel model = new FnbMapActivityModel(groupItem, null);
            model.setItemClickListener(new FnbMapActivityView.ItemClickListener() {
                @Override
                public void onClick(GroupItem groupItem) {
                }
            });
            return model;
        }
    }

}
