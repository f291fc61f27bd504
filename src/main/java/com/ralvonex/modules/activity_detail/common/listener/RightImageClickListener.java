package com.ralvonex.modules.activity_detail.common.listener;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.router.StartPageConfig;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.ralvonex.R;
import com.ralvonex.modules.chat.ChatPageStartParams;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

import java.util.HashMap;

/**
 * The title bar's right image on the activity detail pages: the chat entry. Opens the activity's
 * chat (chat_info's url) the way the other detail pages open it: kconnect-chat links on the
 * Flutter chat route, new-chat links on the native chat login, others on the chat page.
 */
public class RightImageClickListener implements View.OnClickListener {

    private final SpecifcActivityBean2.ResultBean mResultBean;
    private final Fragment mFragment;

    public RightImageClickListener(SpecifcActivityBean2.ResultBean resultBean, Fragment fragment) {
        mResultBean = resultBean;
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (mResultBean == null || mResultBean.chat_info == null || !mResultBean.chat_info.isOpenChat()) {
            return;
        }
        String link = mResultBean.chat_info.getChatUrl();
        if (TextUtils.isEmpty(link) || mFragment.getContext() == null) {
            return;
        }
        String activityId = String.valueOf(mResultBean.id);
        HashMap<String, Object> map = new HashMap<>();
        map.put("objectId", activityId);
        map.put("Activity ID", activityId);
        if (link.contains("kconnect-chat") || link.contains("new-chat")) {
            map.put("page_name", "Activity");
            map.put("link", link);
            String url = link.contains("kconnect-chat") ? "dravoro-flutter://im/chat_page" : "dravoro-native://chat_login_page";
            Cable.get().openInternal(new RouterRequest.Builder(mFragment.getContext(), url).extraParams(map).build());
        } else {
            KRouter.get().startPage(StartPageConfig.with(mFragment.getContext(), "chat_page").startParam(new ChatPageStartParams(link, map, "Activity"))
                    .enterAnim(R.anim.activity_open_enter_anim)
                    .exitAnim(R.anim.activity_open_exit_anim)
                    .build());
        }
    }
}
