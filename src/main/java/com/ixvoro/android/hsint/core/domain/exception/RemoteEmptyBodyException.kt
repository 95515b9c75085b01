package com.ixvoro.android.hsint.core.domain.exception

/**
 * A reply that should have carried a body and carried none.
 */
class RemoteEmptyBodyException(message: String = "Empty server response body") : RemoteException(message)
