package utils

object FeatureFlags {
    /** An episode tap first shows the episode's info. */
    fun isEpisodeInfoEnabled() = true
}
