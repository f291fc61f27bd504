/*
 * Builds a horizontal row of newly listed activities for the city home page and records which of
 * them the user has seen. createAdapter wraps each GroupItem in a LastNewItemModel. bind attaches
 * a scroll listener that turns visible items into ActivityViewBean entries, each holding an
 * activity id and a time in seconds, and getCurrentData records what is visible right now. Entries
 * build up in mActivityIds and are sent through UploadRecommendAnalyticUtil.pushActivity with the
 * ReferralStat's referral type and id: during scrolling once 30 have gathered, and again on
 * unbind. Nothing is recorded until createAdapter has set the adapter, because both recording
 * paths return early without it.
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
import com.ralvonex.view.citycard.LastNewItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市首页最新上架活动的子item
 */
public class LastNewActivityModel extends BaseHorizontalRVModel {
    private static final String TAG = HotActivitysModel.class.getSimpleName();
    private List<GroupItem>  mGroupItems;
    /**
     * Scratch values from the latest onScrolled call.
     */
    private int              firstVisibleItem;
    private int              visibleItemCount;
    private LastNewActivityAdapter mLastNewActivityAdapter;
    /**
     * Together with mLastVisiablePosition, this is the half-open range [first, last) of positions
     * recorded last. Both start at 0, so the first scroll always records.
     */
    private int mFristVisiablePosition;
    private int mLastVisiablePosition;
    private RecyclerView mRecyclerView;
    private RecyclerView.OnScrollListener mScrollListener;
    private Context mContext;
    /**
     * Views waiting to be uploaded. The list is cleared after each push.
     */
    private ArrayList<PostActivityBean.ActivityViewBean> mActivityIds = new ArrayList<>();
    /**
     * Supplies the referral type and id for each upload. While it is null nothing is pushed and
     * views keep collecting.
     */
    private ReferralStat mStat;

    public LastNewActivityModel(Context context, List<GroupItem> groupItems, ReferralStat stat) {
        mGroupItems = groupItems;
        mStat = stat;
        mContext = context;
    }

    @Override
    public void bind(ViewHolder holder) {
        // The scroll listener added on bind replaces any earlier one and is removed on unbind.
        super.bind(holder);
        mRecyclerView = holder.mRecyclerView;
        if(mScrollListener != null){
            holder.mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        holder.mRecyclerView.addOnScrollListener(mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Requires the row to use a LinearLayoutManager, or this cast fails.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                // This is last minus first plus one, so the loops below run from first up to and
                // including the last visible item.
                visibleItemCount = linearLayoutManager.findLastVisibleItemPosition() - linearLayoutManager.findFirstVisibleItemPosition() + 1;

                if(mLastNewActivityAdapter != null){
                    // A null result covers NO_POSITION (-1) and an empty list, and stops the
                    // callback the same way a non-LastNewItemModel first item does.
                    EpoxyModel model = mLastNewActivityAdapter.getItem(firstVisibleItem);
                    if(model == null || !(model instanceof LastNewItemModel)){
                        return;
                    }
                    // Records only when the new window does not overlap the last recorded one. For
                    // example, after recording [0,3), first=2 with count 3 is skipped because 2>=3
                    // and 5<=0 are both false, while first=3 records positions 3, 4 and 5.
                    if(firstVisibleItem >= mLastVisiablePosition || firstVisibleItem + visibleItemCount <= mFristVisiablePosition){
                        for(int i = firstVisibleItem;i < firstVisibleItem + visibleItemCount;i++){
                            EpoxyModel tempModel = mLastNewActivityAdapter.getItem(i);
                            if(tempModel != null){
                                LastNewItemModel itemModel = (LastNewItemModel) tempModel;
                                PostActivityBean.ActivityViewBean activityViewBean = new PostActivityBean.ActivityViewBean();
                                LogUtil.d(TAG, "完全展示的活动：" + itemModel.getGroupItem().title + "---" + i);
                                activityViewBean.act_id = itemModel.getGroupItem().id;
                                // The time is in whole seconds since the epoch.
                                activityViewBean.viewed_time = System.currentTimeMillis() / 1000;
                                // The check runs before the add. With 30 entries waiting, the 31st
                                // item first pushes those 30 and then starts a new list with
                                // itself.
                                if(mActivityIds.size() >= 30 && mStat != null){
                                    UploadRecommendAnalyticUtil.pushActivity(mContext, mActivityIds, mStat.dravoro_referral_type, mStat.dravoro_referral_id);
                                    mActivityIds.clear();
                                }
                                mActivityIds.add(activityViewBean);
                            }
                        }
                        // The window is saved as half-open [first, first+count), the form that the
                        // overlap test above compares against.
                        mFristVisiablePosition = firstVisibleItem;
                        mLastVisiablePosition = firstVisibleItem + visibleItemCount;
                    }
                }
            }
        });
    }

    /**
     * Records every visible item at once, with no scroll needed, and resets the recorded window to
     * the current view. It returns with no effect before createAdapter and bind have run. It never
     * uploads, so its entries wait for the next push.
     */
    public void getCurrentData() {
        if(mLastNewActivityAdapter == null || mRecyclerView == null){
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mFristVisiablePosition = layoutManager.findFirstVisibleItemPosition();
        // The end is stored exclusive, as in onScrolled, so a later scroll that stays inside this
        // window adds nothing.
        mLastVisiablePosition = layoutManager.findLastVisibleItemPosition() + 1;

        // The upper bound is one past the last visible item, so every visible item is recorded;
        // items already listed are added again with no de-duplication.
        for(int i = mFristVisiablePosition;i < mLastVisiablePosition;i++){
            EpoxyModel tempModel = mLastNewActivityAdapter.getItem(i);
            if(tempModel != null && tempModel instanceof LastNewItemModel){
                LastNewItemModel itemModel = (LastNewItemModel) tempModel;
                PostActivityBean.ActivityViewBean activityViewBean = new PostActivityBean.ActivityViewBean();
                GroupItem item = itemModel.getGroupItem();
                // An item model with no GroupItem is skipped.
                if(item != null){
                    LogUtil.d(TAG, "完全展示的活动：" + item.title + "---" + i);
                    activityViewBean.act_id = item.id;
                    activityViewBean.viewed_time = System.currentTimeMillis() / 1000;
                    mActivityIds.add(activityViewBean);
                }
            }
        }
    }

    /**
     * Detaches the listener and flushes any waiting views. If mStat is null the entries are kept
     * rather than dropped.
     */
    @Override
    public void unbind(ViewHolder holder) {
        super.unbind(holder);
        if(mScrollListener != null){
            holder.mRecyclerView.removeOnScrollListener(mScrollListener);
            mScrollListener = null;
        }
        if(mActivityIds.size() > 0 && mStat != null){
            UploadRecommendAnalyticUtil.pushActivity(mContext, mActivityIds, mStat.dravoro_referral_type, mStat.dravoro_referral_id);
            mActivityIds.clear();
        }
    }

    /**
     * Keeps the adapter so that the scroll listener and getCurrentData can map positions to item
     * models.
     */
    @Override
    public BaseAdaper createAdapter() {
        mLastNewActivityAdapter = new LastNewActivityAdapter(mGroupItems, mStat);
        return mLastNewActivityAdapter;
    }

    /**
     * Holds one LastNewItemModel per GroupItem, in list order, so adapter positions match indices
     * in mGroupItems.
     */
    private static class LastNewActivityAdapter extends BaseAdaper {
        private List<GroupItem> mGroupItems;
        private ReferralStat mLastNewActivitiesStat;

        public LastNewActivityAdapter(List<GroupItem> items, ReferralStat stat){
            mGroupItems = items;
            mLastNewActivitiesStat = stat;
        }

        @Override
        public void bindData() {
            for(GroupItem item: mGroupItems){
                // Every item shares the same ReferralStat that the outer model uploads with.
                addModel(new LastNewItemModel(item, mLastNewActivitiesStat));
            }
        }

        /**
         * Used by the outer model to turn a RecyclerView position into its model. Callers check
         * the result for null.
         */
        public EpoxyModel getItem(int position){
            // Returns null for positions outside the list, such as NO_POSITION or past the end.
            if(models.size() > 0 && position >= 0 && position < models.size()){
                return models.get(position);
            }
            return null;
        }
    }
}
