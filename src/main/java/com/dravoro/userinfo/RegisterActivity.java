/*
 * Registers an account from an email and password, and sends the password only in the form
 * returned by CommonUtil.encryption. A valid submit shows a progress dialog and sends a POST.
 * processDataForActivity parses the reply. When a token comes back, it broadcasts the login
 * details within this app, stores them through createDB, and finishes. The back and login controls
 * both return to LoginActivityNew with different animations, and the terms link opens in a
 * browser.
 */
package com.dravoro.userinfo;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dravoro.R;
import com.dravoro.base.BaseActivity;
import com.dravoro.bean.LoginBean;
import com.dravoro.bean.LoginDbUtilsBean;
import com.dravoro.utils.CommonUtil;
import com.dravoro.view.dialog.AlertDialog;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

//注册
public class RegisterActivity extends BaseActivity{
	private TextView tvback,trems,haveaccount;
	private EditText tvname,tvpwd;
	private Button bt,login;
	private Typeface tf,tf65;
	private Context ct;
	/**
	 * Captured on each submit; username is reused for the broadcast and the stored row because the
	 * reply may not echo it.
	 */
	private String username,password,avatar_url;
	/**
	 * Shared between processDataForActivity and createDB, so createDB must run only after a
	 * successful parse.
	 */
	private LoginBean loginbean;
	/**
	 * Shown on submit; dismissed on success, or handed to the failure helper.
	 */
	private ProgressDialog mprogressD;

	@Override
	public void initView() {
		ct=this;
		CommonUtil.getMacLanguage(ct);
		tf=Typeface.createFromAsset(getAssets(), "HYQiHei-45S.otf");
		tf65=Typeface.createFromAsset(getAssets(), "HYQiHei-65S.otf");
		setContentView(R.layout.register_activity);
		mprogressD=new ProgressDialog(ct);
		tvback=(TextView) findViewById(R.id.regact_tvback);
		trems=(TextView) findViewById(R.id.register_terms);
		haveaccount=(TextView) findViewById(R.id.register_haveaccount);
		tvname=(EditText) findViewById(R.id.register_etname);
		tvpwd=(EditText) findViewById(R.id.register_etpwd);
		bt=(Button) findViewById(R.id.register_bt);	
		login=(Button) findViewById(R.id.register_login);
		tvback.setTypeface(tf);
		trems.setTypeface(tf);
		haveaccount.setTypeface(tf);
		tvname.setTypeface(tf);
		tvpwd.setTypeface(tf);
		bt.setTypeface(tf);
		login.setTypeface(tf);
		// Both this button and tvback replace this screen with the login screen; only their
		// transition animations differ.
		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ct,LoginActivityNew.class);
				startActivity(i);
				finish();
				/*
				此函数可以在跳转Activity的同时指定两个动画文件
				第一个参数是第二个activity的进入动画，第二个参数是第一个activity的退出动画 */
				overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
			}
		});
		tvback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ct,LoginActivityNew.class);
				startActivity(i);
				finish();
				/*
				此函数可以在跳转Activity的同时指定两个动画文件
				第一个参数是第二个activity的进入动画，第二个参数是第一个activity的退出动画 */
				overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
			}
		});
		trems.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The terms page opens in whatever app handles ACTION_VIEW for the URI.
				Uri uri = Uri.parse("http://www.travel.example/conditions/");  
				Intent intent = new Intent(Intent.ACTION_VIEW,uri);  
				startActivity(intent);  
			}
		});
	}

	@Override
	public void initData() {
		// Attached in initData because it relies on bt having been found in initView.
		bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//缓存数据
				username = tvname.getText().toString().trim();
				password = CommonUtil.encryption(tvpwd.getText().toString().trim());
			// No request is sent unless both values are non-empty; otherwise an alert asks for
			// them.
			if((!TextUtils.isEmpty(username))&&(!TextUtils.isEmpty((password)))){
				showProgressDialog();;
				RequestParams params = new RequestParams();
				params.addBodyParameter("email", username);
				params.addBodyParameter("password", password);
				 // POST with the email and processed password as body fields and no token header.
				 getNewsData("https://api.travel.example/rest//register.json",params,true);
			}else{
				new AlertDialog(ct).builder()
				.setMsg(getResources().getString(R.string.logact_notnull))
				.setNegativeButton(getResources().getString(R.string.make_sure),new View.OnClickListener() {
					@SuppressLint("NewApi") @Override
					public void onClick(View v) {
					}
				})
				.show();
			}
			}});
	}
	
	 private void getNewsData(final String url,final RequestParams params,final boolean is_refresh){
			
			loadData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>(){
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					// Dismissed first so that any alert from processing is not hidden behind the
					// progress dialog.
					mprogressD.dismiss();
					try {
						processDataForActivity(responseInfo.result,is_refresh);
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(HttpException error,String msg) {
					CommonUtil.getNewsDataOnFailure(ct,null,mprogressD);
				}
			});
		}
	protected void processDataForActivity(String result,boolean is_refresh) throws DbException {
        Gson gson = new Gson()	;
        //处理获取到的json数据
        try {
        	loginbean = gson.fromJson(result, LoginBean.class);
		} catch (Exception e) {
			loginbean = null;
		}
        // An unparsable reply is reported as a registration failure and nothing is stored.
        if(loginbean == null){
			new AlertDialog(ct).builder()
			.setMsg(getResources().getString(R.string.logact_registerfail))
			.setNegativeButton(getResources().getString(R.string.make_sure),new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			})
			.show();
			return;
        }
        
        if(loginbean.success)	{
        try {
        	// A success flag without a token is treated as a failure.
        	if(!TextUtils.isEmpty(loginbean.result.token)){
        		//广播登录信息并保存至数据库
        		Intent i = new Intent();
        		i.setAction("com.dravoro.loginact.token");
        		// Setting the package keeps the broadcast inside this app.
        		i.setPackage(getPackageName());
        		i.putExtra("token", loginbean.result.token);
        		i.putExtra("username", username);
        		i.putExtra("avatar_url", loginbean.result.avatar_url);
        	     
        	    sendBroadcast(i);
        	    // The broadcast goes out before the save. If createDB throws, the surrounding
        	    // catch swallows it and finish is skipped.
        	    createDB();
        		finish();
        	}else{
        				new AlertDialog(ct).builder()
        				.setMsg(getResources().getString(R.string.logact_registerfail))
        				.setNegativeButton(getResources().getString(R.string.make_sure),new View.OnClickListener() {
        					@SuppressLint("NewApi") @Override
        					public void onClick(View v) {
        					}
        				})
        				.show();
			}
		} catch (Exception e) {
		}
        }else{
    		int code = Integer.parseInt(loginbean.error.code);
			// Code 4001 shows nothing. Every other code, listed or not, shows the server's message
			// in the same dialog.
			switch (code) {
			case 4001:
				break;
			case 4002:
				new AlertDialog(ct).builder()
				.setMsg(loginbean.error.message)
				.setNegativeButton(getResources().getString(R.string.make_sure),new View.OnClickListener() {
					@SuppressLint("NewApi") @Override
					public void onClick(View v) {
					}
				})
				.show();
				break;
			case 4003:
				new AlertDialog(ct).builder()
				.setMsg(loginbean.error.message)
				.setNegativeButton(getResources().getString(R.string.make_sure),new View.OnClickListener() {
					@SuppressLint("NewApi") @Override
					public void onClick(View v) {
					}
				})
				.show();
				break;
			case 4004:
				new AlertDialog(ct).builder()
				.setMsg(loginbean.error.message)
				.setNegativeButton(getResources().getString(R.string.make_sure),new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				})
				.show();
				break;
			case 4005:
				new AlertDialog(ct).builder()
				.setMsg(loginbean.error.message)
				.setNegativeButton(getResources().getString(R.string.make_sure),new View.OnClickListener() {
					@SuppressLint("NewApi") @Override
					public void onClick(View v) {
					}
				})
				.show();
				break;
			default:
				new AlertDialog(ct).builder()
				.setMsg(loginbean.error.message)
				.setNegativeButton(getResources().getString(R.string.make_sure),new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				})
				.show();
				break;
			}
    	 
         }
    }
	
	/**
	 * The dialog cannot be dismissed by tapping outside, so it stays up until the request callback
	 * runs.
	 */
	private void showProgressDialog(){
		mprogressD.setMessage(getResources().getString(R.string.loading));
		mprogressD.setCanceledOnTouchOutside(false);
		mprogressD.show();
	}
	
	//创建并保存到数据库
		private void createDB() throws DbException{
			    	
				try {
					//1.创建数据库
					DbUtils db = DbUtils.create(this);

					//2.保存的实体
					//2.1先检查数据库里面是否已经存在用户信息，如果存在，则更改，反之，则创建用户信息【保存(唯一)】
					LoginDbUtilsBean ldublists= db.findFirst(LoginDbUtilsBean.class);
					if(ldublists==null){
						LoginDbUtilsBean ldub = new LoginDbUtilsBean();
						ldub.setAvatar_url(loginbean.result.avatar_url);
						ldub.setCurrency(loginbean.result.currency);
						ldub.setLanguge(loginbean.result.languge);
						ldub.setToken(loginbean.result.token);
						ldub.setUsername(username);
						
						
						db.save(ldub);
					}else{
						ldublists.setAvatar_url(loginbean.result.avatar_url);
						ldublists.setCurrency(loginbean.result.currency);
						ldublists.setLanguge(loginbean.result.languge);
						ldublists.setToken(loginbean.result.token);
						ldublists.setUsername(username);
						db.update(ldublists);
					}
				} catch (Exception e) {
					// Every failure, including null fields in loginbean, is rethrown as a
					// DbException.
					throw new DbException(e);
				}
		}
}
