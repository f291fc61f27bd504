/*
 * Hosts the app's four main tabs as fragments inside one container and switches between them from
 * a radio group. onCreate either builds the four fragments and shows the first through init_date,
 * or, after recreation, looks up the ones the fragment manager restored. The fragments array is
 * the shared state: its slot order is used by the tab listener, by init_date and by
 * onSaveInstanceState. The back key opens a confirm dialog whose positive button ends the process.
 */
package com.dravoro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.dravoro.base.BaseFragment;
import com.dravoro.fragment.DestinationFragment;
import com.dravoro.fragment.DestinationnewFragment;
import com.dravoro.fragment.DiscoveryFragment;
import com.dravoro.fragment.SearchFragment;
import com.dravoro.fragment.UserFragment;
import com.dravoro.utils.CommonUtil;
import com.dravoro.view.dialog.AlertDialog;

public class MainActivity extends FragmentActivity {

	private Context ct;
	private RadioGroup mainRadio;
	private FragmentTransaction ft;

	private BaseFragment discoveryfragment;
	private BaseFragment destinationfragment;
	public DestinationnewFragment destinationnewfragment;
	private BaseFragment searchfragment;
	private BaseFragment userfragment;
	private BaseFragment discoverfragment;
	private FragmentManager fragmentManager;
	/**
	 * Tab fragments in fixed slot order: 0 discovery, 1 destinationnew, 2 search, 3 user; the tab
	 * listener, init_date and save/restore all index by this order.
	 */
	private Fragment[] fragments = null;
	private Typeface tf;

	private RadioButton rb_dest, rb_explore;
	private TextView rb_search, rb_mine;
	public Boolean flag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i("mainact", "oncreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// 注册各个tab按钮

		mainRadio = (RadioGroup) findViewById(R.id.main_radio);
		ct = this;
		CommonUtil.currency = CommonUtil.getCurrency(ct);
		tf = Typeface.createFromAsset(((Activity) ct).getAssets(),
				"HYQiHei-45S.otf");

		// Every transaction, save and restore in this class goes through this framework manager.
		fragmentManager = this.getFragmentManager();

		rb_explore = (RadioButton) findViewById(R.id.rb_explore);
		rb_explore.setTypeface(tf);
		rb_dest = (RadioButton) findViewById(R.id.rb_dest);
		rb_dest.setTypeface(tf);
		rb_search = (RadioButton) findViewById(R.id.rb_search);
		rb_search.setTypeface(tf);
		rb_mine = (RadioButton) findViewById(R.id.rb_mine);
		rb_mine.setTypeface(tf);

		// On recreation the manager has already re-created the fragments, so each slot is looked
		// up by the key written in onSaveInstanceState; a missing key gives null for that slot.
		// init_date is not run on this path, so no transaction is committed here.
		if (savedInstanceState != null) {
			ft = fragmentManager.beginTransaction();

			fragments = new Fragment[] { null, null, null, null };

			fragments[0] = fragmentManager.getFragment(savedInstanceState,
					"discoveryfragment");
			fragments[1] = fragmentManager.getFragment(savedInstanceState,
					"destinationfragment");
			fragments[2] = fragmentManager.getFragment(savedInstanceState,
					"searchfragment");
			fragments[3] = fragmentManager.getFragment(savedInstanceState,
					"userfragment");
		} else {
			// On a fresh instance these fields are still null, so each check creates its fragment;
			// only four of them go into the array below.
			if (destinationfragment == null) {
				Log.i("mainact", "destinationfragment");
				destinationfragment = new DestinationFragment();
			}

			if (discoveryfragment == null) {
				Log.i("mainact", "discoveryfragment");
				discoveryfragment = new DiscoveryFragment();
			}
			if (destinationnewfragment == null) {
				Log.i("mainact", "discoveryfragment");
				destinationnewfragment = new DestinationnewFragment();
			}
			if (searchfragment == null) {
				Log.i("mainact", "searchfragment");
				searchfragment = new SearchFragment();
			}
			if (userfragment == null) {
				Log.i("mainact", "userfragment");
				userfragment = new UserFragment();
			}
			Log.i("mainact", "fragments");
			fragments = new Fragment[] { discoveryfragment, destinationnewfragment,
					searchfragment, userfragment };
			// This check runs before setupWidgets attaches the listener, so it marks the tab
			// without starting a switch transaction; init_date shows slot 0 itself.
			mainRadio.check(R.id.rb_explore);
			init_date();
		}

		// The listener is attached on both paths, after the array has been filled.
		setupWidgets();

	}

	/**
	 * Builds the first screen in one transaction: hide all, add whichever slots are not yet added
	 * (slot 0 last), hide 1 to 3 again, show slot 0.
	 */
	@SuppressLint("NewApi")
	private void init_date() {
		ft = fragmentManager.beginTransaction();

		ft.hide(fragments[0]);
		ft.hide(fragments[1]);
		ft.hide(fragments[2]);
		ft.hide(fragments[3]);
		if (!fragments[1].isAdded()) {
			ft.add(R.id.layout_content, fragments[1]);
		}
		if (!fragments[2].isAdded()) {
			ft.add(R.id.layout_content, fragments[2]);
		}
		if (!fragments[3].isAdded()) {
			ft.add(R.id.layout_content, fragments[3]);
		}
		if (!fragments[0].isAdded()) {
			ft.add(R.id.layout_content, fragments[0]);
		}
		// These hides come after the adds, so fragments added within this same transaction also
		// end up hidden.
		ft.hide(fragments[1]);
		ft.hide(fragments[2]);
		ft.hide(fragments[3]);
		// commit() is asynchronous; the fragments become visible once the manager runs the
		// transaction.
		ft.show(fragments[0]).commit();
		Log.i("mainact", "init_date");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i("mainact", "onResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i("mainact", "onPause");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i("mainact", "onDestroy!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i("mainact", "onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i("mainact", "onStop");
	}

	private void setupWidgets() {
		// Each case follows the same steps: hide all four slots, add the chosen slot to
		// layout_content if it is not added yet, then show it and commit. For example, checking
		// rb_search hides slots 0 to 3, adds slot 2 on its first use, and shows only slot 2.
		mainRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group,int checkedId) {
				switch (checkedId) {
					case R.id.rb_explore:
						Log.i("mainact", "rb_explore");
						ft = fragmentManager.beginTransaction();
						ft.hide(fragments[0]);
						ft.hide(fragments[1]);
						ft.hide(fragments[2]);
						ft.hide(fragments[3]);
						if (!fragments[0].isAdded()) {
							ft.add(R.id.layout_content, fragments[0]);
						}
						ft.show(fragments[0]).commit();
						break;
					case R.id.rb_dest:
						Log.i("mainact", "rb_dest");
						ft = fragmentManager.beginTransaction();
						ft.hide(fragments[0]);
						ft.hide(fragments[1]);
						ft.hide(fragments[2]);
						ft.hide(fragments[3]);
						if (!fragments[1].isAdded()) {
							ft.add(R.id.layout_content, fragments[1]);
						}
						ft.show(fragments[1]).commit();
						break;
					
					case R.id.rb_search:
						Log.i("mainact", "rb_search");
						ft = fragmentManager.beginTransaction();
						ft.hide(fragments[0]);
						ft.hide(fragments[1]);
						ft.hide(fragments[2]);
						ft.hide(fragments[3]);

						if (!fragments[2].isAdded()) {
							ft.add(R.id.layout_content, fragments[2]);
						}
						ft.show(fragments[2]).commit();
						break;
					case R.id.rb_mine:
						Log.i("mainact", "rb_mine");
						ft = fragmentManager.beginTransaction();
						ft.hide(fragments[0]);
						ft.hide(fragments[1]);
						ft.hide(fragments[2]);
						ft.hide(fragments[3]);

						if (!fragments[3].isAdded()) {
							ft.add(R.id.layout_content, fragments[3]);
						}
						ft.show(fragments[3]).commit();
						break;
				}
			}
		});
	}

	// android提供的监听back按键点击，在这个这个程序中，当点击back键时，是调用
	// Activity自身的onKeyDown()方法，而不是调用Fragment的onKeyDown()方法
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming back here stops the default handling from finishing the activity, so leaving
		// goes through the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 弹出框
			showAlertDialog();
			return true;
		}

		// Returning false leaves any other key event unconsumed.
		return false;
	}

	private void showAlertDialog() {
		// Title and button texts come from string resources; only the positive button acts.
		new AlertDialog(MainActivity.this)
				.builder()
				.setTitle(getResources().getString(R.string.outside_app))
				.setPositiveButton(
						getResources().getString(R.string.makesure_outside),
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// 退出
								MainActivity.this.finish();
								// finish() closes this activity, then System.exit(0) ends the
								// whole process.
								System.exit(0);
							}


						}).setNegativeButton(ct.getResources().getString(R.string.cancle), new View.OnClickListener() {

					// This handler does nothing itself.
					@Override
					public void onClick(View v) {

					}
				}).show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// Sends an analytics event with category "ui", action "open" and label "settings";
			// returning true marks the item as handled.
			myApp.tracker().send(
					new HitBuilders.EventBuilder("ui", "open")
							.setLabel("settings").build());
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// putFragment throws if a fragment is not held by this manager; the exception is
		// swallowed, so the keys after it are skipped and onCreate later reads null for them.
		try {
			fragmentManager.putFragment(outState, "discoveryfragment",
					fragments[0]);
			fragmentManager.putFragment(outState, "destinationfragment",
					fragments[1]);
			fragmentManager.putFragment(outState, "searchfragment",
					fragments[2]);
			fragmentManager
					.putFragment(outState, "userfragment", fragments[3]);
		} catch (Exception e) {
		}
	}

}
