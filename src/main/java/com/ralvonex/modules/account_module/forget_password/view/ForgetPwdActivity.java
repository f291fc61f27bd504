/*
 * Hosts password recovery, showing either the email or the phone fragment in one container. The
 * starting method comes from the intent extra: 0 or no extra means email, any other value phone.
 * Fragments switch it later through switchFragment. The activity listens on the event bus from
 * initView until onDestroy and finishes when a close event arrives.
 */
package com.ralvonex.modules.account_module.forget_password.view;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dravoro.R;
import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.modules.account_module.common.event.CloseForgetPwdEvent;

import com.dravoro.base_library.utils.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetPwdActivity extends BaseActivity {
	public static final String TAG_FIND_WITH_EMAIL = "tag_find_with_email";
	public static final String TAG_FIND_WITH_PHONE = "tag_find_with_phone";
	public static final String KEY_INTENT_FIND_TYPE = "key_find_type";
	/**
	 * 0 selects the email fragment; initData keeps this value when the intent has no extra.
	 */
	private int findType = 0;

	public DravoroTitleView mTitleView;

	/**
	 * An existing fragment with the same tag is reused instead of creating a new one.
	 */
	private void showFragment(int type, boolean showWithAnim) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Fragment fragment;
		String tag;
		if (type == 0) {
			tag = TAG_FIND_WITH_EMAIL;
			fragment = fragmentManager.findFragmentByTag(tag);
			if(fragment == null) {
				fragment = FindWithEmailFragment.getInstance();
			}
		}else {
			tag = TAG_FIND_WITH_PHONE;
			fragment = fragmentManager.findFragmentByTag(tag);
			if(fragment == null) {
				fragment = FindWithPhoneFragment.getInstance();
			}
		}
		if(showWithAnim){
			transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
		}
		// replace removes the fragment currently in root_cl, so only one recovery method is shown
		// at a time.
		transaction.replace(R.id.root_cl, fragment, tag);
		fragment.setUserVisibleHint(true);
		// Allows the commit even after state is saved; the change may then be lost on restore
		// instead of throwing.
		transaction.commitAllowingStateLoss();
	}

	public static void start(Context context, int findType) {
		Intent intent = new Intent(context, ForgetPwdActivity.class);
		intent.putExtra(KEY_INTENT_FIND_TYPE, findType);
		context.startActivity(intent);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_register);
		// Paired with unRegister in onDestroy, so closePage stops receiving events once the
		// activity is gone.
		EventBusHelper.register(this);

		mTitleView = (DravoroTitleView) findViewById(R.id.titleView);
		mTitleView.setLeftImg(R.drawable.back_red);
		mTitleView.setTitleName(getString(R.string.account_reset_pwd_title));
		mTitleView.setShadowVisible();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void closePage(CloseForgetPwdEvent event){
		finish();
	}

	@Override
	protected void bindEvent() {

	}

	@Override
	protected void initData() {
		if(getIntent().hasExtra(KEY_INTENT_FIND_TYPE)){
			findType = getIntent().getIntExtra(KEY_INTENT_FIND_TYPE, 0);
		}
		showFragment(findType, false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusHelper.unRegister(this);
	}

	public void switchFragment(int type) {
		showFragment(type, true);
	}

}
