/*
 * RemoteException subtype that only passes its required message to the parent.
 */
package com.ixvoro.android.hsint.core.domain.exception

class RemoteKickOutException(message: String) : RemoteException(message)
