/*
 * Renders an optional upgrade offer for a ticket: a checkbox, the upgrade price, and the higher
 * class's flexibility text. The constructor fixes the original and target ClassPricesBean, the
 * full class list, the price strings and the initial checked state, and bind pushes these into the
 * views. Toggling the checkbox reports the new state, both classes and the list to
 * UpdateTicketCallBack.updateTicketPackage. Tapping the rest of the row asks the callback to show
 * the target class details. The model never changes its own checked flag, so a new state only
 * appears once the caller rebuilds the model.
 */
package com.ralvonex.europe_rail.product.one_way.model;

import android.content.Context;
import androidx.appcompat.widget.AppCompatCheckBox;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.bean.europe_rail.EuropeRailTicketDetailsBean;
import com.ralvonex.view.PriceView;

import java.util.ArrayList;

public class EuropeRailTrainDetailsUpdateTicketModel extends EpoxyModelWithHolder<EuropeRailTrainDetailsUpdateTicketModel.ViewHolder> {
    private Context mContext;
    private final String mUpgradePrice;
    private final String mUpgradeCurrency;
    /**
     * Applied on every bind and never changed by clicks, so a rebind resets the box to this value.
     */
    private boolean mIsUpgradeChecked;

    public interface UpdateTicketCallBack {
        /**
         * update ticket package
         */
        void updateTicketPackage(boolean isCheck, EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean originClassPricesBean, EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean upGradeClassPricesBean, ArrayList<EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean> classPricesBeans);

        /**
         * show higher package detail
         */
        void showHigherPackageDetail(EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean classPricesBean);
    }

    /**
     * Used without a null check, so it must be non-null before the row or checkbox can be clicked.
     */
    private UpdateTicketCallBack mUpdateTicketCallBack;
    private EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean mOriginClassPricesBean;
    private EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean mTargetUpgradeClassPriceBean;
    private ArrayList<EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean> mClassPricesBeans;

    public EuropeRailTrainDetailsUpdateTicketModel(Context mContext, UpdateTicketCallBack updateTicketCallBack, EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean originClassPricesBean, EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean targetUpgradeClassPriceBean, ArrayList<EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean> classPricesBeans,String upgradePrice, String upgradeCurrency, boolean isChecked) {
        this.mContext = mContext;
        this.mUpdateTicketCallBack = updateTicketCallBack;
        this.mOriginClassPricesBean = originClassPricesBean;
        this.mTargetUpgradeClassPriceBean = targetUpgradeClassPriceBean;
        this.mClassPricesBeans = classPricesBeans;
        this.mUpgradePrice = upgradePrice;
        this.mUpgradeCurrency = upgradeCurrency;
        this.mIsUpgradeChecked = isChecked;
    }

    @Override
    protected EuropeRailTrainDetailsUpdateTicketModel.ViewHolder createNewHolder(ViewParent parent) {
        return new EuropeRailTrainDetailsUpdateTicketModel.ViewHolder();
    }

    @Override
    public void bind(EuropeRailTrainDetailsUpdateTicketModel.ViewHolder holder) {
        super.bind(holder);
        // Restores the state chosen by the caller, overriding whatever a reused checkbox still
        // held.
        holder.mUpgradeCb.setChecked(mIsUpgradeChecked);
        holder.mUpgradeCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the checkbox has already toggled itself, so
                // isChecked() returns the new state and the setChecked calls leave it unchanged.
                if (holder.mUpgradeCb.isChecked()) {
                    holder.mUpgradeCb.setChecked(true);
                    mUpdateTicketCallBack.updateTicketPackage(true, mOriginClassPricesBean, mTargetUpgradeClassPriceBean, mClassPricesBeans);
                } else {
                    holder.mUpgradeCb.setChecked(false);
                    mUpdateTicketCallBack.updateTicketPackage(false, mOriginClassPricesBean, mTargetUpgradeClassPriceBean, mClassPricesBeans);
                }
            }
        });
        // mTargetUpgradeClassPriceBean must be non-null here, because its flexibility_text is read
        // directly.
        holder.mUpgradeTipsTv.setText(mTargetUpgradeClassPriceBean.flexibility_text);
        // The checkbox has its own listener, so tapping it toggles the upgrade rather than opening
        // the details.
        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUpdateTicketCallBack.showHigherPackageDetail(mTargetUpgradeClassPriceBean);
            }
        });
        // The price and currency strings go to PriceView exactly as they were given to the
        // constructor.
        holder.mUpgradePricePriceView.setPriceNoFormat(mUpgradeCurrency, mUpgradePrice);

    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_europe_rail_train_detail_update_ticket;
    }

    class ViewHolder extends EpoxyHolder {
        private View mItemView;
        private TextView mTitleTv;
        private PriceView mUpgradePricePriceView;
        private TextView mUpgradeTipsTv;
        private AppCompatCheckBox mUpgradeCb;

        @Override
        protected void bindView(View itemView) {
            // The root view is kept so that bind can make the whole row clickable.
            this.mItemView = itemView;
            mTitleTv = (TextView) itemView.findViewById(R.id.titleTv);
            mUpgradePricePriceView = (PriceView) itemView.findViewById(R.id.upgradePricePriceView);
            mUpgradeTipsTv = (TextView) itemView.findViewById(R.id.upgradeTipsTv);
            mUpgradeCb = (AppCompatCheckBox) itemView.findViewById(R.id.upgradeCb);
        }
    }
}
