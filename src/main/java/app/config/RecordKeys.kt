/*
 * Declares one top-level string constant whose value is newRecord.
 */
package app.config

const val NEW_RECORD = "newRecord"
