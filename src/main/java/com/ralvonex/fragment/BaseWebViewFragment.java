/*
 * Connects a WebView's file-upload requests to the device gallery or camera. The inner chrome
 * client stores the WebView's pending callback, which is either the single-Uri form or the
 * Uri-array form, and then shows a two-item source dialog. Gallery starts a GET_CONTENT chooser
 * with request code 128. Camera first asks for storage and camera permissions, then starts a
 * capture with code 129 that writes to one fixed file. onActivityResult routes results back to the
 * stored callback, while the cancel, denial and failure paths answer it with null and clear it.
 * Code 200 returns from the permission dialog and retries the camera.
 */
package com.ralvonex.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base_library.permisson.PermissionHelper;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_library.views.dialog.OnButtonClickListener;
import com.dravoro.base_library.views.dialog.OnItemClickListener;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.R;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.view.dialog.DialogManager;

import java.io.File;
import java.util.List;

public abstract class BaseWebViewFragment extends BaseFragment {

    /**
     * The Uri that launchCamera passes as EXTRA_OUTPUT; it is what the WebView receives after a
     * successful capture.
     */
    public Uri mImageUri ;
    /**
     * Set only by launchCamera to the external storage root plus "/upload.jpg", so each capture
     * overwrites the same file; stays null until the camera has been launched once.
     */
    private String cameraImagePath;

    /**
     * Each callback is answered at most once and then set to null, so a later result or cancel
     * does not call it again.
     */
    private ValueCallback<Uri> fileUploadCallback;
    private ValueCallback<Uri[]> fileUploadCallbacks;

    /**
     * Returns false, meaning the back press is not consumed; ChatServiceFragment overrides this to
     * walk the web history first.
     */
    public boolean onBackPressed() {
        return false;
    }

    // 上传文件到相册
    private void addCapturedImageToGallery() {
        // Needs launchCamera to have run first: with a null cameraImagePath the File constructor
        // throws a NullPointerException.
        File mediaFile=new File(cameraImagePath);
        insertImageToGallery(mediaFile);
    }

    // 上传文件到相册
    private void insertImageToGallery(File file) {
        ContentValues values=new ContentValues();
        // Registers the existing file path through the DATA column rather than copying bytes; the
        // Uri returned by insert is discarded.
        values.put(MediaStore.MediaColumns.DATA,file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.MIME_TYPE,"image/jpeg");
        getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
    }

    // 检查拍照后的路径是否有文件
    public static boolean hasFile(String fp) {
        // Any exception, such as the NullPointerException from a null path, is reported as "no
        // file" rather than propagated.
        try{
            File f = new File(fp);
            boolean result = f.exists();
            if (result == false){
                return false;
            } else {
                return true;
            }
        }catch (Exception e){
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(Intent intent) {
        // Stays null when there is no intent, so the callback then receives null. If both clip
        // data and a data string are present, the data string wins because it is assigned last.
        // For example, three picked images with no data string give an array of three, but any
        // data string gives an array of one. The caller checks that fileUploadCallbacks is
        // non-null before calling this.
        Uri[] results = null;
        if(intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null){
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        fileUploadCallbacks.onReceiveValue(results);
        fileUploadCallbacks = null;
    }

    private void showImageSourceDialog() {
        // The item order fixes the positions tested below: 0 is the gallery and 1 is the camera.
        // With cancelable and touch-outside both off, the dialog closes only through the cancel
        // button or an item, so the pending callback is never left unanswered by a dismissal.
        DravoroMaterialDialog.Builder builder = new DravoroMaterialDialog.Builder(this.getContext());

        builder.items(getResources().getString(R.string.editaccount_choosepicture),
                getResources().getString(R.string.editaccount_takepicture))
                .positiveButton(getString(R.string.cancel),
                        new OnButtonClickListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View view) {
                        // Cancelling answers the WebView with null so that a later file input can
                        // open the chooser again.
                        resetUploadCallbacks();
                        dialog.dismiss();
                    }
                })
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .itemListener(new OnItemClickListener() {
                    @Override
                    public void onItemClicked(MaterialDialog dialog, Integer position, CharSequence text) {
                        dialog.dismiss();
                        if (position == 0) {
                                launchGalleryChooser();
                            } else if (position == 1) {
                                // Both permissions are requested together. The already-granted and
                                // newly-granted paths both go straight to launchCamera, and every
                                // denial path answers the callback with null.
                                new PermissionHelper.RequestBuilder(getContext())
                                        .requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.CAMERA)
                                        .setFirstAlwaysDeniedListener(new PermissionHelper.OnFirstAlwaysDeniedListener() {
                                            @Override
                                            public void onFirstAlwaysDenied() {
                                                resetUploadCallbacks();
                                            }
                                        })
                                        .setRequestListener(new PermissionHelper.OnRequestListener() {
                                            @Override
                                            public void onAlreadyGranted() {
                                                launchCamera();
                                            }

                                            @Override
                                            public void onAlwaysDenied() {
                                                // request code 200 comes back in onActivityResult
                                                DialogManager.showPhotoPermissionDialog(
                                                        BaseWebViewFragment.this,
                                                        200,
                                                        new DialogManager.NotNowListener() {
                                                            @Override
                                                            public void onNotNow() {
                                                                resetUploadCallbacks();
                                                            }
                                                        }
                                                );
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions) {
                                                resetUploadCallbacks();
                                            }

                                            @Override
                                            public void onGranted(List<String> permissions) {
                                                launchCamera();
                                            }
                                        }).build();
                            }
                        }
                }).build()
                .show();
    }

    /**
     * Answers whichever callbacks are pending with null, which tells the WebView the pick was
     * cancelled, and clears both fields. It is safe to call when nothing is pending.
     */
    private void resetUploadCallbacks() {
        if (fileUploadCallbacks != null) {
            fileUploadCallbacks.onReceiveValue(null);
            fileUploadCallbacks = null;
        }
        if (fileUploadCallback != null) {
            fileUploadCallback.onReceiveValue(null);
            fileUploadCallback = null;
        }
    }

    /**
     * Called only with RESULT_OK and at least one callback pending, as checked by
     * onActivityResult.
     */
    private void handleActivityResult(int requestCode, Intent intent) {
        // 129: camera capture, 128: gallery chooser
        if (requestCode == 129) {
            // Adds the captured file to the gallery before the WebView is answered.
            addCapturedImageToGallery();
            Uri result = intent == null || intent.getData() == null ? null : intent.getData();
            if (result == null && hasFile(cameraImagePath)) {
                result = Uri.fromFile(new File(cameraImagePath));
            }

            // The array form is checked first, so if both callbacks were set, only the array one
            // is answered here. Either form receives mImageUri.
            if (fileUploadCallbacks != null) {
                fileUploadCallbacks.onReceiveValue(new Uri[]{mImageUri});
                fileUploadCallbacks = null;

            } else if (fileUploadCallback != null) {
                fileUploadCallback.onReceiveValue(mImageUri);
                fileUploadCallback = null;
            }
        }
        else if (requestCode == 128) {
            Uri result = intent == null ? null : intent.getData();
            if (fileUploadCallbacks != null) {
                // The array form goes through handleFileChooserResult so that multi-selections in
                // clip data are kept; the single form gets only the intent's data Uri.
                handleFileChooserResult(intent);
            } else if (fileUploadCallback != null) {
                fileUploadCallback.onReceiveValue(result);
                fileUploadCallback = null;
            }
        }
    }

    /**
     * If storage is unavailable this returns without starting an activity, answering a pending
     * callback with null.
     */
    private void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Aborts only when both checks report storage unavailable; if either one reports it
        // available, the capture proceeds.
        if (!CommonUtil.checkSDCardAvailable() && !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            resetUploadCallbacks();
            return;
        }

            cameraImagePath = Environment.getExternalStorageDirectory() + "/upload.jpg";

        File imageFile = new File(cameraImagePath);

        mImageUri = PermissionHelper.getNoSubFileUri(getContext(),imageFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        // The result comes back in onActivityResult under code 129.
        startActivityForResult(takePictureIntent,129);

    }

    private void launchGalleryChooser() {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            // CATEGORY_OPENABLE limits results to content that can be opened as a stream; the
            // chooser result comes back under code 128.
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "Image Chooser"),
                    128);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Code 200 is handled before the pending-callback check, so a permission retry is
        // processed even though no upload result has arrived yet.
        super.onActivityResult(requestCode, resultCode, intent);
        // returned from the photo permission dialog
        if (requestCode == 200) {
            if (PermissionHelper.hasPermission(
                    getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            )) {
                launchCamera();
            } else {
                resetUploadCallbacks();
            }
            return;
        }

        // Results for other request codes, or for requests that have already been answered, stop
        // here.
        if (fileUploadCallback == null && fileUploadCallbacks == null) {
            return;
        }
        // A cancelled camera or chooser must still answer the WebView, or later file inputs would
        // not open.
        if (resultCode != Activity.RESULT_OK) {
            resetUploadCallbacks();
            return;
        }

        handleActivityResult(requestCode, intent);
    }

    /**
     * Declared as an inner, non-static class so it can write the fragment's callback fields; a
     * subclass needs an enclosing fragment instance to construct it.
     */
    class FileChooserChromeClient extends WebChromeClient {
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            LogUtil.d("onShow_Mode", acceptType);
            fileUploadCallback = uploadMsg;
            showImageSourceDialog();
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> uploadFileCallback,
                                         FileChooserParams fileChooserParams) {
            fileUploadCallbacks = uploadFileCallback;
            showImageSourceDialog();
            // Returning true tells the WebView that the result will be delivered later through
            // uploadFileCallback.
            return true;
        }
    }
}
