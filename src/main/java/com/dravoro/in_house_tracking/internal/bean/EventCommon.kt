/*
 * Holds the context shared by one event, with a toString that prints experiments compactly.
 */
package com.dravoro.in_house_tracking.internal.bean

/**
 * fe_session_id copies iht_fe_session_id unless a value is passed.
 */
data class EventCommon(
    val timestamp: Long,
    val spm: String,
    val experiments: List<Experiment>,
    val kepler_device_id: String,
    val iht_fe_session_id: String,
    val fe_session_id: String = iht_fe_session_id
) {
    override fun toString(): String {
        // Experiments are listed as "group_id:experiment_id" pairs
        val listStr = experiments.joinToString(
            ", ",
            prefix = "[",
            postfix = "]",
        ) {
            "${it.group_id}:${it.experiment_id}"
        }
        // For example, Experiment(experiment_id = 1, group_id = 7) prints as [7:1], and an empty
        // list prints as [].
        return "EventCommon(timestamp=$timestamp, spm=$spm, experiments=$listStr, kepler_device_id=$kepler_device_id, " +
                "iht_fe_session_id=$iht_fe_session_id, fe_session_id=$fe_session_id, )"
    }
    data class Experiment(val experiment_id: Int, val group_id: Int)
}
