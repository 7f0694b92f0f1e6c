package com.velbevel.devplayer.utils.fabbutton

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The round auto-play button of the next-episode dialog. The dialog's code calls none of its own
 * members; it shows its background and children like any frame.
 */
class FabButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
