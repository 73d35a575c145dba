package lib.app.common.util

/** Shows an e-mail address with its name part masked ("r****r@example.com"); other text stays as it is. */
object AccountEmailFormatter {
    fun format(s: String): CharSequence {
        val at = s.indexOf('@')
        if (at < 2) return s
        return s.first() + "*".repeat(at - 2) + s.substring(at - 1)
    }
}
