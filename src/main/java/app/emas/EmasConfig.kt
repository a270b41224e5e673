/*
 * Holds the appId, appKey, channel name and RSA public key that Emas reads, and each use method
 * sets all four together for one channel.
 */
package app.emas

object EmasConfig {

    var appId: String = ""
    var appKey: String = ""
    var env: String = ""
    var publicKey: String = ""

    fun useDevConfig() {
        appId = "YOUR_DEV_APP_ID"
        appKey = "YOUR_DEV_APP_KEY"
        env = "dev"
        publicKey = "YOUR_DEV_RSA_PUBLIC_KEY"
    }

    fun useGaltatixConfig() {
        appId = "YOUR_GALTATIX_APP_ID"
        appKey = "YOUR_GALTATIX_APP_KEY"
        env = "galtatix"
        publicKey = "YOUR_GALTATIX_RSA_PUBLIC_KEY"
    }

    fun useTestConfig() {
        appId = "YOUR_TEST_APP_ID"
        appKey = "YOUR_TEST_APP_KEY"
        env = "test"
        publicKey = "YOUR_TEST_RSA_PUBLIC_KEY"
    }


}
