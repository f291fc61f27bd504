/*
 * Turns a clicked or exposed view into a tracking node, either Click or Exposure, by reading tags
 * from the view and its ancestors. Both entry points resolve a page id and build a dotted spm
 * string through generateSpm. For item views, generateSpm also stores module details in
 * innerModuleInfo, which processClick reads afterwards. Both methods are synchronized because that
 * field is shared between calls.
 */
package com.dravoro.tracker.internal.hook.view

import android.view.View
import com.dravoro.tracker.external.node.Click
import com.dravoro.tracker.external.node.Element
import com.dravoro.tracker.external.node.Exposure
import com.dravoro.tracker.external.node.INode
import com.dravoro.tracker.external.node.TrackingData
import com.dravoro.tracker.internal.util.TagUtil
import com.dravoro.tracker.internal.util.findPageAndModuleView
import com.dravoro.tracker.internal.util.findPageView
import com.dravoro.tracker.internal.util.generateModuleSpm
import com.tmall.wireless.viewtracker.internal.ui.model.ExposureModel
import com.tmall.wireless.viewtracker.internal.util.ViewUtils

internal class ViewNodeCreator {

    /**
     * Side output of generateSpm for item views, read by processClick right after it resets the
     * field and calls generateSpm.
     */
    private var innerModuleInfo: InnerModuleInfo? = null

    /**
     * Uses the first source found: an explicit spm tag, then a module name, then an item name;
     * returns an empty string if none applies.
     */
    private fun generateSpm(view: View): String {

        TagUtil.getSpm(view)?.let {
            //使用者直接传入了spm
            return it
        }

        TagUtil.getModuleName(view)?.let {
            //这是一个ModuleView
            return view.generateModuleSpm(it) ?: ""
        }

        TagUtil.getItemName(view)?.let {
            //这是一个ItemView
            val (case1, case2) = view.findPageAndModuleView()

            // Falls back to DefaultModule when there is no module ancestor or it has no module
            // name; the other fields then stay null.
            val moduleName = case2?.let { TagUtil.getModuleName(it) } ?: "DefaultModule"
            innerModuleInfo = InnerModuleInfo(
                    name = moduleName,
                    objectId = case2?.let { TagUtil.getObjectId(it) },
                    bizData = case2?.let { TagUtil.getBizData(it) },
                    index = case2?.let { TagUtil.getModuleIndex(it) },
                    length = case2?.let { TagUtil.getModuleLength(it) }
            )

            // Without a page name the spm is empty, although innerModuleInfo has already been set.
            // Example: page Home, module Banner and item Card give Home.Banner.Card.
            val pageName = case1?.let { TagUtil.getPageName(it) } ?: return ""
            return "${pageName}.${innerModuleInfo!!.name}.${TagUtil.getItemName(view)}"
        }

        return ""
    }

    @Synchronized
    fun processClick(clickView: View, extra: Map<String, Any?>?): INode {
        // Uses the view's own page id tag, or else that of the nearest ancestor whose page id is
        // non-empty.
        val pageId = TagUtil.getPageId(clickView) ?: clickView.findPageView { TagUtil.getPageId(it).isNullOrEmpty().not() }?.let { TagUtil.getPageId(it) }
        // Cleared first so that a module from an earlier click cannot carry over into this one.
        innerModuleInfo = null
        val spm = generateSpm(clickView)
        // Extra entries override the view's bizData and null values are skipped. Example: bizData
        // {a=1} and extra {a=2, b=null} give {a=2}.
        val bizData = (TagUtil.getBizData(clickView) ?: HashMap()).apply { extra?.forEach { (k, v) -> if (v != null) put(k, v) } }

        // A view with its own module name is reported as a module click together with its current
        // visible ratio; otherwise it is an item click.
        return if (TagUtil.getModuleName(clickView).isNullOrEmpty().not()) {
            val ratio = ViewUtils.exposureRatio(clickView)
            Click(
                    nodeName = spm,
                    exposureRatio = ratio,
                    pageId = pageId,
                    module = Element.Module(
                            index = TagUtil.getModuleIndex(clickView),
                            length = TagUtil.getModuleLength(clickView),
                            data = TrackingData(TagUtil.getObjectId(clickView), bizData)
                    )
            )
        } else {
            // The module comes from this click's item spm build, and is null if the view had no
            // item name.
            Click(
                    nodeName = spm,
                    pageId = pageId,
                    item = Element.Item(TrackingData(TagUtil.getObjectId(clickView), bizData)),
                    module = innerModuleInfo?.toModuleInfo()
            )
        }
    }

    @Synchronized
    @Throws(NullPointerException::class)
    fun processExposure(model: ExposureModel): INode {
        // Throws when the model has no view, because both the spm and the page id are read from
        // the view tree.
        val view = model.view
                ?: throw NullPointerException("model's view is NULL, cannot generate spm for it. model info: $model")
        val pageId = TagUtil.getPageId(view) ?: view.findPageView { TagUtil.getPageId(it).isNullOrEmpty().not() }?.let { TagUtil.getPageId(it) }
        val spm = generateSpm(view)
        // Timing, ratio and module position come from the exposure model, and its params become
        // the bizData.
        return Exposure(
                nodeName = spm,
                exposureBeginTime = model.beginTime,
                exposureEndTime = model.endTime,
                exposureRatio = model.exposureRatio,
                pageId = pageId,
                module = Element.Module(
                        index = model.moduleIndex,
                        length = model.moduleLength,
                        data = TrackingData(TagUtil.getObjectId(view), model.params)
                )
        )

    }
}
