/*
 * Holds the string keys naming the record thumb, submit, complete, delete and save actions.
 */
package app.record

object RecordActions {
    const val recordThumbAction = "recordThumb"
    const val submitRecordAction = "submitRecord"
    const val completeRecordAction = "completeRecord"
    const val deleteRecordAction = "deleteRecord"
    const val saveRecordAction = "saveRecord"
}
