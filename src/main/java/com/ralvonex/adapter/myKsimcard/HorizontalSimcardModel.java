package com.ralvonex.adapter.myKsimcard;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModelWithView;
import com.ralvonex.bean.MyYsimHomeBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One SIM card page in the horizontal pager. It listens on EventBus for updated card data while it
 * is bound and its view is in a window.
 */
public class HorizontalSimcardModel extends EpoxyModelWithView<YSimcardView> {
    private MyYsimHomeBean.IccidCardBean mIccidCardBean;
    private final int mCardSize;
    private Context mContext;
    private YSimcardView mYSimcardView;
    // The nested list never unbinds its rows when the page closes or its cards load again, but the
    // rows then leave the window, so the listening follows the window.
    private final View.OnAttachStateChangeListener mWindowListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (!EventBus.getDefault().isRegistered(HorizontalSimcardModel.this)) {
                EventBus.getDefault().register(HorizontalSimcardModel.this);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (EventBus.getDefault().isRegistered(HorizontalSimcardModel.this)) {
                EventBus.getDefault().unregister(HorizontalSimcardModel.this);
            }
        }
    };

    public HorizontalSimcardModel(Context context, MyYsimHomeBean.IccidCardBean data, int size) {
        mContext = context;
        mIccidCardBean = data;
        mCardSize = size;
    }

    @Override
    public YSimcardView buildView(ViewGroup parent) {
        return new YSimcardView(mContext);
    }

    @Override
    public void bind(YSimcardView view) {
        super.bind(view);
        // Registered while the bound view is in a window and unregistered when it leaves it or is
        // unbound.
        view.addOnAttachStateChangeListener(mWindowListener);
        if (view.isAttachedToWindow()) {
            mWindowListener.onViewAttachedToWindow(view);
        }
        mYSimcardView = view;
        view.setData(mIccidCardBean);
    }

    @Override
    public void unbind(YSimcardView view) {
        super.unbind(view);
        view.removeOnAttachStateChangeListener(mWindowListener);
        mWindowListener.onViewDetachedFromWindow(view);
    }

    @Subscribe
    public void updateYsim(MyYsimHomeBean.IccidCardBean iccidCardBean) {
        // Updates only apply to the card with the same iccid; updates for other cards are ignored.
        if (TextUtils.equals(iccidCardBean.iccid, mIccidCardBean.iccid)) {
            mIccidCardBean = iccidCardBean;
            if (mYSimcardView != null) {
                mYSimcardView.setData(iccidCardBean);
            }
        }
    }
}
