/*
 * Exposes beeRegistrableRootNodeNames as an empty, read-only set.
 */
package com.ralvonex.init

val beeRegistrableRootNodeNames: Set<String> = setOf()
