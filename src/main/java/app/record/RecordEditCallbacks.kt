/*
 * Declares three no-argument hooks for editing, submitting and completing a record.
 */
package app.record

interface RecordEditCallbacks {
    fun edit()

    fun submit()

    fun complete()
}
