/*
 * Horizontal list model for city or country articles: createAdapter hands the list and isCountry
 * to an ArticlesAdapter, whose bindData adds one ArticleItemModel per article.
 */
package com.ralvonex.adapter.CityActivity;

import com.ralvonex.adapter.BaseHorizontalRVModel;
import com.ralvonex.net.netbeans.CityBean;

import java.util.List;

public class ArticlesModel extends BaseHorizontalRVModel {
    public List articles;
    public boolean isCountry;

    public ArticlesModel(List<CityBean.Articles> articles, boolean isCountry) {
        this.articles = articles;
        this.isCountry = isCountry;
    }

    @Override
    public BaseAdaper createAdapter() {
        return new ArticlesAdapter(articles,isCountry);
    }


    public static class ArticlesAdapter extends BaseAdaper {

        public List articles;
        public boolean isCountry;

        public ArticlesAdapter(List<CityBean.Articles> articles, boolean isCountry) {
            this.articles = articles;
            this.isCountry = isCountry;
        }

        @Override
        public void bindData() {
            // isSingle is true only for a one-article list; for three articles each model gets
            // false, and an empty list adds no models.
            boolean isSingle = articles.size() == 1;
            for (CityBean.Articles article : (List<CityBean.Articles>) articles) {
                addModel(new ArticleItemModel(article).isSingle(isSingle).isCountry(isCountry));
            }
        }
    }
}
