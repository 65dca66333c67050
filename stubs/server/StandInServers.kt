// Stands in for the app's backend: starts the REST stand-in (RestServer) and the
// chat stand-in (ChatServer) on 127.0.0.1 over one in-memory StandInData, and tells where they are.
package stubs.server

import java.io.File
import java.io.FileInputStream
import java.nio.file.Files
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object StandInServers {

    /** Where the started servers listen, and the settings that point the app at them. */
    class Endpoints(
        /** REST base URL (global and account endpoints, search), https, ends in "/". */
        val restBase: String,
        /** http base of the files it serves (images, uploads), ends in "/". */
        val filesBase: String,
        /** Origin of each seeded stage, by stage id (stage endpoints such as /api/app). */
        val stages: Map<String, String>,
        val chatHost: String,
        val chatPort: Int,
        /** PKCS12 store (password [STORE_PASSWORD]) holding the servers' self-signed certificate. */
        val trustStore: String,
        val data: StandInData,
        private val rest: RestServer,
        private val chat: ChatServer,
    ) {
        /** HostSettings' properties and the trust store for the servers' certificate. */
        fun systemProperties(): Map<String, String> = linkedMapOf(
            "bstage.api.base" to restBase,
            "bstage.chat.host" to chatHost,
            "bstage.chat.port" to chatPort.toString(),
            "bstage.log.base" to restBase + "log/",
            "javax.net.ssl.trustStore" to trustStore,
            "javax.net.ssl.trustStorePassword" to STORE_PASSWORD,
            "javax.net.ssl.trustStoreType" to "PKCS12",
        )

        /** Sets [systemProperties] in this JVM (before the app makes its first TLS connection). */
        fun applySystemProperties() = systemProperties().forEach { (k, v) -> System.setProperty(k, v) }

        fun stop() {
            rest.stop()
            chat.stop()
        }
    }

    const val STORE_PASSWORD = "standin"

    /**
     * Starts both servers; port 0 picks a free port. It first makes this JVM trust the servers'
     * certificate (the javax.net.ssl.trustStore properties): the JDK reads them once, at the first
     * TLS use, so call this before the app connects anywhere.
     */
    @JvmStatic
    @JvmOverloads
    fun start(restPort: Int = 0, chatPort: Int = 0): Endpoints {
        val store = makeKeyStore()
        System.setProperty("javax.net.ssl.trustStore", store.path)
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        val ks = KeyStore.getInstance("PKCS12")
        FileInputStream(store).use { ks.load(it, STORE_PASSWORD.toCharArray()) }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        kmf.init(ks, STORE_PASSWORD.toCharArray())
        val ssl = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
        val data = StandInData()
        val rest = RestServer(data, ssl).also { it.start(restPort) }
        val chat = ChatServer(data).also { it.start(chatPort, kmf.keyManagers) }
        return Endpoints(
            rest.base, rest.filesBase, rest.stageOrigins, "127.0.0.1", chat.port,
            store.path, data, rest, chat
        )
    }

    /** A fresh self-signed certificate for 127.0.0.1 and localhost, made with the JDK's keytool. */
    private fun makeKeyStore(): File {
        val file = File(Files.createTempDirectory("standin").toFile(), "standin.p12")
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        val p = ProcessBuilder(
            keytool, "-genkeypair", "-alias", "standin", "-keyalg", "EC", "-groupname", "secp256r1",
            "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-validity", "3650",
            "-keystore", file.path, "-storetype", "PKCS12",
            "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD
        ).redirectErrorStream(true).start()
        val out = p.inputStream.readBytes().decodeToString()
        check(p.waitFor() == 0) { "keytool failed: $out" }
        return file
    }
}
