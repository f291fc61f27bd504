/*
 * Shows a menu fetched by menu id as a list, opened either from an activity detail page or from a
 * QR code scan, with a toggle between two language modes. initData reads the intent extras and
 * calls loadData, whose callbacks drive the load indicator and fill MenuListAdapter; a failure
 * leaves a reload action that calls loadData again. The toggle posts a MenuLanguageType on the
 * default EventBus, which this activity receives in onChangeMenuLanguage to update the adapter, so
 * registering in bindEvent must pair with unregistering in onDestroy. For QR entry, finish opens
 * the loaded activity's detail page.
 */
package com.ralvonex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.R;
import com.ralvonex.adapter.menulist.MenuListAdapter;
import com.ralvonex.modules.activity_detail.common.event.MenuLanguageType;
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.MenuListBean;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *菜单列表详情
 * */
public class MenuListActivity extends BaseActivity {
    /**
     * Values for mLanguageType and the language extra; on a toggle, any value other than
     * USER_LANGUAGE_TYPE becomes USER_LANGUAGE_TYPE.
     */
    public static final int
                    USER_LANGUAGE_TYPE=1,
                    LOCAL_LANGUAGE_TYPE=2;

    //判断是否是扫码跳转过来的
    public boolean mIsComeFromQrCode;
    public String mMenuId;
    /**
     * Set only by a successful load that has categories; while it is empty, the card click and
     * finish both skip the detail page.
     */
    public String mActivityId;


    public static final String IS_FROM_QR_CODE = "fromQrCode";

    public static final String  LANGUAGE_TYPE="language";

    public static final String  MENU_ID="menuId";

    public MenuListAdapter mAdapter;

    public RecyclerView recyclerView;
    public CardView     viewInAppCard;
    public LoadIndicatorView loadIndicatorView;
    public TextView switchLanguageText;
    public int   mLanguageType;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added when context is not an Activity, because starting an
     * activity from a non-activity context requires a new task.
     */
    public  static  void goMenuListActivityFromDetail(Context context,int languageType,String menuId){
        Intent intent=new Intent(context,MenuListActivity.class);
        if(!(context instanceof  Activity)){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(IS_FROM_QR_CODE, false);
        intent.putExtra(LANGUAGE_TYPE,languageType);
        intent.putExtra(MENU_ID,menuId);
        context.startActivity(intent);
    }

    /**
     * QR entry always starts in USER_LANGUAGE_TYPE, while the detail entry lets the caller choose
     * the mode.
     */
    public static void goMenuListActivityFromQrCode(Context context,String menuId) {
        Intent intent = new Intent(context, MenuListActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(IS_FROM_QR_CODE, true);
        intent.putExtra(LANGUAGE_TYPE,USER_LANGUAGE_TYPE);
        intent.putExtra(MENU_ID,menuId);
        context.startActivity(intent);
    }

    private void loadData(){
        loadIndicatorView.setLoadingMode();
        DravoroHttpUtils.get(HMApi.menuListUrl(mMenuId), new DravoroResponse<MenuListBean>(MenuListBean.class,this) {

            @Override
            public void onSuccess(MenuListBean menuListBean) {
                loadIndicatorView.setLoadSuccessMode();
                List<SpecifcActivityBean2.MenuCategory> categories=menuListBean.result.categories;
                // An empty result adds an empty-list row and hides the language switch only for QR
                // entry; the in-app card is hidden either way and mActivityId stays unset.
                if(categories==null || categories.isEmpty()){
                    if(mIsComeFromQrCode){
                        switchLanguageText.setVisibility(View.GONE);
                        mAdapter.addEmptyListModel();
                    }
                    viewInAppCard.setVisibility(View.GONE);
                }else{
                    mActivityId=menuListBean.result.activity_id;
                    // The adapter receives the current language mode with the bean, so a reload
                    // after a toggle renders in the chosen mode.
                    mAdapter.bindDataOnView(mLanguageType,menuListBean);
                    if(mIsComeFromQrCode){
                        viewInAppCard.setVisibility(View.VISIBLE);
                    }else{
                        viewInAppCard.setVisibility(View.GONE);
                    }
                    switchLanguageText.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFailed(HttpException e, String msg) {
                // All three failure callbacks switch to failed mode, which offers the reload
                // listener set in bindEvent.
                loadIndicatorView.setLoadFailedMode();
            }
            @Override
            public boolean onNologinError(DravoroBaseBean.Error error) {
                loadIndicatorView.setLoadFailedMode();
                return false;
            }
            @Override
            public boolean onOtherError(DravoroBaseBean.Error error) {
                loadIndicatorView.setLoadFailedMode();
                return false;
            }
        });
    }

    @Override
    public void bindEvent() {
        EventBus.getDefault().register(this);
        // The label offers the opposite mode: reverting when in LOCAL_LANGUAGE_TYPE and switching
        // to local otherwise.
        switchLanguageText.setText(getString(mLanguageType==LOCAL_LANGUAGE_TYPE?R.string.revert_to_default_language:R.string.switch_to_local_language));
        loadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadIndicatorView.setLoadingMode();
                loadData();
            }
        });
        viewInAppCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no loaded activity id the click is ignored, so the card does nothing until
                // a non-empty menu arrives.
                if(!TextUtils.isEmpty(mActivityId)){
                    if(!mIsComeFromQrCode){
                        ActivityDetailRouter.start(MenuListActivity.this,mActivityId);
                    }
                    GTMUtils.pushEvent(ScreenConstant.SCAN_QR_CODE_PAGE,"View Activity Button Clicked");
                    // For QR entry, finish starts the detail page, so this click leaves that to
                    // it.
                    finish();
                }
            }
        });
        switchLanguageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between the two modes, so LOCAL_LANGUAGE_TYPE (2) becomes
                // USER_LANGUAGE_TYPE (1). The new value is posted rather than applied directly and
                // reaches the adapter through onChangeMenuLanguage.
                if(mLanguageType==USER_LANGUAGE_TYPE){
                    mLanguageType=LOCAL_LANGUAGE_TYPE;
                }else{
                    mLanguageType=USER_LANGUAGE_TYPE;
                }
                switchLanguageText.setText(getString(mLanguageType==LOCAL_LANGUAGE_TYPE?R.string.revert_to_default_language:R.string.switch_to_local_language));
                MenuLanguageType menuLanguageType=new MenuLanguageType();
                menuLanguageType.languageType=mLanguageType;
                EventBus.getDefault().post(menuLanguageType);
                if(mIsComeFromQrCode) {
                    GTMUtils.pushEvent(ScreenConstant.SCAN_QR_CODE_PAGE, "Menu Switch Language Button Clicked");
                }
            }
        });
    }

    public boolean isComeFromQrCode() {
        return mIsComeFromQrCode;
    }

    /**
     * Runs for every MenuLanguageType posted on the default bus while this activity is registered,
     * including those from this screen's own toggle.
     */
    @Subscribe
    public void onChangeMenuLanguage(MenuLanguageType menuLanguageType){
        if(menuLanguageType!=null) {
            mAdapter.notifyMenuLanguageChange(menuLanguageType.languageType);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with register in bindEvent; without it, the destroyed activity would
        // stay on the bus and keep receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        // For QR entry, every finish path, including back and the card click, opens the detail
        // page once an activity id is known.
        if(mIsComeFromQrCode && !TextUtils.isEmpty(mActivityId)){
            ActivityDetailRouter.start(this, mActivityId);
        }
        super.finish();
    }

    @Override
    public void initData() {
        mLanguageType=getIntent().getIntExtra(LANGUAGE_TYPE,USER_LANGUAGE_TYPE);
        mMenuId=getIntent().getStringExtra(MENU_ID);
        mIsComeFromQrCode=getIntent().getBooleanExtra(IS_FROM_QR_CODE, false);
        loadData();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_menu_list);
        recyclerView = findViewById(R.id.recycler_view);
        viewInAppCard = findViewById(R.id.view_in_app_click);
        loadIndicatorView = findViewById(R.id.discovery_load_indicator);
        switchLanguageText = findViewById(R.id.switch_language_tv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MenuListAdapter();
        recyclerView.setAdapter(mAdapter);
    }
}
