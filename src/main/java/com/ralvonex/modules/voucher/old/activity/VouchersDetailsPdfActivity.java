/*
 * Shows a voucher PDF identified by its download URL. If the local xUtils database records a
 * completed download and that file still exists, the file is opened directly. Otherwise the PDF is
 * downloaded behind a progress dialog, and DownloadListener opens and records it. initData starts
 * the flow from the intent extra, and onActivityResult repeats it after a permission result.
 * openPdf hands the file to an external viewer through a content URI and closes this screen once a
 * viewer starts; isPdfExist exposes the same cache check to other callers.
 */
package com.ralvonex.modules.voucher.old.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.dravoro.base.business.share.ImageDownloadUtil;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.file_provider.SharedFileProvider;
import com.dravoro.base_library.permisson.PermissionBiz;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.R;
import com.ralvonex.dbentity.PdfDownloadBean;
import com.ralvonex.utils.CommonUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.cache.MD5FileNameGenerator;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.io.File;

public class VouchersDetailsPdfActivity extends BaseActivity {

    public final static String INTENT_DATA_PDF_DOWNLOAD_URL = "pdf_download_url";

    private static final String TAG = VouchersDetailsPdfActivity.class.getSimpleName();

    /**
     * A cache hit needs both a database row and the file on disk; a row whose file was removed
     * falls through to a fresh download.
     */
    private void loadPdf(String pdfDownloadUrl) {

        PdfDownloadBean downloadBean = findDownloadBean(this, pdfDownloadUrl);
        File downloadFile = downloadBean != null ? new File(downloadBean.downloadName) : null;
        boolean isDownloadedPdfExist = (downloadBean != null && downloadFile.exists());

        if (isDownloadedPdfExist) {
            openPdf(downloadBean.downloadName);
        } else {
            // 文件不存在，下载
            showMdProgressDialog();
            // The name is the MD5 of the URL plus a fixed suffix, so the same URL always gets the
            // same file name, for example <hash>voucherpdf.pdf inside the pdf folder.
            String fileName = new MD5FileNameGenerator().generate(pdfDownloadUrl) + "voucherpdf.pdf";
            String filePath;
            // Prefers the app-specific external files directory when the SD card is available and
            // that directory resolves; otherwise it uses the internal files directory.
            if (CommonUtil.checkSDCardAvailable() && (getExternalFilesDir(null) != null))
                filePath = getExternalFilesDir(null).getPath() + File.separator + "pdf" + File.separator + fileName;
            else
                filePath = getFilesDir().getPath() + File.separator + "pdf" + File.separator + fileName;
            // Removes any leftover file at that path so the download starts from an empty target.
            new File(filePath).delete();
            ImageDownloadUtil.download(pdfDownloadUrl, filePath, true, false, new DownloadListener(this, filePath, pdfDownloadUrl, fileName));
        }
    }

    /**
     * Returns the first row for this URL with status 1; any exception yields null, which callers
     * treat as not downloaded.
     */
    private static PdfDownloadBean findDownloadBean(Context context, String pdfDownloadUrl) {
        PdfDownloadBean downloadBean = null;
        DbUtils dbHelper = DbUtils.create(context);
        try {
            downloadBean = dbHelper.findFirst(Selector
                    .from(PdfDownloadBean.class)
                    .where("downloadUrl", "=", pdfDownloadUrl)
                    .and("downloadStatus", "=", 1));
        } catch (Exception e) {

        }
        return downloadBean;
    }

    /**
     * The activity finishes only when a viewer actually starts; if no app can handle the intent, a
     * toast is shown and this screen stays open.
     */
    final void openPdf(String pdfFilePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(SharedFileProvider.getShareFileUri(this, new File(pdfFilePath)), "application/pdf");
        // NO_HISTORY keeps the viewer out of the back stack, and the read-permission grant lets it
        // open the content URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
            finish();
        } catch (Exception e) {
            Toast.makeText(this, R.string.voucher_pdf_open, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inserts or updates the record. A database error is only logged, so the PDF still opens but
     * will be downloaded again on the next visit.
     */
    final void saveDownloadBean(PdfDownloadBean pdfDownloadBean) {
        DbUtils dbHelper = DbUtils.create(this);
        try {
            dbHelper.saveOrUpdate(pdfDownloadBean);
        } catch (DbException e) {
            LogUtil.e(TAG, e);
        }
    }

    /**
     * Runs the same row-plus-file check as loadPdf without opening or downloading anything.
     */
    public static boolean isPdfExist(Context context, String pdfDownloadUrl) {
        PdfDownloadBean downloadBean = findDownloadBean(context, pdfDownloadUrl);
        File downloadFile = downloadBean != null ? new File(downloadBean.downloadName) : null;
        boolean isDownloadedPdfExist = (downloadBean != null && downloadFile.exists());
        return isDownloadedPdfExist;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String pdfDownloadUrl = intent.getStringExtra(INTENT_DATA_PDF_DOWNLOAD_URL);
        loadPdf(pdfDownloadUrl);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.voucherpdf);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On request code 300 the download is retried only if write-external-storage is now
        // granted; otherwise the screen closes.
        if (requestCode == 300) {
            boolean writeExternalStoragePermisson = PermissionBiz.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (writeExternalStoragePermisson) {
                String pdfDownloadUrl = getIntent().getStringExtra(INTENT_DATA_PDF_DOWNLOAD_URL);
                loadPdf(pdfDownloadUrl);
            } else {
                // 还是拒绝授权，退出界面
                finish();
            }
        }
    }
}
