/*
 * Builds a chat navigation bar by inflating a layout around an AppBar and handing it a list of
 * toolbar menus. At construction chatInfo is still null, so buildMenus gives the bar an empty
 * list. setDoubleCheck later stores a ChatInfo and rebuilds the list with one icon menu. When the
 * bubble switch is on, it also creates a tip popup and a countdown that points the popup at that
 * icon when it ends. The attach and detach callbacks stop and restart the countdown and dismiss
 * the popup, and setMenuList appends caller menus to the list the last rebuild made.
 */
package com.ralvonex.view.CommonAppBar;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.cpiz.android.bubbleview.BubblePopupWindow;
import com.cpiz.android.bubbleview.BubbleStyle;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.cs_chat.ChatHelper;
import com.dravoro.cs_chat.bean.ChatInfo;
import com.dravoro.ui.appbar.AppBar;
import com.dravoro.ui.appbar.ToolBarMenu;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class CommonAppBar extends FrameLayout {
    public AppBar appBar;

    public KImageView doubleCheckIcon;

    /**
     * Raw list of ToolBarMenu items. buildMenus replaces it with a fresh list, so menus that
     * setMenuList appended before a later setDoubleCheck are not in the rebuilt list.
     */
    public List menuList;

    public ChatInfo chatInfo;

    public BubblePopupWindow bubblePopupWindow;

    /**
     * Stays set after the countdown finishes, so the tip shows at most once per attach; only
     * onDetachedFromWindow clears it.
     */
    public CountDownTimer bubbleTimer;

    public CommonAppBar(Context context) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super(context);
        initView();
    }

    public CommonAppBar(Context context, @Nullable AttributeSet attrs) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super(context, attrs);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CommonAppBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Full width, with the height wrapping the inflated content.
        setLayoutParams(new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_chat_navigation, this, true);
        appBar = view.findViewById(R.id.app_bar);
        // Runs before any ChatInfo is set, so this first pass produces an empty menu list.
        initMenus();
    }

    public final void startBubbleTimer() {
        if (bubbleTimer != null) {
            return;
        }
        // The duration comes in seconds from ChatInfo: a value of 5 gives 5 * 1000 = 5000 ms,
        // ticking each 1000 ms. The ticks do nothing and only onFinish acts. This needs chatInfo
        // to be set already.
        bubbleTimer = new CountDownTimer(chatInfo.getBubble_trigger_duration() * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Shows the popup at the double-check icon with the arrow pointing up, passing 8dp
                // converted to pixels; the null check covers a popup that was never created.
                if (getBubblePopupWindow(CommonAppBar.this) != null)
                    getBubblePopupWindow(CommonAppBar.this).showArrowTo(getDoubleCheckIcon(CommonAppBar.this), BubbleStyle.ArrowDirection.Up, CommonUtil.dip2px(getContext(), 8));
            }
        };
        bubbleTimer.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the countdown after a detach cleared it, but only when a popup already exists
        // and the bubble switch is on.
        if (bubbleTimer == null && bubblePopupWindow != null && chatInfo != null && chatInfo.getBubble_switch()) {
            startBubbleTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling and nulling lets a later attach start a fresh countdown, and dismissing keeps
        // the popup off screen for a detached bar.
        if (bubbleTimer != null) {
            bubbleTimer.cancel();
            bubbleTimer = null;
        }
        if (bubblePopupWindow != null) {
            bubblePopupWindow.dismiss();
        }
    }

    public final void initMenus() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        buildMenus();
    }

    public final BubblePopupWindow createBubbleTips() {
        //创建了一个View对象，该对象是通过LayoutInflater将一个弹出窗口布局文件转换得到的。
        //然后，通过findViewById()方法获取了bubbleLayout布局对象和关闭按钮，并设置了关闭按钮的点击事件，以便在点击关闭按钮时关闭泡泡提示窗口。
        //最后，创建了一个BubblePopupWindow对象popupWindow，然后通过setCancelOnTouch(false)、
        // setCancelOnTouchOutside(false)和setCancelOnLater(0)方法来控制弹出窗口的一些行为。
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_window_chat_bubble_tips, null);
        BubbleLinearLayout bubbleLayout = (BubbleLinearLayout) popupView.findViewById(R.id.popup_bubble);
        popupView.findViewById(R.id.popup_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses whatever popup the bar holds at click time; buildMenus stores this
                // same popup in that field.
                getBubblePopupWindow(CommonAppBar.this).dismiss();
            }
        });
        BubblePopupWindow popupWindow = new BubblePopupWindow(popupView, bubbleLayout);
        popupWindow.setCancelOnTouch(false);
        popupWindow.setCancelOnTouchOutside(false);
        popupWindow.setCancelOnLater(0);
        return popupWindow;
    }

    public final void buildMenus() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Starts from an empty list on each call, so repeated rebuilds give at most one
        // double-check menu and drop earlier entries.
        menuList = new ArrayList<ToolBarMenu>();
        if (chatInfo != null && chatInfo.getDouble_check()) {
            // The icon is 24dp square inside a RelativeLayout padded 8dp on each side; that
            // wrapper, not the icon, becomes the menu's view.
            doubleCheckIcon = new KImageView(getContext());
            doubleCheckIcon.load(chatInfo.getIcon());
            RelativeLayout.LayoutParams relativeLayoutParam = new RelativeLayout.LayoutParams(CommonUtil.dip2px(getContext(), 24), CommonUtil.dip2px(getContext(), 24));
            doubleCheckIcon.setLayoutParams(relativeLayoutParam);

            RelativeLayout view = new RelativeLayout(getContext());
            view.setPadding(CommonUtil.dip2px(getContext(), 8), 0, CommonUtil.dip2px(getContext(), 8), 0);
            view.addView(doubleCheckIcon);

            // The menu title is the bubble text mapped through ChatHelper.
            ToolBarMenu doubleCheckMenu = new ToolBarMenu(ChatHelper.INSTANCE.getBubbleText(chatInfo.getBubble_text()), null, null, view);
            menuList.add(doubleCheckMenu);
            if (chatInfo.getBubble_switch()) {
                // The popup is created once and reused across rebuilds, and startBubbleTimer
                // returns at once if a countdown is already pending or finished.
                if (bubblePopupWindow == null) {
                    bubblePopupWindow = createBubbleTips();
                }
                startBubbleTimer();
            }
        }
        // The list passed here is empty when there is no double-check ChatInfo.
        appBar.initKuiToolBarMenu(menuList);
    }

    public void setTitle(String title) {
        appBar.setTitle(title);
    }

    public void setSubTitle(String title) {
        appBar.setSubTitle(title);
    }

    public static BubblePopupWindow getBubblePopupWindow(CommonAppBar bar) {
        return bar.bubblePopupWindow;
    }

    /**
     * A null ChatInfo, or one without double-check, is ignored and leaves the current chatInfo and
     * menus unchanged.
     */
    public void setDoubleCheck(ChatInfo chatInfo) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (chatInfo != null && chatInfo.getDouble_check()) {
            this.chatInfo = chatInfo;
            buildMenus();
        }
    }

    public void setMenuList(List<ToolBarMenu> menuList) {
        // buildMenus sets menuList during construction, so new items follow any double-check menu;
        // passing the same items twice adds them twice.
        if (this.menuList != null) {
            this.menuList.addAll(menuList);
        }
        appBar.updateKuiToolBarMenu(this.menuList);
    }

    public void setNavigationOnClickListener(View.OnClickListener listener) {
        appBar.setNavigationOnClickListener(listener);
    }

    public void setOnMenuItemListener(Toolbar.OnMenuItemClickListener listener) {
        appBar.setOnMenuItemListener(listener);
    }

    public static KImageView getDoubleCheckIcon(CommonAppBar bar) {
        return bar.doubleCheckIcon;
    }
}
