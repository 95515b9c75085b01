/*
 * RemoteException subtype built from a message, with default text when none is given.
 */
package com.ixvoro.android.hsint.core.domain.exception

class RemoteErrorDataException(message: String = "Error server response data") : RemoteException(message)
