/*
 * Survey entry banner that shows a title, subtitle and button text from SurveyParam, logs exposure
 * and click through KTracker, and opens the survey on tap. It is filled in one of two ways. As an
 * Epoxy model, props are set first and showSurvey() runs after them. It can also be filled
 * directly through showSurvey(param, callback), which marks it as an overlay. The banner type set
 * by these calls and by setImageSrc is sent with the tracking data and decides whether the close
 * button shows.
 */
package com.ralvonex.modules.survey.external

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroupStyleApplier
import android.widget.ImageView
import android.widget.ImageViewStyleApplier
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.paris.ExtendableStyleBuilder
import com.airbnb.paris.extensions.layoutMarginLeftDp
import com.airbnb.paris.extensions.layoutMarginRightDp
import com.airbnb.paris.extensions.srcRes
import com.dravoro.base_platform.router.KRouter
import com.dravoro.tracker.external.KTracker
import com.dravoro.ui.button.Button
import com.dravoro.ui.textview.TextView
import com.dravoro.widget.image.KImageView
import com.ralvonex.R

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class SurveyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int =0
): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each constant overrides key with its own name, and the tracker records key as SurveyUIType.
     */
    enum class SurveyBannerType {
        StaticBanner {
            override var key: String = "StaticBanner"
        },
        OverlayBanner {
            override var key: String = "OverlayBanner"
        },
        Customized {
            override var key: String = "Customized"
        };

        internal open var key: String = ""
    }

    /**
     * With DoNotHash, a change to the callback alone does not make Epoxy treat the model as
     * changed.
     */
    @set:ModelProp(ModelProp.Option.DoNotHash)
    var goSurveyCallback: ((View) -> Unit)? = null
    @set:ModelProp
    lateinit var surveyParam: SurveyParam
    /**
     * Set by both showSurvey overloads before tracking; the Epoxy path keeps the Customized value
     * from setImageSrc.
     */
    private var bannerType: SurveyBannerType

    init {
        // The layout is inflated into this view first, so the findViewById calls in later methods
        // can find its children.
        View.inflate(context, R.layout.view_survey, this)
        val applier = ViewGroupStyleApplier(this)
        val builder =  ExtendableStyleBuilder<ViewGroup>()
        background = context.resources.getDrawable(R.drawable.shape_survey_bg, context.theme)
        applier.apply(builder.build())
        bannerType = SurveyBannerType.StaticBanner
    }

    @ModelProp
    fun setImageSrc(@DrawableRes src: Int?) {
        // A null src resets the type to StaticBanner, while any resource id marks the banner
        // Customized and is set on the image view.
        if (src == null) bannerType = SurveyBannerType.StaticBanner
        src?.let {
            bannerType = SurveyBannerType.Customized
            val image = findViewById<KImageView>(R.id.image)
            val applier = ImageViewStyleApplier(image)
            val builder = ExtendableStyleBuilder<ImageView>()
            builder.srcRes(it)
            applier.apply(builder.build())
        }
    }

    @JvmOverloads
    @ModelProp
    fun setMarginLeftDp(leftDp: Int = 0) {
        // Zero or negative values change nothing, so an earlier margin stays in place.
        if (leftDp > 0) {
            val applier = ViewGroupStyleApplier(this)
            val builder = ExtendableStyleBuilder<ViewGroup>()
            builder.layoutMarginLeftDp(leftDp)
            applier.apply(builder.build())
        }
    }

    @JvmOverloads
    @ModelProp
    fun setMarginRightDp(rightDp: Int = 0) {
        if (rightDp > 0) {
            val applier = ViewGroupStyleApplier(this)
            val builder = ExtendableStyleBuilder<ViewGroup>()
            builder.layoutMarginRightDp(rightDp)
            applier.apply(builder.build())
        }
    }

    @AfterPropsSet
    fun showSurvey() {
        // An OverlayBanner type left by a direct showSurvey call falls back to StaticBanner here,
        // while Customized from setImageSrc is kept.
        if (bannerType != SurveyBannerType.Customized) bannerType = SurveyBannerType.StaticBanner
        findViewById<TextView>(R.id.title).text = surveyParam.title
        findViewById<TextView>(R.id.subtitle).text = surveyParam.subtitle
        findViewById<Button>(R.id.go_survey).text = surveyParam.buttonText
        bindSurvey(surveyParam, goSurveyCallback)
    }

    fun showSurvey(
        surveyParam: SurveyParam,
        goSurveyCallback: ((View) -> Unit)? = null
    ) {
        // Overlay mode always shows the close button, because it is not StaticBanner.
        bannerType = SurveyBannerType.OverlayBanner
        findViewById<TextView>(R.id.title).text = surveyParam.title
        findViewById<TextView>(R.id.subtitle).text = surveyParam.subtitle
        findViewById<Button>(R.id.go_survey).text = surveyParam.buttonText
        bindSurvey(surveyParam, goSurveyCallback)
    }

    private fun bindSurvey(
        surveyParam: SurveyParam,
        goSurveyCallback: ((View) -> Unit)?,
    ) {
        KTracker.trackModule(this, "SurveyEntrance")
            .addExtraData("SurveyUIType", bannerType.key)
            .setObjectId(KTracker.ObjectType.withCustomKey("surveyprimary"), surveyParam.primaryId)
            .trackExposure()
            .trackClick()
        // The same handler is attached to both the whole banner and its button.
        if (goSurveyCallback != null) {
            setOnClickListener(goSurveyCallback)
            findViewById<Button>(R.id.go_survey).setOnClickListener(goSurveyCallback)
        } else {
            // Without a callback, a tap fetches the ISurveyService registered under the default
            // key from KRouter and opens the survey link in a dialog.
            val func = { view: View ->
                KRouter.get().getService(
                    ISurveyService::class.java,
                    "surveyService_default_key"
                ).openSurveyDialog(surveyParam.link, context)
            }
            findViewById<Button>(R.id.go_survey).setOnClickListener(func)
            setOnClickListener(func)
        }

        val close = findViewById<KImageView>(R.id.close)
        // Static banners hide the close button, and closing hides the whole banner, not just the
        // button.
        close.visibility = if (bannerType == SurveyBannerType.StaticBanner) View.GONE else View.VISIBLE
        close.setOnClickListener { visibility = View.GONE }
    }
}
