// Stand-in for RootEncoder (com.github.pedroSG94.RootEncoder): its Kotlin helpers. Members carry the names the app
// calls them by (their real names are not known).
package com.pedro.common

import java.util.concurrent.ExecutorService

/** Runs [code] on the executor, unless it is shut down. */
fun ExecutorService.a(code: () -> Any?) {
    if (!isShutdown) submit { code() }
}
