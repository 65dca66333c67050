/*
 * Keeps one process-wide deque in the companion. 1000 is only its starting capacity, not a limit.
 */
package com.elrivan.bstage.sdk.core

public abstract class GrpcLog2Buffer {
    companion object {
        private const val BUFFER_CAPACITY = 1000

        val logBuffer : ArrayDeque<Any> = ArrayDeque(BUFFER_CAPACITY)
    }
}
