/*
 * Collects a new card's number, expiration and CVV and pays an order with it through Braintree.
 * initData first fetches a client token from the server, and processDataForClienToken builds the
 * Braintree instance and registers this activity as its nonce listener. Btpay then tokenizes the
 * card, Braintree calls onPaymentMethodNonce with a nonce, and that nonce is posted with the order
 * and the save-card flag. On success the screen opens PaySuccessActivity, returns result code 2
 * and finishes, which CreditCardActivity relays to its own caller.
 */
package com.dravoro.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braintreepayments.api.Braintree;
import com.braintreepayments.api.models.CardBuilder;
import com.google.gson.Gson;
import com.dravoro.R;
import com.dravoro.base.BaseActivity;
import com.dravoro.bean.ClienTokenBean;
import com.dravoro.bean.CreditCardPayBean;
import com.dravoro.utils.CommonUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

public class CreditCardInfoActivity extends BaseActivity implements Braintree.PaymentMethodNonceListener{

	private EditText card_number;
	private EditText card_expiration;
	private EditText card_cvv;
	private Typeface tf;
	private Braintree mBraintree;
	public Context ct;
	/**
	 * Set to 1 when the user asked to keep the card and 0 otherwise; it is toggled by tapping the
	 * row and sent as save_credit_card.
	 */
	public int saveCreditCard =0;
	public String clientToken;
	private ClienTokenBean ctb;
	/**
	 * Nonce from Braintree for the entered card; it is set in onPaymentMethodNonce just before the
	 * payment request that sends it.
	 */
	public String nonce;
	private CreditCardPayBean ccpb;
	public int NEWCARDPAY = 2;
	private Button btpay;
	private RadioButton creditcard_rb;
	private RelativeLayout creditcard_rl;
	private TextView tvTitle;
	private TextView savecreditcard;
	private String order_guid;
	private String paymomey;
	private String currency;
	private String package_desc;

	@Override
	public void initView() {
		ct = this;
		tf = Typeface.createFromAsset(getAssets(), "HYQiHei-45S.otf");
		Intent intent = getIntent();
		order_guid = intent.getStringExtra("order_guid");
		paymomey = intent.getStringExtra("paymomey");
		currency = intent.getStringExtra("currency");
		package_desc = intent.getStringExtra("package_desc");
		setContentView(R.layout.activity_credit_card_info);
		card_number = (EditText) findViewById(R.id.bt_card_form_card_number);
		card_expiration = (EditText) findViewById(R.id.bt_card_form_expiration);
		card_cvv = (EditText) findViewById(R.id.bt_card_form_cvv);
		btpay = (Button) findViewById(R.id.creditcardinfo_btpay);
		tvTitle = (TextView) findViewById(R.id.creditcard_tvTitle);
		savecreditcard = (TextView) findViewById(R.id.creditcardinfo_savecreditcard);
		creditcard_rb = (RadioButton) findViewById(R.id.creditcard_rb);
		creditcard_rl = (RelativeLayout) findViewById(R.id.creditcard_rl);
		card_number.setTypeface(tf);
		card_expiration.setTypeface(tf);
		card_cvv.setTypeface(tf);
		btpay.setTypeface(tf);
		tvTitle.setTypeface(tf);
		savecreditcard.setTypeface(tf);
		// Tapping the row flips the radio button and keeps saveCreditCard in step with it, so the
		// flag reads 1 exactly when the button is checked.
		creditcard_rl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(creditcard_rb.isChecked()){
					creditcard_rb.setChecked(false);
					saveCreditCard = 0;
				} else{
					creditcard_rb.setChecked(true);
					saveCreditCard = 1;
				}
			}
		});
		
		
	}
	

	@Override
	public void initData() {
		CommonUtil.showProgressDialog(ct);
		getDataForClienToken("https://api.tripbooker.example/rest//notify_braintree/client_token.json", true);
		
	}
	/**
	 * Sends pay_type "new_card" with the nonce, and credit_card_token goes as an empty string
	 * because no saved card is used; the response body goes to processDataForCreditCardPay.
	 */
	public void getDataForCreditCardPay(String url,final boolean is_refresh) {
		RequestParams params = new RequestParams();
		String token = CommonUtil.getNewToken(ct);
		params.addHeader("token", token);
		params.addBodyParameter("payment_method_nonce", nonce);
		params.addBodyParameter("save_credit_card", String.valueOf(saveCreditCard));
		params.addBodyParameter("order_guid", order_guid);
		
		params.addBodyParameter("pay_type","new_card");
		params.addBodyParameter("credit_card_token","");
		loadData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i("bbbb", "3333");
				LogUtils.d(responseInfo.result);
				CommonUtil.dismissDialog();
				Log.i("getDataForCreditCardPay", "getDataForCreditCardPay:::"+responseInfo.result);
				processDataForCreditCardPay(responseInfo.result);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				
				CommonUtil.getNewsDataOnFailure(ct, null, null);
			}
		});
	}
	
	/**
	 * Sends a GET with the token header; on success the body goes to processDataForClienToken,
	 * which sets up Braintree.
	 */
	private void getDataForClienToken(String url,final boolean is_refresh) {
		
		RequestParams params = new RequestParams();
		String token = CommonUtil.getNewToken(ct);
		params.addHeader("token", token);
		loadData(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				CommonUtil.dismissDialog();
				// the response carries the client token, so it is not logged
				Log.i("getDataForCreditCard", "getDataForCreditCard::: received");
				processDataForClienToken(responseInfo.result,is_refresh);
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				CommonUtil.getNewsDataOnFailure(ct, null, null);
			}
		});
		
	
	}
	/**
	 * A parse failure or an empty body returns without creating the Braintree instance, and the
	 * server's error is shown only when the success flag is false.
	 */
	protected void processDataForClienToken(String result,boolean is_refresh){
		Gson gson = new Gson();
		try {
			ctb = gson.fromJson(result, ClienTokenBean.class);
		} catch (Exception e) {
			return;
			
		}
		if(ctb == null){
			return;
		}
		if(ctb.success){
			clientToken = ctb.result;
			// The Braintree instance exists only after the client token arrives; Btpay uses
			// mBraintree, so paying before this finishes does nothing.
			mBraintree = Braintree.getInstance(this, clientToken);
			mBraintree.addListener(this);
		} else {
			CommonUtil.httpErrorMsg(ct, ctb.error.code, ctb.error.message);
		}
	}
	protected void processDataForCreditCardPay(String result){
		Log.i("bbbb", "4444");
		Gson gson = new Gson();
		try {
			ccpb = gson.fromJson(result, CreditCardPayBean.class);
		} catch (Exception e) {
			return;
		}
		if(ccpb == null){
			return;
		}
			// On success the order extras go on to the success screen, and result 2 is set before
			// finishing; CreditCardActivity checks for that code and closes itself as well.
			if(ccpb.success){
				Intent i1 = new Intent(ct, PaySuccessActivity.class);
				i1.putExtra("paymomey", paymomey);
				i1.putExtra("currency", currency);
				i1.putExtra("package_desc", package_desc);
				i1.putExtra("order_guid", order_guid);
				startActivity(i1);
				Intent intent4 = new Intent();
				intent4.putExtra("result", "CreditCard pay success");
				this.setResult(NEWCARDPAY, intent4);
				this.finish();
			} else {
				CommonUtil.httpErrorMsg(ct, ccpb.error.code, ccpb.error.message);
			}
	}
	

	/**
	 * Runs only when all three fields are filled in and the client token has arrived; otherwise the
	 * tap does nothing and no message is shown.
	 */
	public void Btpay(View v){
		String cardate = card_expiration.getText().toString();
		String cardnumber = card_number.getText().toString();
		String cardcvv = card_cvv.getText().toString();
		if(cardate.length() >= 2){
			if(!TextUtils.isEmpty(cardnumber)){
				if(!TextUtils.isEmpty(cardcvv) && mBraintree != null){
					// expiration is entered as MMYY
					String cardmonth = cardate.substring(0, 2);
					// For example, "0527" becomes month "05" and year "27", sent as "05/27". Input
					// shorter than two characters is ignored above.
					String cardyear = cardate.substring((2), cardate.length());
					CardBuilder cardBuilder = new CardBuilder()
				    .cardNumber(cardnumber)
				    .expirationDate(cardmonth+"/"+cardyear)
				    .cvv(cardcvv);
					// tokenize returns nothing here; the nonce arrives later through
					// onPaymentMethodNonce, and the progress dialog shown next is dismissed by the
					// payment request's success callback.
					mBraintree.tokenize(cardBuilder);
					CommonUtil.showProgressDialog(ct);
					Log.i("bbbb", "1111");
				}
			}
		}
	}

	@Override
	public void onPaymentMethodNonce(String paymentMethodNonce) {
		Log.i("bbbb", "2222");
		nonce = paymentMethodNonce;
		getDataForCreditCardPay("https://api.tripbooker.example/rest//notify_braintree.json", true);
	}

	/**
	 * Unregisters this activity from the Braintree instance when one was created, since it was
	 * added as a listener in processDataForClienToken.
	 */
	@Override
	protected void onDestroy() {
		if (mBraintree != null) {
			mBraintree.removeListener(this);
		}
		super.onDestroy();
	}
	
}
