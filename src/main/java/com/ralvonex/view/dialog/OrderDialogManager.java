/*
 * Builds and shows the order screens' prompts and pickers as static helpers that take a Context
 * and keep no state between calls. Most methods build a DravoroMaterialDialog from string
 * resources with one confirm button and show it at once. Two methods turn a list of
 * OrderOperationBean rows into a picker, either a PopupWindow dropped below an anchor view or a
 * dialog, and report the tapped row's operateType through ListCallback. buildDetailItems flattens
 * package specs and extra info into name/description maps, and showWifiViewMoreDialog feeds them
 * to a RecyclerSimpleAdapter.
 */
package com.ralvonex.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base.business.common.bean.AppConfigInfos;
import com.dravoro.base.business.util.ClipUtils;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.ralvonex.R;
import com.ralvonex.adapter.JRPassModel.RecyclerSimpleAdapter;
import com.ralvonex.bean.OrderOperationBean;
import com.ralvonex.biz.OrderBiz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDialogManager {
    /**
     * Merges both lists into one list of maps with the keys "name" and "description". Package
     * specs come first, then the other info entries. A null list adds nothing, so two nulls give
     * an empty list. For example, two specs and one info entry give three maps in that order.
     */
    public static List buildDetailItems(List<OrderListBean.PackageSpec> packageSpecs, List<OrderListBean.OtherInfoBean> otherInfoList){
        List listItems = new ArrayList<Map<String, Object>>();

        // A null spec list is skipped, not treated as an error, so a caller can pass only the
        // other info.
        if(null != packageSpecs){
            for (int i = 0; i < packageSpecs.size(); i++) {
                Map<String, Object> listItem = new HashMap<String, Object>();
                listItem.put("name", packageSpecs.get(i).name);
                listItem.put("description",packageSpecs.get(i).desc);
                listItems.add(listItem);
            }
        }

        // OtherInfoBean keeps its text in content, not desc, but it goes under the same
        // "description" key so the adapter can render every row the same way.
        if(null != otherInfoList){
            for (int i = 0; i < otherInfoList.size(); i++) {
                Map<String, Object> listItem_ext = new HashMap<String, Object>();
                listItem_ext.put("name", otherInfoList.get(i).name);
                listItem_ext.put("description",otherInfoList.get(i).content);
                listItems.add(listItem_ext);
            }
        }

        return listItems;
    }

    /**
     * Only the positive button runs the caller's listener. The negative button is given no
     * listener, so deleting is left to the listener passed in.
     */
    public static void showDeleteConfirmDialog(Context context,DravoroMaterialDialog.OperationButtonListener listener) {
        MaterialDialog dialog = new DravoroMaterialDialog.Builder(context)
                .content(context.getString(R.string.delete_confirm_dialog_prompt))
                .positiveButton(context.getString(R.string.voucher_offline_redeem_ok), listener)
                .negativeButton(context.getString(R.string.dravoro_payment_cvv_confirm_dialog_cancle), null)
                .build();
        dialog.show();
    }

    /**
     * Informational prompt with a single confirm button that has no listener of its own.
     */
    public static void showMailingDialog(Context context) {
        MaterialDialog dialog = new DravoroMaterialDialog.Builder(context)
                .content(context.getString(R.string.order_rail_mail_ticket_desc))
                .positiveButton(context.getString(R.string.order_submit_yes), null)
                .build();
        dialog.show();
    }

    /**
     * Unlike the other prompts, the caller supplies the message text, and the only button is the
     * close label.
     */
    public static void showNoRefundableDialog(Context context,String content) {
        MaterialDialog dialog = new DravoroMaterialDialog.Builder(context)
                .content(content)
                .positiveButton(context.getString(R.string.dialog_close_click), null)
                .build();
        dialog.show();
    }

    /**
     * Shows one row per item in a popup anchored to anchorView and opens it upward when the anchor
     * sits in the lower half of the screen. A tap calls callback.onClick with that row's
     * operateType and then dismisses the popup. Any dismissal, including that one, calls
     * callback.onDismiss. The callback may be null.
     */
    public static void showOperationPopupWindow(Context context, View anchorView, @NonNull List<OrderOperationBean> items, final ListCallback callback) {
        int[] location = new int[2];
        // The anchor's on-window position is read first. Its y value later decides whether the
        // popup opens above or below the anchor.
        anchorView.getLocationInWindow(location);
        // Inflated without a parent. The rows built in the loop are added to this LinearLayout,
        // which becomes the popup's content.
        final LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_order_list_operation, null);

        // The popup is 32 dp narrower than the screen. With the 16 dp offsetX below, that leaves a
        // 16 dp gap on each side when the anchor starts at the left edge.
        int screenWidth = ScreenUtil.getScreenWidth(context) - CommonUtil.dip2px(context,32);
        // The final true makes the popup focusable, so it takes focus from the window behind it
        // while shown.
        final PopupWindow popupWindow = new PopupWindow(view, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A default ColorDrawable has color 0, so this gives the popup a transparent background
        // instead of none.
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        // Stays 0, meaning the popup drops straight below the anchor, unless the anchor is in the
        // lower half of the screen.
        int extraOffsetY = 0;
        for (int i = 0; i < items.size(); i++) {
            // A final copy of the index is needed so the click listener can look up the item it
            // was built for.
            final int position = i;
            View item_view = LayoutInflater.from(context).inflate(R.layout.item_order_list_operation, null);
            View bottom_line = item_view.findViewById(R.id.bottom_line);
            TextView pin_to_top_tv = item_view.findViewById(R.id.pin_to_top_tv);
            pin_to_top_tv.setText(items.get(i).name);
            pin_to_top_tv.setCompoundDrawablesWithIntrinsicBounds(items.get(i).drawableRes, 0, 0, 0);
            pin_to_top_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != callback) {
                        callback.onClick(items.get(position).operateType);
                    }
                    // Dismissing here also fires the dismiss listener set below, so a tap reaches
                    // the callback as onClick followed by onDismiss.
                    popupWindow.dismiss();
                }
            });

            // Every row except the last shows its bottom divider, so lines appear only between
            // rows. A single item shows no line.
            if (i < items.size() - 1) {
                bottom_line.setVisibility(View.VISIBLE);
            } else {
                bottom_line.setVisibility(View.GONE);
            }
            view.addView(item_view);
        }

        int screenHeight = ScreenUtil.getScreenHeight(context);
        // The check uses the anchor's window y against half the screen height. The upward offset
        // grows with the item count: if dip2px(context,52) gives 156, three items give -(60+3*156)
        // = -528 px.
        if (location[1] > screenHeight / 2) {
            extraOffsetY = -(60+items.size()*CommonUtil.dip2px(context,52));
            popupWindow.setAnimationStyle(R.style.operation_animation_up);
        } else {
            popupWindow.setAnimationStyle(R.style.operation_animation);
        }
        // Horizontal shift from the anchor's left edge, matching half of the 32 dp taken off the
        // width.
        int offsetX = CommonUtil.dip2px(context,16);

        // Fires on every dismissal, whether from a row tap, a back press or a touch outside, so
        // callers can reset state in one place.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (null != callback) {
                    callback.onDismiss();
                }
            }
        });
        //  show in bottom
        popupWindow.showAsDropDown(anchorView, offsetX, extraOffsetY);
    }

    /**
     * Shows the same row layout as showOperationPopupWindow, but centred inside a dialog. A tap
     * reports operateType and closes the dialog. ListCallback.onDismiss is never called on this
     * path.
     */
    public static void showOrderOperationDialog(Context context,  @NonNull List<OrderOperationBean> items, final ListCallback callback) {
        final LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_order_list_operation, null);
        // The dialog is built before the rows so each row's listener can capture it. Rows added
        // afterwards still appear because the dialog holds this same view.
        final MaterialDialog dialog = new DravoroMaterialDialog.Builder(context)
                .customView(view,false)
                .build();

        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            View item_view = LayoutInflater.from(context).inflate(R.layout.item_order_list_operation,null);
            View bottom_line = item_view.findViewById(R.id.bottom_line);
            TextView pin_to_top_tv = item_view.findViewById(R.id.pin_to_top_tv);
            pin_to_top_tv.setText(items.get(i).name);
            pin_to_top_tv.setCompoundDrawablesWithIntrinsicBounds(items.get(i).drawableRes, 0, 0, 0);
            pin_to_top_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != callback) {
                        callback.onClick(items.get(position).operateType);
                    }
                    dialog.dismiss();
                }
            });

            if(i < items.size()-1){
                bottom_line.setVisibility(View.VISIBLE);
            }else{
                bottom_line.setVisibility(View.GONE);
            }
            view.addView(item_view);
        }
        if (null != dialog) {
            dialog.show();
        }
    }

    /**
     * Informational prompt about printing the ticket at home, with one confirm button.
     */
    public static void showPrintAtHomeDialog(Context context) {
        MaterialDialog dialog = new DravoroMaterialDialog.Builder(context)
                .content(context.getString(R.string.order_rail_print_at_home_desc))
                .positiveButton(context.getString(R.string.order_submit_yes), null)
                .build();
        dialog.show();
    }

    /**
     * Informational prompt about picking up the ticket at the station, with one confirm button.
     */
    public static void showPrintDeparture(Context context) {
        MaterialDialog dialog = new DravoroMaterialDialog.Builder(context)
                .content(context.getString(R.string.order_rail_pick_up_station_desc))
                .positiveButton(context.getString(R.string.order_submit_yes), null)
                .build();
        dialog.show();
    }

    /**
     * Informational prompt explaining how to change a rail booking, with one confirm button.
     */
    public static void showRailHowToChangeDialog(Context context) {
        MaterialDialog dialog = new DravoroMaterialDialog.Builder(context)
                .content(context.getString(R.string.order_detail_rail_how_to_change_content))
                .positiveButton(context.getString(R.string.order_submit_yes), null)
                .build();
        dialog.show();
    }

    /**
     * Shows a titled refund notice. The confirm listener only closes the dialog.
     */
    public static void showRailMailTicketNoRefundDialog(Context context) {
        MaterialDialog dialog = new DravoroMaterialDialog.Builder(context)
                .title(context.getString(R.string.order_rail_refund_dialog_title))
                .content(context.getString(R.string.order_rail_refund_dialog_content))
                .positiveButton(context.getString(R.string.order_submit_yes), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .build();
        dialog.show();
    }
    /**
     * 无法预约  无法使用申请退款 弹窗
     * @param context
     */
    public static void showRailNoRefundDialog(Context context,final DravoroMaterialDialog.OperationButtonListener buttonListener) {
        // The dialog is not cancelable, so it can only be closed with the confirm button, and that
        // button is the only path to buttonListener.
        MaterialDialog  dialog = new DravoroMaterialDialog.Builder(context)
                .title(context.getString(R.string.order_rail_refund_fail_title))
                .content(context.getString(R.string.order_rail_refund_fail_content))
                .cancelable(false)
                .positiveButton(context.getString(R.string.order_submit_yes),new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View view) {
                        // The dialog is dismissed first, then the same dialog and view are handed
                        // to the optional caller listener.
                        dialog.dismiss();
                        if(null != buttonListener){
                            buttonListener.onButtonClicked(dialog,view);
                        }
                    }
                })
                .build();
        dialog.show();
    }


    /**
     * Shows the account's QR code and name with three actions: open the messaging app, cancel, or
     * copy the name. A null infos shows nothing.
     */
    public static void showWechatSubscribeDialog(final Context context, final AppConfigInfos.WechatInfo infos) {
        if (null == infos) {
            return;
        }
        View contactInfoView = LayoutInflater.from(context).inflate(R.layout.view_wechat_info, null);

        ImageView qrcodeImage = (ImageView) contactInfoView.findViewById(R.id.qrcode_image);
        TextView wechatNameTv = (TextView) contactInfoView.findViewById(R.id.wechat_name_tv);
        TextView copyTv = (TextView) contactInfoView.findViewById(R.id.copy_tv);

        // The QR code image is loaded from infos.qrcode and the name is shown as text before the
        // dialog is built.
        ImageLoaderWrapper.displayImage(infos.qrcode, qrcodeImage);
        wechatNameTv.setText(infos.name);

        // Built after the content view is filled in. The click handlers below capture it so they
        // can close it.
        final MaterialDialog mDialog = new DravoroMaterialDialog.Builder(context)
                .customView(contactInfoView, false)
                .build();

        contactInfoView.findViewById(R.id.go_wechat_app).setOnClickListener(v -> {
            // Launches the installed app by package name. FLAG_ACTIVITY_NEW_TASK is set because
            // the context passed in need not be an Activity.
            if(OrderBiz.isAppInstalled(context,"com.tencent.mm")){
                //已安装
                Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                mDialog.dismiss();
            }else{
                // When the app is not installed, only a toast appears and the dialog stays open.
                ToastUtil.showToast(context,context.getString(R.string.unable_open_wechat_text_5_38));
            }

        });
        contactInfoView.findViewById(R.id.cancel_tv).setOnClickListener(v -> {
            mDialog.dismiss();
        });

        // Copying puts infos.name on the clipboard and confirms with a toast without closing the
        // dialog.
        copyTv.setOnClickListener(v -> {
            ClipUtils.copyText(context, infos.name);
            ToastUtil.showToast(context, context.getString(R.string.invite_code_copy_success));
        });
        mDialog.show();
    }

    public static void showWifiViewMoreDialog(Context context, List<OrderListBean.PackageSpec> packageSpecs,List<OrderListBean.OtherInfoBean> otherInfoList) {
        // An anonymous subclass restyles each row. The first text view is 14 sp and the second is
        // 16 sp, each with its own color, and each row gets 24 dp of horizontal padding on a white
        // background.
        RecyclerSimpleAdapter simpleAdapter = new RecyclerSimpleAdapter(context,buildDetailItems(packageSpecs,otherInfoList)){
            @Override
            public void customViewStyle(RecyclerSimpleAdapter.ViewHolder holder) {
                holder.mTextView1.setTextColor(ContextCompat.getColor(context,R.color.activity_origin_price));
                holder.mTextView1.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f);
                holder.mTextView2.setTextColor(ContextCompat.getColor(context,R.color.activity_title));
                holder.mTextView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f);

                int padding = CommonUtil.dip2px(context,24);
                holder.itemView.setPadding(padding,0,padding,0);
                holder.itemView.setBackgroundResource(R.color.white);
            }
        };
        // Titled list dialog over the merged package details, with one close button.
        MaterialDialog dialog = new DravoroMaterialDialog.Builder(context)
                .title(context.getString(R.string.wifi_booking_package_detail))
                .recyclerAdapter(simpleAdapter)
                .positiveButton(context.getString(R.string.dialog_close_click), null)
                .build();
        dialog.show();
    }



    /**
     * Same single-button prompt as showNoRefundableDialog, but the button uses the confirm label
     * and the dialog is built and shown in one chain.
     */
    public static void unSupportDialog(Context context,String content) {
        new DravoroMaterialDialog.Builder(context)
                .content(content)
                .positiveButton(context.getString(R.string.order_submit_yes), null)
                .build().show();
    }

    /**
     * Receiver for the operation pickers. onClick gets the chosen item's operateType. onDismiss is
     * called only by the popup variant, after onClick when a row was tapped.
     */
    public interface ListCallback {
        void onClick(String operationType);

        void onDismiss();
    }

}
