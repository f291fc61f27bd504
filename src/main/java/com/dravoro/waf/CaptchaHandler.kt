/*
 * Blocks a worker thread until a captcha, shown on the newest tracked activity, reaches a result.
 * waitingForChallengingResult takes the lock, sets BLOCKED, posts the dialog to the main thread
 * and waits. SDK callbacks, the dialog's dismiss listener and an activity destroy listener then
 * change the status through notify, which wakes the waiter. The dialog is built by a task posted
 * to the main thread, so a wait called on the main thread would never return.
 */
package com.dravoro.waf

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.aliyun.TigerTally.TigerTallyAPI
import com.aliyun.TigerTally.captcha.api.TTCaptcha
import java.lang.ref.WeakReference
import java.lang.reflect.Field

class CaptchaHandler(private val application: Application) {

    private val lock = Object()
    private val handler = Handler(Looper.getMainLooper())
    public var captchaOptionProvider: (context: Context) -> CaptchaOption = {
        CaptchaOption()
    }
    public var captchaCallback: CaptchaCallback? = null

    @Volatile
    private var status = Status.IDLE

    /** The destroy listener of the captcha shown last; only touched on the main thread. */
    private var activityDestroyedListener: ((Activity) -> Unit)? = null

    init {
        application.registerActivityLifecycleCallbacks(ActivityStackManager)
    }

    /**
     * Sets the status and wakes every waiter; the lock is reentrant, so the dismiss listener can
     * call this while already holding it.
     */
    internal fun notify(s: Status) {
        synchronized(lock) {
            setStatus(s)
            lock.notifyAll()
        }
    }

    private fun setStatus(value: Status) {
        Logger.d(TAG, "status update from $status to $value")
        status = value
    }


    /**
     * A second caller that arrives while the status is BLOCKED schedules nothing and waits for the
     * same captcha's result.
     */
    private fun showCaptcha(delayInMilliseconds: Long = 500) {
        Logger.d(TAG, "showCaptcha")
        if (status == Status.BLOCKED) {
            return
        }
        this.setStatus(Status.BLOCKED)
        // The last captcha's destroy listener goes first, so closing its activity cannot cancel
        // this wait.
        handler.post { activityDestroyedListener?.let { ActivityStackManager.onActivityDestroyed.remove(it) } }
        handler.postDelayed({ showCaptchaInternal() }, delayInMilliseconds)
    }

    private fun showCaptchaInternal() {
        val activity = ActivityStackManager.current()
        if (activity == null) {
            Logger.e(TAG, "activity is null, can not show captcha.")
            notify(Status.CANCELED)
            return
        }

        val option = TTCaptcha.TTOption()
        // The provider is asked again for each captcha, with the application as context.
        val captchaOption = captchaOptionProvider(application)
        option.language = "cn"
        option.cancelable = captchaOption.cancelable

        val captcha = TigerTallyAPI.cptCreate(
            activity,
            option,
            object : TTCaptcha.TTListener {
                override fun failed(captcha: TTCaptcha, code: String) {
                    Logger.i(TAG, "captcha check failed:${code}")
                    // On a cancelable captcha, code 1100 counts as a cancel; any other code sets
                    // FAILED, which keeps the waiter waiting. onFailed always gets a null message.
                    if (captchaOption.cancelable && code == "1100") {
                        notify(Status.CANCELED)
                    } else {
                        notify(Status.FAILED)
                    }
                    captchaCallback?.onFailed(code, null)
                }

                override fun success(captcha: TTCaptcha, data: String) {
                    Logger.i(TAG, "captcha check success:${data}")
                    captcha.dismiss()
                    notify(Status.PASSED)
                    captchaCallback?.onSuccess(data)
                }
            },
        )
        try {
            // The SDK does not expose its dialog, so it is read reflectively.
            val dialog = getPrivateProperty(captcha, "dialog") as Dialog
            // Any dismissal reports a cancel, except one that follows a success, which keeps PASSED.
            dialog.setOnDismissListener {
                synchronized(lock) {
                    if (status != Status.PASSED) {
                        notify(Status.CANCELED)
                    }
                }
            }
            if (!captchaOption.cancelable) {
                dialog.setCancelable(false)
            }
        } catch (e: Exception) {
            // If the field cannot be read or cast, the captcha still shows, but without the
            // dismiss hook or the non-cancelable setting.
            Logger.e(TAG, "failed to config captcha dialog ${e.stackTrace}")
        }

        // This check runs after the captcha is built but before anything is registered or shown,
        // so an invalid activity leaves no listener behind.
        if (activity.isFinishing || activity.isDestroyed) {
            Logger.e(TAG, "activity is invalid, can not show captcha.")
            notify(Status.CANCELED)
            return
        }
        val activityWeakReference = WeakReference(activity)
        // The listener holds the activity weakly and stays registered until the next showCaptcha
        // removes it.
        activityDestroyedListener = { destroyed: Activity ->
            if (destroyed == activityWeakReference.get()) {
                Logger.i(TAG, "activity is destroyed, notify cancel.")
                notify(Status.CANCELED)
            }
        }.also { ActivityStackManager.onActivityDestroyed.add(it) }
        captcha.show()
        Logger.i(TAG, "captcha shown")
        captchaCallback?.onShown()
    }

    /**
     * Looks only at fields declared on the object's own class, not its superclasses; a missing
     * field throws NoSuchFieldException, which the caller catches.
     */
    private fun getPrivateProperty(o: Any, name: String): Any? {
        val field: Field = o.javaClass.getDeclaredField(name)
        field.isAccessible = true
        return field.get(o)
    }

    /**
     * Returns the first status that is neither BLOCKED nor FAILED; the loop rechecks the status
     * after every wait, so spurious wakeups are absorbed.
     */
    fun waitingForChallengingResult(): Status {
        return synchronized(lock) {
            showCaptcha()
            while (status == Status.BLOCKED || status == Status.FAILED) {
                Logger.d(TAG, "waiting for challenging result")
                lock.wait()
            }
            status
        }
    }

    companion object {
        private const val TAG = "CaptchaHandler"
    }
}
