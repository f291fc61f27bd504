/*
 * Shows a login screen with email, registration, Facebook and WeChat options, and turns a
 * successful third-party sign-in into a login on the app's server. Facebook goes through
 * LoginManager and a Graph "me" request, and the fields from that request are posted to the login
 * endpoint. WeChat goes through ShareSDK: authorize, then onComplete, then login, then getData,
 * which posts the unionid. Both paths meet in getNewsDataForWeiXin and processDataForWeiXin. These
 * parse the reply, broadcast the token, store the account through createDB and close the screen,
 * or show the server's error message. The fields gateway, facebookbean, wechatname and loginbean
 * carry state between these asynchronous steps, and the progress dialog is opened before each
 * request and dismissed when it ends.
 */
package com.dravoro.userinfo;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.dravoro.R;
import com.dravoro.base.BaseActivity;
import com.dravoro.bean.LoginBean;
import com.dravoro.bean.LoginDbUtilsBean;
import com.dravoro.bean.facebookbean;
import com.dravoro.utils.CommonUtil;
import com.dravoro.view.dialog.AlertDialog;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.mob.tools.utils.UIHandler;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity serves as the UIHandler callback, the click listener for the five buttons wired in
 * initView, and the ShareSDK action listener for WeChat authorisation.
 */
@SuppressWarnings("deprecation")
public class LoginActivity extends BaseActivity implements Handler.Callback,View.OnClickListener,PlatformActionListener {

	private Button emailbt;
	private Button btfacebook;
	private Button weixinbt;
	private Button register;
	private TextView logact_emailtv;
	/**
	 * Holds the activity itself; it is set in initView and used for dialogs and intents.
	 */
	private Context ct;
	/**
	 * Filled in processDataForWeiXin from the Facebook email or wechatname, depending on gateway,
	 * and then written to the database by createDB.
	 */
	private String username;
	private String password;
	private ProgressDialog mprogressD;
	/**
	 * Holds the last parsed server reply; createDB reads its result fields, so it must be set
	 * before createDB runs.
	 */
	private LoginBean loginbean;
	private CallbackManager callbackManager;
	private AccessToken accessToken;
	private String last_name;
	private String first_name;
	/**
	 * Either "facebook" or "wechat", set before each request is posted; processDataForWeiXin calls
	 * gateway.equals on it, so it must be non-null by then.
	 */
	private String gateway;
	private Typeface tf,tf65;
	private TextView tvcancle;
	/**
	 * Set by getData from the WeChat platform's stored user name, and used as the username after a
	 * WeChat login.
	 */
	public String wechatname;
	private facebookbean facebookbean;
	private RelativeLayout facebookrl;
	private RelativeLayout wechatrl;
	@Override
	public void initView() {
		// The Facebook SDK and its callback are registered before the layout is built; login
		// results reach this callback only through onActivityResult.
		FacebookSdk.sdkInitialize(getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {   
	       @Override   
	       public void onSuccess(LoginResult loginResult) {   
	    	   System.out.println(loginResult);
  				// This one token is used both to sign the Graph request and as the token posted to
  				// the server.
  				accessToken = AccessToken.getCurrentAccessToken();   
  				GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
	               @SuppressWarnings("unused")
				@Override   
	               public void onCompleted( JSONObject object, GraphResponse response) {   
	            	   gateway="facebook";
	            	   // Returning here leaves nothing to clean up, because the progress dialog
	            	   // has not been shown yet on this path.
	            	   if (object == null) {
	            	   	return;
	            	   }
 	            	facebookbean = new facebookbean();

	            	// Each field is read in its own try block, because getString throws when a key
	            	// is missing; a missing email, for instance, leaves only that field null while
	            	// the others still fill.
	            	try {
						facebookbean.email=object.getString("email");
					} catch (JSONException e) {
						e.printStackTrace();
					} 	            	try {
	            		
						facebookbean.id=object.getString("id");
					} catch (JSONException e) {
						e.printStackTrace();
					} 	            	try {
						facebookbean.first_name=object.getString("first_name");
					} catch (JSONException e) {
						e.printStackTrace();
					} 	            	try {
						facebookbean.last_name=object.getString("last_name");
					} catch (JSONException e) {
						e.printStackTrace();
					} 	            	        	
					facebookbean.token =accessToken.getToken();
	            	 // The avatar URL is built from the Facebook id rather than read from the
	            	 // response.
	            	 facebookbean.cover="http://graph.facebook.com/"+facebookbean.id+"/picture?type=large";
					
					RequestParams params = new RequestParams();
					//用户名，为空时，Facebook邮箱则作为用户名 string 		
					params.addBodyParameter("username", facebookbean.email);
					
					//用户token 授权后 Facebook上生成的 token string 		
					params.addBodyParameter("token", facebookbean.token);
				
					//Facebook的first_name string 		
					params.addBodyParameter("gateway_first_name", facebookbean.first_name);
					
					//Facebook的last_name string 		
					params.addBodyParameter("gateway_last_name", facebookbean.last_name);
					
					//用户的头像链接 string 		
					params.addBodyParameter("image_url", facebookbean.cover);
					
					//用户的登录方式 ( 例如：facebook、wechat) string 		
					
					params.addBodyParameter("gateway", gateway);
					// The dialog is shown just before the post and is dismissed in the request
					// callbacks of getNewsDataForWeiXin.
					showProgressDialog();
						getNewsDataForWeiXin("https://api.travel-app.example/rest/login.json",params,true);
				}   
	           });   
	           Bundle parameters = new Bundle();   
	           parameters.putString("fields", "id,first_name,last_name,email,cover");   
	           request.setParameters(parameters);   
	           request.executeAsync();   
	       }   
	   
	       @Override   
	       public void onCancel() {   
	           // Clearing the current token on cancel or error means the next attempt does not
	           // pick up a stale token.
	           AccessToken.setCurrentAccessToken(null);   
	       }   
	   
	       @Override   
	       public void onError(FacebookException exception) {   
	           AccessToken.setCurrentAccessToken(null);   
	       }   
     });  
	
		ct = LoginActivity.this;
		// The returned value picks which third-party buttons the switch below shows.
		int macLanguage = CommonUtil.getLanguageforlogin(ct);
		tf= Typeface.createFromAsset(getAssets(), "HYQiHei-45S.otf");
		tf65= Typeface.createFromAsset(getAssets(), "HYQiHei-65S.otf");
		setContentView(R.layout.login_activitynew);
		// ShareSDK is started here and stopped both in onDestroy and after a successful login.
		ShareSDK.initSDK(this);
		mprogressD = new ProgressDialog(ct);
		emailbt = (Button) findViewById(R.id.logactnew_emailbt);
		btfacebook = (Button) findViewById(R.id.logactnew_facebookbt);
		weixinbt = (Button) findViewById(R.id.logactnew_wechatbt);
		register = (Button) findViewById(R.id.logactnew_register);
		tvcancle = (TextView) findViewById(R.id.logactnew_tvcancle);
		logact_emailtv = (TextView) findViewById(R.id.logactnew_emailtv);
		
		facebookrl = (RelativeLayout) findViewById(R.id.logactnew_facebookrl);
		wechatrl= (RelativeLayout) findViewById(R.id.logactnew_wechatrl);
		
		
		emailbt.setTypeface(tf);
		btfacebook.setTypeface(tf);
		weixinbt.setTypeface(tf);
		register.setTypeface(tf);
		tvcancle.setTypeface(tf);
		logact_emailtv.setTypeface(tf);
		// 按语言显示可用的第三方登录方式
		switch(macLanguage){
		case 1:
			facebookrl.setVisibility(View.GONE);
			wechatrl.setVisibility(View.VISIBLE);
			break;
		case 2:
			facebookrl.setVisibility(View.VISIBLE);
			wechatrl.setVisibility(View.VISIBLE);
			break;
		case 3:
			facebookrl.setVisibility(View.VISIBLE);
			wechatrl.setVisibility(View.GONE);
			break;
		default:
			break;
	}
		findViewById(R.id.logactnew_emailbt).setOnClickListener(this);
		findViewById(R.id.logactnew_facebookbt).setOnClickListener(this);
		findViewById(R.id.logactnew_wechatbt).setOnClickListener(this);	
		findViewById(R.id.logactnew_register).setOnClickListener(this);	
		findViewById(R.id.logactnew_tvcancle).setOnClickListener(this);	
		
	}
	@Override   
	protected void onActivityResult(int requestCode , int responseCode , Intent data ) {   
	  super.onActivityResult(requestCode, responseCode, data);
	  // Without this forwarding, the FacebookCallback registered in initView would never receive
	  // the login result.
	  callbackManager.onActivityResult(requestCode , responseCode ,data);
	}  
	
	@Override
	protected void onDestroy() {
		ShareSDK.stopSDK(this);
		super.onDestroy();
	}
	@Override
	public void initData() {

		
	}
	
	
	

	/**
	 * Posts params through BaseActivity.loadData; is_refresh is only passed on to
	 * processDataForWeiXin.
	 */
	private void getNewsDataForWeiXin(String url,	RequestParams params, final boolean is_refresh) {
		 	loadData(HttpRequest.HttpMethod.POST,url,params, new RequestCallBack<String>() {
	

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				LogUtils.d(responseInfo.result);
				// The dialog is closed before the reply is examined, so an empty reply just closes
				// it and nothing else happens.
				mprogressD.dismiss();
				if(!TextUtils.isEmpty(responseInfo.result)){
														
							try {
								processDataForWeiXin(responseInfo.result, is_refresh);
								Log.i("facebook", ""+(String) responseInfo.result);
							} catch (DbException e) {
								e.printStackTrace();
							}										
					}

			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// Network failure is handed to CommonUtil together with the dialog.
				CommonUtil.getNewsDataOnFailure(ct, null, mprogressD);
			}
		});
	}

	/**
	 * Turns the JSON reply into loginbean; an unparseable reply is silently ignored. On success it
	 * broadcasts, stores and closes the screen, and on failure it shows the server's error
	 * message.
	 */
	protected void processDataForWeiXin(String result,
			boolean is_refresh) throws DbException {
		Gson gson = new Gson();
		try {
			// Any Gson exception is treated the same as a null result, which leads to the early
			// return below.
			loginbean = gson.fromJson(result, LoginBean.class);
		} catch (Exception e) {
			loginbean = null;
		}
		if (loginbean == null) {
			return;
		}
		
		
		//用户token,成功后所返回的token string 		
		if(loginbean.success){
		Intent i = new Intent();
		i.setAction("com.dravoro.loginact.token");
		// Setting the package limits the broadcast to receivers inside this app.
		i.setPackage(getPackageName());
		i.putExtra("token", loginbean.result.token);
		// For Facebook the username is the email, which stays null if the Graph response had no
		// email field.
		if(gateway.equals("facebook")){
			username = facebookbean.email;
		}else if(gateway.equals("wechat")){
			username = wechatname;
		}
		i.putExtra("username", username);
		i.putExtra("avatar_url", loginbean.result.avatar_url);
		sendBroadcast(i);
		// The currency is set globally before createDB, which derives CommonUtil.currencySymbol
		// from it.
		CommonUtil.currency = loginbean.result.currency;
		createDB();
		// If createDB throws, this line and the ones after it are skipped.
		ShareSDK.stopSDK(this);
		mprogressD.dismiss();
		finish();
		}else{
			mprogressD.dismiss();
			// The error code arrives as a string; Integer.parseInt throws if it is not numeric.
			// Code 4001 shows nothing, and every other code, 4002 to 4005 included, shows the
			// server message with an empty click listener.
			int code = Integer.parseInt(loginbean.error.code);
			switch (code) {
			case 4001:// 邮箱不存在
				break;
			case 4002:// 密码错误
				new AlertDialog(ct).builder().setMsg(loginbean.error.message)
						.setNegativeButton(getResources().getString(R.string.make_sure), new View.OnClickListener() {
							
				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {
					
				}
			}).show();
				break;
			case 4003:
				new AlertDialog(ct).builder().setMsg(loginbean.error.message)
						.setNegativeButton(getResources().getString(R.string.make_sure), new View.OnClickListener() {
							
				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {
					
				}
			}).show();
				break;
			case 4004:
				new AlertDialog(ct).builder().setMsg(loginbean.error.message)
				.setNegativeButton(getResources().getString(R.string.make_sure), new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				}).show();
				break;
			case 4005:
				new AlertDialog(ct).builder().setMsg(loginbean.error.message)
						.setNegativeButton(getResources().getString(R.string.make_sure), new View.OnClickListener() {
							
				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {
					
				}
			}).show();
				break;
			default:
				new AlertDialog(ct).builder().setMsg(loginbean.error.message)
				.setNegativeButton(getResources().getString(R.string.make_sure), new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				}).show();
				break;
		}
		}
		
	}
	private void showProgressDialog() {
		mprogressD.setMessage(getResources().getString(R.string.loading));
		// Touching outside the dialog does not close it while a request is pending.
		mprogressD.setCanceledOnTouchOutside(false);
		mprogressD.show();
	}
	/**
	 * Keeps a single local account record. findFirst returns the first stored row; when there is
	 * none a new row is saved, otherwise that row is overwritten. Any exception is rethrown
	 * wrapped in DbException.
	 */
	private void createDB() throws DbException {
		try {
			DbUtils db = DbUtils.create(this);
			LoginDbUtilsBean ldubbase = db.findFirst(LoginDbUtilsBean.class);
			if(ldubbase==null){//没有
				LoginDbUtilsBean ldub = new LoginDbUtilsBean();
				ldub.setAvatar_url(loginbean.result.avatar_url);
				ldub.setCurrency(loginbean.result.currency);
				ldub.setLanguge(loginbean.result.languge);
				ldub.setToken(loginbean.result.token);
				ldub.setUsername(username);
				db.save(ldub);
			}else{
				ldubbase.setAvatar_url(loginbean.result.avatar_url);
				ldubbase.setCurrency(loginbean.result.currency);
				ldubbase.setLanguge(loginbean.result.languge);
				ldubbase.setToken(loginbean.result.token);
				ldubbase.setUsername(username);
				db.update(ldubbase);
			}
			// Recomputes the symbol from the currency stored just before in processDataForWeiXin.
			CommonUtil.currencySymbol =CommonUtil.getCurrencySymbol(CommonUtil.currency);

		}  catch (Exception e) {
			throw new DbException(e);
		} 
		
	}
	/**
	 * If the platform already holds valid authorisation with a user id, login is called directly
	 * with null user info. Otherwise this activity becomes the listener and showUser(null) fetches
	 * the profile, which ends in onComplete.
	 */
	private void authorize(Platform plat) {		
		if(plat.isValid()) {
		    //如果授权信息，就直接登录
			String userId = plat.getDb().getUserId();
			if(!TextUtils.isEmpty(userId)) {
				// MSG_USERID_FOUND falls into the default case of handleMessage, so it has no
				// effect there.
				UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
				// With null user info on this path, getData finds no unionid for WeChat, so it
				// only dismisses the dialog and posts nothing.
				login(plat.getName(), userId, null);
				return;
				}
			}
		plat.setPlatformActionListener(this);
		//关闭SSO授权
		plat.SSOSetting(true);
		
		plat.showUser(null);	
		}
	
	@Override
	public void onComplete(Platform plat, int action,	HashMap<String, Object> res) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
			// Clears the stored account once the profile data has been handed to login and
			// getData.
			login(plat.getName(), plat.getDb().getUserId(), res);
			plat.removeAccount(true);
		}
		}

	/**
	 * For Facebook this only copies the names and sets gateway; any other platform is treated as
	 * WeChat. The WeChat path needs a unionid from res; without one the dialog is closed and no
	 * request is sent.
	 */
	public void getData(Platform plat, HashMap<String, Object> res) {
		if("Facebook".equals(plat.getName())){
			if(res!=null){
			first_name = res.get("first_name").toString();
			last_name = res.get("last_name").toString();			
			}
			gateway = "facebook";
		}else{
			String unionid = res != null ? (String) res.get("unionid") : null;
			String headimgurl = plat.getDb().getUserIcon();
			wechatname = plat.getDb().getUserName();
			Log.i("mywechat", "platform.getDb().getUserId():::"+plat.getDb().getUserId());
			Log.i("mywechat", "platform.getId():::"+plat.getId());
			Log.i("mywechat", "platform.getSortId():::"+plat.getSortId());
			Log.i("mywechat", "platform.getDb():::"+plat.getDb());
			Log.i("mywechat", "unionid:::"+unionid);
			Log.i("mywechat", "res:::"+res);
			Log.i("mywechat", "res:::"+String.valueOf(res));
			gateway = "wechat";
			if(!TextUtils.isEmpty(unionid)){
				RequestParams params = new RequestParams();
				
				params.addBodyParameter("unique_id",unionid);
				
				//用户的头像链接 string 		
				params.addBodyParameter("image_url", headimgurl);
				
				//用户的登录方式 ( 例如：facebook、wechat) string 		
				params.addBodyParameter("gateway", gateway);
				getNewsDataForWeiXin("https://api.travel-app.example/rest/login.json",params,true);
			}else{
				mprogressD.dismiss();
			}

		}
	}
	
	/**
	 * Only MSG_LOGIN, MSG_AUTH_CANCEL and MSG_AUTH_ERROR have cases in handleMessage.
	 */
	private static final int MSG_USERID_FOUND = 1;
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR= 4;
	private static final int MSG_AUTH_COMPLETE = 5;

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		if (action == Platform.ACTION_USER_INFOR) {
			// Only failures of the user-info action close the dialog, through MSG_AUTH_ERROR.
			UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
		}
		t.printStackTrace();
	}

	@Override
	public void onCancel(Platform plat, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			// Cancelling the user-info action closes the dialog through the MSG_AUTH_CANCEL case.
			UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
		}
	}

	/**
	 * Converts the platform name to an id and back to look up the Platform. It then calls getData
	 * synchronously, which may post the login request, before sending MSG_LOGIN.
	 */
	private void login(String plat, String userId, HashMap<String, Object> userInfo) {
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		msg.obj = plat;
		int platformID = ShareSDK.platformNameToId(String.valueOf(msg.obj));
		String platName = ShareSDK.platformIdToName(platformID);
		Platform platform = ShareSDK.getPlatform(platName);
		getData(platform, userInfo);
		
		UIHandler.sendMessage(msg, this);
	}
	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what) {
			case MSG_LOGIN: {
				int platformID =ShareSDK.platformNameToId(String.valueOf(msg.obj));
				String platName = ShareSDK.platformIdToName(platformID);
				Platform platform = ShareSDK.getPlatform(platName);
			}break;
			case MSG_AUTH_CANCEL:
			case MSG_AUTH_ERROR:
				mprogressD.dismiss();
				break;
			default:
				break;
		}
		// Returning false reports the message as not consumed.
		return false;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.logactnew_tvcancle://叉叉
			finish();
			break;
		case R.id.logactnew_facebookbt://facebook
			// The result comes back through onActivityResult to the callback registered in
			// initView; on this path the dialog appears only once the Graph reply arrives.
			LoginManager.getInstance().logInWithReadPermissions(this, 
			    Arrays.asList("public_profile", "email"));   
			break;	
		case R.id.logactnew_wechatbt://weixin登陆		
			// The dialog is shown before authorisation. It is closed once the server reply
			// arrives, or when authorisation is cancelled or fails, or no unionid comes back.
			showProgressDialog();
			
			Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
			//微信认证
			authorize(wechat);
			break;
			
		case R.id.logactnew_emailbt://email登陆
			// The email and register buttons both replace this screen: they start the next
			// activity, finish this one and slide the new one up.
			Intent i = new Intent(ct, LoginActivityNew.class);
			startActivity(i);
			finish();
			overridePendingTransition(R.anim.push_up_in,
					R.anim.push_up_out);
			break;
		case R.id.logactnew_register:

			Intent i01 = new Intent(ct, RegisterActivity.class);
			startActivity(i01);
			finish();
			overridePendingTransition(R.anim.push_up_in,
					R.anim.push_up_out);
			break;
		default:
			break;
		}
	}
}
