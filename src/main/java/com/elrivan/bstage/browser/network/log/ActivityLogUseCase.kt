/*
 * Builds a Retrofit proxy for the activity-log API once per instance and forwards postActivityLog
 * to it, so callers can use this class in place of the proxy through the same ActivityLogImp
 * interface. The proxy uses 120-second timeouts and a request interceptor, and logs HTTP bodies
 * only in dev or QA builds.
 */
package com.elrivan.bstage.browser.network.log

import com.elrivan.bstage.browser.common.AesUtil
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.common.HostSettings
import com.google.gson.JsonObject
import interceptors.RequestInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ActivityLogUseCase : ActivityLogImp {

    private val activityLogApi: ActivityLogImp

    init {
        // If the decrypted value equals "dev" or "qa", the matching test host is used; any other
        // value falls through to the live host.
        val url = HostSettings.logBase(
            if (AesUtil.getInstance().decrypt("nJPHOUpdU8p+HF3L6X+jWw==") == "dev") "https://api.dev.test-host.example/"
            else if (AesUtil.getInstance().decrypt("nJPHOUpdU8p+HF3L6X+jWw==") == "qa") "https://api.qa.test-host.example/"
            else "https://api.live-host.example/")

        // Retrofit tries converters in the order they were added, so the scalars factory handles
        // String and primitive types first and Gson takes the rest, such as JsonObject bodies.
        activityLogApi = Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .addInterceptor(
                    HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT).apply {
                        level = if (Extension.isDevOrQaBuild()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
                    })
                .addInterceptor(RequestInterceptor(1))
                .build())
            .build()
            .create(ActivityLogImp::class.java)
    }

    override suspend fun postActivityLog(url: String, body: JsonObject): Any {
        return activityLogApi.postActivityLog(url, body)
    }
}
