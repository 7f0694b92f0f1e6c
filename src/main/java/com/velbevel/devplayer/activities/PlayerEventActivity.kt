package com.velbevel.devplayer.activities

import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity

/** The player screen under the name the movie screen starts ("streamModel"). */
class PlayerEventActivity : StreamLiveExoIJKPlayerActivity()
