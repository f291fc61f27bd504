/*
 * Shows one article as a card in a horizontal list: a banner image, a title, the author's avatar
 * and name, and a formatted creation time, all taken from one ArticlesBean. The enclosing list
 * builds one instance per article and passes in the card's index and the list size. Each time bind
 * runs, setItemLayoutParams uses those two values to pick the card's margins. ViewHolder looks up
 * the child views once. bind then fills them and sets a click that opens the article link in
 * WebViewActivity and records a tracking event.
 */
package com.ralvonex.modules.china_rail.entrance.view.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.activity.WebViewActivity;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.modules.china_rail.common.bean.ChinaRailEntranceBean;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ArticleItemModel extends EpoxyModelWithHolder<ArticleItemModel.ViewHolder>{
    /**
     * Index of this card in the list, counting from 0. When there are several cards, only position
     * 0 gets the leading margin.
     */
    private int mPosition;
    /**
     * Number of cards in the same list. A value of 1 switches to the full-width, centred layout.
     */
    private int mTotalSize;
    private Context mContext;
    /**
     * Source of every value shown and of the link opened on click.
     */
    private ChinaRailEntranceBean.ResultBean.ArticlesBean mArticlesBean;

    public ArticleItemModel(Context context, int position, int totalSize, ChinaRailEntranceBean.ResultBean.ArticlesBean articlesBean) {
        mContext = context;
        mPosition = position;
        mTotalSize = totalSize;
        mArticlesBean = articlesBean;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // Margins are set on every bind, not only once, because Epoxy may reuse this view for a
        // card at another position. The branch that writes 0 undoes a margin left over from
        // position 0.
        setItemLayoutParams(holder.mItemView);
        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each bind replaces the click listener, so a reused view opens the link of the
                // model that bound it last.
                WebViewActivity.actionStart(mContext, mArticlesBean.link_url);
                GTMUtils.pushEvent(ScreenConstant.CHINA_RAIL_VERTICAL_SCREEN, "View Content Clicked", mArticlesBean.link_url);
            }
        });
        // Universal Image Loader fetches the image asynchronously and sets it on the view when it
        // is ready. The banner and avatar URLs go through the same loader instance.
        ImageLoader.getInstance().displayImage(mArticlesBean.banner, holder.mActivityRoundedImageView);
        holder.mActivityNameTv.setText(mArticlesBean.title);
        ImageLoader.getInstance().displayImage(mArticlesBean.author_avatar, holder.mAuthorRoundedImageView);
        holder.mAuthorNameTv.setText(mArticlesBean.author);
        // create_time is passed to CommonUtil.formatTimeYMD along with the context, and the
        // returned text is shown as it comes.
        holder.mAuthorTimeTv.setText(CommonUtil.formatTimeYMD(mArticlesBean.create_time ,mContext));
    }

    /**
     * Takes the last path segment of the url as the article id, 0 if it cannot be parsed.
     */
    private int getArticleIdFromUrl(String client_url) {
        try {
            String articleIdStr = client_url.substring(client_url.lastIndexOf("/") + 1);
            int intId = StringUtils.convertToInt(articleIdStr, 0);
            return intId;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A single card is stretched to screen width minus 16dp on each side, so it sits centred. With
     * a 360dp screen, for example, the width is 328dp and the left margin 16dp. With several
     * cards, only the first gets the 16dp left margin, and the later cards get the layout's own
     * left margin of 0 back.
     */
    private void setItemLayoutParams(View itemView) {
        if (mTotalSize == 1){
            //如果只有一个数据，则居中
            ViewGroup.MarginLayoutParams linearLayoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            linearLayoutParams.width = ScreenUtil.getScreenWidth(mContext) - 2 * com.dravoro.base.business.util.CommonUtil.dip2px(mContext, 16);
            linearLayoutParams.leftMargin = com.dravoro.base.business.util.CommonUtil.dip2px(mContext, 16);
            itemView.setLayoutParams(linearLayoutParams);
        }else {
            if (mPosition == 0) {
                ViewGroup.MarginLayoutParams linearLayoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                linearLayoutParams.leftMargin = com.dravoro.base.business.util.CommonUtil.dip2px(mContext, 16);
                itemView.setLayoutParams(linearLayoutParams);
            } else {
                ViewGroup.MarginLayoutParams linearLayoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                linearLayoutParams.leftMargin = 0;
                itemView.setLayoutParams(linearLayoutParams);
            }
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_china_rail_item_article;
    }

    /**
     * Holds the card's views. Epoxy runs bindView when it creates the holder for a new view, so
     * the findViewById lookups are not repeated on each bind.
     */
    class ViewHolder extends EpoxyHolder {

        private View mItemView;
        private RoundedImageView mActivityRoundedImageView;
        private TextView mActivityNameTv;
        private RoundedImageView mAuthorRoundedImageView;
        private TextView mAuthorNameTv;
        private TextView mAuthorTimeTv;

        @Override
        protected void bindView(View itemView) {
            // The root view is kept so that bind can set its layout params and click listener.
            mItemView = itemView;
            mActivityRoundedImageView = (RoundedImageView) itemView.findViewById(R.id.activityRoundedImageView);
            mActivityNameTv = (TextView) itemView.findViewById(R.id.activityNameTv);
            mAuthorRoundedImageView = (RoundedImageView) itemView.findViewById(R.id.authorRoundedImageView);
            mAuthorNameTv = (TextView) itemView.findViewById(R.id.authorNameTv);
            mAuthorTimeTv = (TextView) itemView.findViewById(R.id.authorTimeTv);
        }
    }
}
