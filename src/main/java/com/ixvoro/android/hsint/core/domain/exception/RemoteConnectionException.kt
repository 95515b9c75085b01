/*
 * RemoteException subtype that hands the given throwable to its parent constructor.
 */
package com.ixvoro.android.hsint.core.domain.exception

class RemoteConnectionException(throwable: Throwable) : RemoteException(throwable)
