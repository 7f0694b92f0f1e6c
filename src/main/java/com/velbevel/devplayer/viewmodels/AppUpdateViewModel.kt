package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.ViewModel

/** The update screen's view model; the check itself runs through s4.UpdateCheckSource. */
class AppUpdateViewModel : ViewModel()
