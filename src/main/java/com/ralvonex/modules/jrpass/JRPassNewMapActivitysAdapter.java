/*
 * Top-level Epoxy adapter for the map screen. bindDataOnView replaces all models with a single
 * HorizontalJRPassNewActivityModel that holds every section. It reports the first section's map
 * URL through OnCardFirstVisibleListener; later page changes report from inside the pager.
 */
package com.ralvonex.modules.jrpass;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.modules.jrpass.bean.SectionsBean;

import java.util.List;

public class JRPassNewMapActivitysAdapter extends EpoxyAdapter {

    public JRPassNewMapActivitysAdapterCallbacks callbacks;
    public HorizontalJRPassNewActivityModel horizontalModel;

    public interface JRPassNewMapActivitysAdapterCallbacks {
        void OnPageChangedListener(String mapUrl);
        void OnCardFirstVisibleListener(String mapUrl);
    }

    public JRPassNewMapActivitysAdapter(JRPassNewMapActivitysAdapterCallbacks listener) {
        callbacks = listener;
    }


    public void bindDataOnView(List<SectionsBean.ResultBean.SectionBean> data) {
        // Clears the pager's card models before the row model is dropped. Null or empty data
        // leaves the adapter empty and fires no callback.
        removeAll();
        removeAllModels();
        if (data != null && data.size() > 0) {
            horizontalModel = new HorizontalJRPassNewActivityModel(callbacks, data);
            addModel(horizontalModel);
            if (callbacks != null) {
                callbacks.OnCardFirstVisibleListener(data.get(0).body.dispaly_activity_map_url);
            }
        }
    }

    public void removeAll() {
        if (horizontalModel != null) {
            horizontalModel.removeAll();
            removeModel(horizontalModel);
        }
    }
}
