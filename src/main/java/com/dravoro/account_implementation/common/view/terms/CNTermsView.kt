/*
 * A terms-agreement block for CN-package builds. It inflates a layout containing a
 * RegisterTermsView and a tips label. init() fills the terms list or hides the whole view, and it
 * also loads the shake animation. awaitAgreeTerms() then asks the register view whether the terms
 * are checked, and it shakes the tips when they are not, so init() has to run first for the shake
 * to happen.
 */
package com.dravoro.account_implementation.common.view.terms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import com.dravoro.account_implementation.R
import com.dravoro.base.business.widget.terms_view.SpecialTermsBean
import com.dravoro.base.business.widget.terms_view.TermsManager
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.market.MarketManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CNTermsView : LinearLayout {
    /**
     * Stays null until init() loads it, so a refusal before init() produces no shake.
     */
    private var shakeAnimation: Animation? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context)
            .inflate(R.layout.view_terms, this, true)
    }

    fun agreeTerms(): Boolean {
        return true
    }

    /**
     * Suspends the caller until a single resume with the agreement result; builds that are not CN
     * packages always get true without touching the views.
     */
    suspend fun awaitAgreeTerms(): Boolean = suspendCoroutine { continuation ->
        if(MarketManager.getInstance(context).isCnPackage) {
            async {
                val registerTermsView = findViewById<RegisterTermsView>(R.id.registerTermsView)
                // The boolean comes from RegisterTermsView.termChecked(false), whose checking
                // rules are defined in that class.
                val agreeTerms = registerTermsView.termChecked(false)
                if(agreeTerms) {
                    continuation.resume(true)
                } else {
                    // Resumes before starting the shake, so the caller gets false even while the
                    // tips label is still animating.
                    continuation.resume(false)
                    shakeAnimation?.let {
                        findViewById<TextView>(R.id.tvTips).startAnimation(it)
                    }
                }
            }
        } else {
            continuation.resume(true)
        }
    }

    fun init() {
        // Drops null entries and every term flagged is_edm, so only the remaining terms reach the
        // register view.
        val termsList = (TermsManager.getInstance().allTerms as ArrayList<SpecialTermsBean.Trems?>).filterNotNull().filterNot {
            it.is_edm
        }
        // If the list is empty after filtering, or the build is not a CN package, the view is set
        // to GONE.
        if ((MarketManager.getInstance(context).isCnPackage) && termsList.isNotEmpty()) {
            val registerTermsView = findViewById<RegisterTermsView>(R.id.registerTermsView)
            registerTermsView.init(false, termsList, 12f)
        } else {
            visibility = GONE;
        }
        // Loaded on both branches, so the refusal shake works even when the view is hidden.
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
    }
}
