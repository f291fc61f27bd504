/*
 * Binds a list of booked tickets to rows of an order list, choosing each row's status label, icon,
 * action buttons and refund row from the ticket's ticket_status, process_status and refund_status.
 * getView inflates a row or reuses a recycled one with its cached ViewHolder, then bindDataToView
 * fills it, and for the confirmed and review states it calls orderComfirmRefund to set up the
 * refund row. Taps open the activity details, voucher, review, refund or refund result screens.
 * The chase-confirmation button posts through getNearByData, and on success the ticket in the
 * shared lists is marked as already reminded and the list is redrawn. The context passed in is
 * cast to Activity and BaseActivity, so it must be a BaseActivity.
 */
package com.ralvonex.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.baselibrary.net.netbeans.DravoroBaseBean;
import com.dravoro.baselibrary.utils.FontFacade;
import com.dravoro.base.MyBaseAdapter;
import com.ralvonex.R;
import com.ralvonex.activity.RefundActivity;
import com.ralvonex.activity.RefundResultActivity;
import com.ralvonex.activity.SpecifcEventsActivity;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.OrdersBean;
import com.ralvonex.net.netbeans.refund.ChaseBookingBean;
import com.ralvonex.userinfo.OrderReviewActivity;
import com.ralvonex.userinfo.VouchersDetailsPdfActivity;
import com.ralvonex.userinfo.VouncherDetailActivity;
import com.ralvonex.utils.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.StringUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class OrdersNewListViewItemAdapter extends MyBaseAdapter<OrdersBean.Tickets,ListView> {
	/**
	 * Applied to every styled text view and button when a row is first inflated.
	 */
	private Typeface tf;
	private Typeface tf65;
	private DisplayImageOptions options;
	/**
	 * Same context the base class receives; it is used to start activities, read resources and is
	 * cast to Activity or BaseActivity in click handlers.
	 */
	private Context ct;
	/**
	 * An empty value makes a row tap finish the hosting activity before it opens the activity
	 * details.
	 */
	private String username;
	/**
	 * Ticket states are matched by equality in the switch of bindDataToView, not tested as bit
	 * flags, so a ticket_status holding a combination such as 4 | 16 falls to the default branch.
	 */
	public static final int TICKET_STATUS_HANDLE = 0; // 待确认
	public static final int TICKET_STATUS_CANCLE = 1; // 已取消
	public static final int TICKET_STATUS_FAILED = 2; // 预订失败
	public static final int TICKET_STATUS_CONFIRM = 4; // 已确认，可查看voucher
	public static final int TICKET_STATUS_REFUND = 8; // 已经退款
	public static final int TICKET_STATUS_COMMENT = 16; // 待评论Review
	public static final int TICKET_STATUS_ALREADY_COMMENT = 32; // 已评论
	/**
	 * Compared against process_status, not ticket_status, so its sharing the value 1 with the
	 * cancelled state does not collide in the switch.
	 */
	public static final int TICKET_STATUS_PROCESS = 1; // 正在处理

	/**
	 * Refund states are read from refund_status; the reminder values 2 to 4 only matter while the
	 * ticket is pending, and 0, 1 and 8 are handled by orderComfirmRefund.
	 */
	public static final int REFUND_STATUS_CANCLE = 0; // 可以申请退款
	public static final int REFUND_STATUS_UNCANCLE_TIME = 1; // 已过可取消时间
	public static final int REFUND_STATUS_REMINDER = 2; // 可催促确认，归属于 TICKET_STATUS_HANDLE
	public static final int REFUND_STATUS_NOT_REMINDER = 3; // 不可催促确认，归属于 TICKET_STATUS_HANDLE
	public static final int REFUND_STATUS_ALREADY_REMINDER = 4; // 已催促确认，归属于 TICKET_STATUS_HANDLE
	public static final int REFUND_STATUS_UNCANCLE = 8; // 不可以退款的
	public static final int REFUND_STATUS_REFUND = 16; // 退款申请中
	public static final int REFUND_STATUS_ALREADY_REFUND = 32; // 已经退款
	private int pos;
	/**
	 * Created once on the first showProgressDialog call and then reused.
	 */
	private ProgressDialog mprogressD;

	public OrdersNewListViewItemAdapter(Context ct, List<OrdersBean.Tickets> cities,
			Typeface tf,Typeface tf65,
			String username) {
		super(ct, cities);
		this.ct=ct;
		// Display options shared by every thumbnail this adapter loads.
		this.options = CommonUtil.initImageLoadereight(ct);
		this.tf=tf;
		this.tf65=tf65;
		this.username = username;
	}

	/**
	 * Standard view-holder recycling: view lookups and typeface setup run only when a row is
	 * inflated, and every call, fresh or recycled, goes through bindDataToView.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder  = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.layout_orders_itemlv, null);
			holder = new ViewHolder();
			holder.orderlvRltickets =(RelativeLayout) convertView.findViewById(R.id.orderlv_rltickets);
			holder.orderlvRlticketsThumbUrl = (ImageView) convertView.findViewById(R.id.orderlv_rltickets_thumb_url);
			holder.orderlvRlticketsPackageDesc = (TextView) convertView.findViewById(R.id.orderlv_rltickets_package_desc);
			holder.orderlvRlticketsTicketTypeCounts = (TextView) convertView.findViewById(R.id.orderlv_rltickets_ticket_type_counts);
			holder.orderlvRlticketsRltimeStartTime = (TextView) convertView.findViewById(R.id.orderlv_rltickets_rltime_start_time);
			holder.orderlvConfirmStatusIv =  (ImageView) convertView.findViewById(R.id.orderlv_confirm_status_iv);
			holder.orderlvConfirmStatusTv= (TextView)convertView.findViewById(R.id.orderlv_confirm_status_tv);
			holder.orderlvConfirmStatus5 =(Button) convertView.findViewById(R.id.orderlv_confirm_status_5);
			holder.orderlvConfirmStatus = (Button) convertView.findViewById(R.id.orderlv_confirm_status);
			holder.orderlv_confirm_statusgray = (Button) convertView.findViewById(R.id.orderlv_confirm_statusgray);
			holder.orderlvRlticketsRl1Rl = (RelativeLayout) convertView.findViewById(R.id.orderlv_rltickets_rl1_rl);
			holder.orderlv_refund_rl = (RelativeLayout) convertView.findViewById(R.id.orderlv_refund_rl);
			holder.orderlvRlticketsTv = (TextView) convertView.findViewById(R.id.orderlv_rltickets_tv);
			holder.orderlvRlticketsCurrency = (TextView) convertView.findViewById(R.id.orderlv_rltickets_currency);
			holder.orderlvRlticketsTicketPrice = (TextView) convertView.findViewById(R.id.orderlv_rltickets_ticket_price);
			holder.orderlv_confirm_tv = (TextView) convertView.findViewById(R.id.orderlv_confirm_tv);
			holder.orderlv_refund_tv = (TextView) convertView.findViewById(R.id.orderlv_refund_tv);
			// Keeps the button's layout text before any binding, because the pending-state branch
			// overwrites it with the chase text and the confirmed and review branches restore it
			// from here.
			holder.voucherText = holder.orderlvConfirmStatus.getText();
			// Original refund text colors, restored by orderComfirmRefund after a gray color was
			// set on a recycled row.
			holder.refundTextColors = holder.orderlv_refund_tv.getTextColors();
			holder.orderlvRlticketsPackageDesc.setTypeface(tf);
			holder.orderlvRlticketsTicketTypeCounts.setTypeface(tf);
			holder.orderlvRlticketsRltimeStartTime.setTypeface(tf);
			holder.orderlvConfirmStatusTv.setTypeface(tf);
			holder.orderlvConfirmStatus5.setTypeface(tf);
			holder.orderlvConfirmStatus.setTypeface(tf);
			holder.orderlvRlticketsTv.setTypeface(tf);
			holder.orderlvRlticketsTicketPrice.setTypeface(tf);
			holder.orderlvRlticketsCurrency.setTypeface(tf);
			holder.orderlv_confirm_statusgray.setTypeface(tf);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		bindDataToView(holder, position);
		return convertView;
	}

	/**
	 * Caches a row's views and the two original values needed to undo per-status changes when the
	 * row is recycled.
	 */
	private static class ViewHolder {
		RelativeLayout orderlvRltickets;
		ImageView orderlvRlticketsThumbUrl;
		TextView orderlvRlticketsPackageDesc;
		TextView orderlvRlticketsTicketTypeCounts;
		TextView orderlvRlticketsRltimeStartTime;
		Button orderlvConfirmStatus5;
		Button orderlvConfirmStatus;
		Button orderlv_confirm_statusgray;
		RelativeLayout orderlvRlticketsRl1Rl;
		RelativeLayout orderlv_refund_rl;
		TextView orderlv_refund_tv;
		TextView orderlv_confirm_tv;
		TextView orderlvRlticketsTv;
		TextView orderlvRlticketsTicketPrice;
		TextView orderlvRlticketsCurrency;
		ImageView orderlvConfirmStatusIv;
		TextView orderlvConfirmStatusTv;
		CharSequence voucherText;
		ColorStateList refundTextColors;
	}
	/**
	 * Recycled rows keep whatever the previous ticket set, so each status branch sets the
	 * visibility of the status views again and replaces their click listeners, letting the
	 * captured entity and position match the ticket now shown.
	 */
	private void bindDataToView(final ViewHolder holder, final int position) {
		// Out-of-range positions or a missing holder leave the row as it is.
		if (holder != null && position >= 0 && position < getCount()) {
			// The separator row is shown only when the list holds more than one ticket; with zero
			// or one it is hidden.
			if (lists.size()>1) {
				
				holder.orderlvRlticketsRl1Rl.setVisibility(View.VISIBLE);
			}else {
				
				holder.orderlvRlticketsRl1Rl.setVisibility(View.GONE);
			}
			final OrdersBean.Tickets entity = lists.get(position);
			if (entity != null) {
				holder.orderlvRltickets.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Casting requires ct to be an Activity; the finish happens first and the
						// details screen is still opened right after.
						if (TextUtils.isEmpty(username)) {
							Activity activity=(Activity) ct;
							activity.finish();
						}
						//点击进入活动详情页面
						SpecifcEventsActivity.goSpecifcActivity(ct, entity.activity_id);
						MixpanelUtil.saveActivityEntrancePath("Bookings Tab Ordered Activity");
					}
				});
				//获取图片
				CommonUtil.setByImageView(entity.thumb_url, holder.orderlvRlticketsThumbUrl, options,imageLoader, animateFirstListener);
				CommonUtil.setByTextView(holder.orderlvRlticketsPackageDesc, entity.package_desc);
				CommonUtil.setByTextView(holder.orderlvRlticketsTicketPrice, StringUtil.formatePrice(entity.ticket_price));
				String currencySymbol = CommonUtil.getCurrencySymbol(entity.currency);
				CommonUtil.setByTextView(holder.orderlvRlticketsCurrency, currencySymbol);
				CommonUtil.setByTextView(holder.orderlvRlticketsRltimeStartTime,CommonUtil.convertDateWithTimeZone(entity.start_time, ct));
				// Joins the ticket type entries with commas and no trailing comma: ["2 Adult", "1
				// Child"] gives "2 Adult,1 Child", a single entry gives that entry, and an empty
				// array leaves the text empty.
				String tickettypeinfo = "";
				for (int i = 0; i < entity.ticket_type_counts.length; i++) {
					if (entity.ticket_type_counts.length > 1) {
						if (i < entity.ticket_type_counts.length - 1) {
							tickettypeinfo = tickettypeinfo + entity.ticket_type_counts[i] + ",";
						} else {
							tickettypeinfo = tickettypeinfo + entity.ticket_type_counts[i];
						}
					} else {
						tickettypeinfo = entity.ticket_type_counts[i];
					}
				}
				CommonUtil.setByTextView(holder.orderlvRlticketsTicketTypeCounts, tickettypeinfo);
				// Each branch sets the status label, icon and which of the three buttons is shown;
				// values with no case are drawn like a pending ticket.
				switch (entity.ticket_status) {
				case TICKET_STATUS_HANDLE:
					holder.orderlvConfirmStatusTv.setText(ct.getResources().getString(R.string.order_ordersrl_order_handle));
					holder.orderlvConfirmStatusTv.setVisibility(View.VISIBLE);
					holder.orderlvConfirmStatusIv.setVisibility(View.VISIBLE);
					holder.orderlvConfirmStatusIv.setImageResource(R.drawable.order_pending_confirm_icon);
					holder.orderlv_confirm_statusgray.setVisibility(View.GONE);
					holder.orderlvConfirmStatus5.setVisibility(View.GONE);
					// An order still being processed shows only the processing text, whatever its
					// refund_status.
					if (entity.process_status==TICKET_STATUS_PROCESS) {
						holder.orderlvConfirmStatus.setVisibility(View.GONE);
						holder.orderlv_confirm_tv.setVisibility(View.VISIBLE);
						holder.orderlv_confirm_tv.setText(ct.getResources().getString(R.string.process_order_status));
					}else if (entity.refund_status ==REFUND_STATUS_REMINDER) {

						holder.orderlvConfirmStatus.setVisibility(View.VISIBLE);
						holder.orderlv_confirm_tv.setVisibility(View.GONE);
						holder.orderlvConfirmStatus.setText(ct.getResources().getString(R.string.refund_request_confirmation));
						holder.orderlvConfirmStatus.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								((BaseActivity)context).showMdProgressDialog();
								getNearByData(HMApi.CHASEBOOKING,entity.id,position);
								GTMUtils.pushEvent(ScreenConstant.BOOKING_SCREEN, "Chase Order Clicked");
							}
						});
					}else if (entity.refund_status ==REFUND_STATUS_ALREADY_REMINDER) {
						holder.orderlvConfirmStatus.setVisibility(View.GONE);
						holder.orderlv_confirm_tv.setVisibility(View.VISIBLE);
						holder.orderlv_confirm_tv.setText(ct.getResources().getString(R.string.refund_request_confirmation_sent));
					}else if (entity.refund_status ==REFUND_STATUS_NOT_REMINDER) {
						holder.orderlvConfirmStatus.setVisibility(View.GONE);
						holder.orderlv_confirm_tv.setVisibility(View.VISIBLE);
						holder.orderlv_confirm_tv.setText(ct.getResources().getString(R.string.orderlv_confirm_tv));
					}else {
						holder.orderlvConfirmStatus.setVisibility(View.GONE);
						holder.orderlv_confirm_tv.setVisibility(View.GONE);
						holder.orderlv_confirm_statusgray.setVisibility(View.GONE);
						holder.orderlv_refund_rl.setVisibility(View.GONE);
					}
					// The refund row is hidden for every pending ticket, whichever reminder branch
					// ran.
					holder.orderlv_refund_rl.setVisibility(View.GONE);
					break;
				// A confirmed ticket shows the voucher button with its original text and lets
				// orderComfirmRefund decide whether the refund row appears.
				case TICKET_STATUS_CONFIRM:
					holder.orderlvConfirmStatusTv.setText(ct.getResources().getString(R.string.order_ordersrl_check_voucher));
					holder.orderlvConfirmStatusTv.setVisibility(View.VISIBLE);
					holder.orderlvConfirmStatusIv.setVisibility(View.VISIBLE);
					holder.orderlvConfirmStatusIv.setImageResource(R.drawable.order_bookings_icon);
					holder.orderlv_confirm_tv.setText(ct.getResources().getString(R.string.orderlv_confirm_failed));
					holder.orderlv_confirm_tv.setVisibility(View.GONE);
					holder.orderlvConfirmStatus.setVisibility(View.VISIBLE);
					holder.orderlvConfirmStatus.setText(holder.voucherText);
					holder.orderlv_confirm_statusgray.setVisibility(View.GONE);
					holder.orderlvConfirmStatus5.setVisibility(View.GONE);
					orderComfirmRefund(entity, holder);
					
					//跳转voucher
					holder.orderlvConfirmStatus.setOnClickListener(new View.OnClickListener() {
						// Field of the anonymous listener, reassigned on every tap that opens the
						// PDF viewer.
						private Intent i;
						@Override
						public void onClick(View v) {
							// With a null voucher_type a tap does nothing. The value "Dravoro" opens
							// the in-app voucher by token, and any other value opens the PDF
							// viewer with voucher_pdf_url.
							if (entity.voucher_v2.voucher_type != null) {
								if ("Dravoro".equals(entity.voucher_v2.voucher_type)) {
									VouncherDetailActivity.goVouncherDetail(ct, entity.voucher_v2.voucher_token);
									GTMUtils.pushEvent(ScreenConstant.BOOKING_SCREEN, "Bookings Page Voucher Clicked");
									GTMUtils.pushScreenName(ScreenConstant.BOOKINGS_VOUCHER_PAGE);
								} else {
									i = new Intent(ct, VouchersDetailsPdfActivity.class);
									i.putExtra("pdf_download_url", entity.voucher_v2.voucher_pdf_url);
									ct.startActivity(i);
								}
							}
						}
					});
					break;
				// Failed bookings show the failure text and no buttons and no refund row.
				case TICKET_STATUS_FAILED:
					holder.orderlvConfirmStatusTv.setText(ct.getResources().getString(R.string.order_ordersrl_order_invalid));
					holder.orderlvConfirmStatusTv.setVisibility(View.VISIBLE);
					holder.orderlvConfirmStatusIv.setVisibility(View.VISIBLE);
					holder.orderlvConfirmStatusIv.setImageResource(R.drawable.order_cancel_icon);
					holder.orderlv_confirm_tv.setText(ct.getResources().getString(R.string.orderlv_confirm_failed));
					holder.orderlv_confirm_tv.setVisibility(View.VISIBLE);
					holder.orderlvConfirmStatus.setVisibility(View.GONE);
					holder.orderlv_confirm_statusgray.setVisibility(View.GONE);
					holder.orderlvConfirmStatus5.setVisibility(View.GONE);
					holder.orderlv_refund_rl.setVisibility(View.GONE);
					break;
				// A cancelled ticket shows the refund row only while a refund is in progress or
				// completed, with the matching text; otherwise the row is hidden.
				case TICKET_STATUS_CANCLE:
					holder.orderlvConfirmStatusTv.setText(ct.getResources().getString(R.string.order_ordersrl_order_cancle));
					holder.orderlvConfirmStatusTv.setVisibility(View.VISIBLE);
					holder.orderlvConfirmStatusIv.setVisibility(View.VISIBLE);
					holder.orderlvConfirmStatusIv.setImageResource(R.drawable.order_cancel_icon);
					holder.orderlv_confirm_tv.setText(ct.getResources().getString(R.string.orderlv_confirm_failed));
					holder.orderlv_confirm_tv.setVisibility(View.VISIBLE);
					holder.orderlvConfirmStatus.setVisibility(View.GONE);
					holder.orderlv_confirm_statusgray.setVisibility(View.GONE);
					holder.orderlvConfirmStatus5.setVisibility(View.GONE);
					holder.orderlv_refund_rl.setVisibility(View.VISIBLE);
					// Re-enabled because orderComfirmRefund may have disabled this row while it
					// showed another ticket.
					holder.orderlv_refund_rl.setEnabled(true);
					if (entity.refund_status ==REFUND_STATUS_REFUND) {
						holder.orderlv_refund_tv.setText(ct.getResources().getString(R.string.refund_processing));
					}else if (entity.refund_status ==REFUND_STATUS_ALREADY_REFUND) {
						holder.orderlv_refund_tv.setText(ct.getResources().getString(R.string.refund_complete));
					}else {
						holder.orderlvConfirmStatus.setVisibility(View.GONE);
						holder.orderlv_confirm_tv.setVisibility(View.GONE);
						holder.orderlv_confirm_statusgray.setVisibility(View.GONE);
						holder.orderlv_refund_rl.setVisibility(View.GONE);
					}
					holder.orderlv_refund_rl.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent i = new Intent(ct, RefundResultActivity.class);
							// The int refund_status travels under this key; RefundResultActivity
							// reads it together with the refund message.
							i.putExtra("extra_reason_message", entity.refund_status);
							i.putExtra("extra_refund_message", entity.refund_message);
							ct.startActivity(i);
						}
					});
					break;
				// Same layout as the cancelled case, but the status label is a fixed string
				// instead of a string resource.
				case TICKET_STATUS_REFUND:
					holder.orderlvConfirmStatusTv.setText("订单已退款");
					holder.orderlvConfirmStatusTv.setVisibility(View.VISIBLE);
					holder.orderlvConfirmStatusIv.setVisibility(View.VISIBLE);
					holder.orderlvConfirmStatusIv.setImageResource(R.drawable.order_cancel_icon);
					holder.orderlv_confirm_tv.setText(ct.getResources().getString(R.string.orderlv_confirm_failed));
					holder.orderlv_confirm_tv.setVisibility(View.VISIBLE);
					holder.orderlvConfirmStatus.setVisibility(View.GONE);
					holder.orderlv_confirm_statusgray.setVisibility(View.GONE);
					holder.orderlvConfirmStatus5.setVisibility(View.GONE);
					holder.orderlv_refund_rl.setVisibility(View.VISIBLE);
					holder.orderlv_refund_rl.setEnabled(true);
					if (entity.refund_status ==REFUND_STATUS_REFUND) {
						holder.orderlv_refund_tv.setText(ct.getResources().getString(R.string.refund_processing));
					}else if (entity.refund_status ==REFUND_STATUS_ALREADY_REFUND) {
						holder.orderlv_refund_tv.setText(ct.getResources().getString(R.string.refund_complete));
					}else {
						holder.orderlvConfirmStatus.setVisibility(View.GONE);
						holder.orderlv_confirm_tv.setVisibility(View.GONE);
						holder.orderlv_confirm_statusgray.setVisibility(View.GONE);
						holder.orderlv_refund_rl.setVisibility(View.GONE);
					}
					holder.orderlv_refund_rl.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent i = new Intent(ct, RefundResultActivity.class);
							i.putExtra("extra_reason_message", entity.refund_status);
							i.putExtra("extra_refund_message", entity.refund_message);
							ct.startActivity(i);
						}
					});
					break;
				// A ticket awaiting review hides the status label and icon and shows both the
				// review button and the voucher button.
				case TICKET_STATUS_COMMENT:
					//订单评论界面
					holder.orderlvConfirmStatusTv.setText(ct.getResources().getString(R.string.order_ordersrl_order_review));
					holder.orderlvConfirmStatusTv.setVisibility(View.GONE);
					holder.orderlvConfirmStatusIv.setVisibility(View.GONE);
					holder.orderlvConfirmStatusIv.setImageResource(R.drawable.order_bookings_icon);
					holder.orderlv_confirm_tv.setText(ct.getResources().getString(R.string.orderlv_confirm_failed));
					holder.orderlv_confirm_tv.setVisibility(View.GONE);
					holder.orderlvConfirmStatus.setVisibility(View.VISIBLE);
					holder.orderlvConfirmStatus.setText(holder.voucherText);
					holder.orderlvConfirmStatus5.setVisibility(View.VISIBLE);
					holder.orderlv_confirm_statusgray.setVisibility(View.GONE);
					orderComfirmRefund(entity, holder);
					holder.orderlvConfirmStatus5.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent i = new Intent(ct, OrderReviewActivity.class);
							// Unlike the row text, this join adds a comma after every entry: ["2
							// Adult", "1 Child"] gives "2 Adult,1 Child,".
							String tickettypeinfo = "";
							for (int a = 0; a < entity.ticket_type_counts.length; a++) {
								tickettypeinfo = tickettypeinfo + entity.ticket_type_counts[a] + ",";
							}
							i.putExtra("activity_id",entity. activity_id);
							i.putExtra("tickets_id", entity.id);
							i.putExtra("thumb_url", entity.thumb_url);
							i.putExtra("package_desc", entity.package_desc);
							i.putExtra("ticket_type_info", tickettypeinfo);
							// Only the part of start_time before the first "T" is passed; a value
							// without a "T" is passed whole.
							i.putExtra("start_time", entity.start_time.split("T")[0]);
							// Like the row tap, this requires ct to be an Activity.
							Activity act=(Activity) ct;
							act.startActivity(i);
							GTMUtils.pushEvent(ScreenConstant.BOOKING_SCREEN, "Leave Review Button Clicked");
						}
					});
					holder.orderlvConfirmStatus.setOnClickListener(new View.OnClickListener() {
						private Intent i;
						@Override
						public void onClick(View v) {
							// Same voucher routing as the confirmed branch: nothing on a null
							// type, the in-app voucher for the matching type, the PDF viewer for
							// any other.
							if (entity.voucher_v2.voucher_type != null) {
								if ("Dravoro".equals(entity.voucher_v2.voucher_type)) {
									VouncherDetailActivity.goVouncherDetail(ct, entity.voucher_v2.voucher_token);
									GTMUtils.pushEvent(ScreenConstant.BOOKING_SCREEN, "Bookings Page Voucher Clicked");
									GTMUtils.pushScreenName(ScreenConstant.BOOKINGS_VOUCHER_PAGE);
								} else {
									i = new Intent(ct, VouchersDetailsPdfActivity.class);
									i.putExtra("pdf_download_url", entity.voucher_v2.voucher_pdf_url);
									ct.startActivity(i);
								}
							}
						}
					});
					break;
				// A reviewed ticket swaps the main button for the gray one, which still opens the
				// voucher.
				case TICKET_STATUS_ALREADY_COMMENT:
					holder.orderlvConfirmStatusTv.setText(ct.getResources().getString(R.string.order_ordersrl_order_complete));
					holder.orderlvConfirmStatusTv.setVisibility(View.VISIBLE);
					holder.orderlvConfirmStatusIv.setVisibility(View.VISIBLE);
					holder.orderlvConfirmStatusIv.setImageResource(R.drawable.order_bookings_icon);
					holder.orderlv_confirm_tv.setText(ct.getResources().getString(R.string.orderlv_confirm_failed));
					holder.orderlv_confirm_tv.setVisibility(View.GONE);
					holder.orderlvConfirmStatus.setVisibility(View.GONE);
					holder.orderlv_confirm_statusgray.setVisibility(View.VISIBLE);
					holder.orderlvConfirmStatus5.setVisibility(View.GONE);
					orderComfirmRefund(entity, holder);
					
					holder.orderlv_confirm_statusgray.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//跳转到voucher界面
							if (entity.voucher_v2.voucher_type != null) {
								if ("Dravoro".equals(entity.voucher_v2.voucher_type)) {
									VouncherDetailActivity.goVouncherDetail(ct, entity.voucher_v2.voucher_token);
									GTMUtils.pushEvent(ScreenConstant.BOOKING_SCREEN, "Bookings Page Voucher Clicked");
									GTMUtils.pushScreenName(ScreenConstant.BOOKINGS_VOUCHER_PAGE);
								} else {
									i = new Intent(ct, VouchersDetailsPdfActivity.class);
									i.putExtra("pdf_download_url", entity.voucher_v2.voucher_pdf_url);
									ct.startActivity(i);
								}
							}
						}
						// Field of the anonymous listener; declaring it after the method is legal
						// Java and behaves the same.
						private Intent i;
					});
					break;
				// Unknown ticket states fall back to the pending label, icon and confirm text,
				// with every button and the refund row hidden.
				default:
					holder.orderlvConfirmStatusTv.setText(ct.getResources().getString(R.string.order_ordersrl_order_handle));
					holder.orderlvConfirmStatusTv.setVisibility(View.VISIBLE);
					holder.orderlvConfirmStatusIv.setVisibility(View.VISIBLE);
					holder.orderlvConfirmStatusIv.setImageResource(R.drawable.order_pending_confirm_icon);
					holder.orderlv_confirm_tv.setText(ct.getResources().getString(R.string.orderlv_confirm_tv));
					holder.orderlv_confirm_tv.setVisibility(View.VISIBLE);
					holder.orderlvConfirmStatus.setVisibility(View.GONE);
					holder.orderlv_confirm_statusgray.setVisibility(View.GONE);
					holder.orderlvConfirmStatus5.setVisibility(View.GONE);
					holder.orderlv_refund_rl.setVisibility(View.GONE);
					break;
				}
			
				
			}
		}
	}

	/**
	 * Shared by the confirmed, review and reviewed states. The row is made visible first and then
	 * hidden again for any refund_status other than 0, 1 or 8. Status 0 offers the refund with the
	 * original colors, while 1 and 8 show gray text and disable the row. A disabled view does not
	 * deliver clicks, so the listener attached below only opens the refund screen when the row is
	 * enabled.
	 */
	private void orderComfirmRefund(final OrdersBean.Tickets entity, ViewHolder holder) {
		holder.orderlv_refund_rl.setVisibility(View.VISIBLE);
		if (entity.refund_status ==REFUND_STATUS_CANCLE) {
			holder.orderlv_refund_tv.setText(ct.getResources().getString(R.string.refund_apply));
			// Restores the colors captured at inflation, since a recycled row may still carry the
			// gray set for another ticket.
			holder.orderlv_refund_tv.setTextColor(holder.refundTextColors);
			holder.orderlv_refund_rl.setEnabled(true);
		}else if (entity.refund_status ==REFUND_STATUS_UNCANCLE_TIME) {
			holder.orderlv_refund_tv.setText(ct.getResources().getString(R.string.refund_longer_cancel));
			holder.orderlv_refund_tv.setTextColor(ct.getResources().getColor(R.color.maingray));
			holder.orderlv_refund_rl.setEnabled(false);
		}else if (entity.refund_status ==REFUND_STATUS_UNCANCLE) {
			holder.orderlv_refund_tv.setText(ct.getResources().getString(R.string.refund_not_cancel));
			holder.orderlv_refund_tv.setTextColor(ct.getResources().getColor(R.color.maingray));
			holder.orderlv_refund_rl.setEnabled(false);
		}else {
			holder.orderlv_refund_rl.setVisibility(View.GONE);
		}
		holder.orderlv_refund_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ct, RefundActivity.class);
				// The key is spelled "ticked"; RefundActivity must read it under exactly this
				// name.
				i.putExtra("extra_ticked_id", entity.id);
				ct.startActivity(i);
				GTMUtils.pushEvent(ScreenConstant.BOOKING_SCREEN, "Apply Refund Clicked");
				GTMUtils.pushScreenName(ScreenConstant.REFUND_APPLICATION_PAGE);
			}
		});
	}
	
	//催促确认订单，成功后提示已提交并标记为已催促
	private void getNearByData(String url,String ticketId,final int pos) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("ticketId", ticketId);
		DravoroHttpUtils.post(url,params,new DravoroResponse<ChaseBookingBean>(ChaseBookingBean.class,(BaseActivity) ct) {
			@Override protected boolean onNologinError(DravoroBaseBean.Error error) {return false;}
			@Override protected boolean onOtherError(DravoroBaseBean.Error error) {return false;}
			@Override
			public void onSuccess(ChaseBookingBean result) {
				((BaseActivity)context).dismissMdProgressDialog();
				new DravoroMaterialDialog.Builder(context)
				.title(R.string.refund_request_confirmation_submit)
				.content(R.string.refund_request_confirmation_submit_info)
				.positiveButton(context.getString(R.string.make_sure), null)
				.dismissListener(new DravoroMaterialDialog.DismissListener() {
					@Override
					public void onDismiss(MaterialDialog dialog) {
						// 4 is REFUND_STATUS_ALREADY_REMINDER, so after the redraw bindDataToView
						// takes the already-reminded branch for this row and shows the sent text
						// instead of the chase button. This relies on lists still holding the same
						// ticket at pos when the dialog closes.
						lists.get(pos).refund_status =(int) 4;
						notifyDataSetChanged();
					}
				})
				.titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
				.build().show();
			
			}
			@Override
			public void onFailed(HttpException error, String msg) {
				((BaseActivity)context).dismissMdProgressDialog();
			}
		});
	
	}

	/**
	 * Builds the dialog lazily with ct and reuses it on later calls; any exception thrown while
	 * setting the message or showing it is caught and ignored, so no dialog appears in that case.
	 */
	private void showProgressDialog() {
		if (mprogressD == null) {
			mprogressD = new ProgressDialog(ct);
		}
		if(this!=null)
		{
			try {
				mprogressD.setMessage(ct.getResources().getString(R.string.loading));
				mprogressD.setCanceledOnTouchOutside(false);
				mprogressD.show();
			} catch (Exception e) {
			}
		}
	}

}
