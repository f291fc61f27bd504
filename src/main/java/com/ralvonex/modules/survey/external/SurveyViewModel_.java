/*
 * Epoxy model that creates a SurveyView in code, without a layout resource, and carries the values
 * set through the SurveyViewModelBuilder setters. Each setter calls onMutation and then stores its
 * value, and a BitSet remembers which required or optional-with-default attributes were set. addTo
 * demands surveyParam, handlePreBind checks that state is unchanged since adding, bind pushes
 * every value (or only changed ones when a previous model is given), and handlePostBind runs the
 * bound listener, checks state again and calls showSurvey. equals and hashCode compare listeners
 * and the callback only by presence.
 */
package com.ralvonex.modules.survey.external;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SurveyViewModel_ extends EpoxyModel<SurveyView>
        implements GeneratedModel<SurveyView>, SurveyViewModelBuilder {

    private OnModelBoundListener<SurveyViewModel_, SurveyView> onModelBoundListener_epoxyGeneratedModel;

    private OnModelUnboundListener<SurveyViewModel_, SurveyView> onModelUnboundListener_epoxyGeneratedModel;

    private OnModelVisibilityStateChangedListener<SurveyViewModel_, SurveyView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    private OnModelVisibilityChangedListener<SurveyViewModel_, SurveyView> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * Bits follow the attribute order; only bit 0 (surveyParam), bit 3 (marginLeftDp) and bit 4
     * (marginRightDp) are set, by their setters, and read by addTo and bind.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(5);

    private SurveyParam surveyParam;

    private Function1<? super View, Unit> goSurveyCallback;

    private Integer imageSrc;

    private int marginLeftDp;

    private int marginRightDp;

    @Override
    public SurveyView buildView(ViewGroup parent) {
        // The view fills the parent's width and wraps its content in height.
        SurveyView view = new SurveyView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final SurveyView object,
                              final int position) {
        // Compares the model's current state with its state when it was added to the controller
        // and fails with this message if they differ.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public void handlePostBind(final SurveyView object, int position) {
        // The bound listener runs before the second state check, so changes made during bind,
        // including in the listener, are reported; showSurvey runs after all values are in place.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
                position);
        object.showSurvey();
    }

    @Override
    @SuppressWarnings({
            "unchecked", "rawtypes"
    })
    public void bind(SurveyView object) {
        super.bind(object);
        // surveyParam is passed every time; addTo has already required it.
        object.setSurveyParam(surveyParam);
        // An unset margin calls the no-argument setter instead of passing the field's 0, so the
        // view applies its own default.
        if (assignedAttributes_epoxyGeneratedModel.get(4)) {
            object.setMarginRightDp(marginRightDp);
        } else  {
            object.setMarginRightDp();
        }
        // The callback and image are passed as they are, null included.
        object.setGoSurveyCallback(goSurveyCallback);
        object.setImageSrc(imageSrc);
        if (assignedAttributes_epoxyGeneratedModel.get(3)) {
            object.setMarginLeftDp(marginLeftDp);
        } else  {
            object.setMarginLeftDp();
        }
    }

    @Override
    @SuppressWarnings({
            "unchecked", "rawtypes"
    })
    public void bind(SurveyView object, EpoxyModel previousModel) {
        // A previous model of another class gives no values to compare, so every value is applied.
        if (!(previousModel instanceof SurveyViewModel_)) {
            bind(object);
            return;
        }
        SurveyViewModel_ that = (SurveyViewModel_) previousModel;
        // super.bind rather than this.bind, so only the changed values below are pushed.
        super.bind(object);
        if (surveyParam != null ? !surveyParam.equals(that.surveyParam) : that.surveyParam != null) {
            object.setSurveyParam(surveyParam);
        }
        // Three cases: set now and different from before, push the value; unset now but set
        // before, call the no-argument setter; otherwise nothing. For example previous 8 and now
        // unset gives setMarginRightDp().
        if (assignedAttributes_epoxyGeneratedModel.get(4)) {
            if (marginRightDp != that.marginRightDp) {
                object.setMarginRightDp(marginRightDp);
            }
        } else if (that.assignedAttributes_epoxyGeneratedModel.get(4)) {
            object.setMarginRightDp();
        }
        // The callback is compared only by whether it is null, so swapping one non-null callback
        // for another does not update the view, which matches equals and hashCode.
        if ((goSurveyCallback == null) != (that.goSurveyCallback == null)) {
            object.setGoSurveyCallback(goSurveyCallback);
        }
        if (imageSrc != null ? !imageSrc.equals(that.imageSrc) : that.imageSrc != null) {
            object.setImageSrc(imageSrc);
        }
        if (assignedAttributes_epoxyGeneratedModel.get(3)) {
            if (marginLeftDp != that.marginLeftDp) {
                object.setMarginLeftDp(marginLeftDp);
            }
        } else if (that.assignedAttributes_epoxyGeneratedModel.get(3)) {
            object.setMarginLeftDp();
        }
    }

    @Override
    public void unbind(SurveyView object) {
        // The unbind listener runs after Epoxy's own unbind.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SurveyView object) {
        // Listener first, then the Epoxy base handling.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, SurveyView object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public SurveyViewModel_ id(long id) {
        // Each id overload delegates to EpoxyModel and returns this, narrowing the return type for
        // chaining.
        super.id(id);
        return this;
    }

    @Override
    public SurveyViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public SurveyViewModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SurveyViewModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public SurveyViewModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public SurveyViewModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public SurveyViewModel_ onBind(
            OnModelBoundListener<SurveyViewModel_, SurveyView> listener) {
        // onMutation comes before each assignment so EpoxyModel can reject changes made after the
        // model has been added to a controller.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public SurveyViewModel_ onUnbind(
            OnModelUnboundListener<SurveyViewModel_, SurveyView> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public SurveyViewModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<SurveyViewModel_, SurveyView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public SurveyViewModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<SurveyViewModel_, SurveyView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public SurveyViewModel_ show() {
        // show, show(boolean) and hide only narrow the return type for chaining.
        super.show();
        return this;
    }

    @Override
    public SurveyViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public SurveyViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public SurveyViewModel_ spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    public SurveyViewModel_ surveyParam(@NonNull SurveyParam surveyParam) {
        // The explicit check is needed because @NonNull is not enforced at run time; setting bit 0
        // is what lets addTo pass.
        if (surveyParam == null) {
            throw new IllegalArgumentException("surveyParam cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(0);
        onMutation();
        this.surveyParam = surveyParam;
        return this;
    }

    @NonNull
    public SurveyParam surveyParam() {
        return surveyParam;
    }

    public SurveyViewModel_ goSurveyCallback(
            @Nullable Function1<? super View, Unit> goSurveyCallback) {
        // goSurveyCallback and imageSrc set no bit, so bind passes them whether or not they were
        // given.
        onMutation();
        this.goSurveyCallback = goSurveyCallback;
        return this;
    }

    @Nullable
    public Function1<? super View, Unit> goSurveyCallback() {
        return goSurveyCallback;
    }

    public SurveyViewModel_ imageSrc(@Nullable Integer imageSrc) {
        onMutation();
        this.imageSrc = imageSrc;
        return this;
    }

    @Nullable
    public Integer imageSrc() {
        return imageSrc;
    }

    public SurveyViewModel_ marginLeftDp(int marginLeftDp) {
        // Bit 3 makes an explicit 0 count as set: marginLeftDp(0) leads to setMarginLeftDp(0), not
        // the no-argument call.
        assignedAttributes_epoxyGeneratedModel.set(3);
        onMutation();
        this.marginLeftDp = marginLeftDp;
        return this;
    }

    public int marginLeftDp() {
        return marginLeftDp;
    }

    public SurveyViewModel_ marginRightDp(int marginRightDp) {
        assignedAttributes_epoxyGeneratedModel.set(4);
        onMutation();
        this.marginRightDp = marginRightDp;
        return this;
    }

    public int marginRightDp() {
        return marginRightDp;
    }

    @Override
    protected int getDefaultLayout() {
        // Views come from buildView, so a layout resource is refused here and in layout().
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public SurveyViewModel_ layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public SurveyViewModel_ reset() {
        // Everything returns to its unset state: listeners null, bits cleared, margins 0, so the
        // next bind uses the no-argument margin setters.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        this.surveyParam = null;
        this.goSurveyCallback = null;
        this.imageSrc = null;
        this.marginLeftDp = 0;
        this.marginRightDp = 0;
        super.reset();
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Epoxy's add and debug validation run first; a missing surveyParam then fails with
        // IllegalStateException.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for setSurveyParam");
        }
    }

    @Override
    public boolean equals(Object o) {
        // The BitSet is not compared, so a margin left unset and one set to 0 compare equal;
        // listeners and the callback count only by presence.
        if (this == o) {
            return true;
        }
        if (!(o instanceof SurveyViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SurveyViewModel_ that = (SurveyViewModel_) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (surveyParam != null ? !surveyParam.equals(that.surveyParam) : that.surveyParam != null) {
            return false;
        }
        if ((goSurveyCallback == null) != (that.goSurveyCallback == null)) {
            return false;
        }
        if (imageSrc != null ? !imageSrc.equals(that.imageSrc) : that.imageSrc != null) {
            return false;
        }
        if (marginLeftDp != that.marginLeftDp) {
            return false;
        }
        if (marginRightDp != that.marginRightDp) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Follows equals field by field, with 31 as the multiplier and presence flags counting as
        // 1 or 0.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (surveyParam != null ? surveyParam.hashCode() : 0);
        result = 31 * result + (goSurveyCallback != null ? 1 : 0);
        result = 31 * result + (imageSrc != null ? imageSrc.hashCode() : 0);
        result = 31 * result + marginLeftDp;
        result = 31 * result + marginRightDp;
        return result;
    }

    @Override
    public String toString() {
        // Listeners and the callback are left out; only the data attributes are printed, followed
        // by the base model's text.
        return "SurveyViewModel_{" +
                "surveyParam_SurveyParam=" + surveyParam +
                ", imageSrc_Integer=" + imageSrc +
                ", marginLeftDp_Int=" + marginLeftDp +
                ", marginRightDp_Int=" + marginRightDp +
                "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // In a grid the item spans every column of its row.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        // A fixed view type of 0 is returned instead of one derived from a layout resource, which
        // this model refuses.
        return 0;
    }
}
