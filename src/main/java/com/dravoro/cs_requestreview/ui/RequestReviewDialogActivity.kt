/*
 * start checks needToShow before launching, while ResultContract launches for a result. onCreate
 * stores the show time at once, so automatic requests are throttled even when the user closes
 * without rating. A positive rating marks the app as rated in shared preferences. Four or more
 * stars open the store and finish; fewer stars swap the Next button for the feedback link. Every
 * exit goes through finishWithResult, which reports RESULT_OK and whether a rating was given.
 */
package com.dravoro.cs_requestreview.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_requestreview.databinding.DialogRequestReviewBinding
import com.dravoro.router.Cable

/**
 * Asks the user to rate the app. Four or five stars lead to the app's store page; fewer stars
 * lead to the feedback page ("tell us more"). The result is true when the user gave a rating.
 *
 * When the app asks on its own (not [showByUser]), the dialog is shown at most once every
 * [MIN_INTERVAL_MS] and never again after the user has rated.
 */
class RequestReviewDialogActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "RequestReviewDialog"
        private const val PREFS = "request_review"
        private const val KEY_LAST_SHOWN_AT = "last_shown_at"
        private const val KEY_RATED = "rated"
        /**
         * Thirty days in milliseconds: 30 × 24 × 60 × 60 × 1000 = 2,592,000,000. The leading L
         * keeps the product in Long, since it exceeds Int.MAX_VALUE.
         */
        private const val MIN_INTERVAL_MS = 30L * 24 * 60 * 60 * 1000
        private const val GOOD_RATING = 4

        private const val EXTRA_SHOW_BY_USER = "show_by_user"
        private const val EXTRA_SHOW_GUIDE = "show_guide"
        private const val EXTRA_SCENE = "scene"
        private const val EXTRA_FROM_NAME = "from_name"
        private const val EXTRA_RATED = "rated"

        /** Whether the dialog may be shown now; a request by the user always may. */
        @JvmStatic
        fun needToShow(activity: Activity, showByUser: Boolean): Boolean {
            if (showByUser) return true
            val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            if (prefs.getBoolean(KEY_RATED, false)) return false
            // With no stored time the default 0 makes the difference the whole current time, so
            // the first automatic request passes. If it was shown 10 days ago, about 864,000,000
            // is below the interval and the result is false.
            return System.currentTimeMillis() - prefs.getLong(KEY_LAST_SHOWN_AT, 0L) >= MIN_INTERVAL_MS
        }

        @JvmStatic
        fun start(activity: Activity, showByUser: Boolean, scene: String, fromName: String) {
            if (!needToShow(activity, showByUser)) return
            // showGuide is always true on this path; only ResultContract can hide the guide image.
            activity.startActivity(createIntent(activity, showByUser, true, scene, fromName))
        }

        private fun createIntent(
            context: Context,
            showByUser: Boolean,
            showGuide: Boolean,
            scene: String,
            fromName: String,
        ): Intent = Intent(context, RequestReviewDialogActivity::class.java)
            .putExtra(EXTRA_SHOW_BY_USER, showByUser)
            .putExtra(EXTRA_SHOW_GUIDE, showGuide)
            .putExtra(EXTRA_SCENE, scene)
            .putExtra(EXTRA_FROM_NAME, fromName)
    }

    /** Opens the dialog for a result: true when the user gave a rating. */
    class ResultContract : ActivityResultContract<ResultContract.Argument, Boolean>() {

        class Argument(val showByUser: Boolean, val showGuide: Boolean, val scene: String)

        override fun createIntent(context: Context, input: Argument): Intent =
            createIntent(context, input.showByUser, input.showGuide, input.scene, "")

        /**
         * Any result other than RESULT_OK reads as false, as does a missing intent or extra.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
            resultCode == Activity.RESULT_OK && intent?.getBooleanExtra(EXTRA_RATED, false) == true
    }

    private lateinit var binding: DialogRequestReviewBinding
    private var rated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogRequestReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putLong(KEY_LAST_SHOWN_AT, System.currentTimeMillis())
            .apply()
        LogUtil.d(TAG, "show, scene=${intent.getStringExtra(EXTRA_SCENE)} from=${intent.getStringExtra(EXTRA_FROM_NAME)}")

        // The guide stays visible when the extra is missing.
        binding.ivGuide.visibility = if (intent.getBooleanExtra(EXTRA_SHOW_GUIDE, true)) View.VISIBLE else View.GONE
        binding.llTellUsMore.visibility = View.GONE
        // Next stays disabled until the rating bar reports a rating above zero.
        binding.llNext.isEnabled = false
        binding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            binding.llNext.isEnabled = rating > 0f
        }
        binding.ivClose.setOnClickListener { finishWithResult() }
        binding.llNext.setOnClickListener { onNext(binding.ratingBar.rating) }
        binding.llTellUsMore.setOnClickListener {
            openFeedback()
            finishWithResult()
        }
    }

    private fun onNext(rating: Float) {
        // A zero rating returns without marking the app as rated, so the dialog stays open.
        if (rating <= 0f) return
        rated = true
        getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_RATED, true).apply()
        // For example, 3.5 stars is below GOOD_RATING 4 and goes to the feedback branch, while 4.0
        // opens the store.
        if (rating >= GOOD_RATING) {
            openStorePage()
            finishWithResult()
        } else {
            // A low rating asks for details instead of sending the user to the store.
            binding.ratingBar.isEnabled = false
            binding.llNext.visibility = View.GONE
            binding.llTellUsMore.visibility = View.VISIBLE
        }
    }

    private fun openStorePage() {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        try {
            startActivity(market)
        } catch (e: ActivityNotFoundException) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            } catch (e2: ActivityNotFoundException) {
                LogUtil.w(TAG, "no app can open the store page")
            }
        }
    }

    private fun openFeedback() {
        // The feedback scene is "undefined" when the launcher passed no scene.
        Cable.get().call(
            "dravoro-func://feedback/open",
            mutableMapOf("feedbackScene" to (intent.getStringExtra(EXTRA_SCENE) ?: "undefined")),
        )
    }

    private fun finishWithResult() {
        // RESULT_OK is set on every exit, including close and back, so callers tell a rating apart
        // only by the rated extra.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_RATED, rated))
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        finishWithResult()
    }
}
