/*
 * Binds a list of saved cards and payment types to checkout rows, each showing an icon, a label,
 * refund and warning states, and, for the dragonpay row, a panel of sub-options. Selection lives
 * in adapter state: mSelectPosition for the row, mSelectDragonPay for the dragonpay sub-option and
 * mSelectBankMap for banks picked per pay_type. Row and sub-option clicks do not change that state
 * themselves; they report a gateway through ChangePayTypeListenet, and selectPayType is what
 * records the choice and redraws. getGatway, getSelectBank and getAgreementMethodToken then read
 * the current choice back for checkout.
 */
package com.ralvonex.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.afollestad.materialdialogs.internal.MDTintHelper;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.net.netbeans.CreditCartBean;
import com.dravoro.base_library.net.netbeans.OnlineBankingMethod;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.modules.pay.model.PayModel;
import com.ralvonex.modules.pay.view.BankingListAdapter;
import com.ralvonex.utils.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.SpaceDividerView;
import com.ralvonex.view.dialog.DialogManager;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

/**
 * Every state change redraws the whole list with notifyDataSetChanged, so each bind must reset
 * every view it may have changed on a recycled holder.
 */
public class PayPaymentMethodAdapter extends RecyclerView.Adapter<PayPaymentMethodAdapter.MyViewHolder> {

    /**
     * Held as passed; the positions captured by every listener index into this list at click time,
     * so changes to it need a notify before further clicks.
     */
    private   List<CreditCartBean.cReditcards> mDataList;
    private   Context                          mContext;
    /**
     * Tag values on payment_ll: showDragonPayItem sets the unclickable tag when the price is out
     * of range, and the row click handler returns early on it.
     */
    private static final String                PAYMENT_TAG_CLICKABLE   = "payment_tag_clickable";
    private static final String                PAYMENT_TAG_UNCLICKABLE = "payment_tag_unclickable";

    private ChangePayTypeListenet payPaymentInfoItf;
    /**
     * Index of the selected row, -1 meaning none. Set only by selectPayType, without a range
     * check, so the getters check it against the current list size.
     */
    private int     mSelectPosition = -1;
    /**
     * Price used for the dragonpay min/max check; a value of 0 turns the check off.
     */
    private double  mUserpayPrice;
    /**
     * Chosen dragonpay sub-option gateway, or empty when none. It is kept when another row is
     * selected, so returning to the dragonpay row restores it; selectDragonPay clears it when the
     * stored option is not enabled.
     */
    private String  mSelectDragonPay       = "";
    private String  mCategory;
    /**
     * Currency from the previous selectPayType call, null before the first one; used only to
     * detect a switch to USD.
     */
    private String  mUserpayCurrency;
    /**
     * Bank chosen per pay_type string, so rows sharing a pay_type share one bank. Filled by the
     * bank dialog and by initDefaultOnlineBankingBank.
     */
    private HashMap<String, OnlineBankingMethod.PaymentMethodDetailItem>  mSelectBankMap = new HashMap<>();

    public PayPaymentMethodAdapter(Context context, ChangePayTypeListenet
            payPaymentListenet, List<CreditCartBean.cReditcards> list, double userpayPrice, String category) {
        this.mDataList = list;
        this.mContext = context;
        this.payPaymentInfoItf = payPaymentListenet;
        this.mUserpayPrice = userpayPrice;
        this.mCategory = category;
    }

    /**
     * Redrawing the whole list re-runs the dragonpay range check with the new price for every row.
     */
    public void updateUserPayPrice(double userPayPrice) {
        this.mUserpayPrice = userPayPrice;
        notifyDataSetChanged();
    }

    /**
     * True when a nonzero price is at or below min_amount or above max_amount. Example with min
     * "100" and max "5000": price 100 is disabled, 101 and 5000 are allowed, 5000.01 is disabled,
     * and price 0 is never disabled. Requires the row's mDragonPayMethod to be non-null.
     */
    private boolean isDragonPayDisable(CreditCartBean.cReditcards cReditcards) {
        return mUserpayPrice != 0D
                && (mUserpayPrice <= StringUtils.convertToDouble(cReditcards.mDragonPayMethod.min_amount, 0D)
                || mUserpayPrice > StringUtils.convertToDouble(cReditcards.mDragonPayMethod.max_amount, 0D));
    }

    @Override public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_paymentmethodlv_item, parent, false));
    }

    /**
     * Listeners created here capture the bind-time position and read mDataList when clicked, so
     * they are replaced on every bind.
     */
    @Override public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final CreditCartBean.cReditcards cReditcards = mDataList.get(position);
        // Warn flag for the dragonpay offline notice; rows with no dragonpay method count as not
        // warned.
        final boolean showWarn = mDataList.get(position).mDragonPayMethod != null ? mDataList.get(position).mDragonPayMethod.is_warn : false;

        if (mDataList.get(position).isDragonPay) {
            holder.showDragonPayItem(mDataList.get(position));
            // The sub-option panel opens only on the selected dragonpay row while its price is in
            // range; otherwise it is hidden so a recycled holder does not keep another row's
            // panel.
            if (mSelectPosition != position || isDragonPayDisable(mDataList.get(position))) {
                holder.hideDragonPayDetail();
            } else {
                initDragonpayDetail(holder, position, showWarn);
            }
            // Each sub-option view reports its own gateway string; the ones not offered are made
            // unclickable by initDragonpayDetail.
            holder.mTvOctBanks.setOnClickListener(new DragonpayClickListener("dragonpay_otc_banking", position));
            holder.mTvOctNonBanks.setOnClickListener(new DragonpayClickListener("dragonpay_otc_philippines", position));
            holder.mTvEBanks.setOnClickListener(new DragonpayClickListener("dragonpay_ebanking", position));
            holder.mTvCredits.setOnClickListener(new DragonpayClickListener("dragonpay_gcash", position));
        } else  {
            holder.showNotDragonPayItem();
            String creditCardNums = "";
            if ("braintree".equals(mDataList.get(position).pay_type)) {  //信用卡
                // Masks to the last four characters, so "4111111111111111" becomes "****1111"; a
                // number of six characters or fewer leaves the label empty.
                if(mDataList.get(position).credit_card_number.length() > 6){
                    creditCardNums = "****" + mDataList.get(position).credit_card_number.substring(mDataList.get(position).credit_card_number.length() - 4);
                }
                // Card type is compared without case; any unlisted type falls through to the
                // generic card icon with the same masked label.
                String cardType = mDataList.get(position).card_type;
                if("Visa".equalsIgnoreCase(cardType)){
                    holder.iv_name.setImageResource(R.drawable.icon_pay_visa);
                    CommonUtil.setByTextView(holder.tv_name,creditCardNums);
                }else if("MasterCard".equalsIgnoreCase(cardType)){
                    holder.iv_name.setImageResource(R.drawable.icon_pay_master);
                    CommonUtil.setByTextView(holder.tv_name,creditCardNums);
                }else if("American Express".equalsIgnoreCase(cardType)){
                    holder.iv_name.setImageResource(R.drawable.icon_pay_ae);
                    CommonUtil.setByTextView(holder.tv_name,creditCardNums);
                }
                else if("AMEX".equalsIgnoreCase(cardType)){
                    holder.iv_name.setImageResource(R.drawable.icon_pay_ae);
                    CommonUtil.setByTextView(holder.tv_name,creditCardNums);
                }
                else if("JCB".equalsIgnoreCase(cardType)){
                    holder.iv_name.setImageResource(R.drawable.jcb);
                    CommonUtil.setByTextView(holder.tv_name,creditCardNums);
                }else if("CARTES BANCAIRES".equalsIgnoreCase(cardType)){
                    holder.iv_name.setImageResource(R.drawable.icon_pay_cb);
                    CommonUtil.setByTextView(holder.tv_name,creditCardNums);
                }else{
                    holder.iv_name.setImageResource(R.drawable.icon_pay_credit_card_default);
                    CommonUtil.setByTextView(holder.tv_name,creditCardNums);
                }
                holder.sdv_line.setVisibility(View.VISIBLE);
            } else if ("alipay".equals(mDataList.get(position).pay_type)) {  //alipay
                // Some types take their label from string resources, others use fixed text or
                // credit_card_number.
                String alipay = mContext.getResources().getString(R.string.popupwindow_payment_rl2_tv1);
                holder.iv_name.setImageResource(R.drawable.icon_pay_alipay);
                CommonUtil.setByTextView(holder.tv_name,alipay);
                holder.sdv_line.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("gcash", mDataList.get(position).pay_type)){
                holder.iv_name.setImageResource(R.drawable.icon_payment_gcash);
                CommonUtil.setByTextView(holder.tv_name, "GCash");
                holder.sdv_line.setVisibility(View.VISIBLE);
            }else if ("alipayhk".equals(mDataList.get(position).pay_type)){  //支付宝香港
                String alipayhk = mContext.getResources().getString(R.string.payment_name_alipay_hk);
                holder.iv_name.setImageResource(R.drawable.icon_pay_alipayhk);
                CommonUtil.setByTextView(holder.tv_name,alipayhk);
                holder.sdv_line.setVisibility(View.VISIBLE);

            } else if ("weixinpay".equals(mDataList.get(position).pay_type)) {   //weixinpay
                String weixinpay = mContext.getResources().getString(R.string.popupwindow_payment_rl2_tv2);
                holder.iv_name.setImageResource(R.drawable.icon_pay_wechat);
                CommonUtil.setByTextView(holder.tv_name,weixinpay);
                // The divider under this row depends on a global flag from DataCacheCenter, while
                // each other listed type here sets it visible.
                if (DataCacheCenter.getInstance().isCnyCreditOpen) {
                    holder.sdv_line.setVisibility(View.VISIBLE);
                } else {
                    holder.sdv_line.setVisibility(View.GONE);
                }
            }else if ("newpaypal".equals(mDataList.get(position).pay_type)) {    //paypal
                String paypal = mContext.getResources().getString(R.string.pay_second_version_paypal);
                holder.iv_name.setImageResource(R.drawable.icon_pay_paypal);
                CommonUtil.setByTextView(holder.tv_name,paypal);
                holder.sdv_line.setVisibility(View.VISIBLE);
            }else if (TextUtils.equals("paywithgoogle",mDataList.get(position).pay_type)){   //paywithgoogle
                holder.iv_name.setImageResource(R.drawable.icon_pay_with_google);
                holder.tv_name.setText("Google Pay");
                holder.sdv_line.setVisibility(View.VISIBLE);
            }else if (PayModel.isOnlineBankings(mDataList.get(position).pay_type)){   //网银
                if (PayModel.isATMPayType(mDataList.get(position).pay_type)) {
                    holder.iv_name.setImageResource(R.drawable.icon_pay_online_atm);
                } else {
                    holder.iv_name.setImageResource(R.drawable.icon_payment_ebanking);
                }
                holder.tv_name.setText(mDataList.get(position).credit_card_number);
                holder.sdv_line.setVisibility(View.VISIBLE);
            }else if (TextUtils.equals("doku_wallet",mDataList.get(position).pay_type)){  //doku_wallet
                holder.iv_name.setImageResource(R.drawable.icon_pay_doku_wallet);
                holder.tv_name.setText(mDataList.get(position).credit_card_number);
                holder.sdv_line.setVisibility(View.VISIBLE);
            }else if (TextUtils.equals("momo_wallet", mDataList.get(position).pay_type)) {
                holder.iv_name.setImageResource(R.drawable.icon_pay_momo_wallet);
                holder.tv_name.setText("MoMo Wallet");
                holder.sdv_line.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("offline", cReditcards.pay_type)) {
                holder.iv_name.setImageResource(R.drawable.icon_pay_idr_offline_wallet);
                holder.tv_name.setText(mDataList.get(position).credit_card_number);
                holder.sdv_line.setVisibility(View.VISIBLE);
            } else if (PayModel.isSofortPayType(cReditcards.pay_type)) {
                holder.iv_name.setImageResource(R.drawable.icon_pay_sofort_wallet);
                holder.tv_name.setText(mDataList.get(position).credit_card_number);
                holder.sdv_line.setVisibility(View.VISIBLE);
            }
        }

        // A bank icon appears only once a bank is stored for this pay_type: for online banking in
        // any state, for isIdrOfflinePayType rows only while not in the warn state.
        boolean showSelectBankType = PayModel.isOnlineBankings(cReditcards.pay_type) && mSelectBankMap.get(cReditcards.pay_type) != null;
        boolean showSelectBankID = PayModel.isIdrOfflinePayType(cReditcards.pay_type) && mSelectBankMap.get(cReditcards.pay_type) != null;

        if (showSelectBankType || (showSelectBankID && !PayModel.isIdrOfflineWarn(cReditcards))) {
            holder.mBankDivider.setVisibility(View.VISIBLE);
            holder.mImvBankIcon.setVisibility(View.VISIBLE);
            // The map entry is non-null here because both flags above check it before either can
            // be true.
            ImageLoaderWrapper.displayImage(mSelectBankMap.get(cReditcards.pay_type).icon, holder.mImvBankIcon);
        } else {
            holder.mBankDivider.setVisibility(View.GONE);
            holder.mImvBankIcon.setVisibility(View.GONE);
        }

        // The no-refund hint applies to these four groups only and shows when the row is not
        // refundable.
        if (PayModel.isOnlineBankings(cReditcards.pay_type)
                || TextUtils.equals(cReditcards.pay_type, "doku_wallet")
                || TextUtils.equals(cReditcards.pay_type, "momo_wallet")
                || TextUtils.equals(cReditcards.pay_type, "offline")) {
            if (cReditcards.isOnlineBankingRefundable) {
                holder.mTvEbankingNoRefund.setVisibility(View.GONE);
            } else {
                holder.mTvEbankingNoRefund.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mTvEbankingNoRefund.setVisibility(View.GONE);
        }

        // 状态
        if (PayModel.isOnlineATMWarn(cReditcards) || PayModel.isIdrOfflineWarn(cReditcards)) { // 不可选
            holder.radiobutton.setAlpha(0.5f);
            holder.iv_name.setAlpha(0.5f);
            holder.tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.bt_black_38));
            holder.tv_name.setCompoundDrawablesWithIntrinsicBounds(null,null,ContextCompat.getDrawable(mContext,R.drawable.ic_information),null);
            holder.mTvEbankingNoRefund.setTextColor(ContextCompat.getColor(mContext, R.color.bt_black_38));
        } else {
            holder.radiobutton.setAlpha(1.0f);
            holder.iv_name.setAlpha(1.0f);
            holder.tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.mainblack));
            holder.tv_name.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            holder.mTvEbankingNoRefund.setTextColor(ContextCompat.getColor(mContext, R.color.black_54));
        }

        // isIdrOfflinePayType rows carry the info icon in both states, overriding the cleared
        // drawable from the branch above; tapping the label is how that info is read.
        if(PayModel.isIdrOfflinePayType(cReditcards.pay_type)) {
            holder.tv_name.setCompoundDrawablesWithIntrinsicBounds(null,null,ContextCompat.getDrawable(mContext,R.drawable.ic_information),null);
        }

        // Only isIdrOfflinePayType rows react, and only when not warned; a warned row's message
        // comes from the payment_ll click instead.
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!PayModel.isIdrOfflinePayType(mDataList.get(position).pay_type)) return;
                if(!PayModel.isIdrOfflineWarn(mDataList.get(position))){
                    DialogManager.showNoTitleMessage(view.getContext(),R.string.pay_offline_amount_toolarge, null);
                }
            }
        });

        holder.payment_ll.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // The unclickable tag marks the out-of-range dragonpay row, which gets no feedback
                // at all.
                Object payType = v.getTag();
                if (payType != null && TextUtils.equals(PAYMENT_TAG_UNCLICKABLE, String.valueOf(payType))) {
                    return;
                }
                // 选择网银类支付时弹窗展示可用的列表
                final String selectedBankId;

                // Warned rows show a message and return before the listener, so tapping cannot
                // select them.
                if (PayModel.isOnlineATMWarn(mDataList.get(position)) || PayModel.isIdrOfflineWarn(mDataList.get(position))) {
                    // 不可选择的支付类型, 添加提示, 展示对应的警告信息
                    DialogManager.showNoTitleMessage(mContext, R.string.online_atm_not_select_msg, null);
                    return;
                }

                final boolean isBankIds = PayModel.isOnlineBankings(mDataList.get(position).pay_type);
                final boolean isOfflineBankIds = PayModel.isIdrOfflinePayType(mDataList.get(position).pay_type);
                // A bank-type row with a null or empty bank list is treated like a plain payment
                // type and reported by pay_type without a dialog.
                boolean isEmptyBankList = mDataList.get(position).banklist == null || mDataList.get(position).banklist.isEmpty();

                if (!(isBankIds || isOfflineBankIds) || isEmptyBankList){  //不是网银类型支付

                    // Tapping the already selected row does nothing, so analytics events and
                    // listener calls fire once per change.
                    if (position == mSelectPosition) { //同一个支付方式不刷新数据
                    } else {
                        // For the dragonpay row the panel opens right away, before the listener
                        // answers, and the stored sub-option is reported if any, else the bare
                        // "dragonpay" gateway.
                        if (mDataList.get(position).isDragonPay) {
                            initDragonpayDetail(holder, position, showWarn);
                            if (!TextUtils.isEmpty(mSelectDragonPay)) {
                                payPaymentInfoItf.changePaymentType(position, mSelectDragonPay);
                            } else {
                                payPaymentInfoItf.changePaymentType(position,"dragonpay");
                            }
                        } else {
                            holder.hideDragonPayDetail();
                            if("newpaypal".equals(mDataList.get(position).pay_type)){
                                GTMUtils.pushEvent(mCategory,"Paypal Button Clicked");
                            }
                            // The event is pushed before the listener call; the paypal row pushes
                            // an extra event first.
                            GTMUtils.pushEvent(mCategory, "Payment Options Clicked", mDataList.get(position).pay_type);
                            payPaymentInfoItf.changePaymentType(position, mDataList.get(position).pay_type);
                        }
                    }
                    
                }else {   // 网银支付弹窗，展示可用的列表
                    // The previously chosen bank id, if any, is passed so the dialog can mark it;
                    // null means none chosen yet.
                    if (mSelectBankMap.get(mDataList.get(position).pay_type) != null){
                        selectedBankId = mSelectBankMap.get(mDataList.get(position).pay_type).id;
                    }else{
                        selectedBankId = null;
                    }
                    // Unlike plain rows, the dialog opens even for the already selected row, which
                    // is how the bank is changed.
                    DialogManager.showOnlineBankingDialog(mContext, mDataList.get(position).credit_card_number, mDataList.get(position).banklist, selectedBankId, new BankingListAdapter.OnBankSelect() {
                        @Override
                        public void onBankSelect(OnlineBankingMethod.PaymentMethodDetailItem bankItem) {
                            // The bank is stored before the listener is told. Online banking
                            // reports its pay_type and the bank is read later through
                            // getSelectBank; isIdrOfflinePayType rows report the bank id itself as
                            // the gateway. The full redraw then shows the bank icon.
                            mSelectBankMap.put(mDataList.get(position).pay_type, bankItem);
                            if (isBankIds) {
                                payPaymentInfoItf.changePaymentType(position, mDataList.get(position).pay_type);
                            } else if (isOfflineBankIds) {
                                payPaymentInfoItf.changePaymentType(position, bankItem.id);
                            }
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        });

        // The final visibility of mRbtnDragonPay is decided here after showDragonPayItem ran, and
        // the regular radio is checked only on the selected row.
        if (position == mSelectPosition) {
            holder.mRbtnDragonPay.setVisibility(View.GONE);
            holder.radiobutton.setChecked(true);
        } else {
            holder.radiobutton.setChecked(false);
            holder.mRbtnDragonPay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every option starts disabled and only those named in method_list are re-enabled before the
     * stored selection is applied, so selectDragonPay sees the final enabled states and can clear
     * a stored option that is not offered.
     */
    private void initDragonpayDetail(MyViewHolder holder, int position, boolean showWarn) {
        holder.mDragonpayDivider.setVisibility(View.VISIBLE);
        holder.mTvNoRefund.setVisibility(View.VISIBLE);
        holder.mLlDragonPayOffline.setVisibility(View.VISIBLE);
        holder.mTvDragonpayOfflineLable.setVisibility(View.VISIBLE);
        holder.mTvDragonpayOnlineLable.setVisibility(View.VISIBLE);
        holder.mLlDragonpayOnline.setVisibility(View.VISIBLE);
        holder.setAllDragonPayDisable();

        if (mDataList.get(position).mDragonPayMethod != null && mDataList.get(position).mDragonPayMethod.method_list != null &&
                mDataList.get(position).mDragonPayMethod.method_list.size() > 0) {
            for (String dragonPayType : mDataList.get(position).mDragonPayMethod.method_list) {
                holder.initDragonPayType(dragonPayType);
            }
        }
        holder.initOfflineDisableDesc(mDataList.get(position));
        holder.selectDragonPay(mSelectDragonPay, showWarn);
    }

    /**
     * Records the selection confirmed through the listener and returns payType unchanged. A toast
     * warns when leaving a dragonpay row with a dragonpay sub-option stored for a non-dragonpay
     * type whose currency differs from the last one and is USD. Example: previous currency "PHP",
     * new non-dragonpay type with "USD" toasts; with "PHP" or "EUR" it does not.
     */
    public String selectPayType(int position, String payType, String payCurrency) {
        // Guards against a stale index after the list changed size; -1 gives false.
        boolean isLastDragonPay = mSelectPosition > -1 && mSelectPosition < mDataList.size()
                ? mDataList.get(mSelectPosition).isDragonPay
                : false;

        if (PayModel.isDragonPayType(mSelectDragonPay) && !PayModel.isDragonPayType(payType)
                && isLastDragonPay && !TextUtils.equals(payCurrency, mUserpayCurrency)
                && TextUtils.equals(payCurrency, "USD")) {
            Toast.makeText(mContext, R.string.dragon_pay_change_pay_currency, Toast.LENGTH_LONG).show();
        }

        mUserpayCurrency = payCurrency;
        mSelectPosition = position;
        // Only dragonpay types overwrite the stored sub-option, so it survives the selection of
        // other rows.
        if (PayModel.isDragonPayType(payType)) {
            mSelectDragonPay = payType;
        }
        notifyDataSetChanged();
        return payType;
    }

    /**
     * Preselects a bank by id in every row whose banklist holds it, skipping warned rows, and for
     * rows that are not online banking only when the id itself counts as an offline bank. It does
     * not stop at the first match, so several rows can take the same bank, and each match triggers
     * its own redraw. A null or empty id does nothing.
     */
    public void initDefaultOnlineBankingBank(String bankId) {
        if (TextUtils.isEmpty(bankId)) return;
        for (CreditCartBean.cReditcards cReditcards : mDataList) {
            if (cReditcards.banklist == null) {
                continue;
            }
            for (OnlineBankingMethod.PaymentMethodDetailItem bankItem : cReditcards.banklist) {
                if (TextUtils.equals(bankId, bankItem.id) && !cReditcards.is_warn &&
                        (PayModel.isOnlineBankings(cReditcards.pay_type) || PayModel.isOfflineBankings(bankId))) {
                    mSelectBankMap.put(cReditcards.pay_type, bankItem);
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Returns the gateway for checkout, or "" when the choice is incomplete: nothing selected or
     * an out-of-range index, an online banking row with banks but none picked, or a dragonpay row
     * whose price is out of range. A dragonpay row with no sub-option chosen returns the empty
     * mSelectDragonPay.
     */
    public String getGatway() {
        if (mSelectPosition < 0 || mSelectPosition > getItemCount()-1) return "";

        // 选择网银类支付时,需要先选择银行
        if (PayModel.isOnlineBankings(mDataList.get(mSelectPosition).pay_type) &&
                mDataList.get(mSelectPosition).banklist != null &&
                !mDataList.get(mSelectPosition).banklist.isEmpty() &&
                mSelectBankMap.get(mDataList.get(mSelectPosition).pay_type) == null) {
            return "";
        }
        String paytype = mDataList.get(mSelectPosition).pay_type;

        // isIdrOfflinePayType rows return the picked bank id instead of their pay_type; with no
        // bank picked they fall through and return pay_type.
        if (PayModel.isIdrOfflinePayType(paytype) && mSelectBankMap.get(paytype) != null ) {
            return mSelectBankMap.get(paytype).id;
        }

        // 判断选择是否是dragonpay支付方式
        if (mDataList.get(mSelectPosition).isDragonPay) {
            if(isDragonPayDisable(mDataList.get(mSelectPosition))) return "";
            return mSelectDragonPay;
        } else {      //其他的支付方式
            return paytype;
        }
    }

    /**
     * Only online banking rows expose their bank here; a bank picked for an isIdrOfflinePayType
     * row comes back as the gateway from getGatway instead.
     */
    public OnlineBankingMethod.PaymentMethodDetailItem getSelectBank() {
        if (mSelectPosition <= -1 || mSelectPosition >= getItemCount())
            return null;
        if (PayModel.isOnlineBankings(mDataList.get(mSelectPosition).pay_type)) {
            return mSelectBankMap.get(mDataList.get(mSelectPosition).pay_type);
        }
        return null;
    }

    /**
     * The saved agreement token (a bound wallet) of the selected row; null when nothing is selected or the row has none.
     */
    public String getAgreementMethodToken() {
        if (mSelectPosition < 0 || mSelectPosition >= getItemCount()) return null;
        CreditCartBean.cReditcards selected = mDataList.get(mSelectPosition);
        return selected.agreementMethod == null ? null : selected.agreementMethod.token;
    }

    @Override public int getItemCount() {
        // A null list gives zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Click handler for one dragonpay sub-option view, fixed to a gateway and row index at bind
     * time.
     */
    private class DragonpayClickListener implements View.OnClickListener {
        private int mPosition;
        private String mGateway;

        public DragonpayClickListener(String gateway, int position) {
            mGateway = gateway;
            mPosition = position;
        }

        @Override public void onClick(View v) {
            // Re-tapping the current sub-option is ignored. The click only reports the gateway;
            // mSelectDragonPay changes when selectPayType is called with it.
            if (!TextUtils.equals(mSelectDragonPay, mGateway)) {
                payPaymentInfoItf.changePaymentType(mPosition, mGateway);
            }
        }
    }

    /**
     * Inner rather than static: it reads mContext and writes the adapter's mSelectDragonPay from
     * selectDragonPay.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public  TextView mTvEbankingNoRefund;
        public  ImageView              iv_name;
        public  TextView               tv_name;
        public  LinearLayout           mLlPayment;
        public  LinearLayout           payment_ll;
        public  RadioButton            radiobutton;
        public  ImageView              mImvBankIcon;
        public  View                   mBankDivider;
        public  FrameLayout            mFlDragonpay;
        public  LinearLayout           mLlDragonPayOffline;
        public  LinearLayout           mLlDragonpayOnline;
        public  TextView               mTvDragonpayOfflineLable;
        public  TextView               mTvDragonpayOnlineLable;
        public  ImageView              mImvDragonpay;
        public  TextView               mTvDragonpayUnuseable;
        public  ImageView              mRbtnDragonPay;
        public  LinearLayout           mLlDragonPay;
        public  TextView               mTvNoRefund;
        public  TextView               mTvCredits;
        public  TextView               mTvEBanks;
        public  TextView               mTvOctBanks;
        public  TextView               mTvOctNonBanks;
        private SpaceDividerView       sdv_line;
        public  View                   mDragonpayDivider;
        public  TextView               mTvOfflineDisableDesc;
        public  FrameLayout            mFlOfflineNotice;
        public  Button                 mBtnOfflineNoticeClose;
        public  ImageView              mImvOctBankArrow;
        public  ImageView              mImvNonBankArrow;


        /**
         * Set up once per holder: view lookups, the radio tint, and the two listeners that do not
         * depend on position; position-dependent listeners are set in onBindViewHolder.
         */
        public MyViewHolder(View view) {
            super(view);
            mLlPayment = (LinearLayout) view.findViewById(R.id.pay_ll_payment);
            tv_name = (TextView) view.findViewById(R.id.pay_payment_tv_name);
            iv_name = (ImageView) view.findViewById(R.id.pay_payment_iv_name);
            radiobutton = (RadioButton) view.findViewById(R.id.pay_payment_radiobutton);
            payment_ll = (LinearLayout) view.findViewById(R.id.pay_payment_ll);
            sdv_line = (SpaceDividerView) view.findViewById(R.id.pay_payment_sdv_line);
            MDTintHelper.setTint(radiobutton,mContext.getResources().getColor(R.color.dialog_choice_icon_color));
            mTvEbankingNoRefund = (TextView) view.findViewById(R.id.pay_payment_tv_onlinebankinging_no_refund);
            mImvBankIcon = (ImageView) view.findViewById(R.id.pay_payment_imv_bank_icon);
            mBankDivider = view.findViewById(R.id.pay_payment_onlinebanking_divider);
            mFlDragonpay = (FrameLayout) view.findViewById(R.id.pay_fl_dragonpay);
            mImvDragonpay = (ImageView) view.findViewById(R.id.pay_imv_dragonpay);
            mTvDragonpayUnuseable = (TextView) view.findViewById(R.id.pay_tv_dragonpay_unuseable);
            mRbtnDragonPay = (ImageView) view.findViewById(R.id.pay_rb_dragonpay);
            mLlDragonPay = (LinearLayout) view.findViewById(R.id.pay_ll_dragonpay);
            mTvNoRefund = (TextView) view.findViewById(R.id.pay_tv_no_refund);
            mTvCredits = (TextView) view.findViewById(R.id.pay_tv_dragonpay_credits);
            mTvEBanks = (TextView) view.findViewById(R.id.pay_tv_dragonpay_e_banks);
            mTvOctBanks = (TextView) view.findViewById(R.id.pay_tv_dragonpay_oct_banks);
            mTvOctNonBanks = (TextView) view.findViewById(R.id.pay_tv_dragonpay_oct_non_banks);
            mDragonpayDivider = view.findViewById(R.id.pay_dragonpay_divider);

            mLlDragonPayOffline = (LinearLayout) view.findViewById(R.id.pay_ll_dragonpay_offline);
            mTvOfflineDisableDesc = (TextView) view.findViewById(R.id.pay_tv_offline_disable_desc);
            mFlOfflineNotice = (FrameLayout) view.findViewById(R.id.pay_fl_offline_notice);
            mBtnOfflineNoticeClose = (Button) view.findViewById(R.id.pay_btn_offline_notice_close);
            mImvOctBankArrow = (ImageView) view.findViewById(R.id.pay_imv_dragonpay_oct_bank_arrow);
            mImvNonBankArrow = (ImageView) view.findViewById(R.id.pay_imv_dragonpay_oct_non_bank_arrow);

            mTvDragonpayOnlineLable = (TextView) view.findViewById(R.id.pay_tv_dragonpay_online_lable);
            mLlDragonpayOnline = (LinearLayout) view.findViewById(R.id.pay_ll_dragonpay_online);
            mTvDragonpayOfflineLable = (TextView) view.findViewById(R.id.pay_tv_dragonpay_offline_lable);

            // Closing hides the notice and both arrows until a later bind shows it again.
            mBtnOfflineNoticeClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissOfflineNotice();
                }
            });

            // The no-refund label opens an informational dialog with only a close button.
            mTvNoRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new DravoroMaterialDialog.Builder(mContext)
                            .content(R.string.dragon_pay_no_refund_msg)
                            .positiveButton(mContext.getString(R.string.dialog_close_click), null)
                            .build().show();
                }
            });
        }

        /**
         * Shows the dragonpay frame and hides the regular row and the sub-option sections; the
         * panel is reopened by initDragonpayDetail for the selected row.
         */
        public void showDragonPayItem(CreditCartBean.cReditcards cReditcards) {
            mFlDragonpay.setVisibility(View.VISIBLE);
            mLlDragonPayOffline.setVisibility(View.GONE);
            mTvDragonpayOfflineLable.setVisibility(View.GONE);
            mTvDragonpayOnlineLable.setVisibility(View.GONE);
            mLlDragonpayOnline.setVisibility(View.GONE);
            mLlPayment.setVisibility(View.GONE);
            if (isDragonPayDisable(cReditcards)) {
                mImvDragonpay.setImageResource(R.drawable.icon_pay_dragonpay_disable);
                mTvDragonpayUnuseable.setVisibility(View.VISIBLE);
                mRbtnDragonPay.setVisibility(View.GONE);
                // min_amount must parse as a decimal here. The notice shows min plus one because a
                // price equal to min is disabled: min "100" gives "101" as the lower bound.
                BigDecimal minAmount = new BigDecimal(cReditcards.mDragonPayMethod.min_amount).add(new BigDecimal(1));
                mTvDragonpayUnuseable.setText(mContext.getResources().getString(R.string.dragon_pay_unsupport_notice,
                        StringUtils.formateThousandth(String.valueOf(minAmount)),
                        StringUtils.formateThousandth(cReditcards.mDragonPayMethod.max_amount)));
                payment_ll.setTag(PAYMENT_TAG_UNCLICKABLE);
            } else {
                payment_ll.setTag(PAYMENT_TAG_CLICKABLE);
                mImvDragonpay.setImageResource(R.drawable.icon_pay_dragonpay);
                mTvDragonpayUnuseable.setVisibility(View.GONE);
                mRbtnDragonPay.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Resets what a dragonpay bind may have shown, including the clickable tag, for recycled
         * holders.
         */
        public void showNotDragonPayItem() {
            mFlDragonpay.setVisibility(View.GONE);
            mLlDragonPayOffline.setVisibility(View.GONE);
            mTvOfflineDisableDesc.setVisibility(View.GONE);
            mLlPayment.setVisibility(View.VISIBLE);
            payment_ll.setTag(PAYMENT_TAG_CLICKABLE);
        }

        /**
         * Collapses the sub-option panel and offline notice; the online section and labels stay as
         * showDragonPayItem left them.
         */
        public void hideDragonPayDetail() {
            mDragonpayDivider.setVisibility(View.GONE);
            mTvNoRefund.setVisibility(View.GONE);
            mLlDragonPayOffline.setVisibility(View.GONE);
            mTvOfflineDisableDesc.setVisibility(View.GONE);
            dismissOfflineNotice();
        }

        /**
         * INVISIBLE rather than GONE keeps the arrows' space in the layout.
         */
        public void dismissOfflineNotice() {
            mFlOfflineNotice.setVisibility(View.GONE);
            mImvNonBankArrow.setVisibility(View.INVISIBLE);
            mImvOctBankArrow.setVisibility(View.INVISIBLE);
        }

        public void showOctBankOfflineNotice() {
            mFlOfflineNotice.setVisibility(View.VISIBLE);
            mImvNonBankArrow.setVisibility(View.INVISIBLE);
            mImvOctBankArrow.setVisibility(View.VISIBLE);
        }

        public void showNoneBankOfflineNotice() {
            mFlOfflineNotice.setVisibility(View.VISIBLE);
            mImvNonBankArrow.setVisibility(View.VISIBLE);
            mImvOctBankArrow.setVisibility(View.INVISIBLE);
        }

        /**
         * Resets all four sub-options so ones dropped from method_list are not left enabled on a
         * recycled holder.
         */
        public void setAllDragonPayDisable() {
            mTvOctNonBanks.setEnabled(false);
            mTvOctNonBanks.setClickable(false);

            mTvOctBanks.setEnabled(false);
            mTvOctBanks.setClickable(false);

            mTvEBanks.setEnabled(false);
            mTvEBanks.setClickable(false);

            mTvCredits.setEnabled(false);
            mTvCredits.setClickable(false);
        }

        /**
         * Unknown type strings are ignored.
         */
        public void initDragonPayType(String dragonPayType) {
            if (TextUtils.equals(dragonPayType, "dragonpay_gcash")) {
                mTvCredits.setEnabled(true);
                mTvCredits.setClickable(true);
            } else if (TextUtils.equals(dragonPayType, "dragonpay_ebanking")) {
                mTvEBanks.setEnabled(true);
                mTvEBanks.setClickable(true);
            } else if (TextUtils.equals(dragonPayType, "dragonpay_otc_banking")) {
                mTvOctBanks.setEnabled(true);
                mTvOctBanks.setClickable(true);
            } else if (TextUtils.equals(dragonPayType, "dragonpay_otc_philippines")) {
                mTvOctNonBanks.setEnabled(true);
                mTvOctNonBanks.setClickable(true);
            }
        }

        /**
         * Clears every selected state, then selects the stored option only if enabled; if it is
         * disabled, the adapter's stored option is cleared so getGatway returns "" for it. The two
         * OTC options also show or hide the offline notice by showWarn, and an empty or unknown
         * type selects nothing.
         */
        public void selectDragonPay(String dragonPayType, boolean showWarn) {
            mTvCredits.setSelected(false);
            mTvEBanks.setSelected(false);
            mTvOctBanks.setSelected(false);
            mTvOctNonBanks.setSelected(false);
            if (TextUtils.equals(dragonPayType, "dragonpay_gcash")) {
                if (mTvCredits.isEnabled()) {
                    mTvCredits.setSelected(true);
                } else {
                    mSelectDragonPay = "";
                }
            } else if (TextUtils.equals(dragonPayType, "dragonpay_ebanking")) {
                if (mTvEBanks.isEnabled()) {
                    mTvEBanks.setSelected(true);
                } else {
                    mSelectDragonPay = "";
                }
            } else if (TextUtils.equals(dragonPayType, "dragonpay_otc_banking")) {
                if (mTvOctBanks.isEnabled()) {
                    mTvOctBanks.setSelected(true);
                    if (showWarn) {
                        showOctBankOfflineNotice();
                    } else {
                        dismissOfflineNotice();
                    }
                } else {
                    mSelectDragonPay = "";
                }
            } else if (TextUtils.equals(dragonPayType, "dragonpay_otc_philippines")) {
                if (mTvOctNonBanks.isEnabled()) {
                    mTvOctNonBanks.setSelected(true);
                    if (showWarn) {
                        showNoneBankOfflineNotice();
                    } else {
                        dismissOfflineNotice();
                    }
                } else {
                    mSelectDragonPay = "";
                }
            }
        }

        /**
         * The disabled-offline description shows unless method_list offers at least one OTC
         * option; a null or empty list keeps it visible.
         */
        public void initOfflineDisableDesc(CreditCartBean.cReditcards cReditcards) {
            mTvOfflineDisableDesc.setVisibility(View.VISIBLE);
            if (cReditcards.mDragonPayMethod != null &&
                    cReditcards.mDragonPayMethod.method_list != null &&
                    cReditcards.mDragonPayMethod.method_list.size() > 0) {
                for (String dragonPayType : cReditcards.mDragonPayMethod.method_list) {
                    if (TextUtils.equals("dragonpay_otc_banking", dragonPayType) ||
                            TextUtils.equals("dragonpay_otc_philippines", dragonPayType)) {
                        mTvOfflineDisableDesc.setVisibility(View.GONE);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Receives a tapped choice before it becomes the selection: the gateway is a pay_type, a
     * dragonpay sub-option, the bare "dragonpay", or a bank id for isIdrOfflinePayType rows.
     */
    public interface ChangePayTypeListenet{
        void changePaymentType(int position, String gateway);
    }
}
