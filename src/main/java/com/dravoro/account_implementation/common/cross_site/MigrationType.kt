package com.dravoro.account_implementation.common.cross_site

/**
 * What a login answered with a cross-site error asks for.
 */
enum class MigrationType {
    /** The account lives on the other regional site and can be moved here. */
    ACCOUNT_MIGRATION,

    /** No account here; the other site's account can be registered here with its auth token. */
    ACCOUNT_REGISTER,

    /** Not a cross-site answer. */
    NOT_MIGRATION
}
