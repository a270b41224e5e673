/*
 * Forwards throwables to ErrorCollector, queueing them in two lists until start has run. start
 * gives the single executor thread a loop that flushes the thread queue, makes that thread a
 * Looper behind asyncHandler and sets initialized, and posts a flush of the main queue to the main
 * thread. After that, MAIN errors go through the main handler, ASYNC through asyncHandler, and the
 * rest straight from the caller.
 */
package app.error

import android.os.Handler
import android.os.Looper
import android.util.Log
import crash.ErrorCollector
import app.error2.AnswerValidationException
import java.util.Collections
import java.util.concurrent.Executors

object ErrorReporter {

    const val TAG = "ErrorReporter"
    /**
     * Its single thread is taken over for good by runReportLoop, since Looper.loop blocks.
     */
    private val executor by lazy { Executors.newSingleThreadExecutor() }
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    @Volatile
    private var initialized = false

    // Errors reported before the reporter is running; flushed once, then set to null
    @Volatile
    private var threadErrors: MutableList<Throwable>? = Collections.synchronizedList(mutableListOf())
    @Volatile
    private var mainErrors: MutableList<Throwable>? = Collections.synchronizedList(mutableListOf())

    lateinit var asyncHandler : Handler

    fun start() {
        executor.execute { runReportLoop() }
        mainHandler.post { flushMainErrors() }
    }

    private fun logError(s: String){
        Log.e(TAG, s)
    }
    private fun logInfo(s: String){
        Log.i(TAG,s)
    }

    private fun sendError(error :Throwable){
        ErrorCollector.getInstance().report(error)
    }

    /**
     * Locks the synchronized list itself, which is its own mutex, so adds from report wait until
     * the batch is sent and cleared.
     */
    private fun reportPending(pendingErrors:MutableList<Throwable>?){
            if(pendingErrors?.isNotEmpty() == true){
                synchronized(pendingErrors) {
                    for (e in pendingErrors){
                        sendError(e)
                    }
                    pendingErrors.clear()
                }
            }
    }

    private fun runReportLoop(){
        logInfo("开始异步loop")
        reportPending(threadErrors)
        // Nulling the queue makes later adds through ?.add do nothing.
        threadErrors = null
        Looper.prepare()
        asyncHandler = Handler(Looper.myLooper()!!)
        // Set only after asyncHandler is assigned, so the ASYNC branch in report never reads the
        // lateinit field unassigned; the volatile write also publishes it to other threads.
        initialized = true
        // Blocks this thread while it serves asyncHandler
        Looper.loop()
        // Reached only if this looper quits; initialized is still true, so this error goes
        // straight to sendError.
        logError("report error Thread is end")
        ErrorReporter.report(AnswerValidationException("report error Thread is end"))
    }
    private fun flushMainErrors(){
        reportPending(mainErrors)
        mainErrors = null
    }

    private fun reportOnMainThread(error: Throwable){
        sendError(error)
    }
    private fun reportOnAsyncThread(error:Throwable){
        sendError(error)
    }

    fun report(error: Throwable,level:Int = ErrorLevel.NORMAL){
        if(!initialized){
            logError("未初始化errorReporter: ${error.localizedMessage} end")
            when{
                level == ErrorLevel.MAIN -> mainErrors?.add(error)
                level == ErrorLevel.ASYNC -> threadErrors?.add(error)
                // A NORMAL error from a background thread joins the main queue; on the main thread
                // it is rebuilt below and put in the thread queue.
                Looper.myLooper() != Looper.getMainLooper()-> mainErrors?.add(error)
                else ->{
                    val thread = Thread.currentThread()
                    val sb = StringBuilder()
                    // Recreate the error with the reporting thread in its message
                    try {
                       // Needs a public one-String constructor, as IllegalStateException has; the
                       // copy keeps the class, but its stack trace is captured here, not the
                       // original's.
                       val modifiedException = error.javaClass.getConstructor(String::class.java).newInstance(
                            sb.append("auto thread exception\n")
                                .append("take place:${thread}\n")
                                .append(error.message)
                                .toString()
                        )
                        threadErrors?.add(modifiedException)
                        logInfo("auto add no catch")
                    }catch (e:Exception){
                        sb.clear()
                        threadErrors?.add(
                            AnswerValidationException(
                                sb.append("auto thread exception cant find Exception class${error.javaClass.canonicalName}\n")
                                    .append("take place:${thread}\n")
                                    .append(error.message)
                                    .toString()
                            )
                        )
                        logInfo("auto add is catch")
                    }

                }
            }
            return
        }
        logError("上报异常:${error.localizedMessage}")
        when{
            level == ErrorLevel.MAIN -> {
                mainHandler.post {
                    reportOnMainThread(error)
                }
            }
            level == ErrorLevel.ASYNC -> {
                asyncHandler.post {
                    reportOnAsyncThread(error)
                }
            }
            else ->{
                sendError(error)
            }
        }
    }
}
