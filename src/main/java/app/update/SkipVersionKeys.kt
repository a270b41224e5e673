/*
 * Holds one string constant that serves as a key prefix for skipped versions.
 */
package app.update

object SkipVersionKeys {

    const val skipVersionPrefix = "isSkipVersion-"
}
