/*
 * Declares the chainable configuration surface for the instruction-image Epoxy model: ids, a list
 * of image instructions, layout, span size and four lifecycle listeners, each method returning the
 * builder so calls chain. The listener types are bound to OrderInstructionImageModel_ and its
 * ViewHolder, so callbacks receive that concrete model.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.order_external.order_detail.bean.ParticipateNoticeResult;

import java.util.List;

/**
 * EpoxyBuildScope marks this interface for Epoxy's Kotlin builder scope.
 */
@EpoxyBuildScope
public interface OrderInstructionImageModelBuilder {
  /**
   * The six id overloads accept numbers, strings or mixed keys, giving Epoxy a stable identity for
   * the model between rebuilds.
   */
  OrderInstructionImageModelBuilder id(long id);

  OrderInstructionImageModelBuilder id(long id1, long id2);

  OrderInstructionImageModelBuilder id(@Nullable CharSequence key);

  OrderInstructionImageModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

  OrderInstructionImageModelBuilder id(@Nullable CharSequence key1, long key2);

  OrderInstructionImageModelBuilder id(@Nullable Number... key1);

  OrderInstructionImageModelBuilder image(@NonNull List<ParticipateNoticeResult.ImageInstruction> image);

  OrderInstructionImageModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * The bind and unbind listeners receive the concrete model together with its holder.
   */
  OrderInstructionImageModelBuilder onBind(
      OnModelBoundListener<OrderInstructionImageModel_, OrderInstructionImageModel.ViewHolder> onModelBoundListener);

  OrderInstructionImageModelBuilder onUnbind(
      OnModelUnboundListener<OrderInstructionImageModel_, OrderInstructionImageModel.ViewHolder> onModelUnboundListener);

  OrderInstructionImageModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<OrderInstructionImageModel_, OrderInstructionImageModel.ViewHolder> onModelVisibilityChangedListener);

  OrderInstructionImageModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<OrderInstructionImageModel_, OrderInstructionImageModel.ViewHolder> onModelVisibilityStateChangedListener);

  /**
   * The span size callback is nullable, so a caller can pass null here.
   */
  OrderInstructionImageModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
