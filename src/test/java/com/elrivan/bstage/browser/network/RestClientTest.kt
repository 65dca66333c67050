package com.elrivan.bstage.browser.network

import android.provider.Settings
import com.elrivan.bstage.browser.ui.main.MainViewModel
import com.elrivan.bstage.sdk.core.network.ApiResult
import com.elrivan.bstage.sdk.core.network.safeApiCall
import com.elrivan.bstage.sdk.core.ui.model.StageInfoViewItem
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StandInServers

/**
 * The app's REST client (BmfSdkManager's RestApiImp, through RestApi and safeApiCall) against the
 * REST stand-in the HostSettings properties point it at. Chat through ChatGrpcClient2 needs the
 * circle room (its listener drives CircleActivity): CircleRoomTest covers it.
 */
@RunWith(RobolectricTestRunner::class)
class RestClientTest {
    companion object {
        private lateinit var servers: StandInServers.Endpoints

        @BeforeClass @JvmStatic fun startServers() {
            servers = StandInServers.start()
            servers.applySystemProperties()
        }

        @AfterClass @JvmStatic fun stopServers() = servers.stop()
    }

    /** The home's tutorial on the REST base; a stage's info on its origin, and none from a closed port. */
    @Test
    fun homeCallsReachTheServer() = runBlocking {
        // A phone has an Android id (the X-BMF-DID header); Robolectric's settings start without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val tutorial = safeApiCall { RestApi.getInstance().getApi().getHomeTutorial(ApiConstants.Url.getHomeTutorialUrl()) }
        assertEquals(3, (tutorial as? ApiResult.Success ?: throw AssertionError(tutorial.toString())).data.items!!.size)

        val home = MainViewModel()
        var info: StageInfoViewItem? = null
        home.loadSpaceInfo(servers.stages.getValue("aurora")) { info = it }
        assertEquals("aurora", info!!.stageId)
        info = StageInfoViewItem("x", null, null)
        home.loadSpaceInfo("http://127.0.0.1:9") { info = it }
        assertNull(info)
    }
}
