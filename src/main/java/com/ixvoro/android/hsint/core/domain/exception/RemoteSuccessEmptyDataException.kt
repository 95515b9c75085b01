/*
 * RemoteException subtype taking a required message and adding no fields of its own.
 */
package com.ixvoro.android.hsint.core.domain.exception

class RemoteSuccessEmptyDataException(message: String) : RemoteException(message)
