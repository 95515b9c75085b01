/*
 * Turns coroutine failures into user feedback. exceptionHandler logs unexpected exceptions, plays
 * an alert, converts Retrofit HTTP errors and I/O errors into remote exceptions, and passes the
 * result to handleError. handleError always dismisses progress first, then shows a toast for user
 * loading failures, a chosen message or action for each remote exception type, or a snackbar built
 * from any other throwable. Subclasses may override handleError to change this routing.
 */
package com.ixvoro.android.commonlib.base

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import com.ixvoro.android.commonlib.CommonCockpitAppManager
import com.ixvoro.android.commonlib.StringIds
import com.ixvoro.android.hsint.core.common.util.log.Logger
import com.ixvoro.android.hsint.core.domain.exception.RemoteConnectionException
import com.ixvoro.android.hsint.core.domain.exception.RemoteEmptyBodyException
import com.ixvoro.android.hsint.core.domain.exception.RemoteErrorDataException
import com.ixvoro.android.hsint.core.domain.exception.RemoteException
import com.ixvoro.android.hsint.core.domain.exception.RemoteFailureException
import com.ixvoro.android.hsint.core.domain.exception.RemoteHttpException
import com.ixvoro.android.hsint.core.domain.exception.RemoteKickOutException
import com.ixvoro.android.hsint.core.domain.exception.RemoteSuccessEmptyDataException
import com.ixvoro.android.hsint.core.domain.usecase.LoadUserException
import com.ixvoro.android.hsint.core.domain.usecase.UseCaseException
import com.ixvoro.android.hsint.device.MediaManager
import java.io.IOException
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import retrofit2.HttpException

abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {
	/**
	 * Only coroutines whose context includes this handler send their uncaught failures here.
	 */
	val exceptionHandler: CoroutineExceptionHandler =
		object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
			override fun handleException(context: CoroutineContext, exception: Throwable) {
				// Domain and remote exceptions are expected and shown to the user, so only other
				// types are logged; the alert plays for every failure.
				if (exception !is UseCaseException && exception !is RemoteException)
					Logger.error("DefaultHandler", exception)
				MediaManager.playAlert()
				// Retrofit's and OkHttp's failures reach handleError as the remote exceptions it
				// tells apart.
				handleError(when (exception) {
					is HttpException -> RemoteHttpException(exception.code(), exception.message.orEmpty())
					is IOException -> RemoteConnectionException(exception)
					else -> exception
				})
			}
		}

	open fun handleError(error: Throwable) {
		CommonCockpitAppManager.dismissProgress()
		when (error) {
			is LoadUserException -> CommonCockpitAppManager.showToastRes(StringIds.loadUserError)
			is RemoteException -> handleRemoteException(error)
			else -> {
				Log.w("BaseViewModel", error)
				CommonCockpitAppManager.showErrorSnackbarFromThrowable(error)
			}
		}
	}

	private fun handleRemoteException(e: RemoteException) {
		when (e) {
			is RemoteConnectionException -> {
				// Chooses the message from the wrapped cause; causes other than these three fall
				// back to a snackbar built from the exception.
				when (e.cause) {
					is SocketException -> CommonCockpitAppManager.showErrorSnackbarRes(StringIds.socketError)
					is SocketTimeoutException -> CommonCockpitAppManager.showErrorSnackbarRes(StringIds.timeoutError)
					is UnknownHostException -> CommonCockpitAppManager.showErrorSnackbarRes(StringIds.unknownHostError)
					else -> CommonCockpitAppManager.showErrorSnackbarFromThrowable(e)
				}
			}
			is RemoteHttpException -> {
				// For example, a Retrofit 401 becomes RemoteHttpException(401, ...) in
				// exceptionHandler and ends here in onTokenExpired; a 500 only shows a snackbar.
				when (e.httpCode) {
					HTTP_UNAUTHORIZED, HTTP_FORBIDDEN -> CommonCockpitAppManager.onTokenExpired()
					else -> CommonCockpitAppManager.showErrorSnackbarFromThrowable(e)
				}
			}
			is RemoteEmptyBodyException -> CommonCockpitAppManager.showErrorSnackbarRes(StringIds.genericError)
			is RemoteErrorDataException -> {
				CommonCockpitAppManager.showErrorSnackbarRes(StringIds.genericError)
			}
			is RemoteFailureException, is RemoteSuccessEmptyDataException -> {
				// The server's message is shown when present, else the generic error string.
				CommonCockpitAppManager.showErrorSnackbar(e.message ?: CommonCockpitAppManager.getString(StringIds.genericError))
			}
			is RemoteKickOutException -> {
				// An exception without a message passes an empty string.
				CommonCockpitAppManager.onKickedOut(e.message ?: "")
			}
		}
	}
}
