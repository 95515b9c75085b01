/*
 * RemoteException subtype that keeps the integer HTTP code next to its message.
 */
package com.ixvoro.android.hsint.core.domain.exception

class RemoteHttpException(val httpCode: Int, message: String) : RemoteException(message)
