package com.ralvonex.modules.activity_detail.contract;

import com.ralvonex.modules.package_detail.external.bean.PackageDetailResponse;

/**
 * The selected package's detail on the things-to-do detail page: the page shows the loaded detail,
 * a reload row when the request fails, and the activity / package status changes (DetailView).
 */
public interface PackageDetailContract {

    interface IView extends DetailView {

        void showPackageDetail(PackageDetailResponse.PackageDetail packageDetail);

        void onRequestPackageDetailFail();
    }

    interface IPresenter {

        void requestPackageDetail(String packageId);
    }
}
