/*
 * Checks a remote version file when the host Activity starts, and either offers an update or moves
 * on to MainActivity. Construction fetches a language-specific JSON file, processData copies its
 * result into the public update fields, and checkUpdate compares the server code with the
 * installed versionCode. A newer code shows a dialog whose confirm button either downloads the APK
 * on a background thread or opens a web or store link. Download progress and completion reach the
 * views through mHandler, which shares the progress and mSavePath fields with the download thread.
 */
package com.dravoro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dravoro.MainActivity;
import com.dravoro.R;
import com.dravoro.bean.UpdateManagerBean;
import com.dravoro.view.dialog.AlertDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

public class UpdateManager {
	/* 下载中 */
	private static final int DOWNLOAD = 1;
	/* 下载结束 */
	private static final int DOWNLOAD_FINISH = 2;
	/* 无更新 */
	private static final int NOUPDATE = 3;

	/* 下载保存路径 */
	private String mSavePath;
	/* 记录进度条数量 */
	private int progress;
	/* 是否取消更新 */
	private boolean cancelUpdate = false;

	private Context mContext;
	/* 更新进度条 */
	private ProgressBar mProgress;
	private UpdateManagerBean um;
	public int updatecode;
	public String updateurl;
	public String updatemsg;
	public String updatetitle;
	public ProgressBar ic_loading;
	public TextView splash_tv;
	public Activity act;

	/**
	 * The context must be an Activity, because it is cast for navigation; the version request
	 * starts right here, so the progress bar and text view must already be in place.
	 */
	public UpdateManager(Context context,ProgressBar pb,TextView tv) {
		this.mContext = context;
		this.ic_loading = pb;
		this.splash_tv = tv;
		this.act = (Activity) mContext;
		initupData();
	}
	 public void loadData(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
	        HttpUtils httpUtils = new HttpUtils();
	        //设置参数
	        RequestParams params1 = new RequestParams();
			// xUtils caches GET responses for 1000 ms, so a repeat check within a second may reuse
			// the previous body.
			httpUtils.configCurrentHttpCacheExpiry(1000);
	        //加载网络数据
	        httpUtils.send(method, url, params1, callBack);//设置参数并发送给网络
	    }
	
	 public void initupData() {
		 	// Language codes 1, 2 and 3 pick one of three version files; any other value sends no
		 	// request, so none of the callbacks below run.
		 	int lannuage = CommonUtil.getLanguageforlogin(mContext);
			switch (lannuage) {
			case 1:
				getNewsData("http://api.app.example/android/iVersion/version_cn.json", true);//简体
				break;
			case 2:
				getNewsData("http://api.app.example/android/iVersion/version_tw.json", true);//繁体
				break;
			case 3:
				getNewsData("http://api.app.example/android/iVersion/version_en.json", true);//英文
				break;
			default:
				break;
			}
	 }
	 
	private void getNewsData(String url, final boolean is_refresh) {
			loadData(HttpRequest.HttpMethod.GET, url, null, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					Log.i("urlmy", "responseInfo.result::::"+responseInfo.result);
					processData(responseInfo.result, is_refresh);
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					// A failed check does not block startup: the spinner is hidden and the app
					// goes straight to MainActivity, closing this Activity.
					ic_loading.setVisibility(View.GONE);
					Intent i = new Intent(mContext, MainActivity.class);
					act.startActivity(i);
					act.finish();
				}
			});
	}

	protected void processData(String result, boolean is_refresh) {
		Gson gson = new Gson();
		// Parse errors are swallowed, leaving um at its previous value, which is null on the first
		// call and then routes to MainActivity below.
		try {
			um = gson.fromJson(result, UpdateManagerBean.class);
		} catch (Exception e) {
		}
		Log.i("urlmy", "um.success::::"+(um!=null ? um.success : null));
		if(um!=null){
			// Copies the server values into public fields that isUpdate, the dialog, the download
			// thread and apkFileName read later.
			updatecode = um.result.code;
			updateurl = um.result.updateurl;
			updatemsg = um.result.updatemsg;
			updatetitle = um.result.updatetitle;
			checkUpdate();
		}else{
			Intent i = new Intent(mContext, MainActivity.class);
			act.startActivity(i);
			act.finish();
		}
	 }
	
	/**
	 * 检测软件更新
	 */
	public void checkUpdate() {
		if (isUpdate()) {
			ic_loading.setVisibility(View.GONE);
			// 显示提示对话框
			showNoticeDialog();
		} else {
			// With no update, NOUPDATE is posted from a worker thread, and mHandler handles it on
			// the looper it was created with, where it hides the spinner and opens MainActivity.
			new Thread(new Runnable() {
				public void run() {
					try {
						Message msg = Message.obtain();
						msg.what = NOUPDATE;
						mHandler.sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}).start();
		}
	}
	/**
	 * 检查软件是否有更新版本
	 * 
	 * @return
	 */
	private boolean isUpdate() {
		// 获取当前软件版本
		int versionCode = getVersionCode(mContext);
		// Only a strictly higher server code counts: server 12 against installed 11 returns true,
		// while 11 against 11 returns false.
		int serviceCode = updatecode;
		// 版本判断
		if (serviceCode > versionCode) {
			return true;
		}
		return false;
	}

	/* 获取软件版本号 */
	private int getVersionCode(Context context) {
		// Stays 0 if the package lookup fails, so any positive server code is then treated as
		// newer.
		int versionCode = 0;
		try {
			// 获取软件版本号，对应AndroidManifest.xml下android:versionCode
			versionCode = context.getPackageManager().getPackageInfo(
					"com.dravoro", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	/* 显示软件更新对话框 */
	private void showNoticeDialog() {
		// 构建对话框
		new AlertDialog(mContext).builder().setTitle(updatetitle).setMsg(updatemsg)
				.setPositiveButton(mContext.getResources().getString(R.string.updateconfirm), new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// The confirm action depends on language: code 1 downloads the APK from
						// updateurl inside the app, or opens MainActivity when the URL is empty;
						// codes 2 and 3 hand a URL to a viewer.
						int lannuage = CommonUtil.getLanguageforlogin(mContext);
						switch (lannuage) {
						case 1:
							ic_loading.setVisibility(View.VISIBLE);
							if(TextUtils.isEmpty(updateurl)){
								Intent intentmain = new Intent(mContext, MainActivity.class);
								act.startActivity(intentmain);
								act.finish();
							}else{
								downloadApk();//简体
							}
							break;
						case 2:
							Intent intenttw = new Intent(Intent.ACTION_VIEW);
							// Only http, https or market links are opened as given; anything else,
							// such as an empty or ftp URL, falls back to the store page for
							// com.dravoro.
							if(!isStoreOrWebUrl(updateurl)){
								intenttw.setData(Uri.parse("market://details?id=com.dravoro"));
							}else{
								Log.i("urlmy", "updateurl::::"+updateurl);
								intenttw.setData(Uri.parse(updateurl));//繁体
							}
							act.startActivity(intenttw);
							act.finish();
							break;
						case 3:
							Intent intenten = new Intent(Intent.ACTION_VIEW);
							if(!isStoreOrWebUrl(updateurl)){
								intenten.setData(Uri.parse("market://details?id=com.dravoro"));
							}else{
								Log.i("urlmy", "updateurl::::"+updateurl);
								intenten.setData(Uri.parse(updateurl));//英文
							}
							act.startActivity(intenten);
							act.finish();
							break;
						default:
							break;
						}
					}
				}).setNegativeButton(mContext.getResources().getString(R.string.updatelater), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(mContext, MainActivity.class);
						act.startActivity(i);
						act.finish();
					}
				}).show();

	}

	/* 下载APK */
	private void downloadApk() {
		new downloadApkThread().start();
	}

	/* 下载文件线程 */
	private class downloadApkThread extends Thread {
		@Override
		public void run() {
			try {
				// 判断SD卡是否存在，并且是否具有读写权限
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					// 获得存储卡的路径
					String sdpath = Environment.getExternalStorageDirectory()
							+ "/";
					// The APK is saved as external storage/download/last segment of updatetitle;
					// installApk rebuilds this same path from mSavePath and apkFileName.
					mSavePath = sdpath + "download";
					URL url = new URL(updateurl);
					// 创建连接
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.connect();
					// 获取文件大小
					int length = conn.getContentLength();
					// 创建输入流
					InputStream is = conn.getInputStream();
					FileOutputStream fos = null;
					try {

					File file = new File(mSavePath);
					// 判断文件目录是否存在
					if (!file.exists()) {
						file.mkdir();
					}
					File apkFile = new File(mSavePath, apkFileName());
					fos = new FileOutputStream(apkFile);
					int count = 0;
					// 缓存
					byte buf[] = new byte[1024];
					// 写入到文件中
					do {
						// Each pass reads up to 1024 bytes and recomputes progress against the
						// Content-Length; for example, 512000 of 1024000 bytes gives 50. The
						// DOWNLOAD message is sent before the end check.
						int numread = is.read(buf);
						count += numread;
						// 计算进度条位置
						progress = (int) (((float) count / length) * 100);
						// 更新进度
						mHandler.sendEmptyMessage(DOWNLOAD);
						// A non-positive read marks the end of the stream; this posts
						// DOWNLOAD_FINISH, which triggers installation on the handler's looper.
						if (numread <= 0) {
							// 下载完成
							mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
							break;
						}
						// 写入文件
						fos.write(buf, 0, numread);
					} while (!cancelUpdate);
					} finally {
						// Nested finally blocks close the input stream and disconnect even if
						// closing the file stream throws.
						try {
							if (fos != null) {
								fos.close();
							}
						} finally {
							is.close();
							conn.disconnect();
						}
					}
				} else {
					// Without mounted external storage, or on a malformed URL or I/O error below,
					// the handler skips installation and continues to MainActivity.
					mHandler.sendEmptyMessage(NOUPDATE);
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(NOUPDATE);
			} catch (IOException e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(NOUPDATE);
			}
		}
	};

	/* 安装APK文件 */
	private void installApk() {
		// Returns without installing when the file is missing or fails the package and signature
		// check.
		File apkfile = new File(mSavePath, apkFileName());
		if (!apkfile.exists()) {
			return;
		}
		if (!isSignedLikeInstalledApp(apkfile)) {
			return;
		}
		// 通过Intent安装APK文件
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
				"application/vnd.android.package-archive");
		mContext.startActivity(i);
	}
	
	/* 更新地址是否为网页或应用市场链接 */
	private boolean isStoreOrWebUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		String scheme = Uri.parse(url).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
				|| "market".equalsIgnoreCase(scheme);
	}

	/* 安装包文件名，只取最后一段名称 */
	private String apkFileName() {
		// Keeps only the last path segment of updatetitle; for example, 'a/b/app.apk' becomes
		// 'app.apk'. A null title yields the name 'null'.
		return new File(String.valueOf(updatetitle)).getName();
	}

	/* 检查安装包与当前应用的包名和签名是否一致 */
	private boolean isSignedLikeInstalledApp(File apkfile) {
		PackageManager pm = mContext.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getPath(), PackageManager.GET_SIGNATURES);
		// The archive must declare package com.dravoro and carry at least one signature;
		// Arrays.equals then requires the installed app's signatures to match in the same order
		// and count.
		if (archive == null || !"com.dravoro".equals(archive.packageName)
				|| archive.signatures == null || archive.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo("com.dravoro", PackageManager.GET_SIGNATURES);
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	/* 处理函数 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs on the handler's looper, so the download thread updates views only through
			// these messages: DOWNLOAD shows the progress as a percentage in splash_tv,
			// DOWNLOAD_FINISH installs, and NOUPDATE continues to MainActivity.
			switch (msg.what) {
			// 正在下载
			case DOWNLOAD:
				String p = String.valueOf(progress);
				splash_tv.setText(p+"%");
				break;
			case DOWNLOAD_FINISH:
				// 安装文件
				ic_loading.setVisibility(View.GONE);
				installApk();
				break;
			case NOUPDATE:
					ic_loading.setVisibility(View.GONE);
					Intent i = new Intent(mContext, MainActivity.class);
					act.startActivity(i);
					act.finish();
				break;
			default:
				break;
			}
		}
	};

}
