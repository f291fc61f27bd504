/*
 * Lets Epoxy model-building code add an ActivityThemeParkEntryModel_, built from the theme-park
 * entry data and the host activity, after running the caller's builder block on it.
 */
package com.ralvonex.adapter.specificActivity

import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.ModelCollector
import com.ralvonex.net.netbeans.SpecifcActivityBean2

inline fun ModelCollector.activityThemeParkEntry(
        themeParkEntranceInfo: SpecifcActivityBean2.ResultBean,
        activity: FragmentActivity,
        modelInitializer: ActivityThemeParkEntryModelBuilder.() -> Unit
) = add(ActivityThemeParkEntryModel_(themeParkEntranceInfo, activity).apply(modelInitializer))
