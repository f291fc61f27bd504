/*
 * Epoxy model that carries one CityBean.Articles and, when bound, passes it with the isSingle and
 * isCountry flags to a CityArticleViewNew it builds from the parent's context; the two setters
 * return the model for chaining.
 */
package com.ralvonex.adapter.CityActivity;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModelWithView;
import com.ralvonex.net.netbeans.CityBean;

public class ArticleItemModel extends EpoxyModelWithView<CityArticleViewNew> {

    public CityBean.Articles article;
    public boolean isSingle = false;
    public boolean isCountry = false;

    public ArticleItemModel(CityBean.Articles article) {
        this.article = article;
    }

    public ArticleItemModel isCountry(boolean isCountry) {
        this.isCountry = isCountry;
        return this;
    }

    public ArticleItemModel isSingle(boolean isSingle) {
        this.isSingle = isSingle;
        return this;
    }

    /**
     * isCountry decides which screen the article click is tracked under.
     */
    @Override
    public void bind(CityArticleViewNew cavn) {
        super.bind(cavn);
        cavn.binData(article, isSingle, isCountry);
    }

    @Override
    public CityArticleViewNew buildView(ViewGroup parent) {
        return new CityArticleViewNew(parent.getContext());
    }
}
