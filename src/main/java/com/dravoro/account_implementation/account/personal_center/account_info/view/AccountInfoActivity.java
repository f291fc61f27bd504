/*
 * Shows and edits the signed-in user's profile and avatar. On start it fills the form from the
 * cached account info, then asks for fresh info and fills it again on success. Edits enable Save,
 * which either asks for phone verification first or posts the form at once. An avatar change runs
 * through a source dialog, a permission request, the camera or a picker, and then
 * onActivityResult, which scales the image, writes a JPEG and uploads it as multipart. EventBus is
 * registered in bindEvent and unregistered in onDestroy; it delivers verification success, which
 * starts the save, and residence updates, which refresh the phone and country fields.
 */
package com.dravoro.account_implementation.account.personal_center.account_info.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.account_external.bean.UserLoginWaysResultBean;
import com.dravoro.account_external.bean.account.UserInfoBean;
import com.dravoro.account_external.service.IAccountInfoService;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.account_security.model.AccountSecurityModelImpl;
import com.dravoro.account_implementation.account.personal_center.account_info.model.bean.AvatarPostBean;
import com.dravoro.base.business.account.residence.bean.ResidenceUpdateInfo;
import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity;
import com.dravoro.base.business.util.SdkUtil;
import com.dravoro.base.business.util.BitmapUtil;
import com.dravoro.base.business.widget.account_info_view.AccountInfosBean;
import com.dravoro.base.business.widget.account_info_view.AccountInfosViewV2;
import com.dravoro.base.business.widget.account_info_view.PhoneNumberVerifyDialog;
import com.dravoro.base_library.image.DravoroImgDisplayOptions;
import com.dravoro.base.business.file_provider.SharedFileProvider;
import com.dravoro.base_library.permisson.PermissionWithDialogBiz;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;


import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.util.StorageUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.tracker.external.page.KTrackerPage;
import com.dravoro.widget.circle_image.CircularImage;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Page name under which the tracker records this screen.
 */
@KTrackerPage(name = "Personal_Info")
public class AccountInfoActivity extends BaseAnimBottomToUpActivity {
    private static final String            TAG                  = AccountInfoActivity.class.getSimpleName();
    /**
     * Extra key under which a successful save hands the edited AccountInfosBean back to the caller
     * as a Serializable, with RESULT_OK.
     */
    public static final  String            ACCOUNT_INFO_BEAN    = "account_info_bean";

    private DravoroTitleView          titleView;
    private AccountInfosViewV2           accountInfosView;
    private CircularImage           avatarImage;
    private ImageView               avatarChangeView;
    private LoadIndicatorView       loadIndicator;

    /**
     * Supplies the login-ways live data observed in initData; here only its not-login case acts,
     * by closing the screen.
     */
    private AccountSecurityModelImpl accountSecurityModel = new AccountSecurityModelImpl();
    private DravoroImgDisplayOptions        displayOption;

    /**
     * Shared by the avatar image and the change icon, so tapping either opens the same source
     * dialog.
     */
    View.OnClickListener avatarClickListener = this::onAvatarClicked;

    /**
     * Mobile number as loaded, compared on save to decide whether phone verification is needed. It
     * is set again each time fillViewsFromUserInfo runs, so a refresh resets the baseline.
     */
    private String originalMobile;

    /**
     * Read once at construction. It chooses how the camera result is read: through the content
     * resolver on Q and later, or from the camera output file path before Q.
     */
    private boolean isAndroidQ = SdkUtil.checkedAndroid_Q();
    /**
     * Content URI passed to the camera as EXTRA_OUTPUT and opened in onActivityResult on Q and
     * later. It is written to the saved state because the camera may outlive this activity.
     */
    public Uri mImageUri;
    /**
     * File path of the camera output, read before Q. Kept across process death with mImageUri.
     */
    private String cameraImagePath;
    /**
     * JPEG written by saveBitmapAndUpload and read by uploadAvatar; it must point at a written
     * file before each upload.
     */
    private File imageFile = null;

    /**
     * Opens the screen with startActivity and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AccountInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_account_info);
        titleView = findViewById(R.id.account_info_titleview);
        accountInfosView = findViewById(R.id.account_info_accountinfosview);
        avatarImage = findViewById(R.id.info_avatar_iv);
        avatarChangeView = findViewById(R.id.info_avatar_change_iv);
        loadIndicator = findViewById(R.id.loading_indicator);
        // Save starts disabled; onEdited enables it once the user changes a field.
        titleView.setRightTvEnable(false);
    }

    @Override
    protected void initData() {
        // One display option is used for both the first avatar load and the avatar shown after an
        // upload.
        this.displayOption = com.dravoro.base.business.util.CommonUtil.initUserIconDisplayOption();
        // Fills the form from the cached profile first, so the fields show values while the
        // network request runs.
        fillViewsFromUserInfo();

        // On not-login the screen closes before the base handling runs; on success it only calls
        // the base class.
        this.accountSecurityModel.getUserLoginWays().observe(this, new com.dravoro.network.common.AbstractObserver<UserLoginWaysResultBean>(this) {
            @Override
            public boolean dealNotLogin(Resource<UserLoginWaysResultBean> response) {
                AccountInfoActivity.this.finish();
                return super.dealNotLogin(response);
            }

            @Override
            public void dealSuccess(@NonNull UserLoginWaysResultBean bean) {
                super.dealSuccess(bean);
            }
        });
        // The indicator stays in loading mode until a requestUserInfo2 callback switches it to
        // success, failed or error mode.
        loadIndicator.setLoadingMode();
        requestUserInfo2();
    }

    @Override
    protected void bindEvent() {
        // Must pair with the unregister in onDestroy; both @Subscribe handlers only fire while
        // this is registered.
        EventBus.getDefault().register(this);

        titleView.setLeftClickListener(this::onBackClicked);
        // Tracks both exposure and clicks of the Save text.
        com.dravoro.tracker.external.KTracker.trackModule(titleView.getRightTitleTv(), "Save").trackExposure().trackClick();
        titleView.setRightTvClickListener(this::onSaveClicked);

        // The birthday callbacks map the widget's "show", "confirm" and "cancel" to tracking
        // events; any other value sends nothing.
        accountInfosView.setOnEdited(new AccountInfosViewV2.OnEdited() {
            @Override
            public void onBirthdayInfo(String type) {
                if (TextUtils.equals(type,"show")) {
                    com.dravoro.tracker.external.KTracker.triggerCustomEvent("PersonalInfo.Birthday_Info_Exposure");
                } else if (TextUtils.equals(type,"confirm")) {
                    com.dravoro.tracker.external.KTracker.triggerCustomEvent("Birthday_Info.Done_Click");
                } else if (TextUtils.equals(type,"cancel")) {
                    com.dravoro.tracker.external.KTracker.triggerCustomEvent("Birthday_Info.Close_Click");
                }
            }

            @Override
            public void onBirthdayReconfirm(String type) {
                if (TextUtils.equals(type,"show")) {
                    com.dravoro.tracker.external.KTracker.triggerCustomEvent("PersonalInfo.Birthday_Reconfirm_Exposure");
                } else if (TextUtils.equals(type,"confirm")) {
                    com.dravoro.tracker.external.KTracker.triggerCustomEvent("Birthday_Reconfirm.Confirm_Click");
                } else if (TextUtils.equals(type,"cancel")) {
                    com.dravoro.tracker.external.KTracker.triggerCustomEvent("Birthday_Reconfirm.Cancel_Click");
                }
            }

            @Override
            public void onEdited() {
                AccountInfoActivity.this.titleView.setRightTvEnable(true);
            }
        });
        avatarChangeView.setOnClickListener(avatarClickListener);
        avatarImage.setOnClickListener(avatarClickListener);
    }

    private void onBackClicked(View v) {
        this.onBackPressed();
    }

    /**
     * With no edits, Save acts like back, and back then closes without the exit dialog because
     * isEdited is false.
     */
    private void onSaveClicked(View v) {
        if (accountInfosView.isEdited()) {
            checkAndSaveAccountInfo();
            com.dravoro.eventtrack.ga.GaEventTracker.pushEvent(ScreenConstant.EDIT_ACCOUNT_SCREEN,"Edit Personal Info");
        } else
            this.onBackPressed();
    }

    private void onAvatarClicked(View v) {
        showAvatarSourceDialog();
    }

    /**
     * Verification is asked for only when SMS verification is on, the entered mobile differs from
     * originalMobile, and mobile_status reads "1". For example, with sms_open true, a loaded
     * "123", an entered "456" and status 1, the dialog opens and the save waits for
     * onVerifySuccessEvent. In any other case the fields must pass checkInfos before they are
     * saved.
     */
    private void checkAndSaveAccountInfo() {
        UserInfoBean.UserInfo info = KRouter.get()
                .getService(IAccountInfoService.class, "AccountInfoServiceImpl")
                .getUserAccountInfo();
        if (info.sms_open && !TextUtils.equals(accountInfosView.getAccountInfos().mobile, originalMobile)
                && TextUtils.equals("1", String.valueOf(info.mobile_status))) {
            //短信验证开启且用户手机号发生改变且用户手机号不是未验证状态
            accountInfosView.askVerifyCodeForPhoneCode(AccountInfoActivity.this, AccountInfoActivity.this, false);
        } else {
            //普通信息修改
            if (accountInfosView.checkInfos()) {
                saveAccountInfo(accountInfosView.getAccountInfos());
            }
        }
    }

    /**
     * Copies the cached profile into a new AccountInfosBean and binds it, so any unsaved edits in
     * the view are replaced.
     */
    private void fillViewsFromUserInfo() {
        UserInfoBean.UserInfo profile = KRouter.get()
                .getService(IAccountInfoService.class, "AccountInfoServiceImpl")
                .getUserAccountInfo();
        originalMobile = profile.mobile;

        AccountInfosBean data = new AccountInfosBean();
        data.title = profile.title;
        data.firstName = profile.first_name;
        data.familyName = profile.family_name;
        data.travellerEmail = profile.email;
        // Prefers the confirmed residence for the country. For example, if confirmed_residence is
        // empty and country_code is "SG", the country is "SG".
        data.country = TextUtils.isEmpty(profile.confirmed_residence) ? profile.country_code : profile.confirmed_residence;
        data.mobile = profile.mobile;
        data.local_last_name = profile.local_last_name;
        data.local_first_name = profile.local_first_name;
        data.mobileVerifyStatus = String.valueOf(profile.mobile_status);
        data.birthday = profile.birthday;
        // An empty avatar URL shows the default portrait instead of loading an image.
        if (!TextUtils.isEmpty(profile.avatar)) {
            com.dravoro.base_library.image.ImageLoaderWrapper.displayImage(profile.avatar, avatarImage, displayOption);
        } else {
            avatarImage.setImageResource(R.drawable.account_portrait_default);
        }
        // The flag is true when there is no confirmed residence, and it is what the view receives
        // for that case.
        accountInfosView.bindDataOnView(data, TextUtils.isEmpty(profile.confirmed_residence));
    }

    /**
     * Fetches the account info, with each callback switching the indicator to the mode matching
     * the outcome.
     */
    private void requestUserInfo2() {
        com.dravoro.account_implementation.account.data.manager.UserAccountCacheCenter.getInstance().requestUserInfo(this, getNetworkErrorView(), new com.dravoro.account_external.service.interfaces.CallBack() {
            @Override
            public void onFailed() {
                loadIndicator.setLoadFailedMode();
            }

            @Override
            public boolean onNotLoginError() {
                // A not-login error closes the screen.
                finish();
                return false;
            }

            @Override
            public boolean onOtherError() {
                loadIndicator.setErrorCodeMode();
                return true;
            }

            @Override
            public void onSuccess(UserInfoBean.UserInfo userInfoBean) {
                loadIndicator.setLoadSuccessMode();
                // Fills the form again by reading the account service rather than the passed
                // userInfoBean.
                fillViewsFromUserInfo();
            }
        });
    }

    /**
     * Precondition: imageFile must already hold the written JPEG. It is sent as the form part
     * "avatar" with its file name and an octet-stream type. The progress dialog opens on loading
     * and every terminal callback closes it.
     */
    private void uploadAvatar() {
        new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), imageFile);
        MultipartBody.Part avatar = MultipartBody.Part.createFormData("avatar", imageFile.getName(), fileBody);

        HttpServiceCreator.create(com.dravoro.account_implementation.account.personal_center.account_info.api.AccountInfoApi.class)
                .requestAccountChangeAvatar(avatar)
                .observe(this, new com.dravoro.network.common.AbstractObserver<AvatarPostBean>(getNetworkErrorView()) {
                    @Override
                    public void dealLoading() {
                        showMdProgressDialog();
                    }

                    @Override
                    public void dealSuccess(@NonNull AvatarPostBean avatarPostBean) {
                        dismissMdProgressDialog();
                        onAvatarUploaded(avatarPostBean);
                    }

                    @Override
                    public boolean dealNotLogin(Resource<AvatarPostBean> response) {
                        dismissMdProgressDialog();
                        return super.dealNotLogin(response);
                    }

                    @Override
                    public boolean dealOtherError(Resource<AvatarPostBean> response) {
                        dismissMdProgressDialog();
                        return super.dealOtherError(response);
                    }

                    @Override
                    public boolean dealFailed(Resource<AvatarPostBean> response) {
                        // Returns false here instead of deferring to the base class.
                        dismissMdProgressDialog();
                        return false;
                    }
                });
    }

    /**
     * Request code 0 is the camera and 1 is the picker, matching startActivityForResult in
     * selectPicFromCamera and selectPicFromLocal; any other code or a non-OK result does nothing.
     */
    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    // On Q and later the photo is read through the content resolver from
                    // mImageUri, and the rotation degree comes from the same file descriptor.
                    if (isAndroidQ) {
                        try {
                            ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(mImageUri, "r");
                            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                            Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                            int degree = BitmapUtil.getBitmapDegree(fileDescriptor);
                            saveBitmapAndUpload(image, degree);
                            parcelFileDescriptor.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Before Q the photo is decoded from cameraImagePath, which
                        // onRestoreInstanceState restores if the activity was recreated while the
                        // camera was open.
                        Bitmap image = BitmapFactory
                                .decodeFile(cameraImagePath);
                        int degree = BitmapUtil.getBitmapDegree(cameraImagePath);
                        saveBitmapAndUpload(image, degree);
                    }
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    // A picked image comes from the result intent's URI and is passed with degree
                    // 0, so no rotation is applied; a null bitmap leaves without uploading.
                    Uri uri = data.getData();
                    ContentResolver cr = this.getContentResolver();
                    try {
                        Bitmap image = MediaStore.Images.Media.getBitmap(cr, uri);
                        if (image == null) {
                            break;
                        }
                        saveBitmapAndUpload(image, 0);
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

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Keeps the camera output location so the result can still be read if the activity is
        // recreated while the camera is open.
        outState.putParcelable("image_uri", mImageUri);
        outState.putString("image_path", cameraImagePath);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        Uri uri = savedInstanceState.getParcelable("image_uri");
        LogUtil.d(TAG, "uri parcelable = " + uri);
        // Restored values only fill fields that are still null, so values set in this instance
        // take priority.
        if (uri != null && mImageUri == null) {
            mImageUri = uri;
        }
        String path = savedInstanceState.getString("image_path");
        if (path != null && cameraImagePath == null) {
            cameraImagePath = path;
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // With unsaved edits, back asks for confirmation: the positive button sets RESULT_CANCELED
        // and finishes, while the negative button only closes the dialog. Without edits, the
        // keyboard is hidden before the default back handling.
        if (accountInfosView.isEdited()) {
            new DravoroMaterialDialog.Builder(this)
                    .title(R.string.account_info_exit_title)
                    .content(R.string.account_info_exit_msg)
                    .positiveButton(getString(R.string.account_info_exit_yes), new DravoroMaterialDialog.OperationButtonListener() {
                        @Override
                        public void onButtonClicked(com.afollestad.materialdialogs.MaterialDialog materialDialog,
                                                    View v) {
                            setResult(RESULT_CANCELED);
                            finish();
                        }
                    })
                    .negativeButton(getString(R.string.account_info_exit_no), null)
                    .build().show();
        } else {
            ScreenUtil.hideSoftInput(this);
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Continues the verification path from checkAndSaveAccountInfo; the fields must still pass
     * checkInfos before saving. The tracking event is pushed whether or not the save starts.
     */
    @Subscribe
    public void onVerifySuccessEvent(PhoneNumberVerifyDialog.VerifySuccessEvent event) {
        LogUtil.d(TAG, "手机号码验证成功验证成功事件");
        if (accountInfosView.checkInfos()) {
            saveAccountInfo(accountInfosView.getAccountInfos());
        }
        com.dravoro.eventtrack.ga.GaEventTracker.pushEvent(ScreenConstant.EDIT_ACCOUNT_SCREEN,"Phone Verified Successfully");
    }

    /**
     * Posts the form fields in the order the API takes them, plus a constant true. On success it
     * shows a toast, returns the edited infos under ACCOUNT_INFO_BEAN with RESULT_OK, finishes,
     * and then asks the account service to request the account info again. Every terminal callback
     * closes the progress dialog.
     */
    private void saveAccountInfo(AccountInfosBean infos) {
        HttpServiceCreator.create(com.dravoro.account_implementation.account.personal_center.account_info.api.AccountInfoApi.class)
                .requestSaveAccountInfo(infos.travellerEmail,
                        infos.firstName,
                        infos.familyName,
                        infos.title,
                        infos.country,
                        infos.mobile,
                        infos.local_first_name,
                        infos.local_last_name,
                        true,
                        infos.birthday)
                .observe(this, new com.dravoro.network.common.AbstractObserver<BaseResponseBean>(getNetworkErrorView()) {
                    @Override
                    public void dealLoading() {
                        showMdProgressDialog();
                    }

                    @Override
                    public void dealSuccess(@NonNull BaseResponseBean baseResponseBean) {
                        dismissMdProgressDialog();
                        Toast.makeText(AccountInfoActivity.this, R.string.account_info_saved, Toast.LENGTH_SHORT).show();
                        Intent data = new Intent();
                        // The cast relies on getAccountInfos returning an object that is
                        // Serializable; otherwise it throws ClassCastException.
                        data.putExtra(ACCOUNT_INFO_BEAN, (Serializable) accountInfosView.getAccountInfos());
                        setResult(RESULT_OK, data);
                        finish();
                        KRouter.get()
                                .getService(IAccountInfoService.class, "AccountInfoServiceImpl")
                                .requestUserAccountInfo(AccountInfoActivity.this, null, null);
                        com.dravoro.eventtrack.ga.GaEventTracker.pushEvent(ScreenConstant.EDIT_ACCOUNT_SCREEN,"Personal Information Changed");
                    }

                    @Override
                    public boolean dealFailed(Resource<BaseResponseBean> response) {
                        dismissMdProgressDialog();
                        return super.dealFailed(response);
                    }

                    @Override
                    public boolean dealNotLogin(Resource<BaseResponseBean> response) {
                        dismissMdProgressDialog();
                        return super.dealNotLogin(response);
                    }

                    @Override
                    public boolean dealOtherError(Resource<BaseResponseBean> response) {
                        dismissMdProgressDialog();
                        return super.dealOtherError(response);
                    }
                });
    }

    /**
     * Does nothing when the image is null. Scales each side to a fifth and applies the rotation
     * degree; for example, 4000x3000 becomes 800x600. It then writes the result to the first
     * app-specific Documents directory under a name like "album0314093015.jpg", which is built
     * from month, day, 12-hour hour, minute and second.
     */
    private void saveBitmapAndUpload(Bitmap image, int degree) {
        if (image == null) return;
        Bitmap thumb = BitmapUtil.zoomBitmap(image, image.getWidth() / 5, image.getHeight() / 5, degree);
        //创建文件
        String filesDir = Environment.DIRECTORY_DOCUMENTS;
        String imageName = "album" + new SimpleDateFormat("MMddhhmmss").format(new Date()) + ".jpg";
        FileOutputStream out = null;
        File file = null;
        // getExternalFilesDirs can return an empty array or a null first entry, and either ends
        // the method before any file is made.
        File[] files = getExternalFilesDirs(filesDir);
        if (files != null && files.length > 0) {
            file = files[0];
        }
        if (file == null) {
            return;
        }
        imageFile = new File(file.getAbsolutePath(), imageName);
        // Deletes any file with the same name first, so the new JPEG replaces it.
        if (imageFile.exists()) {
            imageFile.delete();
        }
        try {
            // If creating the file fails, nothing is compressed or uploaded.
            imageFile.createNewFile();
            out = new FileOutputStream(imageFile);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        try {
            // If scaling gave no bitmap, an error dialog is shown and nothing is uploaded.
            if (null == thumb) {
                new DravoroMaterialDialog.Builder(this).content(getString(R.string.editaccount_choosepicture_fail))
                        .canceledOnTouchOutside(false)
                        .positiveButton(getString(R.string.make_sure), null)
                        .build()
                        .show();
            } else {
                // Writes the JPEG at quality 100; the size is reduced only by the scaling above.
                thumb.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Both bitmaps are recycled once written, so callers must not use the passed image after
        // this call.
        image.recycle();
        if (thumb != null) {
            thumb.recycle();
        }
        //创建完毕
        if (thumb != null) {
            uploadAvatar();
        }
    }

    /**
     * Acts only when the response carries a result. It shows a success dialog, stores the new URL
     * in the account info from the service and passes it to UserAccountCacheCenter, then loads the
     * new image into the avatar view. Otherwise it only logs.
     */
    protected void onAvatarUploaded(AvatarPostBean result) {
        if (result != null && result.result != null) {
            new DravoroMaterialDialog.Builder(this).content(getString(R.string.editaccount_savesuccess))
                    .canceledOnTouchOutside(false)
                    .positiveButton(getString(R.string.make_sure), null)
                    .build()
                    .show();

            UserInfoBean.UserInfo userInfo = KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl")
                    .getUserAccountInfo();
            userInfo.avatar = result.result.avatar_url;
            com.dravoro.account_implementation.account.data.manager.UserAccountCacheCenter.getInstance().updateUserInfo(userInfo);
            LogUtil.d(TAG, "新的头像的地址：" + result.result.avatar_url);
            com.dravoro.base_library.image.ImageLoaderWrapper.displayImage(result.result.avatar_url, avatarImage, displayOption);
        } else {
            LogUtil.d(TAG, "头像返回数据格式有误");
        }
    }

    /**
     * Index 0, "choose picture", requests the storage permissions and then opens the picker. Any
     * other index, "take picture", also requests the camera permission and then starts the camera.
     * A denial starts nothing; in the camera branch, both grant and denial push the same tracking
     * event.
     */
    private void showAvatarSourceDialog() {
        new DravoroMaterialDialog.Builder(this).title(getString(R.string.editaccount_changeface_rl1_tv1))
                .items(getResources().getString(R.string.editaccount_choosepicture),
                        getResources().getString(R.string.editaccount_takepicture))
                .itemListener(new DravoroMaterialDialog.ItemListener() {
                    @Override
                    public void onItemClicked(com.afollestad.materialdialogs.MaterialDialog dialog, Integer selectIndex,
                                              CharSequence selectContent) {
                        if (selectIndex == 0) {
                            new PermissionWithDialogBiz.Builder(AccountInfoActivity.this, "EditAccount")
                                    .requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .setPermissionCallBack(new PermissionWithDialogBiz.PermissionCallBack() {
                                        @Override
                                        public void onGranted() {
                                            selectPicFromLocal();
                                        }

                                        @Override
                                        public void onDenied() {

                                        }

                                        @Override
                                        public void onAlwaysDenied() {

                                        }
                                    }).build();
                        } else {
                            new PermissionWithDialogBiz.Builder(AccountInfoActivity.this, "EditAccount")
                                    .requestPermission(Manifest.permission.CAMERA,
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .setPermissionCallBack(new PermissionWithDialogBiz.PermissionCallBack() {
                                        @Override
                                        public void onGranted() {
                                            selectPicFromCamera();
                                            com.dravoro.eventtrack.ga.GaEventTracker.pushEvent(ScreenConstant.USER_PERMISSION_REQUEST
                                                ,"User Permission Requested In Personal Information Screen");
                                        }

                                        @Override
                                        public void onDenied() {
                                            com.dravoro.eventtrack.ga.GaEventTracker.pushEvent(ScreenConstant.USER_PERMISSION_REQUEST
                                                    ,"User Permission Requested In Personal Information Screen");
                                        }

                                        @Override
                                        public void onAlwaysDenied() {
                                        }
                                    }).build();
                        }
                    }
                }).build().show();
    }

    /**
     * 启动系统拍照
     */
    public void selectPicFromCamera() {
        if (!StorageUtils.isExternalWritable(this)) {
            new DravoroMaterialDialog.Builder(this)
                    .content(getString(R.string.editaccount_sdcard_fail))
                    .canceledOnTouchOutside(false)
                    .positiveButton(getString(R.string.make_sure), null)
                    .build().show();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File imagePath = new File(Environment.getExternalStorageDirectory(), "dravoro_header_" + System.currentTimeMillis() + ".jpg");
        cameraImagePath = imagePath.getAbsolutePath();
        mImageUri = SharedFileProvider.Companion.getNoSubFileUri(this, imagePath);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, 0);
    }

    /**
     * 启动系统相册选择
     */
    public void selectPicFromLocal() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

    //接收电话验证更新国家号
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAccountInfo(com.dravoro.base.business.account.residence.event.UpdateResidenceSuccessEvent event) {
        ResidenceUpdateInfo region = event.mResidenceUpdateInfo;
        if (region != null) {
            if (!TextUtils.isEmpty(region.areaCode) && !TextUtils.isEmpty(region.phoneNumber)) {
                accountInfosView.setPhoneNumberCountryCode(region.areaCode);
                accountInfosView.setPhoneNumber(region.phoneNumber);
            }
            if (!TextUtils.isEmpty(region.confirmedResidence)) {
                accountInfosView.setCountryName(region.countryName);
            }
            accountInfosView.getAccountInfos();
            accountInfosView.updateIsConfirmedResidenceState(false);
        }
    }

}
