/*
 * Renders the header for the state where YSIM cards are bound: a horizontally paging strip of
 * cards, an "n/total" page index, and a top-up history link that shows only when the history count
 * is above zero. Epoxy calls ViewHolder.bindView to look up views and set up the strip, then calls
 * bind to fill the shared MycardAdapter and refresh the visible state. The snap helper's callback
 * reports the snapped card to the page listener and keeps mCurrentPosition and the index text in
 * step. MycardAdapter holds one HorizontalSimcardModel per card; each model's unbind click asks
 * for confirmation and then calls the unbind API.
 */
package com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.dravoro.account_external.bean.BindSimcardPost;
import com.dravoro.account_external.bean.MyYsimHomeBean;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.personal_center.ysim.api.YsimCardApi;
import com.dravoro.account_implementation.account.personal_center.ysim.view.TopUpHistoryActivity;
import com.dravoro.account_implementation.account.personal_center.ysim.view.adapter.MyYSimCardAdapter;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;

import java.util.List;

public class MyYSimBindedHeaderModel extends EpoxyModelWithHolder<MyYSimBindedHeaderModel.ViewHolder> {
    private Context mContext;
    /**
     * Set on the first bind so the card models are added to the adapter only once; the shown code
     * never resets it.
     */
    private boolean binded;
    private final MyYSimCardAdapter.PageChangeListener mPageChangeListener;
    private final List<MyYsimHomeBean.IccidCardBean> mIccidCards;
    private final int mTopUpHistoryCount;
    private MycardAdapter mMycardAdapter;


    /**
     * Zero-based index of the card last snapped to; bind shows it plus one so the index text
     * survives rebinding a recycled holder.
     */
    public int mCurrentPosition;

    /**
     * topUpHistoryCount is used only to decide whether the history link is visible.
     */
    public MyYSimBindedHeaderModel(Context context, MyYSimCardAdapter.PageChangeListener pageChangeListener, List<MyYsimHomeBean.IccidCardBean> iccidCards, int topUpHistoryCount) {
        mContext = context;
        binded = false;
        mPageChangeListener = pageChangeListener;
        mIccidCards = iccidCards;
        mTopUpHistoryCount = topUpHistoryCount;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_binded_header;
    }

    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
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
            // bindData appends models and never clears them, so a second call would duplicate
            // every card; the binded check above prevents that.
            mMycardAdapter.bindData(mContext, mIccidCards);
        }
        holder.mTopUpHistoryClick.setVisibility(mTopUpHistoryCount > 0 ? View.VISIBLE : View.GONE);
        // The index shows only with two or more cards, and an empty list hides it; for example, 3
        // cards with mCurrentPosition 1 give "2/3".
        if (mIccidCards.size() > 1) {
            holder.mBannerIndexTv.setVisibility(View.VISIBLE);
            holder.mBannerIndexTv.setText((mCurrentPosition + 1) + "/" + mIccidCards.size());
        } else {
            holder.mBannerIndexTv.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends EpoxyHolder {
        RecyclerView mRecyclerView;
        TextView mTopUpHistoryClick;
        TextView mBannerIndexTv;

        @Override
        public void bindView(View itemView) {
            mRecyclerView = itemView.findViewById(R.id.recycler_view);
            mTopUpHistoryClick = itemView.findViewById(R.id.top_up_history_click);
            mBannerIndexTv = itemView.findViewById(R.id.banner_index_tv);
            RecyclerView.LayoutManager lm = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            mRecyclerView.setLayoutManager(lm);
            DividerItemDecoration horizontalDecoration = new DividerItemDecoration(mContext, RecyclerView.HORIZONTAL);
            Drawable horizontalDivider = mContext.getResources().getDrawable(R.drawable.content_article_item_divider);
            horizontalDecoration.setDrawable(horizontalDivider); //使非最后一个item有右边的空白
            mRecyclerView.addItemDecoration(horizontalDecoration);

            // The pager snap helper settles on one card per fling, aligned to the start edge, and
            // passes that card's adapter position to onSnap.
            GravityPagerSnapHelper gravityPagerSnapHelper = new GravityPagerSnapHelper(Gravity.START, new GravitySnapHelper.SnapListener() {
                @Override
                public void onSnap(int position) {
                    if (mPageChangeListener != null) {
                        // The position can index mIccidCards directly because bindData adds
                        // exactly one model per card, in list order.
                        mPageChangeListener.onChange(position, mIccidCards.get(position));
                    }
                    mCurrentPosition = position;

                    if (mIccidCards.size() > 1) {
                        mBannerIndexTv.setText((position + 1) + "/" + mIccidCards.size());
                    }
                }
            });
            gravityPagerSnapHelper.attachToRecyclerView(mRecyclerView);

            // This adapter is created once and starts empty. bind() fills it on the first pass only,
            // because binded is still false then; later holders reuse the filled adapter.
            if (mMycardAdapter == null) {
                mMycardAdapter = new MycardAdapter();
            }
            mRecyclerView.setAdapter(mMycardAdapter);
            // With several cards, a 40dp right padding and no clipping let the next card peek in
            // beside the current one; a single card gets 4dp and is clipped.
            if (mIccidCards.size() > 1) {
                mRecyclerView.setPadding(CommonUtil.dip2px(mContext, 16), 0, CommonUtil.dip2px(mContext, 40), CommonUtil.dip2px(mContext, 2));
                mRecyclerView.setClipToPadding(false);
            } else {
                mRecyclerView.setPadding(CommonUtil.dip2px(mContext, 16), 0, CommonUtil.dip2px(mContext, 4), CommonUtil.dip2px(mContext, 2));
                mRecyclerView.setClipToPadding(true);
            }

            // Opens the top-up history screen and logs the click.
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
     * The constructor is private, so only this model creates the adapter, and it owns the unbind
     * flow for its cards.
     */
    public static class MycardAdapter extends EpoxyAdapter {

        private MycardAdapter() {
        }

        private void unbindSimcard(final Context context, String iccid) {
            // The request needs a BaseActivity for the progress dialog, the progress and error
            // views, and as the lifecycle owner for observe; with any other context it quietly
            // does nothing.
            if (!(context instanceof BaseActivity)) {
                return;
            }
            BaseActivity baseActivity = (BaseActivity) context;
            BindSimcardPost post = new BindSimcardPost();
            post.iccid = iccid;
            baseActivity.showMdProgressDialog();
            HttpServiceCreator.create(YsimCardApi.class).unBindSimCard(post).observe(baseActivity, new ObserverWithProgressView<BaseResponseBean>(baseActivity.getLoadProgressView(), baseActivity.getNetworkErrorView()) {
                @Override
                public void dealSuccess(@NonNull BaseResponseBean response) {
                    super.dealSuccess(response);
                    // On success, the app opens the internal YSIM route so the screen reloads
                    // without the card, and only then logs the delink event.
                    Cable.get().openInternal(new RouterRequest.Builder(context, "dravoro-native://account/ysim").build());
                    GTMUtils.pushEvent(ScreenConstant.MY_YSIM_SCREEN, "Delink Button Clicked");
                }
            });
        }

        /**
         * Adds one HorizontalSimcardModel per card, giving each the total card count. Existing
         * models are kept, so call removeAll first when refilling.
         */
        public void bindData(Context context, List<MyYsimHomeBean.IccidCardBean> iccids) {
            for (int i = 0; i < iccids.size(); i++) {
                addModel(new HorizontalSimcardModel(context, iccids.get(i), iccids.size(), new YSimcardView.UnbindClickedListener() {
                    @Override
                    public void onUnbindClickedListener(final MyYsimHomeBean.IccidCardBean bean) {
                        // The positive button unbinds the ICCID of the card that was clicked. The
                        // negative button has no listener.
                        new DravoroMaterialDialog.Builder(context).content(context.getString(com.dravoro.base.business.R.string.ysim_unpair_card_double_check_dialog)).positiveButton(context.getString(com.dravoro.base.business.R.string.voucher_offline_redeem_ok), new DravoroMaterialDialog.OperationButtonListener() {
                            @Override
                            public void onButtonClicked(MaterialDialog dialog, View which) {
                                unbindSimcard(context, bean.iccid);
                            }
                        }).negativeButton(context.getString(com.dravoro.base.business.R.string.voucher_offline_redeem_cancle), null).build().show();
                    }
                }));
            }
        }

        public void removeAll() {
            removeAllModels();
        }
    }


}
