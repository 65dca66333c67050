package util

/** String joins outlined by the shrinker; a null part is written as "null", as StringBuilder does. */
object StringConcat {
    fun concatTwo(first: String?, second: String?): String = "$first$second"

    fun concatThree(first: String?, second: String?, third: String?): String = "$first$second$third"
}
