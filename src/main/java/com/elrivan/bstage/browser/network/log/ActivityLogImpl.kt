/*
 * Builds a Retrofit client for the log host once, in init, and forwards each postLog call to the
 * proxy it creates. The base URL comes from the decrypted environment value passed through
 * HostSettings.logBase, and the OkHttp client carries 120-second timeouts, a body logger and an
 * auth header interceptor.
 */
package com.elrivan.bstage.browser.network.log

import com.elrivan.bstage.browser.Keys
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.common.AesUtil
import com.elrivan.bstage.sdk.core.common.HostSettings
import com.elrivan.bstage.sdk.core.network.log.ActivityLog
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.network.AuthHeaderInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

class ActivityLogImpl : ActivityLog {
    val api: ActivityLog

    init {
        // The log host depends on the decrypted build environment.
        val baseUrl = HostSettings.logBase(when {
            // Any decrypted value other than the two matched ones falls through to the shared
            // default host.
            AesUtil.getInstance().decrypt("nJPHOUpdU8p+HF3L6X+jWw==") == "dev" -> {
                "https://log.${Keys.getString(Keys.getKeyDPART())}stage.example/"
            }
            AesUtil.getInstance().decrypt("nJPHOUpdU8p+HF3L6X+jWw==") == "qa" -> {
                "https://log.${Keys.getString(Keys.getKeyQPART())}stage.example/"
            }
            else -> {
                "https://log.example/"
            }
        })
        // Scalars is registered before Gson, so a String response reaches the scalars converter
        // first instead of being parsed as JSON.
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(Gson()))

        val clientBuilder = OkHttpClient.Builder()
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)

        val logging = HttpLoggingInterceptor()
        // The level is fixed when this object is built, so full bodies are logged only if the
        // first-launch check was true at that moment.
        logging.level =
            if (Extension.isFirstLaunch()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        clientBuilder.addInterceptor(logging)

        clientBuilder.addInterceptor(AuthHeaderInterceptor())

        retrofitBuilder.client(clientBuilder.build())

        val retrofit = retrofitBuilder.build()
        api = retrofit.create(ActivityLog::class.java)
    }

    /**
     * Returning Response hands non-2xx statuses back to the caller instead of throwing them.
     */
    override suspend fun postLog(url: String, data: JsonObject): Response<String> = api.postLog(url, data)
}
