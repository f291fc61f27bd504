/*
 * Renders one passenger type as a row with a title, a description and an add-and-subtract stepper
 * for that type's count. The description is either plain text or an age-rules link. The model
 * keeps the stepper's enabled flags itself, along with the holder it is currently bound to, so
 * outside code can call setAddEnable and setSubEnable at any time. The flags take effect at once
 * when the row is bound and are applied again on each bind. Before the count changes, the stepper
 * asks PassengerLimitListener whether the change is allowed.
 */
package com.ralvonex.europe_rail.entrance.model;

import android.content.Context;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.activity.WebViewActivity;
import com.ralvonex.bean.europe_rail.EuropeRailHomeBean;
import com.ralvonex.europe_rail.entrance.fragment.PassengerLimitListener;
import com.ralvonex.net.netbeans.order.PriceListBean;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.viewpage.AddAndSubView;

public class SelectPassengerItemModel extends EpoxyModelWithHolder<SelectPassengerItemModel.ViewHolder> {

    /**
     * Set in bind and cleared in unbind; while it is null the row is not bound, and the setters
     * only store their flag.
     */
    private ViewHolder mHolder;
    private Context mContext;
    private EuropeRailHomeBean.ResultBean.BuyTypesBean mPassengerTypeInfoBean;
    private final PassengerLimitListener mPassengerLimitListener;
    private boolean mSubEnable;
    private boolean mAddEnable;
    private boolean mIsFirstTimeBind = true;

    public SelectPassengerItemModel(Context context, EuropeRailHomeBean.ResultBean.BuyTypesBean passengerTypeInfoBean, PassengerLimitListener passengerLimitListener, boolean subEnable, boolean addEnable) {
        mContext = context;
        mPassengerTypeInfoBean = passengerTypeInfoBean;
        mPassengerLimitListener = passengerLimitListener;
        mSubEnable = subEnable;
        mAddEnable = addEnable;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    /**
     * The state is stored and applied on the next bind; mHolder is only set while bound.
     */
    public void setAddEnable(boolean enable) {
        mAddEnable = enable;
        if (mHolder != null) {
            mHolder.mAddAndSubView.updateAddBtnStyle(enable);
        }
    }

    /**
     * The subtract button stays disabled while this type's count is 0, whatever flag is passed.
     * The requested flag is still stored and reapplied on the next bind.
     */
    public void setSubEnable(boolean enable) {
        mSubEnable = enable;
        if (mHolder == null) {
            return;
        }
        if (mPassengerTypeInfoBean.count > 0) {
            mHolder.mAddAndSubView.updateSubBtnStyle(enable);
        } else {
            mHolder.mAddAndSubView.updateSubBtnStyle(false);
        }
    }

    @Override
    public void bind(final ViewHolder holder) {
        super.bind(holder);
        mHolder = holder;
        holder.mTitleTv.setText(mPassengerTypeInfoBean.type);
        // An empty or null sub_link shows sub_text as plain black text. The click listener is
        // cleared and the color reset because a recycled view may still carry the link styling of
        // another row.
        if (TextUtils.isEmpty(mPassengerTypeInfoBean.sub_link)) {
            holder.mDescTv.setText(mPassengerTypeInfoBean.sub_text);
            holder.mDescTv.setOnClickListener(null);
            holder.mDescTv.setTextColor(ContextCompat.getColor(mContext, R.color.bt_black_87));
        } else {
            // With a link, the text is replaced by the fixed age-rules string, and a tap opens the
            // link in a web view and logs an event.
            holder.mDescTv.setText(R.string.europe_rail_entrance_age_rules);
            holder.mDescTv.setTextColor(Color.parseColor("#007dae"));
            holder.mDescTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.actionStart(mContext, mPassengerTypeInfoBean.sub_link);
                    GTMUtils.pushEvent("Europe Rail Vertical Page", "Reference Age Rule Clicked");
                }
            });
        }

        // 每次绑定时恢复加减按钮状态
        holder.mAddAndSubView.updateSubBtnStyle(mSubEnable);
        holder.mAddAndSubView.updateAddBtnStyle(mAddEnable);
        if (mIsFirstTimeBind) {
            mIsFirstTimeBind = false;
        }

        // Runs after the stored flags are applied, so a count of 0 always ends with the subtract
        // button off, even if mSubEnable is true.
        if (mPassengerTypeInfoBean.count == 0) {
            holder.mAddAndSubView.updateSubBtnStyle(false);
        }

        holder.mAddAndSubView.setNum(mPassengerTypeInfoBean.count, null);
        holder.mAddAndSubView.setBeforeNumChangeListener(new AddAndSubView.BeforeNumChangeListener() {
            @Override
            public boolean beforeNumChange(View view, int i, PriceListBean.Price price) {
                // The listener gets the stepper, the value from the callback and this row's bean,
                // and its boolean answer is returned to the stepper unchanged.
                return mPassengerLimitListener.checkValidBeforeAddPassenger((AddAndSubView) view, i, mPassengerTypeInfoBean);

            }
        });
    }


    @Override
    public void unbind(ViewHolder holder) {
        super.unbind(holder);
        // The check stops an unbind of an older holder from clearing a holder that a later bind
        // has already stored.
        if (mHolder == holder) {
            mHolder = null;
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_europe_rail_passenger_sku;
    }


    class ViewHolder extends EpoxyHolder {

        private View mLineView;
        private TextView mTitleTv;
        private TextView mDescTv;
        private AddAndSubView mAddAndSubView;

        @Override
        protected void bindView(View itemView) {
            mLineView = itemView.findViewById(R.id.lineView);
            mTitleTv = (TextView) itemView.findViewById(R.id.titleTv);
            mDescTv = (TextView) itemView.findViewById(R.id.descTv);
            mAddAndSubView = itemView.findViewById(R.id.addAndSubView);
        }
    }
}
