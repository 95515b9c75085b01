/*
 * RemoteException subtype carrying a message and an optional error code, null by default.
 */
package com.ixvoro.android.hsint.core.domain.exception

class RemoteFailureException(message: String, val errorCode: String? = null) : RemoteException(message)
