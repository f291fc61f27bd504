/*
 * Abstract base for fragments on the activity detail screen. It keeps a copy of the activity
 * detail taken from the host activity's view models. It turns the view models' status flags into
 * hook calls that subclasses override, and it adjusts a title bar and a shopping cart icon to a
 * scroll-driven alpha. Subclasses must call initView through super, because that is where the
 * observers are registered on the view lifecycle. The base initView returns null, so the subclass
 * supplies the view. For tracking, the page name is "Activity" and the object id comes from the
 * host activity's id.
 */
package com.ralvonex.modules.activity_detail.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.tracker.external.page.ITrackPage;
import com.dravoro.widget.ShoppingCartView;
import com.ralvonex.R;
import com.ralvonex.modules.activity_detail.model.bean.ActivityDetailBean;
import com.ralvonex.modules.activity_detail.model.viewModel.ActivityDetailViewModel;
import com.ralvonex.modules.activity_detail.model.viewModel.StatusViewModel;
import com.ralvonex.modules.activity_detail.model.viewModel.BookingViewModel;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

import org.jetbrains.annotations.NotNull;

public abstract class BaseDetailFragment extends BaseFragment implements ITrackPage {

    /**
     * Latest value from ActivityDetailViewModel. It is read once in initView and then replaced on
     * every change, and it may be null.
     */
    protected ActivityDetailBean activityDetail;

    private final String logTag = BaseDetailFragment.class.getSimpleName();

    /**
     * Uses the result's title, falling back to the subtitle when the title is empty. Returns ""
     * only when the bean or its result is null.
     */
    protected String getActivityTitle(ActivityDetailBean activityDetailBean) {
        if (null != activityDetailBean && null != activityDetailBean.result) {
            return TextUtils.isEmpty(activityDetailBean.result.title) ? activityDetailBean.result.subtitle : activityDetailBean.result.title;
        }
        return "";
    }

    /**
     * Above 0.5 the back and cart icons switch to their dark drawables; at 0.5 or below they use
     * the light ones. The title, shadow and share icon appear only at 1 or more. For example,
     * alpha 0.7 gives the red back icon and the gray cart, but still no title.
     */
    protected void updateTitleBar(DravoroTitleView dravoroTitleView, ShoppingCartView mShoppingCartView, float alpha) {
        dravoroTitleView.setAlpha(alpha);

        if (alpha > 0.5) {
            dravoroTitleView.setLeftImg(R.drawable.back_red);
            mShoppingCartView.changIcon(R.drawable.icon_shopping_shopping_cart_m_color_gray_800);
        } else {
            dravoroTitleView.setLeftImg(R.drawable.back_android);
            mShoppingCartView.changIcon(R.drawable.icon_shopping_shopping_cart_m_color_common_white);
        }

        String title = getActivityTitle(activityDetail);

        if (alpha >= 1) {
            dravoroTitleView.setTitleName(title);
            dravoroTitleView.setShadowVisible();
            dravoroTitleView.setRightImg2(R.drawable.icon_social_share_m_color_gray_800);
        } else {
            dravoroTitleView.hidenTitle();
            dravoroTitleView.setShadowGone();
            dravoroTitleView.setRightImg2(0);

        }
    }

    @Nullable
    @Override
    public String getTrackingObjectId() {
        FragmentActivity activity = getActivity();
        // Returns null, logging an error, when the host is not ActivityDetailActivity, since the
        // id can only be read from that class.
        if (!(activity instanceof ActivityDetailActivity)) {
            LogUtil.e(logTag, "BaseDetailFragment should be used for ActivityDetailActivity");
            return null;

        }

        String id = ((ActivityDetailActivity) activity).getActivityId();

        return KTracker.ObjectType.ACTIVITY.toObjectId(id);
    }

    @CallSuper
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no host activity, no observers are registered and activityDetail keeps its previous
        // value.
        if (getActivity() != null) {
            // Reads the current value right away, so activityDetail is already set when a
            // subclass's initView continues after super, before the observer first fires.
            activityDetail = new ViewModelProvider(getActivity()).get(ActivityDetailViewModel.class).getActivityDetail().getValue();
            new ViewModelProvider(getActivity()).get(ActivityDetailViewModel.class).getActivityDetail().observe(getViewLifecycleOwner(), new Observer<ActivityDetailBean>() {
                @Override
                public void onChanged(@Nullable ActivityDetailBean activityDetail) {
                    BaseDetailFragment.this.activityDetail = activityDetail;
                }
            });

            new ViewModelProvider(getActivity()).get(StatusViewModel.class).getActivitySoldOutStatus().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean aBoolean) {
                    // Each status observer calls its hook only for true; null and false are
                    // ignored, so a flag going back to false undoes nothing here.
                    if (aBoolean != null && aBoolean) {
                        setActivitySoldOut();
                    }
                }
            });

            new ViewModelProvider(getActivity()).get(StatusViewModel.class).getActivityOfflineStatus().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean aBoolean) {
                    if (aBoolean != null && aBoolean) {
                        setActivityOffline();
                    }
                }
            });

            new ViewModelProvider(getActivity()).get(StatusViewModel.class).getPackageOfflineStatus().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean aBoolean) {
                    if (aBoolean != null && aBoolean) {
                        setPackageOffline();
                    }
                }
            });

            new ViewModelProvider(getActivity()).get(StatusViewModel.class).getPackageSoldOutStatus().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean aBoolean) {
                    if (aBoolean != null && aBoolean) {
                        setPackageSoldOut();
                    }
                }
            });

            new ViewModelProvider(getActivity()).get(ActivityDetailViewModel.class).getAddShoppingCartSuccess().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean aBoolean) {
                    if (aBoolean != null && aBoolean) {
                        addShoppingCartSuccess();
                    }
                }
            });

            // Each selected date, including null, is formatted by CommonUtil.formatTimeYMD before
            // being passed to onDateSelected.
            new ViewModelProvider(getActivity()).get(BookingViewModel.class).getSelectedDateLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
                @Override
                public void onChanged(@Nullable String selectedDate) {
                    onDateSelected(CommonUtil.formatTimeYMD(selectedDate, getContext()));
                }
            });

        }
        // A null view is returned; subclasses that call super are expected to build and return
        // their own view.
        return null;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    /**
     * The status and cart hooks below do nothing by default; subclasses override the ones they
     * need, and the observers above call them.
     */
    public void setPackageSoldOut() {
    }

    public void setPackageOffline() {
    }

    public void setActivitySoldOut() {
    }

    public void addShoppingCartSuccess() {
    }

    public void setActivityOffline() {
    }

    /**
     * Receives the already formatted selected date; the default does nothing.
     */
    protected void onDateSelected(String formatTimeYMD) {
    }

    @NotNull
    @Override
    public String getTrackingPageName() {
        return "Activity";
    }
}
