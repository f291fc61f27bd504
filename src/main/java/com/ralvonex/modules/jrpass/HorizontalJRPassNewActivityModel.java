/*
 * Epoxy model that shows all sections as one horizontal pager row. The constructor stores the
 * sections and the page-change callbacks, bind hands both to the pager view and remembers that
 * view, and removeAll forwards to the remembered view so the owning adapter can clear the pager's
 * cards before it drops this model.
 */
package com.ralvonex.modules.jrpass;

import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.R;
import com.ralvonex.modules.jrpass.bean.SectionsBean;

import java.util.List;

public class HorizontalJRPassNewActivityModel extends EpoxyModel<HorizontalJRPassNewActivityView> {
    public List sections;
    public HorizontalJRPassNewActivityView view;
    public JRPassNewMapActivitysAdapter.JRPassNewMapActivitysAdapterCallbacks callbacks;

    public HorizontalJRPassNewActivityModel(JRPassNewMapActivitysAdapter.JRPassNewMapActivitysAdapterCallbacks adapterCallbacks,
                                            List<SectionsBean.ResultBean.SectionBean> sections) {
        callbacks = adapterCallbacks;
        this.sections = sections;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_view_horizontal_jrpass_new_activity;
    }

    /**
     * Does nothing until bind has run once, because view is only assigned there.
     */
    public void removeAll() {
        if (view != null) {
            view.removeAll();
        }
    }

    @Override
    public void bind(HorizontalJRPassNewActivityView view) {
        super.bind(view);
        this.view = view;
        // Adding sections appends models, so the pager is cleared before each bind.
        view.removeAll();
        view.bindDataOnView(sections);
        view.setOnPageChangedListener(callbacks);
    }
}
