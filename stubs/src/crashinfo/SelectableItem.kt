// Stand-in for the EMAS crash-reporter error record handed to the ErrorCollector callback
// (the Alibaba EMAS SDK is not served); app/error/ErrorCallbackInit logs its summary().
package crashinfo

class SelectableItem(val error: Throwable) {

    fun summary(): String = "${error.javaClass.name}: ${error.message}"
}
