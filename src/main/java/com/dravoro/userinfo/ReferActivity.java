/*
 * Shows the user's referral bonus and code, lets them redeem someone else's code, and offers
 * sharing by email or through a one-key share panel. initView wires the views and listeners and
 * starts in the loading state. initData sends a GET for the referral link, and processData fills
 * the texts and chooses which of two rows to show. Submitting a code sends a POST that
 * processNewData handles. The parsed response flb is shared state: the email listener reads its
 * bonus and refer_url, so it builds a message only after a successful load.
 */
package com.dravoro.userinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.dravoro.R;
import com.dravoro.base.BaseActivity;
import com.dravoro.bean.PromottionBean;
import com.dravoro.bean.ReferLinkBean;
import com.dravoro.utils.CommonUtil;
import com.dravoro.view.dialog.AlertDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

public class ReferActivity extends BaseActivity{
	//顶部两个按钮
	private Button refer_bt,share_bt;
	private LinearLayout refer_ll1;
	private RelativeLayout refer_ll2;
	private LinearLayout refer_rl3;
	private RelativeLayout ic_rlloading,ic_rlerror,ic_sv;
	
	private EditText etother_code;
	
	//textview 总共7个
	private TextView refer_ll2_tv2,refer_rl1_tv1,refer_rl2_tv1,refer_rl2_tv2,refer_rl3_tv2,refer_tvmore,refer_tvTitle;
	
	/**
	 * Last parsed referral-link response; processData and the email listener read it, and it stays
	 * null if the load or parse failed.
	 */
	private ReferLinkBean flb;
	/**
	 * Last parsed response from redeeming a code, set only by processNewData.
	 */
	private PromottionBean pb;
	/**
	 * Filled in initView, but both requests read a fresh token from CommonUtil when they are built
	 * instead of using this field.
	 */
	private String token;
	
	/**
	 * tf is the default face; tf65 is applied only to refer_rl2_tv1, which shows the user's own
	 * code.
	 */
	private Typeface tf,tf65;
	/**
	 * Activity alias used inside anonymous listeners and network callbacks, where this refers to
	 * the inner class.
	 */
	public Context ct;

	@Override
	public void initView() {
		ct=this;
		setContentView(R.layout.refer_activity);
		
		tf=Typeface.createFromAsset(getAssets(), "HYQiHei-45S.otf");
		tf65=Typeface.createFromAsset(getAssets(), "HYQiHei-65S.otf");
		
		token = CommonUtil.getNewToken(ReferActivity.this);
		
		etother_code=(EditText) findViewById(R.id.refer_etother_code);
		
		//顶部两个按钮
		refer_bt=(Button) findViewById(R.id.refer_bt);
		share_bt=(Button) findViewById(R.id.share_bt);
		refer_ll1=(LinearLayout) findViewById(R.id.refer_ll1);
		refer_ll2=(RelativeLayout) findViewById(R.id.refer_ll2);
		refer_rl3=(LinearLayout) findViewById(R.id.refer_rl3);
		
		//textview 总共7个
		refer_ll2_tv2=(TextView) findViewById(R.id.refer_ll2_tv2);
		refer_rl1_tv1=(TextView) findViewById(R.id.refer_rl1_tv1);
		refer_rl2_tv1=(TextView) findViewById(R.id.refer_rl2_tv1);
		refer_rl2_tv2=(TextView) findViewById(R.id.refer_rl2_tv2);
		refer_rl3_tv2=(TextView) findViewById(R.id.refer_rl3_tv2);
		refer_tvmore=(TextView) findViewById(R.id.refer_tvmore);
		refer_tvTitle = (TextView) findViewById(R.id.refer_tvTitle);
		
		
		ic_rlerror=(RelativeLayout) findViewById(R.id.ic_rlerror);
		ic_rlloading=(RelativeLayout) findViewById(R.id.ic_rlloading);
		ic_sv=(RelativeLayout) findViewById(R.id.ic_sv);
		
		//设置字体
		etother_code.setTypeface(tf);
		refer_bt.setTypeface(tf);
		refer_ll2_tv2.setTypeface(tf);
		refer_rl1_tv1.setTypeface(tf);
		refer_rl2_tv1.setTypeface(tf65);
		refer_rl2_tv2.setTypeface(tf);
		refer_rl3_tv2.setTypeface(tf);
		refer_tvmore.setTypeface(tf);
		refer_tvTitle.setTypeface(tf);
		
		
		// Start in the loading state: content and error panels stay hidden until a callback from
		// getNewsData switches them.
		ic_rlerror.setVisibility(View.GONE);
		ic_sv.setVisibility(View.GONE);
		ic_rlloading.setVisibility(View.VISIBLE);
		refer_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
				// Only a non-blank trimmed code triggers the request; a blank field shows an alert
				// instead.
				if(!TextUtils.isEmpty(etother_code.getText().toString().trim())){
					initNewData();
				}else{
					new AlertDialog(ct).builder()
					.setMsg(getResources().getString(R.string.refer_notempty))
					.setNegativeButton(ct.getResources().getString(R.string.make_sure),new View.OnClickListener() {
						// The button listener has an empty body, so the button adds no action of
						// its own.
						@SuppressLint("NewApi") @Override
						public void onClick(View v) {
						}
					})
					.show();
				}
				}catch(Exception e){
					
				}
			}
		});
		refer_ll2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// refer_ll2 is visible only after a code has been used, so this entry point exists
				// only in that state.
				Intent i = new Intent(ct,CreditActivity.class);
				startActivity(i);
			}
		});
		

		refer_rl3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
				// If flb is still null the exception is caught and nothing opens. With symbol "$"
				// and bonus 10 the subject reads subject1 + " $ 10" + subject2.
				String subject = getResources().getString(R.string.refer_subject1)+" "+CommonUtil.currencySymbol+" "+flb.result.bonus+getResources().getString(R.string.refer_subject2);
				
				String message = getResources().getString(R.string.refer_message1)+" "+ CommonUtil.currencySymbol+" "+flb.result.bonus + getResources().getString(R.string.refer_message2) +flb.result.refer_url+getResources().getString(R.string.refer_message3);
				Intent intent = new Intent(Intent.ACTION_SEND);
						// The message/rfc822 type limits the chooser to apps that accept
						// email-style content.
						intent.setType("message/rfc822");
						intent.putExtra(Intent.EXTRA_SUBJECT, subject);
						intent.putExtra(Intent.EXTRA_TEXT, message);

				// Wrapping in createChooser with a null title makes the system always show the
				// picker.
				Intent mailer = Intent.createChooser(intent, null);
						startActivity(mailer);
				}catch(Exception e){}
			}
		});
		share_bt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showShare();
			}
		});
		
	}

	@Override
	public void initData() {
		
		RequestParams params = new RequestParams();
		String token = CommonUtil.getNewToken(ct);
		params.addHeader("token", token);
		// GET with only the token header; the response drives processData.
		getNewsData("https://api.travel.example/rest//userinfo/refer_link.json", params, true);
	}
	//填写邀请码
	public void initNewData(){
		// Return to the loading state while the redeem request is in flight.
		ic_sv.setVisibility(View.GONE);
		ic_rlerror.setVisibility(View.GONE);
		ic_rlloading.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		String token = CommonUtil.getNewToken(ct);
		params.addHeader("token", token);
		// Sends the same trimmed value that the click handler checked for emptiness.
		params.addBodyParameter("code", etother_code.getText().toString().trim());
		// POST; the response goes to processNewData.
		getProNewsData("https://api.travel.example/rest//promotion.json", params, true);
	}
	
	private void getNewsData(final String url,final RequestParams params,final boolean is_refresh){
		loadData(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>(){
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.d(responseInfo.result);
				//切换成功之后，影藏
				ic_rlloading.setVisibility(View.GONE);
				ic_sv.setVisibility(View.VISIBLE);
				processData(responseInfo.result,is_refresh);
			}
			
			@Override
			public void onFailure(HttpException error,String msg) {
				// Any transport failure replaces loading and content with the error panel.
				ic_rlerror.setVisibility(View.VISIBLE);
				ic_rlloading.setVisibility(View.GONE);
				ic_sv.setVisibility(View.GONE);
				CommonUtil.getNewsDataOnFailure(ct,null,null);
			}
		});
	}
	//填写邀请码
	private void getProNewsData(final String url,final RequestParams params,final boolean is_refresh){
		loadData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>(){
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.d(responseInfo.result);
				//切换成功之后，影藏
				ic_rlloading.setVisibility(View.GONE);
				ic_sv.setVisibility(View.VISIBLE);
				// Loading is already hidden here, so processNewData leaves the content panel
				// visible even when it reports a failure.
				processNewData(responseInfo.result,is_refresh);
			}
			@Override
			public void onFailure(HttpException error,String msg) {
				ic_rlerror.setVisibility(View.VISIBLE);
				ic_rlloading.setVisibility(View.GONE);
				ic_sv.setVisibility(View.GONE);
				CommonUtil.getNewsDataOnFailure(ct,null,null);
			}
		});
	}
	protected void processData(String result,boolean is_refresh) {
		Gson gson = new Gson()	;
		//处理获取到的json数据
		try {
			// Any parse exception is folded into null so that one branch handles both a bad body
			// and a missing body.
			flb = gson.fromJson(result, ReferLinkBean.class);
		} catch (Exception e) {
			flb = null;
		}
		if(flb == null){
			ic_sv.setVisibility(View.GONE);
			ic_rlerror.setVisibility(View.VISIBLE);
			CommonUtil.getNewsDataOnFailure(ct,null,null);
			return;
		}
	if(flb.success)	{
		if(CommonUtil.getMacLanguage(ct)){
			// This branch omits spaces in refer_tvmore. With "$" and 10 it gives tvmore1 + "$10" +
			// tvmore2 + "$10" + tvmore3, while the else branch gives tvmore1 + " $10 " + tvmore2 +
			// "$10 " + tvmore3.
			CommonUtil.setByTextView(refer_rl1_tv1,getResources().getString(R.string.refer_give)+" "+ CommonUtil.currencySymbol +flb.result.bonus+", "+getResources().getString(R.string.refer_get)+ " "+CommonUtil.currencySymbol +flb.result.bonus);
			CommonUtil.setByTextView(refer_tvmore,getResources().getString(R.string.refer_tvmore1)+CommonUtil.currencySymbol  +flb.result.bonus+ getResources().getString(R.string.refer_tvmore2)+  CommonUtil.currencySymbol  + flb.result.bonus + getResources().getString(R.string.refer_tvmore3) );
		}else{	
			CommonUtil.setByTextView(refer_rl1_tv1,getResources().getString(R.string.refer_give)+" "+CommonUtil.currencySymbol +flb.result.bonus+", "+getResources().getString(R.string.refer_get)+" "+CommonUtil.currencySymbol +flb.result.bonus);
			CommonUtil.setByTextView(refer_tvmore,getResources().getString(R.string.refer_tvmore1)+" "+CommonUtil.currencySymbol +flb.result.bonus+" "+getResources().getString(R.string.refer_tvmore2)+CommonUtil.currencySymbol +flb.result.bonus+" "+getResources().getString(R.string.refer_tvmore3));
			}	
	// The user's own referral code, shown in the tf65 face.
	CommonUtil.setByTextView(refer_rl2_tv1,flb.result.code);
	try{
		// has_used_code picks the row: true shows the credit row, false shows the code-entry row.
		if(flb.result.has_used_code){
			refer_ll1.setVisibility(View.GONE);
			refer_ll2.setVisibility(View.VISIBLE);
		}else{
			refer_ll1.setVisibility(View.VISIBLE);
			refer_ll2.setVisibility(View.GONE);
		}
		}catch(Exception e){
			
		}
	}else{
		// A server-side failure reports the error and closes the screen.
		CommonUtil.httpErrorMsg(ReferActivity.this,flb.error.code, flb.error.message);
       finish();
	}
		
	}
	
	protected void processNewData(String result,boolean is_refresh) {
		Gson gson = new Gson()	;
		//处理获取到的json数据
		try {
			pb = gson.fromJson(result, PromottionBean.class);
		} catch (Exception e) {
			pb = null;
		}
		if(pb == null){
			// An unparsable redeem reply shows the generic failure notice and leaves the rows
			// unchanged.
			CommonUtil.getNewsDataOnFailure(ct,null,null);
			return;
		}
		if(pb.success)	{
			new AlertDialog(ct).builder()
			.setMsg(getResources().getString(R.string.refer_success))
			.setNegativeButton(ct.getResources().getString(R.string.make_sure),new View.OnClickListener() {
				@SuppressLint("NewApi") @Override
				public void onClick(View v) {
				}
			})
			.show();
			// A successful redeem swaps rows the same way as has_used_code being true, so no
			// reload is needed.
			refer_ll1.setVisibility(View.GONE);
			refer_ll2.setVisibility(View.VISIBLE);
		
	
	
	}else{
		// Unlike processData, a failed redeem keeps the screen open so the user can try another
		// code.
		CommonUtil.httpErrorMsg(ReferActivity.this,pb.error.code, pb.error.message);
	}
   
}
	//分享
		private void showShare() {
			// The SDK is initialised on every share before OnekeyShare is built.
			ShareSDK.initSDK(this);
			OnekeyShare oks = new OnekeyShare();
			//关闭sso授权  
			oks.disableSSOWhenAuthorize(); 
			// title标题
			oks.setTitle(getString(R.string.share));  
			// text是分享文本
			oks.setText("我是分享文本"); 
			// comment是对这条分享的评论
			oks.setComment("我是测试评论文本");   
			
			// 启动分享GUI  
			oks.show(this); 
			}
}
