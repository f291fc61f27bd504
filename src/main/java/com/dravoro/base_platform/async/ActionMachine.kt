/*
 * Runs queued actions one after another on a single worker thread started in the constructor.
 * queueAction accepts work only while running. shutdown lets the worker finish what is queued
 * before exiting, while shutdownNow makes it exit at its next state check and returns the actions
 * not yet taken. Both share mainLock with the worker's state check, and both interrupt the thread
 * so a blocked take wakes up.
 */
package com.dravoro.base_platform.async

import com.dravoro.base_platform.log.LogUtil
import java.util.concurrent.LinkedBlockingQueue

class ActionMachine(private val label : Any) {

    private val actionQueue = LinkedBlockingQueue<Action>()
    private val mainLock = Any()
    /**
     * Only ever leaves RUNNING, to SHUTDOWN or STOP, and never changes again after that.
     */
    private var machineState = RUNNING
    private val thread :MachineThread

    init {
        LogUtil.i(TAG,"ActionMachine create [label : $label]")
        thread = MachineThread(label.toString())
        thread.start()
    }

    fun queueAction(action: Action) : Boolean {
        return synchronized(mainLock) {
            // The return exits queueAction itself; checking state and offering under the worker's
            // lock means any accepted action is seen before the worker judges the queue empty.
            if (machineState != RUNNING) return false
            val ret = actionQueue.offer(action)
            if (!ret) {
                LogUtil.w(TAG,"queueAction -> offer fail [label : $label]")
            }
            return ret
        }
    }

    fun shutdown() {
        LogUtil.i(TAG,"shutdown [label : $label]")
        synchronized(mainLock) {
            if (machineState == RUNNING) {
                machineState = SHUTDOWN
            } else {
                LogUtil.w(TAG,"shutdown -> machineState invalid [label : $label, machineState \uff1a$machineState]")
            }
        }
        // Wakes the worker if it is blocked on an empty queue, so it re-checks the state and
        // exits.
        thread.interrupt()
    }

    fun shutdownNow() : List<Action> {
        LogUtil.i(TAG,"shutdownNow [label : $label]")
        synchronized(mainLock) {
            if (machineState == RUNNING) {
                machineState = STOP
            } else {
                LogUtil.w(TAG,"shutdownNow -> machineState invalid [label : $label, machineState : $machineState]")
            }
        }
        thread.interrupt()
        val taskList = ArrayList<Action>()
        // An action the worker already took may still be running when this returns.
        actionQueue.drainTo(taskList)
        return taskList
    }

    companion object {
        private const val TAG = "ActionMachine"
        private const val RUNNING = 0
        private const val SHUTDOWN = 1
        private const val STOP = 2
    }

    inner class MachineThread(name: String) : Thread(name) {
        override fun run() {
            while (true) {
                synchronized(mainLock) {
                    if (machineState == STOP) {
                        LogUtil.i(TAG,"run -> break because machineState is stop [label : $label]")
                        LogUtil.i(TAG,"run -> end of loop [label : $label]")
                        return
                    }
                    if (machineState == SHUTDOWN && actionQueue.isEmpty()) {
                        LogUtil.i(TAG,"run -> break because machineState is shutdown and queue empty [label : $label]")
                        LogUtil.i(TAG,"run -> end of loop [label : $label]")
                        return
                    }
                }
                var action: Action? = null
                try {
                    action = actionQueue.take()
                } catch (e: InterruptedException) {
                    LogUtil.i(TAG,"run -> take action -> InterruptedException [label : $label]")
                }
                if (action != null) {
                    try {
                        // A failing action is logged and the worker goes on to the next one.
                        action.run()
                    } catch (e: Exception) {
                        LogUtil.w(TAG,"run [label : $label] -> action.run -> exception",e)
                    }
                }
            }
        }
    }

    abstract class Action : Runnable {

        override fun run() = execute()


        abstract fun execute()
    }
}
