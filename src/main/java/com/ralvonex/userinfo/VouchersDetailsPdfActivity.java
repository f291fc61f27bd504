/*
 * Shows a voucher PDF for a download URL passed in the launching intent. It looks up a
 * finished-download record in the local database and opens that file if it still exists. Otherwise
 * it downloads to a path built from the URL's MD5 file name and hands completion to
 * PdfDownloadCallback. Opening sends a view intent with a read grant on a file-provider URI, then
 * closes this screen. The same lookup is exposed statically so other screens can check whether a
 * PDF is already on disk.
 */
package com.ralvonex.userinfo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.dravoro.R;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.dbentity.PdfDownloadBean;
import com.ralvonex.net.DravoroDownloadUtil;
import com.ralvonex.utils.CommonUtil;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import com.dravoro.base.business.file_provider.SharedFileProvider;
import com.dravoro.base_library.permisson.PermissionBiz;
import com.lidroid.xutils.cache.MD5FileNameGenerator;
import com.lidroid.xutils.DbUtils;

import java.io.File;

/**
 * @desc 优惠券PDF活动类
 */
public class VouchersDetailsPdfActivity extends BaseActivity {

    private static final String TAG = VouchersDetailsPdfActivity.class.getSimpleName();
    public static final String INTENT_DATA_PDF_DOWNLOAD_URL = "pdf_download_url";

    /**
     * 下载PDF文件
     * 
     * @param downloadUrl
     *            下载地址
     */
    private void downloadPdf(final String downloadUrl) {
        PdfDownloadBean downloadBean = queryDownloadBean(VouchersDetailsPdfActivity.this, downloadUrl);
        // A record whose file has since been deleted falls through to a fresh download.
        if((null != downloadBean) && (new File(downloadBean.downloadName)).exists()) {
            openPdf(downloadBean.downloadName);
        } else {
            showMdProgressDialog();
            // The name comes from the URL alone, so repeated requests for one URL always target
            // the same file.
            final String fileName = new MD5FileNameGenerator().generate(downloadUrl) + "voucherpdf.pdf";
            // The app's external files directory is used when the SD card check passes and the
            // directory is non-null; otherwise internal storage is used, in both cases under a pdf
            // subfolder.
            final String downloadDirName = CommonUtil.checkSDCardAvailable() && (null != getExternalFilesDir(null)) ? (getExternalFilesDir(null).getPath() + File.separator + "pdf" + File.separator + fileName) : (getFilesDir()
                    .getPath() + File.separator + "pdf" + File.separator + fileName);
            final File file = new File(downloadDirName);
            // Any leftover file at that path is removed before downloading, so the download starts
            // from an empty target.
            file.delete();
            DravoroDownloadUtil.download(downloadUrl, downloadDirName, true, false, new PdfDownloadCallback(
                    VouchersDetailsPdfActivity.this, downloadDirName, downloadUrl, fileName));
        }
    }

    /**
     * 打开PDF文件
     * 
     * @param downloadDirName
     */
    final void openPdf(final String downloadDirName) {
        final Intent openIntent = new Intent(Intent.ACTION_VIEW);
        openIntent.setDataAndType(SharedFileProvider.getShareFileUri(this, new File(downloadDirName)), "application/pdf");
        openIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(openIntent);
            // Finish runs only if startActivity does not throw, so when no app can view PDFs this
            // screen stays open and a toast is shown.
            finish();
        } catch(Exception e) {
            Toast.makeText(this, R.string.voucher_pdf_open, Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isPdfExist(Context context, String downloadUrl) {
        final PdfDownloadBean bean = queryDownloadBean(context, downloadUrl);
        // Mirrors the check in downloadPdf, so it returns true exactly when downloadPdf would open
        // a file without downloading.
        return (null != bean) && (new File(bean.downloadName)).exists();
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    public void initView() {
        setContentView(R.layout.voucherpdf);
    }

    @Override
    public void initData() {
        downloadPdf(getIntent().getStringExtra(INTENT_DATA_PDF_DOWNLOAD_URL));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from request 300, retry the download only if storage permission is now granted
        if(requestCode == 300) {
            if(PermissionBiz.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                downloadPdf(getIntent().getStringExtra(INTENT_DATA_PDF_DOWNLOAD_URL));
            } else {
                finish();
            }
        }
    }

    private static PdfDownloadBean queryDownloadBean(Context context, String downloadUrl) {
        final DbUtils db = DbUtils.create(context);
        try {
            // Only rows with downloadStatus 1 match, which is what onSuccess writes. A database
            // error returns null and is therefore treated as a cache miss.
            return db.findFirst(Selector.from(PdfDownloadBean.class).where("downloadUrl", "=", downloadUrl).and(
                    "downloadStatus", "=", 1));
        } catch(Exception e) {
            return null;
        }
    }

    final void saveDownloadBean(PdfDownloadBean downloadBean) {
        final DbUtils db = DbUtils.create(this);
        try {
            // Errors are only logged. The PDF has already been opened by this point, but without a
            // saved row the next request downloads it again.
            db.saveOrUpdate(downloadBean);
        } catch(DbException e) {
            LogUtil.e(TAG, e);
        }
    }

}
