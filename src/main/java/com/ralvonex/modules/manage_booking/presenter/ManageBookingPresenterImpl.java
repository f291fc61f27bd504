/*
 * Drives the manage-booking screen. It fetches a booking, submits edits and withdraws an
 * application through ManageBookingModelImpl, and observes each result against the view's
 * lifecycle owner. Every successful response is cached in mData, which is the baseline that all
 * getters and change-detection methods read. Before submitting, the view can call
 * getConfirmChangeData to diff its current inputs (traveller details, participation date and extra
 * info) against that baseline, and then isInfoChange to check whether any diff is non-empty.
 * Status 0 means the booking is editable. Special server error codes end in a blocking dialog
 * whose button refreshes the order detail and closes the page.
 */
package com.ralvonex.modules.manage_booking.presenter;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.network.http.Resource;
import com.ralvonex.R;
import com.dravoro.base.business.widget.account_info_view.AccountInfosBean;
import com.ralvonex.bean.OtherInfoShowEntity;
import com.ralvonex.common.AbstractObserver;
import com.ralvonex.common.ObserverWithIndicator;
import com.ralvonex.modules.manage_booking.contract.ManageBookingContract;
import com.ralvonex.modules.manage_booking.model.ManageBookingModelImpl;
import com.ralvonex.modules.manage_booking.model.bean.ConfirmDataBean;
import com.ralvonex.modules.manage_booking.model.bean.ManageBookingBean;
import com.ralvonex.modules.manage_booking.model.bean.ManageBookingBean.TravelPersonInfo;
import com.ralvonex.modules.manage_booking.model.bean.RevertBean;
import com.ralvonex.modules.manage_booking.model.bean.SubmitBean;
import com.ralvonex.modules.manage_booking.presenter.biz.OtherinfoBiz;
import com.ralvonex.modules.order_detail.view.NewOrderDetailActivity;
import com.ralvonex.utils.CloneUtil;
import com.ralvonex.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ManageBookingPresenterImpl implements ManageBookingContract.IPresenter {

    private final ManageBookingContract.IView mView;

    private final ManageBookingModelImpl mModel = new ManageBookingModelImpl();
    /**
     * Last successful response. It starts as an empty bean and is replaced only through
     * cacheOrderInfo, which never stores null, so readers only need to check mData.result.
     */
    private ManageBookingBean mData = new ManageBookingBean();

    public ManageBookingPresenterImpl(ManageBookingContract.IView mView) {
        this.mView = mView;
    }

    /**
     * 获取后台数据
     */
    @Override
    public void loadData(String booking_reference_no) {
        // The indicator-backed observer does the loading, error and network-error display in its
        // super calls. The overrides below only add booking-specific steps.
        mModel.getManageBookingInfo(booking_reference_no).observe(mView.getLifecycleOwner(), new ObserverWithIndicator<ManageBookingBean>(mView.getIndicatorView(), mView.getNetworkErrorView()) {

            @Override
            public void dealLoading() {
                super.dealLoading();
            }

            @Override
            public void dealCanceled() {
                super.dealCanceled();
            }

            @Override
            public void dealSuccess(@NonNull ManageBookingBean bean) {
                // Cache before showing, so the presenter's getters already return the new booking
                // while the view is being updated.
                cacheOrderInfo(bean);
                showOrderInfo(bean);
                super.dealSuccess(bean);
            }

            @Override
            public boolean dealFailed(Resource<ManageBookingBean> resource) {
                super.dealFailed(resource);
                return false;
            }

            @Override
            public boolean dealOtherError(Resource<ManageBookingBean> resource) {
                super.dealOtherError(resource);
                // Error codes that reach here become a dialog. This path reports true, while
                // dealFailed reports false after the base handling.
                dealSpecialErrorCode(resource.getErrorCode(), resource.getErrorMessage());
                return true;
            }


        });
    }

    /**
     * Maps three known error codes to localized titles and contents. Any other code shows the
     * server message followed by the code formatted through common_error_code. Every dialog is
     * non-cancelable and ignores outside touches, so its positive button is the only way out, and
     * that button always refreshes the order detail and finishes this page.
     */
    private void dealSpecialErrorCode(String code, String msg) {
        if (TextUtils.equals(code, "1002007001")) {
            new DravoroMaterialDialog.Builder(mView.getContext()).title(mView.getContext().getString(R.string.short_inventory_toast_title_5_15))
                    .content(mView.getContext().getString(R.string.short_inventory_toast_content_5_15))
                    .cancelable(false).canceledOnTouchOutside(false)
                    .positiveButton(mView.getContext().getString(R.string.undo_fail_dialog_ok_5_18), (dialog, which) -> {
                        NewOrderDetailActivity.refreshOrderDetail(mView.getContext());
                        mView.finishPage();
                    }).build().show();
        } else if (TextUtils.equals(code, "1002007004")) {
            new DravoroMaterialDialog.Builder(mView.getContext()).title(mView.getContext().getString(R.string.submit_failed_toast_title_5_18))
                    .content(mView.getContext().getString(R.string.activity_modified_since_last_visit_content_5_18))
                    .cancelable(false).canceledOnTouchOutside(false)
                    .positiveButton(mView.getContext().getString(R.string.undo_fail_dialog_ok_5_18), (dialog, which) -> {
                        NewOrderDetailActivity.refreshOrderDetail(mView.getContext());
                        mView.finishPage();
                    }).build().show();
        } else if (TextUtils.equals(code, "1002007002")) {
            new DravoroMaterialDialog.Builder(mView.getContext()).title(mView.getContext().getString(R.string.submit_failed_toast_title_5_18))
                    .content(mView.getContext().getString(R.string.submit_failed_dialog_content_5_18))
                    .cancelable(false).canceledOnTouchOutside(false)
                    .positiveButton(mView.getContext().getString(R.string.undo_fail_dialog_ok_5_18), (dialog, which) -> {
                        NewOrderDetailActivity.refreshOrderDetail(mView.getContext());
                        mView.finishPage();
                    }).build().show();
        } else {
            // Fallback dialog. It has no title, and its content is the raw message, two spaces,
            // then the formatted code.
            new DravoroMaterialDialog.Builder(mView.getContext()).content(msg + "  " + mView.getContext().getString(R.string.common_error_code, code))
                    .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                    .cancelable(false).canceledOnTouchOutside(false)
                    .positiveButton(mView.getContext().getString(R.string.make_sure), (dialog, which) -> {
                        NewOrderDetailActivity.refreshOrderDetail(mView.getContext());
                        mView.finishPage();
                    })
                    .build().show();
        }
    }

    /**
     * 显示页面信息
     */
    private void showOrderInfo(@NonNull ManageBookingBean bean) {
        // A response without result leaves the view untouched. Status 0 hides the apply-status
        // block and enables editing. Any other status shows the block, filled with the status and
        // create_time.
        if (bean.result != null) {
            mView.bindNetData(bean.result);
            mView.initSubmitButton(bean.result.status);
            mView.editable(isEditable(bean.result.status));
            if (bean.result.status == 0) {
                mView.showApplyStatusModel(false);
            } else {
                mView.showApplyStatusModel(true);
                mView.setApplyStatusData(bean.result.status, bean.result.create_time);
            }
            mView.onPriceChange(bean.result.price_is_modified, bean.result.status);
        }
    }

    /**
     * 缓存订单信息
     */
    private void cacheOrderInfo(@NonNull ManageBookingBean bean) {
        // If the clone comes back null, an empty bean replaces it, so mData stays non-null.
        mData = CloneUtil.clone(bean);
        if (mData == null) {
            mData = new ManageBookingBean();
        }
    }

    @Override
    public void submit(SubmitBean submit_bean) {
        mModel.submit(submit_bean).observe(mView.getLifecycleOwner(), new ObserverWithIndicator<ManageBookingBean>(mView.getIndicatorView(), mView.getNetworkErrorView()) {

            @Override
            public void dealLoading() {
                super.dealLoading();
            }

            @Override
            public void dealCanceled() {
                super.dealCanceled();
            }

            @Override
            public void dealSuccess(@NonNull ManageBookingBean bean) {
                cacheOrderInfo(bean);
                // Unlike loadData, this reads bean.result directly. Status 0 re-enables editing
                // and hides the status block; any other status locks editing. The status data is
                // set in both cases.
                mView.initSubmitButton(bean.result.status);
                if (bean.result.status == 0) {
                    mView.showApplyStatusModel(false);
                    mView.editable(true);
                } else {
                    mView.showApplyStatusModel(true);
                    mView.editable(false);
                }
                mView.setApplyStatusData(bean.result.status, bean.result.create_time);
                mView.showSubmitSuccessToast();
                NewOrderDetailActivity.refreshOrderDetail(mView.getContext());
                super.dealSuccess(bean);
            }

            @Override
            public boolean dealOtherError(Resource<ManageBookingBean> resource) {
                super.dealOtherError(resource);
                dealSpecialErrorCode(resource.getErrorCode(), resource.getErrorMessage());
                return true;
            }

            @Override
            public boolean dealFailed(Resource<ManageBookingBean> resource) {
                super.dealFailed(resource);
                return false;
            }


        });
    }

    /**
     * 撤回申请
     */
    @Override
    public void revert(String booking_reference_no) {
        // The progress dialog opens before the request and is closed by the observer's callbacks.
        mView.getLoadProgressView().showProgressDialog();
        RevertBean bean = new RevertBean();
        bean.booking_reference_no = booking_reference_no;
        // This plain AbstractObserver has no indicator view, so each terminal callback (canceled,
        // failed, not-login, other error and success) dismisses the progress dialog itself.
        // dealLoading leaves it showing.
        mModel.revert(bean).observe(mView.getLifecycleOwner(), new AbstractObserver<ManageBookingBean>(mView.getNetworkErrorView()) {

            @Override
            public void dealLoading() {
                super.dealLoading();
            }

            @Override
            public void dealCanceled() {
                super.dealCanceled();
                mView.getLoadProgressView().dismissProgressDialog();
            }

            @Override
            public boolean dealFailed(Resource<ManageBookingBean> resource) {
                mView.getLoadProgressView().dismissProgressDialog();
                return super.dealFailed(resource);
            }

            @Override
            public boolean dealNotLogin(Resource<ManageBookingBean> resource) {
                mView.getLoadProgressView().dismissProgressDialog();
                return super.dealNotLogin(resource);
            }

            @Override
            public boolean dealOtherError(Resource<ManageBookingBean> resource) {
                mView.getLoadProgressView().dismissProgressDialog();
                return super.dealOtherError(resource);
            }

            @Override
            public void dealSuccess(@NonNull ManageBookingBean bean) {
                // Same refresh as loadData. The order-detail screen is also told to reload, and
                // the success toast is shown.
                cacheOrderInfo(bean);
                showOrderInfo(bean);
                mView.getLoadProgressView().dismissProgressDialog();
                NewOrderDetailActivity.refreshOrderDetail(mView.getContext());
                mView.showSubmitSuccessToast();
                super.dealSuccess(bean);
            }


        });
    }

    @Override
    public ManageBookingBean.Result getManageData() {
        // Null until a response with a result has been cached.
        return mData.result;
    }

    @Override
    public String getPackageId() {
        if (mData.result != null && mData.result.activity_info != null) {
            return mData.result.activity_info.package_id;
        }
        return "";
    }

    @Override
    public boolean isPriceChange() {
        if (mData.result != null) {
            return mData.result.price_is_modified;
        }
        return false;
    }

    @Override
    public boolean editable() {
        // True only for a cached result with status 0.
        return mData.result != null ? (mData.result.status == 0 ? true : false) : false;
    }

    @Override
    public int getStatus() {
        if (mData.result != null) {
            return mData.result.status;
        }
        // -1 marks that there is no cached result yet.
        return -1;
    }

    /**
     * 获取预定人信息
     */
    public AccountInfosBean getAccountInfoBean(ManageBookingBean.Result result) {
        // Requires a non-null result. Without travel_person_info, the returned bean has all fields
        // unset.
        AccountInfosBean infosBean = new AccountInfosBean();
        if (result.travel_person_info != null) {
            infosBean.title = result.travel_person_info.title;
            infosBean.firstName = result.travel_person_info.first_name;
            infosBean.familyName = result.travel_person_info.family_name;
            infosBean.travellerEmail = result.travel_person_info.email;
            infosBean.mobile = result.travel_person_info.mobile;
        }
        return infosBean;
    }

    /**
     * Reverse of getAccountInfoBean, field by field. It requires a non-null bean.
     */
    public TravelPersonInfo getTravelInfo(AccountInfosBean bean) {
        TravelPersonInfo info = new TravelPersonInfo();
        info.first_name = bean.firstName;
        info.family_name = bean.familyName;
        info.email = bean.travellerEmail;
        info.title = bean.title;
        info.mobile = bean.mobile;
        return info;
    }

    /**
     * 获取被修改的预订人信息，若没有修改，返回的size为0
     */
    private List<ConfirmDataBean.ChildrenItem> getChangeTravelInfo() {
        // Reads mData.result without a check, so it needs a successful load first. Missing server
        // traveller info is compared as an all-null object, so every non-null input field counts
        // as changed.
        TravelPersonInfo inputAccount = getTravelInfo(mView.getInputAccountData());
        TravelPersonInfo netAccount = mData.result.travel_person_info != null ? mData.result.travel_person_info : new TravelPersonInfo();
        List<ConfirmDataBean.ChildrenItem> items = new ArrayList<>();
        //验证title
        String inputAccountTitle = inputAccount.title == null ? "" : inputAccount.title.trim().toLowerCase();
        // Title is compared trimmed and lowercased. For example, " MR" against "mr" is not a
        // change, and null counts the same as an empty title.
        String netTitle = netAccount.title == null ? "" : netAccount.title.trim().toLowerCase();

        // The displayed value is the raw input title in the current language, not the normalized
        // form.
        if (!TextUtils.equals(inputAccountTitle, netTitle)) {
            ConfirmDataBean.ChildrenItem item = new ConfirmDataBean.ChildrenItem();
            item.key = mView.getContext().getString(R.string.popupwindow_basicinfo_rl2_tv1);
            item.value = StringUtils.convertTitleName2CurLanguage(mView.getContext(), inputAccount.title);//title转换成当前语言显示
            items.add(item);
        }

        //验证familyname
        if (!TextUtils.equals(inputAccount.family_name, netAccount.family_name)) {
            // The remaining fields are compared exactly with TextUtils.equals. A change in case or
            // whitespace counts, and null against an empty string also counts as different.
            ConfirmDataBean.ChildrenItem item = new ConfirmDataBean.ChildrenItem();
            item.key = mView.getContext().getString(R.string.pay_second_version_family_name);
            item.value = inputAccount.family_name;
            items.add(item);
        }

        //验证firstname
        if (!TextUtils.equals(inputAccount.first_name, netAccount.first_name)) {
            ConfirmDataBean.ChildrenItem item = new ConfirmDataBean.ChildrenItem();
            item.key = mView.getContext().getString(R.string.pay_second_version_first_name);
            item.value = inputAccount.first_name;
            items.add(item);
        }

        //验证mobile
        if (!TextUtils.equals(inputAccount.mobile, netAccount.mobile)) {
            ConfirmDataBean.ChildrenItem item = new ConfirmDataBean.ChildrenItem();
            item.key = mView.getContext().getString(R.string.popupwindow_basicinfo_rl6_tv2);
            item.value = inputAccount.mobile;
            items.add(item);
        }

        //验证email
        if (!TextUtils.equals(inputAccount.email, netAccount.email)) {
            ConfirmDataBean.ChildrenItem item = new ConfirmDataBean.ChildrenItem();
            item.key = mView.getContext().getString(R.string.pay_second_version_email);
            item.value = inputAccount.email;
            items.add(item);
        }
        // Items keep a fixed order: title, family name, first name, mobile, email.
        return items;
    }

    /**
     * 获取被修改的额外信息，若没有改变，返回的size为0
     */
    private List<ConfirmDataBean.ExtraInfo> getChangeExtraInfo() {
        // The current and server entries are paired by position. Changed entries are then grouped
        // into ExtraInfo blocks by individualIndex.
        List<ConfirmDataBean.ExtraInfo> extraInfos = new ArrayList<>();
        List<OtherInfoShowEntity> currentOtherInfoList = mView.getInputOtherInfoData();
        List<OtherInfoShowEntity> netOtherInfoList = OtherinfoBiz.getOtherInfoList(mData.result.other_infos);
        List<OtherInfoShowEntity> changeInputOtherInfoList = new ArrayList<>();
        // If the view returns null, or the lists differ in length, no pairing is done and the
        // method reports no changes at all.
        if (currentOtherInfoList != null && netOtherInfoList.size() == currentOtherInfoList.size()) {
            for (int i = 0; i < currentOtherInfoList.size(); i++) {
                if (!TextUtils.equals(netOtherInfoList.get(i).otherInfos.content, currentOtherInfoList.get(i).otherInfos.content)) {
                    changeInputOtherInfoList.add(currentOtherInfoList.get(i));
                }
            }
        }
        // Example with changed individualIndex values [0,0,1]. At i=0 a titled group 0 collects
        // two items, i jumps to 1 and the loop moves to 2. There shouldShowTitle is true because 0
        // != 1, so a second titled group holds one item. The titles use individualIndex+1, so here
        // they end in 1 and 2.
        for (int i = 0; i < changeInputOtherInfoList.size(); i++) {
            if (shouldShowTitle(i, changeInputOtherInfoList)) {
                ConfirmDataBean.ExtraInfo extraInfo = new ConfirmDataBean.ExtraInfo();
                extraInfo.travel_name = mView.getContext().getResources().getString(R.string.confirmotherinfo_rl_tv1) + (changeInputOtherInfoList.get(i).individualIndex + 1);
                List<ConfirmDataBean.ChildrenItem> items = new ArrayList<>();
                int netIndex = i;//根据title切割list
                int groupIndex = changeInputOtherInfoList.get(i).individualIndex;
                // The inner scan runs to the end of the list, collecting every entry with the same
                // individualIndex. netIndex advances once per collected entry, starting from the
                // group's first position.
                for (; i < changeInputOtherInfoList.size(); i++) {
                    if (changeInputOtherInfoList.get(i).individualIndex == groupIndex) {
                        ConfirmDataBean.ChildrenItem item = new ConfirmDataBean.ChildrenItem();
                        item.key = changeInputOtherInfoList.get(i).otherInfos.type_name;
                        item.value = getContentName(changeInputOtherInfoList.get(i));
                        items.add(item);
                        netIndex++;
                    }
                }
                extraInfo.content = items;
                extraInfos.add(extraInfo);
                // 外层循环会再加一，从下一组的第一项继续
                i = netIndex - 1;
            } else {
                // An entry with a negative individualIndex gets its own untitled block with a
                // single item.
                ConfirmDataBean.ExtraInfo extraInfo = new ConfirmDataBean.ExtraInfo();
                List<ConfirmDataBean.ChildrenItem> items = new ArrayList<>();
                ConfirmDataBean.ChildrenItem item = new ConfirmDataBean.ChildrenItem();
                item.key = changeInputOtherInfoList.get(i).otherInfos.type_name;
                item.value = getContentName(changeInputOtherInfoList.get(i));

                items.add(item);
                extraInfo.content = items;
                extraInfos.add(extraInfo);

            }
        }
        return extraInfos;
    }

    /**
     * 需要过滤出content
     */
    private String getContentName(OtherInfoShowEntity showEntity) {
        // For type_flag 2, content is read as an int index (with 1 as the fallback argument) into
        // the comma-split type_hint, shifted by one. For example, hint "a,b,c" with content "0"
        // gives "b". If the shifted index is out of range, the raw content is returned.
        if (showEntity.otherInfos.type_flag == 2) {
            String[] strs = showEntity.otherInfos.type_hint.split(",");
            if (strs.length > StringUtils.convertToInt(showEntity.otherInfos.content, 1) + 1) {
                return strs[StringUtils.convertToInt(showEntity.otherInfos.content, 1) + 1];
            }
        }
        return showEntity.otherInfos.content;
    }

    /**
     * 判断是否需要加上title
     */
    private boolean shouldShowTitle(int position, List<OtherInfoShowEntity> list) {
        OtherInfoShowEntity bean = list.get(position);
        // Negative indices never get a title. Otherwise a title starts a group at position 0, or
        // when the previous entry is untitled or belongs to another individualIndex.
        if (bean.individualIndex < 0) return false;

        if (position == 0) return true;
        OtherInfoShowEntity lastBean = list.get(position - 1);
        return lastBean.individualIndex < 0 || lastBean.individualIndex != bean.individualIndex;
    }

    /**
     * 获取被修改的参加日期，若没有修改，返回的size为0
     */
    private List<ConfirmDataBean.ChildrenItem> getChangeParticipateDate() {
        List<ConfirmDataBean.ChildrenItem> items = new ArrayList<>();
        // Without schedule_info, no date change is ever reported.
        if (mData.result.schedule_info != null) {
            String netParticipate = mData.result.schedule_info.arrangement_start_time;
            try {  //若格式转换的过程中出错，则使用默认的格式
                // Normalizing the server time lets it be compared textually with the view's
                // selected date string. If parsing throws, the raw server value is compared
                // instead.
                netParticipate = DateTime.parse(netParticipate).toString("yyyy-MM-dd HH:mm:ss");
            } catch (Exception e) {
                e.printStackTrace();
            }


            String inputParticipate = mView.getSelectParticipateDate();

            if (!TextUtils.equals(netParticipate, inputParticipate)) {
                //转换成显示用的时间格式
                ConfirmDataBean.ChildrenItem item = new ConfirmDataBean.ChildrenItem();
                item.key = mView.getContext().getString(R.string.date_and_time_title_5_18);
                // The space in the input is replaced with 'T' to form ISO text for Joda. The
                // parsed time is then rendered for display.
                item.value = CommonUtil.convertDateFromRf3339(new DateTime(inputParticipate.replace(" ", "T")).toString(), mView.getContext());
                items.add(item);
            }
        }

        return items;
    }

    /**
     * 是否实际修改了信息
     */
    public boolean isInfoChange(ConfirmDataBean bean) {
        // Any non-empty list means a change. Null lists count as unchanged.
        if (bean.travel_info != null && bean.travel_info.size() > 0) {
            return true;
        }

        if (bean.participate != null && bean.participate.size() > 0) {
            return true;
        }

        if (bean.extra_info != null && bean.extra_info.size() > 0) {
            return true;
        }

        return false;
    }

    public ConfirmDataBean getConfirmChangeData() {
        ConfirmDataBean infosBean = new ConfirmDataBean();
        // All three builders read mData.result, so this may only be called after a successful
        // load.
        infosBean.participate = getChangeParticipateDate();
        infosBean.travel_info = getChangeTravelInfo();
        infosBean.extra_info = getChangeExtraInfo();
        return infosBean;
    }

    public String getParticipateDate(String date) {
        // 将RFC3339格式的时间转换成显示用的格式
        if (!TextUtils.isEmpty(date)) {
            // Null or empty input yields "".
            return CommonUtil.convertDateFromRf3339(date, mView.getContext());
        }
        return "";
    }

    private boolean isEditable(int state) {
        // 0状态可以编辑
        return state == 0 ? true : false;
    }

}
