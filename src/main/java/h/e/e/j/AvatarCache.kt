package h.e.e.j

/** What of the profile changed since the Me tab last showed it. */
object AvatarCache {
    private val state = AvatarState()

    fun state(): AvatarState = state

    class AvatarState {
        /** Set by profile editing: the profile must be reloaded. */
        var isInfoChanged = false
        /** The avatar must be loaded again. */
        var isAvatarChanged = false
    }
}
