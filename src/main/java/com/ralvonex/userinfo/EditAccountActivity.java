/*
 * Runs the signed-in user's account screen: it shows the avatar and lets the user replace it from
 * the camera or a picked image, opens the change-password web page, account security, notification
 * preferences and passenger details, and logs out. initView binds the views and may build a Google
 * credentials client; bindEvent wires the listeners and registers a local broadcast receiver and a
 * user-info observer; initData loads the login ways, which decide whether the password row shows
 * and what the account-security screen receives. A new avatar goes from the picker through
 * onActivityResult to processPickedBitmap, which scales it and writes a JPEG; uploadAvatar then
 * posts it and onAvatarUploaded stores the returned URL. mImageUri, imageFile and loginWaysResult
 * carry state between these calls, and onDestroy undoes each registration made at setup.
 */
package com.ralvonex.userinfo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.dravoro.R;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.account.UserInfoBean;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;


import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.common.AbstractObserver;
import com.ralvonex.activity.WebViewActivity;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.data.userinfo.UserInfoManager;
import com.ralvonex.session.SessionCleaner;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.modules.account_module.account_security.view.AccountSecurityActivity;
import com.ralvonex.modules.account_module.common.bean.UserLoginWaysResultBean;
import com.ralvonex.myApp;
import com.ralvonex.feature.account.data.repo.LoginWaysRepository;
import com.ralvonex.feature.account.common.util.PasswordValidator;
import com.ralvonex.feature.account.common.event.EmailSendFinishEvent;
import com.ralvonex.net.netbeans.AvatarPostBean;
import com.ralvonex.net.netbeans.OutSideBean;
import com.dravoro.base.business.util.UrlUtils;
import com.ralvonex.net.HMApi;
import com.ralvonex.http.HttpClient;
import com.ralvonex.http.JsonCallback;
import com.ralvonex.service.SpecialTermsService;
import com.dravoro.account_implementation.account.personal_center.passenger_manager.view.PassengerInformationActivity;
import com.ralvonex.utils.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.base.business.util.BitmapUtil;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.SdkUtil;
import com.ralvonex.utils.WebViewUtil;
import com.ralvonex.view.KButton;
import com.ralvonex.view.dialog.PhotoPermissionDialogs;
import com.ralvonex.view.viewpage.CircularImage;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import lib.core.base.account.store.AccountManager;
import com.dravoro.base.business.file_provider.SharedFileProvider;
import lib.core.base.system.permission.PermissionListener;
import lib.core.base.system.permission.PermissionRequester;
import com.dravoro.base_library.utils.EventBusHelper;
import lib.core.i18n.api.util.LanguageHelper;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditAccountActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener,
		GoogleApiClient.ConnectionCallbacks, View.OnClickListener {

	private static final String TAG = EditAccountActivity.class.getSimpleName();

	/**
	 * Local broadcast action; receiving it makes finishReceiver close this screen, for example
	 * once a password change has succeeded.
	 */
	public static final String CHANGE_PWD_SUCCESS = "change_pwd_success";
	private RelativeLayout changeFaceLayout;
	private RelativeLayout changePwdLayout;

	private CircularImage avatarImage;
	private RelativeLayout notificationPreferenceLayout;
	private KButton logoutButton;
	private LoadIndicatorView loadIndicator;
	private View circleTagView;

	private Handler handler = new Handler();
	private RelativeLayout passengerInfoLayout;
	private GoogleApiClient googleApiClient;
    /**
     * Registered for CHANGE_PWD_SUCCESS in bindEvent and unregistered in onDestroy, so it only
     * fires while this activity is alive.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	/**
	 * Kept as a field so that onDestroy can remove the very instance that bindEvent added.
	 */
	private UserInfoManager.UserInfoObserver userInfoObserver;
	private ConstraintLayout accountSecurityLayout;

	public static String getChangePwdUrl(){
		String targetUrl = UrlUtils.getMobileWebBaseUrl()
				+ "changepwd?app_platform=android&user_token="
				+ AccountManager.getInstance(myApp.getApplication()).getAccountPersistenceInfo().token + "&user_email="
				+ Uri.encode(UserInfoManager.getInstance().getUserInfo().email);
		return WebViewUtil.changeUrl2CurLanguage(myApp.getApplication(), targetUrl);
	}

	/**
	 * Evaluated once when the activity is constructed; onActivityResult uses it to choose how it
	 * reads the camera's output file.
	 */
	private boolean isAndroidQ = SdkUtil.checkedAndroid_Q();

	public static void start(Context context){
		context.startActivity(new Intent(context, EditAccountActivity.class));
	}

	/**
	 * Dereferences views assigned in initView, so initView has to run before this method.
	 */
	@Override
	protected void bindEvent() {
        notificationPreferenceLayout.setOnClickListener(this);
        accountSecurityLayout.setOnClickListener(this);

		// A reload tap simply repeats initData, which fetches the login ways again.
		loadIndicator.setReloadListener(new LoadIndicatorView.LoadReloadListener() {
			@Override
			public void onReload() {
				initData();
			}
		});
		findViewById(R.id.rl_account_info).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AccountInfoActivity.start(EditAccountActivity.this);
			}
		});

		// Logout needs confirmation: only the positive button sends the request, and the negative
		// button just closes the dialog.
		logoutButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new DravoroMaterialDialog.Builder(EditAccountActivity.this)
						.title(getString(R.string.account_info_logout_title))
						.content(getString(R.string.account_info_logout_msg))
						.positiveButton(getString(R.string.account_info_logout_yes), new DravoroMaterialDialog.OperationButtonListener() {
							@Override
							public void onButtonClicked(MaterialDialog handle, View view) {
								requestLogout(HMApi.ACCOUNT_LOGOUT);
							}
						})
						.negativeButton(getString(R.string.account_info_logout_no), null)
						.build()
						.show();
			}
		});

		changeFaceLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAvatarPickerDialog();

			}
		});

		changePwdLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The page opens with a URL built at tap time; a CHANGE_PWD_SUCCESS broadcast
				// later closes this screen through finishReceiver.
				Intent intent=new Intent(EditAccountActivity.this, WebViewActivity.class);
				intent.putExtra("intent_data_weblink", getChangePwdUrl());
				startActivity(intent);
			}
		});

        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver,
                new IntentFilter(CHANGE_PWD_SUCCESS));

		// A non-empty avatar URL reloads the image and a null user resets it to the default
		// portrait; a user with an empty avatar leaves the current image unchanged.
		userInfoObserver = new UserInfoManager.UserInfoObserver() {
			@Override
			public void update(@Nullable UserInfoBean.UserInfo userInfo) {
				if(null != userInfo){
					if(!TextUtils.isEmpty(userInfo.avatar)){
						ImageLoaderWrapper.displayImage(userInfo.avatar, avatarImage, CommonUtil.initUserIconDisplayOption());
					}
				} else {
					avatarImage.setBackgroundResource(R.drawable.account_portrait_default);
				}
			}
		};
		UserInfoManager.getInstance().addObserver(userInfoObserver);

		passengerInfoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(EditAccountActivity.this,PassengerInformationActivity.class));
			}
		});
	}

	@Override
	protected String getGaScreenName() {
		return ScreenConstant.EDIT_ACCOUNT_PAGE;
	}

	@Override
	public void initData() {
		// A fresh repository request, observed with the activity's lifecycle; the indicator-backed
		// observer handles loading and error states, and a success passes the result on to
		// updateLoginWays.
		new LoginWaysRepository().getUserLoginWays().observe(EditAccountActivity.this,
				new ObserverWithIndicator<UserLoginWaysResultBean>(loadIndicator,EditAccountActivity.this){
					@Override
					public void dealSuccess(@NonNull UserLoginWaysResultBean result) {
						super.dealSuccess(result);
						updateLoginWays(result);
					}
		});
	}

	@Override
	public void initView() {
		// The layout has to be set before any findViewById call below, or the lookups would return
		// null.
		setContentView(R.layout.editaccount_activity);
		// Registration lets refreshLoginWaysInfo receive EmailSendFinishEvent; onDestroy
		// unregisters it.
		EventBusHelper.register(this);
		notificationPreferenceLayout = (RelativeLayout) findViewById(R.id.notificationPreferenceSettingRl);
		logoutButton = (KButton) findViewById(R.id.edite_btn_logout);
		changeFaceLayout = (RelativeLayout) findViewById(R.id.editaccount_changeface);
		avatarImage = (CircularImage) findViewById(R.id.editaccount_changeface_rl1_ib);
		loadIndicator = (LoadIndicatorView) findViewById(R.id.discovery_load_indicator);
		changePwdLayout = (RelativeLayout) findViewById(R.id.rl_change_pwd);
		accountSecurityLayout = (ConstraintLayout) findViewById(R.id.cl_account_security);
		circleTagView = findViewById(R.id.circleTagView);

		passengerInfoLayout = (RelativeLayout) findViewById(R.id.rl_passenger_information);

		// Shows the cached avatar at once, before any update reaches the observer added in
		// bindEvent.
		ImageLoaderWrapper.displayImage(UserInfoManager.getInstance().getUserInfo().avatar, avatarImage, CommonUtil.initUserIconDisplayOption());

		// The client is built only when both cache flags are true; otherwise it stays null and a
		// successful logout skips turning off auto sign-in. enableAutoManage ties the connection
		// to this activity's lifecycle, using client id 0.
		if(DataCacheCenter.getInstance().isSmartLockEnable && DataCacheCenter.getInstance().isGoogleConnectable) {
			googleApiClient = new GoogleApiClient.Builder(getApplicationContext())
					.addConnectionCallbacks(this)
					.enableAutoManage(this, 0, this)
					.addApi(Auth.CREDENTIALS_API)
					.build();
		}
		String criLang = LanguageHelper.languageService().getCurrentLanguageSymbol();
		boolean isEU = LanguageHelper.isEuropeLanguage(criLang);

		// Passenger information is hidden whenever the current language counts as a European one.
		passengerInfoLayout.setVisibility(isEU?View.GONE:View.VISIBLE);

		showPasswordWeakTipIfNeeded();
    }


	/**
	 * Item 0 opens the image picker with no permission check; any other item asks for both storage
	 * permissions first and opens the camera only after they are granted.
	 */
	private void showAvatarPickerDialog() {
		new DravoroMaterialDialog.Builder(this).title(getString(R.string.editaccount_changeface_rl1_tv1))
                .items(getResources().getString(R.string.editaccount_choosepicture),
						getResources().getString(R.string.editaccount_takepicture))
                .itemListener(new DravoroMaterialDialog.ItemListener() {
					@Override
					public void onItemClicked(MaterialDialog handle, Integer num, CharSequence item) {
						if(num == 0){
							selectPicFromLocal();
						} else {
							// Both onGranted and onAlreadyGranted start the camera, a plain denial
							// only records an analytics event, and a permanent denial shows the
							// photo permission dialog with code 100.
							new PermissionRequester(EditAccountActivity.this).requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
									Manifest.permission.WRITE_EXTERNAL_STORAGE).setRequestListener(
									new PermissionListener() {
								@Override
								public void onGranted(List<String> grantedPermission) {
									selectPicFromCamera();
									GTMUtils.pushEvent(ScreenConstant.USER_PERMISSION_REQUEST,
											"User Permission Requested In Personal Information Screen");
								}

								@Override
								public void onDenied(List<String> deniedPermission) {
									GTMUtils.pushEvent(ScreenConstant.USER_PERMISSION_REQUEST,
											"User Permission Requested In Personal Information Screen");
								}

								@Override
								public void onAlwaysDenied() {
									PhotoPermissionDialogs
											.showPhotoPermissionDialog(EditAccountActivity.this,
													100, null);
								}

								@Override
								public void onAlreadyGranted() {
									selectPicFromCamera();
								}
							}).build();
						}
					}
				}).build().show();
	}

	@Override
	@SuppressLint("NewApi")
	public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		switch (requestCode) {
		case 0:
			if (resultCode == RESULT_OK) {
				// On Android Q and later the photo is read through the provider URI saved in
				// mImageUri, and its rotation is taken from the same descriptor. On older versions
				// it is read from the fixed external-storage path that selectPicFromCamera handed
				// to the camera.
				if(isAndroidQ){
					try {
						ParcelFileDescriptor parcelFileDescriptor =
								getContentResolver().openFileDescriptor(mImageUri, "r");
						FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
						Bitmap pickedBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);

						int rotate = BitmapUtil.getBitmapDegree(fileDescriptor);
						processPickedBitmap(pickedBitmap,rotate);
						parcelFileDescriptor.close();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					String imageUri = Environment.getExternalStorageDirectory() + "/dravoro_header.jpg";
					Bitmap pickedBitmap = BitmapFactory.decodeFile(imageUri);
					int rotate = BitmapUtil.getBitmapDegree(imageUri);
					processPickedBitmap(pickedBitmap,rotate);
				}
			}
			break;
		case 1:
			// Picked images are passed on with a rotation of 0, and a null bitmap is dropped
			// before processing.
			if (resultCode == RESULT_OK) {
				Uri selectedImage = imageReturnedIntent.getData();
				ContentResolver resolver = getContentResolver();
				try {
					Bitmap pickedBitmap = MediaStore.Images.Media.getBitmap(resolver, selectedImage);
					if(null != pickedBitmap){
						processPickedBitmap(pickedBitmap,0);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}

    /**
     * Only the notification and account-security rows go through this listener; a tap on account
     * security does nothing until the login ways have loaded.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.notificationPreferenceSettingRl) {
            NotificationPreferenceSettingActivity.actionStart(this);
        } else if (id == R.id.cl_account_security) {
            if(loginWaysResult!= null){
                AccountSecurityActivity.start(this,loginWaysResult);
            }
        }
    }

    /**
     * Undoes the event bus, handler, broadcast receiver and user-info observer setup, so none of
     * them keep a reference to a destroyed activity.
     */
    @Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusHelper.unRegister(this);
		handler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
		UserInfoManager.getInstance().removeObserver(userInfoObserver);
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Logs a debug line for each requested permission for which no rationale would be shown.
		for (String permission : permissions) {
			if(!ActivityCompat.shouldShowRequestPermissionRationale(EditAccountActivity.this,
					permission)){
				LogUtil.d(TAG,"不再询问");
			}
		}
	}

	/**
	 * Set by selectPicFromCamera and read in onActivityResult on Android Q and later; it stays
	 * null if the camera was never started from this instance.
	 */
	public Uri mImageUri;// 虚拟地址

	/**
	 * The camera writes to a fixed dravoro_header.jpg in the external storage root, exposed
	 * through a provider URI with write permission granted, so every capture overwrites the
	 * previous one.
	 */
	public void selectPicFromCamera() {
		// The dialog stops the flow: the camera intent is not launched after it is shown.
		if (!CommonUtil.checkSDCardAvailable() || !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			new DravoroMaterialDialog.Builder(this).content(getString(R.string.editaccount_sdcard_fail))
                    .canceledOnTouchOutside(false)
					.positiveButton(getString(R.string.make_sure), null).build().show();
			return;
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		mImageUri = SharedFileProvider.Companion.getNoSubFileUri(this, new File(Environment.getExternalStorageDirectory(),
                "dravoro_header.jpg"));

		intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

		startActivityForResult(intent, 0);
	}

	/**
	 * Accepts any image type, limited to openable content, and returns under request code 1.
	 */
	public void selectPicFromLocal() {
		// 选择照片的原始大图
		Intent intent = new Intent(
				Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		startActivityForResult(intent, 1);
	}

	/**
	 * 账号退出请求
	 *
	 * @param url
     */
	private void requestLogout(String url) {
		// Both a success and a transport failure clear the local session and close the screen;
		// only a success also records analytics, disables Google auto sign-in and starts the
		// special terms service. The no-login and other-error callbacks just close the screen
		// without clearing the session.
		showMdProgressDialog();
		RequestParams params = new RequestParams();
		// The stored push token is sent as the request body's push_token parameter.
		params.addBodyParameter("push_token", AccountManager.getInstance(this).getAccountPersistenceInfo().pushtoken);
		HttpClient.post(url, params, new JsonCallback<OutSideBean>(OutSideBean.class, this) {

			@Override
			public void onFailed(HttpException exception, String msg) {
				// 本地退出
				dismissMdProgressDialog();
				logoutAndFinish();
			}

			@Override
			public void onSuccess(OutSideBean info) {
				dismissMdProgressDialog();
				// 本地退出
				logoutAndFinish();
				// gtm
				GTMUtils.pushEvent(ScreenConstant.LOGIN_SIGNUP, "Logged Out");
				GTMUtils.pushEvent(ScreenConstant.EDIT_ACCOUNT_SCREEN, "Logged Out");
				MixpanelUtil.updateSuperProperties();
				// google auto login state off
				if(null != googleApiClient){
					Auth.CredentialsApi.disableAutoSignIn(googleApiClient);
				}
				SpecialTermsService.start();
			}

			@Override
			protected boolean onNologinError(DravoroBaseBean.Error errorInfo) {
				finish();
				return false;
			}

			@Override
			protected boolean onOtherError(DravoroBaseBean.Error errorInfo) {
				finish();
				return false;
			}
		});
	}

	/**
	 * Clears the database and the cached token, shows the logged-out toast and closes the screen,
	 * in that order.
	 */
	private void logoutAndFinish() {
        SessionCleaner.clearDBAndCacheToken(this);
		Toast.makeText(this, R.string.setting_outside_msg, Toast.LENGTH_SHORT).show();

		finish();
	}


	/**
	 * The weak-password tip is shown at most once: the flag is set straight after the first
	 * display, so later visits skip it.
	 */
	private void showPasswordWeakTipIfNeeded() {
		if(PasswordValidator.isPasswordNeedUpdate(
		)){

			if(!AccountManager.getInstance(this).getUpdatePasswordSettingTipClick()) {
				displaySnackBarMessage(R.string.password_weak_tips_v2);
				AccountManager.getInstance(this).setUpdatePasswordSettingTipClick(true);
			}
		}
	}

	/**
	 * The three connection callbacks are left empty; the interfaces require them and the client is
	 * only used to disable auto sign-in.
	 */
	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

	}

	@Override
	public void onConnected(@Nullable Bundle bundle) {

	}

	@Override
	public void onConnectionSuspended(int i) {

	}


    /**
     * Runs on the main thread after an email-send event, fetching the login ways again without a
     * load indicator so the screen stays as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLoginWaysInfo(EmailSendFinishEvent emailSendFinishEvent) {
        new LoginWaysRepository().getUserLoginWays().observe(EditAccountActivity.this,
                new AbstractObserver<UserLoginWaysResultBean>(EditAccountActivity.this){
                    @Override
                    public void dealSuccess(@NonNull UserLoginWaysResultBean result) {
                        updateLoginWays(result);
                    }
                });
    }

    /**
     * Stays null until the first successful login-ways load; onClick relies on that to gate
     * account security.
     */
    UserLoginWaysResultBean loginWaysResult;

    /**
     * An account with a password shows the change-password row and hides the circle tag; an
     * account without one shows the tag instead.
     */
    private void updateLoginWays(@NonNull UserLoginWaysResultBean result){

		if(result.result.has_password){
			circleTagView.setVisibility(View.GONE);
			changePwdLayout.setVisibility(View.VISIBLE);

		}else{
			circleTagView.setVisibility(View.VISIBLE);
			changePwdLayout.setVisibility(View.GONE);
		}

		loginWaysResult  = result;
    }


	/**
	 * Returns quietly on a null bitmap or a missing app documents folder. The bitmap is scaled to
	 * a fifth of each side with the rotation applied, so 4000x3000 becomes 800x600 by integer
	 * division. It is then written as a quality-100 JPEG to a file named from the time, e.g.
	 * album0315020709.jpg for March 15, 02:07:09.
	 */
	private void processPickedBitmap(Bitmap pickedBitmap,int rotate) {
		if (null == pickedBitmap) {
			return;
		}
		//缩小位图
		Bitmap bitmapSmall = BitmapUtil.zoomBitmap(pickedBitmap, pickedBitmap.getWidth() / 5, pickedBitmap.getHeight() / 5, rotate);
		SimpleDateFormat dateFormat1 = new SimpleDateFormat("MMddhhmmss");
		Date date = new Date();
		String fileName = "album" + dateFormat1.format(date) + ".jpg";

		File[] cacheFiles = getExternalFilesDirs(Environment.DIRECTORY_DOCUMENTS);
		File portraitDir = cacheFiles != null && cacheFiles.length > 0 ? cacheFiles[0] : null;
		if(null == portraitDir){
			return;
		}
		imageFile = new File(portraitDir.getAbsolutePath(), fileName);
		// A file with the same name is deleted and recreated, so the new JPEG always starts from
		// an empty file.
		if (imageFile.exists()) {
			imageFile.delete();
		}
		FileOutputStream fileOutputStream = null;
		try {
			imageFile.createNewFile();
			fileOutputStream = new FileOutputStream(imageFile);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		try {
			// A failed scale shows the pick-failure dialog and leaves the new file empty; the
			// upload below is then skipped.
			if (bitmapSmall == null) {
				new DravoroMaterialDialog.Builder(this).content(
						getString(R.string.editaccount_choosepicture_fail)).canceledOnTouchOutside(false)
						.positiveButton(getString(R.string.make_sure), null).build().show();
			} else {
				bitmapSmall.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				fileOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// 回收内存
		pickedBitmap.recycle();
		// Both bitmaps can be recycled before the upload because uploadAvatar reads the file on
		// disk, not the bitmaps.
		if(null != bitmapSmall){
			bitmapSmall.recycle();
		}
		// Nothing is uploaded when the scaled bitmap was null and the error dialog was shown.
		if (null != bitmapSmall) {
			uploadAvatar();
		}
	}

	/**
	 * Holds the most recent JPEG written by processPickedBitmap; uploadAvatar sends this file.
	 */
	private File imageFile = null;
	/**
	 * Posts the file as the multipart avatar field while the progress dialog shows; a transport
	 * failure dismisses the dialog and shows the exception message.
	 */
	private void uploadAvatar() {
		showMdProgressDialog();
		RequestParams params = new RequestParams();
		params.addBodyParameter("avatar", imageFile);

		HttpClient.post(HMApi.ACCOUNT_CHANGE_AVATAR, params, new JsonCallback<AvatarPostBean>(
				AvatarPostBean.class, this) {
			@Override
			public void onSuccess(AvatarPostBean t) {
				dismissMdProgressDialog();
				onAvatarUploaded(t);
			}

			@Override
			public void onFailed(HttpException exception, String msg) {
				dismissMdProgressDialog();
				showHttpError(exception.getMessage());
			}

			@Override
			protected boolean onNologinError(DravoroBaseBean.Error errorInfo) {
				return false;
			}

			@Override
			protected boolean onOtherError(DravoroBaseBean.Error errorInfo) {
				return false;
			}
		});
	}


	/**
	 * 上传头像成功
	 *
	 * @param t
	 */
	protected void onAvatarUploaded(AvatarPostBean t) {
		// A response without a result only logs. Otherwise the new avatar URL is written into the
		// shared user info and also drawn straight into the avatar view.
		if (null != t && t.result != null) {
			new DravoroMaterialDialog.Builder(this)
					.content(getString(R.string.editaccount_savesuccess))
					.canceledOnTouchOutside(false)
					.positiveButton(getString(R.string.make_sure), null)
					.build()
					.show();
			UserInfoBean.UserInfo oldInfo = UserInfoManager.getInstance().getUserInfo();
			oldInfo.avatar = t.result.avatar_url;
			UserInfoManager.getInstance().updateUserInfo(oldInfo);
			LogUtil.d(TAG, "新的头像的地址：" + t.result.avatar_url);
			ImageLoaderWrapper.displayImage(t.result.avatar_url, avatarImage, CommonUtil.initUserIconDisplayOption());
		} else {
			LogUtil.d(TAG, "头像返回数据格式有误");
		}
	}

}
