/*
 * Payment-page block that lists the cart's insurance items through PayInsuranceAdapter and routes
 * taps to an UpgradeCallback. updateInsurance stores the items and the wait-payment flag, binds
 * the adapter and recomputes whether the edit text or the right icon is visible; deleteInsurance,
 * called back by the adapter, removes one item and recomputes the same. In the wait-payment state
 * taps are ignored and both controls hidden. The setVisibility override records whether the view
 * has ever been shown or hidden.
 */
package com.ralvonex.modules.insurance.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.ralvonex.modules.insurance.view.adapter.PayInsuranceAdapter;
import com.ralvonex.net.paybean.PayShoppingcartItems;

import java.util.List;

/**
 * 保险的自定义view
 */
public class PayInsuranceView extends LinearLayout implements PayInsuranceAdapter.onPayInsuranceCallbacks {

	private ConstraintLayout upgradesLayout;
	private TextView upgradeMeanText;
	private TextView editText;
	private ImageView rightIcon;
	private RecyclerView recyclerView;

	private UpgradeCallback upgradeCallback;

	private PayInsuranceAdapter insuranceAdapter;
	/**
	 * Set only by refreshVisibility from the adapter's item count; it decides which views start
	 * the upgrade flow.
	 */
	private boolean hasInsurance = false;
	/**
	 * List from the last updateInsurance, read by getInsuranceCount and getInsuranceInfo;
	 * deleteInsurance changes only the adapter.
	 */
	private List<PayShoppingcartItems> insuranceItems;

	/**
	 * Blocks taps and hides the edit text and icon; set by updateInsurance or
	 * setWaitPaymentStatus.
	 */
	private boolean waitPaymentStatus = false;

	/**
	 * Per instance and never reset here; once this view is shown or hidden they stay true.
	 */
	private boolean shown;
	private boolean hidden;

	public PayInsuranceView(Context context) {
		this(context, null);
	}

	public PayInsuranceView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PayInsuranceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Attaches the layout to this view, so the findViewById calls in initViews find its
		// children.
		LayoutInflater.from(context).inflate(R.layout.view_pay_insurance, this, true);
		initViews();
		initState();
		bindListeners();
	}

	private void initState() {

	}

	private void bindListeners() {
		upgradeMeanText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (upgradeCallback != null) {
					upgradeCallback.onMeanSectionClick();
				}
			}
		});
		// clickListener is a field initializer, which runs before this constructor body, so it is
		// already assigned here.
		upgradesLayout.setOnClickListener(clickListener);
		editText.setOnClickListener(clickListener);
	}

	OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (waitPaymentStatus) {
				return;
			}
			// With insurance only the edit text starts upgrades and a tap on the row does nothing;
			// without insurance either view starts them.
			if (hasInsurance) {
				if (v.getId() == R.id.insurance_edit && upgradeCallback != null) {
					upgradeCallback.startUpgrades();
				}
			} else {
				if (upgradeCallback != null) {
					upgradeCallback.startUpgrades();
				}
			}
		}
	};


	private void initViews() {
		upgradesLayout = findViewById(R.id.insurance_upgrades_layout);
		upgradeMeanText = findViewById(R.id.insurance_upgrade_mean);
		editText = findViewById(R.id.insurance_edit);
		rightIcon = findViewById(R.id.insurance_right_icon);
		recyclerView = findViewById(R.id.insurance_recyclerview);
		// The adapter calls back into this view, e.g. deleteInsurance.
		insuranceAdapter = new PayInsuranceAdapter(this);
		recyclerView.setAdapter(insuranceAdapter);
	}

	public void setOnDeleteListener(PayInsuranceAdapter.onPayInsuranceCallbacks call) {
		// Hands a different callbacks object to the adapter through setCallbacks.
		insuranceAdapter.setCallbacks(call);
	}

	public void updateInsurance(List<PayShoppingcartItems> upgradesInsuranceBean, boolean isActivityWaitPayment, String activity_id) {
		this.insuranceItems = upgradesInsuranceBean;
		waitPaymentStatus = isActivityWaitPayment;
		insuranceAdapter.bindData(upgradesInsuranceBean, isActivityWaitPayment);
		refreshVisibility();
	}

	private void refreshVisibility() {
		// Returns early, so hasInsurance keeps its previous value during wait payment.
		if (waitPaymentStatus) {
			editText.setVisibility(INVISIBLE);
			rightIcon.setVisibility(INVISIBLE);
			return;
		}
		int count = insuranceAdapter.getItemCount();
		// E.g. two items show the edit text and hide the icon; zero items show the icon instead.
		if (count > 0) {
			hasInsurance = true;
			editText.setVisibility(VISIBLE);
			rightIcon.setVisibility(INVISIBLE);
		} else {
			hasInsurance = false;
			editText.setVisibility(INVISIBLE);
			rightIcon.setVisibility(VISIBLE);
		}
	}

	@Override
	public void deleteInsurance(PayShoppingcartItems payShoppingcartItem) {
		// Removes by shoppingcart_id, then the adapter's new count decides the views.
		insuranceAdapter.removeModel(payShoppingcartItem.shoppingcart_id);
		refreshVisibility();
	}

	public interface UpgradeCallback {
		void startUpgrades();

		void onMeanSectionClick();
	}

	public void setOnStartUpgradesListener(UpgradeCallback callback) {
		this.upgradeCallback = callback;
	}

	public int getInsuranceCount() {
		// Null before the first updateInsurance, counted as zero.
		if (insuranceItems == null) {
			return 0;
		}
		return insuranceItems.size();
	}

	public PayShoppingcartItems.InsuranceInfoBean getInsuranceInfo(String shoppingcartId) {
		if (insuranceItems == null || insuranceItems.isEmpty()) {
			return null;
		}
		for (PayShoppingcartItems item : insuranceItems) {
			// TextUtils.equals treats two nulls as equal; the first match wins, null if none.
			if (TextUtils.equals(item.shoppingcart_id, shoppingcartId)) {
				return item.insurance_info;
			}
		}
		return null;
	}

	public boolean hasShow() {
		return shown;
	}

	public boolean hasHide() {
		return hidden;
	}

	public void setWaitPaymentStatus() {
		// Nothing in this class clears the flag except updateInsurance with false.
		waitPaymentStatus = true;
		boolean isActivityWaitPayment = true;
		if (isActivityWaitPayment) {
			editText.setVisibility(INVISIBLE);
			rightIcon.setVisibility(INVISIBLE);
		}
		// Propagates the state to the adapter as well; refreshVisibility is not run here.
		insuranceAdapter.setWaitPaymentStatus(waitPaymentStatus);
	}

	@Override
	public void setVisibility(int visibility) {
		// Any value other than VISIBLE, such as INVISIBLE or GONE, marks the view as hidden.
		if (visibility == VISIBLE) {
			shown = true;
		} else {
			hidden = true;
		}
		super.setVisibility(visibility);
	}
}
