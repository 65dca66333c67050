/*
 * Routes log calls at six levels (debug, error, info, verbose, warn, dev) plus an internal level
 * through one threshold check and out to the active writers. Every public overload reduces a
 * PredefinedTag to its tag string or fills in the default tag, then ends in printLog. printLog
 * gates on isPrintLoggable, turns a null message into an empty string, and prefixes a time and
 * caller location taken from the current thread's stack. The shared state is the threshold in
 * internalLogLevel and the writer list. useAndroidLog replaces that list with exactly one writer.
 */
package com.sendbird.android.auth.log

import com.sendbird.android.auth.internal.AuthLogLevel
import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Locale

internal object Logger {

    /**
     * Threshold for every level check. The initializer stores WARN straight into the backing
     * field, so the mapping in the setter does not apply to it.
     */
    var internalLogLevel: AuthInternalLogLevel = AuthInternalLogLevel.WARN
        set(value) {
            // Assigning INTERNAL stores VERBOSE instead, so internalLog prints only when
            // INTERNAL's order is at least the order of whatever level is stored.
            field = if (value == AuthInternalLogLevel.INTERNAL) {
                AuthInternalLogLevel.VERBOSE
            } else {
                value
            }
        }

    /**
     * Public view of the same threshold, converted in both directions. A set here passes through
     * the INTERNAL mapping above.
     */
    var logLevel: AuthLogLevel
        get() = internalLogLevel.toExternalLevel()
        set(value) {
            internalLogLevel = AuthInternalLogLevel.fromExternalLevel(value)
        }

    internal var useAndroidLog: Boolean = false
        set(value) {
            // The list is cleared first, so after each assignment exactly one writer remains,
            // whichever way the flag is set.
            logWriters.clear()
            field = value
            if (value) {
                logWriters.add(AndroidLogWriter())
            } else {
                logWriters.add(StdOutLogWriter())
            }
        }

    @JvmStatic
    fun internalLog(msg: String) {
        internalLog(PredefinedTag.DEFAULT, msg)
    }

    @JvmStatic
    fun internalLog(tag: PredefinedTag, msg: String) {
        if (isPrintLoggable(AuthInternalLogLevel.INTERNAL)) {
            printLog(tag.tag(), AuthInternalLogLevel.INTERNAL, msg)
        }
    }

    @JvmStatic
    fun dt(tag: PredefinedTag, msg: String?) {
        dt(tag.tag(), msg)
    }

    @JvmStatic
    fun dt(tag: PredefinedTag, format: String?, vararg args: Any?) {
        dt(tag.tag(), format, *args)
    }

    @JvmStatic
    fun dt(tag: PredefinedTag, tr: Throwable?) {
        dt(tag.tag(), tr)
    }

    @JvmStatic
    fun dt(tag: PredefinedTag, msg: String?, tr: Throwable?) {
        dt(tag.tag(), msg, tr)
    }

    @JvmStatic
    fun dt(tag: String, msg: String?) {
        printLog(tag, AuthInternalLogLevel.DEBUG, msg)
    }

    @JvmStatic
    fun dt(tag: String, format: String?, vararg args: Any?) {
        // The level is checked before formatting, so a disabled level never pays for
        // String.format. With no args the text is used verbatim, so a '%' in a plain message is
        // not parsed as a specifier.
        if (isPrintLoggable(AuthInternalLogLevel.DEBUG)) {
            val msg = if (args.isEmpty()) {
                format
            } else {
                format?.let { String.format(it, *args) }
            }
            printLog(tag, AuthInternalLogLevel.DEBUG, msg)
        }
    }

    @JvmStatic
    fun dt(tag: String, tr: Throwable?) {
        dt(tag, getStackTraceString(tr))
    }

    @JvmStatic
    fun dt(tag: String, msg: String?, tr: Throwable?) {
        // A null msg becomes the text "null" through String?.plus. A null tr adds only a trailing
        // newline, because getStackTraceString returns "" for it.
        dt(tag, msg + "\n" + getStackTraceString(tr))
    }

    @JvmStatic
    fun et(tag: PredefinedTag, msg: String?) {
        et(tag.tag(), msg)
    }

    @JvmStatic
    fun et(tag: PredefinedTag, format: String?, vararg args: Any?) {
        et(tag.tag(), format, *args)
    }

    @JvmStatic
    fun et(tag: PredefinedTag, tr: Throwable?) {
        et(tag.tag(), tr)
    }

    @JvmStatic
    fun et(tag: PredefinedTag, msg: String?, tr: Throwable?) {
        et(tag.tag(), msg, tr)
    }

    @JvmStatic
    fun et(tag: String, msg: String?) {
        printLog(tag, AuthInternalLogLevel.ERROR, msg)
    }

    @JvmStatic
    fun et(tag: String, format: String?, vararg args: Any?) {
        if (isPrintLoggable(AuthInternalLogLevel.ERROR)) {
            val msg = if (args.isEmpty()) {
                format
            } else {
                format?.let { String.format(it, *args) }
            }
            printLog(tag, AuthInternalLogLevel.ERROR, msg)
        }
    }

    @JvmStatic
    fun et(tag: String, tr: Throwable?) {
        et(tag, getStackTraceString(tr))
    }

    @JvmStatic
    fun et(tag: String, msg: String?, tr: Throwable?) {
        // Unlike the other levels, this goes through the format overload. "%s" renders a null msg
        // as "null", and both parts are joined with a newline.
        et(tag, "%s\n%s", msg, getStackTraceString(tr))
    }

    @JvmStatic
    fun it(tag: PredefinedTag, msg: String?) {
        it(tag.tag(), msg)
    }

    @JvmStatic
    fun it(tag: PredefinedTag, format: String?, vararg args: Any?) {
        it(tag.tag(), format, *args)
    }

    @JvmStatic
    fun it(tag: PredefinedTag, tr: Throwable?) {
        it(tag.tag(), tr)
    }

    @JvmStatic
    fun it(tag: PredefinedTag, msg: String?, tr: Throwable?) {
        it(tag.tag(), msg, tr)
    }

    @JvmStatic
    fun it(tag: String, msg: String?) {
        printLog(tag, AuthInternalLogLevel.INFO, msg)
    }

    @JvmStatic
    fun it(tag: String, format: String?, vararg args: Any?) {
        if (isPrintLoggable(AuthInternalLogLevel.INFO)) {
            val msg = if (args.isEmpty()) {
                format
            } else {
                format?.let { String.format(it, *args) }
            }
            printLog(tag, AuthInternalLogLevel.INFO, msg)
        }
    }

    @JvmStatic
    fun it(tag: String, tr: Throwable?) {
        it(tag, getStackTraceString(tr))
    }

    @JvmStatic
    fun it(tag: String, msg: String?, tr: Throwable?) {
        it(tag, msg + "\n" + getStackTraceString(tr))
    }

    @JvmStatic
    fun vt(tag: PredefinedTag, msg: String?) {
        vt(tag.tag(), msg)
    }

    fun vt(tag: PredefinedTag, format: String, vararg args: Any?) {
        vt(tag.tag(), format, *args)
    }

    @JvmStatic
    fun vt(tag: PredefinedTag, tr: Throwable?) {
        vt(tag.tag(), tr)
    }

    @JvmStatic
    fun vt(tag: PredefinedTag, msg: String?, tr: Throwable?) {
        vt(tag.tag(), msg, tr)
    }

    @JvmStatic
    fun vt(tag: String, msg: String?) {
        printLog(tag, AuthInternalLogLevel.VERBOSE, msg)
    }

    /**
     * The format is non-null here, so no null check is needed before String.format.
     */
    fun vt(tag: String, format: String, vararg args: Any?) {
        if (isPrintLoggable(AuthInternalLogLevel.VERBOSE)) {
            val msg = if (args.isEmpty()) {
                format
            } else {
                String.format(format, *args)
            }
            printLog(tag, AuthInternalLogLevel.VERBOSE, msg)
        }
    }

    @JvmStatic
    fun vt(tag: String, tr: Throwable?) {
        vt(tag, getStackTraceString(tr))
    }

    @JvmStatic
    fun vt(tag: String, msg: String?, tr: Throwable?) {
        vt(tag, msg + "\n" + getStackTraceString(tr))
    }

    @JvmStatic
    fun wt(tag: PredefinedTag, msg: String?) {
        wt(tag.tag(), msg)
    }

    @JvmStatic
    fun wt(tag: PredefinedTag, format: String?, vararg args: Any?) {
        wt(tag.tag(), format, *args)
    }

    @JvmStatic
    fun wt(tag: PredefinedTag, tr: Throwable?) {
        wt(tag.tag(), tr)
    }

    @JvmStatic
    fun wt(tag: PredefinedTag, msg: String?, tr: Throwable?) {
        wt(tag.tag(), msg, tr)
    }

    @JvmStatic
    fun wt(tag: String, msg: String?) {
        printLog(tag, AuthInternalLogLevel.WARN, msg)
    }

    @JvmStatic
    fun wt(tag: String, format: String?, vararg args: Any?) {
        if (isPrintLoggable(AuthInternalLogLevel.WARN)) {
            // This always runs String.format, even with an empty args array, so the text is
            // scanned for specifiers at WARN in every case.
            val msg = format?.let {
                String.format(it, *args)
            }
            printLog(tag, AuthInternalLogLevel.WARN, msg)
        }
    }

    @JvmStatic
    fun wt(tag: String, tr: Throwable?) {
        wt(tag, getStackTraceString(tr))
    }

    @JvmStatic
    fun wt(tag: String, msg: String?, tr: Throwable?) {
        wt(tag, msg + "\n" + getStackTraceString(tr))
    }

    fun devt(tag: PredefinedTag, msg: String?) {
        devt(tag.tag(), msg)
    }

    fun devt(tag: PredefinedTag, format: String, vararg args: Any?) {
        devt(tag.tag(), format, *args)
    }

    @JvmStatic
    fun devt(tag: PredefinedTag, tr: Throwable?) {
        devt(tag.tag(), tr)
    }

    @JvmStatic
    fun devt(tag: PredefinedTag, msg: String?, tr: Throwable?) {
        devt(tag.tag(), msg, tr)
    }

    fun devt(tag: String, msg: String?) {
        // DEV is checked here and again inside printLog. Both checks compare against the same
        // threshold.
        if (isPrintLoggable(AuthInternalLogLevel.DEV)) {
            printLog(tag, AuthInternalLogLevel.DEV, msg)
        }
    }

    fun devt(tag: String, format: String, vararg args: Any?) {
        if (isPrintLoggable(AuthInternalLogLevel.DEV)) {
            val msg = if (args.isEmpty()) {
                format
            } else {
                String.format(format, *args)
            }
            printLog(tag, AuthInternalLogLevel.DEV, msg)
        }
    }

    @JvmStatic
    fun devt(tag: String, tr: Throwable?) {
        devt(tag, getStackTraceString(tr))
    }

    @JvmStatic
    fun devt(tag: String, msg: String?, tr: Throwable?) {
        devt(tag, msg + "\n" + getStackTraceString(tr))
    }

    @JvmStatic
    fun d(msg: String?) {
        dt(defaultTag, msg)
    }

    @JvmStatic
    fun d(format: String?, vararg args: Any?) {
        dt(defaultTag, format, *args)
    }

    @JvmStatic
    fun d(tr: Throwable?) {
        dt(defaultTag, tr)
    }

    @JvmStatic
    fun d(msg: String?, tr: Throwable?) {
        dt(defaultTag, msg, tr)
    }

    @JvmStatic
    fun e(msg: String?) {
        et(defaultTag, msg)
    }

    @JvmStatic
    fun e(format: String?, vararg args: Any?) {
        et(defaultTag, format, *args)
    }

    @JvmStatic
    fun e(tr: Throwable?) {
        et(defaultTag, tr)
    }

    @JvmStatic
    fun e(msg: String?, tr: Throwable?) {
        et(defaultTag, msg, tr)
    }

    @JvmStatic
    fun i(msg: String?) {
        it(defaultTag, msg)
    }

    @JvmStatic
    fun i(format: String?, vararg args: Any?) {
        it(defaultTag, format, *args)
    }

    @JvmStatic
    fun i(tr: Throwable?) {
        it(defaultTag, tr)
    }

    @JvmStatic
    fun i(msg: String?, tr: Throwable?) {
        it(defaultTag, msg, tr)
    }

    @JvmStatic
    fun v(msg: String?) {
        vt(defaultTag, msg)
    }

    @JvmStatic
    fun v(format: String, vararg args: Any?) {
        vt(defaultTag, format, *args)
    }

    @JvmStatic
    fun v(tr: Throwable?) {
        vt(defaultTag, tr)
    }

    @JvmStatic
    fun v(msg: String?, tr: Throwable?) {
        vt(defaultTag, msg, tr)
    }

    @JvmStatic
    fun w(msg: String?) {
        wt(defaultTag, msg)
    }

    @JvmStatic
    fun w(format: String?, vararg args: Any?) {
        wt(defaultTag, format, *args)
    }

    @JvmStatic
    fun w(tr: Throwable?) {
        wt(defaultTag, tr)
    }

    @JvmStatic
    fun w(msg: String?, tr: Throwable?) {
        wt(defaultTag, msg, tr)
    }

    @JvmStatic
    fun dev(msg: String?) {
        devt(defaultTag, msg)
    }

    @JvmStatic
    fun dev(format: String, vararg args: Any?) {
        devt(defaultTag, format, *args)
    }

    @JvmStatic
    fun dev(tr: Throwable?) {
        devt(defaultTag, tr)
    }

    @JvmStatic
    fun dev(msg: String?, tr: Throwable?) {
        devt(defaultTag, msg, tr)
    }

    /**
     * Prints only the entry with the most detailed level among the loggable ones.
     */
    fun logOnlyMostDetailedLevel(tag: PredefinedTag = PredefinedTag.DEFAULT, vararg logs: Pair<AuthInternalLogLevel, String?>) {
        // Among the loggable entries, the one with the smallest order wins, and ties keep the
        // earliest entry. For example, given entries with orders 2 and 3: a threshold of order 2
        // prints the order-2 entry, order 3 prints only the other, and order 4 prints nothing. An
        // empty vararg prints nothing.
        logs
            .filter { isPrintLoggable(it.first) }
            .minByOrNull { it.first.order }
            ?.let { printLog(tag.tag(), it.first, it.second) }
    }

    /**
     * This is the single exit point for every log call. Nothing reaches a writer unless the
     * level's order is at least the threshold's order.
     */
    private fun printLog(tag: String, logLevel: AuthInternalLogLevel, msg: String?) {
        if (isPrintLoggable(logLevel)) {
            logWriters.forEach {
                // A null message is written as an empty string, never as "null".
                val msgStack = "${if (msg == null) "" else msg}"
                // The caller prefix is built inside the loop, so the stack is walked and the time
                // formatted once per writer.
                it.print(
                    logLevel = logLevel,
                    tag = tag,
                    msg = if (withStack) "${currentStackTraceInfo()} $msgStack" else msgStack
                )
            }
        }
    }

    private fun currentStackTraceInfo(): String {
        // The stack is captured here, so Logger's own frames sit between the top of the array and
        // the real caller.
        val stacks = Thread.currentThread().stackTrace
        return getTraceInfo(stacks)
            ?: ""
    }

    /**
     * Finds the first frame after Logger's frames that belongs to another class, and formats it as
     * "[time SimpleName:method():line]". It returns null when no such frame exists, for example
     * when Logger is not on the stack.
     */
    private fun getTraceInfo(stacks: Array<StackTraceElement>): String? {
        val clsName = Logger::class.java.name

        var start = false
        var element: StackTraceElement? = null
        for (stack in stacks) {
            // Matching starts at the first frame whose class equals Logger's name, ignoring case.
            // Frames above it, such as Thread.getStackTrace, are skipped.
            if (stack.className.equals(clsName, ignoreCase = true)) {
                start = true
            }
            // Once the Logger's own frames have been reached, the first frame outside of them is the caller.
            val className = stack.className
            // The contains check also passes over nested and lambda classes whose names begin with
            // Logger's own name.
            if (start && !className.contains(clsName, false) && !ignoreStackSet.contains(
                    className
                )
            ) {
                element = stack
                break
            }
        }
        if (element == null) {
            return null
        }
        val className = element.className
        // Only the last dot-separated segment is kept. For example, "com.a.Foo$Bar" becomes
        // "Foo$Bar", so the nested-class part stays.
        val callerClazzName = className.split(".").toTypedArray()
        val caller = element.methodName
        val line = element.lineNumber

        // SimpleDateFormat keeps mutable state. Calls are serialized on the instance because
        // writers may log from several threads at once.
        val time = synchronized(dateFormat) { dateFormat.format(System.currentTimeMillis()) }
        return "[$time ${callerClazzName[callerClazzName.size - 1]}:${caller}():$line]"
    }

    /**
     * A null throwable yields "", so the throwable overloads still log their message text.
     */
    fun getStackTraceString(tr: Throwable?): String {
        if (tr == null) {
            return ""
        }
        return pureGetStackTraceString(tr)
    }

    private fun pureGetStackTraceString(tr: Throwable): String {
        // Returns an empty string when the cause chain contains an UnknownHostException.
        var t: Throwable? = tr
        // Walks the cause chain. If an UnknownHostException appears at any depth, the whole trace
        // is dropped.
        while (t != null) {
            if (t is UnknownHostException) {
                return ""
            }
            t = t.cause
        }
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        // printStackTrace also writes the cause chain. Flushing before toString makes sure all
        // buffered text has reached the StringWriter.
        tr.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

    fun isPrintLoggable(level: AuthInternalLogLevel): Boolean {
        // Larger order means the level passes more easily. For example, with a threshold of order
        // 3, a level of order 4 prints and one of order 2 does not.
        return level.order >= internalLogLevel.order
    }

    /**
     * Object properties initialize in the order they are written. This list exists before the init
     * block below adds the default writer.
     */
    private val logWriters = mutableListOf<LogWriter>()

    private val defaultTag = PredefinedTag.DEFAULT
    /**
     * This pattern gives times such as "14:05:09.123". Locale.US keeps the digits the same on
     * every device locale.
     */
    private val dateFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)

    /**
     * No code here assigns this flag, so every printed line carries the caller prefix.
     */
    private var withStack = true

    init {
        // The default writer is installed directly rather than through the useAndroidLog setter.
        logWriters.add(AndroidLogWriter())
    }

    /**
     * This is initialized after the init block. getTraceInfo reads it only when a log call runs,
     * by which point the object is fully constructed.
     */
    private val ignoreStackSet = setOf(Logger::class.java.name)
}
