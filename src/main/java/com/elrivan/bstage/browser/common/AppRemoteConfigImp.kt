/*
 * Keeps the app's remote configuration as a Gson JsonObject, filled either from a network fetch or
 * from defaults parsed from an XML resource. Both loaders run on an IO coroutine scope and report
 * the outcome through a callback launched on the main scope. The two scopes share one
 * SupervisorJob, so a failing child does not cancel its siblings. Each successful load replaces
 * the whole object, so whichever load finishes last decides the stored values.
 */
package com.elrivan.bstage.browser.common

import android.content.ContextWrapper
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.network.ApiConstants
import com.elrivan.bstage.browser.network.RestApi
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONException
import java.util.Locale

class AppRemoteConfigImp {
    private val ioScope: CoroutineScope
    private val mainScope: CoroutineScope
    /**
     * Stays null until one loader succeeds; values are replaced as a whole, never merged.
     */
    var remoteConfig: JsonObject? = null

    init {
        // IO / Main 스코프가 하나의 SupervisorJob을 공유
        val job = SupervisorJob()
        ioScope = CoroutineScope(Dispatchers.IO + job)
        mainScope = CoroutineScope(Dispatchers.Main + job)
    }

    // 1. 원격 구성 Fetch and Activate
    fun fetchAndActivate(callback: (Boolean) -> Unit) {
        ioScope.launch {
            val url = ApiConstants.Url.instance.getRemoteConfig()
            val formatDate = Extension.formatDateWithLocale("yyyy-MM-dd", Locale.getDefault())
            // The t parameter is the current date in the default locale (url?t=yyyy-MM-dd), so the
            // request URL changes only once per day.
            val appendFormatDate = url + "?t=" + formatDate

            val result = safeApiCall {
                RestApi.getInstance().apiClient.getApi().getJson(appendFormatDate)
            }
            // Only the Success branch writes remoteConfig; an Error keeps whatever was stored
            // before.
            when (result) {
                is ApiResult.Success -> {
                    remoteConfig = result.data
                    Extension.log("fetchAndActivate>${Gson().toJson(remoteConfig)}", "AppRemoteConfig")
                    // Callbacks always run on the main dispatcher, so callers may touch views
                    // directly.
                    mainScope.launch { callback(true) }
                }

                is ApiResult.Error -> {
                    mainScope.launch { callback(false) }
                }
            }
        }
    }

    /**
     * 원격 구성 기본값을 설정합니다.
     * 제공된 context에서 기본값을 비동기적으로 로드하여 설정합니다.
     *
     * @param contextWrapper ContextWrapper 인스턴스
     * @param callback 기본값 설정 결과를 전달하는 콜백 함수
     */
    fun setDefaultsAsync(contextWrapper: ContextWrapper, callback: (Boolean) -> Unit) {
        ioScope.launch {
            val defaultMap = DefaultsXmlParser.getDefaultsFromXml(contextWrapper, R.xml.remote_config_defaults)!!
            try {
                // The defaults map is converted into a JsonObject that replaces any
                // config already stored.
                remoteConfig = Gson().toJsonTree(defaultMap).asJsonObject
            } catch (e: JsonParseException) {
                Extension.log(
                    "setDefaultsWithStringsMapAsync>The provided defaults map could not be processed. >> $e",
                    "AppRemoteConfig"
                )
                mainScope.launch { callback(false) }
                // Ends the coroutine here so the success log and the true callback below do not
                // also run.
                return@launch
            }
            Extension.log("setDefaultsWithStringsMapAsync>${Gson().toJson(remoteConfig)}", "AppRemoteConfig")
            mainScope.launch { callback(true) }
        }
    }

}
