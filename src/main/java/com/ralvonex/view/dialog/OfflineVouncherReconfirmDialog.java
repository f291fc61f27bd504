/*
 * Asks the user to confirm an offline redemption of chosen voucher units, sends it to the server,
 * then switches the same dialog to a success view. getInstance packs the inputs into arguments,
 * and onCreateView reads them back, finds the views, wires the buttons through bindEvent and picks
 * the confirm or success state. redeemSucceeded is saved in onSaveInstanceState, so a recreated
 * dialog reopens in the success state. On confirm, buildRedeemInfo wraps the list from
 * buildSkuRedeemList with the token and account ids. On success the flag is set and
 * showSuccessState fills its message from the two summary builders.
 */
package com.ralvonex.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.account_external.service.IAccountInfoService;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.base.BaseDialogFragment;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base_platform.liveeventbus.LiveEventBus;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.ralvonex.R;
import com.ralvonex.dbentity.OfflineRedeemUnitInfo;
import com.ralvonex.entity.OfflineRedeemUnitEntity;
import com.ralvonex.modules.voucher.new_voucher.implementation.model.EventBean;
import com.ralvonex.modules.voucher.new_voucher.implementation.model.RedeemVoucherUnitBean;
import com.ralvonex.modules.voucher.offline_redeem.view.VouncherOfflineRedeemActivity;
import com.ralvonex.modules.voucher.old.apis.VoucherApis;
import com.ralvonex.net.postinfoentity.RedeemVouncherUnitEntity;
import com.ralvonex.utils.NetUtil;
import com.ralvonex.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * All shown views are kept as fields so the two state methods can toggle them; they stay null
 * until onCreateView runs, which is why both state methods return at once when imageContainer is
 * null.
 */
public class OfflineVouncherReconfirmDialog extends BaseDialogFragment {

    public FrameLayout imageContainer;//图片容器
    public View successSpaceHolder;//成功占位, 为了和操作成功图片同样的高度。。。
    public TextView localTitle;//本地语言标题

    public TextView localMessage;//本地语言信息

    public TextView ticketTitle;//券语言标题

    public TextView ticketMessage;//券语言信息

    /**
     * Raw list that the loops cast to List<OfflineRedeemUnitEntity>; its order sets the order of
     * entries in the request and in both summaries.
     */
    public List redeemList;
    /**
     * Maps sku_id to the chosen count; only entries of redeemList whose sku_id is a key here are
     * redeemed or summarised.
     */
    public HashMap selectCounts;

    public String voucherToken;

    public LinearLayout reconfirmLayout;
    public LinearLayout successLayout;//核销成功的时候
    public ImageButton successCloseButton;//核销成功的时候才能用

    //核销前的时候显示
    public ImageButton closeButton;
    public ImageButton confirmButton;

    /**
     * Both languages go to showTwoLanguage to decide whether the local-language title and message
     * are shown beside the ticket-language ones.
     */
    public String ticketLanguage;
    public String localLanguage;

    /**
     * Becomes true only after a successful response or a restore, and is written to the saved
     * state so rotation does not bring back the confirm view.
     */
    private boolean redeemSucceeded;


    /**
     * Arguments go into a Bundle so they survive the fragment being recreated; the list is cast to
     * Serializable, so the implementation passed in must be serializable or the cast throws
     * ClassCastException.
     */
    public static OfflineVouncherReconfirmDialog getInstance(List<OfflineRedeemUnitEntity> redeemList,
                                                             HashMap<String, Integer> selectCounts,
                                                             String voucherToken, String ticketLanguage, String localLanguage) {
        OfflineVouncherReconfirmDialog dialog = new OfflineVouncherReconfirmDialog();
        Bundle args = new Bundle();
        args.putSerializable("data_redeem_list", (Serializable) redeemList);
        args.putString("data_voucher_token", voucherToken);
        args.putSerializable("data_select_count",selectCounts);
        args.putString("data_ticket_language", ticketLanguage);
        args.putString("data_local_language", localLanguage);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Needs the button fields already found, so onCreateView calls it only after all findViewById
     * calls.
     */
    private void bindEvent() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击确认的时候, 开始计算redeemEntity
                final OfflineRedeemUnitInfo redeemUnitInfo = buildRedeemInfo();
                // A detached fragment has no activity to own the request's lifecycle or host the
                // progress dialog, so nothing is sent.
                if(getActivity() == null){
                    return;
                }
                int netState = NetUtil.getNetState(getActivity());
                // When getNetState returns 0 the redemption is not sent and a toast asks the user
                // to check the network; the dialog stays open for another try.
                if(netState == 0){
                    if(getContext() != null){
                        ToastUtil.showToast(getContext(),getContext().getString(R.string.redem_error_check_network));
                    }
                    return;
                }

                // The host must be a BaseActivity for this cast and for the progress dialog it
                // shows.
                final BaseActivity activity = (BaseActivity) getActivity();
                activity.showMdProgressDialog();
                // The request is observed with the activity as lifecycle owner; each of the three
                // callbacks below hides the progress dialog.
                HttpServiceCreator.create(VoucherApis.class)
                        .redeemOfflineVoucher(new RedeemVouncherUnitEntity(redeemUnitInfo))
                        .observe(getActivity(), new AbstractObserver<RedeemVoucherUnitBean>(null) {
                            // Failures only hide the progress and defer to the base handling,
                            // leaving the confirm view up so the user can retry or close.
                            @Override
                            public boolean dealFailed(Resource<RedeemVoucherUnitBean> resource) {
                                activity.dismissMdProgressDialog();
                                return super.dealFailed(resource);
                            }

                            @Override
                            public boolean dealOtherError(Resource<RedeemVoucherUnitBean> resource) {
                                activity.dismissMdProgressDialog();
                                return super.dealOtherError(resource);
                            }

                            @Override
                            public void dealSuccess(@NonNull RedeemVoucherUnitBean redeemVoucherUnitBean) {
                                super.dealSuccess(redeemVoucherUnitBean);
                                activity.dismissMdProgressDialog();
                                // The flag is set before the view changes so that a state save
                                // after this point records the success.
                                redeemSucceeded = true;
                                showSuccessState();
                            }

                        });
            }
        });

        // After a success, closing notifies listeners on EventBus and on the LiveEventBus key so
        // they can refresh, and only then dismisses.
        successCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new VouncherOfflineRedeemActivity.OfflineUnitRedeemedCompleted());
                LiveEventBus.get("offline_redeem_success_refresh_event", EventBean.OfflineRedeemSuccess.class).post(new EventBean.OfflineRedeemSuccess());
                dismiss();
            }
        });

    }

    /**
     * Builds one VouncherRedeemEntity holding every selected SKU, the voucher token and the ids
     * read from the account services looked up through KRouter by name; the user info returned is
     * dereferenced directly.
     */
    public final OfflineRedeemUnitInfo buildRedeemInfo() {
        List skuRedeemList = buildSkuRedeemList();
        OfflineRedeemUnitInfo redeemUnitInfo = new OfflineRedeemUnitInfo();
        List<OfflineRedeemUnitInfo.VouncherRedeemEntity> items = new ArrayList<>();
        OfflineRedeemUnitInfo.VouncherRedeemEntity vouncherRedeemEntity = new OfflineRedeemUnitInfo.VouncherRedeemEntity();
        vouncherRedeemEntity.skus = skuRedeemList;
        vouncherRedeemEntity.voucher_token = voucherToken;
        IAccountService accountService = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        vouncherRedeemEntity.global_id = accountService.getGlobalId();
        IAccountInfoService accountInfoService = KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl");
        vouncherRedeemEntity.user_id = accountInfoService.getUserAccountInfo().user_id;
        items.add(vouncherRedeemEntity);
        redeemUnitInfo.items = items;
        return redeemUnitInfo;
    }

    /**
     * redeemList: 票券唯一对应的一批数据
     * selectCount：sku_id -》 选择的数量
     * 这个函数构建需要的redeemList数据
     */
    public final List buildSkuRedeemList() {
        List<OfflineRedeemUnitInfo.SkuRedeemEntity> skuRedeemList = new ArrayList<>();
        // One timestamp in seconds is shared by every entry, so all SKUs of this redemption record
        // the same time, e.g. 12345678 ms gives 12345.
        long thisTime = System.currentTimeMillis() / 1000;
        for (OfflineRedeemUnitEntity entity : (List<OfflineRedeemUnitEntity>) redeemList) {
            // SKUs without a key in selectCounts are skipped; two entries with the same sku_id
            // would both get that sku's count.
            if (selectCounts.containsKey(entity.sku_id)) {
                OfflineRedeemUnitInfo.SkuRedeemEntity skuRedeemEntity = new OfflineRedeemUnitInfo.SkuRedeemEntity();
                skuRedeemEntity.count = (Integer) selectCounts.get(entity.sku_id);
                skuRedeemEntity.isUpload = false;
                skuRedeemEntity.redeem_time = thisTime;
                skuRedeemEntity.sku_id = entity.sku_id;
                skuRedeemList.add(skuRedeemEntity);
            }
        }
        return skuRedeemList;
    }

    /**
     * Replaces the image with a same-height placeholder, swaps the button layouts and hides both
     * titles, then rewrites the messages as a redeemed-details text.
     */
    public final void showSuccessState() {
        if(imageContainer == null){
            return;
        }
        successSpaceHolder.setVisibility(View.VISIBLE);
        imageContainer.setVisibility(View.GONE);

        successLayout.setVisibility(View.VISIBLE);
        reconfirmLayout.setVisibility(View.GONE);

        localTitle.setVisibility(View.GONE);
        ticketTitle.setVisibility(View.GONE);
        //明细要变化
        String ticketStr = String.format(StringUtils.getStringByLanguage(ticketMessage.getContext(), ticketLanguage, R.string.voucher_offline_redeemed_details), buildSkuSummary());
        ticketMessage.setText(ticketStr);
        ticketMessage.setVisibility(View.VISIBLE);
        // The local-language message is shown only when showTwoLanguage allows it, using the
        // local-name summary.
        if (VouncherOfflineRedeemActivity.showTwoLanguage(ticketLanguage, localLanguage)) {
            String localStr = String.format(StringUtils.getStringByLanguage(localMessage.getContext(), localLanguage, R.string.voucher_offline_redeemed_details), buildLocalSkuSummary());
            localMessage.setText(localStr);
            localMessage.setVisibility(View.VISIBLE);
        } else {
            localMessage.setVisibility(View.GONE);
        }

    }

    /**
     * Builds "count x local name," per selected entry, e.g. counts {A:2, B:1} with local names
     * Adult and Child give "2 x Adult,1 x Child"; the trailing comma is found by lastIndexOf, so
     * commas inside names are kept.
     */
    public final String buildLocalSkuSummary() {
        StringBuilder summaryBuilder = new StringBuilder();
        for (OfflineRedeemUnitEntity entity : (List<OfflineRedeemUnitEntity>) redeemList) {
            if (selectCounts.containsKey(entity.sku_id)) {
                summaryBuilder.append(selectCounts.get(entity.sku_id));
                summaryBuilder.append(" x ");
                summaryBuilder.append(entity.price_local_name);
                summaryBuilder.append(",");
            }
        }

        //删除最后的逗号
        summaryBuilder.deleteCharAt(summaryBuilder.lastIndexOf(","));
        return summaryBuilder.toString();
    }

    /**
     * Same as buildLocalSkuSummary but uses price_name, the name shown in the ticket language; the
     * same rule applies to an empty selection.
     */
    public final String buildSkuSummary() {
        StringBuilder summaryBuilder = new StringBuilder();
        for (OfflineRedeemUnitEntity entity : (List<OfflineRedeemUnitEntity>) redeemList) {
            if (selectCounts.containsKey(entity.sku_id)) {
                summaryBuilder.append(selectCounts.get(entity.sku_id));
                summaryBuilder.append(" x ");
                summaryBuilder.append(entity.price_name);
                summaryBuilder.append(",");
            }
        }

        //删除最后的逗号
        summaryBuilder.deleteCharAt(summaryBuilder.lastIndexOf(","));
        return summaryBuilder.toString();
    }

    /**
     * Shows the image and confirm buttons, hides the success parts, and sets the redeem-now title
     * and warning text in each shown language.
     */
    public final void showConfirmState() {
        if(imageContainer == null){
            return;
        }
        imageContainer.setVisibility(View.VISIBLE);
        successSpaceHolder.setVisibility(View.GONE);
        reconfirmLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);
        // Local-language views are filled only when showTwoLanguage allows them, otherwise hidden,
        // so a single language shows only the ticket texts.
        if (VouncherOfflineRedeemActivity.showTwoLanguage(ticketLanguage, localLanguage)) {
            localTitle.setVisibility(View.VISIBLE);
            localTitle.setText(StringUtils.getStringByLanguage(localTitle.getContext(), localLanguage, R.string.voucher_offline_redeem_redeem_now));
            localMessage.setVisibility(View.VISIBLE);
            localMessage.setText(StringUtils.getStringByLanguage(localMessage.getContext(), localLanguage, R.string.voucher_offline_redeem_warn));
        } else {
            localTitle.setVisibility(View.GONE);
            localMessage.setVisibility(View.GONE);
        }

        ticketTitle.setVisibility(View.VISIBLE);
        ticketTitle.setText(StringUtils.getStringByLanguage(ticketTitle.getContext(), ticketLanguage, R.string.voucher_offline_redeem_redeem_now));
        ticketMessage.setVisibility(View.VISIBLE);
        ticketMessage.setText(StringUtils.getStringByLanguage(ticketMessage.getContext(), ticketLanguage, R.string.voucher_offline_redeem_warn));

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created, for it to take effect.
        setStyle(STYLE_NO_TITLE, R.style.AppBaseTheme);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_offline_vouncher_reconfirm, container);

        // The window feature has to be requested before the dialog's content is shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);          //无title
        // Arguments are read without a null check, so the dialog must be created through
        // getInstance.
        Bundle arguments = getArguments();
        redeemList = (List) arguments.getSerializable("data_redeem_list");
        selectCounts = (HashMap) arguments.getSerializable("data_select_count");
        voucherToken = arguments.getString("data_voucher_token");
        ticketLanguage = arguments.getString("data_ticket_language");
        localLanguage = arguments.getString("data_local_language");
        imageContainer = view.findViewById(R.id.vouncher_fl_reconfirm_image);
        successSpaceHolder = view.findViewById(R.id.vouncher_success_space_holder);
        reconfirmLayout = view.findViewById(R.id.vouncher_ll_reconfirm);
        successLayout = view.findViewById(R.id.vouncher_ll_reconfirm_success);
        successCloseButton = view.findViewById(R.id.redeem_ibtn_reconfirm_success);
        localTitle = view.findViewById(R.id.vouncher_tv_reconfirm_title_local);
        localMessage = view.findViewById(R.id.vouncher_tv_reconfirm_msg_local);
        ticketTitle = view.findViewById(R.id.vouncher_tv_reconfirm_title_ticket);
        ticketMessage = view.findViewById(R.id.vouncher_tv_reconfirm_msg_ticket);
        closeButton = view.findViewById(R.id.vouncher_ibtn_reconfirm_close);
        confirmButton = view.findViewById(R.id.vouncher_ibtn_reconfirm_confirm);
        bindEvent();
        // A restored success flag skips the confirm view and shows the result again without a new
        // request.
        if (savedInstanceState != null && savedInstanceState.getBoolean("state_redeem_success")) {
            redeemSucceeded = true;
            showSuccessState();
        } else {
            showConfirmState();
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("state_redeem_success", redeemSucceeded);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Back and outside touches cannot close the dialog, so only its buttons dismiss it.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            //宽度为屏幕宽度的80%再加12dp
            double width = ScreenUtil.getScreenWidth(successCloseButton.getContext()) * 0.8;
            int height = CommonUtil.dip2px(successCloseButton.getContext(), 12);
            int finalWidth = (int) width + height;
            dialog.getWindow().setLayout(finalWidth, WindowManager.LayoutParams.WRAP_CONTENT);

        }


    }
}
