/*
 * Model that shows one SIM card in a horizontal list, with the view built in code rather than
 * inflated. While its bound view is in a window, the model listens on the default EventBus. A
 * posted card bean with the same iccid replaces the stored bean and refreshes the view, so a card
 * can update without the list being rebuilt.
 */
package com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModelWithView;
import com.dravoro.account_external.bean.MyYsimHomeBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HorizontalSimcardModel extends EpoxyModelWithView<YSimcardView> {
    private Context mContext;
    private final int mCardSize;

    private MyYsimHomeBean.IccidCardBean mIccidCardBean;
    /**
     * Holds the last view passed to bind, which updateYsim refreshes when a matching card arrives.
     */
    private YSimcardView mYSimcardView;

    @Nullable
    private YSimcardView.UnbindClickedListener mUnbindClickedListener;
    // The nested list never unbinds its rows when the page closes or its cards load again, but the
    // rows then leave the window, so the listening follows the window.
    private final View.OnAttachStateChangeListener mWindowListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // The registration check is needed because bind can call this directly while the
            // attach callback may also fire, and EventBus throws when an object registers twice.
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


    public HorizontalSimcardModel(Context context, MyYsimHomeBean.IccidCardBean iccidCardBean, int cardSize, @Nullable YSimcardView.UnbindClickedListener unbindClickedListener) {
        mContext = context;
        mIccidCardBean = iccidCardBean;
        mCardSize = cardSize;
        mUnbindClickedListener = unbindClickedListener;
    }

    /**
     * It has no thread mode set, so it runs on the thread that posted the bean.
     */
    @Subscribe
    public void updateYsim(MyYsimHomeBean.IccidCardBean card) {
        // Cards are matched by iccid with a null-safe compare, so a posted bean for another card
        // is ignored.
        if (TextUtils.equals(card.iccid, mIccidCardBean.iccid)) {
            // The stored bean is replaced as well as the view, so a later rebind shows the updated
            // data.
            mIccidCardBean = card;
            if (mYSimcardView != null) {
                mYSimcardView.setData(card);
            }
        }
    }

    @Override
    public void bind(YSimcardView view) {
        super.bind(view);
        // Registered while the bound view is in a window and unregistered when it leaves it or is
        // unbound.
        view.addOnAttachStateChangeListener(mWindowListener);
        // The attach callback only fires on a change, so a view that is already attached is
        // registered here by hand.
        if (view.isAttachedToWindow()) {
            mWindowListener.onViewAttachedToWindow(view);
        }
        mYSimcardView = view;
        mYSimcardView.setData(mIccidCardBean);
        mYSimcardView.setUnbindClickedListener(mUnbindClickedListener);
    }

    @Override
    public YSimcardView buildView(ViewGroup parent) {

        // The view is created from the context given to the model, not the parent's context.
        return new YSimcardView(mContext);
    }

    @Override
    public void unbind(YSimcardView view) {
        super.unbind(view);
        view.removeOnAttachStateChangeListener(mWindowListener);
        // Once the listener is removed, no detach callback will arrive, so the unregister is
        // called directly.
        mWindowListener.onViewDetachedFromWindow(view);
    }
}
