/*
 * Keeps one DialogController per name, creating it on the first request so that later lookups
 * share its state.
 */
package com.ralvonex.dialog_controller

object DialogControllerManager {

    const val FORCE_UPDATE = "ForceUpdate"
    const val RECOMMEND_UPDATE = "RecommendUpdate"
    const val LANGUAGE_CHANGE = "LanguageChange"

    /**
     * Searched linearly by name; controllers are only ever added, never removed.
     */
    private val controllers = mutableListOf<DialogController>()

    @JvmStatic
    fun controllerOf(name:String): DialogController {
        var controller = controllers.firstOrNull { it.name == name }
        if(controller == null){
            controller = DialogController(name)
            controllers += controller
        }
        return controller
    }
}
