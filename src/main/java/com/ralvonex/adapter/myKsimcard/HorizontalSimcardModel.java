package com.ralvonex.adapter.myKsimcard;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModelWithView;
import com.ralvonex.bean.MyYsimHomeBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One SIM card page in the horizontal pager. It listens on EventBus for updated card data while it
 * is bound.
 */
public class HorizontalSimcardModel extends EpoxyModelWithView<YSimcardView> {
    private MyYsimHomeBean.IccidCardBean mIccidCardBean;
    private final int mCardSize;
    private Context mContext;
    private YSimcardView mYSimcardView;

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
        // Registered in bind and unregistered in unbind. A second bind without an unbind in
        // between would register again, and EventBus rejects that.
        EventBus.getDefault().register(this);
        mYSimcardView = view;
        view.setData(mIccidCardBean);
    }

    @Override
    public void unbind(YSimcardView view) {
        super.unbind(view);
        EventBus.getDefault().unregister(this);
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
