/*
 * A RuntimeException, so callers need not declare it; subclasses choose the message or the cause
 * constructor.
 */
package com.ixvoro.android.hsint.core.domain.exception

/**
 * Base of the remote failures BaseViewModel tells apart: built from a message or from a cause.
 */
open class RemoteException : RuntimeException {
    constructor(message: String) : super(message)

    constructor(cause: Throwable) : super(cause)
}
