/*
 * Hosts one child screen in R.id.main_fragment_container and chooses it from the area the user
 * last viewed, which is cached under "local_last_view_destination_key". Type 0 gets a city screen,
 * type 1 gets a country pager, and anything else gets the main destinations list. initData reads
 * the cache, shows that screen and may show a banner offering to switch to
 * LocalManagerBiz.mLocalCurrentDst. The banner appears at most once per instance and hides itself
 * after ten seconds. EventBus events swap the child when another area is chosen, offer the banner
 * when a current location arrives, and rebuild from the cache on reload. The banner views bound in
 * initView must exist before showSwitchTip runs.
 */
package com.ralvonex.modules.local.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dravoro.R;
import com.dravoro.base.business.ui.AbsBusinessFragment;
import com.ralvonex.country.index.CountryPagerFragment;
import com.ralvonex.modules.citiy.CityFragment;
import com.ralvonex.modules.local.LocalKvCache;
import com.ralvonex.modules.local.LocalManagerBiz;
import com.ralvonex.modules.local.LocalLastViewDst;
import com.ralvonex.modules.local.bean.LastDestinationBean;
import com.ralvonex.modules.local.event.LastChoseDst;
import com.ralvonex.modules.local.event.ReloadLocalBean;
import com.ralvonex.modules.main_destinations.MainDestinationsFragment;
import com.ralvonex.utils.MixpanelUtil;

import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.StringUtils;

import org.greenrobot.eventbus.Subscribe;

public class LocalManagerFragment extends AbsBusinessFragment {
    /**
     * The child last placed in the container. showSwitchTip calls getString on it, so a child must
     * be shown before the banner is offered.
     */
    Fragment currentFragment;
    /**
     * Created anew each time the banner's listeners are set up. It is cancelled by the close
     * button and in onDestroy.
     */
    CountDownTimer hideTipTimer;
    private RelativeLayout switchTipsLayout;
    private TextView switchTipText;
    private TextView switchButton;
    private ImageButton closeTipButton;
    /**
     * Set only after the banner has actually been made visible. Calls that hide the banner leave
     * it false, so a later location can still bring the banner up.
     */
    private boolean tipShown = false;
    /**
     * The cached last-viewed area. It is reread from LocalKvCache in initData and in the event
     * handlers, and replaced by mLocalCurrentDst when the user taps switch.
     */
    private LocalLastViewDst lastViewDst;

    /**
     * A city or country screen is chosen only when the type matches and getSupportDestinationName
     * gives a non-empty name for i18n_map. A null argument, a null map or an unsupported name
     * falls back to the main list. Example: type 1 with id 42 opens CountryPagerFragment with
     * "42".
     */
    private void showDestinationFragment(LocalLastViewDst lastViewDstTmp) {
        if (lastViewDstTmp != null && lastViewDstTmp.dravoro_area_type == 0 && lastViewDstTmp.i18n_map != null && !TextUtils.isEmpty(LocalManagerBiz.getSupportDestinationName(lastViewDstTmp.i18n_map))) {
            currentFragment = CityFragment.getInstance("" + lastViewDstTmp.dravoro_id, true);
        } else if (lastViewDstTmp != null && lastViewDstTmp.dravoro_area_type == 1 && lastViewDstTmp.i18n_map != null && !TextUtils.isEmpty(LocalManagerBiz.getSupportDestinationName(lastViewDstTmp.i18n_map))) {
            currentFragment = CountryPagerFragment.getInstance(false, "" + lastViewDstTmp.dravoro_id, "", true);
        } else {
            currentFragment = MainDestinationsFragment.getInstance(true, false, true);
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        // This uses replace, so any screen already in the container is swapped out. The same
        // literal tag is used everywhere.
        fragmentTransaction.replace(R.id.main_fragment_container, currentFragment, "FRAGMENT_TAGS[index]");
        // Runs synchronously, so the child is attached when this returns. It does not throw if the
        // host's state is already saved, but that state may then be lost.
        fragmentTransaction.commitNowAllowingStateLoss();
    }

    /**
     * Spans the first occurrence of highlightText with an absolute size in dp (the true flag),
     * optional bold and a colour. Example: for "You are in Paris" and "Paris", every span covers
     * indices 11 to 16.
     */
    private SpannableString buildHighlightText(String text, String highlightText, @ColorInt int color, int textSizeDp, boolean bold) {
        SpannableString sp = new SpannableString(text);

        sp.setSpan(new AbsoluteSizeSpan(textSizeDp, true), text.indexOf(highlightText), text.indexOf(highlightText) + highlightText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            sp.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf(highlightText), text.indexOf(highlightText) + highlightText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        sp
                .setSpan(new ForegroundColorSpan(color), text.indexOf(highlightText), text.indexOf(highlightText) + highlightText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }


    /**
     * Offers the switch only when a cached area exists, the banner has not yet been shown and
     * localDst has a positive id. If localDst matches the cached area in both id and type, or has
     * no supported name, the banner is hidden instead.
     */
    private void showSwitchTip(LocalLastViewDst localDst) {
        if (lastViewDst != null && !tipShown && localDst != null && localDst.dravoro_id > 0) {
            if (localDst.dravoro_id == lastViewDst.dravoro_id && lastViewDst.dravoro_area_type == localDst.dravoro_area_type) {
                switchTipsLayout.setVisibility(View.GONE);
                return;
            }
            if (TextUtils.isEmpty(LocalManagerBiz.getSupportDestinationName(localDst.i18n_map))) {
                switchTipsLayout.setVisibility(View.GONE);
                return;
            }
            if (lastViewDst != null) {
                String gaSwitchCurrentCity = "";
                // The label describes the page being left, taken from the cached area's type. Type
                // 0 is a destination and every other type counts as a country.
                if (lastViewDst.dravoro_area_type == 0) {
                    gaSwitchCurrentCity = "Destination Page";
                } else {
                    gaSwitchCurrentCity = "Country Page";
                }
                MixpanelUtil.appearChangeLocation(gaSwitchCurrentCity);
                // The supported name fills the "location" placeholder. The same name is then
                // highlighted in orange at 14dp, not bold.
                String tips = StringUtils.getStringByPlaceHolder(currentFragment.getString(R.string.location_currently_in), "location", LocalManagerBiz.getSupportDestinationName(localDst.i18n_map));
                switchTipsLayout.setVisibility(View.VISIBLE);
                switchTipText.setText(buildHighlightText(tips, LocalManagerBiz.getSupportDestinationName(localDst.i18n_map), Color.parseColor("#ff5722"), 14, false));

                // Listeners and a fresh timer are attached only when the banner is actually shown.
                setupTipListeners();
                tipShown = true;
            }

        }

    }


    /**
     * Both buttons log analytics for the cached area before anything changes. Switch then adopts
     * the current location; close only hides the banner and stops the timer.
     */
    private void setupTipListeners() {
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String gaSwitchCurrentCity = "";
                if (lastViewDst.dravoro_area_type == 0) {
                    gaSwitchCurrentCity = "Destination Page";
                } else {
                    gaSwitchCurrentCity = "Country Page";
                }
                String gaSwitchCurrentAreaId = LocalManagerBiz.geGaLsbDestinationId(lastViewDst);
                MixpanelUtil.switchChangeLocation(gaSwitchCurrentAreaId, gaSwitchCurrentCity);
                // This updates only the field; nothing here writes the new area back to
                // LocalKvCache.
                LocalManagerFragment.this.lastViewDst = LocalManagerBiz.mLocalCurrentDst;
                // showDestinationFragment replaces the earlier fragment in the container.
                showDestinationFragment(lastViewDst);
                switchTipsLayout.setVisibility(View.GONE);
            }
        });
        closeTipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String gaSwitchCurrentCity = "";
                if (lastViewDst.dravoro_area_type == 0) {
                    gaSwitchCurrentCity = "Destination Page";
                } else {
                    gaSwitchCurrentCity = "Country Page";
                }
                String gaSwitchCurrentAreaId = LocalManagerBiz.geGaLsbDestinationId(lastViewDst);
                MixpanelUtil.closeChangeLocation(gaSwitchCurrentAreaId, gaSwitchCurrentCity);
                switchTipsLayout.setVisibility(View.GONE);
                if (hideTipTimer != null) {
                    hideTipTimer.cancel();
                }
            }
        });
        // Ten seconds with one-second ticks. onTick does nothing, and onFinish hides the banner if
        // it is still bound.
        hideTipTimer = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (switchTipsLayout != null) {
                    switchTipsLayout.setVisibility(View.GONE);
                }
            }
        };
        hideTipTimer.start();
    }

    /**
     * Registers for EventBus here, paired with unRegister in onDestroy. If
     * lastViewSupportDestination is true, it shows the cached area and offers the current
     * location. Otherwise it opens the current location directly, falling back to the main list
     * when that is null or unsupported.
     */
    @Override
    public void initData() {
        super.initData();
        EventBusHelper.register(this);
        lastViewDst = LocalKvCache.getInstance().getParcelable("local_last_view_destination_key", LocalLastViewDst.class, null);
        if (LocalManagerBiz.lastViewSupportDestination()) {
            showDestinationFragment(lastViewDst);
            // Runs after showDestinationFragment so that currentFragment is set for the getString
            // call.
            showSwitchTip(LocalManagerBiz.mLocalCurrentDst);
        } else {
            showDestinationFragment(LocalManagerBiz.mLocalCurrentDst);
        }
    }

    /**
     * Binds the banner views that showSwitchTip and setupTipListeners use. The banner starts
     * hidden.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.fragment_local_manager, container, false);
        switchTipsLayout = (RelativeLayout) parent.findViewById(R.id.switch_dst_tips_rl);
        switchTipsLayout.setVisibility(View.GONE);
        closeTipButton = (ImageButton) parent.findViewById(R.id.dst_close_tip_btn);
        switchButton = (TextView) parent.findViewById(R.id.dst_switch_btn);
        switchTipText = (TextView) parent.findViewById(R.id.dst_switch_tv);
        return parent;
    }

    /**
     * Cancelling the timer stops onFinish from touching the banner after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unRegister(this);
        if (hideTipTimer != null) {
            hideTipTimer.cancel();
        }
    }

    /**
     * Unlike showDestinationFragment, this does not check the supported name. Example: with a
     * cached type 0 and id 5, an event of type 0 and id 5 changes nothing, while type 1 and id 5
     * opens the country pager.
     */
    @Subscribe
    public void onReceiveChangeMainTab(LastChoseDst event) {
        lastViewDst = LocalKvCache.getInstance().getParcelable("local_last_view_destination_key", LocalLastViewDst.class, null);
        // A null lastViewDst counts as different. The screen is replaced only when
        // the chosen type or id differs from the cached one, and types other than 0 and 1 are
        // ignored.
        if (event.dravoro_area_type == 0 && (lastViewDst == null || lastViewDst.dravoro_area_type != event.dravoro_area_type || lastViewDst.dravoro_id != event.dravoro_id)) {
            currentFragment = CityFragment.getInstance("" + event.dravoro_id, true);
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.main_fragment_container, currentFragment, "FRAGMENT_TAGS[index]");
            fragmentTransaction.commitNowAllowingStateLoss();
        } else if (event.dravoro_area_type == 1 && (lastViewDst == null || lastViewDst.dravoro_area_type != event.dravoro_area_type || lastViewDst.dravoro_id != event.dravoro_id)) {
            currentFragment = CountryPagerFragment.getInstance(false, "" + event.dravoro_id, "", true);
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.main_fragment_container, currentFragment, "FRAGMENT_TAGS[index]");
            fragmentTransaction.commitNowAllowingStateLoss();
        }

    }

    /**
     * Events without a result are ignored. Otherwise the same once-only banner rules apply.
     */
    @Subscribe
    public void onReceiveLocalLocalCurrent(LastDestinationBean event) {
        if (event != null && event.result != null) {
            showSwitchTip(event.result);
        }
    }

    /**
     * Makes the same choice as showDestinationFragment, except that i18n_map is passed to
     * getSupportDestinationName without a null check.
     */
    @Subscribe
    public void onReceiveReload(ReloadLocalBean event) {
        lastViewDst = LocalKvCache.getInstance().getParcelable("local_last_view_destination_key", LocalLastViewDst.class, null);
        //判断是否是支持list
        if (lastViewDst != null && lastViewDst.dravoro_area_type == 0 && !TextUtils.isEmpty(LocalManagerBiz.getSupportDestinationName(lastViewDst.i18n_map))) {
            currentFragment = CityFragment.getInstance("" + lastViewDst.dravoro_id, true);
        } else if (lastViewDst != null && lastViewDst.dravoro_area_type == 1 && !TextUtils.isEmpty(LocalManagerBiz.getSupportDestinationName(lastViewDst.i18n_map))) {
            currentFragment = CountryPagerFragment.getInstance(false, "" + lastViewDst.dravoro_id, "", true);
        } else {
            currentFragment = MainDestinationsFragment.getInstance(true, false, true);
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.main_fragment_container, currentFragment, "FRAGMENT_TAGS[index]");
        fragmentTransaction.commitNowAllowingStateLoss();
    }


    @Override
    public void onVisible() {
        super.onVisible();

    }

}
