package com.ralvonex.modules.snatch.contract;

import androidx.annotation.Nullable;

import com.ralvonex.modules.snatch.bean.SectionInventoryBean;

/**
 * The section-inventory sheet of a flash-sale event (SectionFragment) and its presenter (SectionPresent).
 */
public interface SectionContract {

    interface IView {
        void showDatas(SectionInventoryBean.Result result);

        /** schedules the next request; null when the last one failed */
        void polling(@Nullable SectionInventoryBean.Result result);
    }

    interface IPresent {
        @Nullable
        SectionInventoryBean.Result getNewestResult();

        void getSectionDatas();
    }
}
