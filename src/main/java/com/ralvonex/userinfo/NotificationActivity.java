/*
 * Shows the signed-in user's notification history as a paged list that can be filtered by type,
 * and lets the user open, mark read or delete entries. loadPage fetches one page for the current
 * notificationType; a successful response fills the adapter and advances page, while loadSeq lets
 * callbacks from superseded requests be ignored. Title-bar buttons, the two pop-up menus and item
 * clicks all send their changes through postNotificationAction, whose success either patches the
 * adapter in place or reloads page one. A local refresh broadcast asks the account cache for user
 * info, and the account observer then stores the last-read id and reloads. An item that needs a
 * newer app version can open an update dialog, which may start an APK download; the
 * download-complete broadcast installs the file after checking its package name.
 */
package com.ralvonex.userinfo;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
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
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dravoro.R;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.account_external.bean.account.UserInfoBean;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.StickRecycleView.RecyclerItemClickListener;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;

import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.adapter.NotificationAdapter;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.bean.AppConfigInfos;
import com.ralvonex.bean.NotificationBean;
import com.ralvonex.bean.NotificationBean.Notification;
import com.dravoro.account_external.service.interfaces.AbstractUserInfoObserver;
import com.dravoro.account_implementation.account.data.manager.UserAccountCacheCenter;
import com.ralvonex.biz.LinkActionParseBiz;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.myApp;
import com.ralvonex.net.HMApi;
import com.ralvonex.http.HttpClient;
import com.ralvonex.http.JsonCallback;
import com.ralvonex.utils.AppUtil;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.UpdateUtil;
import com.ralvonex.utils.deeplink.DeepLinkManager;
import com.dravoro.base.business.widget.title_pop_window.TitleMoreMenuPopWin;
import com.dravoro.widget.LoadMoreRecyclerView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.utils.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationActivity extends BaseActivity {

    private static final String TAG = NotificationActivity.class.getSimpleName();

    /**
     * One listener class serves four title-bar controls; the actionType given at construction
     * picks the branch in onClick, so each control gets its own instance with one of the TYPE_
     * constants.
     */
    class TitleClickListener implements View.OnClickListener {

        public static final String TYPE_LEFT_BACK = "LeftBack";
        public static final String TYPE_LEFT_TEXT = "LeftText";
        public static final String TYPE_RIGHT_IMG = "RightImg";
        public static final String TYPE_RIGHT_2_IMG = "Right2Img";
        private String actionType;

        public TitleClickListener(String actionType) {
            this.actionType = actionType;
        }

        @Override
        public void onClick(View v) {
            // Back first tries to leave the adapter's edit (checking) mode; only when
            // exitEditState returns false does the press fall through to a normal back.
            if (TextUtils.equals(actionType, TYPE_LEFT_BACK)) {
                if (!adapter.exitEditState()) {
                    onBackPressed();
                }
            } else if (TextUtils.equals(actionType, TYPE_LEFT_TEXT)) {
                // Opens the type filter menu at the top left, shifted right by the width of the
                // back button so that it drops down from the title text.
                typeMenu.showAtLocation(titleView, Gravity.LEFT | Gravity.TOP, titleView.getLeftImageBtn().getWidth(), 0);
            } else if (TextUtils.equals(actionType, TYPE_RIGHT_IMG)) {
                // 标记为已读
                postNotificationAction(HMApi.NOTIFICATION_READ, adapter.getCheckedItemIds(), false, false);
                // The analytics event carries the number of checked items, read after the request
                // is sent and before its response updates the adapter.
                GTMUtils.pushEvent(ScreenConstant.NOTIFICATION_CENTER, "Marked As Read", HMApi.getNotifyHistoryTypeParameter(notificationType), adapter.getCheckCount());
            } else if (TextUtils.equals(actionType, TYPE_RIGHT_2_IMG)) {
                // The second right button changes role: its tag is "more" when nothing is checked
                // and "delete" when at least one item is checked, as set by onUnCheckedAll and by
                // a successful first-page load.
                String btnTag = (String) titleView.getRight2ImageBtn().getTag();
                if (TextUtils.equals("more", btnTag)) {
                    moreMenu.showAtLocation(titleView, Gravity.RIGHT | Gravity.TOP, 0, 0);
                } else if (TextUtils.equals("delete", btnTag)) {
                    // 删除指定消息
                    postNotificationAction(HMApi.NOTIFICATION_DELETE, adapter.getCheckedItemIds(), true, false);
                    GTMUtils.pushEvent(ScreenConstant.NOTIFICATION_CENTER, "Notification Deleted", HMApi.getNotifyHistoryTypeParameter(notificationType), adapter.getCheckCount());
                }
            }
        }

    }

    /**
     * Id given to the placeholder Notification that addPermissionBanner puts at the head of the
     * first page, so the adapter can tell the banner row apart from real entries.
     */
    public static final int NOTIFICATION_BANNER_ID = -1;

    /**
     * Indexed by notificationType: positions 0 to 3 here match the item positions of typeMenu,
     * which is built from this same array.
     */
    private String[] typeNames = new String[4];

    private TitleMoreMenuPopWin moreMenu;
    private TitleMoreMenuPopWin typeMenu;
    /**
     * The filter currently selected: 0 means all types and is also the only value for which a
     * refresh broadcast triggers a reload.
     */
    private int notificationType = 0;
    /**
     * Reset to true on every item click and set to false only when the item needs a newer app
     * version, so such an item is not marked read.
     */
    private boolean markReadAllowed = true;

    private DravoroTitleView titleView;
    private LoadIndicatorView loadIndicator;
    private SwipeRefreshLayout swipeRefresh;
    private LoadMoreRecyclerView recyclerView;
    private KTextView emptyView;
    private NotificationAdapter adapter;
    private RefreshReceiver refreshReceiver;
    private AbstractUserInfoObserver userInfoObserver;
    /**
     * Page to request next: set by loadPage and incremented after each successful response, so
     * load-more and reload both pass the page that has not yet loaded.
     */
    private int page = 1;
    /**
     * Increased on every loadPage call; a callback compares its captured copy to this field and
     * returns early when a newer request has started.
     */
    private int loadSeq = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_notification);
        typeNames[0] = getString(R.string.notification_type_all);
        typeNames[1] = getString(R.string.notification_type_reminders);
        typeNames[2] = getString(R.string.notification_type_promo);
        typeNames[3] = getString(R.string.notification_type_account_info);
        titleView = findViewById(R.id.ktv_title);
        emptyView = findViewById(R.id.ktv_empty_view);
        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        loadIndicator = findViewById(R.id.liv_notification_loadview);
        recyclerView = findViewById(R.id.rv_notification);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // The adapter receives the type names so it can label entries, and must exist before
        // bindEvent attaches its listeners.
        adapter = new NotificationAdapter(typeNames);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
        refreshReceiver = new RefreshReceiver();
        IntentFilter refreshFilter = new IntentFilter();
        refreshFilter.addAction("com.dravoro.refresh_notification");
        // Registered with the local broadcast manager, so only broadcasts sent in-process through
        // the same manager reach it; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, refreshFilter);
        swipeRefresh.setColorSchemeResources(R.color.dialog_choice_icon_color);
        // Starts on the "all" filter, matching typeMenu.setCheck(0) in initMenus.
        setTitleLeftText(typeNames[0]);
        this.notificationType = 0;
        initMenus();
    }

    @Override
    protected void initData() {
        loadPage(1);
        // Copies the app-wide latest notification id into the per-account last-read record, so
        // opening this screen counts everything up to that id as seen; -1 is passed through when
        // no id has been stored.
        int lastReadNotificationId = CommonKvCache.getInstance(getApplication()).getInt("last_notification_id", -1);
        saveLastReadNotificationId(getApplication(), lastReadNotificationId);
    }

    @Override
    protected void bindEvent() {

        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                // Retries the page that failed: after a failure page was not advanced, so a failed
                // load-more of page 3 reloads page 3 rather than page 1.
                loadPage(page);
            }
        });

        adapter.setOnItemClickListener(new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                markReadAllowed = true;
                Notification notification = adapter.getItem(position);
                // A deep link that parses as a valid in-app action is opened directly; otherwise a
                // non-empty link is taken to need a newer app than this one.
                if (LinkActionParseBiz.parseDravoroLinkAction(notification.deep_link).isLinkActionCorrect) {
                    DeepLinkManager.newInstance(NotificationActivity.this).linkTo(notification.deep_link);
                    MixpanelUtil.saveActivityEntrancePath("My Account Notification Center");
                    MixpanelUtil.saveEntrancePath("My Account Notification Center");
                } else if (!TextUtils.isEmpty(notification.deep_link)) {
                    int versionNameInt = AppUtil.getVersionNameInt();
                    int converVersion = AppUtil.convertVersionName2Int(notification.version);
                    // Version names are compared as integers from AppUtil; for example, if this
                    // build converts to 350 and the notification requires 360, the update dialog
                    // is shown and the item stays unread.
                    if (versionNameInt < converVersion) { // 显示无法处理的提示,并自定跳转到更新页
                        showUpdateDialog();
                        markReadAllowed = false;
                    }
                }
                // Only unread items are sent, by their single id, so clicking an already-read
                // entry causes no request.
                if (!notification.is_read && markReadAllowed) {
                    postNotificationAction(HMApi.NOTIFICATION_READ, String.valueOf(notification.id), false, false);
                }
                GTMUtils.pushEvent(ScreenConstant.NOTIFICATION_CENTER, "Notification Clicked", HMApi.getNotifyHistoryTypeParameter(notificationType));
            }
        });
        titleView.setLeftClickListener(new TitleClickListener(TitleClickListener.TYPE_LEFT_BACK));
        titleView.setTitleClickListener(new TitleClickListener(TitleClickListener.TYPE_LEFT_TEXT));
        titleView.setRightImgClickListener(new TitleClickListener(TitleClickListener.TYPE_RIGHT_IMG));
        titleView.setRight2ImgClickListener(new TitleClickListener(TitleClickListener.TYPE_RIGHT_2_IMG));
        titleView.getRightImageBtn().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Toast toast = Toast.makeText(v.getContext(), R.string.notification_mark_as_read, Toast.LENGTH_SHORT);
                // Places the hint at the top right, offset down by the title bar's height so it
                // appears just below the button that was long-pressed.
                toast.setGravity(Gravity.TOP | Gravity.RIGHT, 0, titleView.getHeight());
                toast.show();
                return true;
            }
        });

        adapter.setOnCheckedStateListener(new NotificationAdapter.onCheckedStateListener() {
            @Override
            public void onDataEmpty() {
                // With no data left there is nothing to act on, so the more/delete button is
                // hidden.
                titleView.getRight2ImageBtn().setVisibility(View.GONE);
            }

            @Override
            public void onSelectUnRead(boolean hasUnReadItem) {
                // The mark-read button is shown only while the checked items include at least one
                // unread entry.
                if (hasUnReadItem) {
                    titleView.getRightImageBtn().setVisibility(View.VISIBLE);
                    titleView.setRightImg(R.drawable.notification_read);
                } else {
                    titleView.getRightImageBtn().setVisibility(View.GONE);
                }
            }

            @Override
            public void onUnCheckedAll(boolean allUnChecked) {
                // Switches the second right button between the more menu and delete, and its tag
                // is what TitleClickListener reads to choose the action.
                if (allUnChecked) {
                    titleView.setRightImg2(R.drawable.notifiaction_more);
                    titleView.getRight2ImageBtn().setTag("more");
                } else {
                    titleView.setRightImg2(R.drawable.notification_delete);
                    titleView.getRight2ImageBtn().setTag("delete");
                }
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A result of 0 from isNetworkAvailable is taken as offline: the spinner is
                // stopped at once and no request is made.
                if (CommonUtil.isNetworkAvailable(NotificationActivity.this) == 0) {
                    swipeRefresh.setRefreshing(false);
                    ToastUtil.showToast(NotificationActivity.this, getString(R.string.network_unavailable_hint));
                } else {
                    loadPage(1);
                }
            }
        });
        recyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the page after the last one that loaded, because each successful
                // response has already advanced page.
                loadPage(page);
            }
        });
        adapter.setOnClickBannerListener(new NotificationAdapter.OnClickBannerListener() {
            @Override
            public void onClickClose(View view) {
                // Closing the banner turns the flag off for good, so onResume and
                // addPermissionBanner stop adding it; the given action string is passed on to
                // ReviewBanner.
                CommonKvCache.getInstance(myApp.getApplication()).putBoolean("show_notification_permission_banner", false);
                ReviewBanner.startDelayerReceiver(view.getContext(), "com.dravoro.action.NOTIFICATION_PERMISSION_BANNER_OPEN");
            }

            @Override
            public void onClickSettingNow(View view) {
                openNotificationSettings();
            }
        });
        userInfoObserver = new AbstractUserInfoObserver() {
            @Override
            public void update(@NonNull UserInfoBean.UserInfo userInfo) {
                // Runs whenever the account cache reports new user info, including after
                // RefreshReceiver's request: it records the latest id as read for the current
                // account and reloads from page one.
                int lastNotificationId = CommonKvCache.getInstance(NotificationActivity.this.getApplication()).getInt("last_notification_id", -1);
                saveLastReadNotificationId(NotificationActivity.this, lastNotificationId);
                loadPage(1);
            }
        };
        UserAccountCacheCenter.getInstance().addObserver(userInfoObserver);
    }

    public void setTitleLeftText(String text) {
        ImageSpan span = new ImageSpan(this, R.drawable.icon_arrow_drop_down);
        SpannableString spanString = new SpannableString(text);
        // The ImageSpan covers the whole second copy of the text, so that copy is drawn as the
        // drop-down icon instead of as letters; the result reads as the type name followed by an
        // arrow.
        spanString.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.append(spanString);
        titleView.setTitleName(builder);
    }

    @Override
    public void onBackPressed() {
        // Leaving edit mode consumes the press; otherwise the second right button is hidden before
        // the activity finishes.
        if (!adapter.exitEditState()) {
            titleView.getRight2ImageBtn().setVisibility(View.GONE);
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refreshReceiver != null) {
            // Both the local receiver and the account observer are removed here, so neither can
            // call into this activity once it is destroyed.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        }
        UserAccountCacheCenter.getInstance().removeObserver(userInfoObserver);
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.NOTIFICATION_CENTER_PAGE;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume because the user may have changed notification permission in
        // system settings: the banner row is added and scrolled into view while notifications are
        // off and the banner has not been dismissed, and removed otherwise.
        if (CommonKvCache.getInstance(myApp.getApplication()).getBoolean("show_notification_permission_banner", true) && !isNotificationEnabled()) {
            adapter.notifyItemInsertedBanner();
            recyclerView.scrollToPosition(0);
        } else {
            adapter.notifyItemRemovedBanner();
        }
    }

    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the "all" filter reacts; the actual reload happens later, through
            // userInfoObserver, once the user info request completes.
            if ("com.dravoro.refresh_notification".equals(action) && notificationType == 0) {
                UserAccountCacheCenter.getInstance().requestUserInfo(NotificationActivity.this);
            }
        }
    }

    /**
     * Reads the last-read id for the current account from the per-account map, keyed by the
     * account's globalId; before that map exists it falls back to the single legacy value, and
     * returns 0 when neither is stored.
     */
    public static int getLastReadNotificationId(Context context) {
        Map map = CommonKvCache.getInstance(context).getObjectValue("last_read_notify_id_list", Map.class, null);
        if (map == null) {
            int lastReadNotificationId = CommonKvCache.getInstance(context).getInt("last_read_notification_id", 0);
            return lastReadNotificationId;
        } else {
            int lastReadNotificationId = StringUtils.convertToInt(map.get(UserKvCache.getInstance(context).getAccountPersistenceInfo().globalId), 0);
            return lastReadNotificationId;
        }
    }

    public static void saveLastReadNotificationId(Context context, int lastReadNotificationId) {
        // The map holds one entry per account globalId, so several accounts on one device keep
        // separate last-read ids.
        Map map = CommonKvCache.getInstance(context).getObjectValue("last_read_notify_id_list", HashMap.class, null);
        if (map == null) {
            map = new HashMap(1);
            //迁移数据
            int oldLastReadNotificationId = CommonKvCache.getInstance(context).getInt("last_read_notification_id", -1);
            // On first use, a legacy single value other than -1 is moved into the new map under
            // the current account's id before the new value is written.
            if (oldLastReadNotificationId != -1) {
                map.put(UserKvCache.getInstance(context).getAccountPersistenceInfo().globalId, oldLastReadNotificationId);
            }
        }
        // Nothing is written without an account globalId, so with no signed-in id the map,
        // including any migrated value, is not saved.
        if (!TextUtils.isEmpty(UserKvCache.getInstance(context).getAccountPersistenceInfo().globalId)) {
            map.put(UserKvCache.getInstance(context).getAccountPersistenceInfo().globalId, lastReadNotificationId);
            CommonKvCache.getInstance(context).putObjectValue("last_read_notify_id_list", map, Map.class);
        }
    }

    private boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    private void openNotificationSettings() {
        Intent intent = new Intent();
        // From Lollipop on, the app notification settings screen is opened and the package is
        // passed both under the platform extra and under two plain string keys; older versions
        // fall back to the general app details screen.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT){
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + getPackageName()));
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        startActivity(intent);
    }

    private void initMenus() {
        String[] menuText = new String[]{getString(R.string.notification_read_all), getString(R.string.notification_delete_all)};
        moreMenu = new TitleMoreMenuPopWin(this, menuText, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ids are read when the menu item is tapped, so the delete-all confirmation later
                // uses the list as it was at that moment.
                String allItemIds = adapter.getAllItemIds();
                if (position == 0) { // 全部已读
                    // Read-all and delete-all pass isAll as true, so postNotificationAction sends
                    // type-based parameters instead of this id list and reloads page one on
                    // success.
                    postNotificationAction(HMApi.NOTIFICATION_READ_ALL, allItemIds, false, true);
                    GTMUtils.pushEvent(ScreenConstant.NOTIFICATION_CENTER, "Marked All As Read", HMApi.getNotifyHistoryTypeParameter(notificationType));
                } else if (position == 1) { // 全部删除
                    // Deleting everything asks for confirmation first; the negative button has no
                    // listener and only closes the dialog.
                    new DravoroMaterialDialog.Builder(NotificationActivity.this).content(R.string.notification_delete_all_msg)
                            .positiveButton(getString(R.string.notification_delete_all), new DravoroMaterialDialog.OperationButtonListener() {
                                @Override
                                public void onButtonClicked(final MaterialDialog dialog, View view) {
                                    postNotificationAction(HMApi.NOTIFICATION_DELETE_ALL, allItemIds, true, true);
                                    GTMUtils.pushEvent(ScreenConstant.NOTIFICATION_CENTER, "Deleted All Notifications", HMApi.getNotifyHistoryTypeParameter(notificationType));
                                }
                            })
                            .negativeButton(getString(R.string.common_exit_dialog_no), null)
                            .build()
                            .show();
                }
            }
        });
        typeMenu = new TitleMoreMenuPopWin(this, typeNames, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking the type that is already checked does nothing; a new type updates the
                // title and check mark and reloads from page one, which also resets page.
                if (position != typeMenu.getCheck()) {
                    notificationType = position;
                    setTitleLeftText(typeNames[notificationType]);
                    typeMenu.setCheck(position);
                    loadPage(1);
                }
            }
        });
        typeMenu.setCheck(0);
    }

    private void showUpdateDialog() {
        // The latest version info cached under "latest_app_version" may be absent, which
        // isUpdateInfoValid treats as invalid.
        final AppConfigInfos.LatestAppVersion versionInfo = CommonKvCache.getInstance(this).getObjectValue("latest_app_version", AppConfigInfos.LatestAppVersion.class, null);
        final String channerl = AppUtil.getChannerl(this);
        // The dialog appears only when there is a way to update: either the build comes from the
        // Google Play channel or a complete version record (URL and version) is cached.
        if (!TextUtils.equals(channerl, "googleplayMarket") && !isUpdateInfoValid(versionInfo)) {
            return;
        }

        new DravoroMaterialDialog.Builder(this).content(getString(R.string.invalid_link_prompt))
                .positiveButton(getString(R.string.common_exit_dialog_update), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View view) {
                        String appName = NotificationActivity.this.getResources().getString(R.string.dravoro_app_name);
                        String apkName = NotificationActivity.this.getResources().getString(R.string.common_dravoro_apk_download);
                        if (TextUtils.equals(channerl, "googleplayMarket")) { //google
                            AppUtil.goGooglePlay(NotificationActivity.this);
                        } else if (!isUpdateInfoValid(versionInfo) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 其他渠道无更新信息
                            AppUtil.goAppMarket(NotificationActivity.this);
                        } else { // 其他渠道
                            UpdateUtil.downloadApk(NotificationActivity.this, appName, apkName, versionInfo.url, versionInfo.version);
                        }
                    }
                })
                .negativeButton(getString(R.string.common_exit_dialog_no), null)
                .build()
                .show();
    }

    private boolean isUpdateInfoValid(AppConfigInfos.LatestAppVersion versionInfo) {
        // Valid means a non-null record whose url and version are both non-empty; any missing part
        // returns false.
        if (versionInfo == null) {
            return false;
        }
        if (TextUtils.isEmpty(versionInfo.url)) {
            return false;
        }
        if (TextUtils.isEmpty(versionInfo.version)) {
            return false;
        }
        return true;
    }

    private void loadPage(int page) {
        this.page = page;
        // Captured as a final copy for the callbacks: if the user switches type or pulls to
        // refresh while this request is running, loadSeq moves on and this response is dropped.
        final int seq = ++loadSeq;
        if (this.page == 1) {
            // The full-screen loading state is used only for first pages; load-more relies on the
            // list's own footer.
            loadIndicator.setLoadingMode();
        }
        HttpClient.get(HMApi.NOTIFICATION_HISTORY, HMApi.getNotifyHistoryParams(this.page, notificationType),
                new JsonCallback<NotificationBean>(NotificationBean.class, this) {
                    @Override
                    protected void onSuccess(NotificationBean result) {
                        if (seq != loadSeq) return;
                        // A first page with at least one entry resets the second right button to
                        // the more menu, since any previous checked state is cleared by the reload
                        // below.
                        if (result.result.push_list.size() > 0 && NotificationActivity.this.page == 1) {
                            titleView.setRightImg2(R.drawable.notifiaction_more);
                            titleView.getRight2ImageBtn().setTag("more");
                        }
                        if (NotificationActivity.this.page == 1) {
                            loadIndicator.setLoadSuccessMode();
                            // Page one replaces the list: existing items are removed before the
                            // new ones are added.
                            adapter.removeAllData();
                        }
                        List<Notification> list = result.result.push_list;
                        // addPermissionBanner adds the banner row only for the first page, so
                        // later pages are appended unchanged.
                        list = addPermissionBanner(list, page);
                        adapter.notifyDataItemChanged(list, page);
                        // Advancing only after success is what lets onReload and load-more request
                        // the same page again after a failure.
                        NotificationActivity.this.page++;

                        swipeRefresh.setRefreshing(false);
                        // Loading stops once the adapter holds at least total_count items; for
                        // example, 20 items against a total of 20 sets type 3 and reports no more
                        // pages, while 10 of 25 keeps load-more on with type 1.
                        if (adapter.getItemSize() >= result.result.total_count) {
                            recyclerView.setLoadMoreType(3);
                            recyclerView.onSuccess(false);
                        } else {
                            recyclerView.setLoadMoreType(1);
                            recyclerView.onSuccess(true);
                        }

                    }

                    private void showLoadError(int showType) {
                        if (seq != loadSeq) return;
                        // A failure past the first page only changes the list footer to the given
                        // type and keeps the loaded items; a first-page failure shows the error
                        // state of the load indicator instead.
                        if (NotificationActivity.this.page > 1) {
                            recyclerView.setLoadMoreType(showType);
                        } else {
                            loadIndicator.setErrorCodeMode();
                            recyclerView.onFailure();
                        }
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    protected void onFailed(HttpException error, String msg) {
                        showLoadError(2);
                        // A network failure also hides the more/delete button, so no bulk action
                        // is offered for a list that did not load.
                        titleView.getRight2ImageBtn().setVisibility(View.GONE);
                    }

                    @Override
                    protected boolean onOtherError(DravoroBaseBean.Error errorResult) {
                        showLoadError(4);
                        return false;
                    }

                    @Override
                    protected boolean onNologinError(DravoroBaseBean.Error errorResult) {
                        showLoadError(4);
                        return false;
                    }
                });
    }

    private void postNotificationAction(String action, String idList, final boolean isDelete, final boolean isAll) {
        RequestParams params = new RequestParams();
        // Bulk actions are scoped by the current type through HMApi and ignore idList; single or
        // checked actions send the comma-free string from the adapter as the "idlist" body field.
        if (isAll) {
            params = HMApi.getNotifyAllDeleteOrReadParams(notificationType);
        } else {
            params.addBodyParameter("idlist", idList);
        }
        showMdProgressDialog();
        HttpClient.post(action, params, new JsonCallback<DravoroBaseBean>(DravoroBaseBean.class, this) {
            @Override
            protected void onSuccess(DravoroBaseBean result) {
                // On success the list is updated to match: bulk actions reload from page one,
                // deletes remove the checked rows, and mark-read updates those ids in place.
                dismissMdProgressDialog();
                if (isAll) {
                    loadPage(1);
                } else if (isDelete) {
                    adapter.notifyItemRemovedChecked(idList);
                } else {
                    adapter.notifyItemUnRead(idList);
                }
            }

            @Override
            protected void onFailed(HttpException error, String msg) {
                dismissMdProgressDialog();
                // A transport failure is reported twice: through the base activity's HTTP error
                // display and as a toast with the callback's message.
                showHttpError(error.getMessage());
                ToastUtil.showToast(NotificationActivity.this, msg);
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error errorResult) {
                return false;
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error errorResult) {
                return false;
            }
        });
    }

    private List<Notification> addPermissionBanner(List<Notification> list, int page) {
        // The placeholder is added only when the banner has not been dismissed, this is the first
        // page, the list exists and notifications are disabled; it is inserted at index 0 so it
        // shows above all entries.
        if (CommonKvCache.getInstance(myApp.getApplication()).getBoolean("show_notification_permission_banner", true)
                && page == 1
                && list != null
                && !isNotificationEnabled()) {
            Notification notification = new Notification();
            notification.id = NOTIFICATION_BANNER_ID;
            list.add(0, notification);
        }
        return list;
    }

    /**
     * Listens for system download completions while the activity is started (registered in
     * onStart, removed in onStop) and acts only on the download whose id was stored under
     * "update_download_id".
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            LogUtil.d(TAG, "下载完成广播");
            // Ids below 1, including the -1 default when the extra is missing, are ignored.
            if (downloadId < 1) return;
            if (CommonKvCache.getInstance(NotificationActivity.this).getLong("update_download_id", -1) != downloadId) {
                return;
            }
            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
            Cursor c = downloadManager.query(query);
            try {
                // An empty cursor means the download record no longer exists, so nothing is done;
                // the finally block closes the cursor on every path, including the early return
                // for an empty path.
                if (c.moveToFirst()) {
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    switch (status) {
                        case DownloadManager.STATUS_SUCCESSFUL:
                            String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                            String path = Uri.parse(uriString).getPath();
                            if (TextUtils.isEmpty(path)) return;
                            File file = new File(path);
                            // The file is installed only when it exists and its archive declares
                            // this app's package name, so a completed download of some other APK
                            // under the same id is not installed.
                            if (file.exists() && isPackageOfThisApp(context, path)) {
                                AppUtil.installApk(context, path);
                            }
                            break;
                        case DownloadManager.STATUS_FAILED:
                            // A failed download is ignored here, with no message to the user.
                            break;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if(c!=null) c.close();
            }

        }

    };

    private static boolean isPackageOfThisApp(Context context, String apkPath) {
        // getPackageArchiveInfo returns null for a file that cannot be read as an APK, which makes
        // this check false.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info != null && TextUtils.equals(info.packageName, context.getPackageName());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairing registration with onStart and removal with onStop keeps the install prompt from
        // being triggered while the activity is in the background.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(downloadReceiver);
    }

}
