/*
 * Shows home notifications as a horizontally paged banner with a page indicator. The constructor
 * inflates the layout and wires a RecyclerViewPager to a private adapter. bindView filters the
 * given list, shows or hides the indicator, and hands the list to the adapter. The adapter binds
 * each page's title and subtitle, registers the page container with the pager for its height
 * handling, and routes button taps by notify_type. After the routing step, each tap is reported to
 * the server and to analytics. A static timestamp shared by every instance debounces the taps.
 */
package com.ralvonex.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.dravoro.base_library.views.NotificationRecyclerViewPager;
import com.dravoro.base_library.views.recyclerviewpager.RecyclerViewPager;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.ralvonex.MainActivity;
import com.ralvonex.api.DiscoveryApi;
import com.ralvonex.bean.ClickNotificationEntity;
import com.ralvonex.bean.HomeNotification;
import com.ralvonex.net.HMApi;
import com.ralvonex.modules.voucher.old.activity.VouchersDetailsPdfActivity;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.utils.MixpanelUtil;

import com.dravoro.base_library.permisson.PermissionBiz;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NotificationBannerView extends LinearLayout {

    private Context context;
    private NotificationRecyclerViewPager voucherPager;
    private CircleIndicator pageIndicator;
    private VoucherBannerAdapter bannerAdapter;

    /**
     * Static, so one debounce window covers every banner and adapter in the process. It starts at
     * 0, so the first tap is never counted as fast.
     */
    private static long lastClickTime;

    /**
     * Returns true when under 1000 ms have passed since the previous call. It updates the
     * timestamp even for rejected taps, so steady rapid tapping keeps being rejected. For example,
     * calls at 0, 600 and 1500 ms give false, true, true, because 1500 - 600 = 900.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean isFast = (time - lastClickTime) < 1000;
        lastClickTime = time;
        return isFast;
    }

    /**
     * Measures with UNSPECIFIED width and height, so the result is the height the view asks for
     * with no parent limit. The call overwrites the view's current measured size.
     */
    public static int measureHeight(View view) {
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        Log.i("tag", "measureHeight: ----->>>>>" + view.getMeasuredHeight());
        return view.getMeasuredHeight();
    }

    public NotificationBannerView(Context context) {
        this(context, null);
    }

    public NotificationBannerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // With attachToRoot true, inflate returns this layout itself, so initViews searches this
        // view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_notification_banner, this, true);
        setOrientation(VERTICAL);
        initViews(view);
    }

    private void initViews(View view) {
        voucherPager = view.findViewById(R.id.vp_voucher);
        pageIndicator = view.findViewById(R.id.indicator_2);
        // Horizontal and not reversed, so position 0 is the leftmost page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        voucherPager.setLayoutManager(layoutManager);
        bannerAdapter = new VoucherBannerAdapter(context, voucherPager);
        voucherPager.setAdapter(bannerAdapter);
        // Sizes the pager for the first page before any data arrives.
        voucherPager.resetHeight(0);

        voucherPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                // Each page change resizes the pager to the new page. This works with the
                // containers that onBindViewHolder registers through setViewForPosition.
                voucherPager.resetHeight(newPosition);
                LogUtil.i("tag", "OnPageChanged: --->>>oldPosition = " + oldPosition + ";  newPosition = " + newPosition);
            }
        });


    }


    /**
     * A null or empty list is ignored and the old data stays. Indicator visibility is chosen
     * after filtering, so it is hidden when one page or none is left.
     */
    public void bindView(FragmentManager fm, List<HomeNotification> homeNotification) {
        if (homeNotification == null || homeNotification.size() == 0) {
            return;
        }
        //如果已经隐藏距离的通知且已经拥有权限就删除距离类型
        Iterator<HomeNotification> it = homeNotification.iterator();
        while (it.hasNext()) {
            HomeNotification next = it.next();
            if ("1".equals(next.notify_type.trim()) &&
                    PermissionBiz.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")) {
                it.remove();
            }
        }


        if (homeNotification.size() <= 1) {
            pageIndicator.setVisibility(GONE);
        } else {
            pageIndicator.setVisibility(VISIBLE);
        }
        // The adapter keeps this same list reference, so later changes to the list by the caller
        // show up on the next rebind.
        bannerAdapter.setNewData(homeNotification);
        // The indicator is attached after the new data is set, so it reads the updated page count.
        pageIndicator.setViewPager(voucherPager);
    }

    /**
     * One page per notification. The list stays null until setNewData is called, and getItemCount
     * then reports 0.
     */
    private static class VoucherBannerAdapter extends RecyclerView.Adapter<VoucherBannerAdapter.VoucherViewHolder> {

        private Context context;
        private List<HomeNotification> notifications;
        private NotificationRecyclerViewPager pager;

        private static class VoucherViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout container;
            private TextView titleView;
            private TextView contentView;
            private TextView actionButton;

            public VoucherViewHolder(@NonNull View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.ll_voucher);
                titleView = itemView.findViewById(R.id.tv_voucher_title);
                contentView = itemView.findViewById(R.id.tv_voucher_content);
                actionButton = itemView.findViewById(R.id.btn_view);
            }
        }


        public VoucherBannerAdapter(Context context, NotificationRecyclerViewPager pager) {
            this.context = context;
            this.pager = pager;
        }

        @Override
        public int getItemCount() {
            return notifications == null ? 0 : notifications.size();
        }

        /**
         * The pager scrolls back to page 0 before the refresh, so new data always starts at its
         * first page.
         */
        public void setNewData(List<HomeNotification> data) {
            this.notifications = data;
            pager.scrollToPosition(0);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull VoucherViewHolder holder, int position) {
            if (notifications != null) {
                final HomeNotification item = notifications.get(position);
                holder.titleView.setText(item.name);
                if (!TextUtils.isEmpty(item.sub_name)) {
                    holder.contentView.setText(item.sub_name);
                    holder.contentView.setVisibility(VISIBLE);
                } else {
                    holder.contentView.setVisibility(GONE);
                }

                // Registers this page's container under its position so the pager's height reset
                // can use it.
                pager.setViewForPosition(holder.container, position);

                // The trimmed type is used only for routing, while reporting and analytics send
                // the raw notify_type. For example, " 3" opens a voucher but is reported as " 3".
                final String type = item.notify_type.trim();
                holder.actionButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //忽略快速重复点击
                        if (isFastClick()){
                            return;
                        }
                        // Type "1" opens location settings only when permission is missing. When
                        // permission is granted nothing opens, but the tap is still reported.
                        if ("1".equals(type)) {
                            if (!PermissionBiz.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")) {
                                // 跳转地位权限
                                CommonUtil.openLoc(context);
                            }
                        } else if ("2".equals(type)) {
                            // Bookings open only when the host context is MainActivity; in any
                            // other host the tap does nothing beyond reporting.
                            if (context instanceof MainActivity) {
                                //打开订单页面
                                Cable.get().openInternal(context, "dravoro-native://consume_platform/bookings");
                            }
                        } else if ("3".equals(type)) {
                            handleVoucherClick(item);
                        } else if (TextUtils.equals("6", type)) {
                            // The notification's order_guid is passed to the router under the
                            // "order_no" key.
                            Map<String, Object> map = new HashMap<>();
                            map.put("order_no", item.order_guid);
                            Cable.get().openInternal(new RouterRequest.Builder(context, "dravoro-native://consume_platform/order_detail_redirect").extraParams(map).build());
                        } else if (TextUtils.equals("7", type)) {
                            // An empty link skips navigation. Types with no branch here, such as
                            // "4" or "5", also navigate nowhere, but the tap is still reported.
                            if (!TextUtils.isEmpty(item.link)) {
                                RouterRequest.Builder builder = new RouterRequest.Builder(context, "dravoro-h5://webview");
                                Map<String, Object> map = new HashMap<>();
                                map.put("url", item.link);
                                map.put("title_visible", "false");
                                builder.extraParams(map);
                                Cable.get().openInternal(builder.build());
                            }
                        }
                        // Runs for every tap that passes the debounce, whatever the type and
                        // whether or not anything opened. Positions are 0-based and reported plus
                        // one, so the first page sends "notification-1_Clicked".
                        reportClick(item);
                        //GA打点
                        GaEventTracker.pushEvent("Home screen", "notification-" + (position+1) + "_Clicked", item.notify_type);
                        //mixpanel打点
                        MixpanelUtil.trackNotification("notification ", String.valueOf(position+1), item.notify_type);

                    }
                });
            }
        }

        /**
         * A "Dravoro" voucher needs a non-empty token and opens the voucher detail page as a
         * dialog. A "PDF" voucher needs a non-empty path and opens the PDF activity. A null item
         * returns at once.
         */
        private void handleVoucherClick(HomeNotification hn) {
            if (hn == null) {
                return;
            }
            // voucher_type is trimmed without a null check. Matching is exact and case-sensitive:
            // "Dravoro" or "PDF" only.
            if ("Dravoro".equals(hn.voucher_type.trim())) {
                if (!TextUtils.isEmpty(hn.voucher_token)) {
                    Cable.get()
                            .openInternal(context, "dravoro-native://account/voucher_detail", new HashMap<String, Object>() {
                                {
                                    put("voucher_token", hn.voucher_token);
                                    put("is_dialog", true);
                                }
                            });
                }

            } else if ("PDF".equals(hn.voucher_type.trim())) {
                if (!TextUtils.isEmpty(hn.voucher_pdf_url)) {
                    Intent intent = new Intent(context, VouchersDetailsPdfActivity.class);
                    // Plain concatenation with no separator added: the relative path is appended
                    // straight to HMApi.BASE_URL.
                    intent.putExtra("pdf_download_url", HMApi.BASE_URL + hn.voucher_pdf_url);
                    context.startActivity(intent);
                }
            }
        }

        /**
         * Builds the request body from the notification's sign_id and raw notify_type, then passes
         * it to clickNotification on a DiscoveryApi instance that HttpServiceCreator creates.
         */
        private void reportClick(HomeNotification notification) {
            ClickNotificationEntity body = new ClickNotificationEntity();
            body.sign_id = notification.sign_id;
            body.type = notification.notify_type;
            HttpServiceCreator.create(DiscoveryApi.class).clickNotification(body);
        }

        @NonNull
        @Override
        public VoucherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_item_notification_banner, null);
            return new VoucherViewHolder(view);
        }
    }
}
