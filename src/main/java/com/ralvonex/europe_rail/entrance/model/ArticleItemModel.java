/*
 * Epoxy model that renders one article card in a horizontal list. On bind it sets the card's width
 * and left margin from its index and the list size, loads the article image and title, and sets a
 * click that opens the article URL in WebViewActivity and then pushes a tracking event with an ID
 * cut from that URL. The index and size come from the caller that creates one model per article,
 * so they must match the list being shown.
 */
package com.ralvonex.europe_rail.entrance.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.activity.WebViewActivity;
import com.ralvonex.bean.europe_rail.EuropeRailHomeBean;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ArticleItemModel extends EpoxyModelWithHolder<ArticleItemModel.ViewHolder> {

    private Context mContext;
    /**
     * Index of this article in its list; when there are several articles, only index 0 gets the
     * leading margin.
     */
    private int mPosition;
    /**
     * Number of articles in the list; a value of 1 switches to the full-width layout.
     */
    private int mTotalSize;
    private EuropeRailHomeBean.ResultBean.UnderstandRailEuropeBean.ArticlesBean mArticlesBean;

    public ArticleItemModel(Context context, int position, int totalSize, EuropeRailHomeBean.ResultBean.UnderstandRailEuropeBean.ArticlesBean articlesBean) {
        this.mContext = context;
        this.mPosition = position;
        this.mTotalSize = totalSize;
        this.mArticlesBean = articlesBean;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    /**
     * Layout params are set on every bind because Epoxy reuses item views, so a margin left by
     * another position must be overwritten.
     */
    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        setItemLayoutParams(holder.mItemView);
        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.actionStart(mContext, mArticlesBean.article_url);
                GTMUtils.pushEvent("Europe Rail Vertical Page", "View Content Clicked", "Article ID", getArticleIdFromUrl(mArticlesBean.article_url));
            }
        });
        ImageLoader.getInstance().displayImage(mArticlesBean.article_image, holder.mActivityRoundedImageView);
        holder.mActivityNameTv.setText(mArticlesBean.title);
    }

    /**
     * Returns the text after the last "/" as an int, e.g. ".../article/482" gives "482" and so
     * 482. With no "/", lastIndexOf gives -1 and the whole string is used. A null URL throws
     * inside the try and yields 0. A trailing "/" passes an empty string to convertToInt, with 0
     * as its second argument.
     */
    private int getArticleIdFromUrl(String url) {
        try {
            String articleId = url.substring(url.lastIndexOf("/") + 1);
            return StringUtils.convertToInt(articleId, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The casts assume the parent supplies MarginLayoutParams, which RecyclerView's item params
     * extend.
     */
    private void setItemLayoutParams(View itemView) {
        if (mTotalSize == 1) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            // A lone card spans the screen minus the dip2px(16) value on each side, e.g. 1080 - 48
            // * 2 = 984 when dip2px returns 48.
            params.width = ScreenUtil.getScreenWidth(mContext) - CommonUtil.dip2px(mContext, 16) * 2;
            params.leftMargin = CommonUtil.dip2px(mContext, 16);
            itemView.setLayoutParams(params);
        } else {
            if (mPosition == 0) {
                // Width from an earlier bind on a reused view is not reset here.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                params.leftMargin = CommonUtil.dip2px(mContext, 16);
                itemView.setLayoutParams(params);

            } else {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                params.leftMargin = 0;
                itemView.setLayoutParams(params);
            }
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_europe_rail_item_article;
    }

    /**
     * Caches the root, image and title views once per inflated layout so bind only sets content
     * and listeners.
     */
    class ViewHolder extends EpoxyHolder {
        private View mItemView;
        private RoundedImageView mActivityRoundedImageView;
        private TextView mActivityNameTv;

        @Override
        protected void bindView(View itemView) {
            mItemView = itemView;
            mActivityRoundedImageView = itemView.findViewById(R.id.activityRoundedImageView);
            mActivityNameTv = itemView.findViewById(R.id.activityNameTv);
        }
    }
}
