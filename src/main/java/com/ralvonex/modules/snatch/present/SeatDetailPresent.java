/*
 * Handles the seat detail step using the concert info held in DataCacheCenter. lockSeat shows a
 * seat list that is already cached, or else builds a lock request from the cached selection and
 * reports the seats or a lock failure. giveupBuy and booking send their requests through observers
 * that manage the shared progress view. booking builds a shopping-cart entry from the same cached
 * selection detail.
 */
package com.ralvonex.modules.snatch.present;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.common.AbstractObserver;
import com.ralvonex.common.ObserverWithProgressView;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.modules.booking.model.AddShoppingCartResultBean;
import com.ralvonex.modules.booking.model.BookingService;
import com.ralvonex.modules.snatch.api.SeatDetailApis;
import com.ralvonex.modules.snatch.bean.SeatDetailBean;
import com.ralvonex.modules.snatch.bean.SeatDetailEntity;
import com.ralvonex.modules.snatch.contract.SeatDetailContract;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.net.postinfoentity.BookingAddEntity;

import java.util.ArrayList;

public class SeatDetailPresent implements SeatDetailContract.IPresent {
    private SeatDetailContract.IView mView;
    private IIndicatorView mIndicatorView;

    public SeatDetailPresent(SeatDetailContract.IView view, IIndicatorView indicatorView) {
        mView = view;
        mIndicatorView = indicatorView;
    }

    @Override
    public void lockSeat() {
        // There are three cases. A cached non-empty seat_list is shown with no request. Missing
        // concert info or selection detail gives mode 4. Otherwise a lock request is sent.
        SpecifcActivityBean2.ConcertInfo concertInfo =   DataCacheCenter.getInstance().getConcertInfo();
        if(concertInfo != null && concertInfo.seat_list != null && !concertInfo.seat_list.isEmpty()) {
            mIndicatorView.setLoadMode(3);
            mView.lockSuccess(concertInfo.seat_list);
        } else if (concertInfo == null || concertInfo.selection_detail == null) {
            // Without a cached selection there is nothing to lock: the error state shows.
            mIndicatorView.setLoadMode(4);
        } else {
            // The request copies the activity, arrangement and package ids. It puts the skus into
            // a new ArrayList, so the request does not share the cached list object.
            SeatDetailEntity seatDetailEntity = new SeatDetailEntity();
            seatDetailEntity.selection_detail = new SeatDetailEntity.SelectionDetail();
            seatDetailEntity.selection_detail.activity_id = concertInfo.selection_detail.activity_id;
            seatDetailEntity.selection_detail.arrangement_id = concertInfo.selection_detail.arrangement_id;
            seatDetailEntity.selection_detail.package_id = concertInfo.selection_detail.package_id;
            seatDetailEntity.selection_detail.sku_list = new ArrayList<>();
            seatDetailEntity.selection_detail.sku_list.addAll(concertInfo.selection_detail.sku_list);
            HttpServiceCreator.create(SeatDetailApis.class).locakSeat(seatDetailEntity)
                    .observe(mView.getLifecycleOwner(),
                            new AbstractObserver<SeatDetailBean>(mView.getNetworkErrorView()) {
                                @Override
                                public void dealSuccess(@NonNull SeatDetailBean bean) {
                                    super.dealSuccess(bean);
                                    mIndicatorView.setLoadMode(3);
                                    // The seats shown come from the lock response, not from the
                                    // cache.
                                    mView.lockSuccess(bean.result.seat_list);
                                }

                                @Override
                                public boolean dealNotLogin(Resource<SeatDetailBean> resource) {
                                    // Not-login gets mode 6, which no other path here uses. It
                                    // returns false.
                                    mIndicatorView.setLoadMode(6);
                                    return false;
                                }

                                @Override
                                public void dealCanceled() {
                                    super.dealCanceled();
                                    // A canceled request sets mode 2, the same as a transport
                                    // failure.
                                    mIndicatorView.setLoadMode(2);
                                }

                                @Override
                                public boolean dealFailed(Resource<SeatDetailBean> resource) {
                                    mIndicatorView.setLoadMode(2);
                                    return true;
                                }

                                @Override
                                public void dealLoading() {
                                    mIndicatorView.setLoadMode(1);
                                    super.dealLoading();
                                }

                                @Override
                                public boolean dealOtherError(Resource<SeatDetailBean> resource) {
                                    // 060007 sets mode 3, calls lockFailed and returns true. Any
                                    // other code sets mode 4 and returns false.
                                    if (TextUtils.equals(resource.getErrorCode(), "060007")) {
                                        mIndicatorView.setLoadMode(3);
                                        mView.lockFailed();
                                        return true;
                                    } else {
                                        mIndicatorView.setLoadMode(4);
                                    }
                                    return false;
                                }
                            });

        }
    }

    @Override
    public void giveupBuy() {
        // Progress display and error handling are left to ObserverWithProgressView. Only success
        // is overridden.
        HttpServiceCreator.create(SeatDetailApis.class).giveup()
                .observe(mView.getLifecycleOwner(),
                        new ObserverWithProgressView<BaseResponseBean>(mView.getLoadProgressView(), mView.getNetworkErrorView(), true) {


                            @Override
                            public void dealSuccess(@NonNull BaseResponseBean baseResponseBean) {
                                // The view is told before the base success handling runs.
                                mView.giveupSuccess();
                                super.dealSuccess(baseResponseBean);
                            }
                        });
    }

    @Override
    public void booking() {
        SpecifcActivityBean2.ConcertInfo concertInfo =   DataCacheCenter.getInstance().getConcertInfo();
        // shoppingcart_type is fixed at 1. Unlike lockSeat, price_items is given the cached
        // sku_list object itself rather than a copy.
        BookingAddEntity bookingAddEntity = new BookingAddEntity();
        bookingAddEntity.shoppingcart_type = 1;
        bookingAddEntity.arrangement_id = concertInfo.selection_detail.arrangement_id;
        bookingAddEntity.package_id = concertInfo.selection_detail.package_id;
        bookingAddEntity.price_items = concertInfo.selection_detail.sku_list;
        HttpServiceCreator.create(BookingService.class).addBooking(bookingAddEntity)
                .observe(mView.getLifecycleOwner(),
                        new ObserverWithProgressView<AddShoppingCartResultBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
                            @Override
                            public void dealSuccess(@NonNull AddShoppingCartResultBean baseResponseBean) {
                                // The cart result goes to the view before the base success
                                // handling.
                                mView.bookNowSuccess(baseResponseBean);
                                super.dealSuccess(baseResponseBean);
                            }
                        });
    }
}
