/*
 * A card that shows one of two article layouts, chosen by type, and creates each layout only the
 * first time it is needed. Types 1, 3 and 4 share the JR pass view, and type 2 uses the city view.
 * Each layout comes from a ViewStub in content_article_view. The setters call showArticleView
 * before binding, so the target view exists by the time data is bound to it.
 */
package com.ralvonex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.net.netbeans.ContentItem;
import com.ralvonex.R;

/**
 * 负责城市文章和JR pass 文章结构的展示；
 */
public class ContentArticlesItemView extends CardView {

    /**
     * Three of these four constants lead to jrPassArticleView; only CITY_ARTICLE_TYPE leads to
     * cityArticleView.
     */
    public final static int JRPASS_ARTICLE_TYPE = 1;
    public final static int CITY_ARTICLE_TYPE = 2;
    public final static int FNB_ARTICLE_TYPE = 3;
    public final static int FNB_ACTIVITY_ARTICLE_TYPE = 4;

    /**
     * Null until the matching stub is inflated; after that the same instance is reused for every
     * later bind of this card.
     */
    public JRPassArticleView jrPassArticleView;
    public CityArticleView cityArticleView;


    public ContentArticlesItemView(Context context) {
        this(context, null);
    }

    public ContentArticlesItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentArticlesItemView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attaching to this card (true) makes the layout's stubs children of the card, so the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.content_article_view, this, true);
        setCardElevation(getResources().getDimension(R.dimen.update_info_cardelevation));
        setRadius(CommonUtil.dip2px(context, 2.0f));
    }

    public final void showArticleView(int type,boolean isHideShowArrow) {
        // When the arrow is shown (false), the width becomes WRAP_CONTENT; when it is hidden, the
        // current width is left as it is.
        if (!isHideShowArrow){
            // The cast requires the card to be a RecyclerView child that already has layout
            // params.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) getLayoutParams();
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            setLayoutParams(layoutParams);
        }

        if (type == JRPASS_ARTICLE_TYPE || type == FNB_ARTICLE_TYPE || type == FNB_ACTIVITY_ARTICLE_TYPE) {
            if (null == jrPassArticleView) {
                //没有inflate ，那么就进行inflate 处理；
                ViewStub vs_jrpass_article = findViewById(R.id.stub_jrpass_article);
                vs_jrpass_article.inflate();
                jrPassArticleView = findViewById(R.id.view_stub_jrpass_article);
            }
        } else if (type == CITY_ARTICLE_TYPE) {
            if (null == cityArticleView) {
                //没有inflate ，那么就进行inflate 处理；
                ViewStub vs_city_article = findViewById(R.id.stub_city_article);
                vs_city_article.inflate();
                cityArticleView = findViewById(R.id.view_stub_city_content_article);
            }
        }

        // Showing one layout hides the other, but only if that other one was ever inflated.
        if (type == JRPASS_ARTICLE_TYPE || type == FNB_ARTICLE_TYPE|| type == FNB_ACTIVITY_ARTICLE_TYPE) {
            jrPassArticleView.setVisibility(VISIBLE);
            if (null != cityArticleView) {
                cityArticleView.setVisibility(GONE);
            }
        } else {
            cityArticleView.setVisibility(VISIBLE);
            if (jrPassArticleView != null) {
                jrPassArticleView.setVisibility(GONE);
            }
        }
    }

    public void setCityItem(ContentItem mCityArticleBean,boolean isHideShowArrow, int type) {
        // Must run first so the city view exists before it is bound.
        showArticleView(type,isHideShowArrow);
        cityArticleView.bindDataFromCity(mCityArticleBean,isHideShowArrow);
    }

    public void setJRPassItem(ContentItem contentItem,boolean isHideShowArrow, int type) {
        showArticleView(type,isHideShowArrow);
        // The type is passed on so the shared view can tell the JR pass and the two FNB kinds
        // apart.
        jrPassArticleView.bindDataOnView(contentItem,isHideShowArrow,type);
    }
}
