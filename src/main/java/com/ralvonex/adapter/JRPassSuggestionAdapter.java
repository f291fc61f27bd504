/*
 * Turns a search-suggestion result into Epoxy rows: cities first, then keywords, then JR passes. A
 * city or keyword row is marked selected when it matches one of the given tree nodes. A null
 * result leaves the current rows untouched; otherwise all rows are replaced. Each row gets the
 * callbacks, so clicks come back through them.
 */
package com.ralvonex.adapter;

import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.widget.treelist.Node;
import com.ralvonex.adapter.JRPassModel.JRPassSearchActivityModel;
import com.ralvonex.adapter.JRPassModel.JRPassSearchCitiesModel;
import com.ralvonex.net.netbeans.JRPassBean;
import com.ralvonex.net.netbeans.JRPassSuggestionBean;

import java.util.List;

public class JRPassSuggestionAdapter extends EpoxyAdapter {
  public final JRPassSuggestionAdapterCallbacks callbacks;

  public JRPassSuggestionAdapter(JRPassSuggestionAdapterCallbacks callbacks) {
    super();
    this.callbacks = callbacks;
  }

  public void bindDataOnView(JRPassSuggestionBean.ResultBean resultbean, List<Node> nodes) {
    if (resultbean == null) {
      return;
    }

    removeAllModels();

    if (resultbean.cities != null && resultbean.cities.size() > 0) {
      for (JRPassBean.CitiesBean city : resultbean.cities) {
        boolean isSelected = false;
        // nodes must be non-null whenever there are cities or keywords. A city is selected when
        // some node's bean, converted to an int with -1 as the fallback, equals the city id; for
        // example, bean "12" matches city 12.
        for (Node node : nodes) {
          int id = StringUtils.convertToInt(node.bean, -1);
          if (id == city.id) {
            isSelected = true;
            break;
          }
        }
        addModel(new JRPassSearchCitiesModel(city.id, city.name,callbacks,isSelected));
      }
    }


    if (resultbean.keywords != null && resultbean.keywords.size() > 0) {
      for (String keyword : resultbean.keywords) {
        boolean isSelected = false;
        // Keywords match on the node name instead, using TextUtils.equals so that null names
        // compare without throwing.
        for (Node node : nodes) {
          String name = node.getName();
          if (TextUtils.equals(name, keyword)) {
            isSelected = true;
            break;
          }
        }
        // A keyword reuses the city row with id -1.
        addModel(new JRPassSearchCitiesModel(-1, keyword, callbacks, isSelected));
      }

    }


    if (resultbean.jr_passes != null && resultbean.jr_passes.size() > 0) {
      for (JRPassSuggestionBean.ResultBean.JrPassesBean jrPassesBean : resultbean.jr_passes) {
        // Pass rows carry no selected flag.
        addModel(new JRPassSearchActivityModel(callbacks,jrPassesBean));
      }

    }
  }

  public void removeAll()
  {
    removeAllModels();
  }


  public interface JRPassSuggestionAdapterCallbacks {
    void onCitiesClicked(int citiesId, String cities);
    void onActivityClicked(String activity);
  }
}
