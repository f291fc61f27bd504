/*
 * Builds the User from four config manager entries read on every call, ignoring the given store
 * entirely.
 */
package com.dravoro.galileo.core.data

import com.dravoro.galileo.core.Galileo
import com.dravoro.galileo.schema.common.User

/**
 * Provider of user
 */
class UserProvider : ValueProvider<User> {
    override fun get(store: Store): User {
        // Each field falls back to "unknown" when the config manager or its value is null.
        return User.Builder()
            .globalId(Galileo.configManager()?.get("user_global_id") as String? ?: "unknown")
            .assumedResidence(Galileo.configManager()?.get("user_assumed_residence") as String?
                    ?: "unknown")
            .userResidence(Galileo.configManager()?.get("user_confirmed_residence") as String?
                    ?: "unknown")
            .locationDestinationId(Galileo.configManager()?.get("user_location_destination_id") as String?
                    ?: "unknown")
            .build()
    }
}
