package app.callbacks

/**
 * Empty callback handed where a callee wants one but the caller has nothing to do: kind 5 for
 * plain completion callbacks, kind 6 for the media player status. Every arity does nothing.
 */
class AudioStatusCallback(val kind: Int) : () -> Unit, (Any?) -> Unit, (Any?, Any?) -> Unit {
    override fun invoke() { }

    override fun invoke(p1: Any?) { }

    override fun invoke(p1: Any?, p2: Any?) { }
}
