/*
 * Starts the app process and wires up its SDKs in one fixed order inside onCreate. First it builds
 * the BmfSdkManager singleton from BuildConfig fields read by reflection, then plugs in its
 * implementations. Next it registers activity callbacks that mark windows secure while paused, and
 * starts a ForegroundDetector. It then sets up a named Firebase app from decrypted values, remote
 * config defaults and the Kakao SDK. The companion exposes the process-wide instance once onCreate
 * has run.
 */
package com.elrivan.bstage.browser

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.compat.ApiCompat
import com.elrivan.bstage.browser.common.AppRemoteConfig
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.network.ApiConstants
import com.elrivan.bstage.sdk.core.BmfSdkManager
import com.elrivan.bstage.sdk.core.common.AesUtil
import com.elrivan.bstage.sdk.core.common.ConstantsImp
import com.elrivan.bstage.sdk.core.common.ExtensionImp
import com.elrivan.bstage.sdk.core.common.ForegroundDetector
import com.elrivan.bstage.sdk.core.common.GlobalConfigImp
import com.elrivan.bstage.sdk.core.common.GlobalConfigPrefImp
import com.elrivan.bstage.sdk.core.network.ApiConstantsImpl
import com.elrivan.bstage.sdk.core.network.RestApiImp
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.util.SdkLog
import com.kakao.sdk.user.AppLifecycleObserver

class BrowserApplication : Application() {

    var initialized = false
    /**
     * Kept so onTerminate can unregister the detector's activity callbacks.
     */
    private var foregroundDetector: ForegroundDetector? = null

    companion object {
        /**
         * Assigned at the top of onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: BrowserApplication
            private set

        fun getAppContext(): Context = instance.applicationContext

        /** Other names callers use for instance and getAppContext. */
        @JvmName("instanceOf")
        fun getInstance(): BrowserApplication = instance
        /**
         * The JvmName on this getter and on getInstance avoids JVM signature clashes with the
         * getInstance property getter and the getAppContext function.
         */
        val appContext: Context
            @JvmName("appContextOf") get() = getAppContext()
        fun applicationContext(): Context = getAppContext()
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        // BmfSdkManager 초기화
        if (BmfSdkManager.instance == null) {
            // Any exception in this block, including a ClassCastException from the casts below,
            // falls back to a default BmfBuildConfig().
            val buildConfig = try {
                val buildConfigClass = try {
                    // Looks up the BuildConfig under the runtime package name; if that class is
                    // absent, the app's own compiled BuildConfig is used instead.
                    Class.forName("${packageName}.BuildConfig")
                } catch (e: Exception) {
                    e.toString()
                    BuildConfig::class.java
                }

                // Each field is passed with a default and its field name, and the result is cast
                // to the type that field expects.
                BmfSdkManager.BmfBuildConfig(
                    DEBUG = BmfSdkManager.getBuildConfigValue(buildConfigClass, false, "DEBUG") as Boolean,
                    VERSION_CODE = BmfSdkManager.getBuildConfigValue(buildConfigClass, 160800, "VERSION_CODE") as Int,
                    VERSION_NAME = BmfSdkManager.getBuildConfigValue(buildConfigClass, "16.8.0", "VERSION_NAME") as String,
                    base_api_url = BmfSdkManager.getBuildConfigValue(buildConfigClass, "4Owhfqf48CS2GHeuL2ihvb6A2WGNfZtgRs6UGgmIQzw=", "base_api_url") as String,
                    bmf_build_type = BmfSdkManager.getBuildConfigValue(buildConfigClass, "WFLyHNMxYddLF2afMafmhQ==", "bmf_build_type") as String,
                    enterpriseName = BmfSdkManager.getBuildConfigValue(buildConfigClass, "bstage", "enterpriseName") as String,
                    noneHomeMainUrl = BmfSdkManager.getBuildConfigValue(buildConfigClass, "", "noneHomeMainUrl") as String,
                    noneHomeStageId = BmfSdkManager.getBuildConfigValue(buildConfigClass, "", "noneHomeStageId") as String,
                    installCheck = BmfSdkManager.getBuildConfigValue(buildConfigClass, true, "installCheck") as Boolean,
                    isChina = BmfSdkManager.getBuildConfigValue(buildConfigClass, false, "isChina") as Boolean,
                    isEnterprise = BmfSdkManager.getBuildConfigValue(buildConfigClass, true, "isEnterprise") as Boolean,
                    isKQ = BmfSdkManager.getBuildConfigValue(buildConfigClass, false, "isKQ") as Boolean,
                    BUILD_TYPE = BmfSdkManager.getBuildConfigValue(buildConfigClass, "real", "BUILD_TYPE") as String,
                    APPLICATION_ID = packageName,
                    FLAVOR = BmfSdkManager.getBuildConfigValue(buildConfigClass, "enterprise", "FLAVOR") as String,
                    logCheck = BmfSdkManager.getBuildConfigValue(buildConfigClass, "p6LoBp26neBHVAgYDlsqZA==", "logCheck") as String
                )
            } catch (e: Exception) {
                e.toString()
                e.printStackTrace()
                BmfSdkManager.BmfBuildConfig()
            }

            // The manager is published as the singleton before its implementation fields are
            // filled in, so those fields are set on the shared instance.
            val manager = BmfSdkManager(this, buildConfig)
            BmfSdkManager.instance = manager
            manager.apply {
                constantsImp = ConstantsImp()
                globalConfig = GlobalConfigImp()
                globalConfigPref = GlobalConfigPrefImp()
                apiConstants = ApiConstantsImpl()
                extensionImp = ExtensionImp()
                restApiImp = RestApiImp()
            }
        }
        // Throws NullPointerException if no manager was set, so the code below can rely on one
        // existing.
        BmfSdkManager.instance!!
        // Runs on every start, even when a manager already existed, so it replaces the
        // ApiConstantsImpl set above.
        BmfSdkManager.getManager().apiConstants = ApiConstants.Url

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                try {
                    // The recents-screenshot call is made only on API 33 and above; any exception
                    // is ignored so activity creation goes on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ApiCompat.disableRecentsScreenshot(activity)
                    }
                } catch (ignored: Exception) {}

            }
            override fun onActivityStarted(activity: Activity) {}
            // FLAG_SECURE is added on pause and cleared on resume, so a window is only secure
            // while its activity is not in the foreground.
            override fun onActivityResumed(activity: Activity) {
                try {
                    activity.window.clearFlags(FLAG_SECURE)
                } catch (ignored: Exception) {}
            }
            override fun onActivityPaused(activity: Activity) {
                // 백그라운드 전환 시 화면 보안 플래그 설정
                try {
                    activity.window.addFlags(FLAG_SECURE)
                } catch (ignored: Exception) {}
            }
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
            }
        })


        // The detector starts in state None with a listener whose foreground callback does
        // nothing.
        val detector = ForegroundDetector(this)
        foregroundDetector = detector
        detector.state = ForegroundDetector.State.None
        detector.listener = object : ForegroundDetector.Listener {
            override fun onBecameForeground() {
            }
        }
        Extension.logScreenWithReset("Became ForegroundDetector init")

        // The decrypted result picks which three GlobalConfig fields are decrypted for Firebase:
        // "dev" or "qa" select one set, any other value selects the other.
        val decryptedEnv = AesUtil.getInstance().decrypt("nJPHOUpdU8p+HF3L6X+jWw==")

        // The Triple is unpacked in order as project id, application id and API key.
        val (projectIdStr, appIdStr, apiKeyStr) =
            if (decryptedEnv == "dev" || decryptedEnv == "qa") {
                Triple(
                    AesUtil.getInstance().decrypt(GlobalConfig.getInstance().apiUrl),
                    AesUtil.getInstance().decrypt(GlobalConfig.getInstance().language),
                    AesUtil.getInstance().decrypt(GlobalConfig.getInstance().nickname)
                )
            } else {
                Triple(
                    AesUtil.getInstance().decrypt(GlobalConfig.getInstance().region),
                    AesUtil.getInstance().decrypt(GlobalConfig.getInstance().phone),
                    AesUtil.getInstance().decrypt(GlobalConfig.getInstance().brand)
                )
            }

        // Any builder or init failure is silently ignored, so startup goes on without this
        // Firebase app; initializeApp throws if an app named "secondary" already exists.
        try {
            val options = FirebaseOptions.Builder()
                .setProjectId(projectIdStr)
                .setApplicationId(appIdStr)
                .setApiKey(apiKeyStr)
                .build()
            // Created as a named app, so it sits beside the default FirebaseApp instead of
            // replacing it.
            FirebaseApp.initializeApp(this, options, "secondary")
        } catch (e: Exception) {
        }

        // Remote Config 초기화
        AppRemoteConfig.getInstance().setDefaultsAsync(this) {}

        // The same key also forms the custom scheme, for example key "abc" gives scheme
        // "kakaoabc".
        val appKey = Constants.SnsLogin.getSnsAppKey()
        KakaoSdk.init(
            context = this,
            appKey = appKey,
            customScheme = "kakao$appKey"
        )

        // getInstance is invoked by reflection; the class object is passed as the receiver, and
        // failures are logged through SdkLog rather than thrown.
        try {
            // AppLifecycleObserver 인스턴스를 리플렉션으로 가져와 등록
            val handler = AppLifecycleObserver::class.java
                .getDeclaredMethod("getInstance")
                .invoke(AppLifecycleObserver::class.java) as LifecycleEventObserver
            ProcessLifecycleOwner.get().lifecycle.addObserver(handler)
        } catch (e: Exception) {
            SdkLog.e("Failed to register AppLifecycleObserver ${e}")
        }
    }

    /**
     * On production devices Android does not call onTerminate, so this cleanup runs only in
     * emulated processes.
     */
    override fun onTerminate() {
        super.onTerminate()
        foregroundDetector?.also {
            it.application.unregisterActivityLifecycleCallbacks(it)
        }
    }
}
