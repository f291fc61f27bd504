package com.ralvonex.modules.activity_detail.common.listener;

import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.R;
import com.ralvonex.modules.activity_detail.common.interfaces.ISetShareBtn;
import com.dravoro.widget.ShoppingCartView;

/**
 * Title bar of the activity detail pages while the content scrolls: fades the bar in, swaps the
 * back and cart icons from white to dark past half opacity, and once fully opaque shows the title,
 * the shadow and (if wanted) the share icon, hiding the floating share button meanwhile.
 * With chat service on, the right image (the chat entry) stays visible.
 */
public class ContentScrollListener implements DravoroTitleView.OnContentScrollPercent {
    private static final String TAG = "ContentScrollListener";

    private final String mTitle;
    private final ISetShareBtn mSetShareBtnItf;
    private boolean mIsTitleNeedShowShareIcon = true;
    private boolean mIsChatService = false;

    public ContentScrollListener(String title, ISetShareBtn setShareBtnItf) {
        mTitle = title;
        mSetShareBtnItf = setShareBtnItf;
    }

    public void setTitleNeedShowShareIcon(boolean needShareIconFlag) {
        mIsTitleNeedShowShareIcon = needShareIconFlag;
    }

    public void setChatService(boolean isChatService) {
        mIsChatService = isChatService;
    }

    @Override
    public void onContentScrollPercent(DravoroTitleView titleView, float percent, int dy) {
        try {
            titleView.setAlpha(percent);
            ShoppingCartView shoppingCartView = titleView.getShoppingcartView() instanceof ShoppingCartView
                    ? (ShoppingCartView) titleView.getShoppingcartView() : null;
            if (percent > 0.5) {
                titleView.setLeftImg(R.drawable.back_red);
                if (shoppingCartView != null) {
                    shoppingCartView.changIcon(R.drawable.icon_shopping_shopping_cart_m_color_gray_800);
                }
            } else {
                titleView.setLeftImg(R.drawable.back_android);
                if (shoppingCartView != null) {
                    shoppingCartView.changIcon(R.drawable.icon_shopping_shopping_cart_m_color_common_white);
                }
            }
            if (mIsChatService) {
                titleView.showRightImg();
            } else {
                titleView.dismissRightImg();
            }
            if (percent >= 1f) {
                titleView.setTitleName(mTitle);
                titleView.setShadowVisible();
                if (mIsTitleNeedShowShareIcon) {
                    titleView.setRightImg2(R.drawable.icon_social_share_m_color_gray_800);
                }
                if (mSetShareBtnItf != null) {
                    mSetShareBtnItf.setShareBtnShow(false);
                }
            } else {
                titleView.hidenTitle();
                titleView.setShadowGone();
                titleView.setRightImg2(0);
                if (mSetShareBtnItf != null) {
                    mSetShareBtnItf.setShareBtnShow(true);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }
}
