/*
 * Lifecycle observer that resumes a waiting coroutine once its owner's lifecycle reaches the
 * started state.
 */
package com.renbetia.androidtv.internal

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AwaitStartedObserver(
    @JvmField val continuation: CancellableContinuation<Unit>
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        continuation.resume(Unit)
    }
}
