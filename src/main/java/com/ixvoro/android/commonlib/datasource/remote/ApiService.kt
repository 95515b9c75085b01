package com.ixvoro.android.commonlib.datasource.remote

/**
 * Endpoints declared here are built by ApiManager through Retrofit.create.
 */
interface ApiService {

}
