package com.ralvonex.modules.activity_detail.contract;

import com.dravoro.base_library.base.IBaseView;
import com.ralvonex.bean.WishesUpdateEntity;

public interface AddWishContract {

    interface IView extends IBaseView {

        /**
         * toFavourite is the state to show; on a failed request the presenter passes the opposite
         * value to roll it back.
         */
        void changeWishStatus(boolean toFavourite);

        /**
         * The wish list request succeeded; toFavourite is the state it set. Views that need no
         * follow-up keep this no-op.
         */
        default void addWishSuccess(boolean toFavourite) {
        }
    }

    interface IPresenter {

        void requestAddWish(boolean toFavourite, WishesUpdateEntity wishesUpdateEntity);

    }
}
