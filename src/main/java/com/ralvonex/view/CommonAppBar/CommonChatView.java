/*
 * Shows a 24dp chat icon that, once setChatInfo supplies a ChatInfo with an icon URL, loads that
 * image and opens a chat screen on click. The click handler reads chatInfo and pageName when it
 * runs. It picks one of three destinations from substrings of the action link and passes pageName
 * along as the entry page.
 */
package com.ralvonex.view.CommonAppBar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.router.StartPageConfig;
import com.dravoro.cs_chat.bean.ChatInfo;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;
import com.ralvonex.modules.chat.ChatPageStartParams;

import java.util.HashMap;

public class CommonChatView extends RelativeLayout {

    public KImageView icon;

    public ChatInfo chatInfo;

    public String pageName;


    public CommonChatView(Context context) {
        super(context);
        initView();
    }

    public CommonChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommonChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        setPadding(CommonUtil.dip2px(getContext(), 8), 0, CommonUtil.dip2px(getContext(), 8), 0);

        icon = new KImageView(getContext());
        //创建了一个名为 relativeLayoutParam 的 RelativeLayout.LayoutParams 对象，并将其宽和高均设置为 CommonUtil.dip2px(getContext(),24)
        LayoutParams relativeLayoutParam = new LayoutParams(CommonUtil.dip2px(getContext(), 24), CommonUtil.dip2px(getContext(), 24));
        icon.setLayoutParams(relativeLayoutParam);
        addView(icon);

        // Returns at once here because chatInfo is still null, so the icon stays blank and
        // unclickable until setChatInfo.
        updateView();
    }

    public final void updateView() {
        // With a missing or empty icon URL, the earlier image and click listener stay in place.
        // Because the listener reads the fields at click time, it then follows the new chatInfo's
        // link.
        if (chatInfo == null || TextUtils.isEmpty(chatInfo.getIcon())) {
            return;
        }
        icon.load(chatInfo.getIcon());
        // Each call replaces the previous listener, and an empty action link makes clicks do
        // nothing.
        icon.setOnClickListener(view -> {
            if (chatInfo != null && !TextUtils.isEmpty(chatInfo.getAction_link())) {
                // The checks run in order, so a link containing both substrings takes this first
                // route. The first two routes pass page_name and the raw link as extra params; the
                // third wraps them in ChatPageStartParams with open animations.
                if (chatInfo.getAction_link().contains("kconnect-chat")) {
                    HashMap<String, Object> extraParams = new HashMap<>();
                    extraParams.put("page_name", pageName);
                    extraParams.put("link", chatInfo.getAction_link());
                    Cable.get().openInternal(new RouterRequest.Builder(getContext(), "dravoro-flutter://im/chat_page")
                            .extraParams(extraParams).build());
                } else if (chatInfo.getAction_link().contains("new-chat")) {
                    HashMap<String, Object> extraParams = new HashMap<>();
                    extraParams.put("page_name", pageName);
                    extraParams.put("link", chatInfo.getAction_link());
                    Cable.get().openInternal(new RouterRequest.Builder(getContext(), "dravoro-native://chat_login_page")
                            .extraParams(extraParams).build());
                } else {
                    KRouter.get().startPage(StartPageConfig.with(getContext(), "chat_page")
                            .startParam(new ChatPageStartParams(chatInfo.getAction_link(), null, pageName))
                            .enterAnim(R.anim.activity_open_enter_anim)
                            .exitAnim(R.anim.activity_open_exit_anim)
                            .build());
                }


            }
        });
    }

    /**
     * pageName设置一下是哪个页面进的
     *
     * @param chatInfo 业务侧的chatInfo给我
     */
    public void setChatInfo(String pageName, ChatInfo chatInfo) {
        // Both fields are set before updateView so the load and the listener see the new values.
        this.pageName = pageName;
        this.chatInfo = chatInfo;
        updateView();
    }
}
