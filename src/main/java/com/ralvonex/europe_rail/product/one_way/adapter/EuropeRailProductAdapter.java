/*
 * Drives the rail search result list through Epoxy. bindModel replaces everything with a
 * passenger-count header and the first page of solutions, and bindMorePageModel appends later
 * pages. The set...Mode methods show one of four prompt rows: loading, load error, no more content
 * or no result. These prompt models are created once in the constructor and reused, and each mode
 * setter first removes all four, so it leaves only its own prompt from that set.
 */
package com.ralvonex.europe_rail.product.one_way.adapter;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.bean.europe_rail.EuropeRailProductsBean;
import com.ralvonex.europe_rail.product.bean.EuropeSearchBean;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailProductHeaderModel;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailProductItemModel;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailProductLoadErrorModel;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailProductLoadingModel;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailProductNoMoreContentModel;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailProductNoResultModel;

import java.util.ArrayList;

public class EuropeRailProductAdapter extends EpoxyAdapter {
    private        Context                                     mContext;
    private        CallBack                                    mCallBack ;
    private final  EuropeSearchBean                            mSearchBean;
    /**
     * Holds the four reusable prompt models so that clearLoadPromptModel can remove whichever one
     * is showing without tracking it.
     */
    private ArrayList<EpoxyModel> mPromptModels = new ArrayList<>() ;
    private EuropeRailProductLoadingModel mEuropeRailProductLoadingModel ;
    private EuropeRailProductLoadErrorModel mLoadErrorModel ;
    private EuropeRailProductLoadErrorModel.CallBack mLoadErrorCallBack ;
    private EuropeRailProductNoResultModel mProductNoResultModel ;
    private EuropeRailProductNoMoreContentModel mNoMoreContentModel ;

    public EuropeRailProductAdapter(Context context, EuropeSearchBean searchBean, CallBack callback, EuropeRailProductLoadErrorModel.CallBack loadErrorCallBack) {
        mContext = context;
        mSearchBean = searchBean;
        this.mCallBack = callback ;
        this.mLoadErrorCallBack = loadErrorCallBack ;

        mEuropeRailProductLoadingModel = new EuropeRailProductLoadingModel(mContext);
        mLoadErrorModel = new EuropeRailProductLoadErrorModel(mContext,mLoadErrorCallBack) ;
        mNoMoreContentModel = new EuropeRailProductNoMoreContentModel(mContext) ;
        mProductNoResultModel = new EuropeRailProductNoResultModel(mContext,mCallBack) ;

        mPromptModels.add(mEuropeRailProductLoadingModel) ;
        mPromptModels.add(mLoadErrorModel);
        mPromptModels.add(mNoMoreContentModel);
        mPromptModels.add(mProductNoResultModel) ;
    }

    public void bindModel(EuropeRailProductsBean europeRailProductsBean) {
        // removeAllModels also drops any prompt row. The header text is the total passenger count
        // turned into a string, for example 3 becomes "3".
        removeAllModels();
        addModel(new EuropeRailProductHeaderModel(mContext, mSearchBean.getTotalPassengerNum() + ""));
        addProducts(europeRailProductsBean);
    }

    /**
     * Appends without clearing, so a prompt row still in the list stays above the new products
     * unless a mode setter or clearLoadPromptModel ran first.
     */
    public void bindMorePageModel(EuropeRailProductsBean europeRailProductsBean) {
        addProducts(europeRailProductsBean);
    }

    private void addProducts(EuropeRailProductsBean europeRailProductsBean) {
        int totalPassengerNum = mSearchBean.getTotalPassengerNum();
        // A bean that fails isDataValid adds nothing and leaves the list unchanged. The passenger
        // count is read once and passed to each item.
        if (EuropeRailProductsBean.isDataValid(europeRailProductsBean)) {
            for (EuropeRailProductsBean.ResultBean.ForwardItineraryBean.SolutionsBean solution : europeRailProductsBean.result.forward_itinerary.solutions) {
                addModel(new EuropeRailProductItemModel(mContext, solution, mCallBack, totalPassengerNum));
            }
        }
    }

    public void setLoadingMode() {
        clearLoadPromptModel();
        // The same loading model serves the first load (false) and paging (true). Only this flag
        // tells the two apart.
        mEuropeRailProductLoadingModel.setModeLoadMore(false);
        addModel(mEuropeRailProductLoadingModel);
    }

    public void setLoadingMoreModel() {
        clearLoadPromptModel();
        mEuropeRailProductLoadingModel.setModeLoadMore(true);
        addModel(mEuropeRailProductLoadingModel);
    }

    /**
     * The prompt models stay in mPromptModels after this, so the mode setters can add them again.
     */
    public void clearAllModels(){
        removeAllModels();
    }

    public void setLoadErrorMode() {
        clearLoadPromptModel();
        addModel(mLoadErrorModel);
    }

    public void setNoMoreContentMode() {
        clearLoadPromptModel();
        addModel(mNoMoreContentModel) ;
    }

    public void setNoContentMode() {
        clearLoadPromptModel();
        addModel(mProductNoResultModel) ;
    }

    public void clearLoadPromptModel(){
        for(EpoxyModel model : mPromptModels){
            removeModel(model) ;
        }
    }

    /**
     * itemClickListener goes to every product row, and the whole CallBack also goes to the
     * no-result prompt.
     */
    public interface CallBack {
        void itemClickListener(EuropeRailProductsBean.ResultBean.ForwardItineraryBean.SolutionsBean solution);

        void changeSearchTime() ;
    }
}
