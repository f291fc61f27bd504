/*
 * Lets the user pick up to six photos from their connected Instagram account and returns them as a
 * picture-selector result. Media are fetched page by page with the stored Instagram access token
 * and a cursor, turned into LocalMedia entries, and shown in a three-column grid whose first cell
 * is always a switch-account entry. Scrolling to the end or tapping the adapter's footer loads the
 * next page. A missing token or an empty failure message sends the user to the Instagram OAuth
 * screen. The title-bar button checks the minimum selection before returning the result.
 */
package com.ralvonex.modules.review_instagram;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.LoadingMoreView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;

import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.R;
import com.ralvonex.modules.review_instagram.bean.InstagramMediaResponseBean;
import com.ralvonex.modules.review_instagram.constance.InstagramUrls;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.utils.GlideEngine;
import com.lidroid.xutils.exception.HttpException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnPhotoSelectChangedListener;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's selection listener so the title-bar counter and button state follow every
 * selection change.
 */
public class InstagramSelectPictureActivity extends BaseActivity implements OnPhotoSelectChangedListener<LocalMedia>{

    /**
     * Media already selected before this screen opened, taken from the picker config;
     * customRestoreInstanceState leaves it non-null for the adapter.
     */
    protected List<LocalMedia> selectedMedias;

    private DravoroTitleView titleView;
    private RecyclerView recyclerView;
    private LoadIndicatorView loadIndicatorView;

    /**
     * Holds the header entry, the image cells and a footer whose load mode drives paging.
     */
    private InstagramMediaAdapter mediaAdapter;
    /**
     * Either restored from the saved state or set up on the shared singleton; it supplies the grid
     * columns, selection limits and selection mode.
     */
    private PictureSelectionConfig pictureConfig;
    private TextView noContentTextView;

    /**
     * Cursor sent with each media request; it is replaced from the response paging and cleared
     * before a fresh first-page load in onNewIntent.
     */
    private String nextPageCursor = "";
    /**
     * Running total of media items returned across pages, counting items that bindMediaResponse
     * does not display.
     */
    private int loadedMediaCount;
    /**
     * isLoading blocks overlapping page requests; isScrollingDown records whether the latest
     * scroll delta moved down.
     */
    private boolean isLoading = false, isScrollingDown;

    /**
     * Opens this screen for a result, so the caller receives the selected media in
     * onActivityResult under its own request code.
     */
    public static void  actionStart(Activity context, int requestCode) {
        final Intent intent = new Intent(context, InstagramSelectPictureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the OAuth screen in switch-account mode with request code 1000; used when the token is
     * missing, rejected or the user asks to switch.
     */
    private void startSwitchAccount() {
        InstagramOauthActivity.actionStartForSwitchAccount(InstagramSelectPictureActivity.this, 1000);
    }

    private void initViews() {
        titleView = findViewById(R.id.titleView);
        recyclerView =  findViewById(R.id.recyclerView);
        loadIndicatorView = findViewById(R.id.loadIndicatorView);
        noContentTextView = (TextView)findViewById(R.id.noContentTv);
        noContentTextView.setVisibility(View.GONE);
    }

    /**
     * An OAuth token error sends the user to reauthorize; any other error with a non-empty message
     * is shown in a dialog, and an empty message is ignored.
     */
    private void handleErrorResponse(InstagramMediaResponseBean instagramMediaResponseBean) {
        if ("OAuthAccessTokenException".equals(instagramMediaResponseBean.meta.error_type)) {
            startSwitchAccount();
        }
        else if (!TextUtils.isEmpty(instagramMediaResponseBean.meta.error_message)) {
            showErrorMessage(instagramMediaResponseBean.meta.error_message);
        }
    }

    /**
     * Only IMAGE items become cells, while carousel albums add every child without checking its
     * type and other types are skipped. On a first-page load the list replaces the adapter data
     * behind a fresh switch-account header. On a load-more it is appended. A response with no data
     * changes nothing, not even the cursor.
     */
    private void bindMediaResponse(@NonNull  InstagramMediaResponseBean responseBean, boolean isLoadMore) {
        if (!CommonUtil.checkListEmpty(responseBean.data)) {
            // Adds the raw item count, so a page of two videos and one image adds 3 here but only
            // one cell.
            loadedMediaCount += responseBean.data.size();
            List<LocalMedia> newImagesData = new ArrayList<>();
            for (InstagramMediaResponseBean.DataBean data : responseBean.data) {
                if ("IMAGE".equals(data.media_type)) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(data.media_url);
                    newImagesData.add(localMedia);
                }
                else if ("CAROUSEL_ALBUM".equals(data.media_type)) {
                    if (data.children != null && !CommonUtil.checkListEmpty(data.children.data)) {
                        for (InstagramMediaResponseBean.DataBean child : data.children.data) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(child.media_url);
                            newImagesData.add(localMedia);
                        }
                    }
                }
            }


            if (loadedMediaCount == 0) {
                noContentTextView.setVisibility(View.VISIBLE);
            } else {
                // Footer mode 0 while the response still has a next link, 3 once it has none,
                // which stops scroll paging.
                mediaAdapter.setFooterViewLoadMode(responseBean.paging != null && !TextUtils.isEmpty(responseBean.paging.next) ? 0 : 3);
            }
            // Without paging cursors the old cursor is kept, so a later load-more repeats the same
            // request.
            if (responseBean.paging != null && responseBean.paging.cursors != null) {
                nextPageCursor = responseBean.paging.cursors.after;
            }

            if (isLoadMore) {
                mediaAdapter.addImagesData(newImagesData);
            } else {
                List<LocalMedia> headerMedias = createSwitchAccountEntries();
                headerMedias.addAll(newImagesData);
                mediaAdapter.bindImagesData(headerMedias);
            }
        }
    }

    /**
     * Builds a fresh one-item list whose entry is marked only by the switch-account MIME type, so
     * the adapter draws it at position 0 ahead of the photos.
     */
    private List<LocalMedia> createSwitchAccountEntries() {
        List<LocalMedia> newImagesData = new ArrayList<>();
        LocalMedia entry = new LocalMedia();
        entry.setMimeType(InstagramMediaAdapter.MIME_TYPE_SWITCH_ACCOUNT);
        newImagesData.add(entry);
        return newImagesData;
    }

    /**
     * A load-more shows progress in the footer (mode 1) and a first load uses the full-screen
     * indicator. The request URL combines the stored access token with nextPageCursor. Each
     * callback clears isLoading through its own path.
     */
    private void loadMedia(final boolean isLoadMore) {
        isLoading = true;
        if (isLoadMore) {
            mediaAdapter.setFooterViewLoadMode(1);
        } else {
            loadIndicatorView.setLoadingMode();
        }

        // The account service is looked up by its registered name and supplies the saved Instagram
        // token.
        IAccountService accountService = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        String accessToken = accountService.getInstagramAccessToken();
        // With no token, no request is sent: the user goes to authorization and this screen
        // closes.
        if (TextUtils.isEmpty(accessToken)) {
            startSwitchAccount();
            finish();
            return;
        }
        String url = InstagramUrls.getInstagramUserMediaObtainUrl(accessToken, nextPageCursor);
        DravoroHttpUtils.get(url, new DravoroResponse<InstagramMediaResponseBean>(InstagramMediaResponseBean.class, this) {
            @Override
            protected void onSuccess(InstagramMediaResponseBean instagramUserMediaResponseBean) {
                // The indicator goes to success on any successful HTTP reply, even for a load-more
                // or an error body. A null body only clears isLoading.
                loadIndicatorView.setLoadSuccessMode();
                isLoading = false;
                if (instagramUserMediaResponseBean != null) {
                    if (instagramUserMediaResponseBean.success) {
                        bindMediaResponse(instagramUserMediaResponseBean, isLoadMore);
                    } else {
                        handleErrorResponse(instagramUserMediaResponseBean);
                    }
                }
            }

            @Override
            protected void onFailed(HttpException exception, @NonNull String errorMsg) {
                showLoadFailure(isLoadMore);
                // A failure with an empty message clears InstagramUrls, reopens authorization and
                // closes this screen. A non-empty message only shows the failure state.
                if (TextUtils.isEmpty(errorMsg)) {
                    InstagramUrls.clear();
                    startSwitchAccount();
                    finish();
                }
            }

            // Both error hooks show the failure state and return false.
            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                showLoadFailure(isLoadMore);
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                showLoadFailure(isLoadMore);
                return false;
            }
        });

    }

    /**
     * A failed load-more hides the full-screen indicator and sets footer mode 2, and the adapter's
     * reload listener can retry from there. A failed first load shows the indicator's failed
     * state, and its reload listener retries the first page.
     */
    private void showLoadFailure(boolean isLoadMore) {
        isLoading = false;
        if (isLoadMore) {
            loadIndicatorView.setVisibility(View.GONE);
            mediaAdapter.setFooterViewLoadMode(2);
        } else {
            loadIndicatorView.setLoadFailedMode();
        }
    }


    /**
     * Wires scroll paging, the submit button and the full-screen reload. These listeners read
     * mediaAdapter, so they depend on initData having built it.
     */
    @Override
    protected void bindEvent() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast holds because the grid's GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();
                    // Scroll paging fires only when all four conditions hold: the footer is not in
                    // mode 3, the very last item is fully visible, the last scroll moved downward,
                    // and no request is in flight. Mode 3 is what bindMediaResponse sets once
                    // the last page has arrived, so it blocks further scroll-triggered loads.
                    if ((mediaAdapter.getFooterLoadMode() != 3)
                            && (lastVisibleItemPosition == (itemCount - 1))
                            && isScrollingDown && !isLoading) {
                        loadMedia(true);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the last delta counts, so a final upward nudge before the scroll stops
                // cancels paging even at the bottom.
                isScrollingDown = dy > 0;
            }
        });

        titleView.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection order comes from the adapter; the first selected item's MIME type
                // picks the toast text.
                List<LocalMedia> selectedImages = mediaAdapter.getSelectedImages();
                LocalMedia image = selectedImages.size() > 0 ? selectedImages.get(0) : null;
                String pictureType = image != null ? image.getMimeType() : "";
                int cellCount = selectedImages.size();
                // With nothing selected the type is empty, so the video wording is used; with this
                // config's minimum of 1 the button is disabled in that case anyway.
                boolean isPicture = pictureType.startsWith("image");
                int minSelectNum = pictureConfig.minSelectNum;
                // Selection mode 2 is the multiple mode set in customRestoreInstanceState, so with
                // minSelectNum 1 a submit with zero items is stopped here.
                if (minSelectNum > 0 && pictureConfig.selectionMode == 2
                        && cellCount < minSelectNum) {
                    // 如果设置了图片最小选择数量，则判断是否满足条件
                    String toastText;
                    if (isPicture) {
                        toastText = getString(R.string.picture_min_img_num, minSelectNum);
                    } else {
                        toastText = getString(R.string.picture_min_video_num, minSelectNum);
                    }

                    Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_LONG).show();
                    return;
                }
                // 相机模式多选时，把原先已选的媒体也加入结果
                if (pictureConfig.camera
                        && pictureConfig.selectionMode == 2 && null != selectedMedias) {
                    selectedImages.addAll(selectedImages.size() > 0 ? selectedImages.size() - 1 : 0, selectedMedias);
                }
                // The list is packed in the picture selector's result format, so callers read it
                // the same way as results from the library's own picker.
                Intent result = PictureSelector.putIntentResult(selectedImages);
                setResult(RESULT_OK, result);
                finish();
                // The analytics event is sent after finish(), which does not stop the rest of this
                // handler from running.
                GaEventTracker.pushEvent(ScreenConstant.REVIEW_PAGE, "Instagram Submission Button Clicked");
            }
        });

        loadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadMedia(false);
            }
        });
    }


    /**
     * A saved config is read back under the same key onSaveInstanceState writes. Otherwise the
     * shared singleton is set up for a three-column, multiple-selection image picker allowing 1 to
     * 6 picks, with preview, crop, compression and camera turned off.
     */
    @Override
    public void customRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            pictureConfig = savedInstanceState.getParcelable("PictureSelectorConfig");
            if (pictureConfig != null) {
                selectedMedias = pictureConfig.selectionMedias;
            }
        } else {
            pictureConfig = PictureSelectionConfig.getInstance();
            pictureConfig.imageSpanCount = 3;
            pictureConfig.isCamera = false;
            pictureConfig.themeStyleId = R.style.SelectPictureStyle;
            pictureConfig.checkNumMode = true;
            pictureConfig.maxSelectNum = 6;
            pictureConfig.minSelectNum = 1;
            pictureConfig.titleBarBackgroundColor = R.color.white;
            pictureConfig.enablePreview = false;
            pictureConfig.isOpenStyleCheckNumMode = true;
            pictureConfig.imageEngine = GlideEngine.createGlideEngine();
            pictureConfig.enablePreviewAudio = false;
            pictureConfig.enPreviewVideo = false;
            pictureConfig.selectionMode = 2;
            pictureConfig.zoomAnim = true;
            pictureConfig.enableCrop = false;
            pictureConfig.isCompress = false;
            pictureConfig.openClickSound = false;
            selectedMedias = pictureConfig.selectionMedias;
        }

        // Guarantees a non-null list before initData passes it to bindSelectImages.
        if (selectedMedias == null) {
            selectedMedias = new ArrayList<>();
        }
    }

    /**
     * Reads pictureConfig, so the config has to be set before this runs.
     */
    @Override
    protected void initData() {
        recyclerView.setHasFixedSize(true);
        // Spacing is 2dp converted to pixels, with no edge spacing, across the same column count
        // as the layout manager.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(pictureConfig.imageSpanCount, ScreenUtils.dip2px(this, 2.0F), false));
        recyclerView.setLayoutManager(new GridLayoutManager(this, pictureConfig.imageSpanCount));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        mediaAdapter = new InstagramMediaAdapter(this, pictureConfig, true);
        mediaAdapter.setOnPhotoSelectChangedListener(this);
        // Selected media are given to the adapter before any data arrives, so matching cells show
        // as selected once bound.
        mediaAdapter.bindSelectImages(selectedMedias);
        recyclerView.setAdapter(mediaAdapter);

        // The switch-account header is shown at once, before the first network response.
        List<LocalMedia> headerMedias = createSwitchAccountEntries();
        mediaAdapter.bindImagesData(headerMedias);

        mediaAdapter.setReloadMoreListener(new LoadingMoreView.ReloadListener() {
            @Override
            public void reload() {
                loadMedia(true);
            }
        });
        // Switching accounts asks for confirmation first; cancelling only closes the dialog.
        mediaAdapter.setSwitchAccountListener(new InstagramMediaAdapter.OnSwitchAccountListener() {
            @Override
            public void switchAccountClicked() {
                new DravoroMaterialDialog.Builder(InstagramSelectPictureActivity.this)
                        .content(getString(R.string.instagram_switch_account_prompt))
                        .positiveButton(getString(R.string.dialog_order_confirm), new DravoroMaterialDialog.OperationButtonListener() {
                            @Override
                            public void onButtonClicked(@NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @NonNull View view) {
                                startSwitchAccount();
                            }
                        })
                        .negativeButton(getString(R.string.permission_dialog_cancel), null)
                        .build().show();
            }
        });

        // The first page is requested with the current cursor, which is empty at construction.
        loadMedia(false);

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_instagram_select_picture);
        initViews();
    }

    @Override
    public void onPictureClick(LocalMedia media, int position) {

    }

    @Override
    public void onTakePhoto() {

    }

    /**
     * The submit button is disabled with no selection; with two of six picks the right title reads
     * as the done label followed by (2/6).
     */
    @Override
    public void onChange(List<LocalMedia> selectImages) {
        if (selectImages.size() == 0) {
            titleView.setRightTvEnable(false);
        } else {
            titleView.setRightTvEnable(true);
        }
        String title = getResources().getString(R.string.select_pic_done) + "(";
        String insertTitle = title + selectImages.size()+ "/" + pictureConfig.maxSelectNum + ")";
        titleView.setTitleRight(insertTitle);
    }

    /**
     * A new launch intent restarts paging from the first page and rebinds the grid, dropping cells
     * from earlier pages.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        nextPageCursor = "";
        loadMedia(false);
    }

    /**
     * Stores the config under the key customRestoreInstanceState reads, carrying the selection
     * limits and selected media.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("PictureSelectorConfig", pictureConfig);
    }

    /**
     * Shows the error text with a single confirm button. Any exception from building or showing
     * the dialog is swallowed, so the error is then not shown.
     */
    public void showErrorMessage(String originalErrorMessage) {
        try {
            DravoroMaterialDialog.Builder alertDialogBuilder = new DravoroMaterialDialog.Builder(this);
            alertDialogBuilder.content(originalErrorMessage)
                    .positiveButton(getString(R.string.make_sure), null).build().show();
        } catch (Exception e) {
            // the dialog could not be shown; ignore
        }

    }
}
