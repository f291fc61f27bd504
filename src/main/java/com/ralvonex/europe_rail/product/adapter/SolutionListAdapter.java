/*
 * Shows route search results with the paging state as a single prompt row at the end. The four
 * prompt models are created once and kept in mPromptModels. Each set…Mode call first removes all
 * four, then appends the wanted one after the rows added so far. bindModel starts over with a
 * header and the first page; bindMorePageModel appends further sections.
 */
package com.ralvonex.europe_rail.product.adapter;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.europe_rail.product.model.EuropeRailSolutionItemModel;
import com.ralvonex.europe_rail.product.model.SearchTimeCallback;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailProductHeaderModel;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailProductLoadErrorModel;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailProductLoadingModel;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailProductNoMoreContentModel;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteSearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Route search result list (one way, round trip depart and return): a header, one row per route section and at most
 * one prompt row (loading, load error, no more, no result) at the end.
 */
public class SolutionListAdapter extends EpoxyAdapter {

    public interface SolutionListListener extends EuropeRailProductLoadErrorModel.CallBack {
        void itemClickListener(EuropeRouteSearchResult.Result.EuropeRouteSearchResultSection section);
    }

    private final Context mContext;
    private final int mPassengerNumber;
    private final SolutionListListener mListener;
    /**
     * Reused across calls rather than recreated; clearLoadPromptModel removes exactly these four.
     */
    private final ArrayList<EpoxyModel<?>> mPromptModels = new ArrayList<>();
    private final EuropeRailProductLoadingModel mLoadingModel;
    private final EuropeRailProductLoadErrorModel mLoadErrorModel;
    private final EuropeRailProductNoMoreContentModel mNoMoreContentModel;
    private final SearchTimeCallback mNoResultModel;

    public SolutionListAdapter(Context context, int passengerNumber, SolutionListListener listener,
                               SearchTimeCallback.SolutionSearchListener searchListener) {
        mContext = context;
        mPassengerNumber = passengerNumber;
        mListener = listener;
        mLoadingModel = new EuropeRailProductLoadingModel(context);
        mLoadErrorModel = new EuropeRailProductLoadErrorModel(context, listener);
        mNoMoreContentModel = new EuropeRailProductNoMoreContentModel(context);
        mNoResultModel = new SearchTimeCallback(searchListener);
        mPromptModels.add(mLoadingModel);
        mPromptModels.add(mLoadErrorModel);
        mPromptModels.add(mNoMoreContentModel);
        mPromptModels.add(mNoResultModel);
    }

    /** First page: replaces everything. */
    public void bindModel(List<EuropeRouteSearchResult.Result.EuropeRouteSearchResultSection> sections) {
        // Also drops any prompt row. The header gets the passenger count as text.
        removeAllModels();
        addModel(new EuropeRailProductHeaderModel(mContext, String.valueOf(mPassengerNumber)));
        addSections(sections);
    }

    /** Next page: appended (the caller clears the prompt row first). */
    public void bindMorePageModel(List<EuropeRouteSearchResult.Result.EuropeRouteSearchResultSection> sections) {
        addSections(sections);
    }

    private void addSections(List<EuropeRouteSearchResult.Result.EuropeRouteSearchResultSection> sections) {
        // A null list adds nothing, and null sections or sections without a body are skipped. The
        // row count can therefore be smaller than the list size.
        if (sections == null) {
            return;
        }
        for (EuropeRouteSearchResult.Result.EuropeRouteSearchResultSection section : sections) {
            if (section != null && section.body != null) {
                addModel(new EuropeRailSolutionItemModel(mContext, section, mListener, mPassengerNumber));
            }
        }
    }

    public void setLoadingMode() {
        clearLoadPromptModel();
        // One loading model serves both the first load and load-more. The flag is set before the
        // model is added, e.g. false here and true in setLoadingMoreModel.
        mLoadingModel.setModeLoadMore(false);
        addModel(mLoadingModel);
    }

    public void setLoadingMoreModel() {
        clearLoadPromptModel();
        mLoadingModel.setModeLoadMore(true);
        addModel(mLoadingModel);
    }

    public void setLoadErrorMode() {
        clearLoadPromptModel();
        // The error row was built with the listener, which is also its retry callback type.
        addModel(mLoadErrorModel);
    }

    public void setNoMoreContentMode() {
        clearLoadPromptModel();
        addModel(mNoMoreContentModel);
    }

    public void setNoContentMode() {
        clearLoadPromptModel();
        addModel(mNoResultModel);
    }

    public void clearAllModels() {
        removeAllModels();
    }

    /**
     * Called at the start of every set…Mode method, so the list holds at most one prompt row.
     */
    public void clearLoadPromptModel() {
        for (EpoxyModel<?> model : mPromptModels) {
            removeModel(model);
        }
    }
}
