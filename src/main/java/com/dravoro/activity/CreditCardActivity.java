/*
 * Lets the user pick a saved credit card and pay an order with it, or hand off to
 * CreditCardInfoActivity to pay with a new card. initView reads the order details from the
 * launching intent and wires the clicks, and initData fetches the saved cards that fill the list.
 * A row click stores the chosen card's token in cardtoken, and the pay button posts that token
 * with the order. On success the screen opens PaySuccessActivity, returns result 1 and finishes;
 * when the new-card screen reports result 2, onActivityResult passes 2 on and finishes too.
 */
package com.dravoro.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dravoro.R;
import com.dravoro.adapter.CreditCardAdapter;
import com.dravoro.base.BaseActivity;
import com.dravoro.bean.CreditCardPayBean;
import com.dravoro.bean.CreditCartBean;
import com.dravoro.utils.CommonUtil;
import com.dravoro.utils.Utility;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

/**
 * 选择信用卡
 */
public class CreditCardActivity extends BaseActivity {

	/**
	 * Index of the selected row in the card list, where -1 means no card has been chosen yet; it
	 * is compared with each clicked position so the previous row can be unchecked.
	 */
	private int mPosition = -1;
	private String order_guid;
	private String paymomey;
	private String currency;
	private String package_desc;
	public Context ct;
	private Typeface tf;
	private ListView creditcard_lv;
	private RelativeLayout rlusenewcard;
	private Button btpay;
	/**
	 * Result codes handed to the caller through setResult: 1 after paying with a saved card, 2
	 * after the new-card screen reports success, so the caller can tell the two paths apart.
	 */
	public int OLDCARDPAY = 1;
	public int NEWCARDPAY = 2;
	private TextView tvtitle;
	private TextView usenewcardtv;
	private CreditCartBean ccb;
	private CreditCardPayBean ccpb;
	public CreditCardAdapter cca;
	private static final int REQUEST_CODE_PAYMENT = 1;
	/**
	 * Token of the selected saved card, set only by a row click; while it is null or empty the pay
	 * button does nothing and shows no message.
	 */
	private String cardtoken;

	@Override
	public void initView() {
		setContentView(R.layout.activity_credit_card);
		ct = this;
		Intent intent = getIntent();
		order_guid = intent.getStringExtra("order_guid");
		paymomey = intent.getStringExtra("paymomey");
		currency = intent.getStringExtra("currency");
		package_desc = intent.getStringExtra("package_desc");
		tf = Typeface.createFromAsset(getAssets(), "HYQiHei-45S.otf");
		tvtitle = (TextView) findViewById(R.id.creditcard_tvTitle);
		usenewcardtv = (TextView) findViewById(R.id.creditcard_rlusenewcard_tv);
		btpay = (Button) findViewById(R.id.creditcard_btpay);
		rlusenewcard = (RelativeLayout) findViewById(R.id.creditcard_rlusenewcard);
		creditcard_lv = (ListView) findViewById(R.id.creditcard_lv);
		tvtitle.setTypeface(tf);
		usenewcardtv.setTypeface(tf);
		btpay.setTypeface(tf);
		// Forwards the same four order extras so the new-card screen can post the payment and open
		// the success page itself; request code 1 is passed, but onActivityResult only looks at
		// the result code.
		rlusenewcard.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					Intent i=new Intent(ct,CreditCardInfoActivity.class);
					i.putExtra("paymomey", paymomey);
				i.putExtra("currency", currency);
				i.putExtra("package_desc", package_desc);
				i.putExtra("order_guid", order_guid);
					startActivityForResult(i, 1);
				}catch (Exception e) {
				}
				
			}
		});
		// The previous row is cleared before the new one is set, so only the last clicked card
		// stays checked, and the adapter is refreshed to redraw both rows; clicking the row that
		// is already selected changes nothing.
		creditcard_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int pPosition, long id) {
				try {
					if (mPosition != pPosition) {// 是否设置默认记录
						if (-1 != mPosition) { // 去掉之前的记录
							ccb.result.credit_cards.get(mPosition).checked = false;
						}
						mPosition = pPosition; // 设置默认记录
						ccb.result.credit_cards.get(mPosition).checked = true;
						cardtoken = ccb.result.credit_cards.get(mPosition).credit_card_token;
						cca.notifyDataSetChanged();
					}
				} catch (Exception e) {
				}
			}
		});
		// The progress dialog is shown before the request is sent, and the request's success
		// callback dismisses it.
		btpay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				try {
					if(!TextUtils.isEmpty(cardtoken)){
						CommonUtil.showProgressDialog(ct);
						getDataForCreditCardPay("https://api.tripbooker.example/rest//notify_braintree.json", true);
					}
				} catch (Exception e) {
				}
			}
		});
		
	}

	@Override
	public void initData() {
		CommonUtil.showProgressDialog(ct);
		getDataForCreditCard("https://api.tripbooker.example/rest//notify_braintree/credit_cards.json", true);
	}

	/**
	 * Sends a GET with only the token header; on success the JSON body goes to
	 * processDataForCreditCard, and on failure the shared failure handler runs.
	 */
	private void getDataForCreditCard(String url, final boolean is_refresh) {
		RequestParams params = new RequestParams();
		String token = CommonUtil.getNewToken(ct);
		params.addHeader("token", token);
		loadData(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.d(responseInfo.result);
				CommonUtil.dismissDialog();
				Log.i("getDataForCreditCard", "getDataForCreditCard:::"+responseInfo.result);
				processDataForCreditCard(responseInfo.result, is_refresh);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				CommonUtil.getNewsDataOnFailure(ct, null, null);
			}
		});
	}

	protected void processDataForCreditCard(String result, boolean is_refresh) {
		Gson gson = new Gson();
		try {
			ccb = gson.fromJson(result, CreditCartBean.class);
		} catch (Exception e) {
			return;
		}
		// If parsing failed above or gave no result, nothing is read and the list stays as it was.
		if (ccb == null) {
			return;
		}
		// Every card is reset to unchecked, so nothing is selected until the user taps a row; when
		// the server returns no cards, no adapter is set and the list stays blank.
		if (ccb.success) {
			if (ccb.result.credit_cards.size() > 0) {
				for (int i = 0; i < ccb.result.credit_cards.size(); i++) {
					ccb.result.credit_cards.get(i).checked = false;
				}
				cca = new CreditCardAdapter(ct, ccb.result.credit_cards, tf);
				creditcard_lv.setAdapter(cca);
				Utility.setListViewHeightBasedOnChildren(creditcard_lv);
			}
		} else {
			// A false success flag shows the server's error code and message instead of touching
			// the list.
			CommonUtil.httpErrorMsg(ct, ccb.error.code, ccb.error.message);
		}
	}
	/**
	 * Posts the order guid, pay_type "old_card" and the selected card token with the token header;
	 * the response body goes to processDataForCreditCardPay.
	 */
	public void getDataForCreditCardPay(String url,final boolean is_refresh) {
		RequestParams params = new RequestParams();
		String token = CommonUtil.getNewToken(ct);
		params.addHeader("token", token);
		params.addBodyParameter("order_guid", order_guid);
		params.addBodyParameter("pay_type","old_card");
		params.addBodyParameter("credit_card_token",cardtoken);
		loadData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.d(responseInfo.result);
				CommonUtil.dismissDialog();
				Log.i("getDataForCreditCardPay", "getDataForCreditCardPay:::"+responseInfo.result);
				processDataForCreditCardPay(responseInfo.result);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Log.i("getDataForCreditCardPay", "msg:::"+msg);
				Log.i("getDataForCreditCardPay", "error:::"+error);
				CommonUtil.getNewsDataOnFailure(ct, null, null);
			}
		});
	}
	protected void processDataForCreditCardPay(String result){
		Gson gson = new Gson();
		try {
			ccpb = gson.fromJson(result, CreditCardPayBean.class);
		} catch (Exception e) {
			ccpb = null;
		}
		if (ccpb == null) {
			return;
		}
			// On success the order extras are passed on to the success screen, then result 1 with
			// a message is set before finishing, so the caller learns a saved card was used.
			if (ccpb.success) {
				Intent i = new Intent(ct, PaySuccessActivity.class);
				i.putExtra("paymomey", paymomey);
				i.putExtra("currency", currency);
				i.putExtra("package_desc", package_desc);
				i.putExtra("order_guid", order_guid);
				startActivity(i);
				Intent intent4 = new Intent();
				intent4.putExtra("result", "CreditCard pay success");
				this.setResult(OLDCARDPAY, intent4);
				this.finish();
			} else {
				CommonUtil.httpErrorMsg(ct, ccpb.error.code,
						ccpb.error.message);
			}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 2 is what CreditCardInfoActivity sets after a new card pays, so this screen
		// relays it as NEWCARDPAY and closes; any other result leaves this screen open so a saved
		// card can still be chosen.
		switch (resultCode) {
		case 2:
			Intent intent3 = new Intent();
			intent3.putExtra("result", "CreditCard pay success");
			this.setResult(NEWCARDPAY, intent3);
			this.finish();
			break;
		default:
			break;
		}
	}

}
