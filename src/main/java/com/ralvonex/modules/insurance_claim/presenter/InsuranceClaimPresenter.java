/*
 * Drives the insurance claim screen between its view, an activity-scoped ClaimInsuranceViewModel
 * and the claim model. The constructor observes the view model's success, error and loading
 * streams to switch the indicator and bind fetched data. Widget callbacks write into one shared
 * PostClaimBean and a map of selected units, and most of them re-check form validity and broadcast
 * the result on the event bus. Submit copies the selected units and the insurance number into the
 * bean and posts it. Every outcome dismisses the progress dialog, and success shows a dialog whose
 * close finishes the activity. loadData must run first so the insurance number is set.
 */
package com.ralvonex.modules.insurance_claim.presenter;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.Resource;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;
import com.ralvonex.bean.InsuranceClaimBean;
import com.ralvonex.bean.PostClaimBean;
import com.ralvonex.dialog.ImageDialog;
import com.ralvonex.modules.insurance_claim.ClaimInsuranceViewModel;
import com.ralvonex.modules.insurance_claim.contract.InsuranceClaimContract;
import com.ralvonex.modules.insurance_claim.model.InsuranceClaimModelImpl;
import com.ralvonex.modules.insurance_claim.model.InsuranceResultBean;
import com.ralvonex.modules.insurance_claim.view.widget.ClaimUserInfoModel;
import com.ralvonex.modules.insurance_claim.view.widget.PersonSelectModel;
import com.ralvonex.modules.insurance_claim.view.widget.ReasonInputModel;
import com.ralvonex.modules.insurance_claim.view.widget.SubmitButtonModel;
import com.ralvonex.net.NetworkStatus;

import java.util.ArrayList;
import java.util.List;

public class InsuranceClaimPresenter implements InsuranceClaimContract.Presenter,
        PersonSelectModel.CheckedListener, ClaimUserInfoModel.TextChangeListener,
        ReasonInputModel.TextChangeListener, SubmitButtonModel.SubmitClickListener {
    private InsuranceClaimContract.View view;
    private final InsuranceClaimModelImpl model;
    private final ClaimInsuranceViewModel viewModel;
    private OrderDetailBean.Ticket ticket;
    /**
     * Keyed by unit_detail_no, so checking the same unit twice keeps one entry and unchecking
     * removes it by that key.
     */
    private ArrayMap<String, PostClaimBean.UnitListBean> selectedUnits = new ArrayMap<>();
    private String insuranceNo;
    /**
     * One request body filled across all callbacks and reused by every submit; it is never reset,
     * so a later submit resends earlier values.
     */
    private PostClaimBean claimBean = new PostClaimBean();
    private String userEmail;
    /**
     * A single event object whose enable flag is overwritten before each post.
     */
    private SubmitButtonModel.SubmitEnable submitEnable = new SubmitButtonModel.SubmitEnable();

    public InsuranceClaimPresenter(InsuranceClaimContract.View view) {
        this.view = view;
        model = new InsuranceClaimModelImpl();
        // The cast requires the view's context to be a FragmentActivity; scoping to that activity
        // lets the view model outlive configuration changes.
        viewModel = new ViewModelProvider((FragmentActivity) this.view.getContext()).get(ClaimInsuranceViewModel.class);
        // Success delivers the ticket and the claim bean together. The ticket is stored even when
        // result is null, but the view is bound only when result exists, and the email is kept
        // only when user_info is present.
        viewModel.getInsuranceSuccess().observe(view.getLifecycleOwner(), new Observer<ClaimInsuranceViewModel.Joined<OrderDetailBean.Ticket, InsuranceClaimBean>>() {
            @Override
            public void onChanged(ClaimInsuranceViewModel.Joined<OrderDetailBean.Ticket, InsuranceClaimBean> ticketInsuranceClaimBeanJoined) {
                view.getIndicatorView().setLoadSuccessMode();
                ticket = ticketInsuranceClaimBeanJoined.component1();
                InsuranceClaimBean claimBean = ticketInsuranceClaimBeanJoined.component2();
                if (claimBean.result != null) {
                    view.bindNetData(claimBean, ticketInsuranceClaimBeanJoined.component1());
                    if (claimBean.result.user_info != null) {
                        userEmail = claimBean.result.user_info.email;
                    }
                }
            }
        });
        viewModel.getInsuranceError().observe(view.getLifecycleOwner(), new Observer<Resource<InsuranceClaimBean>>() {
            @Override
            public void onChanged(Resource<InsuranceClaimBean> insuranceClaimBeanResource) {
                if (insuranceClaimBeanResource.isErrorOther()) {
                    // 其他的错误码
                    view.getIndicatorView().setErrorCodeMode();
                } else {
                    // 网络未连接 or 网络异常
                    view.getIndicatorView().setLoadFailedMode();
                }
            }
        });
        viewModel.getInsuranceLoading().observe(view.getLifecycleOwner(), new Observer<NetworkStatus.Loading>() {
            @Override
            public void onChanged(NetworkStatus.Loading loading) {
                // Any loading emission shows the loading state; the emitted value itself is not
                // read.
                view.getIndicatorView().setLoadingMode();
            }
        });
    }

    /**
     * Called by every form callback except onTextChange, so the reason never changes whether
     * submit is enabled.
     */
    private void refreshSubmitEnable() {
        submitEnable.enable = isFormValid();
        EventBusHelper.postEvent(submitEnable);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so an untouched field counts as empty. For
     * example, with all four text fields filled but no unit checked, the result is false. The
     * reason is optional.
     */
    private boolean isFormValid() {
        return !TextUtils.isEmpty(claimBean.title) && !TextUtils.isEmpty(claimBean.surname)
                && !TextUtils.isEmpty(claimBean.first_name) && !TextUtils.isEmpty(claimBean.email) && selectedUnits.size() > 0;
    }

    @Override
    public OrderDetailBean.Ticket getTicket() {
        return ticket;
    }

    @Override
    public void loadData(String bookingRefNo, String orderNo, String insuranceNo) {
        this.insuranceNo = insuranceNo;
        viewModel.fetchData(view.getLifecycleOwner(), orderNo, bookingRefNo, insuranceNo);
    }

    @Override
    public void onChecked(boolean isChecked, InsuranceClaimBean.ClaimUnit claimUnit) {
        if (isChecked) {
            PostClaimBean.UnitListBean unitListBean = new PostClaimBean.UnitListBean();
            unitListBean.sku_id = claimUnit.sku_id;
            unitListBean.unit_detail_no = claimUnit.unit_detail_no;
            selectedUnits.put(claimUnit.unit_detail_no, unitListBean);
        } else {
            selectedUnits.remove(claimUnit.unit_detail_no);
        }
        refreshSubmitEnable();
    }

    @Override
    public void onTitleChange(String text) {
        claimBean.title = text;
        refreshSubmitEnable();
    }

    @Override
    public void onFamilyNameChange(String text) {
        claimBean.surname = text;
        refreshSubmitEnable();
    }

    @Override
    public void onFirstNameChange(String text) {
        claimBean.first_name = text;
        refreshSubmitEnable();
    }

    @Override
    public void onEmailChange(String text) {
        claimBean.email = text;
        refreshSubmitEnable();
    }

    @Override
    public void onTextChange(String text) {
        claimBean.reason = text;
    }

    @Override
    public boolean onClickable() {
        return isFormValid();
    }

    @Override
    public void onSubmitClick() {
        // The tracking event needs a loaded ticket, but submission goes ahead without one.
        if (ticket != null) {
            GTMUtils.pushEvent(ScreenConstant.CLAIM_INSURANCE_PAGE, "Dravoro Flex Claim Submitted", ticket.activity_id);
        }
        view.getLoadProgressView().showProgressDialog();
        List<PostClaimBean.UnitListBean> unitList = new ArrayList<>();
        // Copies the map values into a list by index, because the request body holds a list.
        for (int i = 0; i < selectedUnits.size(); i++) {
            PostClaimBean.UnitListBean valueAt = selectedUnits.valueAt(i);
            unitList.add(valueAt);
        }
        claimBean.app_unit_list = unitList;
        claimBean.insurance_no = insuranceNo;
        // Each failure override dismisses the progress dialog before delegating to the base
        // handler and returns that handler's result, so the dialog closes on any error path.
        model.postClaim(claimBean).observe(view.getLifecycleOwner(), new AbstractObserver<InsuranceResultBean>(view.getNetworkErrorView()) {

            @Override
            public boolean dealFailed(Resource<InsuranceResultBean> resource) {
                view.getLoadProgressView().dismissProgressDialog();
                return super.dealFailed(resource);
            }

            @Override
            public boolean dealNotLogin(Resource<InsuranceResultBean> resource) {
                view.getLoadProgressView().dismissProgressDialog();
                return super.dealNotLogin(resource);
            }

            @Override
            public boolean dealOtherError(Resource<InsuranceResultBean> resource) {
                view.getLoadProgressView().dismissProgressDialog();
                return super.dealOtherError(resource);
            }

            @Override
            public void dealSuccess(@NonNull InsuranceResultBean responseBody) {
                // The dialog text replaces the var1 placeholder with the email taken from the
                // form, not the one loaded with the claim data.
                super.dealSuccess(responseBody);
                view.getLoadProgressView().dismissProgressDialog();
                String content = StringUtils.getStringByPlaceHolder(view.getContext(), R.string.insurance_submit_sucessful_dialog_content_5_18, new String[]{"var1"}, new Object[]{claimBean.email});
                new ImageDialog.Builder(view.getContext()).setImage(R.drawable.icon_successful_40).showTitle(true)
                        .setTitle(view.getContext().getString(R.string.insurance_submit_sucessful_dialog_title_5_18))
                        .setButtonText(view.getContext().getString(R.string.insurance_claim_time_dialog_ok_5_18))
                        .setContent(content).setCloseListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.finishActivity();
                    }
                }).show();
            }
        });
    }
}
