package com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModelWithView;
import com.dravoro.account_external.bean.MyYsimHomeBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Epoxy row that wraps a YSimcardView for one card and refreshes it when an EventBus update for
 * the same iccid arrives.
 */
public class HorizontalSimcardModel extends EpoxyModelWithView<YSimcardView> {
    private Context mContext;
    private final int mCardSize;

    private MyYsimHomeBean.IccidCardBean mIccidCardBean;
    private YSimcardView mYSimcardView;

    @Nullable
    private YSimcardView.UnbindClickedListener mUnbindClickedListener;


    public HorizontalSimcardModel(Context context, MyYsimHomeBean.IccidCardBean iccidCardBean, int cardSize, @Nullable YSimcardView.UnbindClickedListener unbindClickedListener) {
        mContext = context;
        mIccidCardBean = iccidCardBean;
        mCardSize = cardSize;
        mUnbindClickedListener = unbindClickedListener;
    }

    /**
     * Updates are matched on iccid, so events for other cards are ignored; the view stays null
     * until the first bind.
     */
    @Subscribe
    public void updateYsim(MyYsimHomeBean.IccidCardBean card) {
        if (TextUtils.equals(card.iccid, mIccidCardBean.iccid)) {
            mIccidCardBean = card;
            if (mYSimcardView != null) {
                mYSimcardView.setData(card);
            }
        }
    }

    @Override
    public void bind(YSimcardView view) {
        super.bind(view);
        // Registration happens on every bind and is paired with unregister in unbind; if bind runs
        // twice without an unbind, EventBus rejects the duplicate registration.
        EventBus.getDefault().register(this);
        mYSimcardView = view;
        mYSimcardView.setData(mIccidCardBean);
        mYSimcardView.setUnbindClickedListener(mUnbindClickedListener);
    }

    @Override
    public YSimcardView buildView(ViewGroup parent) {

        return new YSimcardView(mContext);
    }

    @Override
    public void unbind(YSimcardView view) {
        super.unbind(view);
        EventBus.getDefault().unregister(this);
    }
}
