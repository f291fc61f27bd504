/*
 * Shows a horizontal row of hot activity cards and logs which cards have been on screen as entries
 * of activity id and seconds timestamp, sent in batches through UploadRecommendAnalyticUtil with
 * the referral type and id from the ReferralStat. createAdapter builds the cards from the group
 * items; bind stores the RecyclerView and adds a scroll listener that records each newly reached
 * visible range; getCurrentData records what is on screen when called; unbind removes the listener
 * and sends whatever is still pending. The pending list and the last recorded range are fields
 * shared by these three paths.
 */
package com.ralvonex.adapter.CityActivity;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.ralvonex.adapter.BaseHorizontalRVModel;
import com.ralvonex.bean.PostActivityBean;
import com.ralvonex.utils.UploadRecommendAnalyticUtil;
import com.ralvonex.view.citycard.HotActivityItemModel;

import java.util.ArrayList;
import java.util.List;

public class HotActivitysModel extends BaseHorizontalRVModel {
    private static final String TAG = "HotActivitysModel";
    private final List<GroupItem> mGroupItems;
    private HotActivitysAdapter mHotActivitysAdapter;
    private int visibleItemCount;
    private int firstVisibleItem;
    private int mFristVisiablePosition;
    private int mLastVisiablePosition;
    /**
     * Pending view entries; they are sent and cleared once 30 have built up and another is about
     * to be added, or in unbind when any remain.
     */
    private ArrayList<PostActivityBean.ActivityViewBean> mActivityIds = new ArrayList<>();
    private Context mContext;
    /**
     * With a null stat no batch is sent, so entries are only collected.
     */
    private final ReferralStat mStat;
    private RecyclerView mRecyclerView;
    private RecyclerView.OnScrollListener mScrollListener;

    public HotActivitysModel(Context context, List<GroupItem> groupItems, ReferralStat stat) {
        mStat = stat;
        this.mContext = context;
        mGroupItems = groupItems;
    }

    @Override
    public BaseHorizontalRVModel.BaseAdaper createAdapter() {
        mHotActivitysAdapter = new HotActivitysAdapter(mGroupItems, mStat);
        return mHotActivitysAdapter;
    }

    @Override
    public void bind(BaseHorizontalRVModel.ViewHolder holder) {
        super.bind(holder);
        // This reference is kept for getCurrentData, which does nothing until a bind has set it.
        mRecyclerView = holder.mRecyclerView;
        // The scroll listener is added once per bind and removed again in unbind.
        if (mScrollListener != null) {
            holder.mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                // This is last minus first plus one, so the loop below runs up to and including
                // the last visible position; with positions 2 to 5 visible, it records 2 to 5.
                visibleItemCount = linearLayoutManager.findLastVisibleItemPosition() - linearLayoutManager.findFirstVisibleItemPosition() + 1;

                // findFirstVisibleItemPosition gives -1 when nothing is visible; getItem then
                // returns null, the instanceof check fails and nothing is recorded.
                if (mHotActivitysAdapter != null && mHotActivitysAdapter.getItem(firstVisibleItem) instanceof HotActivityItemModel) {
                    // only record when the visible range has moved past the last recorded range
                    if(firstVisibleItem >= mLastVisiablePosition || firstVisibleItem + visibleItemCount <= mFristVisiablePosition){
                        for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
                            EpoxyModel item = mHotActivitysAdapter.getItem(i);
                            if (item != null) {
                                HotActivityItemModel recommendCardItemModel = (HotActivityItemModel) item;
                                PostActivityBean.ActivityViewBean activityViewBean = new PostActivityBean.ActivityViewBean();
                                LogUtil.d(TAG, "完全展示的活动：" + recommendCardItemModel.getGroupItem().title+"---"+i);
                                activityViewBean.act_id = recommendCardItemModel.getGroupItem().id;
                                // The timestamp is in whole seconds since the epoch.
                                activityViewBean.viewed_time = System.currentTimeMillis() / 1000;
                                // The size check runs before the add, so a batch holds 30 earlier
                                // entries and the new entry starts the next batch.
                                if (mActivityIds.size() >= 30 && mStat != null) {
                                    UploadRecommendAnalyticUtil.pushActivity(mContext, mActivityIds, mStat.dravoro_referral_type,
                                            mStat.dravoro_referral_id);
                                    mActivityIds.clear();
                                }
                                mActivityIds.add(activityViewBean);
                            }


                        }
                        // The range is stored with an exclusive end: with 2 to 5 visible it stores
                        // 2 and 6. A later scroll with first 3 records nothing, while first 6 or
                        // more, or a range ending at or before 2, records again. Both values start
                        // at 0, so the first scroll that reaches a card records.
                        mFristVisiablePosition = firstVisibleItem;
                        mLastVisiablePosition = firstVisibleItem+visibleItemCount;
                    }

                }
            }
        };
        holder.mRecyclerView.addOnScrollListener(mScrollListener);
    }

    /**
     * Records the cards on screen now, e.g. when the page is left without scrolling; it also
     * resets the stored visible range. The last visible position is included, as in the scroll
     * listener.
     */
    public void getCurrentData() {
        if (mHotActivitysAdapter != null && mRecyclerView!=null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            // The stored range is overwritten with the current one, so a following scroll that
            // stays inside it is not recorded again.
            mFristVisiablePosition  = linearLayoutManager.findFirstVisibleItemPosition();
            mLastVisiablePosition = linearLayoutManager.findLastVisibleItemPosition() + 1;
            for(int position = mFristVisiablePosition; position< mLastVisiablePosition;position++){
                EpoxyModel item = mHotActivitysAdapter.getItem(position);
                if(item instanceof HotActivityItemModel){
                    HotActivityItemModel recommendCardItemModel = (HotActivityItemModel) item;
                    PostActivityBean.ActivityViewBean activityViewBean = new PostActivityBean.ActivityViewBean();
                    GroupItem groupItem = recommendCardItemModel.getGroupItem();
                    if(groupItem !=null){
                        LogUtil.d(TAG, "完全展示的活动：" + groupItem.title+"---"+position);
                        activityViewBean.act_id = groupItem.id;
                        activityViewBean.viewed_time = System.currentTimeMillis() / 1000;
                        if (mActivityIds.size() >= 30 && mStat != null) {
                            UploadRecommendAnalyticUtil.pushActivity(mContext, mActivityIds, mStat.dravoro_referral_type,
                                    mStat.dravoro_referral_id);
                            mActivityIds.clear();
                        }
                        mActivityIds.add(activityViewBean);
                    }
                }
            }
        }
    }

    @Override
    public void unbind(BaseHorizontalRVModel.ViewHolder holder) {
        super.unbind(holder);
        // Removing the listener keeps a recycled RecyclerView from reporting scrolls into this
        // model's list after unbind.
        holder.mRecyclerView.removeOnScrollListener(mScrollListener);
        // Remaining entries are sent even when there are fewer than 30, so views seen since the
        // last batch go out when the row is unbound.
        if (mActivityIds.size()>0 && mStat != null) {
            UploadRecommendAnalyticUtil.pushActivity(mContext, mActivityIds, mStat.dravoro_referral_type,
                    mStat.dravoro_referral_id);
            mActivityIds.clear();
        }
    }


    private static class HotActivitysAdapter extends BaseHorizontalRVModel.BaseAdaper {

        private List<GroupItem> mGroupItems;

        private ReferralStat mHotActivitiesStat;

        public HotActivitysAdapter(List<GroupItem> groupItems, ReferralStat stat) {
            mGroupItems = groupItems;
            mHotActivitiesStat = stat;
        }

        @Override
        public void bindData() {
            for (GroupItem item : mGroupItems) {
                // indexOf gives the first equal element's index, so each card gets its list
                // position, and equal items share the first one's index.
                addModel(new HotActivityItemModel(item, mGroupItems.indexOf(item), mHotActivitiesStat));
            }
        }

        public EpoxyModel getItem(int position) {
            // Any position outside the current models, including -1 or one past the end, gives
            // null, so raw layout-manager positions can be passed in directly.
            if (models.size() > 0 && position >= 0 && models.size() > position) {
                return models.get(position);
            }
            return null;
        }
    }

}
