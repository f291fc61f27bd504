/*
 * Fills an Epoxy adapter with the JR Pass home list. bindDataOnView clears all models, then adds
 * an optional banner, an optional featured-guides title with its articles, an empty-line marker,
 * the pass cards under their title, and a closing blank title. bindSearchDataOnView later replaces
 * everything after that marker with search results or an empty-result model. It returns the
 * position of the first model it added, so home data should be bound first for the search to
 * replace only the lower part.
 */
package com.ralvonex.adapter;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.GroupsBean;
import com.ralvonex.R;
import com.ralvonex.adapter.CityActivity.CityBannerModel;
import com.ralvonex.adapter.JRPassModel.JRPassActivityModel;
import com.ralvonex.adapter.JRPassModel.JRPassEmptyLineModel;
import com.ralvonex.adapter.JRPassModel.JRPassGroupTitleModel;
import com.ralvonex.adapter.JRPassModel.JRPassSearchEmptyModel;
import com.ralvonex.net.netbeans.JRPassBean;

import java.util.List;

public class JRPassGroupAdapter extends EpoxyAdapter {


    /**
     * Marker created by each bindDataOnView; search results go after it, so the banner and guides
     * above it survive a search.
     */
    public JRPassEmptyLineModel emptyLineModel;

    public JRPassGroupAdapter() {
        super();
    }

    public void bindDataOnView(Context context, JRPassBean.ResultBean resultBean) {
        removeAllModels();
        if (resultBean != null) {
            if (resultBean.banners != null && resultBean.banners.size() > 0) {
                addModel(new CityBannerModel(resultBean.banners));
            }
        }
        //Article Here
        if (resultBean.content_items != null && resultBean.content_items.size() > 0) {
            // The guides title and its articles appear only when there are content items.
            addModel(new JRPassGroupTitleModel(context.getString(R.string.jrpass_home_featured_content_guides), 0));
            GroupsBean contetntBean = new GroupsBean();
            contetntBean.content_items = resultBean.content_items;
            addModel(new ContentArticleModel(contetntBean.content_items, 1, false, null));
        }


        // The marker is added even when there are no pass cards, so a later search always has a
        // place to start from.
        addModel(emptyLineModel = new JRPassEmptyLineModel());
        if (resultBean.jr_pass_cards != null && resultBean.jr_pass_cards.size() > 0) {
            addModel( new JRPassGroupTitleModel(context.getString(R.string.jrpass_home_all_jr_pass), 0));
            // Each pass card becomes one activity row, in list order.
            for (GroupItem groupItem : resultBean.jr_pass_cards) {
                addModel(new JRPassActivityModel(groupItem, 1));
            }
        }

        // A blank title closes the list after the pass cards.
        addModel(new JRPassGroupTitleModel("", 0));

    }

    public int bindSearchDataOnView(Context context, List<GroupItem> searchActivitySList) {
        //移除之前添加的Model
        if (emptyLineModel != null && getModelPosition(emptyLineModel) != -1) {
            // While the marker is in the adapter, the earlier cards or results after it are
            // dropped. If it is missing (getModelPosition gives -1), new models are simply
            // appended at the end.
            removeAllAfterModel(emptyLineModel);
        }

        if (searchActivitySList != null && searchActivitySList.size() > 0) {
            // Picks the plural or singular format by count and fills in the number: 3 results use
            // the plural string with 3, and one result uses the singular string with 1.
            String textformat = searchActivitySList.size() > 1 ? context.getString(R.string.jrpass_search_result_number) : context.getString(R.string.jrpass_search_result_number_single);
            String result = String.format(textformat, searchActivitySList.size());
            JRPassGroupTitleModel mHeaderModel = new JRPassGroupTitleModel(result, 1);
            addModel(mHeaderModel);

            for (GroupItem groupItem : searchActivitySList) {
                addModel(new JRPassActivityModel(groupItem, 1));
            }

            addModel(new JRPassGroupTitleModel("", 0));
            // Returns the header's adapter position, which is just after the marker when the
            // marker was found.
            return getModelPosition(mHeaderModel);

        } else {

            // With a null or empty list, a single empty-search model is added and its position
            // returned.
            JRPassSearchEmptyModel mallModel = new JRPassSearchEmptyModel();
            addModel(mallModel);
            return getModelPosition(mallModel);
        }

    }
}
