/*
 * Displays one notification as a tappable text row with a close button. showNotifiCation stores
 * the notification, shows its name and only then attaches click listeners. Tapping the row acts on
 * notify_type: 1 opens location settings, 2 opens bookings, 3 opens a voucher and 6 opens an
 * order. Every tap on the row or the close button then dismisses it. Dismissing asks the server to
 * delete the notification and calls the OnCloseListener, leaving removal of the view to its owner.
 */
package com.ralvonex.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.dravoro.R;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.ralvonex.MainActivity;
import com.ralvonex.bean.HomeNotification;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.modules.voucher.old.activity.VouchersDetailsPdfActivity;
import com.ralvonex.utils.CommonUtil;
import com.lidroid.xutils.http.RequestParams;

import com.ralvonex.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class DiscoveryNotificationView extends LinearLayout {
    /**
     * Called right after the delete request is sent, without waiting for any reply.
     */
    public interface OnCloseListener {
        void onClose();
    }
    private OnCloseListener closeListener;
    private HomeNotification notification;
    private ImageButton closeButton;
    private LinearLayout contentLayout;
    private KTextView contentText;
    public DiscoveryNotificationView(Context context) {
        this(context, null);
    }

    public DiscoveryNotificationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoveryNotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_discovery_notification, this, true);
        contentText = (KTextView) findViewById(R.id.notif_tv_content);
        closeButton = (ImageButton) findViewById(R.id.notif_ibtn_close);
        contentLayout = (LinearLayout) findViewById(R.id.notif_ll_content);
    }

    private void setupClickListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissNotification();
            }
        });


        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null notify_type throws on trim and the exception is swallowed. The type stays
                // "", matches no branch, and the tap only dismisses.
                String notifyType = "";
                try {
                    notifyType = notification.notify_type.trim();
                } catch (Exception e) {
                }
                if ("1".equals(notifyType)) {
                    // Location settings open only when location services are off.
                    if (!CommonUtil.isLocationServiceOpen(getContext())) {
                        CommonUtil.openLoc(getContext());
                    }
                } else if ("2".equals(notifyType)) {
                    // Bookings open only when the view is hosted by MainActivity.
                    if (getContext() instanceof MainActivity) {
                        Cable.get().openInternal(getContext(),"dravoro-native://consume_platform/bookings");
                    }
                } else if ("3".equals(notifyType)) {
                    openVoucher(notification);
                }else if (TextUtils.equals("6",notifyType)){
                    // The order's order_guid is passed under the "order_no" key.
                    Map<String, Object> bundle = new HashMap<String, Object>();
                    bundle.put("order_no", notification.order_guid);

                    Cable.get().openInternal(new RouterRequest.Builder(getContext(), "dravoro-native://consume_platform/order_detail_redirect").extraParams(bundle).build());
                }
                // Runs after every branch, including unknown types, so any tap removes the
                // notification.
                dismissNotification();
            }
        });


    }

    /**
     * The id sent depends on the numeric type. Types of 6 or above send sign_id; lower or
     * non-numeric types become 0 and send notify_id. Example: "7" sends sign_id and "3" sends
     * notify_id.
     */
    private void dismissNotification() {
        RequestParams params = new RequestParams();
        if (StringUtil.convertToInt(notification.notify_type, 0) >= 6) {
            params.addBodyParameter("id", String.valueOf(notification.sign_id));
        } else {
            params.addBodyParameter("id", String.valueOf(notification.notify_id));
        }
        params.addBodyParameter("type", notification.notify_type);
        DravoroHttpUtils.post(HMApi.deleteNotification(), params);
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    /**
     * Trimmed voucher_type decides the target. The first literal opens the in-app voucher detail
     * with voucher_token, "PDF" opens VouchersDetailsPdfActivity with the download URL, and any
     * other type does nothing.
     */
    private void openVoucher(final HomeNotification notification) {
        if ("Dravoro".equals(notification.voucher_type.trim())) {
            Cable.get().openInternal(getContext(),"dravoro-native://account/voucher_detail", new HashMap<String, String>(){{
                put("voucher_token",notification.voucher_token);
            }});
        } else if ("PDF".equals(notification.voucher_type.trim())) {
            Intent intent = new Intent(getContext(), VouchersDetailsPdfActivity.class);
            intent.putExtra("pdf_download_url", notification.voucher_pdf_url);
            getContext().startActivity(intent);

        }
    }

    /**
     * Returns null until a notification has been shown.
     */
    public String getType() {
        if (this.notification == null) {
            return null;
        }
        return this.notification.notify_type;
    }

    public void setOnClose(OnCloseListener onClose) {
        this.closeListener = onClose;
    }

    /**
     * A null argument is ignored and keeps the earlier notification. Each call replaces the click
     * listeners, which capture the notification through the field.
     */
    public void showNotifiCation(HomeNotification notifiCation) {
        if (notifiCation != null) {
            this.notification = notifiCation;
            this.contentText.setText(notifiCation.name);
            setupClickListeners();
        }

    }
}
