/*
 * Builds the order list as one flat sequence of Epoxy rows. For each order that has tickets it
 * adds an info row, then one row per ticket that is not a split ticket. Around those rows it can
 * add an invalid-orders entrance, section spacers, a deleted-list entrance, recently purchased
 * rows, an empty state and a load-more footer. All bind methods work on the inherited models list:
 * bindEmptyView and clearAllData wipe it, while bindOrdersView only appends, so pages must be
 * bound in display order. The entrance, footer and recently purchased rows are kept in fields so
 * later calls can reuse or remove exactly those instances.
 */
package com.ralvonex.adapter.orderList;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.views.LoadingMoreView;
import com.ralvonex.activity.InvalidOrderActivity;
import com.ralvonex.adapter.PopularDestinationHorizontalModel;
import com.dravoro.base.business.order.bean.CompareOrderStatusBean;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.fragment.OrderListFragment;
import com.ralvonex.net.netbeans.RecentlyPurchasedBean;
import com.dravoro.order_external.order_detail.bean.OverrideInfoBean;
import com.ralvonex.biz.OrderBiz;
import com.dravoro.eventtrack.ga.GTMUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends EpoxyAdapter {

    /**
     * Created lazily by bindLoadMoreView and then reused, so that method can test whether this
     * instance is already in models.
     */
    private LoadMoreModel_ mLoadMoreModel;
    /**
     * Entrance to the invalid-orders list; created on first need and set back to null when the
     * invalid filter is shown, so it is rebuilt the next time it is needed.
     */
    private InvalidEntranceModel mEntranceModel;
    /**
     * Tracks only the rows added by bindRecentlyPurchasedView, so the next call can remove exactly
     * those and leave every other row in place.
     */
    private final List<RecentlyPurchasedItemModel> mRecentlyPurchasedModels = new ArrayList<>();

    /**
     * Appends the rows for one batch of orders and does nothing on a null or empty list. For
     * example, with tabId 1, filter "stickAndNormal" and invalidExceptArchive 3, the first order
     * gets the entrance and no spacer; with a count of 0 it gets a spacer and no entrance.
     * moreTabIndexLevel is handed to each ticket row as its modificationType.
     */
    public void bindOrdersView(
        List<OrderListBean.Order> allOrders,
        int tabId,
        Context context,
        String filterType,
        OrderListBean.ListTypeCount listTypeCount,
        int moreTabIndexLevel,
        int pageLoadPageNum,
        OrderListCallbacks.MaskListener maskListener
    ) {
        if (allOrders == null) {
            return;
        }
        final int size = allOrders.size();
        if (size <= 0) {
            return;
        }
        //遍历所有订单
        for (int i = 0; i < size; i++) {
            // Header rows are considered once per call, just before the first order, and only when
            // tabId is 1.
            if (i == 0 && tabId == 1) {

                // The entrance is shown only outside the invalid and archive lists, and only when
                // the server reports at least one invalid order.
                if (
                    !TextUtils.equals(filterType, "invalidExceptArchive") &&
                    !TextUtils.equals(filterType, "archive") &&
                    listTypeCount != null &&
                    listTypeCount.invalidExceptArchive > 0
                ) {
                    if (mEntranceModel == null) {
                        mEntranceModel = new InvalidEntranceModel(context, new EntranceModel.InvalidClickListener() {
                            @Override
                            public void onClick(View v) {
                                GTMUtils.pushEvent(ScreenConstant.BOOKING_LIST, "See Invalid Button Clicked");
                                InvalidOrderActivity.startInvalidActivity(context);
                                // After opening the invalid list, the list is refreshed only if
                                // some OrderInfoModel already in models reports isExpireDeadline.
                                if (checkHasExpireOrder()) {
                                    OrderListFragment.refreshOrderList(context);
                                }
                            }
                        });
                    }
                    addModel(mEntranceModel);
                } else {
                    // While the invalid list is shown, the entrance row is removed and forgotten.
                    if (i == 0 && TextUtils.equals(filterType, "invalidExceptArchive")) {
                        removeModel(mEntranceModel);
                        mEntranceModel = null;
                    }
                }

                // A spacer takes the entrance's place on the normal list, either when counts are
                // missing or when there are no invalid orders. The invalid list always gets one
                // spacer.
                if (TextUtils.equals(filterType, "stickAndNormal")) {
                    if (listTypeCount == null) {
                        addModel(new OrderSectionModel());
                    } else if (listTypeCount.invalidExceptArchive <= 0) {
                        addModel(new OrderSectionModel());
                    }
                }
                if (TextUtils.equals(filterType, "invalidExceptArchive")) {
                    addModel(new OrderSectionModel());
                }
            } else if (i == 0 && TextUtils.equals(filterType, "invalidExceptArchive")) {
                removeModel(mEntranceModel);
                mEntranceModel = null;
            }

            final OrderListBean.Order order = allOrders.get(i);
            // An order with no tickets adds nothing, not even its info row.
            if (order == null || order.tickets == null || order.tickets.isEmpty()) {
                continue;
            }
            addModel(new OrderInfoModel(order, context, filterType));
            addTickets(context, order.tickets, order, filterType, moreTabIndexLevel, maskListener);
        }

        // The deleted-list entrance goes after this batch's orders once tabId reaches
        // pageLoadPageNum (for example 3 and 3). It also needs at least one archived order and the
        // normal filter.
        if (tabId >= pageLoadPageNum) {
            if (listTypeCount != null && listTypeCount.archive > 0 && TextUtils.equals(filterType, "stickAndNormal")) {
                addDeleteListEntrance(context);
            }
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it change the rows the
     * adapter holds.
     */
    public List<EpoxyModel<?>> getModels() {
        return models;
    }

    /**
     * Scans models in order and stops at the first OrderInfoModel that reports isExpireDeadline;
     * returns false when there are no models.
     */
    private boolean checkHasExpireOrder() {
        boolean hasExpireOrder = false;
        if (models != null && models.size() > 0) {
            for (int i = 0; i < models.size(); i++) {
                EpoxyModel model = models.get(i);
                if (model instanceof OrderInfoModel && ((OrderInfoModel) model).isExpireDeadline()) {
                    hasExpireOrder = true;
                    break;
                }
            }
        }
        return hasExpireOrder;
    }

    /**
     * 添加ticket列表
     *
     * @param tickets      ticket集合
     * @param order        订单对象
     */
    private void addTickets(Context context, List<OrderListBean.Ticket> tickets, OrderListBean.Order order, String invalidType, int modificationType, OrderListCallbacks.MaskListener maskListener) {
        // One status summary is built from every ticket, split ones included, and shared by all of
        // this order's rows.
        CompareOrderStatusBean compareModel = getCompareData(tickets, order.order_status);
        // count marks which displayed row is last. A night price-change ticket removes one, then
        // trailing split tickets are trimmed, but count never goes below 1. For example, 4 tickets
        // with the last one split and no price change give count 3, so index 2 is last.
        int count = tickets.size();
        boolean isOverCouponAmount = OrderBiz.hasNightTicketPriceChange(tickets);
        if (isOverCouponAmount) {
            count = count - 1;
        }
        while (count > 1 && TextUtils.equals(tickets.get(count - 1).ticket_split, "split")) {
            count = count - 1;
        }
        for (int i = 0; i < tickets.size(); i++) {
            OrderListBean.Ticket ticket = tickets.get(i);
            // Split tickets are skipped; split tickets at the end of the counted range are left
            // out of count, so the row marked last is a displayed one.
            if (TextUtils.equals(ticket.ticket_split, "split")) {
                continue;
            }
            // Non-empty override name and image values are written into the ticket bean itself, so
            // the change persists beyond this row.
            if (ActivityTemplateIdConstants.isAirportTransfer(ticket.activity_template_id)) {

                if (ticket.other_fields != null && ticket.other_fields.transfer_airport != null) {
                    OverrideInfoBean overrideInfoBean = ticket.other_fields.transfer_airport.override_info;
                    if (overrideInfoBean != null) {
                        if (!TextUtils.isEmpty(overrideInfoBean.activity_name)) {
                            ticket.activity_name = overrideInfoBean.activity_name;
                        }
                        if (!TextUtils.isEmpty(overrideInfoBean.activity_img_url)) {
                            ticket.activity_img_url = overrideInfoBean.activity_img_url;
                        }
                    }
                }
            }

            // When count is 1, every displayed row of the order is given isLast true.
            boolean isLast = count == 1 ? true : (i == count - 1);
            addModel(new BookingItemModel(context,ticket, isLast, order, compareModel, invalidType, modificationType, maskListener));
        }
    }

    /**
     * Statuses are listed in ticket order. For null or empty tickets the bean comes back with
     * order_status and the list left unset.
     */
    private CompareOrderStatusBean getCompareData(List<OrderListBean.Ticket> tickets, String oderStatus) {
        CompareOrderStatusBean compareModel = new CompareOrderStatusBean();
        if (tickets != null && tickets.size() > 0) {
            compareModel.order_status = oderStatus;
            List<String> data = new ArrayList<String>();
            for (int i = 0; i < tickets.size(); i++) {
                data.add(tickets.get(i).ticket_status);
            }
            compareModel.ticketStatusList = data;
        }
        return compareModel;
    }

    /**
     * Replaces every row with the empty state. bean and bean.result are dereferenced without
     * checks, so both must be non-null. Popular destinations, followed by seven spacers, are added
     * only when that list is non-empty.
     */
    public void bindEmptyView(OrderListBean bean, Context mContext, String orderStatus) {
        removeAllModels();
        //暂无订单列表
        OrderListBean.Destination destination = bean.result.destinations;
        OrderListBean.ListTypeCount listTypeCount = bean.result.list_types_count;
        addModel(new OrderEmptyModel(mContext, listTypeCount));
        if (destination != null && destination.popular_destination != null && destination.popular_destination.size() > 0) {
            PopularDestinationHorizontalModel anotherModel = new PopularDestinationHorizontalModel(destination.popular_destination, null);
            addModel(anotherModel);
            //在popular destination下方添加几个OrderSectionModel控件
            addModel(new OrderSectionModel());
            addModel(new OrderSectionModel());
            addModel(new OrderSectionModel());
            addModel(new OrderSectionModel());
            addModel(new OrderSectionModel());
            addModel(new OrderSectionModel());
            addModel(new OrderSectionModel());
        }
    }

    /**
     * Shows the recently purchased activities below the normal order list; a new call replaces
     * the ones shown before.
     */
    public void bindRecentlyPurchasedView(List<RecentlyPurchasedBean.ResultBean.ActivityListBean> activities, String filterType) {
        for (RecentlyPurchasedItemModel model : mRecentlyPurchasedModels) {
            removeModel(model);
        }
        mRecentlyPurchasedModels.clear();
        // Old rows are removed before the filter check, so a call with null activities or another
        // filter still clears the previous ones.
        if (activities == null || !TextUtils.equals(filterType, "stickAndNormal")) {
            return;
        }
        for (RecentlyPurchasedBean.ResultBean.ActivityListBean activity : activities) {
            RecentlyPurchasedItemModel model = new RecentlyPurchasedItemModel(activity);
            mRecentlyPurchasedModels.add(model);
            addModel(model);
        }
    }

    public void clearAllData() {
        removeAllModels();
    }

    /**
     * 添加加载更多控件
     */
    public void bindLoadMoreView(int loadType, LoadingMoreView.ReloadListener reloadListener) {
        if (mLoadMoreModel == null) {
            mLoadMoreModel = new LoadMoreModel_();
        }
        mLoadMoreModel.mReloadListener(reloadListener);
        mLoadMoreModel.mode(loadType);
        if (models.contains(mLoadMoreModel)) {
            updateLoadType(loadType);
        } else {
            addModel(mLoadMoreModel);
        }
    }

    /**
     * Does nothing before the first bindLoadMoreView has created the footer.
     */
    public void updateLoadType(int loadType) {
        if (mLoadMoreModel != null) {
            mLoadMoreModel.update(loadType);
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * The footer instance is kept, so a later bindLoadMoreView appends the same model again.
     */
    public void removeLoadMoreView() {
        removeModel(mLoadMoreModel);
    }

    public void addDeleteListEntrance(Context context) {
        addModel(new DeleteEntranceModel(context, null));
    }

}
