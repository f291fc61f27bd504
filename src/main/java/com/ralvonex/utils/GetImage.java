/*
 * Downloads images either synchronously, by reading a URL into a byte array over HttpURLConnection
 * and writing it into a directory under "/sdcard/" or the app's files dir, or asynchronously
 * through DravoroDownloadUtil. The asynchronous share-image path stores each file in a cache
 * subdirectory under an MD5-derived name of its URL. downloadImage(url, callBack) and
 * getDownloadedImageFileName derive that directory and name the same way, so a file saved by one
 * is found by the other. http302 reads a redirect target from the Location header without
 * following it.
 */
package com.ralvonex.utils;

import android.util.Log;

import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.myApp;
import com.ralvonex.net.DravoroDownloadUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
*@desc 下载网络图片，存储到本地
 */
public class GetImage {
	/**  
	 * 保存图片到本地
	 * @param url
	 * @param path
	 */
	public static void downImage(String url,String path,String picName) {
		// Nothing is written when the download returned null (any exception) or zero bytes.
		String filePath=null;
		// This blocks the calling thread on network I/O, which Android rejects on the main thread,
		// so downImage must run on a background thread.
		byte[] data = getImageFromNetByUrl(url);

		if (data != null && data.length > 0) {

			if (CommonUtil.checkSDCardAvailable()) {
				// path is appended right after the root prefix, so it is taken as relative to
				// "/sdcard/" or the app's files dir and should not start with a slash.
				filePath="/sdcard/"+path;
			}else {
				// Without an SD card the path falls back to internal storage; getAbsolutePath has
				// no trailing slash, hence the explicit "/".
				filePath=myApp.getApplication().getFilesDir().getAbsolutePath()+"/"+path;
			}
			// filePath is treated as the directory and picName as the file name inside it.
			writeImageToDisk(data,filePath,picName);
		}
	}
	
	/**
	 * 根据地址获得数据流
	 * @param url
	 * @return
	 */
	public static byte[] getImageFromNetByUrl(String url) {
		URL imageUrl = null;
		// Stays null when any exception occurs, so callers must null-check the result.
		byte[] data = null;
		HttpURLConnection connection = null;
		try {
			imageUrl = new URL(url);
			
			connection = (HttpURLConnection) imageUrl
					.openConnection();
			connection.setRequestMethod("GET");
			// Only the connect timeout is set; reads use the connection's default timeout.
			connection.setConnectTimeout(5 * 1000);
			// 将返回的输入流转换成字节数组
			InputStream inputStream = connection.getInputStream();
			data = readInputStream(inputStream);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				// Runs whether or not reading succeeded, so the connection is released on every
				// path.
				connection.disconnect();
			}
		}
		return data;
	}
	/**
	 * 从输入流中获得字节数组
	 * @param inputStream
	 * @return
	 * @throws Exception
	 */
	public static byte[] readInputStream(InputStream inputStream)
			throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// The stream is copied in chunks of up to 1024 bytes, e.g. a 2500-byte body reads as 1024,
		// 1024, 452 and then -1 ends the loop.
		byte[] buffer = new byte[1024];
		int len = 0;
		try {
			while ((len = inputStream.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
		} finally {
			// The method takes ownership of the stream and closes it even when a read throws.
			inputStream.close();
		}
		return bos.toByteArray();
	}
	/**  
	 * 将字节数组写入本地
	 * @param data
	 * @param path
	 */
	public static void writeImageToDisk(byte[] data,String path,String picName) {
		FileOutputStream fos = null;
		try {
			// 文件保存路径
			File saveDir = new File(path);
			if (!saveDir.exists()) {
				// mkdirs creates every missing parent; its result is ignored, so a failure shows
				// up as an exception from FileOutputStream, caught below.
				saveDir.mkdirs();
			}
			// 文件保存路径和文件名
			File file = new File(path,picName);

			// An existing file with the same name is overwritten.
			fos = new FileOutputStream(file);
			fos.write(data);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * position is passed in the slot where downloadImage passes the source URL, while url is
	 * appended to the storage root as the target path; the outcome is only logged.
	 */
	public static void initData(String position,String picName,String url){
		if (CommonUtil.checkSDCardAvailable()) {
			Log.i("VouchersPdfActivity","有卡");
			DravoroDownloadUtil.download(position, "/sdcard/"+url, true, true,
					new RequestCallBack<File>() {

				@Override
				public void onFailure(HttpException arg0,
						String arg1) {
					Log.i("VouchersPdfActivity","下载失败"+arg1);
				}

				@Override
				public void onSuccess(ResponseInfo<File> arg0) {
					Log.i("VouchersPdfActivity","下载成功："+"："+arg0.result.getPath());

				}

			});
		}else {
			Log.i("VouchersPdfActivity","无卡");
			DravoroDownloadUtil.download(position, myApp.getApplication().getFilesDir().getAbsolutePath()+"/"+url, true, true,
					new RequestCallBack<File>() {

				@Override
				public void onFailure(HttpException arg0,
						String arg1) {
					Log.i("VouchersPdfActivity","无卡下载失败"+arg1);
				}

				@Override
				public void onSuccess(ResponseInfo<File> arg0) {
					Log.i("VouchersPdfActivity","无卡下载成功："+"："+arg0.result.getPath());

				}

			});
		}
	}


	/**
	 * Convenience overload whose callback only logs success or failure.
	 */
	public static void downloadImage(String url) {
		downloadImage(url, new RequestCallBack<File>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtil.d("downloadImage", "图片：" + url + "下载失败--error:" + error.getMessage() + ",msg:" + msg);
			}

			@Override
			public void onSuccess(ResponseInfo<File> responseInfo) {
				LogUtil.d("downloadImage", "图片：" + url + "下载成功,本地路径：" + responseInfo.result.getAbsolutePath());
			}
		});
	}

	private static File getDownloadImageDir() {
		// Lives in the app cache dir, which Android may clear, so a cached image can disappear and
		// be downloaded again.
		return new File(myApp.getApplication().getCacheDir().getAbsolutePath() + "/share_image/");
	}

	private static File getDownloadImageFile(String url, File saveDir) {
		// Hashing the URL maps the same URL to the same file name every time, which is what makes
		// the existence check in downloadImage work.
		String downloadFleName = new com.lidroid.xutils.cache.MD5FileNameGenerator().generate(url);
		return new File(saveDir.getAbsolutePath() + "/" + downloadFleName);
	}

	/**
	 * 下载分享的图片
	 */
	public static void downloadImage(final String url, final RequestCallBack<File> callBack) {
		File file = getDownloadImageDir();
		// Called on every download; harmless when the directory already exists.
		file.mkdirs();	
		final File downloadedFile = getDownloadImageFile(url, file);
		// A cached file short-circuits the network: onSuccess is invoked synchronously on the
		// caller's thread.
		if (downloadedFile.exists()) {
			LogUtil.d("downloadImage", "文件" + url + "已经存在，不需要下载");
			// Only result is filled (the cached file), so callbacks should read nothing else from
			// this ResponseInfo.
			ResponseInfo<File> responseInfo = new ResponseInfo<>(null, downloadedFile, false);
			callBack.onSuccess(responseInfo);
			return;
		}
		LogUtil.d("downloadImage", "下载地址：" + url + "，本地路径："+downloadedFile.getAbsolutePath());
		DravoroDownloadUtil.download(url, downloadedFile.getAbsolutePath(), true, false, callBack);
	}

	/**
	 * Looks up only; returns the absolute path if the image was already downloaded, otherwise
	 * null, and never starts a download.
	 */
	public static String getDownloadedImageFileName(String url){
		File saveDir = getDownloadImageDir();
		File downloadImageFile = getDownloadImageFile(url, saveDir);
		if (downloadImageFile.exists()){
			return downloadImageFile.getAbsolutePath();
		}
		return null;
	}


	/**
	 * 获取302跳转后的网页地址
	 * @param value 原地址
	 * @return 302跳转后的网页地址
	 */
	public static String http302(String value) {
		HttpURLConnection localHttpURLConnection = null;
		try {
			URL localURL = new URL(value);
			localHttpURLConnection = (HttpURLConnection)localURL.openConnection();
			localHttpURLConnection.setRequestMethod("GET");
			// Redirects are not followed so the 3xx response itself is seen and its Location
			// header read; no Location header or any exception yields null.
			localHttpURLConnection.setInstanceFollowRedirects(false);
			localHttpURLConnection.connect();
			String strCmp2 = localHttpURLConnection.getHeaderField("Location");
			return strCmp2;
		}
		catch (Exception localException) {
			localException.printStackTrace();
		}
		finally {
			if (localHttpURLConnection != null) {
				localHttpURLConnection.disconnect();
			}
		}

		return null;
	}
}
