/*
 * Builds the header for a user with bound SIM cards: a horizontal snapping list with one
 * HorizontalSimcardModel per card, an index text such as 2/3, and a top-up history link shown only
 * when the history count is positive. The holder's bindView sets up the list, snap helper, padding
 * and history click once per holder. bind fills the card adapter on the first bind only and
 * refreshes the link's visibility and the index. The snap listener and bind share
 * mCurrentPosition, so the index survives a rebind, and each snap is also passed to the page
 * change listener together with the card at that position.
 */
package com.ralvonex.adapter.myKsimcard;

import android.view.ViewParent;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;
import com.ralvonex.activity.TopUpHistoryActivity;
import com.ralvonex.bean.MyYsimHomeBean;
import com.ralvonex.constants.ScreenConstant;
import com.dravoro.eventtrack.ga.GTMUtils;

import java.util.List;

public class MyYSimBindedHeaderModel extends EpoxyModelWithHolder<MyYSimBindedHeaderModel.ViewHolder> {
    private final List<MyYsimHomeBean.IccidCardBean> mIccidCards;
    private final int mTopUpHistoryCount;
    /**
     * Guards the one-time fill in bind; MycardAdapter.bindData appends without clearing, so a
     * second fill would list every card twice.
     */
    private boolean binded;
    private Context mContext;
    private MycardAdapter mMycardAdapter;
    private final MyYSimCardAdapter.PageChangeListener mPageChangeListener;
    /**
     * Index of the card last snapped to, starting at 0; bind uses it to restore the index text.
     */
    public int mCurrentPosition;

    public MyYSimBindedHeaderModel(Context context, MyYSimCardAdapter.PageChangeListener pageChangeListener, List<MyYsimHomeBean.IccidCardBean> iccidCards, int topUpHistoryCount) {
        mContext = context;
        binded = false;
        mPageChangeListener = pageChangeListener;
        mIccidCards = iccidCards;
        mTopUpHistoryCount = topUpHistoryCount;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        if (!binded) {
            binded = true;
            if (mMycardAdapter == null) {
                mMycardAdapter = new MycardAdapter();
            }
            holder.mRecyclerView.setAdapter(mMycardAdapter);
            mMycardAdapter.bindData(mContext, mIccidCards);
        }
        holder.mTopUpHistoryClick.setVisibility(mTopUpHistoryCount > 0 ? View.VISIBLE : View.GONE);
        if (mIccidCards.size() > 1) {
            holder.mBannerIndexTv.setVisibility(View.VISIBLE);
            // Integer addition runs before the string join: position 0 with three cards gives 0 +
            // 1 = 1, shown as "1/3".
            holder.mBannerIndexTv.setText(mCurrentPosition + 1 + "/" + mIccidCards.size());
        } else {
            holder.mBannerIndexTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_binded_header;
    }

    class ViewHolder extends EpoxyHolder {
        RecyclerView mRecyclerView;
        TextView mTopUpHistoryClick;
        TextView mBannerIndexTv;

        @Override
        protected void bindView(View itemView) {

            mRecyclerView = itemView.findViewById(R.id.recycler_view);
            mTopUpHistoryClick = itemView.findViewById(R.id.top_up_history_click);
            mBannerIndexTv = itemView.findViewById(R.id.banner_index_tv);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            DividerItemDecoration decoration = new DividerItemDecoration(mContext, LinearLayoutManager.HORIZONTAL);
            decoration.setDrawable(mContext.getResources().getDrawable(R.drawable.content_article_item_divider));
            mRecyclerView.addItemDecoration(decoration);
            // Snaps one card at a time to the start edge. position indexes mIccidCards directly,
            // because the adapter holds one model per card in the same order.
            GravityPagerSnapHelper snapHelper = new GravityPagerSnapHelper(Gravity.START, new GravitySnapHelper.SnapListener() {
                @Override
                public void onSnap(int position) {
                    if(mPageChangeListener!=null){
                        // The listener receives the card for the new page before the local index
                        // is updated.
                        mPageChangeListener.onChange(position, mIccidCards.get(position));
                    }
                    mCurrentPosition = position;
                    if (mIccidCards.size() > 1) {
                        // Writes the text only when there is more than one card, matching bind,
                        // which hides it otherwise.
                        mBannerIndexTv.setText(position + 1 + "/" + mIccidCards.size());
                    }
                }
            });
            snapHelper.setSnapLastItem(true);
            snapHelper.attachToRecyclerView(mRecyclerView);
            // The adapter is made once; bind fills it the first time and later holders reuse it.
            if (mMycardAdapter == null) {
                mMycardAdapter = new MycardAdapter();
            }
            mRecyclerView.setAdapter(mMycardAdapter);

            // With several cards, the 40 dp end padding and unclipped padding let the next card
            // show at the edge; a single card gets 4 dp and is clipped.
            if (mIccidCards.size() > 1) {
                mRecyclerView.setPadding(CommonUtil.dip2px(mContext, 16), 0, CommonUtil.dip2px(mContext, 40), CommonUtil.dip2px(mContext, 2));
                mRecyclerView.setClipToPadding(false);
            } else {
                mRecyclerView.setPadding(CommonUtil.dip2px(mContext, 16), 0, CommonUtil.dip2px(mContext, 4), CommonUtil.dip2px(mContext, 2));
                mRecyclerView.setClipToPadding(true);
            }

            mTopUpHistoryClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TopUpHistoryActivity.class);
                    mContext.startActivity(intent);
                    GTMUtils.pushEvent(ScreenConstant.MY_YSIM_SCREEN, "Check My Top Up History Button Clicked");
                }
            });

        }
    }

    /**
     * Epoxy adapter holding one HorizontalSimcardModel per card, and each model is given the total
     * card count.
     */
    private static class MycardAdapter extends EpoxyAdapter {

        public void removeAll() {
            removeAllModels();
        }

        /**
         * Appends models in list order and never clears; an empty list adds nothing.
         */
        public void bindData(Context context, List<MyYsimHomeBean.IccidCardBean> iccidCards) {
            for (int i = 0; i < iccidCards.size(); i++) {
                addModel(new HorizontalSimcardModel(context, iccidCards.get(i), iccidCards.size()));
            }
        }
    }
}
