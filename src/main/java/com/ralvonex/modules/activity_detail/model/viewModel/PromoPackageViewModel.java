package com.ralvonex.modules.activity_detail.model.viewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dravoro.base_library.base.ILoadProgressView;
import com.dravoro.base_library.base.INetworkErrorView;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.modules.activity_detail.api.PromotionApi;
import com.ralvonex.modules.activity_detail.model.bean.ActivityPackagePromoPriceBean;
import com.ralvonex.modules.activity_detail.model.bean.PackagePromoPriceBean;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Promotions of a things-to-do activity's packages: the packages on promotion for a date (shown in
 * the promo packages sheet), one package's promo price, and the price-drop reminder of a promotion
 * event (subscribe / unsubscribe).
 */
public class PromoPackageViewModel extends ViewModel {

    private final MutableLiveData<List<ActivityPackagePromoPriceBean.PackagePrices>> mPromoPackages = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mIsSubscribed = new MutableLiveData<>();

    /**
     * Each successful load posts the promo packages once; the sheet opens on every post.
     */
    public LiveData<List<ActivityPackagePromoPriceBean.PackagePrices>> getPromoPackages() {
        return mPromoPackages;
    }

    /**
     * True after a reminder was set, false after it was cancelled.
     */
    public LiveData<Boolean> getIsSubscribed() {
        return mIsSubscribed;
    }

    /**
     * Loads the promo prices of the activity's packages on the date (none picked: no date sent).
     * Each package's index is its position among the activity's packages (the sheet labels it
     * "Package index + 1"); a package not among them keeps its position in the answer.
     */
    public void getPromoPackages(LifecycleOwner owner, @NonNull ILoadProgressView progressView, INetworkErrorView networkErrorView,
                                 int activityId, @Nullable String date, @Nullable List<ActivityPackagesBean.Package> packages) {
        HttpServiceCreator.create(PromotionApi.class).getActivityPackagePromoPrice(activityId, date == null ? "" : date)
                .observe(owner, new ObserverWithProgressView<ActivityPackagePromoPriceBean>(progressView, networkErrorView) {
                    @Override
                    public void dealSuccess(@NonNull ActivityPackagePromoPriceBean data) {
                        super.dealSuccess(data);
                        List<ActivityPackagePromoPriceBean.PackagePrices> promoPackages = new ArrayList<>();
                        if (data.getResult() != null && data.getResult().getPackagePrices() != null) {
                            promoPackages.addAll(data.getResult().getPackagePrices());
                        }
                        for (int i = 0; i < promoPackages.size(); i++) {
                            ActivityPackagePromoPriceBean.PackagePrices promoPackage = promoPackages.get(i);
                            promoPackage.setIndex(indexOf(packages, promoPackage.getPackageId(), i));
                        }
                        mPromoPackages.setValue(promoPackages);
                    }
                });
    }

    private static int indexOf(@Nullable List<ActivityPackagesBean.Package> packages, @Nullable Long packageId, int fallback) {
        if (packages != null && packageId != null) {
            for (int i = 0; i < packages.size(); i++) {
                if (String.valueOf(packageId).equals(packages.get(i).package_id)) {
                    return i;
                }
            }
        }
        return fallback;
    }

    /**
     * The promo price of one package on the date (none picked: no date sent).
     */
    public LiveData<Resource<PackagePromoPriceBean>> getPackagePromoPrice(String packageId, @Nullable String date) {
        return HttpServiceCreator.create(PromotionApi.class).getPackagePromoPrice(packageId, date == null ? "" : date);
    }

    public void subscribePromotion(LifecycleOwner owner, @NonNull ILoadProgressView progressView, INetworkErrorView networkErrorView,
                                   long eventId, long packageId) {
        HttpServiceCreator.create(PromotionApi.class).subscribePromotion(new PromotionApi.SubscribePromotionRequest(eventId, packageId))
                .observe(owner, new ObserverWithProgressView<BaseResponseBean>(progressView, networkErrorView) {
                    @Override
                    public void dealSuccess(@NonNull BaseResponseBean data) {
                        super.dealSuccess(data);
                        mIsSubscribed.setValue(true);
                    }
                });
    }

    public void unsubscribePromotion(LifecycleOwner owner, @NonNull ILoadProgressView progressView, INetworkErrorView networkErrorView,
                                     long eventId, long packageId) {
        HttpServiceCreator.create(PromotionApi.class).unsubscribePromotion(new PromotionApi.SubscribePromotionRequest(eventId, packageId))
                .observe(owner, new ObserverWithProgressView<BaseResponseBean>(progressView, networkErrorView) {
                    @Override
                    public void dealSuccess(@NonNull BaseResponseBean data) {
                        super.dealSuccess(data);
                        mIsSubscribed.setValue(false);
                    }
                });
    }
}
