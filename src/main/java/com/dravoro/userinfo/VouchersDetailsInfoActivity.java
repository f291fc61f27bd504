/*
 * Shows the details of one voucher. initView reads the voucher number from the launching Intent,
 * inflates the layout, binds the labels and applies a bundled typeface, and initData then sends a
 * GET request with a token header for that voucher. The response arrives in getNewsData's
 * callback, which closes the progress dialog and passes the JSON to processData. processData
 * parses it into vdifb, which it shares with the map click handler, and fills the labels, terms
 * text, map marker and contact rows; when the success flag is false it shows the server's error
 * and closes the screen instead. initView has to run before initData, because the request needs
 * the ct and voucher_number that initView sets.
 */
package com.dravoro.userinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dravoro.R;
import com.dravoro.activity.FullMap;
import com.dravoro.base.BaseActivity;
import com.dravoro.bean.VouchersDetailsInfoBean;
import com.dravoro.utils.CommonUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.overlay.Icon;
import com.mapbox.mapboxsdk.overlay.Marker;
import com.mapbox.mapboxsdk.views.MapView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * The activity relies on members it inherits from BaseActivity: loadData, imageLoader and
 * animateFirstListener are used below without being declared here.
 */
public class VouchersDetailsInfoActivity extends BaseActivity {

	private TextView package_title;
	private TextView package_subtitle;
	private TextView address;
	private TextView voucher;
	private TextView lead_time;
	private TextView start_time;
	private TextView voucherdetailsinfo_number;
	private TextView person_name;
	private TextView partici;
	private Context ct;
	/**
	 * Voucher number read from the launching Intent in initView and placed in the request path in
	 * initData.
	 */
	private String voucher_number;
	private TextView start_lead_person_name;
	private TextView participants;
	private TextView voucherdetailsinfo_type;
	private TextView readmore_tv;
	/**
	 * htmlString holds the terms after the list and paragraph tags are rewritten; html holds the
	 * plain text that Html.fromHtml produces from it, and keeps its earlier value if that
	 * conversion throws.
	 */
	private String htmlString;
	private String html;
	/**
	 * Parsed response, set in processData and read later by the map click handler for the
	 * coordinates; it is null until the first parse succeeds.
	 */
	private VouchersDetailsInfoBean vdifb;
	private TextView voucherdetailsinfo_tvtimename;
	private TextView voucherdetailsinfo_tvtime;
	private TextView voucherdetailsinfo_tvlangname;
	private TextView voucherdetailsinfo_tvlang;
	private TextView voucherdetailsinfo_tvrefundname;
	private TextView voucherdetailsinfo_tvrefund;
	private TextView voucherdetailsinfo_tvhead_countname;
	private TextView voucherdetailsinfo_tvhead_count;
	private TextView voucherdetailsinfo_tvlocationname;
	private TextView voucherdetailsinfo_tvlocation;
	private TextView voucherdetailsinfo_tvpickupname;
	private TextView voucherdetailsinfo_tvpickup;
	private TextView voucherdetailsinfo_tvmapview;

	/***************** 以下为电话信息实例化 *******************************/
	private TextView rlklookemail_tv1;
	private TextView rlklookemail_tv2;
	private TextView rlklooktel_tv1;
	private TextView rlklooktel_tv2;
	private TextView rlklooktime_tv1;
	private TextView rlklooktime_tv2;
	private TextView rlfacilitatorimage_tv1;
	private ImageView rlfacilitatorimage_iv;
	private TextView rlfacilitatoremail_tv1;
	private TextView rlfacilitatoremail_tv2;
	private TextView rlfacilitatortel_tv1;
	private TextView rlfacilitatortel_tv2;
	private TextView rlfacilitatorname_tv1;
	private TextView rlfacilitatorname_tv2;
	/***************** 以上为电话信息实例化 *******************************/

	private MapView mv;
	/**
	 * Both faces are loaded from the app's assets in initView; tf is the one applied to the
	 * labels.
	 */
	private Typeface tf;
	private Typeface tf65;
	/**
	 * Display options for the image loader, built once in initView and passed with the merchant
	 * logo URL to setByImageView.
	 */
	private DisplayImageOptions options;

	@Override
	public void initView() {
		// The Context is kept in a field because the anonymous click listener and the CommonUtil
		// helpers need one.
		this.ct = this;
		// If the extra is absent this is null, and string concatenation in initData then puts the
		// text null into the URL.
		voucher_number = getIntent().getStringExtra("voucher_number");
		options = CommonUtil.initImageLoader(ct);
		// The layout has to be set before the findViewById calls below, or every lookup returns
		// null.
		setContentView(R.layout.voucherdetailsinfo_new_activity);
		// Typeface.createFromAsset throws at startup if the named font file is not in the assets
		// folder.
		tf = Typeface.createFromAsset(VouchersDetailsInfoActivity.this
				.getAssets(), "HYQiHei-45S.otf");
		tf65 = Typeface.createFromAsset(VouchersDetailsInfoActivity.this
				.getAssets(), "HYQiHei-65S.otf");

		package_title = (TextView) findViewById(R.id.voucherdetailsinfo_item_package_title);
		package_subtitle = (TextView) findViewById(R.id.voucherdetailsinfo_item_package_subtitle);
		address = (TextView) findViewById(R.id.voucherdetailsinfo_item_address);
		voucher = (TextView) findViewById(R.id.voucherdetailsinfo_item_voucher);
		lead_time = (TextView) findViewById(R.id.voucherdetailsinfo_item_time);
		start_time = (TextView) findViewById(R.id.voucherdetailsinfo_item_start_time);
		voucherdetailsinfo_number = (TextView) findViewById(R.id.voucherdetailsinfo_item_voucherdetailsinfo_number);
		person_name = (TextView) findViewById(R.id.voucherdetailsinfo_item_name);
		partici = (TextView) findViewById(R.id.voucherdetailsinfo_item_partici);
		start_lead_person_name = (TextView) findViewById(R.id.voucherdetailsinfo_item_start_lead_person_name);
		participants = (TextView) findViewById(R.id.voucherdetailsinfo_item_participants);
		voucherdetailsinfo_type = (TextView) findViewById(R.id.voucherdetailsinfo_item_voucherdetailsinfo_type);
		package_title.setTypeface(tf);
		package_subtitle.setTypeface(tf);
		address.setTypeface(tf);
		voucher.setTypeface(tf);
		lead_time.setTypeface(tf);
		start_time.setTypeface(tf);
		voucherdetailsinfo_number.setTypeface(tf);
		person_name.setTypeface(tf);
		partici.setTypeface(tf);
		start_lead_person_name.setTypeface(tf);
		participants.setTypeface(tf);
		voucherdetailsinfo_type.setTypeface(tf);
		readmore_tv = (TextView) findViewById(R.id.readmore_tv);
		readmore_tv.setTypeface(tf);

		voucherdetailsinfo_tvtimename = (TextView) findViewById(R.id.voucherdetailsinfo_tvtimename);
		voucherdetailsinfo_tvtime = (TextView) findViewById(R.id.voucherdetailsinfo_tvtime);

		voucherdetailsinfo_tvlangname = (TextView) findViewById(R.id.voucherdetailsinfo_tvlangname);
		voucherdetailsinfo_tvlang = (TextView) findViewById(R.id.voucherdetailsinfo_tvlang);

		voucherdetailsinfo_tvrefundname = (TextView) findViewById(R.id.voucherdetailsinfo_tvrefundname);
		voucherdetailsinfo_tvrefund = (TextView) findViewById(R.id.voucherdetailsinfo_tvrefund);

		voucherdetailsinfo_tvhead_countname = (TextView) findViewById(R.id.voucherdetailsinfo_tvhead_countname);
		voucherdetailsinfo_tvhead_count = (TextView) findViewById(R.id.voucherdetailsinfo_tvhead_count);

		voucherdetailsinfo_tvlocationname = (TextView) findViewById(R.id.voucherdetailsinfo_tvlocationname);
		voucherdetailsinfo_tvlocation = (TextView) findViewById(R.id.voucherdetailsinfo_tvlocation);

		voucherdetailsinfo_tvpickupname = (TextView) findViewById(R.id.voucherdetailsinfo_tvpickupname);
		voucherdetailsinfo_tvpickup = (TextView) findViewById(R.id.voucherdetailsinfo_tvpickup);

		voucherdetailsinfo_tvtimename.setTypeface(tf);
		voucherdetailsinfo_tvtime.setTypeface(tf);

		voucherdetailsinfo_tvlangname.setTypeface(tf);
		voucherdetailsinfo_tvlang.setTypeface(tf);

		voucherdetailsinfo_tvrefundname.setTypeface(tf);
		voucherdetailsinfo_tvrefund.setTypeface(tf);

		voucherdetailsinfo_number.setTypeface(tf);

		voucherdetailsinfo_tvhead_countname.setTypeface(tf);
		voucherdetailsinfo_tvhead_count.setTypeface(tf);

		voucherdetailsinfo_tvlocationname.setTypeface(tf);
		voucherdetailsinfo_tvlocation.setTypeface(tf);

		voucherdetailsinfo_tvpickupname.setTypeface(tf);
		voucherdetailsinfo_tvpickup.setTypeface(tf);

		TextView mymapview_tv = (TextView) findViewById(R.id.mymapview_tv);// 字体

		mymapview_tv.setTypeface(tf);

		RelativeLayout lvmapview = (RelativeLayout) findViewById(R.id.voucherdetailsinfo_lvmapview);// 获取地图MapView所在的布局
		mv = (MapView) findViewById(R.id.mymapview);// 获取MapView

		// A tap anywhere on the layout that holds the map opens the full-screen map, not only a
		// tap on the MapView itself.
		lvmapview.setOnClickListener(new View.OnClickListener() {// 添加地图点击事件

					@Override
					public void onClick(View v) {
						try {
							if (vdifb.result.latitude != 0
									&& vdifb.result.longitude != 0) {
								;
							}
							// The coordinates go to FullMap as extras named lat and lon. A tap
							// before processData has set vdifb throws inside this try, and the
							// empty catch leaves the screen unchanged.
							Intent i = new Intent(ct, FullMap.class);// 跳转FullMap地图查看计划位置
							i
									.putExtra("lat",
											vdifb.result.latitude);// 纬度
							i
									.putExtra("lon",
											vdifb.result.longitude);// 经度
							ct.startActivity(i);
						} catch (Exception e) {

						}
					}
				});

		/***************** 以下为电话信息实例化 *******************************/
		rlfacilitatorname_tv1 = (TextView) findViewById(R.id.voucherdetailsinfo_item__rlfacilitatorname_tv1);
		rlfacilitatorname_tv2 = (TextView) findViewById(R.id.voucherdetailsinfo_item__rlfacilitatorname_tv2);
		rlfacilitatortel_tv1 = (TextView) findViewById(R.id.voucherdetailsinfo_item__rlfacilitatortel_tv1);
		rlfacilitatortel_tv2 = (TextView) findViewById(R.id.voucherdetailsinfo_item__rlfacilitatortel_tv2);
		rlfacilitatoremail_tv1 = (TextView) findViewById(R.id.voucherdetailsinfo_item__rlfacilitatoremail_tv1);
		rlfacilitatoremail_tv2 = (TextView) findViewById(R.id.voucherdetailsinfo_item__rlfacilitatoremail_tv2);
		rlfacilitatorimage_tv1 = (TextView) findViewById(R.id.voucherdetailsinfo_item__rlfacilitatorimage_tv1);
		rlfacilitatorimage_iv = (ImageView) findViewById(R.id.voucherdetailsinfo_item__rlfacilitatorimage_iv);

		rlfacilitatorname_tv1.setTypeface(tf);
		rlfacilitatorname_tv2.setTypeface(tf);
		rlfacilitatortel_tv1.setTypeface(tf);
		rlfacilitatortel_tv2.setTypeface(tf);
		rlfacilitatoremail_tv1.setTypeface(tf);
		rlfacilitatoremail_tv2.setTypeface(tf);
		rlfacilitatorimage_tv1.setTypeface(tf);

		rlklooktime_tv1 = (TextView) findViewById(R.id.voucherdetailsinfo_item__rlklooktime_tv1);
		rlklooktime_tv2 = (TextView) findViewById(R.id.voucherdetailsinfo_item__rlklooktime_tv2);
		rlklooktel_tv1 = (TextView) findViewById(R.id.voucherdetailsinfo_item__rlklooktel_tv1);
		rlklooktel_tv2 = (TextView) findViewById(R.id.voucherdetailsinfo_item__rlklooktel_tv2);
		rlklookemail_tv1 = (TextView) findViewById(R.id.voucherdetailsinfo_item__rlklookemail_tv1);
		rlklookemail_tv2 = (TextView) findViewById(R.id.voucherdetailsinfo_item__rlklookemail_tv2);

		rlklooktime_tv1.setTypeface(tf);
		rlklooktime_tv2.setTypeface(tf);
		rlklooktel_tv1.setTypeface(tf);
		rlklooktel_tv2.setTypeface(tf);
		rlklookemail_tv1.setTypeface(tf);
		rlklookemail_tv2.setTypeface(tf);
		/***************** 电话信息实例化 *******************************/

		TextView voucherdetailsinfo_item_tv0 = (TextView) findViewById(R.id.voucherdetailsinfo_item_tv0);// 电话信息
		TextView voucherdetailsinfo_item_rldetai2_tv0 = (TextView) findViewById(R.id.voucherdetailsinfo_item_rldetai2_tv0);// 地图

		TextView voucherdetailsinfo_item_rldetai3_tv0 = (TextView) findViewById(R.id.voucherdetailsinfo_item_rldetai3_tv0);// 利用时间信息

		TextView voucherklookinfo_item_tv0 = (TextView) findViewById(R.id.voucherklookinfo_item_tv0);// 来自

		voucherdetailsinfo_item_tv0.setTypeface(tf);
		voucherdetailsinfo_item_rldetai2_tv0.setTypeface(tf);
		voucherdetailsinfo_item_rldetai3_tv0.setTypeface(tf);
		voucherklookinfo_item_tv0.setTypeface(tf);
	}

	@Override
	public void initData() {
		// The dialog opened here is dismissed in both the success and the failure callback of
		// getNewsData.
		CommonUtil.showProgressDialog(ct);
		RequestParams params = new RequestParams();
		String token = CommonUtil.getNewToken(ct);
		// The token from CommonUtil is sent in a request header named token, not in the URL.
		params.addHeader("token", token);
		// The URL ends with the voucher number followed by .json, and is_refresh is passed as true
		// for this load.
		getNewsData("https://api.travelapp.example/rest//vouchers/" + voucher_number + ".json", params,
				true);
	}

	/**
	 * Sends a GET request through the inherited loadData. s is the full URL, and the response body
	 * or the failure is routed to the callbacks below.
	 */
	private void getNewsData(String s, RequestParams params,
			final boolean is_refresh) {
		loadData(HttpRequest.HttpMethod.GET, s, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The raw body is logged before parsing, so it can still be seen when Gson fails
				// on it.
				LogUtils.d(responseInfo.result);
				CommonUtil.dismissDialog();
				// The dialog is closed before parsing, so it does not stay open if processData
				// returns early.
				processData(responseInfo.result, is_refresh);

			}

			@Override
			public void onFailure(HttpException exception, String msg) {
				// Transport failures end here, so processData never runs and the labels keep the
				// text they had.
				CommonUtil.dismissDialog();
				CommonUtil
						.getNewsDataOnFailure(VouchersDetailsInfoActivity.this,
								null, null);
			}
		});

	}

	/**
	 * Fills the screen from the JSON body, with the success flag choosing between the two paths.
	 * Each risky conversion sits in its own try, so a bad field leaves its label unchanged while
	 * the rest of the screen is still filled.
	 */
	protected void processData(String result, boolean is_refresh) {
		Gson gson = new Gson();
		try {
			vdifb = gson.fromJson(result, VouchersDetailsInfoBean.class);
		} catch (Exception e) {
			return;
		}
		// If parsing threw above, this method returns and the views keep what they had.
		if (vdifb.success) {
			CommonUtil.setByTextView(package_title,
					vdifb.result.package_title);
			CommonUtil.setByTextView(package_subtitle,
					vdifb.result.package_subtitle);
			CommonUtil.setByTextView(address, vdifb.result.address);
			try {
				// For a start_time whose time part is 09:30:00 followed by a + offset, the label
				// shows the date part, a comma and 09:30. A time part of exactly 00:00:00 shows
				// the date part alone. A null value or one without T throws, and the label keeps
				// its text.
				if (!"00:00:00".equals(vdifb.result.start_time.split("T")[1]
						.split("\\+")[0])) {
					// Hours and minutes come from splitting the time part on colons, so the
					// seconds and the offset are dropped.
					String reservetime = vdifb.result.start_time
							.split("T")[1].split("\\+")[0].split(":")[0]
							+ ":"
							+ vdifb.result.start_time.split("T")[1].split(
									"\\+")[0].split(":")[1];
					// The date part is everything before the T, taken as it stands without
					// reformatting.
					String starttime = vdifb.result.start_time.split("T")[0];
					CommonUtil.setByTextView(start_time, starttime + ","
							+ reservetime);
				} else {
					String starttime = vdifb.result.start_time.split("T")[0];
					CommonUtil.setByTextView(start_time, starttime);
				}
			} catch (Exception e) {
			}
			CommonUtil.setByTextView(voucherdetailsinfo_number,
					vdifb.result.voucher_number);
			CommonUtil.setByTextView(start_lead_person_name,
					vdifb.result.lead_person_name);
			CommonUtil.setByTextView(participants,
					vdifb.result.participants);
			try {
				// Only the exact value "Dravoro" picks the use-voucher text; any other type, null
				// included, gets the print-voucher text.
				if ("Dravoro".equals(vdifb.result.voucher_type)) {
					voucherdetailsinfo_type.setText(this.getResources()
							.getString(R.string.voucher_item_usevoucher));

				} else {
					voucherdetailsinfo_type.setText(this.getResources()
							.getString(R.string.voucher_item_printvoucher));

				}
			} catch (Exception e) {
			}

			try {
				// A null terms field throws in replace, the catch swallows it, and html keeps
				// whatever it held before.
				htmlString = vdifb.result.terms_and_conditions;
				// List items become div blocks prefixed with the &#149; entity, and paragraph tags
				// become spaces. For example, <ul><li>A</li></ul> becomes <div><div>&#149;
				// A</div></div> before Html.fromHtml turns it into plain text.
				htmlString = htmlString.replace("<ul>", "<div>")
						.replace("<p>", " ").replace("</p>", " ")
						.replace("<li>", "<div>&#149; ").replace("</ul>",
								"</div>").replace("</li>", "</div>");
				html = Html.fromHtml(htmlString).toString();
			} catch (Exception e) {
			}
			// The plain text is set, not the Spanned, so formatting such as bold is lost and only
			// the text and line structure remain.
			CommonUtil.setByTextView(readmore_tv, html);// 使用提示信息
			CommonUtil.setByTextView(voucherdetailsinfo_tvtime,
					vdifb.result.duration_desc);
			CommonUtil.setByTextView(voucherdetailsinfo_tvlang,
					vdifb.result.language_desc);
			CommonUtil.setByTextView(voucherdetailsinfo_tvrefund,
					vdifb.result.cancellation_desc);
			CommonUtil.setByTextView(voucherdetailsinfo_tvhead_count,
					vdifb.result.recommended_number_desc);
			CommonUtil.setByTextView(voucherdetailsinfo_tvlocation,
					vdifb.result.region_desc);
			CommonUtil.setByTextView(voucherdetailsinfo_tvpickup,
					vdifb.result.transportation_desc);
			try {
				// If any step of the map setup throws, the catch leaves the map without a new
				// centre or marker.
				Double latitude = vdifb.result.latitude;// 获取纬度
				Double longitude = vdifb.result.longitude;// 获取经度
				mv.setCenter(new LatLng(latitude, longitude));// 设置地图中心位置
				// The zoom level is fixed at 15 and not taken from the response.
				mv.setZoom(15);
				// 创建Marker对象，名字和描述都为空，指定经纬度
				Marker m = new Marker(mv, "", "", new LatLng(latitude,
						longitude));
				// The icon is built from the map library's named symbol marker-stroked at the
				// small size, with a fixed colour string.
				m.setIcon(new Icon(this, Icon.Size.SMALL, "marker-stroked",
						"ee8a65"));
				// 添加到mapView对象中，以显示
				mv.addMarker(m);
			} catch (Exception e) {
			}

			/******************** 以下为电话信息 **********************************/
			CommonUtil.setByTextView(rlfacilitatortel_tv2,
					vdifb.result.merchant_phone);
			// The merchant's name, phone and email come straight from the response into the second
			// column of each contact row.
			CommonUtil.setByTextView(rlfacilitatorname_tv2,
					vdifb.result.merchant_name);
			CommonUtil.setByTextView(rlfacilitatoremail_tv2,
					vdifb.result.merchant_email);
			// The heading beside the merchant logo comes from a string resource, not from the
			// response.
			String imagetv = this
					.getResources()
					.getString(
							R.string.voucherdetailsinfo_critical_situation);
			rlfacilitatorimage_tv1.setText(imagetv);
			// The logo is loaded by the inherited imageLoader with the options built in initView
			// and the inherited first-display listener.
			CommonUtil.setByImageView(vdifb.result.merchant_logo_url,
					rlfacilitatorimage_iv, options, imageLoader,
					animateFirstListener);

			// These three rows, the service hours, phone number and email, hold fixed text written
			// here, not values from the response.
			rlklooktime_tv2.setText("10:00AM--08:00PM");// 服务时间
			rlklooktel_tv2.setText("4001234567");// 电话
			rlklookemail_tv2.setText("support@travelapp.example");
		} else {
			// This branch runs only when the JSON parsed but its success flag is false. The error
			// code and message from the response are shown, and finish then closes the screen
			// because there is nothing to display.
			CommonUtil.httpErrorMsg(ct, vdifb.error.code,
					vdifb.error.message);
			finish();
		}
	}
}
