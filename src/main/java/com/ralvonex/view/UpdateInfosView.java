/*
 * Shows an app update prompt as a card with a title, a message, a close button and an update
 * button. showUpdateInfoViewEvent fills the texts and stores the UpdateInfo, and both button
 * handlers read it, so it must run before any tap. Closing records the shown version in KvCache
 * and notifies the listener. Updating starts UpdateUtil.doUpdate and then does the same. The
 * static shouldShowUpdateInfo compares a candidate version with that stored version.
 */
package com.ralvonex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;

import com.dravoro.R;
import com.dravoro.base_library.kvdata.cache.KvCache;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.bean.AppConfigInfos.UpdateInfo;
import com.ralvonex.utils.UpdateUtil;
import com.ralvonex.myApp;

/**
 * 提示升级样式视图
 */
public class UpdateInfosView extends CardView {
    private Context context;
    private KTextView titleView;
    private KTextView messageView;
    private ImageButton closeButton;
    private KButton updateButton;

    /**
     * Kept from showUpdateInfoViewEvent so the update handler can pass the same title and message
     * to doUpdate.
     */
    private String infoTitle, infoMessage;
    private UpdateInfo updateInfo;//更新数据
    private UpdateInfosCloseListener closeListener;

    /**
     * Returns false only when the candidate version matches the last closed version. A prompt
     * closed for one version therefore stays hidden only while the same version string arrives;
     * any other string shows it again.
     */
    public static boolean shouldShowUpdateInfo(UpdateInfoData data) {
        KvCache cache = KvCache.getInstance(myApp.getApplication());

        String lastVersion = cache.getString(KvCache.LAST_CLOSE_UPDATE_INFOS_VERSION, "");

        if (TextUtils.equals(data.mUpdateInfo.version, lastVersion)) {

            return false;
        }
        return true;
    }


    public UpdateInfosView(Context context) {
        this(context, null);
    }

    public UpdateInfosView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpdateInfosView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_update_infos, this, true);

        // Elevation and corner radius come from dimension resources, so they follow the device
        // density.
        setCardElevation(getResources().getDimension(R.dimen.update_info_cardelevation));
        setRadius(getResources().getDimension(R.dimen.activity_view_radio));
        messageView = (KTextView) findViewById(R.id.update_tv_msg);
        titleView = (KTextView) findViewById(R.id.update_tv_title);

        closeButton = (ImageButton) findViewById(R.id.update_ibtn_close);
        updateButton = (KButton) findViewById(R.id.update_btn_update);

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClicked();
            }
        });

        updateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updating also runs the close path, so the version is recorded and the listener
                // hides the card.
                UpdateUtil.doUpdate(context, infoTitle, infoMessage, updateInfo.updateurl, updateInfo.version);
                onCloseClicked();
            }
        });
    }

    /**
     * Stores the version before notifying the listener, so a host that calls shouldShowUpdateInfo
     * from onClose already sees the version as closed.
     */
    private void onCloseClicked() {
        KvCache cache = KvCache.getInstance(myApp.getApplication());
        cache.putString(KvCache.LAST_CLOSE_UPDATE_INFOS_VERSION, updateInfo.version);

        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    public void setOnClose(UpdateInfosCloseListener listener) {
        this.closeListener = listener;
    }

    public interface UpdateInfosCloseListener {

        void onClose();
    }

    /**
     * @return true if need to show.
     */
    public boolean showUpdateInfoViewEvent(UpdateInfoData data) {
        titleView.setText(data.mTitle);
        messageView.setText(data.mMsg);
        updateInfo = data.mUpdateInfo;
        infoTitle = data.mTitle;
        infoMessage = data.mMsg;
        return true;
    }

    /**
     * Carries the title, the message and the update record from the caller to shouldShowUpdateInfo
     * and showUpdateInfoViewEvent.
     */
    public static class UpdateInfoData {
        public String mTitle;
        public String mMsg;
        public UpdateInfo mUpdateInfo;

        public UpdateInfoData(String title, String message, UpdateInfo updateInfo) {
            mTitle = title;
            mMsg = message;
            mUpdateInfo = updateInfo;
        }
    }
}
