package app.text

/** String join outlined by the shrinker; a null part is written as "null", as StringBuilder does. */
object StringConcat {
    fun concat(vararg parts: String?): String = parts.joinToString("")
}
