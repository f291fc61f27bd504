/*
 * Chained configuration interface for VerticalPageEntranceModel_: every method returns the
 * builder, so an entrance card can be set up in one expression before it is added to an Epoxy
 * controller. The setters for fields and listeners record a mutation. The model checks at bind
 * time that nothing changed after it was added, so all of these calls belong before adding it.
 */
package com.ralvonex.adapter.explore;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.bean.VerticalEntranceBean;
import com.ralvonex.modules.category.common.IVerticalEntranceClickListener;

@EpoxyBuildScope
public interface VerticalPageEntranceModelBuilder {
    /**
     * The id overloads give Epoxy a stable identity for the card, and Epoxy needs one before the
     * model is added to a controller.
     */
    VerticalPageEntranceModelBuilder id(long id);

    VerticalPageEntranceModelBuilder id(long id1, long id2);

    VerticalPageEntranceModelBuilder id(@Nullable CharSequence key);

    VerticalPageEntranceModelBuilder id(@Nullable CharSequence key, long id);

    VerticalPageEntranceModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    VerticalPageEntranceModelBuilder id(@Nullable Number... ids);

    VerticalPageEntranceModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The bound listener runs after bind has filled the view, and it receives the adapter
     * position.
     */
    VerticalPageEntranceModelBuilder onBind(OnModelBoundListener<VerticalPageEntranceModel_, VerticalPageEntranceView>
                                                    onModelBoundListener);

    VerticalPageEntranceModelBuilder onUnbind(OnModelUnboundListener<VerticalPageEntranceModel_, VerticalPageEntranceView> onModelUnboundListener);

    VerticalPageEntranceModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<VerticalPageEntranceModel_, VerticalPageEntranceView> onModelVisibilityChangedListener);

    VerticalPageEntranceModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<VerticalPageEntranceModel_, VerticalPageEntranceView> onModelVisibilityStateChangedListener);

    VerticalPageEntranceModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * These setters store the model's public fields; bind then hands the bean, listener and width
     * to the view.
     */
    VerticalPageEntranceModelBuilder mOnClickListener(IVerticalEntranceClickListener onClickListener);

    VerticalPageEntranceModelBuilder mWidth(int width);

    VerticalPageEntranceModelBuilder mContext(Context context);

    VerticalPageEntranceModelBuilder mEntranceBean(VerticalEntranceBean entranceBean);
}
