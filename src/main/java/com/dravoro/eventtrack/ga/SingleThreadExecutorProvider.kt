package com.dravoro.eventtrack.ga

import java.util.concurrent.Executors

/**
 * Each call creates a new executor; GAInternalLog keeps one through lazy.
 */
internal val SingleThreadExecutorProvider = { Executors.newSingleThreadExecutor() }
