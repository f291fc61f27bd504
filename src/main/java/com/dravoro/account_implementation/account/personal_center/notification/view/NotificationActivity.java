/*
 * Shows the user's push notifications as a paged list filtered by one of four types, and lets the
 * user mark or delete checked items or all items of the current type. initView builds the views,
 * type titles, adapter, popups and a local refresh receiver; bindEvent then wires listeners to
 * those objects, so it needs initView to have run first; initData loads page one.
 * loadNotifications shares currentPage and loadSeq with every reload path, and a sequence check
 * makes only the newest request update the screen. A permission banner row is added while
 * notifications are disabled, and a download receiver active between onStart and onStop installs a
 * finished update APK only when its package name and signatures match this app.
 */
package com.dravoro.account_implementation.account.personal_center.notification.view;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.account_external.bean.account.UserInfoBean;
import com.dravoro.account_external.service.IAccountInfoService;
import com.dravoro.account_external.service.interfaces.AbstractUserInfoObserver;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.data.manager.UserAccountCacheCenter;
import com.ralvonex.adapter.NotificationAdapter;
import com.dravoro.account_implementation.account.personal_center.notification.api.NotificationApi;
import com.dravoro.account_implementation.account.personal_center.notification.bean.NotificationBean;
import com.ralvonex.net.netbeans.NotifyAllDelReadEntity;
import com.ralvonex.userinfo.ReviewBanner;
import com.dravoro.base.business.common.bean.LatestAppVersion;
import com.dravoro.base.business.deeplink.IDeepLinkService;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.widget.title_pop_window.TitleMoreMenuPopWin;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.ralvonex.utils.AppUtil;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.StickRecycleView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;

import com.dravoro.base_platform.AppContextHolderKt;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.cs_flutter.FlutterEventBridge;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.utils.UpdateUtil;
import com.dravoro.widget.LoadMoreRecyclerView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Screen for the notification center; titleView, adapter, recyclerView and the popups are created
 * in initView and used by every listener afterwards.
 */
public class NotificationActivity extends BaseActivity {
    /**
     * Id given to the placeholder notification that addPermissionBanner puts at index 0, so that
     * row can be told apart from server items.
     */
    public static final int NOTIFICATION_BANNER_ID = -1;
    private KTextView emptyView;
    private DravoroTitleView titleView;
    private LoadIndicatorView loadIndicator;
    private NotificationAdapter adapter;


    private TitleMoreMenuPopWin moreWindow;
    private TitleMoreMenuPopWin typeWindow;
    /**
     * Labels for the four filter types, filled in initView in the same order as the server type
     * strings in getNotifyHistoryTypeParameter, so one index selects both.
     */
    private String[] titles = new String[4];
    /**
     * Index of the active filter, 0 to 3; 0 means All, and RefreshReceiver only reacts while it is
     * 0.
     */
    private int notifyTypeIndex = 0;

    /**
     * A single listener class serves four title bar buttons; the type string given at construction
     * picks the branch in onClick, and bindEvent creates one instance per button.
     */
    class ToolbarClickListener implements View.OnClickListener {

        public static final String TYPE_LEFT_BACK = "LeftBack";//导航栏左侧返回按钮类型
        public static final String TYPE_LEFT_TEXT = "LeftText";//左侧TextView
        public static final String TYPE_RIGHT_IMG = "RightImg";//右侧图标类型
        public static final String TYPE_RIGHT_2_IMG = "Right2Img";//右侧第二个按钮

        private String type;

        public ToolbarClickListener(String type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {

            // A false result from exitEditState means the list was not in edit mode, so the press
            // leaves the screen; otherwise the press only ends edit mode.
            if (TextUtils.equals(type, TYPE_LEFT_BACK)) {
                // 如果处在编辑推送通知的状态
                if (!adapter.exitEditState()) {
                    onBackPressed();
                }


            } else if (TextUtils.equals(type, TYPE_LEFT_TEXT)) {
                // 弹出类型选择弹窗
                typeWindow.showAtLocation(titleView, Gravity.TOP | Gravity.LEFT, titleView.getLeftImageBtn().getWidth(), 0);

            } else if (TextUtils.equals(type, TYPE_RIGHT_IMG)) {
                // 标记为已读
                readOrDeleteSome("v1/pushsrv/mark/read", adapter.getCheckedItemIds(), false);
                // The event is sent when the request starts, not when it succeeds, and the count
                // is read before the success callback changes the adapter.
                GaEventTracker.pushEvent(ScreenConstant.NOTIFICATION_CENTER, "Marked As Read", getNotifyHistoryTypeParameter(notifyTypeIndex), adapter.getCheckCount());

            } else if (TextUtils.equals(type, TYPE_RIGHT_2_IMG)) {
                // 弹出“全部标记为已读”、“全部删除”弹窗
                // 删除通知
                String type = (String) titleView.getRight2ImageBtn().getTag();
                // The button's tag is "more" when nothing is checked and "delete" when something
                // is; it is set in dealSuccess and onUnCheckedAll, and any other tag makes the
                // click do nothing.
                if (TextUtils.equals("more", type)) {
                    moreWindow.showAtLocation(titleView, Gravity.TOP | Gravity.RIGHT, 0, 0);

                } else if (TextUtils.equals("delete", type)) {
                    readOrDeleteSome("v1/pushsrv/delete", adapter.getCheckedItemIds(), true);
                    GaEventTracker.pushEvent(ScreenConstant.NOTIFICATION_CENTER, "Notification Deleted", getNotifyHistoryTypeParameter(notifyTypeIndex), adapter.getCheckCount());
                }
            }
        }

    }

    /**
     * Reacts to the local "refresh_notification" broadcast only on the All filter by asking the
     * account service to reload account info; userInfoObserver, registered with the same service,
     * reloads page one when that info changes.
     */
    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if("com.dravoro.refresh_notification".equals(intent.getAction())
                    && notifyTypeIndex== 0){
                IAccountInfoService accountInfoService = KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl");
                accountInfoService.requestUserAccountInfo(NotificationActivity.this,null,null);
            }
        }
    }

    private RefreshReceiver refreshReceiver;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreRecyclerView recyclerView;
    /**
     * Next page to request; loadNotifications sets it to the page asked for and dealSuccess raises
     * it by one, so after page 1 loads it holds 2 and load more asks for page 2.
     */
    private int currentPage = 1;
    /**
     * Grows by one with each request; each callback compares its own copy with this field, so a
     * reply that has been overtaken by a newer request is dropped.
     */
    private int loadSeq = 0;

    /**
     * Requests 20 items of the given page for the current type. Example: page 2 of All is pending
     * with seq 2 when the user switches to Reminder, which starts seq 3; the older reply then
     * finds 2 != 3 and is ignored, so it cannot add All items to the Reminder list.
     */
    private void loadNotifications(int page) {

        this.currentPage = page;
        final int seq = ++loadSeq;

        HttpServiceCreator.create(NotificationApi.class).
                getNotificationHistoryInfo(
                        "20",
                        String.valueOf(currentPage),
                        getNotifyHistoryTypeParameter(notifyTypeIndex))
                .observe(this, new AbstractObserver<NotificationBean>(getNetworkErrorView()) {

                    // Because overtaken replies return early, currentPage still equals the
                    // requested page here; an error after page one goes to the list footer with
                    // the given code, while a first-page error switches the full-screen indicator
                    // to error mode.
                    private void showError(int errorType) {
                        if (seq != loadSeq) return;
                        if (currentPage > 1) {
                            recyclerView.setLoadMoreType(errorType);
                        } else {
                            loadIndicator.setErrorCodeMode();

                            recyclerView.onFailure();
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void dealLoading() {
                        // Only the first page shows the full-screen loading state; later pages
                        // rely on the list footer.
                        if (currentPage == 1) {
                            loadIndicator.setLoadingMode();
                        }
                    }

                    @Override
                    public boolean dealNotLogin(Resource<NotificationBean> result) {
                        showError(4);
                        return super.dealNotLogin(result);
                    }

                    @Override
                    public boolean dealOtherError(Resource<NotificationBean> result) {
                        showError(4);
                        return super.dealOtherError(result);
                    }

                    @Override
                    public boolean dealFailed(Resource<NotificationBean> result) {
                        showError(2);
                        titleView.getRight2ImageBtn().setVisibility(View.GONE);
                        return super.dealFailed(result);
                    }

                    @Override
                    public void dealSuccess(@NonNull NotificationBean data) {
                        if (seq != loadSeq) return;

                        // The more button appears only when the first page has at least one item.
                        if (data.result.push_list.size() > 0 && currentPage == 1) {
                            titleView.setRightImg2(R.drawable.notifiaction_more);
                            titleView.getRight2ImageBtn().setTag("more");
                        }

                        // The first page clears the adapter before adding rows, so a refresh or
                        // type switch replaces the list while later pages append to it.
                        if (currentPage == 1) {
                            loadIndicator.setLoadSuccessMode();
                            adapter.removeAllData();
                        }
                        // getItemSize leaves out the permission banner row, so the check below
                        // counts only the server's notifications.
                        adapter.notifyDataItemChanged(addPermissionBanner(data.result.push_list,page), page);
                        // Raised only on success, so a failed load-more keeps the same page number
                        // and retrying asks for it again.
                        currentPage++;
                        swipeRefreshLayout.setRefreshing(false);
                        // Offers load more while fewer items are loaded than total_count and this
                        // is not the last page (or one page already held the full count). Example:
                        // total_count 45, total_page 3; after page 2 there are 40 items and
                        // current_page 2 != 3, so the footer gets type 1 and more is allowed;
                        // after page 3 there are 45, 45 < 45 is false, so type 3 ends paging.
                        if (adapter.getItemSize() < data.result.total_count && (data.result.current_page != data.result.total_page || data.result.push_list.size() >= data.result.total_count)) {
                            recyclerView.setLoadMoreType(1);
                            recyclerView.onSuccess(true);
                        } else {
                            recyclerView.setLoadMoreType(3);
                            recyclerView.onSuccess(false);
                        }
                    }
                });
    }


    /**
     * Changes and returns the list it is given: the placeholder goes in at index 0 only for page
     * one, only while the stored preference is still true and only while system notifications are
     * off; a null list is returned unchanged.
     */
    private List<com.ralvonex.bean.NotificationBean.Notification> addPermissionBanner(List<com.ralvonex.bean.NotificationBean.Notification> notifications, int currentPage) {
        boolean showBanner = CommonKvCache.getInstance(this).getBoolean("show_notification_permission_banner", true);
        if (!showBanner || currentPage != 1 || notifications == null || isNotificationEnabled()) {
            return notifications;
        }

        com.ralvonex.bean.NotificationBean.Notification notification = new com.ralvonex.bean.NotificationBean.Notification();
        notification.id = NOTIFICATION_BANNER_ID;
        notifications.add(0, notification);
        return notifications;
    }


    /**
     * Handles download-complete broadcasts; only the download whose id is stored under
     * "update_download_id" is acted on, and only when it finished successfully.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 下载完成的广播
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            LogUtil.d("NotificationActivity", "下载完成广播");
            // An id below 1 covers the -1 default returned when the intent carries no download id.
            if (downloadId < 1) {
                return;
            }
            // A download that does not match the stored id belongs to something else and is
            // ignored.
            long id = CommonKvCache.getInstance(NotificationActivity.this).getLong("update_download_id", -1);
            //首先判断是不是下载的版本更新升级的包
            if (id != downloadId) {
                return;
            }

            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
            // The cursor is closed in the finally block, whether installation runs, is skipped or
            // throws.
            Cursor c = downloadManager.query(query);
            try {
                if (c.moveToFirst()) {
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        String uri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        Uri fileUri = Uri.parse(uri);
                        String path = fileUri.getPath();
                        // The path comes from the download's local URI; an empty path ends
                        // handling without installing.
                        if (!TextUtils.isEmpty(path)) {
                            File file = new File(path);
                            // Installs only when the file is present and isSignedAsThisApp accepts
                            // it, so an APK signed differently is never handed to the installer.
                            if (file.exists() && isSignedAsThisApp(context, path)) {
                                AppUtil.installApk(context, path);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the cursor or starting the install is printed and
                // swallowed, so the receiver itself does not throw.
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
    };

    /**
     * Reads signatures from the APK file and from the installed app, and accepts only the same
     * package name with equal signature arrays; Arrays.equals compares element by element in
     * order. An unreadable archive, one with no signatures, missing installed signatures or a
     * failed package lookup all return false.
     */
    private static boolean isSignedAsThisApp(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            return TextUtils.equals(archive.packageName, context.getPackageName())
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 点击条目时是否标记为已读
     */
    private boolean markReadOnClick= true;

    /**
     * Must run after initView, since every listener is attached to views and the adapter made
     * there; it also registers userInfoObserver, which onDestroy removes.
     */
    @Override
    protected void bindEvent() {

        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                // Retry reuses currentPage, which stays at the failed page because it only grows
                // on success, so a first-page failure reloads page 1.
                loadNotifications(currentPage);
            }
        });

        /**
         * 点击条目执行跳转
         */
        adapter.setOnItemClickListener(new StickRecycleView.RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reset on each click; it becomes false only when the update dialog is shown, so
                // the item stays unread if it needs a newer app to open.
                markReadOnClick = true;
                com.ralvonex.bean.NotificationBean.Notification notification = adapter.getItem(position);
                IDeepLinkService deepLinkService = KRouter.get().getService(IDeepLinkService.class, "DeepLinkServiceImpl");

                //链接是否有效
                if (deepLinkService.isLinkCorrect(notification.deep_link)) {
                    deepLinkService.linkTo(NotificationActivity.this,notification.deep_link);
                } else {
                    if (!TextUtils.isEmpty(notification.deep_link)) {
                        //检测app版本号
                        if (AppUtil.getVersionNameInt() < AppUtil.convertVersionName2Int(notification.version)) {
                            showUpdateDialog();
                            markReadOnClick = false;
                        }
                    }
                }
                // Marks just this item read on the server, including invalid links that do not
                // need an update, and only if it is still unread.
                if (!notification.is_read && markReadOnClick) {
                    readOrDeleteSome("v1/pushsrv/mark/read", String.valueOf(notification.id), false);
                }

                GaEventTracker.pushEvent(ScreenConstant.NOTIFICATION_CENTER, "Notification Clicked", getNotifyHistoryTypeParameter(notifyTypeIndex));
            }
        });


        /**
         * 标题栏的点击事件设置
         */
        titleView.setLeftClickListener(new ToolbarClickListener(ToolbarClickListener.TYPE_LEFT_BACK));
        titleView.setTitleClickListener(new ToolbarClickListener(ToolbarClickListener.TYPE_LEFT_TEXT));
        titleView.setRightImgClickListener(new ToolbarClickListener(ToolbarClickListener.TYPE_RIGHT_IMG));
        titleView.setRight2ImgClickListener(new ToolbarClickListener(ToolbarClickListener.TYPE_RIGHT_2_IMG));
        // Long pressing the mark-read icon shows its label as a toast at the top right, moved down
        // by the title bar's height so it does not cover the bar.
        titleView.getRightImageBtn().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Toast msgInfo = Toast.makeText(v.getContext(), R.string.notification_mark_as_read, Toast.LENGTH_SHORT);
                msgInfo.setGravity(Gravity.RIGHT | Gravity.TOP, 0, titleView.getHeight());
                msgInfo.show();
                return true;
            }
        });

        // The adapter reports selection changes here; these callbacks keep the second right
        // button's icon, tag and visibility in step with what is checked.
        adapter.setOnCheckedStateListener(new NotificationAdapter.onCheckedStateListener() {
            @Override
            public void onUnCheckedAll(boolean empty) {
                // 全部未选中的时候，显示更多按钮
                if (empty) {
                    titleView.setRightImg2(R.drawable.notifiaction_more);
                    titleView.getRight2ImageBtn().setTag("more");
                }
                // 有选中项的时候，显示删除按钮
                else {
                    titleView.setRightImg2(R.drawable.notification_delete);
                    titleView.getRight2ImageBtn().setTag("delete");
                }
            }

            @Override
            public void onDataEmpty() {
                // With no rows left there is nothing to act on, so the more/delete button is
                // hidden.
                titleView.getRight2ImageBtn().setVisibility(View.GONE);
            }

            @Override
            public void onSelectUnRead(boolean hasUnRead) {
                // 选中了未读 ，显示标记已读的按钮
                if (hasUnRead) {
                    // The mark-read button is visible only while at least one checked item is
                    // unread.
                    titleView.getRightImageBtn().setVisibility(View.VISIBLE);
                    titleView.setRightImg(R.drawable.notification_read);
                }else {
                    titleView.getRightImageBtn().setVisibility(View.GONE);
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A result of 0 from isNetworkAvailable means offline; the spinner is stopped at
                // once and no request is sent.
                if (CommonUtil.isNetworkAvailable(NotificationActivity.this) == 0) {
                    swipeRefreshLayout.setRefreshing(false);
                    ToastUtil.showToast(NotificationActivity.this, getString(R.string.network_unavailable_hint));
                } else {
                    //列表刷新时，需要重置刷新页码，以初始页码刷新列表
                    loadNotifications(1);
                }
            }
        });

        recyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Continues from currentPage, which the last success already moved to the next
                // page.
                loadNotifications(currentPage);
            }
        });

        adapter.setOnClickBannerListener(new NotificationAdapter.OnClickBannerListener() {
            @Override
            public void onClickClose(View v) {
                // Storing false stops both addPermissionBanner and onResume from adding the banner
                // again; a delayed receiver is started with the banner action and a Flutter event
                // asks the personal center to refresh.
                CommonKvCache.getInstance(NotificationActivity.this).putBoolean("show_notification_permission_banner", false);
                ReviewBanner.startDelayerReceiver(v.getContext(),"com.dravoro.action.NOTIFICATION_PERMISSION_BANNER_OPEN");
                FlutterEventBridge.getInstance().getFlutterAdd2AppEventCenter().sendEvent("event_refresh_personal_center_UI", null);
            }

            @Override
            public void onClickSettingNow(View v) {
                // After the settings screen closes, onResume checks the permission again and
                // removes the banner if notifications were turned on.
                openNotificationSettings(NotificationActivity.this);
            }
        });

        // When account info changes, stores the cached last notification id as last read and
        // reloads page one.
        userInfoObserver = new AbstractUserInfoObserver() {
            @Override
            public void update(@NonNull UserInfoBean.UserInfo userInfo) {
                CommonKvCache kvStore = CommonKvCache.getInstance(getApplication());
                int lastID=kvStore.getInt(CommonKvCache.LAST_NOTIFICATION_ID,-1);
                /**
                 * 保存最后一条通知的id
                 */
                com.ralvonex.userinfo.NotificationActivity.saveLastReadNotificationId(NotificationActivity.this,lastID);
                loadNotifications(1);

            }
        };
        // The same observer instance is removed in onDestroy, so the service does not keep calling
        // a finished activity.
        KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl")
                .addUserAccountInfoChangedObserver(userInfoObserver);
    }

    private void openNotificationSettings(Context context) {
        // Opens this app's page in the system notification settings.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // The uid extra carries the app's uid, and the package extra names this app.
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        context.startActivity(intent);
    }

    /**
     * 初始化弹出窗口
     */
    private void initPopWindows() {
        // 更多Pop
        String[] moreItems = new String[]{getString(R.string.notification_read_all), getString(R.string.notification_delete_all)};
        // Two entries: index 0 marks all of the current type read at once, index 1 asks for
        // confirmation before deleting all of it.
        moreWindow = new TitleMoreMenuPopWin(this, moreItems, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                adapter.getAllItemIds();
                if (i == 0) {
                    //标记全部为已读
                    readOrDeleteAll("v1/usrcsrv/push/read/all");
                    // Like the other events, this is sent when the request starts, not after it
                    // succeeds.
                    GaEventTracker.pushEvent(ScreenConstant.NOTIFICATION_CENTER, "Marked All As Read", getNotifyHistoryTypeParameter(notifyTypeIndex));

                } else if (i == 1) {

                    //删除全部
                    new DravoroMaterialDialog.Builder(NotificationActivity.this)
                            .content(R.string.notification_delete_all_msg)
                            .positiveButton(getString(R.string.notification_delete_all), new DravoroMaterialDialog.OperationButtonListener() {
                                @Override
                                public void onButtonClicked(MaterialDialog dialog, View view) {
                                    readOrDeleteAll("v1/usrcsrv/push/delete/all");
                                    GaEventTracker.pushEvent(ScreenConstant.NOTIFICATION_CENTER, "Deleted All Notifications", getNotifyHistoryTypeParameter(notifyTypeIndex));

                                }
                            })
                            .negativeButton(getString(R.string.common_exit_dialog_no), null)
                            .build()
                            .show();
                }
            }
        });

        // 类型Pop
        typeWindow = new TitleMoreMenuPopWin(this, titles, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking the type already checked does nothing; a new type updates the index,
                // title and check mark, then loads page one, which clears the list.
                if (i != typeWindow.getCheck()) {
                    notifyTypeIndex = i;
                    setTitleLeftText(titles[i]);
                    typeWindow.setCheck(notifyTypeIndex);
                    loadNotifications(1);
                }
            }
        });
        // Starts with All checked, matching notifyTypeIndex 0 set in initView.
        typeWindow.setCheck(0);
    }

    /**
     * Maps a filter index to the type string the server expects; an index outside 0 to 3 falls
     * back to All. Example: 2 gives "Promotion", 7 or -1 give "All".
     */
    public static String getNotifyHistoryTypeParameter(int index) {
        String[] types = new String[]{"All", "Reminder", "Promotion", "System"};
        int typeIndex = 0;
        if (index >= 0 && index < types.length) {
            typeIndex = index;
        }

        return types[typeIndex];
    }

    /**
     * 标记全部已读/全部删除
     */
    private void readOrDeleteAll(String url) {
        // Both bulk actions apply to the current type through history_type; on success the list
        // reloads from page one instead of being changed locally.
        NotifyAllDelReadEntity entity = new NotifyAllDelReadEntity();
        entity.history_type = getNotifyHistoryTypeParameter(notifyTypeIndex);
        HttpServiceCreator.create(NotificationApi.class).
                readOrDeleteAllNotification(url, entity)
                .observe(this, new AbstractObserver<BaseResponseBean>(getNetworkErrorView()) {

                    @Override
                    public void dealLoading() {
                        // The progress dialog stays up until dealFailed or dealSuccess dismisses
                        // it.
                        showMdProgressDialog();
                    }

                    @Override
                    public boolean dealFailed(Resource<BaseResponseBean> result) {
                        dismissMdProgressDialog();
                        showHttpError(result.getErrorMessage());
                        ToastUtil.showToast(NotificationActivity.this, result.getErrorMessage());
                        return super.dealFailed(result);
                    }

                    @Override
                    public void dealSuccess(@NonNull BaseResponseBean data) {
                        dismissMdProgressDialog();
                        loadNotifications(1);
                    }
                });
    }

    /**
     * 删除/标记已读 对应的通知对象
     *
     * @param idList    待处理的数据
     * @param isDeleted 删除 true/已读 false
     */
    private void readOrDeleteSome(String url, String idList, final boolean isDeleted) {
        // On success the adapter is updated locally using the same id string that was sent, so no
        // reload is needed: checked rows are removed for a delete, otherwise the rows are shown as
        // read.
        HttpServiceCreator.create(NotificationApi.class).
                readOrDeleteSomeNotification(url, idList)
                .observe(this, new AbstractObserver<BaseResponseBean>(getNetworkErrorView()) {

                    @Override
                    public void dealLoading() {
                        showMdProgressDialog();
                    }

                    @Override
                    public boolean dealFailed(Resource<BaseResponseBean> result) {
                        dismissMdProgressDialog();
                        showHttpError(result.getErrorMessage());
                        ToastUtil.showToast(NotificationActivity.this, result.getErrorMessage());
                        return super.dealFailed(result);
                    }

                    @Override
                    public void dealSuccess(@NonNull BaseResponseBean data) {
                        dismissMdProgressDialog();
                        if (isDeleted) {
                            adapter.notifyItemRemovedChecked(idList);
                        } else {
                            adapter.notifyItemUnRead(idList);
                        }
                    }
                });
    }

    /**
     * 检测升级
     */
    private void showUpdateDialog() {
        // Outside the googleplayMarket channel, no dialog is shown unless cached version info with
        // a URL and version exists. On confirm, the Google Play channel opens Play, valid version
        // info below API 26 downloads the APK in-app, and every other case opens an app market.
        final LatestAppVersion latestAppVersion = CommonKvCache.getInstance(this).getObjectValue("latest_app_version", LatestAppVersion.class, null);
        final String channel = AppUtil.getChannerl(this);

        if (!TextUtils.equals(channel, "googleplayMarket")) {
            if (!isVersionValid(latestAppVersion)) {
                return;
            }
        }

        new DravoroMaterialDialog.Builder(this)
                .content(getString(R.string.invalid_link_prompt))
                .positiveButton(getString(R.string.common_exit_dialog_update), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View view) {
                        // 下载APK
                        String apkTitle = getResources().getString(R.string.dravoro_app_name);
                        String notificationTitle = getResources().getString(R.string.common_dravoro_apk_download);
                        if (TextUtils.equals(channel, "googleplayMarket")) {
                            AppUtil.goGooglePlay(NotificationActivity.this);
                        } else if (isVersionValid(latestAppVersion) && Build.VERSION.SDK_INT<Build.VERSION_CODES.O) {
                            UpdateUtil.downloadApk(NotificationActivity.this, apkTitle, notificationTitle, latestAppVersion.url, latestAppVersion.version);
                        }else {
                            AppUtil.goAppMarket(NotificationActivity.this);
                        }
                    }
                })
                .negativeButton(getString(R.string.common_exit_dialog_no), null)
                .build()
                .show();
    }

    /**
     * Valid only when the cached object exists and both its url and version are non-empty.
     */
    private boolean isVersionValid(LatestAppVersion latestAppVersion) {
        if (latestAppVersion == null) {
            return false;
        } else if (TextUtils.isEmpty(latestAppVersion.url)) {
            return false;
        } else if (TextUtils.isEmpty(latestAppVersion.version)) {
            return false;
        }

        return true;
    }

    /**
     * 返回键拦截
     */
    @Override
    public void onBackPressed() {
        // The first back press only leaves edit mode; the screen closes only when not in edit
        // mode, and the second right button is hidden just before that.
        if (!adapter.exitEditState()) {
            titleView.getRight2ImageBtn().setVisibility(View.GONE);
            super.onBackPressed();
        }
    }

    /**
     * The title is the text followed by a copy of it covered by one ImageSpan, so the copy is
     * drawn as a single drop-down arrow. Example: "All" becomes "All" plus an arrow icon.
     */
    public void setTitleLeftText(String value) {
        ImageSpan imageSpan = new ImageSpan(this, R.drawable.icon_arrow_drop_down);
        SpannableString spannableString = new SpannableString(value);
        spannableString.setSpan(imageSpan, 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder = new SpannableStringBuilder(value);
        builder.append(spannableString);
        titleView.setTitleName(builder);
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.NOTIFICATION_CENTER_PAGE;
    }

    /**
     * Starts the first page load and stores the cached last notification id as the last one read.
     */
    @Override
    protected void initData() {
        loadNotifications(1);
        //保存最后一条通知
        CommonKvCache kvStore = CommonKvCache.getInstance(getApplication());
        int lastID=kvStore.getInt(CommonKvCache.LAST_NOTIFICATION_ID,-1);
        com.ralvonex.userinfo.NotificationActivity.saveLastReadNotificationId(getApplication(),lastID);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_notification);
        // The order must match getNotifyHistoryTypeParameter, because the same index is used for
        // the label and the server type.
        titles[0]=getString(R.string.notification_type_all);
        titles[1]=getString(R.string.notification_type_reminders);
        titles[2]=getString(R.string.notification_type_promo);
        titles[3]=getString(R.string.notification_type_account_info);
        titleView = (DravoroTitleView) findViewById(R.id.ktv_title);
        emptyView = (KTextView) findViewById(R.id.ktv_empty_view);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        loadIndicator = (LoadIndicatorView) findViewById(R.id.liv_notification_loadview);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.rv_notification);
        //添加分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
        // The adapter receives the same titles array that the type popup uses.
        adapter = new NotificationAdapter(titles);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);

        refreshReceiver = new RefreshReceiver();
        IntentFilter refreshFilter=new IntentFilter();
        refreshFilter.addAction("com.dravoro.refresh_notification");
        // Registered with the local broadcast manager, so only broadcasts sent inside this app
        // reach it; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver,refreshFilter);

        swipeRefreshLayout.setColorSchemeResources(R.color.dialog_choice_icon_color);

        setTitleLeftText(titles[0]);
        notifyTypeIndex = 0;

        initPopWindows();
        // Opening the screen sets the cached unread push count to zero and writes it back to the
        // account cache.
        UserInfoBean.UserInfo userInfo = UserAccountCacheCenter.getInstance().getUserInfo();
        userInfo.push_unread_num = 0;//清空
        UserAccountCacheCenter.getInstance().updateUserInfo(userInfo);

    }

    private AbstractUserInfoObserver userInfoObserver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(refreshReceiver!=null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        }
        KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl")
                .removeUserAccountInfoChangedObserver(userInfoObserver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks the banner each time the screen returns to the foreground, for example after the
        // settings screen, and adds it or removes it to match the stored preference and the
        // current permission.
        boolean showBanner = CommonKvCache.getInstance(AppContextHolderKt.appContext).getBoolean("show_notification_permission_banner", true);
        boolean isNotificationEnabled = isNotificationEnabled();
        if (showBanner && !isNotificationEnabled) {
            adapter.notifyItemInsertedBanner();
            // Scrolls to the top so an added banner is visible.
            recyclerView.scrollToPosition(0);
        } else {
            adapter.notifyItemRemovedBanner();
        }
    }

    private boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, so the install-on-download receiver listens only while the screen is
        // visible.
        registerReceiver(downloadReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(downloadReceiver);
    }

}
