/*
 * Lists the chained setters for building a SurveyView model: ids, bind, unbind and visibility
 * listeners, survey data, callback, image and side margins. Each returns the builder, so calls can
 * be chained in one expression.
 */
package com.ralvonex.modules.survey.external;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@EpoxyBuildScope
public interface SurveyViewModelBuilder {

    /**
     * The id overloads accept a number, a number pair, a string key with optional extra keys or a
     * number, or several numbers.
     */
    SurveyViewModelBuilder id(long p0);

    SurveyViewModelBuilder id(long p0, long p1);

    SurveyViewModelBuilder id(@Nullable CharSequence p0);

    SurveyViewModelBuilder id(@Nullable CharSequence p0, long p1);

    SurveyViewModelBuilder id(@Nullable CharSequence p0, @Nullable CharSequence... p1);

    SurveyViewModelBuilder id(@Nullable Number... p0);

    SurveyViewModelBuilder onBind(
            OnModelBoundListener<SurveyViewModel_, SurveyView> p0);

    SurveyViewModelBuilder onUnbind(
            OnModelUnboundListener<SurveyViewModel_, SurveyView> p0);

    SurveyViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<SurveyViewModel_, SurveyView> p0);

    SurveyViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<SurveyViewModel_, SurveyView> p0);

    /**
     * surveyParam must be given: SurveyViewModel_, which implements this interface, rejects null
     * here and throws in addTo when it was never set.
     */
    SurveyViewModelBuilder surveyParam(@NonNull SurveyParam surveyParam);

    SurveyViewModelBuilder goSurveyCallback(@Nullable Function1<? super View, Unit> goSurveyCallback);

    SurveyViewModelBuilder imageSrc(@Nullable Integer imageSrc);

    /**
     * Setting a margin makes bind pass this value; left unset, the view's no-argument margin
     * setter is used.
     */
    SurveyViewModelBuilder marginLeftDp(int marginLeftDp);

    SurveyViewModelBuilder marginRightDp(int marginRightDp);

    SurveyViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
