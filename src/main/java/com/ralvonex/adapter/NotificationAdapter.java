/*
 * Drives a RecyclerView list of notifications in which an entry with id -1 at index 0 is drawn as
 * a permission banner and every other entry is a notification row. Checked rows are tracked in a
 * SparseBooleanArray keyed by adapter position, and edit mode is simply that array being
 * non-empty. Taps, long presses and flip animations change that array, and each change ends in
 * updateCheckBoxState, which tells onCheckedStateListener whether any checked row is unread and
 * whether nothing is checked. Data arrives page by page through notifyDataItemChanged.
 * getCheckedItemIds and getAllItemIds return comma-joined ids, and notifyItemUnRead and
 * notifyItemRemovedChecked accept ids in that same format.
 */
package com.ralvonex.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.image.DravoroImgDisplayOptions;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.StickRecycleView.RecyclerItemClickListener;
import com.ralvonex.R;
import com.ralvonex.bean.NotificationBean;
import com.ralvonex.myApp;
import com.ralvonex.net.HMApi;
import com.ralvonex.userinfo.NotificationActivity;
import com.ralvonex.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知中心列表适配器。
 */

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = NotificationAdapter.class.getClass().getSimpleName();

    /**
     * Labels appended after the time text, read at indexes 1, 2 and 3, so the array passed in
     * needs at least four elements.
     */
    private String[] mHistoryTypeStr;
    /**
     * Used both to join ids and to split them again, so the getters and the update methods must
     * use the same separator.
     */
    private final String ID_READ_OR_DELETE_DIVIDE = ",";
    /**
     * Sent as the payload of notifyItemRangeChanged so that the payload overload of
     * onBindViewHolder redraws only the icon and background instead of rebinding the whole row.
     */
    private final String PAYLOAD_CHECKBOX = "checked";
    private final int VIEW_TYPE_BANNER = 1;
    private final int VIEW_TYPE_NOTIFICATION = 2;
    /**
     * Count of loaded notifications that are read: reset when page 1 loads, raised by each read
     * item in a loaded batch, lowered when a read item is deleted.
     */
    private int mReadSum = 0;

    private List<NotificationBean.Notification> mNotificationList;

    private View mEmptyView;

    /**
     * Position-keyed check marks; its size doubles as the edit-mode flag and the checked count.
     */
    private SparseBooleanArray mCheckState;
    private onCheckedStateListener mOnCheckedStateListener;

    /**
     * Length in milliseconds of each half of the icon flip, so a full check or uncheck flip takes
     * 400 ms.
     */
    private int mDuration = 200;
    private DravoroImgDisplayOptions mImageOptions;
    /**
     * Filled in onCreateViewHolder with the theme's selectableItemBackground; its resourceId
     * restores the normal background of an unchecked row.
     */
    private TypedValue mTypedValue;
    private RecyclerItemClickListener.OnItemClickListener mItemClickListener;
    private OnClickBannerListener mOnClickBannerListener;

    public NotificationAdapter(String[] historyTypeStr) {
        mNotificationList = new ArrayList<>();
        mCheckState = new SparseBooleanArray();

        // The default notification icon is shown both while an image loads and when it fails,
        // clipped with a 100 px corner radius.
        mImageOptions = new DravoroImgDisplayOptions()
                .showImageOnFail(R.drawable.notification_default_icon)
                .showImageOnLoading(R.drawable.notification_default_icon)
                .cornerRadiusPixels(100);
        mTypedValue = new TypedValue();
        mHistoryTypeStr = historyTypeStr;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        // 获取点击时背景。
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, mTypedValue, true);
        //id=-1插入banner
        if (viewType == VIEW_TYPE_BANNER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_notification_banner, parent, false);
            NotificationPermissionBanner swipeViewHolder = new NotificationPermissionBanner(view);
            return swipeViewHolder;
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_notification, parent, false);
        return new NotificationHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        if (mNotificationList != null && mNotificationList.size() > 0) {
            // The banner is recognised only by id -1, the id that notifyItemInsertedBanner gives
            // it.
            if (mNotificationList.get(position).id == -1) {
                return VIEW_TYPE_BANNER;
            } else if (mNotificationList.get(position) != null) {
                //普通的通知提醒
                return VIEW_TYPE_NOTIFICATION;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A banner row and a notification row both come from the same list, so position indexes
        // mNotificationList directly with no offset.
        final NotificationBean.Notification notifi = mNotificationList.get(position);
        if (holder == null) return;
        int type = getItemViewType(position);
        switch (type) {
            case VIEW_TYPE_NOTIFICATION:
                final NotificationHolder viewHolder = (NotificationHolder) holder;
                bindNotifyViewHolder(viewHolder, position, notifi);
                break;
            case VIEW_TYPE_BANNER:
                final NotificationPermissionBanner notifyViewHolder = (NotificationPermissionBanner) holder;
                bindNotifyBannerViewHolder(notifyViewHolder);
                break;
        }
    }

    /**
     * Close removes the banner from the list before calling the listener, so the listener already
     * sees the list without it.
     */
    private void bindNotifyBannerViewHolder(final NotificationPermissionBanner notifyViewHolder) {
        notifyViewHolder.mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除banner
                notifyItemRemovedBanner();
                if (mOnClickBannerListener != null) {
                    mOnClickBannerListener.onClickClose(view);
                }
            }
        });
        notifyViewHolder.mSettingNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickBannerListener != null) {
                    mOnClickBannerListener.onClickSettingNow(view);
                }
            }
        });
    }

    /**
     * Binds one notification row: title hidden when empty, unread dot shown when is_read is false,
     * and the time followed by an optional stream label.
     */
    private void bindNotifyViewHolder(final NotificationHolder holder, final int position, final NotificationBean.Notification notifi) {
        if (TextUtils.isEmpty(notifi.title)) {
            holder.mTitle.setVisibility(View.GONE);
        } else {
            holder.mTitle.setText(notifi.title);
            holder.mTitle.setVisibility(View.VISIBLE);
        }
        holder.mContent.setText(notifi.content);
        holder.mUnRead.setVisibility(notifi.is_read ? View.GONE : View.VISIBLE);
        String streamStr = "";
        // history_type is matched against HMApi parameters 1 to 3; any other value gets no suffix.
        // Example: a type equal to parameter 2 gives the time text plus " • " and
        // mHistoryTypeStr[2].
        if (TextUtils.equals(notifi.history_type, HMApi.getNotifyHistoryTypeParameter(1))) {
            streamStr = " • " + mHistoryTypeStr[1];
        } else if (TextUtils.equals(notifi.history_type, HMApi.getNotifyHistoryTypeParameter(2))) {
            streamStr = " • " + mHistoryTypeStr[2];
        } else if (TextUtils.equals(notifi.history_type, HMApi.getNotifyHistoryTypeParameter(3))) {
            streamStr = " • " + mHistoryTypeStr[3];
        }

        holder.mTime.setText(TimeUtil.timeStamp2Date(notifi.time, holder.mTime.getContext()) + streamStr);
        // Reapplies check background and icon so that a recycled holder does not keep the checked
        // look of the row it showed before.
        checkIconState(holder, notifi);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditState()) {
                    // The holder's current layout position is used here, as in the animators, so
                    // a banner inserted or removed since binding does not shift the check.
                    if (mCheckState.get(holder.getLayoutPosition(), false))
                        unCheckedAnim(holder, notifi);
                    else
                        checkedAnim(holder);
                } else {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, holder.getLayoutPosition());
                        // Only the top notification, the row below the banner when one is shown,
                        // records the last read id, and only when it was unread at bind time; rows
                        // further down never update it.
                        if (holder.getLayoutPosition() == getItemCount() - getItemSize() && !notifi.is_read) {
                            // Example: with a banner and 10 notifications, getItemCount is 11 and
                            // getItemSize is 10, so only a tap on position 1 saves its id; without
                            // a banner it is position 0.
                            NotificationActivity.saveLastReadNotificationId(myApp.getApplication(), notifi.id);
                        }
                    }
                }
                // The check itself is recorded only when the flip animation ends, which calls this
                // again; this call reports the state before that happens.
                updateCheckBoxState();
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press in edit mode clears every check and leaves edit mode; outside edit
                // mode it checks this row, and edit mode begins once the first half of the flip
                // ends.
                if (isEditState()) {
                    mCheckState.clear();
                    notifyItemRangeChanged(0, getItemCount(), PAYLOAD_CHECKBOX);
                } else {
                    checkedAnim(holder);
                }
                updateCheckBoxState();
                return true;
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind; any payload only refreshes icon and background,
        // and only notification rows handle it.
        super.onBindViewHolder(holder, position, payloads);
        NotificationBean.Notification notifi = mNotificationList.get(position);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof NotificationHolder) {
                NotificationHolder mHolder = (NotificationHolder) holder;
                checkIconState(mHolder, notifi);
            }
        }
    }

    /**
     * Turns the icon edge-on (0 to 90 degrees), swaps in the check icon and records the check,
     * then turns it back from -90 to 0 so it reads as one flip. Because the check is recorded only
     * at the midpoint, isEditState stays false for the first mDuration ms after the first long
     * press.
     */
    private void checkedAnim(final NotificationHolder holder) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(holder.mIcon, "rotationY", 0, 90).setDuration(mDuration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                holder.mIcon.setImageResource(R.drawable.notification_checked_icon);
                // The checked state is keyed by adapter position, so it is shifted when the
                // banner is inserted or removed and cleared when rows are deleted.
                mCheckState.put(holder.getLayoutPosition(), true);
                holder.itemView.setBackgroundResource(R.color.notification_checked_bg);
                updateCheckBoxState();
                ObjectAnimator.ofFloat(holder.mIcon, "rotationY", -90, 0).setDuration(mDuration).start();
            }
        });
        animator.start();
    }

    /**
     * Mirror of checkedAnim: at the edge-on midpoint it drops the check, reloads the notification
     * image and restores the theme background, then finishes the flip.
     */
    private void unCheckedAnim(final NotificationHolder holder, final NotificationBean.Notification notifi) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(holder.mIcon, "rotationY", 0, -90).setDuration(mDuration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mCheckState.delete(holder.getLayoutPosition());
                ImageLoaderWrapper.displayImage(notifi.img, holder.mIcon, mImageOptions);
                holder.itemView.setBackgroundResource(mTypedValue.resourceId);
                updateCheckBoxState();
                ObjectAnimator.ofFloat(holder.mIcon, "rotationY", 90, 0).setDuration(mDuration).start();
            }
        });
        animator.start();
    }

    private void checkIconState(final NotificationHolder holder, final NotificationBean.Notification notifi) {
        // The background follows the check state at the holder's layout position, so rows shifted
        // by a banner change keep the right highlight.
        holder.itemView.setBackgroundResource(mCheckState.get(holder.getLayoutPosition(), false) ? R.color.notification_checked_bg : mTypedValue.resourceId);
        // 进入编辑模式 使用不同的icon。
        if (isEditState()) {
            if (mCheckState.get(holder.getLayoutPosition(), false)) {
                holder.mIcon.setImageResource(R.drawable.notification_checked_icon);
            } else {
                ImageLoaderWrapper.displayImage(notifi.img, holder.mIcon, mImageOptions);
            }
        } else {
            ImageLoaderWrapper.displayImage(notifi.img, holder.mIcon, mImageOptions);
        }
    }

    /**
     * 接口监听回调
     */
    private void updateCheckBoxState() {
        // Each checked key is read through getItem, so every key must be a valid index into the
        // list at this moment.
        boolean isSelectUnRead = false;
        boolean isEmpty = mCheckState.size() == 0;
        // 判断已选中的是否有未读
        for (int i = 0; i < mCheckState.size(); i++) {
            NotificationBean.Notification notification = getItem(mCheckState.keyAt(i));
            if (!notification.is_read) {
                isSelectUnRead = true;
            }
        }
        if (null != mOnCheckedStateListener) {
            if (isSelectUnRead) mOnCheckedStateListener.onSelectUnRead(true);
            else mOnCheckedStateListener.onSelectUnRead(false);

            if (isEmpty) mOnCheckedStateListener.onUnCheckedAll(true);
            else mOnCheckedStateListener.onUnCheckedAll(false);
        }
    }

    public NotificationBean.Notification getItem(int position) {
        // Indexes the list directly, so the banner is returned for position 0 when one is shown.
        return null == mNotificationList ? null : mNotificationList.get(position);
    }

    @Override
    public int getItemCount() {
        return null != mNotificationList ? mNotificationList.size() : 0;
    }

    /**
     * 获得数据的条数
     *
     * @return 返回真正的条数
     */
    public int getItemSize() {
        // Counts notifications without the banner. Example: [banner, a, b] gives 2, and [a, b]
        // also gives 2.
        if (mNotificationList != null) {
            if (mNotificationList.size() > 0) {
                return mNotificationList.get(0).id == -1 ? mNotificationList.size() - 1 : mNotificationList.size();
            } else {
                return mNotificationList.size();
            }
        }
        return 0;
    }

    private boolean isEditState() {
        // Edit mode exists only while at least one row is checked; unchecking the last row leaves
        // it.
        return mCheckState.size() > 0;
    }

    public boolean exitEditState() {
        // Returns whether edit mode was active before the call; the listener is updated in both
        // cases.
        boolean isEidtState = isEditState();
        if (isEidtState) {
            mCheckState.clear();
            notifyItemRangeChanged(0, getItemCount(), PAYLOAD_CHECKBOX);
        }
        updateCheckBoxState();
        return isEidtState;
    }

    /**
     * The banner is skipped. Example: ids [banner, 5, 7] give "5,7", since a separator follows
     * every id except the one at the last index.
     */
    public String getAllItemIds() {  //获取全部data   返回拼接的唯一标志的Id
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < mNotificationList.size(); i++) {
            if (-1 != mNotificationList.get(i).id) {
                ids.append(mNotificationList.get(i).id);//存的Id
                if (i < mNotificationList.size() - 1) {
                    ids.append(ID_READ_OR_DELETE_DIVIDE);
                }
            }
        }
        return ids.toString();
    }

    public int getCheckCount() {
        return mCheckState.size();
    }

    /**
     * Ids follow the ascending key order of the SparseBooleanArray, that is row order. Example:
     * checks at positions 3 (id 12) and 1 (id 40) give "40,12".
     */
    public String getCheckedItemIds() {   //获取已选择   返回的是拼接的唯一标志Id
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < mCheckState.size(); i++) {
            ids.append(getItem(mCheckState.keyAt(i)).id);
            if (i < mCheckState.size() - 1) {
                ids.append(ID_READ_OR_DELETE_DIVIDE);
            }
        }
        return ids.toString();
    }

    public void notifyDataItemChanged(List<NotificationBean.Notification> notificationList, int totalPage) {
        // The value 1 replaces the list with the caller's own list object; any other value appends
        // to the current list.
        if (totalPage == 1) {
            mNotificationList = notificationList;
        } else {
            mNotificationList.addAll(notificationList);
        }
        if (totalPage == 1) {
            // A first page also resets the read count and all checks, since old positions no
            // longer match the new rows.
            mReadSum = 0;
            mCheckState.clear();
        }
        //加载后重新设置已读
        for (NotificationBean.Notification notification : notificationList) {
            // Counts only the new batch, so across pages the sum builds up.
            if (notification.is_read) mReadSum++;
        }
        //添加数据刷新更新
        notifyDataSetChanged();
        updateEmptyView();
    }

    public void notifyItemUnRead(String ids) {  //修改已读   参数是拼接的唯一Id
        // Each id is parsed with StringUtils.convertToInt using 0 as its default, located by
        // getItemPosition, then marked read and rebound.
        if (TextUtils.isEmpty(ids)) return;
        String[] idArr = ids.split(ID_READ_OR_DELETE_DIVIDE);
        for (String id : idArr) {
            int pos = getItemPosition(StringUtils.convertToInt(id, 0));
            NotificationBean.Notification notification = getItem(pos);
            notification.is_read = true;
            mNotificationList.set(pos, notification);
            notifyItemChanged(pos);
        }
        // Read flags of checked rows may have changed, so the unread-selection state is reported
        // again.
        updateCheckBoxState();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }

    /**
     * 删除banner
     */
    public void notifyItemRemovedBanner() {
        // Acts only when index 0 holds the banner, so repeated calls remove nothing more.
        if (mNotificationList != null && mNotificationList.size() > 0 && mNotificationList.get(0).id == -1) {
            mNotificationList.remove(0);
            // Shifts checks before notifying the view. Example: a check at position 3 moves to 2,
            // the same row after the banner leaves.
            shiftCheckState(-1);
            notifyItemRemoved(0);
        }
    }

    /**
     * Moves every checked position by offset, so checks stay on their rows when the banner at 0 is
     * inserted or removed.
     */
    private void shiftCheckState(int offset) {
        // Builds a new array rather than editing keys in place, since moving a key up by one in
        // place could overwrite the next key.
        SparseBooleanArray shifted = new SparseBooleanArray();
        for (int i = 0; i < mCheckState.size(); i++) {
            shifted.put(mCheckState.keyAt(i) + offset, mCheckState.valueAt(i));
        }
        mCheckState = shifted;
    }

    /**
     * 插入banner
     */
    public boolean notifyItemInsertedBanner() {
        // Returns false for an empty list or when a banner is already there, so the banner is
        // never added twice or shown over an empty list.
        if (mNotificationList == null || mNotificationList.size() <= 0 || mNotificationList.get(0).id == -1) {
            return false;
        }
        NotificationBean.Notification banner = new NotificationBean.Notification();
        banner.id = -1;
        mNotificationList.add(0, banner);
        // Example: checks at positions 0 and 2 move to 1 and 3 once the banner takes position 0.
        shiftCheckState(1);
        notifyItemInserted(0);
        return true;
    }

    public void notifyItemRemovedChecked(String ids) {   //array   删除多选的
        if (TextUtils.isEmpty(ids)) return;
        String[] idArr = ids.split(ID_READ_OR_DELETE_DIVIDE);
        for (String id : idArr) {
            // Looks each id up again after earlier removals, because every removal moves the later
            // rows up by one.
            int pos = getItemPosition(StringUtils.convertToInt(id, 0));

            NotificationBean.Notification notification = getItem(pos);
            //更新已读数量
            if (notification.is_read && mReadSum > 0) mReadSum--;

            mNotificationList.remove(pos);
            notifyItemRemoved(pos);
            // Rebinds the rows from the removed position on, since their positions changed.
            notifyItemRangeChanged(pos, getItemCount());
        }
        // Every check is cleared after deletion, so edit mode ends here.
        mCheckState.clear();
        updateCheckBoxState();
        updateEmptyView();
    }

    private void updateEmptyView() {
        // Uses getItemSize, so a list holding only the banner counts as empty.
        if (getItemSize() == 0 && mOnCheckedStateListener != null) {
            mOnCheckedStateListener.onDataEmpty();
        }
        if (mEmptyView != null)
            mEmptyView.setVisibility(getItemSize() == 0 ? View.VISIBLE : View.GONE);
    }

    private int getItemPosition(int id) {
        // Linear search by id; returns -1 when no row has that id.
        for (int i = 0; i < mNotificationList.size(); i++) {
            if (mNotificationList.get(i).id == id) {
                return i;
            }
        }
        return -1;
    }

    //清空所有数据
    public void removeAllData() {
        // Clears the list in place, which is the same list object handed to notifyDataItemChanged
        // for page 1, then removes the whole range in one notification.
        if (mNotificationList != null && mNotificationList.size() > 0) {
            int size = mNotificationList.size();
            mNotificationList.clear();
            notifyItemRangeRemoved(0, size);
        }
    }

    public void setOnCheckedStateListener(onCheckedStateListener listener) {
        mOnCheckedStateListener = listener;
    }

    public void setOnItemClickListener(RecyclerItemClickListener.OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setOnClickBannerListener(OnClickBannerListener onClickBannerListener) {
        mOnClickBannerListener = onClickBannerListener;
    }

    /**
     * Holds the icon, unread dot and three text views of a notification row.
     */
    static class NotificationHolder extends RecyclerView.ViewHolder {
        ImageView mIcon;
        KTextView mTitle,mContent,mTime;
        View mUnRead;

        NotificationHolder(View itemView) {
            super(itemView);
            mIcon = (ImageView) itemView.findViewById(R.id.iv_notification_icon);
            mUnRead = itemView.findViewById(R.id.view_notification_unread);
            mTitle = (KTextView) itemView.findViewById(R.id.ktv_notification_title);
            mContent = (KTextView) itemView.findViewById(R.id.ktv_notification_context);
            mTime = (KTextView) itemView.findViewById(R.id.ktv_notification_time);
        }
    }

    /**
     * 用来提醒开启通知的banner
     */
    class NotificationPermissionBanner extends RecyclerView.ViewHolder {

        /**
         * Dismiss button; bindNotifyBannerViewHolder wires it to remove the banner.
         */
        public ImageView mClose;
        public TextView mSettingNow;

        public NotificationPermissionBanner(View itemView) {
            super(itemView);
            mClose = (ImageView) itemView.findViewById(R.id.iv_close);
            mSettingNow = (TextView) itemView.findViewById(R.id.tv_setting_now);
        }
    }

    /**
     * 选中、全选、已读状态回调方法
     */
    public interface onCheckedStateListener {
        /**
         * Receives true when at least one checked row is unread.
         */
        void onSelectUnRead(boolean isSelect);

        /**
         * Receives true when no row is checked, which also means edit mode is off.
         */
        void onUnCheckedAll(boolean isUnCheckAll);

        //数据清空监听
        void onDataEmpty();
    }

    public interface OnClickBannerListener {
        /**
         * Called after the banner has already been removed from the list.
         */
        void onClickClose(View v);

        void onClickSettingNow(View v);
    }
}
