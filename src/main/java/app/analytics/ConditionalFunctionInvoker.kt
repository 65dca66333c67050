package app.analytics

/**
 * Runs the wrapped function. In mode 0 it runs only when the argument, cast to Boolean, is true;
 * in other modes it always runs and the argument is ignored.
 */
class ConditionalFunctionInvoker(private val mode: Int, private val function: () -> Unit) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (mode) {
            0 -> {
                if (p as Boolean) {
                    function()
                }
            }
            else -> {
                function()
            }
        }
    }
}
