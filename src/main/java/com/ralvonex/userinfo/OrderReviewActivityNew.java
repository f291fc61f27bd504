/*
 * Review submission screen for one booking or ticket: it loads the pending-review data through a
 * view model, builds the header and rating view from it, and collects review text and photos.
 * Photo uploads run as a chain: uploadPicAt sends one picture, and each PicUploadResponse callback
 * records the outcome in the shared status list and uploadStatusMap, then calls uploadPicAt with
 * the next index until the index equals the list size and the results are tallied. When the tally
 * finds no failed picture, submitReview posts ratings, text and the returned image ids in one
 * request. uploadStatusMap, keyed by picture path, keeps outcomes across submit attempts, so a
 * later submit skips pictures already uploaded. After a successful post the page refreshes order
 * data and moves on to a survey, a store-review prompt, a low-score dialog or the check-review
 * page, chosen by the NPS link and the score.
 */
package com.ralvonex.userinfo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.dravoro.account_external.bean.UnReviewRatingHandlerParam;
import com.dravoro.account_external.bean.UnreviewBean;
import com.dravoro.account_external.router.interceptor.LoginPageInterceptor;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_external.service.IUnReviewRatingService;
import com.dravoro.account_external.service.LoginActionCallback;
import com.dravoro.account_external.service.interfaces.IUnReviewRatingView;
import com.dravoro.account_external.service.interfaces.IUnReviewRatingViewHandler;
import com.dravoro.account_external.start_params.CheckReviewStartParams;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.SdkUtil;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.permisson.PermissionWithDialogBiz;
import com.dravoro.base_library.permisson.SettingGuide;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.router.StartPageConfig;
import com.dravoro.cs_requestreview.ui.RequestReviewDialogActivity;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.router.interfaces.KPageRouter;
import com.dravoro.router.util.ParamsUtilsKt;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.tracker.external.page.KTrackerPage;
import com.dravoro.tracker.external.page.KTrackerPageObjectId;
import com.dravoro.widget.CommonReviewHeaderView;
import com.dravoro.widget.HotelRatingLayout;
import com.dravoro.widget.ReviewSubcategoryView;
import com.ralvonex.R;
import com.ralvonex.adapter.ReviewSubmitPicAdapter;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.constants.ReviewPicUploadErrorConstants;
import com.ralvonex.modules.order_detail.view.NewOrderDetailActivity;
import com.ralvonex.modules.review.UnReviewViewModel;
import com.ralvonex.modules.review.UnReviewViewModelFactory;
import com.ralvonex.modules.review.bean.UnReviewResult;
import com.ralvonex.modules.survey.external.ISurveyService;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.NetworkStatus;
import com.ralvonex.net.netbeans.AddReviewBean;
import com.ralvonex.net.netbeans.ReviewUploadPicture;
import com.ralvonex.net.postinfoentity.AddReviewEntity;
import com.ralvonex.userinfo.order_review.PicUploadStatus;
import com.ralvonex.utils.GlideEngine;
import com.ralvonex.utils.MixPanelDataForActivity;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.ralvonex.view.ScrollviewEdit;
import com.ralvonex.view.SubmitPicView;
import com.ralvonex.view.dialog.UploadProgressDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import com.dravoro.router.Cable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户评论
 */
@KPageRouter(
        pageUrl = {"dravoro-native://order/review", "dravoro-native://order/review_old", "dravoro-native://order/review_hotel"},
        interceptors = LoginPageInterceptor.class
)
@KTrackerPage(name = "ReviewSubmission")
@Deprecated
public class OrderReviewActivityNew extends BaseActivity implements SubmitPicView.OnAddClickItf {

    public static final String TAG = "OrderReviewActivityNew";

    // Selection cap passed as maxSelectNum to both the gallery picker and the camera picker.
    public static final int MAX_ADD_PIC = 6;

    /**
     * Opens the review page of one ticket through its route, with the start params the page reads
     * (ticket_id, booking_id), as the order list and detail pages open it.
     */
    public static void goReviewOrder(Context context, final String ticketId, final String bookingId) {
        Map<String, String> params = new HashMap<>();
        params.put("ticket_id", ticketId);
        params.put("booking_id", bookingId);
        // The route is the first pageUrl declared in this class's @KPageRouter annotation.
        Cable.get().openInternal(context, "dravoro-native://order/review", params);
    }
    public DravoroTitleView titleView;
    public LoadIndicatorView loadIndicator;
    public View rulesLayout;
    public TextView textCountView;
    public EditText reviewEditText;
    // Takes focus in initView in place of reviewEditText; doSubmit still hides the keyboard
    // through reviewEditText's window token.
    public EditText focusEditText;

    // Tracked as the page's booking object id. It is an empty string when the page starts without
    // booking_id, and then uploads and submitReview identify the order by ticketId instead.
    @KTrackerPageObjectId(type = KTracker.ObjectType.BOOKING)
    private String bookingId;
    public String ticketId;
    // Set from an integer resource in initData; doSubmit rejects trimmed text shorter than this.
    public int minTextLength;

    public TextView picTitleView;
    public TextView picCreditsView;
    public TextView picNoticeView;

    public RecyclerView picRecyclerView;
    public ReviewSubmitPicAdapter picAdapter;
    public UploadProgressDialog uploadProgressDialog;

    // Built in initData from bookingId and ticketId through the factory; loadUnReviewData observes
    // the result of its fetch.
    public UnReviewViewModel mViewModel;

    //新的图片上传
    public List<PicUploadStatus> picUploadStatuses; // 图片上传后响应的照片id信息
    // Keyed by LocalMedia path. buildPicStatusList reuses entries found here, so a picture that
    // reached status 2 on an earlier submit is skipped instead of sent again. The map is raw, so
    // every read is cast to PicUploadStatus.
    public Map uploadStatusMap = new HashMap(); // 已经上传了的信息
    // Created during construction on the activity's thread; submitReview uses it to delay the
    // final step by 500 ms.
    public Handler handler = new Handler();
    //待评论的订单信息
    public UnreviewBean.Result unreviewResult;

    // Stays null until loadUnReviewData gets a reviewable result; onBackPressed checks for null
    // before using it.
    public IUnReviewRatingView ratingView;

    // Registered in initData; its result goes to onRequestReviewResult, which opens the
    // check-review page.
    public ActivityResultLauncher reviewResultLauncher;

    // loadUnReviewData inserts the header at child index 1 and the rating view at index 4, so
    // these positions depend on the child order in the layout.
    public LinearLayout contentContainer;

    //评论的活动id
    public String mActivityId;

    // Runs when the title's right text is tapped. The checks run in order and stop at the first
    // failure: overall score above zero, then the required sub-ratings, then the trimmed text
    // length. Input that passes goes either to the upload chain starting at index 0 or, with no
    // pictures, straight to submitReview. Any exception is printed and swallowed.
    private void doSubmit() {
        try {//隐藏输入法
            // The keyboard is hidden before any check runs, so it closes even when validation then
            // fails.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(reviewEditText.getWindowToken(), 0);
            }
            // 校验输入
            if (ratingView.getRatingScore() <= 0) {
                ratingView.showStarTips();
                return;
            } else if (ratingView.isRequired() && hasUnratedSubcategory()) {
                // A sub-category rating is required
                hideUnratedSubcategories();
                return;
            } else if (ratingView.isRequiredMore() && hasNonPositiveSubRating()) {
                // Sub-category rating must be greater than 0
                hideUnratedSubcategories();
                return;
            }
            // Example: with a minimum of 10, "great  " trims to 5 characters and is rejected. The
            // hint color also turns red.
            if (reviewEditText.getText().toString().trim().length() < minTextLength) {
                Snackbar.make(titleView, getResources().getString(R.string.review_text_length_error, String.valueOf(minTextLength)), Snackbar.LENGTH_SHORT).show();
                reviewEditText.setHintTextColor(getResources().getColor(R.color.color_E44B26));
                return;
            }
            //校验通过后
            buildPicStatusList();
            if (picUploadStatuses.size() > 0) {
                // A new dialog is created for each submit. Its starting progress is the share of
                // pictures already uploaded, as computed by updateUploadProgress.
                uploadProgressDialog = new UploadProgressDialog();
                uploadProgressDialog.show(getSupportFragmentManager(), "");
                updateUploadProgress(false);
                uploadPicAt(0);
                //ga data
                GTMUtils.pushEvent(ScreenConstant.REVIEW_PAGE, "Review With Photo Submitted", String.valueOf(picUploadStatuses.size()));
            } else {
                // Without pictures the plain progress dialog is shown; submitReview's success and
                // failure callbacks dismiss it.
                showMdProgressDialog();
                submitReview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final File resolveUploadFile(LocalMedia localMedia, int index) {
        File newFile = null;
        if (localMedia == null) {
            return null;
        }
        //compressed
        if (localMedia.isCompressed()) {
            newFile = new File(localMedia.getCompressPath());
        } else if (SdkUtil.checkedAndroid_Q() && localMedia.getPath().startsWith("content://media")) {
            //Android Q 及以上的 content uri，先复制到本地文件
            try {
                // A content uri is not a file path, so its stream is copied into a real File for
                // the multipart post.
                InputStream is = getContentResolver().openInputStream(Uri.parse(localMedia.getPath()));
                // Naming by index means a retry at the same index writes over the earlier copy.
                newFile = getExternalPicFile("" + index);
                copyStream(is, newFile);
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            newFile = new File(localMedia.getPath());
        }
        return newFile;
    }

    // Callback for one picture upload. It holds the list index it was sent for and that picture's
    // status object, which is the same instance held in picUploadStatuses. Most outcomes write the
    // status into uploadStatusMap and call uploadPicAt with uploadIndex + 1, so the next upload
    // starts only after this one answers.
    public class PicUploadResponse extends DravoroResponse<ReviewUploadPicture> {

        public int uploadIndex;
        public PicUploadStatus picStatus;

        /**
         * 处理上传图片异常
         * 90008 重新登录
         * 90007 继续发表评论
         * 其他按是否可重试标记上传状态
         * @param error
         */
        public final void handleUploadError(DravoroBaseBean.Error error) {

            // The login-expired code stops the chain: a token check starts and the page closes
            // without visiting the remaining pictures.
            if (TextUtils.equals(error.code, "90008")) {
                // 登录失败,需要重新登录
                LoginChecker.with(OrderReviewActivityNew.this).isTokenExpire(true).startCheck();
                finish();
            } else if(TextUtils.equals(error.code, "90007")) {
                // 继续发表评论
                submitReview();
            } else {
                // Status 3 is sent again on the next submit, because buildPicStatusList reuses it
                // from the map. Status 4 makes uploadPicAt remove the picture from the adapter
                // once the chain ends.
                if (ReviewPicUploadErrorConstants.canErrorRetry(error.code)) {
                    //可重试的错误
                    picStatus.uploadStatus = 3;
                } else {
                    picStatus.uploadStatus = 4;
                }
                uploadStatusMap.put(picStatus.picture.getPath(), picStatus);
                // ++uploadIndex raises the field and passes the new value, so a callback for index
                // 2 continues the chain at 3.
                uploadPicAt(++uploadIndex);
            }
        }

        @Override
        public void onSuccess(ReviewUploadPicture dataBean) {
            // Status 2 and the server result are stored; submitReview later reads uploadResult.id
            // to build image_ids.
            picStatus.uploadStatus = 2;
            picStatus.uploadResult = dataBean.result;
            updateUploadProgress(false);
            uploadStatusMap.put(picStatus.picture.getPath(), picStatus);
            uploadPicAt(++uploadIndex);
        }

        @Override
        public void onFailed(HttpException e, String errorMsg) {
            // A transport-level failure is marked retryable (3) in every case, without looking at
            // the error.
            picStatus.uploadStatus = 3;
            uploadStatusMap.put(picStatus.picture.getPath(), picStatus);
            uploadPicAt(++uploadIndex);
        }

        @Override
        public boolean onNologinError(DravoroBaseBean.Error error) {
            // Login errors and other server errors both go through handleUploadError; the true
            // return marks the error as handled here.
            handleUploadError(error);
            return true;
        }

        @Override
        public boolean onOtherError(DravoroBaseBean.Error error) {
            handleUploadError(error);
            return true;
        }

        public PicUploadResponse(int uploadIndex, PicUploadStatus picStatus) {
            // The enclosing activity is passed as the response's context.
            super(ReviewUploadPicture.class, OrderReviewActivityNew.this);
            this.uploadIndex = uploadIndex;
            this.picStatus = picStatus;
        }
    }

    // Copies the stream into targetFile in 1 KB chunks until read returns -1. Try-with-resources
    // closes the output stream; the caller closes the input. Any exception, including a null
    // target file, is printed and swallowed.
    public final void copyStream(InputStream is, File targetFile) {
        try {
            try (FileOutputStream fileOutputStream = new FileOutputStream(targetFile)) {
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                while ((byteCount = is.read(buffer)) != -1) {// 循环从输入流读取 buffer字节
                    fileOutputStream.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getGaScreenName() {
        // Screen name used for this page's GA tracking.
        return ScreenConstant.REVIEW_PAGE;
    }

    // getExternalFilesDir returns null when external storage is not available, and this method
    // then returns null too.
    public final File getExternalPicFile(String imageName) {
        File pictureDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (pictureDir == null) {
            return null;
        }
        return new File(pictureDir.getAbsolutePath(), imageName);
    }

    // Requests READ_MEDIA_IMAGES through the shared permission dialog helper, tagged with the page
    // name. Only a grant opens the gallery; both denial callbacks do nothing, and the helper is
    // set to guide the user to settings.
    public final void requestImagePermission() {
        new PermissionWithDialogBiz.Builder(this, "ReviewSubmission").requestPermission(
                Manifest.permission.READ_MEDIA_IMAGES
        ).setPermissionCallBack(new PermissionWithDialogBiz.PermissionCallBack() {
            @Override
            public void onGranted() {
                openGalleryPicker();
            }

            @Override
            public void onDenied() {

            }

            @Override
            public void onAlwaysDenied() {

            }
        }).guideToSetting(SettingGuide.Direct.INSTANCE).build();
    }

    // Requests CAMERA and WRITE_EXTERNAL_STORAGE together; only a grant opens the camera picker.
    public final void requestCameraPermission() {
        new PermissionWithDialogBiz.Builder(this, "ReviewSubmission").requestPermission(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).setPermissionCallBack(new PermissionWithDialogBiz.PermissionCallBack() {
            @Override
            public void onGranted() {
                openCameraPicker();
            }

            @Override
            public void onDenied() {

            }

            @Override
            public void onAlwaysDenied() {

            }
        }).guideToSetting(SettingGuide.Direct.INSTANCE).build();
    }

    // Drives the sequential upload. For an index below the size it looks at that picture's status:
    // 0 or 3 are sent, either as a URL pick or as a local file; 2 is skipped with a progress
    // refresh; any other status, such as 1 or 4, is skipped. An index equal to the size means
    // every picture has been visited.
    public final void uploadPicAt(int index) {
        // Example with three pictures where the second ends with status 4: the callback for index
        // 2 calls uploadPicAt(3), which lands here. cannotRetryCount is 1, so the dialog closes,
        // that picture leaves the adapter and the single-picture message shows.
        if (index == picUploadStatuses.size()) {
            //上传完全部图片
            int cannotRetryCount = 0;
            int canRetryCount = 0;
            List failedList = new ArrayList();
            for (PicUploadStatus status : picUploadStatuses) {
                if (status.uploadStatus == 4) {
                    cannotRetryCount++;
                    failedList.add(status);
                } else if (status.uploadStatus == 3) {
                    canRetryCount++;
                }
            }
            // With no failures the review is posted while the upload dialog stays open;
            // submitReview's success path fills its progress bar.
            if (cannotRetryCount == 0 && canRetryCount == 0) {
                submitReview();
            } else if (cannotRetryCount > 0) {
                if (uploadProgressDialog != null) {
                    uploadProgressDialog.dismiss();
                }
                for (PicUploadStatus failedStatus : (List<PicUploadStatus>) failedList) {
                    if (picAdapter != null) {
                        picAdapter.onDelClick(failedStatus.picture);
                    }
                }
                // For example, a count of 3 fills the plural message's argument with "3".
                if (cannotRetryCount > 1) {
                    Snackbar.make(rulesLayout, getResources().getString(R.string.review_upliad_pic_failed_cannot_retry_multy, String.valueOf(cannotRetryCount)), Snackbar.LENGTH_SHORT).show();
                } else {
                    Snackbar.make(rulesLayout, getResources().getString(R.string.review_upliad_pic_failed_cannot_retry_single), Snackbar.LENGTH_SHORT).show();
                }
            } else {
                if (uploadProgressDialog != null) {
                    uploadProgressDialog.dismiss();
                }
                Snackbar.make(rulesLayout, R.string.review_upliad_pic_failed_can_retry, Snackbar.LENGTH_SHORT).show();
            }
        } else {
            PicUploadStatus picUploadStatus = picUploadStatuses.get(index);
            // Status 0 or 3 means this picture still needs an upload.
            if (picUploadStatus.uploadStatus == 0 || picUploadStatus.uploadStatus == 3) {
                //instagram 图片通过 url 上传
                LocalMedia localMedia = picUploadStatuses.get(index).picture;
                if(PictureMimeType.isHasHttp(localMedia.getPath())) { // an Instagram pick: its path is the photo URL
                    uploadInstagramPic(index, picUploadStatus, localMedia);
                } else {
                    uploadLocalPic(index, picUploadStatus, localMedia);
                }
            } else if (picUploadStatus.uploadStatus == 2) {
                uploadPicAt(index + 1);
                updateUploadProgress(false);
            } else {
                uploadPicAt(index + 1);
            }
        }
    }

    // Sends the remote photo URL in place of a file. Status 1 is recorded before the post, so a
    // repeat visit skips the picture while the request is in flight. The order is identified by
    // booking_ref_no, or by ticket_id when bookingId is empty, the same rule that uploadLocalPic
    // and submitReview follow.
    public final void uploadInstagramPic(int index, PicUploadStatus picUploadStatus, LocalMedia localMedia) {
        picUploadStatus.uploadStatus = 1;
        uploadStatusMap.put(picUploadStatus.picture.getPath(), picUploadStatus); // 记录上传状态
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("url_type", "instagram"); // url 类型
        requestParams.addBodyParameter("image_picture_url", localMedia.getPath());
        if (TextUtils.isEmpty(bookingId)) {
            requestParams.addBodyParameter("ticket_id", ticketId);
        } else {
            requestParams.addBodyParameter("booking_ref_no", bookingId);
        }
        DravoroHttpUtils.post(HMApi.orderReviewImageUploadInstagramPicture(), requestParams, new PicUploadResponse(index, picUploadStatus));
    }

    // Resolves the file and posts it in the multipart field image_picture. The order key goes both
    // in the body and in the query string; for example, booking id "ABC" appends
    // "?booking_ref_no=ABC".
    public final void uploadLocalPic(int index, PicUploadStatus picUploadStatus, LocalMedia localMedia) {
        File newFile = resolveUploadFile(localMedia, index);
        // When no file could be resolved, the dialog closes and the retry message shows. The
        // status is left unchanged and no callback follows, so this submit's chain ends here.
        if (newFile == null) {
            if (uploadProgressDialog != null) {
                uploadProgressDialog.dismiss();
            }
            Snackbar.make(rulesLayout, R.string.review_upliad_pic_failed_can_retry, Snackbar.LENGTH_SHORT).show();
            return;
        }
        picUploadStatus.uploadStatus = 1;
        uploadStatusMap.put(picUploadStatus.picture.getPath(), picUploadStatus); // 记录上传状态
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("image_picture", newFile);
        String queryParam = "";
        if (TextUtils.isEmpty(bookingId)) {
            requestParams.addBodyParameter("ticket_id", ticketId);
            queryParam = "?ticket_id=" + ticketId;
        } else {
            requestParams.addBodyParameter("booking_ref_no", bookingId);
            queryParam = "?booking_ref_no=" + bookingId;
        }

        // oldFile only feeds the log line; File.length gives 0 when the path is not a real file,
        // such as a content uri.
        File oldFile = new File(localMedia.getPath());
        LogUtil.d(TAG, "上传图片的原图路径:" + oldFile.getPath() + ",原图大小：" + oldFile.length() + ",压缩后的大小：" + newFile.length());
        DravoroHttpUtils.post(HMApi.reviewUploadPic() + queryParam, requestParams, new PicUploadResponse(index, picUploadStatus));
    }

    // total_image_credits is parsed with a fallback of 0, so a missing or non-numeric value hides
    // the credit and notice views, the same as allow_image being false. It expects unreviewResult
    // and its multi_credits to be set.
    public void initPhotoCredit() {
        int photoCreditCount = StringUtils.convertToInt(unreviewResult.multi_credits.total_image_credits, 0);
        if (photoCreditCount == 0 || !unreviewResult.allow_image) {
            picCreditsView.setVisibility(View.GONE);
            picNoticeView.setVisibility(View.GONE);
        } else {
            picCreditsView.setVisibility(View.VISIBLE);
            picCreditsView.setText(getString(R.string._3005));
        }
    }

    // Progress is a fraction from 0 to 1: uploaded pictures (status 2), plus one step for the
    // review post when isFinished, divided by size + 1. Example: with 3 pictures and 2 uploaded,
    // 2/4 = 0.5; after a successful post with all 3 uploaded, (1+3)/4 = 1.0. With no pictures it
    // stays 0.
    public final void updateUploadProgress(boolean isFinished) {
        float totalCount = 0;
        if (picUploadStatuses != null && picUploadStatuses.size() > 0) {
            if (isFinished) {
                totalCount++;
            }
            for (PicUploadStatus status : picUploadStatuses) {
                if (status.uploadStatus == 2) {
                    totalCount++;
                }
            }
            totalCount = totalCount * 1.0f / (picUploadStatuses.size() + 1);
        }
        // Writes to uploadProgressDialog without a null check; each caller is reached only after
        // doSubmit has created the dialog.
        uploadProgressDialog.setProcess(totalCount);
    }

    // Builds one AddReviewEntity and posts it. The entity holds the trimmed text, the overall
    // score, sub-ratings when isRequired, the order key and the image ids. Sub-rating values are
    // cast to int, e.g. 4.5 becomes 4.
    public final void submitReview() {
        AddReviewEntity addReviewEntity = new AddReviewEntity(); // 构造post对象
        addReviewEntity.contents = reviewEditText.getText().toString().trim();
        addReviewEntity.score = ratingView.getRatingScore();
        addReviewEntity.sub_score_list = new ArrayList<>(); // 分类评分
        // Only ReviewSubcategoryView and HotelRatingLayout children add sub-scores; other children
        // of the container are ignored.
        ViewGroup viewGroup = ratingView.ratingSubcategory();
        if (ratingView.isRequired() && viewGroup != null) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View view = viewGroup.getChildAt(i);
                if (view instanceof ReviewSubcategoryView) {
                    AddReviewEntity.SubcategoryBean subcategoryBean = new AddReviewEntity.SubcategoryBean();
                    subcategoryBean.sub_rule_id = ((ReviewSubcategoryView) view).getSubId();
                    subcategoryBean.value = (int) ((ReviewSubcategoryView) view).getRating();
                    addReviewEntity.sub_score_list.add(subcategoryBean);
                } else if (view instanceof HotelRatingLayout) {
                    AddReviewEntity.SubcategoryBean subcategoryBean = new AddReviewEntity.SubcategoryBean();
                    subcategoryBean.sub_rule_id = ((HotelRatingLayout) view).getLayoutId();
                    subcategoryBean.value = (int) ((HotelRatingLayout) view).getRating();
                    addReviewEntity.sub_score_list.add(subcategoryBean);
                }
            }
        }
        if (TextUtils.isEmpty(bookingId)) {
            // ticketId is parsed as an int, and -1 is used when it is not numeric.
            addReviewEntity.ticket_id = StringUtils.convertToInt(ticketId, -1);
        } else {
            addReviewEntity.booking_reference_no = bookingId;
        }
        // image_ids stays unset when there are no pictures, and only statuses holding a server
        // result add an id.
        if (picUploadStatuses != null && picUploadStatuses.size() > 0) {
            List<Integer> imageIds = new ArrayList<>();
            for (PicUploadStatus status : picUploadStatuses) {
                if (status.uploadResult != null) {
                    imageIds.add(new Integer(status.uploadResult.id));
                }
            }
            addReviewEntity.image_ids = imageIds;
        }
        DravoroHttpUtils.post(HMApi.reviews(), HMApi.getAddReviewParams(addReviewEntity), new DravoroResponse<AddReviewBean>(AddReviewBean.class, this) {
            @Override
            public void onSuccess(AddReviewBean dataBean) {
                dismissMdProgressDialog();
                // With pictures, the bar is pushed to full and the dialog closes 500 ms later, so
                // the completed bar stays visible for that time.
                if (uploadProgressDialog != null && picUploadStatuses != null && picUploadStatuses.size() > 0) {
                    updateUploadProgress(true);
                    handler.postDelayed(() -> onDelayedSuccess(dataBean, addReviewEntity), 500);
                } else {
                    // Without pictures the result is handled right away.
                    handleReviewResult(dataBean.result.nps_deeplink, addReviewEntity.score);
                }
                //刷新订单
                NewOrderDetailActivity.refreshOrderDetailAndList(OrderReviewActivityNew.this);

                // Notifies in-process receivers registered for this action through
                // LocalBroadcastManager.
                LocalBroadcastManager.getInstance(OrderReviewActivityNew.this).sendBroadcast(new Intent("action_refresh_my_review_list"));

                // refresh booking list
                OrderBiz.refreshSpecificBooking(null, bookingId);
                //ga data
                GTMUtils.pushEvent(ScreenConstant.REVIEW_PAGE, "Review Submitted", mActivityId);
            }

            // Runs on the handler after the delay; it closes the upload dialog and then follows
            // the same path as the no-picture case.
            void onDelayedSuccess(AddReviewBean dataBean, AddReviewEntity addReviewEntity) {
                uploadProgressDialog.dismiss();
                handleReviewResult(dataBean.result.nps_deeplink, addReviewEntity.score);
            }

            @Override
            public void onFailed(HttpException error, String errMsg) {
                // Both progress dialogs close and the HTTP error message is shown; the GA event is
                // still sent.
                dismissMdProgressDialog();
                if (uploadProgressDialog != null && picUploadStatuses != null && picUploadStatuses.size() > 0) {
                    uploadProgressDialog.dismiss(); //添加数据不成功，也删掉
                }
                showHttpError(error.getMessage());
                //ga data
                GTMUtils.pushEvent(ScreenConstant.REVIEW_PAGE, "Review Submitted", mActivityId);
            }

            @Override
            public boolean onNologinError(DravoroBaseBean.Error error) {
                if (uploadProgressDialog != null && picUploadStatuses != null && picUploadStatuses.size() > 0) {
                    uploadProgressDialog.dismiss(); //添加数据不成功，也删掉
                }
                //ga data
                GTMUtils.pushEvent(ScreenConstant.REVIEW_PAGE, "Review Submitted", mActivityId);
                // Returning false leaves the default error handling to DravoroResponse, unlike the
                // picture upload handler, which returns true.
                return false;
            }

            // Same handling as onNologinError: the upload dialog closes and the GA event is sent.
            @Override
            public boolean onOtherError(DravoroBaseBean.Error error) {
                if (uploadProgressDialog != null && picUploadStatuses != null && picUploadStatuses.size() > 0) {
                    uploadProgressDialog.dismiss(); //添加数据不成功，也删掉
                }
                //ga data
                GTMUtils.pushEvent(ScreenConstant.REVIEW_PAGE, "Review Submitted", mActivityId);
                return false;
            }
        });
    }

    // Keeps the adapter's order. A path already in uploadStatusMap reuses that status object, so
    // earlier outcomes such as 2 (uploaded) or 3 (retryable) carry over, while a new pick gets a
    // fresh PicUploadStatus.
    public final void buildPicStatusList() {
        picUploadStatuses = new ArrayList<PicUploadStatus>();
        for (LocalMedia localMedia : picAdapter.getPicList()) {
            PicUploadStatus picUploadStatus = (PicUploadStatus) uploadStatusMap.get(localMedia.getPath());
            if (picUploadStatus == null) {
                picUploadStatus = new PicUploadStatus(localMedia);
            }
            picUploadStatuses.add(picUploadStatus);
        }
    }

    // True as soon as any sub-rating view has a rating of exactly 0. Other children are ignored,
    // and a missing container counts as nothing to check.
    public final boolean hasUnratedSubcategory() {
        ViewGroup viewGroup = ratingView.ratingSubcategory();
        if (viewGroup == null) return false;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ReviewSubcategoryView) {
                if (((ReviewSubcategoryView) view).getRating() == 0) {
                    return true;
                }
            } else if (view instanceof HotelRatingLayout) {
                if (((HotelRatingLayout) view).getRating() == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    // Same scan as hasUnratedSubcategory, but the test is <= 0, so negative ratings count too.
    public final boolean hasNonPositiveSubRating() {
        ViewGroup viewGroup = ratingView.ratingSubcategory();
        if (viewGroup == null) return false;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ReviewSubcategoryView) {
                if (((ReviewSubcategoryView) view).getRating() <= 0) {
                    return true;
                }
            } else if (view instanceof HotelRatingLayout) {
                if (((HotelRatingLayout) view).getRating() <= 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void bindEvent() {
        reviewEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts raw characters including spaces, while the minimum check in doSubmit uses
                // the trimmed text.
                textCountView.setText(s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadUnReviewData();
            }
        });
        titleView.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSubmit();
                // Tracking runs after doSubmit returns, whether or not validation passed; the
                // Photo flag is true when the adapter holds any picture.
                KTracker.trackModule(titleView.getRightTitleTv(), "Submit")
                        .addExtraData("Photo", picAdapter.getPicList().size() > 0)
                        .setObjectId(KTracker.ObjectType.BOOKING, bookingId);
                KTracker.triggerClickEvent(titleView.getRightTitleTv());
            }
        });
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        Map<String, Object> pageStartParams = ParamsUtilsKt.getPageStartParams(getIntent());
        ticketId = ParamsUtilsKt.stringValueOfKey(pageStartParams, "ticket_id", "");
        bookingId = ParamsUtilsKt.stringValueOfKey(pageStartParams, "booking_id", "");
        KTracker.setPageExtra(this, "booking_id", bookingId);
        //评论字数
        minTextLength = getResources().getInteger(R.integer.review_at_least_words);

        UnReviewViewModelFactory factory = new UnReviewViewModelFactory(bookingId, ticketId);
        mViewModel = new ViewModelProvider(this, factory).get(UnReviewViewModel.class);
        loadUnReviewData();
        // AndroidX requires registerForActivityResult to be called before the activity is started.
        reviewResultLauncher = registerForActivityResult(new RequestReviewDialogActivity.ResultContract(), result -> onRequestReviewResult(result));
    }

    /**
     * 请求订单评论数据
     */
    public final void loadUnReviewData() {
        // Observes the LiveData returned by fetUnReviewResult with this activity as owner; the
        // reload listener and the post-login retry call this method again.
        mViewModel.fetUnReviewResult(this).observe(this, (result -> {
            if (result instanceof NetworkStatus.Success) {
                UnreviewBean.Result review = ((NetworkStatus.Success<UnReviewResult>) result).getData().getResult();
                if (review != null) {
                    mActivityId = review.act_id;
                    // A page that may not be reviewed hands off to the check-review page with
                    // false as its last start argument, then closes with no transition.
                    if (!review.allow_review) {
                        //无法评论跳转评论检测页面
                        KRouter.get().startPage(
                                StartPageConfig.with(OrderReviewActivityNew.this, "account/personal_center/review/check_review")
                                        .startParam(new CheckReviewStartParams(ticketId, bookingId, false))
                                        .build()
                        );
                        overridePendingTransition(0, 0);
                        finish();
                    } else {
                        //评论规则
                        if (review.credit_hint == null) {
                            rulesLayout.setVisibility(View.GONE);
                        } else {
                            rulesLayout.setOnClickListener(v -> {
                                showReviewRuleDialog(v.getContext());
                            });
                        }
                        //评论活动统计埋点
                        List<String> activityItems = new ArrayList<String>();
                        activityItems.add(review.act_id);
                        MixPanelDataForActivity.getActivitiesStatsFromNet(activityItems);
                        loadIndicator.setLoadSuccessMode();
                        unreviewResult = review;
                        // 创建评论头部
                        CommonReviewHeaderView header = new CommonReviewHeaderView(OrderReviewActivityNew.this);
                        // The header goes in at child index 1 of contentContainer.
                        contentContainer.addView(header.showHeaderForView(
                                review.booking_data.getActivity_name(),
                                review.booking_data.getDataSummary(),
                                review.booking_data.getActivity_img_url(),
                                null
                        ), 1);

                        // From here on ratingView is non-null, which doSubmit, submitReview and
                        // the back-press prompt rely on.
                        ratingView = KRouter.get().getService(IUnReviewRatingService.class, "UnReviewRatingService")
                                .getView(this, new UnReviewRatingHandlerParam(review));

                        View ratingScoreView = ratingView.getView();
                        // The rating view goes in at child index 4.
                        contentContainer.addView(ratingScoreView, 4);
                        // 根据 unReviewBean 的值判断显示图片输入相关组件还是不显示
                        if (!review.allow_image) {
                            picTitleView.setVisibility(View.GONE);
                            picCreditsView.setVisibility(View.GONE);
                            picRecyclerView.setVisibility(View.GONE);
                            picNoticeView.setVisibility(View.GONE);
                        }
                        // 输入框提示
                        if (review.multi_credits != null) {
                            String editHint = getResources().getString(R.string.order_review_nocredits_input_hint);
                            if (review.sub_score_root_rule != null && !review.sub_score_root_rule.sub_score_rule_list.isEmpty() && review.inActivities()) {
                                editHint = getResources().getString(R.string._100788);
                            }
                            reviewEditText.setHint(editHint);
                            initPhotoCredit();
                        }
                    }
                }

            } else if (result instanceof NetworkStatus.OnFail) {
                // A network failure and the not-logged-in case both show the failed mode, which
                // offers reload; other errors show the error-code mode.
                loadIndicator.setLoadFailedMode();
            } else if (result instanceof NetworkStatus.OtherError) {
                loadIndicator.setErrorCodeMode();
            } else if (result instanceof NetworkStatus.NotLogin) {
                // After a successful login the data loads again; a cancelled login leaves the
                // failed mode in place.
                loadIndicator.setLoadFailedMode();
                KRouter.get().getService(IAccountService.class, "AccountServiceImpl").jumpLoginForResultNew(OrderReviewActivityNew.this, false, true, true, new LoginActionCallback() {
                    @Override
                    public void onSuccess() {
                        loadUnReviewData();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else if (result instanceof NetworkStatus.Loading) {
                loadIndicator.setLoadingMode();
            }
        }));
    }

    // Confirm button of the low-score dialog: it dismisses the dialog and moves to the
    // check-review page.
    public final void onCalmDialogConfirm(MaterialDialog dialog, View target) {
        dialog.dismiss();
        openCheckReviewPage();
    }

    // The Boolean result is ignored; every result opens the check-review page.
    public final void onRequestReviewResult(Boolean result) {
        openCheckReviewPage();
    }

    // Opens the check-review page with true as its last start argument, unlike the false used when
    // reviewing is not allowed, then closes this page.
    public final void openCheckReviewPage() {
        KRouter.get().startPage(
                StartPageConfig.with(this, "account/personal_center/review/check_review")
                        .startParam(new CheckReviewStartParams(ticketId, bookingId, true))
                        .build()
        );
        finish();
    }

    // A non-empty NPS link takes precedence: the survey dialog opens with request code 200, and
    // onActivityResult then opens the check-review page. Otherwise a score of 4 or more
    // (Float.compare, so 4.0 counts) shows the store-review request if needToShow allows it, or
    // goes to the check-review page. A lower score, such as 3.5, shows a dialog that cannot be
    // cancelled and whose confirm button leads to the check page.
    public final void handleReviewResult(String npsDeepLink, float score) {
        if (!TextUtils.isEmpty(npsDeepLink)) {
            //jump survey page
            KRouter.get().getService(ISurveyService.class, "surveyService_default_key").openSurveyDialog(this, npsDeepLink, 200);
        } else {
            if (Float.compare(score, 4) >= 0) {
                if (RequestReviewDialogActivity.needToShow(this, true)) {
                    reviewResultLauncher.launch(new RequestReviewDialogActivity.ResultContract.Argument(true, false, "undefined"));
                } else {
                    openCheckReviewPage();
                }
            } else {
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_review_calm, null);
                MaterialDialog dialog = new DravoroMaterialDialog.Builder(this)
                        .customView(dialogView, true)
                        .noVerticalPadding(true)
                        .canceledOnTouchOutside(false)
                        .cancelable(false)
                        .cornerRadius(8f)
                        .build();
                dialogView.findViewById(R.id.tv_confirm).setOnClickListener(v -> onCalmDialogConfirm(dialog, v));
                dialog.show();
            }
        }

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Hands every IUnReviewRatingViewHandler service found by the router to the rating service
        // that loadUnReviewData asks for the rating view.
        setContentView(R.layout.activity_order_review);
        KRouter.get().getService(IUnReviewRatingService.class, "UnReviewRatingService").register(KRouter.get().getAllServices(IUnReviewRatingViewHandler.class));
        titleView = (DravoroTitleView) findViewById(R.id.review_titleview);
        titleView.setTitleRightTextColor(getResources().getColor(R.color.orange));
        loadIndicator = (LoadIndicatorView) findViewById(R.id.review_loadind);
        rulesLayout = findViewById(R.id.review_rules_layout);
        reviewEditText = (EditText) findViewById(R.id.review_etv_text_review);
        textCountView = (TextView) findViewById(R.id.review_etv_text_count);
        ScrollviewEdit scrollviewEdit = (ScrollviewEdit) findViewById(R.id.review_sv_text_review);
        scrollviewEdit.setParentScrollview((NestedScrollView) findViewById(R.id.review_sv_root));
        scrollviewEdit.setContentEditeText(reviewEditText);
        focusEditText = (EditText) findViewById(R.id.review_etv_focouse);
        // Focus goes to the separate edit text instead of the review field.
        focusEditText.requestFocus();
         /* 上传照片 */
        picTitleView = (TextView) findViewById(R.id.review_tv_pic_title);
        picCreditsView = (TextView) findViewById(R.id.review_tv_pic_credits);
        picNoticeView = (TextView) findViewById(R.id.review_tv_pic_notice);
        picRecyclerView = (RecyclerView) findViewById(R.id.review_rv_pics);
        // The adapter gets this activity as its SubmitPicView.OnAddClickItf, so its add cell calls
        // onAddCLick.
        picAdapter = new ReviewSubmitPicAdapter(this, this);
        // Pictures are laid out in a four-column grid.
        picRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        picRecyclerView.setAdapter(picAdapter);
        contentContainer = findViewById(R.id.linear_container);
    }

    @Override
    public void onAddCLick(View v) {
        KTracker.trackModule(v, "PhotoSelect.AddPhoto");
        KTracker.triggerClickEvent(v);

        GTMUtils.pushEvent(ScreenConstant.REVIEW_PAGE, "Photo Upload Selected");
        GTMUtils.pushEvent(ScreenConstant.USER_PERMISSION_REQUEST, "User Permission Requested In Review");
        showPhotoSourceDialog();
    }

    public final void showReviewRuleDialog(Context context) {
        // Flag 0 is Html.FROM_HTML_MODE_LEGACY, so the rule text may contain HTML markup.
        Spanned spanned = Html.fromHtml(context.getString(R.string._5572), 0);
        new DravoroMaterialDialog.Builder(context)
                .title(context.getString(R.string.review_rule_dialog_title_5_14))
                .content(spanned)
                .positiveButton(context.getString(R.string.view_review_rule_dialog_confirm_5_14), null)
                .build().show();
    }

    // Item 0 opens the camera flow and item 1 opens the library flow, each behind its permission
    // request; the GA event carries the chosen label.
    public final void showPhotoSourceDialog() {
        String[] source = {getResources().getString(R.string.review_taking_photo), getResources().getString(R.string.review_library)};
        new DravoroMaterialDialog.Builder(this).items(source).itemListener(new DravoroMaterialDialog.ItemListener() {
            @Override
            public void onItemClicked(MaterialDialog dialog, Integer index, CharSequence item) {
                String choose = "";
                if (index == 0) {
                    choose = "Taking photo";
                    requestCameraPermission();
                } else if (index == 1) {
                    choose = "Library";
                    requestImagePermission();
                }
                GTMUtils.pushEvent(ScreenConstant.REVIEW_PAGE, "Photo Selection Method Selected", choose);
            }
        }).build().show();
    }

    // Multi-select gallery with request code 150. The adapter's current list is passed as
    // preselection, and onActivityResult replaces the list with the result through reshowPicList.
    // Compression is on, so compressed picks make resolveUploadFile use their compressed path.
    public final void openGalleryPicker() {
        PictureSelector.create(OrderReviewActivityNew.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isOpenStyleCheckNumMode(true)
                .theme(R.style.SelectPictureStyle)
                .maxSelectNum(MAX_ADD_PIC)
                .minSelectNum(1)
                .imageSpanCount(3)
                .setTitleBarBackgroundColor(getResources().getColor(com.ralvonex.R.color.white))
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .enableCrop(false) // 是否裁剪
                .compress(true) // 是否压缩
                .synOrAsy(true) //同步true或异步false 压缩 默认同步
                .withAspectRatio(0, 0) // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)
                .selectionMedia(picAdapter.getPicList())
                .minimumCompressSize(100)
                .forResult(150);
    }

    // Camera capture with request code 151; onActivityResult appends its result with addPic
    // instead of replacing the list.
    public final void openCameraPicker() {
        PictureSelector.create(OrderReviewActivityNew.this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.SelectPictureStyle)
                .maxSelectNum(MAX_ADD_PIC)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)
                .enableCrop(false) // 是否裁剪
                .compress(true) // 是否压缩
                .withAspectRatio(0, 0) // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)
                .minimumCompressSize(100)
                .forResult(151);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 150 && resultCode == Activity.RESULT_OK) {
            try {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                picAdapter.reshowPicList(selectList);
                initPhotoCredit();
                GTMUtils.pushEvent(ScreenConstant.REVIEW_PAGE, "Photo Submission Button Clicked", String.valueOf(selectList.size()));
            } catch (Exception e) {
                LogUtil.e(TAG, e);
            }
        } else if (requestCode == 151 && resultCode == Activity.RESULT_OK) {
            try {
                // 拍照结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                picAdapter.addPic(selectList);
                initPhotoCredit();
            } catch (Exception e) {
                LogUtil.e(TAG, e);
            }
        } else if (requestCode == 200) {
            openCheckReviewPage();
        }
    }

    @Override
    public void onBackPressed() {
        // Before the rating view exists, back closes the page right away.
        if (ratingView == null) {
            super.onBackPressed();
            return;
        }
        // Any overall score, non-blank text, picture or sub-score triggers a confirm dialog: yes
        // finishes the page and no keeps it open.
        if (ratingView.getRatingScore() > 0 || !TextUtils.isEmpty(reviewEditText.getText().toString().trim()) || picAdapter.getPicList().size() > 0 || ratingView.hasRatingScore()) {
            new DravoroMaterialDialog.Builder(OrderReviewActivityNew.this)
                    .content(R.string.review_exit_msg)
                    .positiveButton(getString(R.string.review_exit_yes), new DravoroMaterialDialog.OperationButtonListener() {
                        @Override
                        public void onButtonClicked(MaterialDialog dialog, View view) {
                            finish();
                        }
                    })
                    .negativeButton(getString(R.string.review_exit_no), null)
                    .build().show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the indicator and clears the picture selector's cache directory when the page is
        // destroyed.
        loadIndicator.setLoadSuccessMode();
        PictureFileUtils.deleteCacheDirFile(this, 1);
    }

    // Calls setVisibility(false) on each sub-rating view whose rating is exactly 0. doSubmit calls
    // it when either sub-rating check fails.
    public final void hideUnratedSubcategories() {
        ViewGroup viewGroup = ratingView.ratingSubcategory();
        if (viewGroup == null) return;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ReviewSubcategoryView) {
                ReviewSubcategoryView reviewSubcategoryView = (ReviewSubcategoryView) view;
                if (reviewSubcategoryView.getRating() == 0) {
                    reviewSubcategoryView.setVisibility(false);
                }
            } else if (view instanceof HotelRatingLayout) {
                HotelRatingLayout hotelRatingLayout = (HotelRatingLayout) view;
                if (hotelRatingLayout.getRating() == 0) {
                    hotelRatingLayout.setVisibility(false);
                }
            }
        }
    }
}
