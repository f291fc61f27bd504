/*
 * Drives the reservation screen by asking the model for the form data, the time slots of a date
 * and the order submission, then routing each reply back to the view. Each request is observed
 * against the view's lifecycle owner. The view's progress or indicator view and its network-error
 * view are handed to the observer base classes, which do the shared loading and failure handling
 * before the overrides here run. Submission errors go through dispatchError, which turns known
 * server codes into specific view actions and tells the caller whether a generic failure message
 * is still needed.
 */
package com.ralvonex.modules.fnb_module.reserve.presenter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base.business.account.OnLoginFailed;
import com.dravoro.base.business.account.OnLoginSuccess;
import com.dravoro.base_library.constants.OrderConstant;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.Resource;
import com.ralvonex.R;
import com.ralvonex.modules.fnb_module.reserve.contract.FnbReservationContract;
import com.ralvonex.modules.fnb_module.reserve.model.FnbReservationModelImpl;
import com.ralvonex.modules.fnb_module.reserve.model.IFnbReservationModel;
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationInfoBean;
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationSuccessBean;
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationTimesBean;
import com.ralvonex.utils.checklogin.LoginChecker;

public class FnbReservationPresenterImpl implements FnbReservationContract.Presenter {

    public FnbReservationContract.IView view;
    public IFnbReservationModel model;

    /**
     * The model is built here rather than passed in, so this presenter always talks to
     * FnbReservationModelImpl.
     */
    public FnbReservationPresenterImpl(FnbReservationContract.IView view) {
        this.view = view;
        model = new FnbReservationModelImpl();
    }

    @Override
    public void getReservationInfo(String activity_id) {
        model.getReservationInfo(activity_id).observe(view.getLifecycleOwner(),
                new ObserverWithIndicator<FnbReservationInfoBean>(view.getIndicatorView(), view.getNetworkErrorView()) {
                    @Override
                    public boolean dealFailed(Resource<FnbReservationInfoBean> resource) {
                        super.dealFailed(resource);
                        return true;
                    }
                    @Override
                    public boolean dealNotLogin(Resource<FnbReservationInfoBean> resource) {
                        // After the base handling, a login check starts. A successful login asks
                        // the view to load the form again, and a failed one closes the page.
                        super.dealNotLogin(resource);
                        LoginChecker.with(view.getContext())
                                .onLoginSuccess(new OnLoginSuccess() {
                                    @Override
                                    public void onLoginSuccess(boolean noChange) {
                                        view.reLoadReservationInfo();
                                    }
                                }).onLoginFailed(new OnLoginFailed() {
                            @Override
                            public void onLoginFailed() {
                                view.finishPage();
                            }
                        }).startCheck();
                        return true;
                    }

                    @Override
                    public boolean dealOtherError(Resource<FnbReservationInfoBean> resource) {
                        super.dealOtherError(resource);
                        // After the base handling, the server's error message goes to the view's
                        // form-failure display.
                        view.showReservationInfoFail(resource.getErrorMessage());
                        return true;
                    }
                    @Override
                    public void dealSuccess(@NonNull FnbReservationInfoBean response) {
                        super.dealSuccess(response);
                        // A reply without a result leaves the view untouched; the same rule
                        // applies to time slots and submission below.
                        if (response.result != null) {
                            view.showReservationInfo(response.result);
                        }
                    }
                });
    }

    @Override
    public void getReservationTimes(String activity_id, String date) {
        model.getReservationTimes(activity_id, date).observe(view.getLifecycleOwner(),
                new ObserverWithProgressView<FnbReservationTimesBean>(view.getLoadProgressView(), view.getNetworkErrorView(), false) {

                    @Override
                    public boolean dealFailed(Resource<FnbReservationTimesBean> resource) {
                        return super.dealFailed(resource);
                    }

                    @Override
                    public void dealSuccess(@NonNull FnbReservationTimesBean response) {
                        super.dealSuccess(response);
                        if (response.result != null) {
                            view.showReservationTimes(response.result);
                        }
                    }
                }
        );
    }

    @Override
    public void submitReservationOrder() {
        // The reservation payload is taken from the view at the moment of the call, so the form
        // must already hold its final values when submit is invoked.
        model.submitReservationOrder(view.getReservationInfoForReserve()).observe(view.getLifecycleOwner(),
                new ObserverWithProgressView<FnbReservationSuccessBean>(view.getLoadProgressView(), view.getNetworkErrorView(), false) {
                    @Override
                    public boolean dealFailed(Resource<FnbReservationSuccessBean> resource) {
                        super.dealFailed(resource);
                        // Every failure path in this observer calls showReservationFailByNet
                        // first. A transport failure then shows the message with both flags false,
                        // unlike the reservation-fail codes in dispatchError, which pass true.
                        view.showReservationFailByNet();
                        view.showReservationFail(resource.getErrorMessage(), false, false);
                        return true;
                    }

                    @Override
                    public boolean dealNotLogin(Resource<FnbReservationSuccessBean> resource) {
                        super.dealNotLogin(resource);
                        view.showReservationFailByNet();
                        // Only starts a token-expiry login check; nothing here resubmits the order
                        // once the user has logged in.
                        LoginChecker.with(view.getContext()).isTokenExpire(true).startCheck();
                        return true;
                    }

                    @Override
                    public boolean dealOtherError(Resource<FnbReservationSuccessBean> resource) {
                        super.dealOtherError(resource);
                        view.showReservationFailByNet();

                        // A false return means dispatchError has already acted on the code, so the
                        // generic message is skipped and the user does not see two messages.
                        if (dispatchError(resource)) {
                            //未被拦截的错误，就显示出来
                            view.showReservationFail(resource.getErrorMessage(), false, false);
                        }
                        return true;
                    }
                    @Override
                    public void dealSuccess(@NonNull FnbReservationSuccessBean response) {
                        super.dealSuccess(response);
                        if (response.result != null) {
                            view.showReservationSuccess(response.result);
                        }
                    }
                });
    }


    /**
     * Maps a submit error code to a view action and returns whether the caller should still show
     * the generic failure. For example, "11000" asks the view to verify the phone and "11001"
     * marks the phone field, and both return false. "61015" matches isReservationFailCode and
     * shows the failure with (true, true), while "3000" shows it with (true, false). "5052",
     * "5046" and any unmatched code return true, so dealOtherError then shows the plain message.
     */
    public final boolean dispatchError(Resource resource) {

        String errorCode = resource.getErrorCode();

        if (TextUtils.equals(errorCode, "10002")
                && TextUtils.equals(errorCode, "60018")) {

            return true;
        }

        if (TextUtils.equals(errorCode, "11000")) {
            view.verifyPhone();
            return false;
        } else if (TextUtils.equals(errorCode, "11001")) {
            view.setPhoneError();
            return false;
        } else if (isReservationFailCode(errorCode)) {
            //显示reserve fail的一些错误
            view.showReservationFail(resource.getErrorMessage(), true, isCode61015Error(errorCode));
            return false;
        } else if (isIgnorableCode(errorCode)) {
            return true;
        } else if (OrderConstant.isExpireCode(errorCode)) {
            // Expiry codes open a dialog showing the server message with one confirm button, whose
            // click asks the view to refresh the form. Returning false keeps dealOtherError from
            // adding a second message.
            new DravoroMaterialDialog
                    .Builder(view.getContext())
                    .content(resource.getErrorMessage())
                    .positiveButton(view.getContext().getResources().getString(R.string.pay_second_androidpay_disable_ok), new DravoroMaterialDialog.OperationButtonListener() {
                        @Override
                        public void onButtonClicked(MaterialDialog dialog, View view1) {
                            //refresh this page
                            view.refreshReservationInfo();
                        }
                    })
                    .build()
                    .show();
            return  false;
        } else {
            return true;
        }

    }

    /**
     * Within this class it only supplies the last flag of showReservationFail, so the view can
     * treat 61015 apart from the other reservation-fail codes.
     */
    public final boolean isCode61015Error(String code) {
        return TextUtils.equals(code, "61015");
    }

    public final boolean isReservationFailCode(String errorCode) {

        // The null check is needed because a switch on a null String throws NullPointerException.
        if (errorCode == null) {
            return false;
        }
        switch (errorCode) {
            case "3000":
                return true;
            case "61015":
                return true;
            case "040019":
                return true;
            case "040024":
                return true;
            default:
                return false;
        }
    }

    public final boolean isIgnorableCode(String errorCode) {

        // TextUtils.equals accepts null on either side, so no separate null check is needed here.
        if (TextUtils.equals("5052", errorCode)) {
            return true;
        }

        if (TextUtils.equals("5046", errorCode)) {
            return true;
        }

        return false;
    }


}
