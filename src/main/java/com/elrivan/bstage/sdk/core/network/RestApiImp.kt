/*
 * Builds the Retrofit service that the SDK's calls go through, and holds it along with a logging
 * flag. createApi must run before getApi, because api is lateinit and reading it first throws
 * UninitializedPropertyAccessException. Each createApi call builds a new OkHttp client and
 * replaces the stored service. The base URL comes from decrypting the build config's apiConstants
 * with AesUtil and passing the result to HostSettings.apiBase.
 */
package com.elrivan.bstage.sdk.core.network

import android.util.Log
import com.elrivan.bstage.sdk.core.BmfSdkManager
import com.elrivan.bstage.browser.common.Extension as ExtensionLocal
import com.elrivan.bstage.sdk.core.common.AesUtil
import com.elrivan.bstage.sdk.core.common.HostSettings
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import app.network.AuthHeaderInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RestApiImp: RestApiInterface {

    private var loggingEnabled = false
    private lateinit var api: RestApiService

    override fun setLoggingEnabled(enabled: Boolean){
        loggingEnabled = enabled
    }

    override fun getApi(): RestApiService{
        return api
    }

    override fun getLoggingEnabled(): Boolean {
        return loggingEnabled
    }

    override fun createApi(shouldCreateNewApi: Boolean){
        val apiConstants = BmfSdkManager.getBuildConfig().apiConstants

        val baseUrl = HostSettings.apiBase(AesUtil.getInstance().decrypt(apiConstants))

        val builder = Retrofit.Builder()
        builder.baseUrl(baseUrl)
        // Order matters here. Retrofit uses the first factory that accepts a type, so String and
        // primitive types go to scalars and everything else falls through to Gson.
        builder.addConverterFactory(ScalarsConverterFactory.create())
        builder.addConverterFactory(GsonConverterFactory.create(Gson()))

        val httpClientBuilder = OkHttpClient.Builder()
        httpClientBuilder.connectTimeout(120, TimeUnit.SECONDS)
        httpClientBuilder.readTimeout(120, TimeUnit.SECONDS)
        httpClientBuilder.writeTimeout(120, TimeUnit.SECONDS)

        val socketFactory = RestrictedSocketFactory(shouldCreateNewApi)
        httpClientBuilder.socketFactory(socketFactory)

        // Application interceptors run in the order they are added, so the logger sees the headers
        // that AuthHeaderInterceptor sets. The redaction keeps the Authorization value out of the
        // log.
        httpClientBuilder.addInterceptor(AuthHeaderInterceptor(this))
        val loggingInterceptor =
            HttpLoggingInterceptor { message ->
                Log.d("RestApiImp", message)
            }
        loggingInterceptor.redactHeader("Authorization")
        // BODY logging depends on the same isFirstLaunch check that ProgressRequestBody uses to
        // pass its first write through uncounted.
        loggingInterceptor.level =
            if(ExtensionLocal.isFirstLaunch()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        httpClientBuilder.addInterceptor(loggingInterceptor)
        builder.client(httpClientBuilder.build())

        api = builder.build().create(RestApiService::class.java)
    }
}
