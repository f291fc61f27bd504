/*
 * Shows a survey in two ways on one screen. One is a SurveyViewModel_ placed in an Epoxy list
 * between repeated facilities title rows. The other is the standalone SurveyView from the layout
 * binding. onCreate builds two hard-coded SurveyParam values and hands the first to the list
 * through buildModels. It hands the second, with long texts, to the standalone view.
 */
package com.ralvonex.activity

import android.os.Bundle
import com.airbnb.epoxy.EpoxyController
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.ralvonex.R
import com.ralvonex.databinding.ActivitySurveyComponentBinding
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogClassifyTitleModel_
import com.ralvonex.modules.survey.external.SurveyParam
import com.ralvonex.modules.survey.external.SurveyView
import com.ralvonex.modules.survey.external.SurveyViewModel_

class SurveyComponentActivity : AbsBusinessActivity() {
    private lateinit var binding: ActivitySurveyComponentBinding

    /**
     * Called by the controller each time it builds models. Models are added in order, so the list
     * shows 21 title rows, then the survey, then 6 title rows.
     */
    private fun buildModels(activity: SurveyComponentActivity, surveyParam: SurveyParam, controller: EpoxyController) {

        // The ids run room_all_title0 through room_all_title20. Each Epoxy model in one build
        // needs its own id.
        repeat(21) { count ->
            HotelInfoDialogClassifyTitleModel_()
                .id("room_all_title${count}")
                .title(activity.resources.getString(R.string.hotel_api_detail_room_dialog_section_title_facilities))
                .addTo(controller)
        }


        // run applies each builder call to the same model and then adds it. The survey gets 16 dp
        // margins on both sides.
        SurveyViewModel_().run {
            surveyParam(surveyParam)
            marginLeftDp(16)
            marginRightDp(16)
            id("surveyView")
            addTo(controller)
        }

        // The leading "2" keeps these ids, 2room_all_title0 to 2room_all_title5, apart from the
        // first 21.
        repeat(6) { count ->
            HotelInfoDialogClassifyTitleModel_()
                .id("2room_all_title${count}")
                .title(activity.resources.getString(R.string.hotel_api_detail_room_dialog_section_title_facilities))
                .addTo(controller)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySurveyComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Goes only into the list model.
        val surveyParam = SurveyParam(
                "Satisfied with us so far?",
                "yes yes",
                "http://t147.fat.test.example/zh-TW/tetris/survey/survey-accountpage-test/?survey_primary_id=6167d60edee0a64acf4499ba",
                true, "61503ce810afff1df1e1a7fa",
                "ewq"
        )
        // Same as surveyParam except the first two text arguments are long, repeated sentences.
        // Only the standalone view gets it.
        val surveyParam2 = SurveyParam(
                "Are you satisfied with usss so far? Are you satisfied with usss so far? with usssso far Are you satisfied with usss so far? Are you satisfied with usss so far? with usssso far",
                "Are you satisfied with usss so far? Are you satisfied with usss so far? with usssso far Are you satisfied with usss so far? Are you satisfied with usss so far? with usssso far",
                "http://t147.fat.test.example/zh-TW/tetris/survey/survey-accountpage-test/?survey_primary_id=6167d60edee0a64acf4499ba",
                true, "61503ce810afff1df1e1a7fa",
                "ewq"
        )
        // Inside the lambda, this is the controller, which buildModels adds the models to.
        binding.recyclerView.withModels {
            buildModels(this@SurveyComponentActivity, surveyParam, this)
        }
        val surveyView: SurveyView = binding.surveyView
        surveyView.showSurvey(surveyParam2)
    }

}
