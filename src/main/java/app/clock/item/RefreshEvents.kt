/*
 * Declares the string constant REFRESH_RECORDS for callers that need one shared key.
 */
package app.clock.item

const val REFRESH_RECORDS = "refreshRecords"
