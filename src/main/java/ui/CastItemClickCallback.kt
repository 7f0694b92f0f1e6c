package ui

import android.content.Context
import com.velbevel.devplayer.models.TmdbInfo
import utils.AppToast

/** A tap on a cast member shows who they play. */
class CastItemClickCallback(private val context: Context) : (TmdbInfo.Cast) -> Unit {
    override fun invoke(cast: TmdbInfo.Cast) = AppToast.make(2000, 1, context, "${cast.name}: ${cast.character}").show()
}
