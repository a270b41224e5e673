/*
 * Source-retained annotation whose constants choose how ErrorReporter.report routes an error.
 */
package app.error

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION)
annotation class ErrorLevel {

    companion object {
        const val NORMAL = 1
        const val MAIN = 2
        const val ASYNC = 3
    }
}
