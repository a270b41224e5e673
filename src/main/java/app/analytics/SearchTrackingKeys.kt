/*
 * Holds two string constants that name a search-recording event and its key.
 */
package app.analytics

object SearchTrackingKeys {

    const val searchEventName = "recordSearchEvent"

    const val searchKeyName = "recordSearchKey"
}
