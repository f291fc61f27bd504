/*
 * Shows map activities as one horizontal Epoxy model and reports the first card's map image URL to
 * the callbacks when data arrives. bindDataOnView clears the previous horizontal model through
 * removeAll, then all remaining models, and adds a new one only for a non-empty list.
 */
package com.ralvonex.adapter;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.ralvonex.adapter.JRPassModel.HorizontalJRPassActivityModel;

import java.util.List;

public class JRPassMapActivitysAdapter extends EpoxyAdapter {

  public JRPassMapActivitysAdapterCallbacks callbacks;
  public HorizontalJRPassActivityModel horizontalActivityModel;
  public JRPassMapActivitysAdapter(JRPassMapActivitysAdapterCallbacks callbacks) {
    super();
    this.callbacks = callbacks;
  }

  public void bindDataOnView(List<GroupItem> activitys) {
    removeAll();
    removeAllModels();

    if (activitys != null && activitys.size() > 0) {
      addModel(horizontalActivityModel = new HorizontalJRPassActivityModel(callbacks,activitys));
      if (callbacks != null) {
        callbacks.OnCardFirstVisibleListener(activitys.get(0).map_image_url);
      }
    }
  }

  public void removeAll() {
    // Lets the horizontal model clear its own content before it is taken out of the adapter.
    if (horizontalActivityModel != null) {
      horizontalActivityModel.removeAll();
      removeModel(horizontalActivityModel);
    }

  }



  /**
   * Both methods receive a map image URL; the same callbacks are also handed to the horizontal
   * model.
   */
  public interface JRPassMapActivitysAdapterCallbacks {
    void OnCardFirstVisibleListener(String url);
    void OnPageChangedListener(String url);
  }
}
