/*
 * Shows the outcome of a ticket refund. When the intent carries a reason code, it posts a refund
 * request and renders the status the server returns. When the intent carries a status, it renders
 * that status directly. Either path ends in initRefundTicket, which picks the image and texts for
 * the status and fills the refund amount, credit and coupon rows from the mRefundMessage extra.
 * initView must run before initData and bindEvent, because both use the views it looks up. On
 * leaving the screen after a request was posted, the activity broadcasts an order-refresh action.
 */
package com.ralvonex.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravoro.baselibrary.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.baselibrary.views.DravoroTitleView;
import com.dravoro.baselibrary.views.LoadIndicatorView;
import com.ralvonex.R;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.refund.RefundTicketPostBean;
import com.ralvonex.net.netbeans.refund.mRefundMessage;
import com.ralvonex.service.CheckInfoService;
import com.ralvonex.utils.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.StringUtil;
import com.ralvonex.view.SpaceDividerView;
import com.ralvonex.view.dialog.DialogManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RefundResultActivity extends BaseActivity{
	/**
	 * The key's value is "extra_reason_message", but it carries the int refund status read in
	 * initView, so callers must pass the status under this constant.
	 */
	public static final String EXTRA_REFUND_STATUS = "extra_reason_message";
	private DravoroTitleView titleview;
	private KTextView ktv_title,ktv_describe,ktv_details;
	private KTextView tv_money,tv_credit,tv_coupon;
	private KTextView tv_paymoney,tv_paycredit,tv_paycoupon;
	private LinearLayout ll_money,ll_credit,ll_coupon;
	private SpaceDividerView sdv_credit,sdv_coupon;
	private String ticketid;
	private String reasonNote;
	public mRefundMessage refund_message;
	/**
	 * -1 means no refund request should be posted; initData and onBackPressed both test for it.
	 */
	private int reasonCode;
	/**
	 * -1 means the intent carried no status to render directly.
	 */
	private int refund_status;
	private ImageView result_iv;
	private String imgUrl;
	private LoadIndicatorView mLoadIndicator;
	@Override
	protected void initView() {
		setContentView(R.layout.activity_refund_result);
		ticketid = getIntent().getStringExtra("extra_ticked_id");
		// The -1 defaults act as "absent" markers for the two optional extras.
		reasonCode = getIntent().getIntExtra("extra_reason_code", -1);
		refund_status = getIntent().getIntExtra(EXTRA_REFUND_STATUS, -1);
		reasonNote  = getIntent().getStringExtra("extra_reason_note");
		// initRefundTicket dereferences this object for every status, so it must be passed
		// whenever a status gets rendered.
		refund_message =  (mRefundMessage) getIntent().getSerializableExtra("extra_refund_message");
		result_iv = (ImageView) findViewById(R.id.refund_result_iv);
		titleview = (DravoroTitleView) findViewById(R.id.refund_result_titleview);
		ktv_title =  (KTextView) findViewById(R.id.refund_result_ktv_title);
		ktv_describe = (KTextView) findViewById(R.id.refund_result_ktv_describe);
		ktv_details = (KTextView) findViewById(R.id.refund_result_ktv_details);
		tv_money = (KTextView) findViewById(R.id.refund_result_tv_money);
		tv_credit = (KTextView) findViewById(R.id.refund_result_tv_credit);
		tv_coupon = (KTextView) findViewById(R.id.refund_result_tv_coupon);
		ll_money = (LinearLayout) findViewById(R.id.refund_result_ll_money);
		ll_credit = (LinearLayout) findViewById(R.id.refund_result_ll_credit);
		ll_coupon = (LinearLayout) findViewById(R.id.refund_result_ll_coupon);
		sdv_coupon = (SpaceDividerView) findViewById(R.id.refund_result_sdv_coupon);
		sdv_credit = (SpaceDividerView) findViewById(R.id.refund_result_sdv_credit);
		tv_paymoney = (KTextView) findViewById(R.id.refund_result_tv_paymoney);
		tv_paycredit = (KTextView) findViewById(R.id.refund_result_tv_paycredit);
		tv_paycoupon = (KTextView) findViewById(R.id.refund_result_tv_paycoupon);
		mLoadIndicator = (LoadIndicatorView) findViewById(R.id.refund_result_loadindicator);
		// Starts in loading mode; only a rendered status switches it to success.
		mLoadIndicator.setLoadingMode();
		mLoadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
			
			@Override
			public void onReload() {
				mLoadIndicator.setLoadingMode();
				// The retry re-posts with the same ticket id, reason code and note captured in
				// initView.
				refundTicketPostData(HMApi.REFUNDTICKETPOST);
			}
		});
	}

	@Override
	protected void initData() {
		//如果返回值这个reasonCode不为-1则进行网络请求
		if(reasonCode!=-1){
			refundTicketPostData(HMApi.REFUNDTICKETPOST);
		}
		if(refund_status != -1){
			mLoadIndicator.setLoadSuccessMode();
			initRefundTicket(refund_status);
		}
	}

	@Override
	protected void bindEvent() {
		// Both title buttons go through onBackPressed, so the refresh broadcast is also sent from
		// them.
		titleview.setLeftClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		titleview.setRightImgClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		ktv_details.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DialogManager.createRefundDetailedDialog(RefundResultActivity.this);
			}
		});
		GTMUtils.pushScreenName(ScreenConstant.REFUND_RESULT_PAGE);

	}

	private void refundTicketPostData(String url) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("ticketId", ticketid);
		// The reason code is sent as text, e.g. 3 becomes "3".
		params.addBodyParameter("reasonCode", String.valueOf(reasonCode));
		params.addBodyParameter("refundNote", reasonNote);
		DravoroHttpUtils.post(url, params, new DravoroResponse<RefundTicketPostBean>(RefundTicketPostBean.class,RefundResultActivity.this) {

			@Override
			public void onSuccess(RefundTicketPostBean result) {
				mLoadIndicator.setLoadSuccessMode();
				// CheckInfoService is started only on a successful post, before the screen is
				// filled.
				startService(new Intent(RefundResultActivity.this,CheckInfoService.class));
				// The server's status, not the intent's, drives the display on this path.
				initRefundTicket(result.result.refund_status);
			}

			@Override
			public void onFailed(HttpException error, String msg) {
				// Failed mode leaves the indicator's reload listener, set in initView, as the way
				// to post again.
				mLoadIndicator.setLoadFailedMode();
			}

			@Override
			protected boolean onNologinError(DravoroBaseBean.Error error) {
				mLoadIndicator.setLoadFailedMode();
				// Returns false for both error hooks, leaving any further handling to
				// DravoroResponse.
				return false;
			}

			@Override
			protected boolean onOtherError(DravoroBaseBean.Error error) {
				mLoadIndicator.setLoadFailedMode();
				return false;
			}
		});		
	
	}
	/*确认退款界面则显示正在处理画面，可以退钱和已退款的界面则显示已退订，替换一个图片资源*/
	private void initRefundTicket(int status) {
		// Statuses 0 and 16 share the processing image and texts; 1 and 32 share the completed
		// ones. Any other value leaves the image and titles untouched, but the amounts below are
		// still filled.
		switch (status) {
		case 0:
			imgUrl = "drawable://2131165723";
			ImageLoader.getInstance().displayImage(imgUrl, result_iv);
			ktv_title.setText(getResources().getString(R.string.refund_processing));
			ktv_describe.setText(getResources().getString(R.string.refund_result_info));
			break;
		case 1:
			imgUrl = "drawable://2131165724";
			ImageLoader.getInstance().displayImage(imgUrl, result_iv);
			ktv_title.setText(getResources().getString(R.string.refund_complete));
			ktv_describe.setText(getResources().getString(R.string.refund_result_info_complete));
			break;
		case 16:
			imgUrl = "drawable://2131165723";
			ImageLoader.getInstance().displayImage(imgUrl, result_iv);
			ktv_title.setText(getResources().getString(R.string.refund_processing));
			ktv_describe.setText(getResources().getString(R.string.refund_result_info));
			break;
		case 32:
			imgUrl = "drawable://2131165724";
			ImageLoader.getInstance().displayImage(imgUrl, result_iv);
			ktv_title.setText(getResources().getString(R.string.refund_complete));
			ktv_describe.setText(getResources().getString(R.string.refund_result_info_complete));
			break;
		default:
			break;
		}
		String currency = refund_message.currency;
		String pay_currency = refund_message.user_pay_currency;
		String amount = refund_message.refund_amount;
		String pay_amount = refund_message.refund_pay_amount;
		//本地的货币类型
		if(!TextUtils.isEmpty(currency)){
			currency = CommonUtil.getCurrencySymbol(currency);
		}
		//换算的货币类型
		if(!TextUtils.isEmpty(pay_currency)){
			pay_currency = CommonUtil.getCurrencySymbol(pay_currency);
		}
		//判断两种货币类型是否一样
		if(TextUtils.equals(currency, pay_currency)){
			tv_paymoney.setVisibility(View.GONE);
			tv_money.setText(currency+" "+StringUtil.formatePrice(amount));
		}else{
			tv_paymoney.setVisibility(View.VISIBLE);
			tv_paymoney.setText(currency+" "+StringUtil.formatePrice(amount));
			tv_money.setText(getResources().getString(R.string.refund_amount_diffent_currency)+" "+pay_currency+" "+StringUtil.formatePrice(pay_amount));
		}
		//这个credit_discount是表示credit没退就不处理,退过就VISIABLE后面填数据
		if (Float.valueOf(refund_message.refund_credit_discount) > 0f) {
			tv_credit.setText(refund_message.refund_credit_amount);
			// The credit value is shown with the local currency symbol even when the pay currency
			// differs.
			tv_paycredit.setText(getResources().getString(R.string.refund_value, currency+" "+StringUtil.formatePrice(refund_message.refund_credit_discount)));
			ll_credit.setVisibility(View.VISIBLE);
			sdv_credit.setVisibility(View.VISIBLE);
		
		} else {
			ll_credit.setVisibility(View.GONE);
			sdv_credit.setVisibility(View.GONE);
		}
		//如果有退优惠券
		if (refund_message.is_refund_coupon) {
			tv_coupon.setText(refund_message.coupon_desc);
			tv_paycoupon.setText(getResources().getString(R.string.refund_value,  currency+" "+StringUtil.formatePrice(refund_message.refund_coupon_discount)));
			ll_coupon.setVisibility(View.VISIBLE);
			sdv_coupon.setVisibility(View.VISIBLE);
		
			
		} else {
			ll_coupon.setVisibility(View.GONE);
			sdv_coupon.setVisibility(View.GONE);
		}
	}
	/**
	 * 发起过退款请求时返回前发送广播，刷新订单页面
	 */
	@Override
	public void onBackPressed() {
		// The broadcast is sent only when this screen posted a request; finish runs in every case.
		if(reasonCode!=-1){
			Intent intent = new Intent();
			intent.setAction("action_order_refresh");
			sendBroadcast(intent);
		}
		finish();
	}
}
