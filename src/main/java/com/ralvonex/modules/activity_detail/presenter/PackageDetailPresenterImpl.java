/*
 * Requests one package's detail by id, uses the first entry of the result list, and turns the
 * outcome into one of three view calls. It also records LOADING, SUCCESS or FAILED in a field the
 * page can read at any time. Progress and network-error display go through
 * ObserverWithProgressView, built with the view's own widgets, and each override calls its super
 * method so that shared handling still runs. The empty result, dealFailed, dealOtherError and
 * dealNotLogin paths all set FAILED and call onRequestPackageDetailFail; an unpublished package
 * sets FAILED too but calls setPackageOffline instead.
 */
package com.ralvonex.modules.activity_detail.presenter;

import androidx.annotation.NonNull;

import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.ralvonex.modules.activity_detail.contract.PackageDetailContract;
import com.ralvonex.modules.booking.model.BookingService;
import com.ralvonex.modules.package_detail.external.bean.PackageDetailResponse;

/**
 * Loads the selected package's published detail (BookingService.getPackageDetailsBean) and reports
 * it to the page: the detail, "package offline" when the package is no longer published, or a
 * failure (the page then offers a reload). packageDetailLoadingStatus follows the last request.
 */
public class PackageDetailPresenterImpl implements PackageDetailContract.IPresenter {

    public enum LoadingStatus {
        LOADING, SUCCESS, FAILED
    }

    private final PackageDetailContract.IView mView;
    /**
     * Set to LOADING when a request starts and overwritten by its callbacks, so with overlapping
     * requests it holds the outcome of whichever callback runs last.
     */
    private LoadingStatus mPackageDetailLoadingStatus;

    public PackageDetailPresenterImpl(PackageDetailContract.IView view) {
        mView = view;
    }

    /**
     * Null before the first request.
     */
    public LoadingStatus getPackageDetailLoadingStatus() {
        return mPackageDetailLoadingStatus;
    }

    @Override
    public void requestPackageDetail(String packageId) {
        mPackageDetailLoadingStatus = LoadingStatus.LOADING;
        // Observed with the view's lifecycle owner, so no callback runs, and the status is not
        // updated, after that owner is destroyed.
        HttpServiceCreator.create(BookingService.class).getPackageDetailsBean(packageId)
                .observe(mView.getLifecycleOwner(), new ObserverWithProgressView<PackageDetailResponse>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull PackageDetailResponse data) {
                        super.dealSuccess(data);
                        // Only the first entry is used; a null or empty list counts as a failed
                        // load.
                        PackageDetailResponse.PackageDetail packageDetail =
                                data.getResult() == null || data.getResult().isEmpty() ? null : data.getResult().get(0);
                        if (packageDetail == null) {
                            mPackageDetailLoadingStatus = LoadingStatus.FAILED;
                            mView.onRequestPackageDetailFail();
                        } else if (packageDetail.published != null && packageDetail.published != 1) {
                            mPackageDetailLoadingStatus = LoadingStatus.FAILED;
                            mView.setPackageOffline();
                        } else {
                            mPackageDetailLoadingStatus = LoadingStatus.SUCCESS;
                            mView.showPackageDetail(packageDetail);
                        }
                    }

                    @Override
                    public boolean dealFailed(Resource<PackageDetailResponse> response) {
                        mPackageDetailLoadingStatus = LoadingStatus.FAILED;
                        mView.onRequestPackageDetailFail();
                        // The view is told before the shared failure handling in the super method
                        // runs.
                        return super.dealFailed(response);
                    }

                    @Override
                    public boolean dealOtherError(Resource<PackageDetailResponse> response) {
                        mPackageDetailLoadingStatus = LoadingStatus.FAILED;
                        mView.onRequestPackageDetailFail();
                        return super.dealOtherError(response);
                    }

                    @Override
                    public boolean dealNotLogin(Resource<PackageDetailResponse> response) {
                        mPackageDetailLoadingStatus = LoadingStatus.FAILED;
                        mView.onRequestPackageDetailFail();
                        return super.dealNotLogin(response);
                    }
                });
    }
}
