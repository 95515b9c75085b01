/*
 * Serves Retrofit in both directions. Responses go through the converter built in
 * responseBodyConverter, and requests go through a stock GsonConverterFactory that shares the same
 * Gson. Every response is read fully as a string before Gson sees it.
 */
package com.ixvoro.android.commonlib.datasource.remote.converter

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.MalformedJsonException
import com.ixvoro.android.commonlib.datasource.remote.RemoteDataSourceHelper
import com.ixvoro.android.commonlib.datasource.remote.response.BaseResponse
import com.ixvoro.android.hsint.core.domain.exception.RemoteEmptyBodyException
import com.ixvoro.android.hsint.core.domain.exception.RemoteErrorDataException
import com.ixvoro.android.hsint.core.domain.exception.RemoteFailureException
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Converts the API's JSON bodies with Gson. A BaseResponse that says success=false becomes a
 * RemoteFailureException with its error message and code; an empty body a
 * RemoteEmptyBodyException; a body that can't be read a RemoteErrorDataException.
 */
class ApiConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    private val requestConverters = GsonConverterFactory.create(gson)

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *> {
        // The adapter is looked up once each time this method is called, and the returned
        // converter reuses it for every body. Because a converter is always returned, Retrofit
        // never asks factories added after this one about response types.
        val adapter = gson.getAdapter(TypeToken.get(type))
        return Converter<ResponseBody, Any> { body ->
            val json = body.use { it.string() }
            if (json.isBlank()) throw RemoteEmptyBodyException()
            val value = try {
                adapter.fromJson(json)
            } catch (e: JsonParseException) {
                throw RemoteErrorDataException()
            } catch (e: MalformedJsonException) {
                throw RemoteErrorDataException()
            } catch (e: IllegalStateException) {
                throw RemoteErrorDataException()
            } ?: throw RemoteErrorDataException()
            // Only BaseResponse bodies are checked for failure; any other type is returned as
            // parsed.
            if (value is BaseResponse<*> && !value.success) {
                throw RemoteFailureException(RemoteDataSourceHelper.getErrorMessage(value), value.errorCode)
            }
            value
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody>? =
        requestConverters.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)

    companion object {
        fun createDefault(): ApiConverterFactory = ApiConverterFactory(Gson())
    }
}
