/*
 * Shows the details of one voucher, picked by the token passed in the launch intent. When the
 * network state is 0 it shows the cached copy; otherwise it fetches from the server and falls back
 * to the cache if that fails. A successful fetch saves or updates the cache on a background
 * thread, compares the result with the earlier cached copy to flag a changed pickup time or a new
 * note, then binds the result to the list adapter. If the installed app version is below the
 * version the voucher needs, it opens the voucher's web link instead and closes. It also handles a
 * navigation bottom sheet, a jump to the first code, a pinned redeem-all bar driven by scrolling,
 * an entry point for offline redemption, and a gradual brightness increase.
 */
package com.ralvonex.userinfo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dravoro.R;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.activity.WebViewActivity;
import com.ralvonex.adapter.VouncherDetail.RedeemUnitUtil;
import com.ralvonex.adapter.VouncherDetail.VouncherDetailAdapter;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.cache.VoucherCache;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.entity.ActivityNavigationEntity;
import com.ralvonex.net.HMApi;
import com.ralvonex.http.HttpClient;
import com.ralvonex.http.JsonCallback;
import com.ralvonex.modules.activity_detail.view.v.ActivityNavigationAdapter;
import com.ralvonex.modules.order_detail.model.bean.OverrideInfoBean;
import com.ralvonex.net.netbeans.VoucherDetailBean;
import com.ralvonex.service.UploadOfflineRedeemService;
import com.ralvonex.utils.AppUtil;
import com.ralvonex.utils.BrightnessUtils;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.NetUtil;
import com.ralvonex.utils.StringUtils;
import com.lidroid.xutils.exception.HttpException;
import com.melnykov.fab.FloatingActionButton;

import common.lib.utils.display.CommonUtils;
import com.dravoro.base_library.permisson.PermissionBiz;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 凭证详情界面
 */
public class VouncherDetailActivity extends BaseActivity implements VouncherDetailAdapter.ScrollEnabledListener {

	/**
	 * Extra key for the voucher token; getGoVouncherDetailIntent writes it and initData reads it
	 * back.
	 */
	public static final String INTENT_DATE_VOUNCHER_TOKEN = "intent_date_vouncher_token";
	public static final String VOUNCHER_TYPE_QRCODE = "qrcode";
	public static final String VOUNCHER_TYPE_BARCODE = "barcode";
	public static final String VOUCHER_LEVEL_UNIT_TYPE = "UnitTypeVoucher";
	public static final String VOUCHER_LEVEL_UNIQUE = "uniqueVoucher";
	public static final String ACTION_OFFLINE_VOUNCHER_REDEEMED = "action_offline_vouncher_redeemed";
	private LoadIndicatorView loadIndicator;
	private RecyclerView voucherRecycleView;
	private DravoroTitleView titleView;
	private VouncherDetailAdapter voucherAdapter;
	// 凭证编号
	private String voucherToken;

	/**
	 * navigationFab opens the section bottom sheet and codeNavigationFab jumps to the first code;
	 * bindVoucher decides whether each is visible.
	 */
	private FloatingActionButton navigationFab;
	private FloatingActionButton codeNavigationFab;
	/**
	 * Built lazily on the first showNavigationDialog call and reused on later opens.
	 */
	private BottomSheetDialog navigationDialog;
	private ActivityNavigationAdapter navigationAdapter;

	// 已保存的凭证 如果有的化
	private VoucherDetailBean cachedVoucherDetail;

	/**
	 * redeem_type value that marks a voucher as redeemed offline; isOfflineRedeem and
	 * checkOfflineRedeemed compare against it.
	 */
	public static final int REDEEM_TYPE_OFFLINE_REDEEM = 1;

	private static final LinearOutSlowInInterpolator LINEAR_OUT_SLOW_IN_INTERPOLATOR = new LinearOutSlowInInterpolator();
	/**
	 * Tracks whether mRedeemAllPinLayout is shown; the scroll listener and the expand click keep
	 * it in step with the view.
	 */
	private boolean redeemAllPinVisible;
	public ConstraintLayout mRedeemAllPinLayout;
	public TextView mExpandClick;

	/**
	 * Only the token is passed; everything else is loaded or read from the cache in initData.
	 */
	public static Intent getGoVouncherDetailIntent(Context context, String vouncherId) {
		Intent intent = new Intent(context, VouncherDetailActivity.class);
		intent.putExtra(INTENT_DATE_VOUNCHER_TOKEN, vouncherId);
		return intent;
	}

	public static void goVouncherDetail(Context context, String vouncherId) {
		context.startActivity(getGoVouncherDetailIntent(context, vouncherId));
	}

	/**
	 * Asks the adapter for the first QR code item and places it at the top of the list with zero
	 * offset.
	 */
	private void scrollToFirstQrCode() {
		int position = voucherAdapter.getFirstQrCodePosition();
		((LinearLayoutManager) voucherRecycleView.getLayoutManager()).scrollToPositionWithOffset(position, CommonUtils.dip2px(VouncherDetailActivity.this, 0));
	}

	private void showNavigationDialog() {
		if (navigationDialog == null) {
			navigationDialog = new BottomSheetDialog(VouncherDetailActivity.this);
			View cacheLayout = LayoutInflater.from(VouncherDetailActivity.this).inflate(R.layout.dialog_activity_navagtion, null);
			RecyclerView recycleView = (RecyclerView) cacheLayout.findViewById(R.id.activity_navigation_recycleView);
			recycleView.setLayoutManager(new LinearLayoutManager(VouncherDetailActivity.this));
			// Uses the adapter's navigation entity list as it is at the first open. Tapping an
			// entry scrolls to entity.position with a -8dp offset, so the item's top sits 8dp
			// above the list's top edge.
			navigationAdapter = new ActivityNavigationAdapter(voucherAdapter.mNavigationEntityList, navigationDialog, new ActivityNavigationAdapter.NavigationScrollListener() {
				@Override
				public void doScroll(ActivityNavigationEntity navigationEntity) {
					((LinearLayoutManager) voucherRecycleView.getLayoutManager()).scrollToPositionWithOffset(navigationEntity.position, CommonUtils.dip2px(voucherRecycleView.getContext(), -8));
				}
			}, true);
			recycleView.setAdapter(navigationAdapter);
			navigationDialog.setContentView(cacheLayout);
		}
		navigationDialog.show();
	}

	@Override
	protected void bindEvent() {
		// Registration is needed so onOfflineUnitRedeemedCompleted receives events; onDestroy
		// unregisters it.
		EventBus.getDefault().register(this);
		loadIndicator.setReloadListener(new LoadIndicatorView.LoadReloadListener() {
			@Override
			public void onReload() {
				fetchVoucherDetail();
			}
		});
		navigationFab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showNavigationDialog();
			}
		});
		codeNavigationFab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrollToFirstQrCode();
			}
		});
		titleView.setRightImgClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The right title button opens offline redemption; updateRedeemAllButton shows it
				// only for offline vouchers with available units.
				openOfflineRedeem();
				GTMUtils.pushEvent(ScreenConstant.USER_PERMISSION_REQUEST,"User Permission Requested In Voucher Screen");
			}
		});
		voucherRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// lastVisibleItemPosition actually holds the first completely visible position.
				// Scrolling down shows the pin once the first visible item reaches the redeem-all
				// button's position. Scrolling up hides it once the first fully visible item is at
				// or above that position, and skips the check when it is -1. Example: with the
				// button at 3, scrolling down with first visible 3 shows it, and scrolling up with
				// first fully visible 2 hides it.
				LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
				int lastVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
				// check all button pin visible position
				int allBtnPosition = voucherAdapter.getRedeemAllBtnPosition();
				if (dy > 0) {
					if (firstVisibleItemPosition >= allBtnPosition) {
						mRedeemAllPinLayout.setVisibility(View.VISIBLE);
						redeemAllPinVisible = true;
					}
				} else if (lastVisibleItemPosition != -1 && lastVisibleItemPosition <= allBtnPosition) {
					mRedeemAllPinLayout.setVisibility(View.GONE);
					redeemAllPinVisible = false;
				}
			}
		});
		mExpandClick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reveals the main code in the adapter, scrolls to it, then hides the pin, since
				// the button it stands in for is now in use.
				voucherAdapter.showMainCode();
				scrollToFirstQrCode();
				mRedeemAllPinLayout.setVisibility(View.GONE);
				redeemAllPinVisible = false;
			}
		});
	}

	/**
	 * Set by the adapter through ScrollEnabledListener; the layout manager created in initData
	 * checks it to lock vertical scrolling.
	 */
	private boolean canScroll = true;

	@Override
	public void canScroll(boolean enable) {
		this.canScroll = enable;
	}

	@Override
	protected String getGaScreenName() {
		return ScreenConstant.VOUCHERS_PAGE;
	}

	/**
	 * Holds the last brightness read or set by fadeBrightnessUp; getRightNess returns it truncated
	 * to an int.
	 */
	public float mBrightness = 0.0f;

	public int getRightNess() {
		return (int) mBrightness;
	}

	@Override
	protected void initData() {
		// The adapter must exist before either load path runs, because bindVoucher writes into it.
		voucherAdapter = new VouncherDetailAdapter(this, getSupportFragmentManager());
		voucherRecycleView.setLayoutManager(new LinearLayoutManager(this) {
			@Override
			public boolean canScrollVertically() {
				return super.canScrollVertically() && canScroll;
			}
		});
		voucherRecycleView.setAdapter(voucherAdapter);

		voucherToken = getIntent().getStringExtra(INTENT_DATE_VOUNCHER_TOKEN);
		// The cached copy serves as the offline fallback and as the baseline that onSuccess
		// compares new data against.
		cachedVoucherDetail = VoucherCache.getCacheVouncherDetail(voucherToken);
		// Net state 0 uses only the cache. Any other state fetches, and a failed fetch still falls
		// back to the cache.
		if (NetUtil.getNetState(this) == 0) {// 网络状况不好时
			loadCachedVoucher();
		} else {
			fetchVoucherDetail();
		}
		// Pending offline redemptions are uploaded on entry, again on destroy, and after each
		// offline redeem event.
		UploadOfflineRedeemService.uploadOfflineService(this);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_vouncher_detail);
		voucherRecycleView = (RecyclerView) findViewById(R.id.vouncher_recycleview);
		loadIndicator = (LoadIndicatorView) findViewById(R.id.vouncher_loadview);
		loadIndicator.setLoadFailedText(R.string.vouncher_download_failed);
		navigationFab = (FloatingActionButton) findViewById(R.id.vouncher_fb_navagation);
		codeNavigationFab = (FloatingActionButton) findViewById(R.id.voucher_fb_code_navigation);
		LinearLayout bottomOperateLayout = (LinearLayout) findViewById(R.id.vouncher_ll_bottom_operate);

		mRedeemAllPinLayout = findViewById(R.id.redeem_pin_all_layout);
		mExpandClick = findViewById(R.id.expand_click_btn);

		((DefaultItemAnimator) voucherRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);
		titleView = (DravoroTitleView) findViewById(R.id.vouncher_titleview);
		// Hidden until updateRedeemAllButton runs after a voucher is bound.
		titleView.getRightImageBtn().setVisibility(View.GONE);
	}

	/**
	 * A false result makes bindVoucher open the web version instead of the native list.
	 */
	public boolean isVersionSupport(VoucherDetailBean voucherBean) {
		return AppUtil.getVersionNameInt() >= getRequiredAppVersion(voucherBean);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request code 300, the screen closes if the storage write permission is still not
		// granted on return.
		if (requestCode == 300 && !PermissionBiz.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		UploadOfflineRedeemService.uploadOfflineService(this);
		// Drops queued brightness steps so they stop changing the window after the activity is
		// destroyed.
		handler.removeCallbacksAndMessages(null);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe
	public void onOfflineUnitRedeemedCompleted(VouncherOfflineRedeemActivity.OfflineUnitRedeemedEvent event) {
		// A new adapter replaces the old one, discarding its bound redeem state, before the
		// voucher is fetched again.
		voucherAdapter = new VouncherDetailAdapter(this, getSupportFragmentManager());
		voucherRecycleView.setAdapter(voucherAdapter);
		fetchVoucherDetail();
		UploadOfflineRedeemService.uploadOfflineService(this);
	}

	/**
	 * 检查是否有新的note
	 */
	private boolean hasNewNote(VoucherDetailBean voucherBean) {
		// Returns true only when the new note is non-empty and the cached copy has no note or a
		// different one. Example: cached "A" and new "B" gives true, while an empty new note gives
		// false. It is called only from the branch where cachedVoucherDetail is non-null.
		if (voucherBean.result.voucher_details == null || voucherBean.result.voucher_details.confirmation_details == null) {
			return false;
		}
		if (TextUtils.isEmpty(voucherBean.result.voucher_details.confirmation_details.note)) {
			return false;
		}
		if (cachedVoucherDetail.result.voucher_details != null && cachedVoucherDetail.result.voucher_details.confirmation_details != null && !TextUtils.isEmpty(cachedVoucherDetail.result.voucher_details.confirmation_details.note)) {
			return !TextUtils.equals(voucherBean.result.voucher_details.confirmation_details.note, cachedVoucherDetail.result.voucher_details.confirmation_details.note);

		} else {
			return true;
		}
	}

	private boolean isOfflineRedeem(VoucherDetailBean voucherDetailBean) {
		// A null bean counts as not offline, so updateRedeemAllButton hides the title button.
		return voucherDetailBean != null && voucherDetailBean.result.redeem_type == REDEEM_TYPE_OFFLINE_REDEEM;
	}

	/**
	 * 检查是否是线下的
	 */
	private void checkOfflineRedeemed(VoucherDetailBean voucherBean) {
		if (voucherBean.result.redeem_type != REDEEM_TYPE_OFFLINE_REDEEM) {
			return;
		} else {
			if (VoucherCache.isOfflineVouncherRedeemed(voucherToken)) {
			}
		}
	}

	private void openOfflineRedeem() {
		// Nothing can be redeemed until a voucher has been bound to the adapter.
		if (voucherAdapter == null || voucherAdapter.getVouncherDetailBean() == null) {
			return;
		}
		String ticketLanguage = voucherAdapter.getVouncherDetailBean().result.ticket_language;
		String locationLanguage = voucherAdapter.getVouncherDetailBean().result.local_language;
		// With net state 0, a dialog with only a close button is shown; the redeem screen opens
		// only when a network is available.
		if (NetUtil.getNetState(this) == 0) {
			new DravoroMaterialDialog.Builder(this)
					.content(getString(R.string.network_error_contract_staff_menber))
					.positiveButton(getString(R.string.voucher_offline_redeem_close), null)
					.build()
					.show();
		} else {
			VouncherOfflineRedeemActivity.goOfflineRedeem(this, voucherAdapter.getRedeemList(), voucherToken, ticketLanguage, locationLanguage);
		}
	}

	/**
	 * Created with the activity, so its runnables run on the thread that built the activity;
	 * onDestroy clears it.
	 */
	final Handler handler = new Handler();

	/**
	 * 屏幕亮度渐亮
	 */
	private void fadeBrightnessUp() {
		// Animates only when the current brightness is above 0 and below 178.5. After 100 ms, each
		// step adds 1 and reposts itself 16 ms later while the next value stays under 178.5.
		// Example: starting at 170, it steps to 178 and stops because 179 fails the check;
		// starting at 177.8, it does not change.
		mBrightness = BrightnessUtils.getScreenBrightness(this);
		LogUtil.d("screenBrightness  ", "" + mBrightness);
		if (mBrightness > 0 && mBrightness < 178.5) {
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					if ((mBrightness + 1f) < 178.5) {
						mBrightness += 1f;
						BrightnessUtils.setScreenLight(VouncherDetailActivity.this, mBrightness);
						handler.postDelayed(this, 16);
					}
				}
			};
			handler.postDelayed(runnable, 100);
		}
	}

	/**
	 * The title button is visible only for an offline-redeem voucher with at least one available
	 * unit.
	 */
	private void updateRedeemAllButton() {
		if (isOfflineRedeem(voucherAdapter.getVouncherDetailBean())) {
			int unitCount = RedeemUnitUtil.getAvaliableUnitCount(voucherAdapter.getRedeemList());
			if (unitCount > 0) {
				titleView.getRightImageBtn().setVisibility(View.VISIBLE);
			} else {
				titleView.getRightImageBtn().setVisibility(View.GONE);
			}
		} else {
			titleView.getRightImageBtn().setVisibility(View.GONE);
		}
	}

	/**
	 * 加载缓存的凭证
	 */
	private void loadCachedVoucher() {
		// Without a cached copy there is nothing to show, so the failed view with its reload
		// option appears.
		if (cachedVoucherDetail == null) {
			loadIndicator.setLoadFailedMode();
		} else {
			bindVoucher(cachedVoucherDetail);
		}
	}

	private void fetchVoucherDetail() {
		loadIndicator.setLoadingMode();
		HttpClient.get(HMApi.getVoundetailurl(voucherToken), new JsonCallback<VoucherDetailBean>(VoucherDetailBean.class, this) {

			@Override
			protected void onSuccess(final VoucherDetailBean voucherBean) {
				// 保存凭证信息
				if (cachedVoucherDetail == null) {
					// First download: the cache is written on a one-off single-thread executor.
					// shutdown still lets the queued save run, and the in-memory copy is set
					// immediately.
					ExecutorService cacheExecutor = Executors.newSingleThreadExecutor();
					cacheExecutor.execute(new Runnable() {
						@Override
						public void run() {
							VoucherCache.saveVouncherDetail(voucherBean, voucherToken);
						}
					});
					cacheExecutor.shutdown();
					cachedVoucherDetail = voucherBean;
					Toast.makeText(VouncherDetailActivity.this, getString(R.string.vouncher_has_downloaded), Toast.LENGTH_SHORT).show();
				} else {
					// The voucher was cached before, so the stored copy is updated. Pickup time
					// and note are compared against the earlier in-memory copy, and the adapter
					// gets an update banner only when something changed.
					ExecutorService cacheExecutor = Executors.newSingleThreadExecutor();
					cacheExecutor.execute(new Runnable() {
						@Override
						public void run() {
							VoucherCache.updateVouncherDetail(voucherBean, voucherToken);
						}
					});
					cacheExecutor.shutdown();
					String newRedeemedInfo = null;
					String pickupTime = getChangedPickUpTime(voucherBean);

					boolean hasNewNote = hasNewNote(voucherBean);
					List noteRenderList = null;
					if (hasNewNote) {
						noteRenderList = voucherBean.result.voucher_details.confirmation_details.note_render_obj;
					}
					if (!TextUtils.isEmpty(newRedeemedInfo) || !TextUtils.isEmpty(pickupTime) || hasNewNote) {
						voucherAdapter.addUpdateInfo(voucherBean.result.ticket_language, newRedeemedInfo, pickupTime, hasNewNote, noteRenderList);
					}
				}
				// Binding does not wait for the background cache write to finish.
				bindVoucher(voucherBean);
				// Brightness increases only after a successful network load, not on the cache-only
				// path.
				fadeBrightnessUp();
			}

			@Override
			protected void onFailed(HttpException e, String errorMsg) {
				// A network failure falls back to the cache, which in turn shows the failed view
				// if nothing is cached.
				loadCachedVoucher();
			}

			@Override
			protected boolean onNologinError(DravoroBaseBean.Error error) {
				// Login and other server errors show the failed view directly, with no cache
				// fallback.
				loadIndicator.setLoadFailedMode();
				return false;
			}

			@Override
			protected boolean onOtherError(DravoroBaseBean.Error error) {
				loadIndicator.setLoadFailedMode();
				return false;
			}
		});
	}

	/**
	 * Returns the new pickup time when it is non-empty and the cached copy has none or a different
	 * one; otherwise returns null. Example: cached "10:00" and new "11:00" gives "11:00", and
	 * equal values give null.
	 */
	private String getChangedPickUpTime(VoucherDetailBean voucherBean) {
		if (voucherBean.result.voucher_details == null || voucherBean.result.voucher_details.confirmation_details == null) {
			return null;
		}
		if (TextUtils.isEmpty(voucherBean.result.voucher_details.confirmation_details.pick_up_time)) {
			return null;
		}
		if (cachedVoucherDetail.result.voucher_details != null && cachedVoucherDetail.result.voucher_details.confirmation_details != null && !TextUtils.isEmpty(cachedVoucherDetail.result.voucher_details.confirmation_details.pick_up_time)) {
			if (!(TextUtils.equals(voucherBean.result.voucher_details.confirmation_details.pick_up_time, cachedVoucherDetail.result.voucher_details.confirmation_details.pick_up_time))) {
				return voucherBean.result.voucher_details.confirmation_details.pick_up_time;
			} else {
				return null;//no change
			}

		} else {
			return voucherBean.result.voucher_details.confirmation_details.pick_up_time;
		}


	}

	/**
	 * A non-empty android_support_version under override_info takes precedence; otherwise the
	 * result's own android_support_version is used.
	 */
	private int getRequiredAppVersion(VoucherDetailBean voucherBean) {
		if (voucherBean.result.voucher_details != null
				&& voucherBean.result.voucher_details.other_fields != null
				&& voucherBean.result.voucher_details.other_fields.override_info != null
				) {
			OverrideInfoBean overrideInfo = voucherBean.result.voucher_details.other_fields.override_info;
			if (!TextUtils.isEmpty(overrideInfo.android_support_version)) {
				return AppUtil.convertVersionName2Int(overrideInfo.android_support_version);
			} else {
				return AppUtil.convertVersionName2Int(voucherBean.result.android_support_version);
			}
		}
		return AppUtil.convertVersionName2Int(voucherBean.result.android_support_version);
	}

	/**
	 * 展示凭证
	 */
	private void bindVoucher(final VoucherDetailBean voucherBean) {
		if (isVersionSupport(voucherBean)) {
			loadIndicator.setLoadSuccessMode();
			// The offline-redeemed units from the cache are passed along so the adapter can show
			// local redemptions that have not yet been uploaded.
			voucherAdapter.bindData(voucherBean, VoucherCache.getOfflineRedeemUnitList(voucherBean), voucherToken, this);
			navigationFab.setVisibility(View.VISIBLE);
			// For rail templates, the code jump button appears only on departure tickets; every
			// other template always shows it.
			if (ActivityTemplateIdConstants.isRailEurope(voucherBean.result.activity_template_id)) {
				if (voucherBean.result.isRailDepartureTicket()) {
					codeNavigationFab.setVisibility(View.VISIBLE);
				} else {
					codeNavigationFab.setVisibility(View.GONE);
				}
			} else {
				codeNavigationFab.setVisibility(View.VISIBLE);
			}
			// The pinned bar's label uses the voucher's ticket language rather than the app
			// language.
			mExpandClick.setText(StringUtils.getStringByLanguage(VouncherDetailActivity.this, voucherBean.result.ticket_language, R.string.multi_code_redeem_all_text));
			checkOfflineRedeemed(voucherBean);
			updateRedeemAllButton();
		} else {
			// 如果版本低于指定的版本，用H5来打开
			Intent voucherWebIntent = new Intent(this, WebViewActivity.class);
			// On an unsupported version, voucher_link opens in WebViewActivity and this screen
			// finishes, so only the web page remains.
			voucherWebIntent.putExtra("intent_data_weblink", voucherBean.result.voucher_link);
			voucherWebIntent.putExtra("intent_data_reset_url", false);
			voucherWebIntent.putExtra("voucher_web_view", true);
			startActivity(voucherWebIntent);
			finish();
		}
	}
}
