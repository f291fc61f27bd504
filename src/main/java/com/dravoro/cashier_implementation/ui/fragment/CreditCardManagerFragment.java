/*
 * Shows the user's saved payment cards from the checkout data in a list where they can pick one,
 * add one or delete one. initData reads optional cardholder name settings from the arguments,
 * builds the adapter from the activity-scoped CasherViewModel and wires its callbacks. initEvent
 * then either leaves the page at once or sets up the edit toggle. Picking a card writes it to the
 * shared view model and pops the page. Deleting asks for confirmation, removes a new card locally
 * or an existing one through a server call, then updates the toolbar button. start adds the page
 * on the back stack with slide animations.
 */
package com.dravoro.cashier_implementation.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.AbsBusinessFragment;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.cashier_implementation.R;
import com.dravoro.cashier_implementation.common.biz.CashierBizKt;
import com.dravoro.cashier_implementation.common.biz.CreditCardsBizKt;
import com.dravoro.cashier_implementation.common.biz.PageJumpBizKt;
import com.dravoro.cashier_implementation.common.utils.PaymentLogWrapperKt;
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean;
import com.dravoro.cashier_implementation.model.bean.DeleteResultBean;
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean;
import com.dravoro.cashier_implementation.ui.adapter.CreditCardListAdapter;
import com.dravoro.cashier_implementation.ui.widget.DialogManagerKt;
import com.dravoro.cashier_implementation.ui.widget.FragmentBackHandlerHelper;
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel;
import com.dravoro.galileo.click_tracker.ClickEventRegistry;
import com.dravoro.galileo.page_tracker.GalileoPage;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.Resource;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.tracker.external.page.KTrackerPage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@GalileoPage(spm = "Manage_PaymentCard")
@KTrackerPage(name = "Manage_PaymentCard")
public class CreditCardManagerFragment extends AbsBusinessFragment implements FragmentBackHandlerHelper.IFragmentBackHandler {

    /**
     * Argument keys written by start and read back in initData; they carry the cardholder name
     * settings that are forwarded to AddCreditCardFragment.
     */
    private static final String KEY_NEED_CARDHOLDER_NAME = "need_cardholder_name";
    private static final String KEY_CARDHOLDER_NAME_MAX_LENGTH = "cardholder_name_max_length";
    private static final String KEY_CARDHOLDER_NAME_MIN_LENGTH = "cardholder_name_min_length";
    private static final String KEY_CARDHOLDER_NAME_RULE = "cardholder_name_rule";
    private Toolbar mToolbar;
    private TextView mToolbarRight;
    private RecyclerView mRecyclerView;
    private CreditCardListAdapter mAdapter;
    private CasherViewModel mViewModel;

    /**
     * Cardholder name settings taken from the arguments; read only when the add-card callback
     * opens AddCreditCardFragment.
     */
    private boolean mNeedCardholderName;
    private int mCardholderNameMaxLength;
    private int mCardholderNameMinLength;
    private String mCardholderNameRule;

    public CreditCardManagerFragment() {

    }
    public static CreditCardManagerFragment newInstance() {
        CreditCardManagerFragment fragment = new CreditCardManagerFragment();
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credit_card_manager, container, false);
        mToolbar = view.findViewById(R.id.toolbar_title);
        mToolbarRight = view.findViewById(R.id.tv_toolbar_right);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        return view;
    }

    @Override
    public void initData() {
        // Without an attached activity the view model cannot be obtained, so the failure is logged
        // and the list is left without an adapter.
        if (getActivity() == null) {
            PaymentLogWrapperKt.pageError(new LogPaymentMessageBean.Builder()
                    .message("管理卡页面加载失败")
                    .fileName(CreditCardManagerFragment.class.getSimpleName())
                    .build());
            return;
        }
        Bundle bundle = getArguments();
        // Defaults depend on the case. With no bundle at all, which is what start produces when
        // needCardholderName is false, the values are false, 30, 2 and empty. With a bundle whose
        // keys are missing, the maximum falls to 0 instead of 30.
        mNeedCardholderName = bundle != null && bundle.getBoolean(KEY_NEED_CARDHOLDER_NAME, false);
        mCardholderNameMaxLength = bundle != null ? bundle.getInt(KEY_CARDHOLDER_NAME_MAX_LENGTH, 0) : 30;
        mCardholderNameMinLength = bundle != null ? bundle.getInt(KEY_CARDHOLDER_NAME_MIN_LENGTH, 2) : 2;
        mCardholderNameRule = bundle != null ? bundle.getString(KEY_CARDHOLDER_NAME_RULE, "") : "";
        // Scoped to the host activity, so the payment methods, the selected method and the refresh
        // value are shared with the other fragments of that activity.
        mViewModel = new ViewModelProvider(getHostActivity()).get(CasherViewModel.class);
        // The same list object is handed to the adapter, the callbacks and initEvent, and both
        // removal paths edit it in place.
        List<CheckoutResultBean.MethodsBean> cardList = CreditCardsBizKt.getAllCreditCards(mViewModel.getCheckoutPaymentMethods());
        mAdapter = new CreditCardListAdapter(cardList);
        mAdapter.setOnItemClickListener(new CreditCardListAdapter.Callback() {
            @Override
            public void onCreditCardAdd() {
                // Picks the add-card screen from the current checkout source data; only the
                // AddCreditCardFragment path receives the return URI and the cardholder name
                // settings.
                if (CashierBizKt.isCreditCardLianlian(mViewModel.getCheckoutSourceData().getValue())) {
                    CreditCardAddLianlianFragment.start(getHostActivity().getSupportFragmentManager(), R.id.frame_root_layout);
                } else {
                    AddCreditCardFragment.start(getHostActivity().getSupportFragmentManager(), R.id.frame_root_layout,
                            "dravoro-native://payment/cashier",
                            mNeedCardholderName,
                            mCardholderNameMaxLength,
                            mCardholderNameMinLength,
                            mCardholderNameRule);
                }
                ClickEventRegistry.Companion.on(CreditCardManagerFragment.this.getActivity()).componentName("AddViewHolder").click("Add_NewCard");
            }

            @Override
            public void onCreditCardRemove(CheckoutResultBean.MethodsBean card) {
                // Deletion is not immediate; removeCreditCard runs only if the user confirms the
                // dialog.
                showRemoveConfirmDialog(cardList, card);
                KTracker.triggerCustomEvent("Manage_PaymentCard.Select_Card", "Type","Card_Delete");
            }

            @Override
            public void onCreditCardSelected(CheckoutResultBean.MethodsBean card) {
                // 选择银行卡式，更新支付方式
                mViewModel.getSelectedPaymentMethodLiveData().setValue(card);
                // 返回
                backPressed();
                KTracker.triggerCustomEvent("Manage_PaymentCard.Select_Card", "Type","Select_Card");
            }
        });
        mAdapter.setSelectedMethod(mViewModel.getSelectedPaymentMethod());
        mRecyclerView.setAdapter(mAdapter);
        // Must run after the adapter exists, because initEvent reads its item count and edit mode.
        initEvent(cardList);
    }

    /**
     * A card counts as new when isNewCreditCard accepts its method_key; such a card is only
     * dropped locally and from the view model. Any other card is deleted on the server by its
     * token and removed from the list only after success.
     */
    private void removeCreditCard(List<CheckoutResultBean.MethodsBean> list, CheckoutResultBean.MethodsBean card) {
        LogUtil.d("log_cashier", "remove card info:" + card.toString());
        KTracker.triggerCustomEvent("Manage_PaymentCard.Delete");
        if (CashierBizKt.isNewCreditCard(card.method_key)) {
            // The index is read before list.remove, because removing the card shifts the positions
            // of the cards after it.
            int index = list.indexOf(card);
            mAdapter.notifyItemRemoved(index);
            list.remove(card);
            mViewModel.removeNewCardInfo();
            // Hides the edit button once no usable card is left in the list.
            updateToolbarRight(list);
        } else {
            // Observed with the host activity as lifecycle owner, so results arrive only while
            // that activity is active.
            mViewModel.postDeleteCreditcard(card.token).observe(getHostActivity(), new ObserverWithProgressView<DeleteResultBean>(getUiBusinessDelegator(), getUiBusinessDelegator()) {
                @Override
                @CallSuper
                public boolean dealNotLogin(Resource<DeleteResultBean> resource) {
                    // Runs the base handling first, then opens the login page with the Platform
                    // and Cashier parameters; returning true reports the case as handled.
                    super.dealNotLogin(resource);
                    Map<String, String> params = new HashMap<>();
                    params.put("biz_name", "Platform");
                    params.put("purpose", "Cashier");
                    PageJumpBizKt.jumpLogin(getHostActivity(), params);
                    return true;
                }

                @Override
                public void dealSuccess(@NonNull DeleteResultBean data) {
                    super.dealSuccess(data);
                    removeOldCreditCardSuccess(list, card);
                }
            });
        }
    }

    /**
     * Same local removal as the new-card path, but instead of clearing new-card info it sets the
     * shared refresh-checkout value to false.
     */
    private void removeOldCreditCardSuccess(List<CheckoutResultBean.MethodsBean> list, CheckoutResultBean.MethodsBean card) {
        int index = list.indexOf(card);
        mAdapter.notifyItemRemoved(index);
        list.remove(card);
        mViewModel.getRefreshCheckout().setValue(false);
        updateToolbarRight(list);
    }

    /**
     * removeCreditCard is bound only to the button labelled with the delete string; nothing is
     * removed otherwise.
     */
    private void showRemoveConfirmDialog(List<CheckoutResultBean.MethodsBean> list, CheckoutResultBean.MethodsBean card) {
        DialogManagerKt.showTipsDialog(getHostActivity(), R.string.cashier_delete_card, R.string.addcreditcard_tv_delete,
                ((dialog, which) -> removeCreditCard(list, card)), R.string.addcreditcard_tv_leave_cancle);
    }

    /**
     * Hands the back press to the helper with the host activity; used by the toolbar, by card
     * selection and by the early exit in initEvent.
     */
    public void backPressed() {
        FragmentBackHandlerHelper.handleBackPress(getHostActivity());
    }

    /**
     * Back presses that the helper routes to this fragment are passed on with the fragment itself;
     * the returned value says whether the press was consumed.
     */
    @Override
    public boolean onBackPressed() {
        return FragmentBackHandlerHelper.handleBackPress(this);
    }

    public void initEvent(List<CheckoutResultBean.MethodsBean> list) {
        //如果只有新增卡按钮，页面直接退出
        if (mAdapter.getItemCount() == 1) {
            backPressed();
            return;
        }

        mToolbar.setNavigationOnClickListener(v -> backPressed());
        // Edit mode lives in the adapter; the label shows save while editing and change otherwise.
        mToolbarRight.setText(mAdapter.isEditMode ? R.string.addcreditcard_tv_save : R.string.account_security_change);
        updateToolbarRight(list);
        mToolbarRight.setOnClickListener(v -> {
            mAdapter.isEditMode = !mAdapter.isEditMode;
            // A full refresh is used because switching mode can change every row, not a single
            // item.
            mAdapter.notifyDataSetChanged();
            mToolbarRight.setText(mAdapter.isEditMode ? R.string.addcreditcard_tv_save : R.string.account_security_change);  // 根据编辑状态改变文字
            KTracker.triggerCustomEvent("Manage_PaymentCard.Edit", "Type", mAdapter.isEditMode ? "edit" : "done");
        });
    }

    /**
     * The edit button is visible only while isExistCreditCardsUseable reports a usable card in the
     * list.
     */
    private void updateToolbarRight(List<CheckoutResultBean.MethodsBean> list) {
        boolean isExist = CreditCardsBizKt.isExistCreditCardsUseable(list);
        mToolbarRight.setVisibility(isExist ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens without arguments, so initData uses the no-bundle defaults of 30 and 2 for the name
     * lengths.
     */
    public static void start(FragmentManager manager, @IdRes int containerId) {
        start(manager, containerId, false, 0, 0, "");
    }

    public static void start(FragmentManager manager, @IdRes int containerId, boolean needCardholderName, int cardholderNameMaxLength, int cardholderNameMinLength, String cardholderNameRule) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out,
                R.anim.slide_left_in, R.anim.slide_right_out);
        CreditCardManagerFragment fragment = newInstance();
        // Arguments are attached only when the name is needed; with false, the length and rule
        // values passed in are ignored.
        if (needCardholderName) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(KEY_NEED_CARDHOLDER_NAME, needCardholderName);
            bundle.putInt(KEY_CARDHOLDER_NAME_MAX_LENGTH, cardholderNameMaxLength);
            bundle.putInt(KEY_CARDHOLDER_NAME_MIN_LENGTH, cardholderNameMinLength);
            bundle.putString(KEY_CARDHOLDER_NAME_RULE, cardholderNameRule);
            fragment.setArguments(bundle);
        }
        // add keeps the previous fragment underneath, and addToBackStack lets a back press pop
        // this page with the reverse slide animations.
        transaction.add(containerId, fragment , CreditCardManagerFragment.class.getSimpleName());
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
