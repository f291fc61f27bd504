/*
 * Keeps the Flutter route list in NavigationStackManager in step with the Android activity stack.
 * Channel events (didPush, didPop, didRemove, intercept) update the shared pageRouteStack, reached
 * both through the injected manager and NavigationStackManager.instance. didPop and didRemove also
 * finish activities found through ActivityStack. popAll, popToRootNavigatorActivity, popUntilNamed
 * and pushFromNative drive navigation from native code. AstronomiaFlutterActivity instances are
 * treated as the hosts of routes and all other activities as native. After some activities are
 * finished, refreshActivityStackAfterFinish is called before the route entry is dropped.
 */
package com.dravoro.flutter.astronomia

import android.annotation.SuppressLint
import android.app.Activity
import io.flutter.Log
import com.dravoro.flutter.astronomia.AstronomiaFlutterActivity
import io.flutter.plugin.common.MethodChannel
import java.io.Serializable

class NavigationDelegate(
    private val routeInterceptor: RouteInterceptor,
    private val navigationStackManager: NavigationStackManager,
    internal val activityStack: ActivityStack,
    internal val launchConfigs: AstronomiaFlutterActivityLaunchConfigs?,
    private val routeChannel: RouteChannel,
    private val flutterEngineWrapper: FlutterEngineWrapper,
) : RouteChannelMethodHandler {

    companion object {
        private const val TAG = "NavigationDelegate"
    }

    /**
     * Debug helper that writes one line per activity, with its class name and whether it is
     * finishing.
     */
    private fun logActivityStack(phraseDesc: String, pageRouteStack: List<Activity>) {
        Log.d(
            TAG, phraseDesc + ":\n " + pageRouteStack.joinToString("\n") {
                "activityName: ${it.javaClass.canonicalName}, isFinished: ${it.isFinishing}"
            }
        )
    }

    private fun logRouterStack(phraseDesc: String, pageRouteStack: List<PageRoute>) {
        Log.d(
            TAG, phraseDesc + ":\n " + pageRouteStack.joinToString("\n") {
                "routeName: ${it.routeSettings.routeName}, arguments: ${it.routeSettings.arguments}, isFirstRoute: ${it.isFirstRoute}"
            }
        )
    }

    @SuppressLint("BinaryOperationInTimber")
    override fun didPop(routeName: String, arguments: Any?, popUntilNamedName: String?) {
        // This reads the singleton's list, so the route stack here is the same one other code
        // edits through NavigationStackManager.instance.
        val pageRouteStack = NavigationStackManager.instance.pageRouteStack
        if (pageRouteStack.isEmpty()) {
            Log.d(
                TAG,
                "The pageRouteStack is empty, skip this route, routeName: $routeName, arguments: $arguments, popUntilNamedName: $popUntilNamedName"
            )
            return
        }
        val activityStack = this.activityStack.activityStack
        if (activityStack.isEmpty()) {
            Log.d(
                TAG,
                "The activityStack is empty, skip this route, routeName: $routeName, arguments: $arguments, popUntilNamedName: $popUntilNamedName"
            )
            return
        }

        val topPageRoute = pageRouteStack.last()
        val prevPageRoute = pageRouteStack.getOrNull(pageRouteStack.size - 2)

        if (topPageRoute.routeSettings.routeName != routeName) {
            // 栈顶路由不是要pop的路由，跳过
            Log.d(
                TAG,
                "The top route: $topPageRoute, is not the same route with routeName: $routeName, arguments: $arguments, popUntilNamedName: $popUntilNamedName"
            )
            return
        }

        // 找到上一个FlutterActivity的位置
        var popToActivityIndex =
            activityStack.indexOfLast { it is AstronomiaFlutterActivity }

        // 如果是第一个路由，也要关掉FlutterActivity
        if (topPageRoute.isFirstRoute) {
            popToActivityIndex--
        }

        // popUntil的目标是上一个路由时，从当前位置继续向前找到上一个FlutterActivity
        if (popUntilNamedName != null && popUntilNamedName == prevPageRoute?.routeSettings?.routeName) {
            // The guard stops at -1, the value indexOfLast gives when no Flutter activity exists.
            // If the index already points at a Flutter activity, this loop does not move it; it
            // only walks after the first-route decrement.
            while (popToActivityIndex >= 0 && activityStack[popToActivityIndex] !is AstronomiaFlutterActivity) {
                popToActivityIndex--
            }
        }

        // Finishes every activity above popToActivityIndex, top first. For example, take the stack
        // [N0, F1, N2, F3] with a first route on top and popUntil aiming at the previous route.
        // The index starts at 3, drops to 2, and the while loop walks it to 1, so F3 and N2 finish
        // and F1 stays. An index of -1 finishes every activity.
        for (i in (activityStack.size - 1) downTo 0) {
            if (i == popToActivityIndex) {
                break
            }
            activityStack[i].finish()
        }

        // 如果不是同一个activity实例，则需要同步刷新ActivityStack
        if (popToActivityIndex != activityStack.size - 1) {
            this.activityStack.refreshActivityStackAfterFinish()
        }

        // The top entry is dropped only after the activities are finished; it is the entry checked
        // against routeName above.
        NavigationStackManager.instance.pageRouteStack.removeAt(NavigationStackManager.instance.pageRouteStack.size - 1)
    }

    override fun didPush(routeName: String, arguments: Any?, isFirstRoute: Boolean) {
        // Arguments that are not Serializable are stored as null.
        navigationStackManager.pageRouteStack.add(
            PageRoute(
                RouteSettings(routeName, arguments as? Serializable),
                isFirstRoute = isFirstRoute,
            )
        )
    }

    @SuppressLint("BinaryOperationInTimber")
    override fun didRemove(routeName: String, arguments: Any?) {
        val pageRouterStack = NavigationStackManager.instance.pageRouteStack
        if (pageRouterStack.isEmpty()) {
            Log.d(
                TAG,
                "didRemove() The pageRouteStack is empty, skip this route, routeName: $routeName, arguments: $arguments"
            )
            return
        }
        logRouterStack("Before remove:", pageRouterStack)

        // findLast picks the highest entry with this name, so lower entries with the same name
        // stay untouched.
        val removedPageRoute =
            pageRouterStack.findLast { it.routeSettings.routeName == routeName }

        if (removedPageRoute == null) {
            Log.d(TAG, "didRemove() can't find $routeName in flutter pageRouterStack")
            return
        }

        val activityStack = this.activityStack.activityStack

        val targetActivityIndex = activityStack.indexOfLast { it is AstronomiaFlutterActivity }
        Log.d(TAG, "didRemove() targetActivityIndex= $targetActivityIndex")

        logActivityStack("before iterate: ", this.activityStack.activityStack)

        // removedPageIsLastOne is the same on every pass, so only the route's first-route flag
        // matters here. A first route that is also last in the route stack finishes just the
        // activity at targetActivityIndex, the topmost Flutter activity. A first route with routes
        // above it instead passes isFirstRoute to the next route, so that route closes its Flutter
        // activity when it is later popped in didPop.
        for (i in activityStack.size - 1 downTo 0) {
            val removedPageIsLastOne = pageRouterStack.indexOf(removedPageRoute) == pageRouterStack.size - 1
            when {
                removedPageRoute.isFirstRoute && removedPageIsLastOne && i == targetActivityIndex -> {
                    activityStack[i].finish()
                }
                removedPageRoute.isFirstRoute -> {
                    val next = pageRouterStack.getOrNull(pageRouterStack.indexOf(removedPageRoute) + 1)
                    next?.isFirstRoute = true
                }
            }
        }

        if (targetActivityIndex != activityStack.size - 1) {
            this.activityStack.refreshActivityStackAfterFinish()
        }

        logActivityStack("after iterate: ", this.activityStack.activityStack)

        NavigationStackManager.instance.pageRouteStack.remove(removedPageRoute)
    }

    override fun intercept(routeName: String, arguments: Any?, result: MethodChannel.Result?): Boolean {
        // The stack is refreshed before topActivity is read. With no top activity, the call
        // returns false without answering result.
        activityStack.refreshActivityStackAfterFinish()

        val topActivity = activityStack.topActivity ?: return false
        val pageRouteStack = navigationStackManager.pageRouteStack
        val routeSettings = RouteSettings(routeName, arguments as? Serializable)
        // If the interceptor takes the route and a Flutter activity is on top, result is kept on a
        // copy of the top PageRoute so it can be answered later. This needs a non-empty route
        // stack, since last() throws on an empty list. If the interceptor declines, result gets
        // null at once and false is returned.
        return if (routeInterceptor.intercept(topActivity, routeSettings)) {
            if (topActivity is AstronomiaFlutterActivity) {
                val topPageRoute = pageRouteStack.last()
                pageRouteStack[pageRouteStack.size - 1] = topPageRoute.copy(interceptedPopRouteResult = result)
            }
            true
        } else {
            result?.success(null)
            false
        }
    }

    fun popAll() {
        val activityStack = activityStack.activityStack

        var popUntilSuccess = false
        // The let block clears the route stack before any activity is visited. The reversed walk
        // reaches the topmost Flutter activity first, and only that one gets popUntilNamed("/").
        // Every Flutter activity, including that one, is then finished, while native activities
        // are left open.
        activityStack.reversed().let {
            navigationStackManager.pageRouteStack.clear()
            it
        }.forEach {
            if (it !is AstronomiaFlutterActivity) {
                return@forEach
            }

            if (!popUntilSuccess) {
                it.popUntilNamed("/")
                popUntilSuccess = true
            }

            it.finish()
        }
    }

    fun popToRootNavigatorActivity() {
        val activityStack = activityStack.activityStack

        var popUntilSuccess = false
        // Only routes named "/" survive, and duplicates of "/" are kept.
        navigationStackManager.pageRouteStack.run {
            removeAll { routeDescriptor ->
                routeDescriptor.routeSettings.routeName != "/"
            }
        }

        // Walks bottom-up, so the lowest Flutter activity is popped back to "/" and kept open.
        // Every Flutter activity above it is finished, and native activities are left alone.
        activityStack.forEach {
            if (it !is AstronomiaFlutterActivity) {
                return@forEach
            }

            if (!popUntilSuccess) {
                it.popUntilNamed("/")
                popUntilSuccess = true
            } else {
                it.finish()
            }
        }
    }

    fun popUntilNamed(routeName: String) {
        routeChannel.popUntilNamedFromNative(routeName)
    }

    fun pushFromNative(
        routeName: String,
        arguments: Any?,
        popResultCallback: ((results: Any?) -> Unit)? = null,
    ) {
        // Wraps the callback as a MethodChannel.Result that forwards only success; error and
        // notImplemented do nothing. A null callback gives a null result.
        val popRouteResult = when(popResultCallback) {
            null -> null
            else -> {
                object : MethodChannel.Result {
                    override fun success(results: Any?) {
                        popResultCallback(results)
                    }
                    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
                    override fun notImplemented() {}
                }
            }
        }

        val topActivity = activityStack.topActivity

        if(topActivity == null) {
            return
        }
        // If no Flutter activity exists, the push is deferred through postOnFlutterUIDisplay. The
        // third argument passes whether the top activity is native.
        val hadFlutterActivity = activityStack.activityStack.any { activity ->
            activity is AstronomiaFlutterActivity
        }

        if (hadFlutterActivity) {
            routeChannel.pushFromNative(routeName, arguments, topActivity !is AstronomiaFlutterActivity, popRouteResult)
        } else {
            flutterEngineWrapper.postOnFlutterUIDisplay {
                routeChannel.pushFromNative(routeName, arguments, topActivity !is AstronomiaFlutterActivity, popRouteResult)
            }
            Log.d(TAG, "Push route: $routeName on flutter ui display.")
        }

        // When the top activity is native, a Flutter activity is launched with launchConfigs. This
        // launch comes after the channel push has been sent or scheduled.
        if(topActivity !is AstronomiaFlutterActivity) {
            AstronomiaFlutterActivity.pushOnly(topActivity, launchConfigs)
        }
    }
}
