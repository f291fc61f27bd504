/*
 * Shows a user's saved credit cards as rows in a payment dialog and turns taps into payment
 * requests. getView recycles row views, and bindDataToView stores the row's card in the shared
 * entity field before addView draws a brand icon and masked number from it. A tap either opens the
 * add-card screen for the "ADD" row or posts the chosen card to a settlement endpoint; a long
 * press offers delete. Server results flow back through CreditCardOperateListener, and the hosting
 * context must be a PayActivity because every request casts mContext to it.
 */
package com.ralvonex.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.dravoro.base_library.net.netbeans.CreditCartBean;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base.MyBaseAdapter;
import com.ralvonex.R;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.modules.pay.model.MailingInfo;
import com.ralvonex.modules.pay.presenter.PayPresent;
import com.ralvonex.modules.pay.view.PayActivity;
import com.ralvonex.myApp;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.DeleteCreditcardBean;
import com.ralvonex.net.netbeans.UseCouponBean;
import com.ralvonex.net.paybean.PaySettlementInfo;
import com.ralvonex.net.postinfoentity.GenerateOrderEntity;
import com.ralvonex.utils.AnalyticDecorator;
import com.ralvonex.utils.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.TitleMoreMenuPopWin;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

/**
 * Each list item is one saved card; a special item whose card_type is "ADD" stands for the
 * add-new-card action and is drawn and handled differently.
 */
public class CreditCardAdapter extends MyBaseAdapter<CreditCartBean.cReditcards, ListView> {

    public Context mContext;
    private MaterialDialog mDialog;
    private int mSettlement_type;
    /**
     * Order, cart, coupon, wallet and rail values are only carried through to the request builders
     * and the add-card screen; mOrderGuid and mRailType also choose which endpoint is used.
     */
    private String mShoppingcart_id, mCoupon_code, mobile, mOrderGuid, mShoppingCartGuid, mRailType,mWallet_Guid;
    private int mCredit;
    private MailingInfo mMailingInfo;
    private List<GenerateOrderEntity.mShoppingcartTicketInfos> mShoppingcartTicketInfos;
    /**
     * Delete request built on long press and read later by the popup's click, so it always belongs
     * to the card last long-pressed.
     */
    private RequestParams params;
    /**
     * Receives select and delete results so the host screen can update its settlement state.
     */
    private CreditCardOperateListener myPaySettlementInfoItf;
    public CreditCardAdapter(Context context, CreditCardOperateListener myPaySettlementInfoItf, List<CreditCartBean.cReditcards> lists, MaterialDialog dialog, int settlement_type, String shoppingcart_id, String coupon_code, int credit, String mobile, String OrderGuid, String ShoppingcartGuid, String RailType, MailingInfo mailingInfo, String wallet_guid, List<GenerateOrderEntity.mShoppingcartTicketInfos> shoppingcartTicketInfos) {
        super(context, lists);
        mContext = context;
        mDialog = dialog;
        mSettlement_type = settlement_type;
        mShoppingcart_id = shoppingcart_id;
        mCoupon_code = coupon_code;
        mCredit = credit;
        this.mobile = mobile;
        mOrderGuid = OrderGuid;
        mShoppingCartGuid = ShoppingcartGuid;
        mRailType = RailType;
        mMailingInfo = mailingInfo;
        mWallet_Guid = wallet_guid;
        mShoppingcartTicketInfos = shoppingcartTicketInfos;
        this.myPaySettlementInfoItf = myPaySettlementInfoItf;
        // An empty order GUID means a new checkout, so analytics events go to the payment screen
        // category; otherwise the user is paying an existing pending order.
        if (TextUtils.isEmpty(mOrderGuid)) {
            mGtmCategory = ScreenConstant.PAYMENT_SCREEN;
        } else {
            mGtmCategory = ScreenConstant.PENDING_PAYMENT_SCREEN;
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Only a fresh inflation looks up the child views; recycled rows reuse the ViewHolder
        // stored in the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.layout_creditcardlv_item, null);

            holder = new ViewHolder();
            holder.mCreditcardlv_iv = (ImageView) convertView.findViewById(R.id.creditcardlv_iv);
            holder.mCreditcardlv_tv = (TextView) convertView.findViewById(R.id.creditcardlv_tv);
            holder.mCreditcardlv_rl = (RelativeLayout) convertView.findViewById(R.id.creditcardlv_rl);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The typeface is set on every bind, so recycled rows keep it as well.
        holder.mCreditcardlv_tv.setTypeface(FontFacade.get45STypeface());
        bindDataToView(holder, position);

        return convertView;
    }

    // 根据数据更新View
    private void bindDataToView(ViewHolder holder, final int position) {

        // Guards against an index outside the current list, which can happen if getView runs after
        // a delete shrank the list.
        if (holder == null || position < 0 || position >= getCount()) {
            return;
        }

        // addView reads this shared field rather than a parameter, so it must be assigned before
        // addView is called.
        entity = lists.get(position);

        if (entity == null) {
            return;
        }

        addView(holder);
        // Listeners are replaced on each bind so a recycled row acts on its new position, not the
        // one it showed before.
        holder.mCreditcardlv_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myClick(position);
            }
        });

        holder.mCreditcardlv_rl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                myLongClick(position, v);
                return true;
            }
        });
    }

    // 添加显示的View
    private void addView(ViewHolder holder) {
        // Rows with no card number show neither icon nor text.
        if (!TextUtils.isEmpty(entity.credit_card_number)) {
            String cardCode = "";

            // Only numbers longer than six characters are masked to the last four digits; for
            // example "4111111111111111" becomes "****1111", while a six-character number leaves
            // cardCode empty and the row shows no digits.
            if (entity.credit_card_number.length() > 6) {
                cardCode = "****" + entity.credit_card_number.substring(entity.credit_card_number.length() - 4);
            }

            // Brand names match without regard to case; unknown brands fall through to the generic
            // card icon.
            if ("Visa".equalsIgnoreCase(entity.card_type)) {
                holder.mCreditcardlv_iv.setImageResource(R.drawable.icon_pay_visa);
                CommonUtil.setByTextView(holder.mCreditcardlv_tv, cardCode);
            } else if ("MasterCard".equalsIgnoreCase(entity.card_type)) {
                holder.mCreditcardlv_iv.setImageResource(R.drawable.icon_pay_master);
                CommonUtil.setByTextView(holder.mCreditcardlv_tv, cardCode);
            } else if ("American Express".equalsIgnoreCase(entity.card_type)) {
                holder.mCreditcardlv_iv.setImageResource(R.drawable.icon_pay_ae);
                CommonUtil.setByTextView(holder.mCreditcardlv_tv, cardCode);
            } else if ("AMEX".equalsIgnoreCase(entity.card_type)) {
                holder.mCreditcardlv_iv.setImageResource(R.drawable.icon_pay_ae);
                CommonUtil.setByTextView(holder.mCreditcardlv_tv, cardCode);
            } else if ("JCB".equalsIgnoreCase(entity.card_type)) {
                holder.mCreditcardlv_iv.setImageResource(R.drawable.jcb);
                CommonUtil.setByTextView(holder.mCreditcardlv_tv, cardCode);
            } else if ("CARTES BANCAIRES".equalsIgnoreCase(entity.card_type)) {
                holder.mCreditcardlv_iv.setImageResource(R.drawable.icon_pay_cb);
                CommonUtil.setByTextView(holder.mCreditcardlv_tv, cardCode);
            } else if ("ADD".equalsIgnoreCase(entity.card_type)) {
                holder.mCreditcardlv_iv.setImageResource(R.drawable.addnewcard);
                CommonUtil.setByTextView(holder.mCreditcardlv_tv, context.getString(R.string.pay_second_version_add_new_card));
            } else {
                holder.mCreditcardlv_iv.setImageResource(R.drawable.icon_pay_credit_card_default);
                CommonUtil.setByTextView(holder.mCreditcardlv_tv, cardCode);
            }

        } else {
            holder.mCreditcardlv_iv.setImageDrawable(null);
            holder.mCreditcardlv_tv.setText("");
        }

    }

    private void myClick(final int position) {
        // A row without a card number does nothing on tap, so the "ADD" item also needs a
        // non-empty number to open the add-card screen.
        if (TextUtils.isEmpty(lists.get(position).credit_card_number)) {
            return;
        }
        // Exact, case-sensitive match here, unlike the case-insensitive check in addView.
        if (TextUtils.equals("ADD", lists.get(position).card_type)) {
            // The dialog is closed before the add-card screen opens, and all checkout values are
            // forwarded so that screen can build the same settlement request.
            mDialog.dismiss();
            PayPresent.goAddCreditCardActivity((Activity) context, mSettlement_type, mShoppingcart_id, mCoupon_code, mCredit, mobile, mOrderGuid, mShoppingCartGuid, mRailType, mMailingInfo, mWallet_Guid, mShoppingcartTicketInfos);
            GTMUtils.pushEvent(mGtmCategory,"Add New Card Button Clicked");
        } else {
            selectCreditCard(position);
        }
    }

    private void myLongClick(final int position, View v) {
        // The add row has no long-press menu; every real card does.
        if (!TextUtils.equals("ADD", lists.get(position).card_type)) {
            titleMoreMenuPopWin(v, position);
        }
    }

    private void titleMoreMenuPopWin(View v, final int position) {

        final String credit_card_token = lists.get(position).credit_card_token;
        // Built even when the token is empty; in that case the menu deletes only locally and these
        // params go unused.
        params = HMApi.getDeleteCreditCardParams(credit_card_token);

        String[] daysText = {mContext.getResources().getString(R.string.addcreditcard_tv_delete)};

        // The menu holds one item, so any item click means delete and pos is not checked.
        TitleMoreMenuPopWin popwin = new TitleMoreMenuPopWin(mContext, daysText, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                // Cards without a token exist only on the device, so they are removed from the
                // list without a server call.
                if (TextUtils.isEmpty(credit_card_token)) {
                    processDataForDeleteCreditCard(position);
                } else {
                    getDataForDeleteCreditCard(HMApi.DELETECREDITCARD, position, params);
                }
            }
        });
        popwin.showAsDropDown(v, 550, -250);
    }

    private void selectCreditCard(final int position) {
        AnalyticDecorator.sendActivityEvent("Booking","SelectPay","creditcardold",null);
        ((BaseActivity) context).showMdProgressDialog();
        String url;
        RequestParams params;
        String credit_cart_nonce = "";
        String credit_cart_last_four = "";
        String credit_cart_first_six = "";

        // A tokenless card sends its raw first six and last four digits, e.g. "4111111111111111"
        // gives "411111" and "1111"; a three-digit "123" gives "123" for both because of the
        // Math.min and Math.max bounds. A tokenized card sends the token as nonce and leaves both
        // digit fields empty.
        if (TextUtils.isEmpty(lists.get(position).credit_card_token)) {
            credit_cart_first_six = lists.get(position).credit_card_number.substring(0, Math.min(6, lists.get(position).credit_card_number.length()));
            credit_cart_last_four = lists.get(position).credit_card_number.substring(Math.max(0, lists.get(position).credit_card_number.length() - 4), lists.get(position).credit_card_number.length());
        } else {
            credit_cart_nonce = lists.get(position).credit_card_token;
        }
        // A new checkout picks its endpoint by rail type: "rail_europe" and "rail_china" update by
        // cart GUID, and any other type edits by cart id with null passed in place of the mailing
        // info.
        if (TextUtils.isEmpty(mOrderGuid)) {
            if (TextUtils.equals(mRailType, "rail_europe")) {
                url = HMApi.getUpdateSettlementUrl();
                params = HMApi.getUpdateSettlementInfoParams(mSettlement_type, mShoppingCartGuid, credit_cart_last_four, mCoupon_code, "braintree", "", credit_cart_nonce, credit_cart_first_six, mCredit, mobile, mMailingInfo, mWallet_Guid);
            } else if (TextUtils.equals(mRailType, "rail_china")) {
                url = HMApi.getUpdateRailChinaSettlementUrl();
                params = HMApi.getUpdateSettlementInfoParams(mSettlement_type, mShoppingCartGuid, credit_cart_last_four, mCoupon_code, "braintree", "", credit_cart_nonce, credit_cart_first_six, mCredit, mobile, mMailingInfo, mWallet_Guid);
            } else {
                url = HMApi.selectPayTypeUrl();
                params = HMApi.getEditSettlementInfoParams(mSettlement_type, mShoppingcart_id, mCoupon_code, "braintree", "", credit_cart_nonce, credit_cart_first_six, mCredit, mobile, null, mWallet_Guid, mShoppingcartTicketInfos);
            }
        } else {
            // A pending order always uses the wait-payment edit, switching only the URL for
            // "rail_china".
            url = TextUtils.equals(mRailType, "rail_china") ? HMApi.getWaitPaymentRailChinaUpdateUrl() : HMApi.getWaitPaymentEditUrl();
            params = HMApi.getWaitPaymentEditParams(mOrderGuid, "braintree", "", credit_cart_nonce, credit_cart_first_six, credit_cart_last_four, mCredit, mCoupon_code, mWallet_Guid);
        }
        getNewsDataForUseCreditcard(url, params, position);
    }

    private void getNewsDataForUseCreditcard(String url, RequestParams params, final int position) {
        // The response reads lists at the captured position when it arrives, so the card passed on
        // is whatever sits at that index then.
        DravoroHttpUtils.post(url, params, new DravoroResponse<UseCouponBean>(UseCouponBean.class, (PayActivity) mContext) {
            @Override
            public void onSuccess(UseCouponBean entity) {
                // The server's settlement result is handed to the listener before the dialog
                // closes, letting the host refresh totals for the chosen card.
                myPaySettlementInfoItf.selectCreditcard(lists.get(position), position, entity.result);
                mDialog.dismiss();
                ((BaseActivity) context).dismissMdProgressDialog();
            }

            @Override
            public void onFailed(HttpException e, String error) {
                ((BaseActivity) context).dismissMdProgressDialog();
                ((BaseActivity) context).showHttpError(e.getMessage());
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                // A session error closes the screen either way; a user still marked logged in
                // locally refreshes the token, others are sent to log in again. Returning true
                // marks the error handled here.
                if (UserKvCache.getInstance(myApp.getApplication()).isLogin()) {
                    ((Activity) mContext).finish();
                    CommonUtil.findDBTokenWithLoginFailed(mContext);
                } else {
                    ((Activity) mContext).finish();
                    CommonUtil.loginWithLoginFailed(mContext);
                }
                return true;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                // Other server errors show their message as a toast. The progress dialog is
                // dismissed first.
                ((BaseActivity) context).dismissMdProgressDialog();
                Toast.makeText(mContext, error.message, Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }

    private void getDataForDeleteCreditCard(final String url, final int paramPosition, RequestParams params) {
        ((BaseActivity) context).showMdProgressDialog();
        DravoroHttpUtils.post(url, params, new DravoroResponse<DeleteCreditcardBean>(DeleteCreditcardBean.class, (PayActivity) mContext) {
            @Override
            public void onSuccess(DeleteCreditcardBean entity) {
                // Local removal runs only after the server confirms the delete; it also dismisses
                // the progress dialog.
                processDataForDeleteCreditCard(paramPosition);
                GTMUtils.pushEvent(mGtmCategory,"Deleted Credit Card");
            }

            @Override
            public void onFailed(HttpException e, String error) {
                ((BaseActivity) context).dismissMdProgressDialog();
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                // Returning false leaves error handling to DravoroResponse's default behaviour. The
                // progress dialog opened before the request is only dismissed in onFailed or on
                // success.
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                return false;
            }
        });

    }

    /**
     * Shared by the server-confirmed path and the local-only path for tokenless cards. The list is
     * changed and redrawn before the listener gets the removed card and the remaining list, so the
     * host sees the updated contents.
     */
    protected void processDataForDeleteCreditCard(int paramPosition) {
        Toast.makeText(mContext, mContext.getResources().getString(R.string.deleted_success), Toast.LENGTH_LONG).show();
        CreditCartBean.cReditcards cReditcards = lists.remove(paramPosition);
        notifyDataSetChanged();
        ((BaseActivity) context).dismissMdProgressDialog();
        myPaySettlementInfoItf.deleteCreditcard(cReditcards, lists);
    }

    /**
     * Caches row views so findViewById runs once per inflated row.
     */
    private static class ViewHolder {
        private ImageView mCreditcardlv_iv;
        private TextView mCreditcardlv_tv;
        private RelativeLayout mCreditcardlv_rl;
    }

    /**
     * Card of the row being bound, written by bindDataToView and read by addView.
     */
    private CreditCartBean.cReditcards entity;
    /**
     * Analytics category fixed in the constructor from whether an order GUID was given.
     */
    private String mGtmCategory;

    /**
     * Implemented by the host screen; selectCreditcard fires only after a successful settlement
     * update, deleteCreditcard after each removal.
     */
    public interface CreditCardOperateListener {
        void deleteCreditcard(CreditCartBean.cReditcards creditcard, List<CreditCartBean.cReditcards> list);

        void selectCreditcard(CreditCartBean.cReditcards creditcard, int position, PaySettlementInfo paySettlementInfo);
    }
}
