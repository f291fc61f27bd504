/*
 * Holds shared storage keys, sentinel values for experiment results, and the broadcast action name
 * that KeplerWorker sends after refreshing experiment data.
 */
package com.dravoro.cs_kepler.service

object KeplerConstant {
    const val KEY_EXPERIMENT_JSON_DATA = "key_experiment_json_data"
    const val KEY_EXPERIMENT_ORIGINAL_DATA = "key_experiment_original_data"
    const val KEY_EXPERIMENTS_HEADER_KEYS = "key_experiments_header_keys"
    const val KEY_EXPERIMENTS_LOCAL_SET_KEYS = "key_experiments_local_set_keys"

    /**
     * Sentinels: an experiment id of 0 or an empty name marks no hit experiment, and group id -2
     * marks a group not set locally.
     */
    const val NOT_HIT_EXPERIMENT_ID = 0
    const val NOT_SET_EXPERIMENT_GROUP_ID = -2
    const val NOT_SET_EXPERIMENT_GROUP = "本地不设置"
    const val NOT_HIT_EXPERIMENT = ""

    const val ACTION_AB_TESTING_UPDATED = "action_ab_testing_updated"
}
