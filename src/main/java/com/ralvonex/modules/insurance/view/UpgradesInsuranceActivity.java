/*
 * Screen where the user picks upgrade insurance for a cart. start launches it for a result,
 * passing settlement type, cart guid, region code, already selected guids and an analytics
 * category as extras; initData reads them back and loadData posts the upgrade request. On a
 * successful, non-empty reply the adapter lists the items with the prior selections; otherwise the
 * indicator shows failure, and its reload listener reruns the same request. Adapter callbacks keep
 * the save button enabled only when something is ticked and the agree box is checked, and save
 * returns the selected guids with RESULT_OK.
 */
package com.ralvonex.modules.insurance.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.ralvonex.modules.insurance.api.InsuranceService;
import com.ralvonex.modules.insurance.model.UpgradesInsuranceBean;
import com.ralvonex.modules.insurance.view.adapter.UpgradesInsuranceAdapter;
import com.ralvonex.modules.order_detail.view.InsuranceView;
import com.ralvonex.view.dialog.DialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 选择可升级保险的页面
 */
public class UpgradesInsuranceActivity extends BaseActivity implements IIndicatorView, UpgradesInsuranceAdapter.onUpgradesInsuranceCallbacks {

	/**
	 * Result extra key under which onSaveClickListener returns the adapter's selected set as a
	 * string ArrayList, not the single cart guid that start sends under "shoppingcart_guid".
	 */
	public static final String INTENT_DATA_SHOPPINGCART_GUID = "intent_data_shoppingcart_guid";

	/**
	 * Request code that start passes to startActivityForResult, so the caller can match this
	 * screen's result.
	 */
	public static final int REQUEST_CODE_SELECT_UPGRADE_INSURANCE = 67;

	private UpgradesInsuranceAdapter adapter;
	private RecyclerView recyclerView;
	private LoadIndicatorView loadIndicator;

	private String shoppingcartGuid;
	private int settlementType;
	private String regionCode;
	/**
	 * Guids preselected by the caller, handed to the adapter on each successful load; null when
	 * the extra is absent.
	 */
	private ArrayList<String> selectedInsuranceGuids;
	/**
	 * Category attached to every analytics event this screen pushes.
	 */
	private String gtmCategory;

	@Override
	protected void initView(@Nullable Bundle savedInstanceState) {
		setContentView(R.layout.activity_upgrades_insurance);
		recyclerView = findViewById(R.id.pgrades_recyclerView);
		loadIndicator = findViewById(R.id.pgrades_loadview);
		loadIndicator.setLoadSuccessMode();
		adapter = new UpgradesInsuranceAdapter(this);
		recyclerView.setAdapter(adapter);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		// Without an intent no field is set and no request is made.
		if (intent == null) {
			return;
		}
		// Keys must match those written in start; a missing settlement type becomes -1 and is sent
		// as is.
		settlementType = intent.getIntExtra("settlement_type", -1);
		shoppingcartGuid = intent.getStringExtra("shoppingcart_guid");
		regionCode = intent.getStringExtra("region_code");
		gtmCategory = intent.getStringExtra("gtm_category");
		selectedInsuranceGuids = intent.getStringArrayListExtra("selected_insurance_guid");
		loadData();
	}

	@Override
	protected void bindEvent() {
		// Reload reuses the fields read in initData, so it repeats the identical request.
		loadIndicator.setReloadListener(() -> loadData());
	}

	private void loadData() {
		HttpServiceCreator.create(InsuranceService.class).postUpgrade(settlementType, shoppingcartGuid, regionCode)
				.observe(this, new ObserverWithProgressView<UpgradesInsuranceBean>(this, this) {
					@Override
					public void dealSuccess(@NonNull UpgradesInsuranceBean upgradesInsuranceBean) {
						super.dealSuccess(upgradesInsuranceBean);
						// Only a success flag with at least one item binds and returns; a false
						// flag or an empty or null list falls through to failed mode, e.g. success
						// with zero items still shows the reload state.
						if (upgradesInsuranceBean.success) {
							if (upgradesInsuranceBean.result.shoppingcart_items != null && !upgradesInsuranceBean.result.shoppingcart_items.isEmpty()) {
								adapter.bindData(upgradesInsuranceBean.result.shoppingcart_items, selectedInsuranceGuids);
								// 每个订单上报一次展示事件
								for (int i = 0; i < upgradesInsuranceBean.result.shoppingcart_items.size(); i++) {
									GaEventTracker.pushEvent(gtmCategory, "Payment Page Upgrade Option Appeared (Per Booking)");

								}

								return;
							}
						}
						loadIndicator.setLoadFailedMode();
					}
				});
	}

	@Override
	public void setLoadMode(int mode) {
		loadIndicator.setLoadMode(mode);
	}

	@Override
	public void onAgreeCheckedChangeListener() {
		updateSaveButtonStatus();
	}

	@Override
	public void onItemCheckedChangedListener(boolean isSelected) {
		updateSaveButtonStatus();
		// Only ticking logs an event; unticking just recomputes the button.
		if (isSelected) {
			GaEventTracker.pushEvent(gtmCategory, "Payment Page Upgrade Option Ticked (Per Booking)");

		}
	}

	@Override
	public void onMeanSectionClick() {
		// The dialog's click handler opens the flex claim intro page through the in-app webview
		// route, then logs the screen and its terms click.
		DialogManager.showUpgradesMeanDialog(this, v -> {
			RouterRequest.Builder builder = new RouterRequest.Builder(v.getContext(), "dravoro-h5://webview");
			Map<String, Object> extras = new HashMap<>();
			extras.put("url", InsuranceView.getFlexClaimIntroduceUrl());
			builder.extraParams(extras);
			Cable.get().openInternal(builder.build());

			GaEventTracker.pushScreenName(ScreenConstant.DRAVORO_FLEX_INTRO_PAGE_SCREEN);
			GaEventTracker.pushEvent(gtmCategory, "Payment Page Dravoro Flex Pop-up T&C Clicked");

		});
		// Logged when the dialog is requested, whether or not its link is followed.
		GaEventTracker.pushEvent(gtmCategory, "Payment Page Dravoro Flex View Details Clicked");

	}

	@Override
	public void onSaveClickListener() {
		Intent data = new Intent();
		Set<String> selectedSet = adapter.getSelectedActivityModel();
		// Copied into an ArrayList because putStringArrayListExtra takes one.
		data.putStringArrayListExtra(INTENT_DATA_SHOPPINGCART_GUID, new ArrayList<>(selectedSet));
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	/**
	 * Enables save only when the selection is non-empty and the agree check is on; a null
	 * selection counts as none, e.g. one ticked item without agreement leaves it disabled.
	 */
	private void updateSaveButtonStatus() {
		boolean hasSelected = false;
		Set<String> selectedSet = adapter.getSelectedActivityModel();
		if (selectedSet != null) {
			if (!selectedSet.isEmpty()) {
				hasSelected = true;
			}
		}
		boolean hasAgreedCheck = adapter.getSaveCheckStatus();
		if (hasSelected && hasAgreedCheck) {
			adapter.setSaveButtonStatus(true);
		} else {
			adapter.setSaveButtonStatus(false);
		}
	}

	/**
	 * Launch entry point; the extras written here are exactly the ones initData reads, and the
	 * result comes back under REQUEST_CODE_SELECT_UPGRADE_INSURANCE.
	 */
	public static void start(Activity activity, int settlementType,
	                         String shoppingcartGuid, String regionCode,
	                         ArrayList<String> selectedInsuranceGuids,
	                         String gtmCategory) {
		Intent intent = new Intent(activity, UpgradesInsuranceActivity.class);
		intent.putExtra("settlement_type", settlementType);
		intent.putExtra("shoppingcart_guid", shoppingcartGuid);
		intent.putExtra("region_code", regionCode);
		intent.putExtra("gtm_category", gtmCategory);
		intent.putStringArrayListExtra("selected_insurance_guid", selectedInsuranceGuids);
		activity.startActivityForResult(intent, REQUEST_CODE_SELECT_UPGRADE_INSURANCE);
	}
}
