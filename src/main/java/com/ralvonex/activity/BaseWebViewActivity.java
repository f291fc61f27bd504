/*
 * Base activity that lets a hosted WebView's file input receive an image, either picked from
 * content providers or taken with the camera. FileChooserClient stores the WebView's pending
 * callback and shows a dialog. The user's choice starts a picker (request 128) or, once camera and
 * storage permissions are granted, a capture into a fixed file (request 129); a permission round
 * trip returns as request 130. onActivityResult routes each result to whichever callback is
 * pending, and every delivery or cancellation clears that callback.
 */
package com.ralvonex.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ralvonex.view.dialog.DialogManager;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.file_provider.SharedFileProvider;
import com.dravoro.base_library.permisson.PermissionBiz;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.R;
import com.ralvonex.utils.CommonUtil;

import java.io.File;
import java.util.List;

public class BaseWebViewActivity extends BaseActivity {

    /**
     * Absolute path of the capture target, set only by launchCamera.
     */
    private String imagePath;
    /**
     * Pending single-URI callback, set by openFileChooser and answered with one URI or null.
     */
    private ValueCallback<Uri> uriCallback;
    /**
     * Pending URI-array callback, set by onShowFileChooser and answered with an array or null.
     */
    private ValueCallback<Uri[]> uriArrayCallback;
    /**
     * Content URI handed to the camera as its output target and later delivered as the capture
     * result.
     */
    public Uri mImageUri;

    /**
     * Returns whether a file exists at the given path.
     */
    public static boolean hasFile(String filePath) {
        // Any failure counts as absent: for example, a null path makes the File constructor throw
        // NullPointerException, and the method returns false.
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void insertImageToGallery(File imageFile) {
        ContentValues values = new ContentValues();
        // Registers the file's path as a JPEG in the external images collection.
        values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private void insertCapturedImageToGallery() {
        insertImageToGallery(new File(imagePath));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void deliverChooserResult(Intent data) {
        // Stays null if the result intent is null, and the callback then receives null.
        Uri[] results = null;
        if (data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();

            // Multiple items selected
            if (clipData != null) {
                // With three clip items this builds a three-element array holding one URI per
                // item.
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }

            // A single item overrides the clip data
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Assumes uriArrayCallback is set; the only caller checks this first.
        uriArrayCallback.onReceiveValue(results);
        // Reset the callback
        uriArrayCallback = null;
    }

    private void showImageSourceDialog() {
        // The dialog cannot be closed by back or an outside touch, so it ends only through an item
        // or Cancel, and Cancel answers the pending callback with null.
        new DravoroMaterialDialog.Builder(this).items(getString(R.string.editaccount_choosepicture), getString(R.string.editaccount_takepicture)).cancelable(false).canceledOnTouchOutside(false).negativeButton(getString(R.string.cancel), new DravoroMaterialDialog.OperationButtonListener() {
            @Override
            public void onButtonClicked(MaterialDialog dialog, View v) {
                cancelFileChooser();
                dialog.dismiss();
            }
        }).itemListener(new DravoroMaterialDialog.ItemListener() {
            @Override
            public void onItemClicked(MaterialDialog dialog, Integer which, CharSequence text) {
                dialog.dismiss();
                // Item 0 picks from the gallery; item 1 asks for storage and camera permissions
                // before capturing.
                if (which == 0) {
                    launchImagePicker();
                } else if (which == 1) {
                    new PermissionBiz.Builder(BaseWebViewActivity.this).requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).setFirstAlwaysDeniedListener(new PermissionBiz.FirstAlwaysDeniedListener() {
                        @Override
                        public void onFirstAlwaysDenied() {
                            cancelFileChooser();
                        }
                    }).setRequestListener(new PermissionBiz.RequestListener() {
                        @Override
                        public void onAlreadyGranted() {
                            launchCamera();
                        }

                        @Override
                        public void onAlwaysDenied() {
                            // Request code 130 comes back to onActivityResult as a permission
                            // re-check; choosing not now cancels the chooser.
                            DialogManager.showPhotoPermissionDialog(BaseWebViewActivity.this, 130, new DialogManager.NotNowListener() {
                                @Override
                                public void onNotNow() {
                                    cancelFileChooser();
                                }
                            });
                        }

                        @Override
                        public void onDenied(List<String> perms) {
                            cancelFileChooser();
                        }

                        @Override
                        public void onGranted(List<String> perms) {
                            launchCamera();
                        }
                    }).build();
                }
            }
        }).build().show();
    }

    private void cancelFileChooser() {
        // Answers each pending callback with null and clears it, so the page sees a cancelled
        // selection and no callback is answered twice.
        if (uriArrayCallback != null) {
            uriArrayCallback.onReceiveValue(null);
            uriArrayCallback = null;
        }
        if (uriCallback != null) {
            uriCallback.onReceiveValue(null);
            uriCallback = null;
        }
    }

    private void handleFileChooserResult(int requestCode, Intent data) {
        // For a capture result, the photo is first added to the gallery, and then mImageUri, the
        // output URI set in launchCamera, is delivered.
        if (requestCode == 129) {
            insertCapturedImageToGallery();
            Uri uri = data == null || data.getData() == null ? null : data.getData();
            if (uri == null) {
                if (hasFile(imagePath)) {
                    uri = Uri.fromFile(new File(imagePath));
                }
            }
            if (uriArrayCallback != null) {
                uriArrayCallback.onReceiveValue(new Uri[]{mImageUri});
                uriArrayCallback = null;
            } else if (uriCallback != null) {
                uriCallback.onReceiveValue(mImageUri);
                uriCallback = null;
            }
        } else if (requestCode == 128) {
            // For a picker result, the array callback gets the full intent so that multiple
            // selections survive, while the single callback gets only the data URI.
            Uri uri = data == null ? null : data.getData();
            if (uriArrayCallback != null) {
                deliverChooserResult(data);
            } else if (uriCallback != null) {
                uriCallback.onReceiveValue(uri);
                uriCallback = null;
            }
        }
    }

    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The capture always writes to upload.jpg at the storage root and overwrites any earlier
        // capture; without storage, nothing is launched and the callback is answered with null.
        if (CommonUtil.checkSDCardAvailable() || Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            imagePath = Environment.getExternalStorageDirectory() + "/" + "upload.jpg";
            File photoFile = new File(imagePath);
            // This URI is what a successful request 129 delivers to the page.
            mImageUri = SharedFileProvider.Companion.getNoSubFileUri(this, photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
            startActivityForResult(intent, 129);
        } else {
            cancelFileChooser();
        }
    }

    private void launchImagePicker() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        // The result returns as request 128, limited to openable image content.
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 128);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled before the pending-callback check because it only re-checks permissions: if
        // granted, the camera opens; otherwise the chooser is cancelled.
        if (requestCode == 130 ) {
            if (PermissionBiz.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                launchCamera();
            } else {
                cancelFileChooser();
            }
            return;
        }
        // Results that arrive with no pending callback are ignored.
        if (uriCallback == null && uriArrayCallback == null) {
            return;
        }
        // Any result other than RESULT_OK, including a back press, cancels the chooser.
        if (resultCode == RESULT_OK) {
            handleFileChooserResult(requestCode, data);
        } else {
            cancelFileChooser();
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    /**
     * WebChromeClient to install on the WebView so that its file inputs route through this
     * activity.
     */
    class FileChooserClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView
                , ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells WebView that the callback will be answered later, from
            // onActivityResult or cancelFileChooser.
            uriArrayCallback = filePathCallback;
            showImageSourceDialog();
            return true;
        }

        /**
         * acceptType is only logged and capture is unused; the single-URI callback is answered
         * through the uriCallback branches.
         */
        public void openFileChooser(ValueCallback<Uri> filePathCallback
                , String acceptType, String capture) {
            LogUtil.d("onShow_Mode", acceptType);
            uriCallback = filePathCallback;
            showImageSourceDialog();
        }
    }
}
