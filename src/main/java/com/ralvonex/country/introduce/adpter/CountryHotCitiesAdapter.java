/*
 * Turns a list of hot cities into Epoxy models: a leading transparent divider, then one horizontal
 * card per city. Each card model is remembered by city id, so a city's adapter position can be
 * found later. Tapping a card first tries to navigate by city id through a navigator helper, and
 * opens the city page only when that helper returns false.
 */
package com.ralvonex.country.introduce.adpter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.cs_flutter.FlutterAdd2App;
import com.ralvonex.R;
import com.ralvonex.country.index.bean.CountryBean;
import com.ralvonex.country.introduce.bean.BaseCardItem;
import com.ralvonex.country.introduce.view.model.SimpleHorizontalCardModel;
import com.ralvonex.flutter.navigator.FlutterAdd2AppNavigatorBusinessExtKt;
import com.ralvonex.modules.citiy.CityAbTestUtil;

import java.util.List;

public class CountryHotCitiesAdapter extends EpoxyAdapter {

    private Context context;
    private CityBaseCardModelCreator cardModelCreator;
    private List<CountryBean.ResultBean.HotCitiesBean> hotCities;
    /**
     * Maps a city id to its card model. If the list repeats an id, the last card built for it
     * wins.
     */
    private SparseArray<EpoxyModel<?>> modelsById;

    public CountryHotCitiesAdapter(Context context) {
        this.context = context;
        cardModelCreator = new CityBaseCardModelCreator();

        modelsById = new SparseArray<>();
    }

    public void bindDataOnView(List<CountryBean.ResultBean.HotCitiesBean> hotCities) {
        // Rebinding drops every model. The divider then always sits at position 0, so the card for
        // hotCities index i lands at adapter position i + 1; for example, the third city (i = 2)
        // is at position 3.
        removeAllModels();
        addModel(new TransparentDividerModel());
        // Kept so the click listeners can look up the tapped city by its list index when the tap
        // happens.
        this.hotCities = hotCities;
        int size = hotCities.size();
        EpoxyModel<?> model;
        for (int i = 0; i < size; i++) {
            CountryBean.ResultBean.HotCitiesBean bean = hotCities.get(i);
            BaseCardItem item = new BaseCardItem();
            item.card_id = String.valueOf(bean.getId());
            item.card_title = bean.getName();
            item.card_desc = bean.getDescription();
            item.card_img_url = bean.getCard_url();
            // i is the index into hotCities, not the adapter position, which is one higher.
            model = cardModelCreator.generateModel(item, i);
            addModel(model);
            modelsById.put(bean.getId(), model);
        }

    }

    public int getItemPositionByCityId(int cityId) {
        // SparseArray.get returns null for an id that was never bound in bindDataOnView.
        return getModelPosition(modelsById.get(cityId));
    }

    public interface BaseCardModelCreator {
        EpoxyModel<?> generateModel(BaseCardItem baseCardItem, int position);
    }

    public class CityBaseCardModelCreator implements BaseCardModelCreator {

        @Override
        public EpoxyModel<?> generateModel(BaseCardItem item, final int position) {
            return new SimpleHorizontalCardModel(item).setOnItemClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A true result means the helper handled the tap. The city id is read from the
                    // current hotCities list at click time.
                    if(FlutterAdd2AppNavigatorBusinessExtKt.tryNavigateToJRPass(FlutterAdd2App.getInstance().getFlutterAdd2AppNavigator(),String.valueOf(hotCities.get(position).getId()))){
                        return;
                    }
                    CityAbTestUtil.startPage(context,String.valueOf(hotCities.get(position).getId()));
                }
            });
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
}
