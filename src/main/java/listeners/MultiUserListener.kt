package listeners

import com.velbevel.devplayer.models.MultiUserDBModel

/** What a profile row of MultiUserAdapter asks its screen to do. */
interface MultiUserListener {
    fun openEditProfile(model: MultiUserDBModel)

    /** [id] is the profile's id in the store. */
    fun showDeleteConfirmation(id: String?)

    fun onProfileSelected(model: MultiUserDBModel)
}
