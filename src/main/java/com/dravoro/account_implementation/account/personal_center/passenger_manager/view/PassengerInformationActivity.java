/*
 * Shows the user's saved passengers in a list and lets the user edit one, delete one after
 * confirmation, or add a new one while below AccountModuleConstants.MAX_COUNT_PASSENGER.
 * loadPassengers fetches the list through PassengerInfoManagerApi, binds it to PassengerAdapter
 * and stores its size in passengerCount, which the add button checks. The adapter reports taps
 * through the PassengerItemCallback methods. Edits and adds go to ManagePassengerInfoActivity for
 * a result, and a successful add, update or delete triggers another loadPassengers, so the list
 * and count stay current.
 */
package com.dravoro.account_implementation.account.personal_center.passenger_manager.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.account_external.bean.PassengerContactsBean;
import com.dravoro.account_external.constant.AccountModuleConstants;
import com.dravoro.account_implementation.account.personal_center.passenger_manager.api.PassengerInfoManagerApi;
import com.dravoro.account_implementation.account.personal_center.passenger_manager.view.adapter.PassengerAdapter;
import com.dravoro.account_implementation.account.personal_center.passenger_manager.view.widget.epoxy_model.PassengerEpoxyModel;
import com.dravoro.account_implementation.R;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.sankuai.waimai.router.annotation.RouterUri;

/**
 * Registered under this router path so the screen can be opened by URI.
 */
@RouterUri(path = "account/personal_center/passenger_manager/passenger_list_information")
public class PassengerInformationActivity extends BaseActivity implements PassengerEpoxyModel.PassengerItemCallback {
    DravoroTitleView titleView;
    RecyclerView recyclerView;
    PassengerAdapter adapter;
    TextView addPassengerButton;
    LoadIndicatorView loadIndicator;
    /**
     * Starts at 0 and is updated whenever a load succeeds, including an empty list. Until the first load
     * succeeds, the add button is never blocked.
     */
    int passengerCount = 0;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.acitivity_passenger_informartion);
        recyclerView = (RecyclerView) findViewById(R.id.activity_passenger_information_rv);
        loadIndicator = (LoadIndicatorView) findViewById(R.id.activity_passenger_information_indicator);
        addPassengerButton = (TextView) findViewById(R.id.passenger_information_btn);
        titleView = (DravoroTitleView) findViewById(R.id.passenger_information_tv);
        // The subtitle shows the passenger limit by filling the "number" placeholder of the string
        // resource.
        titleView.setSubtitleName(StringUtils.getStringByPlaceHolder(getString(R.string.china_rail_maximum), "number", AccountModuleConstants.MAX_COUNT_PASSENGER));
    }

    @Override
    protected void initData() {
        // The adapter gets this activity as its callback, so edit and delete taps land in
        // onEditClick and onDetelClick.
        adapter = new PassengerAdapter(this);
        recyclerView.setAdapter(adapter);
        loadPassengers();
    }

    @Override
    protected void bindEvent() {
        addPassengerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit message is built on every tap, even when the form is opened instead.
                String str = StringUtils.getStringByPlaceHolder(getString(R.string.china_rail_can_save_up_max), "number", AccountModuleConstants.MAX_COUNT_PASSENGER);
                // With a limit of 5, for example, four loaded passengers open the form, while five
                // show the dialog instead; the count changes only when a load succeeds, so it can
                // lag while a reload is in flight.
                if (passengerCount < AccountModuleConstants.MAX_COUNT_PASSENGER) {
                    // A null bean opens the form in add mode.
                    ManagePassengerInfoActivity.startForResult(PassengerInformationActivity.this, getString(R.string.china_rail_passenger_Information), null);
                } else {
                    new DravoroMaterialDialog.Builder(PassengerInformationActivity.this).content(str).positiveButton(getString(R.string.make_sure), null).build().show();
                }
            }
        });
    }

    private void loadPassengers() {
        HttpServiceCreator.create(PassengerInfoManagerApi.class)
                .getPassengerContacts()
                .observe(this, new ObserverWithIndicator<PassengerContactsBean>(loadIndicator, this) {
                    @Override
                    public void dealSuccess(@NonNull PassengerContactsBean contactsBean) {
                        super.dealSuccess(contactsBean);
                        // When the list comes back empty, passengerCount is reset to 0, so a
                        // stale size from before the last delete cannot block adding.
                        if (CommonUtil.checkListEmpty(contactsBean.result)) {
                            passengerCount = 0;
                            adapter.bindNoData();
                        } else {
                            // The count comes from the list size the server returned.
                            passengerCount = contactsBean.result.size();
                            adapter.bindData(contactsBean.result);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only on the two success codes from the form, whatever request started it; a form
        // closed without saving leaves the list and count as they were.
        if (resultCode == ManagePassengerInfoActivity.RESULT_CODE_ADD || resultCode == ManagePassengerInfoActivity.RESULT_CODE_UPDATE) {
            loadPassengers();
        }
    }

    @Override
    public void onEditClick(PassengerContactsBean.PassengerBean bean) {
        // Passing the tapped bean opens the form prefilled, in edit mode.
        ManagePassengerInfoActivity.startForResult(this, getString(R.string.china_rail_edit_passenger), bean);
    }

    @Override
    public void onDetelClick(final PassengerContactsBean.PassengerBean bean) {
        // Nothing is deleted until the positive button is pressed; the negative button only closes
        // the dialog.
        new DravoroMaterialDialog.Builder(this).content(R.string.china_rail_passenger_delete)
                .positiveButton(getString(R.string.addcreditcard_tv_delete), (dialog, view) -> confirmDelete(bean, dialog, view))
                .negativeButton(getString(R.string.cancel),null).build().show();
    }


    //删除某个乘车人
    private void deletePassenger2(String contactId) {
        // On success the whole list is fetched again instead of removing the item locally, which
        // also lowers passengerCount and can unblock the add button.
        HttpServiceCreator.create(PassengerInfoManagerApi.class)
                .deletePassenger(contactId)
                .observe(this,new ObserverWithProgressView<BaseResponseBean>(this,this){

                    @Override
                    public void dealSuccess(@NonNull BaseResponseBean baseResponseBean) {
                        super.dealSuccess(baseResponseBean);
                        loadPassengers();
                    }
                });
    }

    /**
     * Forwards the tapped bean's contact_id to deletePassenger2.
     */
    private void confirmDelete(PassengerContactsBean.PassengerBean bean,MaterialDialog dialog, View view){
        deletePassenger2(bean.contact_id);
    }

}
