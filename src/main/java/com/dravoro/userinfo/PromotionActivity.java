/*
 * Displays a user's coupons and credits as two tabs that share one screen, with the coupon tab
 * shown first. initView loads the fonts, finds the views, and sets up the tab buttons and the
 * coupon search box. initData starts a coupon GET and a credit-totals GET that share one token
 * header. A search sends a POST with coupon_code to the same coupon URL. Each response is parsed
 * with Gson and passed to processcouponData or processData, which fill the list adapters and the
 * summary text views.
 */
package com.dravoro.userinfo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.google.gson.Gson;
import com.dravoro.R;
import com.dravoro.adapter.PromotionCouponListViewAdapter;
import com.dravoro.adapter.PromotionCreditListViewAdapter;
import com.dravoro.base.BaseActivity;
import com.dravoro.bean.PromotionCouponLiseViewBean;
import com.dravoro.bean.TotalCashBean;
import com.dravoro.utils.CommonUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PromotionActivity extends BaseActivity {
	private Button couponbt;
	private Button creditbt;
	private ListView credit_lv;
	private ListView coupon_lv;
	private TextView tvTitle,couponline,creditline,coupontv,credittv,credittvmoney,couponetline;
	private TotalCashBean tcb;
	private PromotionCreditListViewAdapter adapter;
	private PromotionCouponListViewAdapter couponadapter;
	private Context ct;
	private Typeface tf,tf65;
	private String credittvmoneytext;
	private EditText couponsearchrl_et;
	private ImageView couponsearchrl_del;
	private Button couponsearchrl_bt;
	private RelativeLayout couponsearchrl;
	private PromotionCouponLiseViewBean pclvb;
	/**
	 * Backing list for couponadapter. It is cleared and refilled in place and never reassigned, so
	 * the adapter keeps reading the same list object.
	 */
	private List<PromotionCouponLiseViewBean.Coupon> couponsdata = new ArrayList<PromotionCouponLiseViewBean.Coupon>();
	@Override
	public void initView() {
		// Callbacks and CommonUtil helpers use ct, so initView must run before initData or any
		// request.
		ct = this;
		
		setContentView(R.layout.promotion_activity);
		// Two typefaces are loaded from assets: tf for body text and tf65 for the summary lines.
		// Both are also passed to each list adapter.
		tf = Typeface.createFromAsset(((Activity) ct).getAssets(),
				"HYQiHei-45S.otf");
		tf65 = Typeface.createFromAsset(((Activity) ct).getAssets(),
				"HYQiHei-65S.otf");
		credit_lv = (ListView) findViewById(R.id.credit_lv);
		coupon_lv = (ListView) findViewById(R.id.coupon_lv);
		tvTitle = (TextView) findViewById(R.id.credit_tvTitle);
		couponline = (TextView)findViewById(R.id.promotion_couponline);
		creditline = (TextView)findViewById(R.id.promotion_creditline);
		coupontv = (TextView)findViewById(R.id.promotion_coupontv);
		credittv = (TextView)findViewById(R.id.promotion_credittv);
		credittvmoney = (TextView)findViewById(R.id.promotion_credittvmoney);
		couponetline = (TextView)findViewById(R.id.promotion_couponetline);
		couponbt = (Button)findViewById(R.id.promotion_couponbt);
		creditbt = (Button)findViewById(R.id.promotion_creditbt);
		couponsearchrl = (RelativeLayout)findViewById(R.id.promotion_couponsearchrl);
		couponsearchrl_et = (EditText)findViewById(R.id.promotion_couponsearchrl_et);
		couponsearchrl_del = (ImageView)findViewById(R.id.promotion_couponsearchrl_del);
		couponsearchrl_bt = (Button)findViewById(R.id.promotion_couponsearch_bt);
		tvTitle.setTypeface(tf);
		coupontv.setTypeface(tf65);
		credittv.setTypeface(tf65);
		couponbt.setTypeface(tf);
		creditbt.setTypeface(tf);
		couponsearchrl_et.setTypeface(tf);
		couponsearchrl_bt.setTypeface(tf);
		// This starting state is the same as the coupon button's click handler, so any change to
		// one must be made in the other.
		couponbt.setTextColor(getResources().getColor(R.color.actionsheet_orange));
		creditbt.setTextColor(getResources().getColor(R.color.discovertitle));
		coupontv.setVisibility(RelativeLayout.VISIBLE);
		couponsearchrl.setVisibility(RelativeLayout.VISIBLE);
		coupon_lv.setVisibility(RelativeLayout.VISIBLE);
		credit_lv.setVisibility(RelativeLayout.GONE);
		credittv.setVisibility(TextView.GONE);
		credittvmoney.setVisibility(TextView.GONE);
		couponetline.setVisibility(TextView.GONE);
		couponline.setBackgroundColor(getResources().getColor(R.color.actionsheet_orange));
		creditline.setBackgroundColor(getResources().getColor(R.color.line_gray));
		// Shows the coupon tab by making the coupon views visible, hiding the credit views and
		// moving the orange highlight to the coupon underline.
		couponbt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				couponbt.setTextColor(getResources().getColor(R.color.actionsheet_orange));
				creditbt.setTextColor(getResources().getColor(R.color.discovertitle));
				coupontv.setVisibility(RelativeLayout.VISIBLE);
				couponsearchrl.setVisibility(RelativeLayout.VISIBLE);
				coupon_lv.setVisibility(RelativeLayout.VISIBLE);
				credit_lv.setVisibility(RelativeLayout.GONE);
				credittv.setVisibility(TextView.GONE);
				credittvmoney.setVisibility(TextView.GONE);
				couponetline.setVisibility(TextView.GONE);
				couponline.setBackgroundColor(getResources().getColor(R.color.actionsheet_orange));
				creditline.setBackgroundColor(getResources().getColor(R.color.line_gray));
			}
		});
		// The exact reverse of the coupon handler, so each view has one visibility state per tab.
		creditbt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				couponbt.setTextColor(getResources().getColor(R.color.discovertitle));
				creditbt.setTextColor(getResources().getColor(R.color.actionsheet_orange));
				coupontv.setVisibility(RelativeLayout.GONE);
				couponsearchrl.setVisibility(RelativeLayout.GONE);
				coupon_lv.setVisibility(RelativeLayout.GONE);
				credit_lv.setVisibility(RelativeLayout.VISIBLE);
				credittv.setVisibility(TextView.VISIBLE);
				credittvmoney.setVisibility(TextView.VISIBLE);
				couponetline.setVisibility(TextView.VISIBLE);
				couponline.setBackgroundColor(getResources().getColor(R.color.line_gray));
				creditline.setBackgroundColor(getResources().getColor(R.color.actionsheet_orange));
				
			}
		});
		couponsearchrl_del.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clearing the text fires the TextWatcher below, which then hides this delete
				// icon.
				couponsearchrl_et.setText("");
			}
		});
		// All three callbacks make the same check, so the delete icon is shown only while the
		// field holds text. beforeTextChanged sees the text from before the edit, and
		// afterTextChanged sets the final state.
		couponsearchrl_et.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!TextUtils.isEmpty(couponsearchrl_et.getText())) {
					couponsearchrl_del.setVisibility(View.VISIBLE);
				}else{
					couponsearchrl_del.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if (!TextUtils.isEmpty(couponsearchrl_et.getText())) {
					couponsearchrl_del.setVisibility(View.VISIBLE);
				}else{
					couponsearchrl_del.setVisibility(View.GONE);
				}
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(couponsearchrl_et.getText())) {
					couponsearchrl_del
							.setVisibility(View.VISIBLE);
				} else {
					couponsearchrl_del
							.setVisibility(View.GONE);
				}
			}
		});
		// 软键盘按回车事件
		couponsearchrl_et.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the Go action is handled and consumed by returning true. Other actions
				// return false and get the default handling. On Go the keyboard is hidden even
				// when the field is empty, but no search is sent then.
				if (actionId == EditorInfo.IME_ACTION_GO) {
					InputMethodManager imm = (InputMethodManager) v
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(
								v.getApplicationWindowToken(), 0);
					}
					if (!TextUtils.isEmpty(couponsearchrl_et.getText())) {
						String searchname = couponsearchrl_et.getText()
								.toString();
						initcouponData(searchname);
					}
					return true;
				}
				return false;
			}
		});
		// 搜索点击事件
		couponsearchrl_bt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same search path as the Go key, but the keyboard is left open.
				if (!TextUtils.isEmpty(couponsearchrl_et.getText())) {
					String searchname = couponsearchrl_et.getText()
							.toString();
					initcouponData(searchname);
				}
			}
		});
	}

	@Override
	public void initData() {
		// One progress dialog is shown for two requests, and the success and failure callbacks of
		// both call dismissDialog.
		CommonUtil.showProgressDialog(ct)  ;
		// The same params object, holding only the token header, is passed to both GET requests.
		RequestParams params = new RequestParams();
		String token = CommonUtil.getNewToken(ct);
		params.addHeader("token", token);
		getcouponData("https://api.service.example/rest//coupons.json", params,
				true);
		getNewsData(
				"https://api.service.example/rest/userinfo/total_credits_cash.json",
				params, true);
	}

	private void getNewsData(final String url, RequestParams params,
			final boolean is_refresh) {
		loadData(HttpMethod.GET, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				CommonUtil.dismissDialog();
				processData(responseInfo.result, is_refresh);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				CommonUtil.dismissDialog();
				CommonUtil.getNewsDataOnFailure(ct, null,
						null);
			}
		});

	}
	/**
	 * Sends the search text as the coupon_code body field in a POST. The result goes through
	 * processcouponData, the same method the initial GET uses, so a search replaces the coupon
	 * list shown.
	 */
	public void initcouponData(String searchname) {
		CommonUtil.showProgressDialog(ct);
		RequestParams params = new RequestParams();
		String token = CommonUtil.getNewToken(ct);
		params.addHeader("token", token);
		params.addBodyParameter("coupon_code", searchname);
		getcouponDataPost("https://api.service.example/rest//coupons.json", params,
				true);
	}
	private void getcouponData(final String url, RequestParams params,
			final boolean is_refresh) {
		loadData(HttpMethod.GET, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The raw response is logged before parsing, so malformed JSON can still be seen
				// in the log.
				Log.i("ReviewActivity", "成功的值："+responseInfo.result);
				LogUtils.d(responseInfo.result);
				CommonUtil.dismissDialog();
				processcouponData(responseInfo.result, is_refresh);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				CommonUtil.dismissDialog();
				CommonUtil.getNewsDataOnFailure(ct, null,
						null);
			}
		});

	}
	/**
	 * Matches getcouponData except for the POST method, which carries the body parameter added by
	 * initcouponData.
	 */
	private void getcouponDataPost(final String url, RequestParams params,
			final boolean is_refresh) {
		loadData(HttpMethod.POST, url, params, new RequestCallBack<String>() {
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i("ReviewActivity", "成功的值："+responseInfo.result);
				LogUtils.d(responseInfo.result);
				CommonUtil.dismissDialog();
				processcouponData(responseInfo.result, is_refresh);
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				CommonUtil.dismissDialog();
				CommonUtil.getNewsDataOnFailure(ct, null,
						null);
			}
		});
		
	}
	protected void processData(String result, boolean is_refresh) {
		Gson gson = new Gson();
		// A parse exception is turned into null. Null input gives null too, and the method then
		// returns with no message and the views unchanged.
		try {
			tcb = gson.fromJson(result, TotalCashBean.class);
		} catch (Exception e) {
			tcb = null;
		}
		if (tcb == null) {
			return;
		}
		if (tcb.success) {
			// The credit label and the credit count are joined with a space. For example, a credit
			// of 120 gives the label followed by " 120".
			String credittext = getResources().getString(R.string.promotion_credittv1)+" "+tcb.result.credit;
			// When getMacLanguage returns true, full-width parentheses are used; otherwise ASCII
			// ones. For example, with symbol "$" and amount 35.5 the line reads "(label $35.5)".
			if (CommonUtil.getMacLanguage(ct)) {
				credittvmoneytext = "（"+getResources().getString(R.string.promotion_credittv2)+" "+CommonUtil.currencySymbol+tcb.result.amount+"）";
			} else {
				credittvmoneytext = "("+getResources().getString(R.string.promotion_credittv2)+" "+CommonUtil.currencySymbol+tcb.result.amount+")";
			}
			// tf is applied to the money line only when the currency symbol is not "¥".
			if (!"¥".equals(CommonUtil.currencySymbol)) {
				credittvmoney.setTypeface(tf);
			}
			List<TotalCashBean.Credits> creditslist = new ArrayList<TotalCashBean.Credits>();
			creditslist.addAll(tcb.result.credits);
			// An empty credits list leaves the adapter and the list view untouched. The adapter is
			// built only from the first non-empty list; later responses only call
			// notifyDataSetChanged.
			if (creditslist.size() > 0) {
				if (adapter == null) {
					adapter = new PromotionCreditListViewAdapter(ct, creditslist,tf,tf65);
					credit_lv.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			}
			// The summary lines are set even when the credits list is empty.
			CommonUtil.setByTextView(credittv, credittext);
			CommonUtil.setByTextView(credittvmoney, credittvmoneytext);
		} else {
			// When success is false, the server's error code and message are passed to
			// httpErrorMsg, and the views keep their earlier content.
			CommonUtil.httpErrorMsg(ct, tcb.error.code,
					tcb.error.message);
		}
	}
	protected void processcouponData(String result, boolean is_refresh) {
		Gson gson = new Gson();
		try {
			pclvb = gson.fromJson(result, PromotionCouponLiseViewBean.class);
		} catch (Exception e) {
			pclvb = null;
		}
		if (pclvb == null) {
			return;
		}
		if (pclvb.success) {
			// Valid and used counts each get their own label. They are shown together on one line,
			// separated by a space, for example "label1 3 label2 5".
			String coupontext = getResources().getString(R.string.promotion_coupontv1)+" "+pclvb.result.valid_coupon_counts;
			String couponusedtext = getResources().getString(R.string.promotion_coupontv2)+" "+pclvb.result.used_coupon_counts;
			List<PromotionCouponLiseViewBean.Coupon> couponslist = new ArrayList<PromotionCouponLiseViewBean.Coupon>();
			couponslist.addAll(pclvb.result.coupons);
			// If a search returns no coupons, the previous coupons stay listed while the counts
			// line is still updated from the new response.
			if (couponslist.size() > 0) {
				// Clearing and refilling the shared list, rather than building a new one, lets
				// notifyDataSetChanged show the new items through the existing adapter.
				couponsdata.clear();
				couponsdata.addAll(couponslist);
				if (couponadapter == null) {
					couponadapter = new PromotionCouponListViewAdapter(ct, couponsdata,tf,tf65);
					coupon_lv.setAdapter(couponadapter);
				} else {
					couponadapter.notifyDataSetChanged();
				}
			}
			CommonUtil.setByTextView(coupontv, coupontext+" "+couponusedtext);
		} else {
			CommonUtil.httpErrorMsg(ct, pclvb.error.code,
					pclvb.error.message);
		}
	}
}
