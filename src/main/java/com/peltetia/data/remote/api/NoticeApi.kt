/*
 * Reads the notice text through its own interface on the shared Retrofit instance.
 */
package com.peltetia.data.remote.api

import com.peltetia.data.model.Notice
import retrofit2.http.GET

interface NoticeApi {
    @GET("api/notice") suspend fun getNotice(): Notice
}
