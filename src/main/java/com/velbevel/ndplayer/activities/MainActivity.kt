/*
 * Hosts a two-tab local media screen that shows a folders list for either video or audio in one
 * container, gated by a device check and a media permission. onStart runs the device check, and on
 * a supported device initContent checks the permission, shows the navigation bar, counts launches
 * toward a rate prompt, then has restoreSelectedTab rebuild the tab stored in
 * LocalMediaTab.lastShown. The tab click listeners and restoreSelectedTab take the same steps: set
 * lastShown, swap icons, put a new FoldersFragment with a "type" argument in the container, and
 * restyle the bar through updateTabColors. Permission requests go through
 * requestPermissionLauncher, which is registered when the activity is built.
 */
package com.velbevel.ndplayer.activities

import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import base.BaseViewActivity
import app.home.PermissionResultListener
import com.velbevel.devplayer.activities.Check123Activity
import com.xtream.millertv.store.R
import app.databinding.dns.ActivityMainBinding
import ui.folder.FoldersFragment
import app.prefs.AppPreferences as PrefsHelper
import utils.DeviceUtils
import utils.FocusChangeListener
import utils.PermissionUtils

class MainActivity : BaseViewActivity<ActivityMainBinding>(ActivityMainBinding::inflate) {

    fun restoreSelectedTab() {
        // Only 0 and 1 are handled. Any other value of LocalMediaTab.lastShown adds no fragment and
        // leaves the tab bar unstyled.
        when (LocalMediaTab.lastShown) {
            1 -> {
                LocalMediaTab.lastShown = 1

                binding.navigation.ivAudio.setImageResource(R.drawable.ic_audio_selected)
                binding.navigation.ivVideo.setImageResource(R.drawable.ic_video_unselected)
                val fragment = FoldersFragment().apply {
                    arguments = Bundle().apply {
                        // The "type" string is the only thing that differs between the fragments
                        // built by the two branches and by the two tab listeners.
                        putString("type", "type_audio")
                    }
                }
                // A new fragment is built on every call, so each onStart that passes the
                // permission check rebuilds the list from scratch.
                replaceFragment(fragment)
                updateTabColors(isVideoSelected = false, isAudioSelected = true)
            }

            0 -> {
                LocalMediaTab.lastShown = 0

                binding.navigation.ivAudio.setImageResource(R.drawable.ic_audio_unselected)
                binding.navigation.ivVideo.setImageResource(R.drawable.ic_video_selected)
                val fragment = FoldersFragment().apply {
                    arguments = Bundle().apply {
                        putString("type", "type_video")
                    }
                }
                replaceFragment(fragment)
                updateTabColors(isVideoSelected = true, isAudioSelected = false)
            }
        }
    }


    override fun initViews() {

    }

    override fun initListeners() {
        binding.navigation.videoView.setOnClickListener {
            // Writing lastShown first means a later onStart, for example after returning from
            // another app, restores the video tab.
            LocalMediaTab.lastShown = 0

            binding.navigation.ivAudio.setImageResource(R.drawable.ic_audio_unselected)
            binding.navigation.ivVideo.setImageResource(R.drawable.ic_video_selected)
            val fragment = FoldersFragment().apply {
                arguments = Bundle().apply {
                    putString("type", "type_video")
                }
            }
            // A click on the tab that is already selected still replaces the fragment, and since
            // no back stack entry is made, Back never returns to the previous tab.
            replaceFragment(fragment)
            updateTabColors(isVideoSelected = true, isAudioSelected = false)


        }


        binding.navigation.audioView.setOnClickListener {
            LocalMediaTab.lastShown = 1

            binding.navigation.ivAudio.setImageResource(R.drawable.ic_audio_selected)
            binding.navigation.ivVideo.setImageResource(R.drawable.ic_video_unselected)
            val fragment = FoldersFragment().apply {
                arguments = Bundle().apply {
                    putString("type", "type_audio")
                }
            }
            replaceFragment(fragment)
            updateTabColors(isVideoSelected = false, isAudioSelected = true)
        }

        binding.buttonGrant.setOnClickListener {
            // The launcher's result goes to PermissionResultListener, built with 2 and this
            // activity.
            PermissionUtils.requestPermission(this, requestPermissionLauncher)
        }

        binding.buttonOk.setOnClickListener {
            // Nothing here waits for a result; when the user comes back from settings, onStart
            // runs again and rechecks the permission.
            PermissionUtils.openAppSettings(this)
        }
    }

    override fun initData() {

    }

    /*-------------------------dynamic permission request-----------------------*/

    val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            PermissionResultListener(2, this)
        )


    //----------------------------dynamic permission end-------------------------------//
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Orientation is applied both on configuration changes and in onResume, so it is reapplied
        // even when the activity is not recreated.
        DeviceUtils.applyOrientation(newConfig.orientation, this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The launcher is passed along with the raw result so PermissionUtils can issue a new
        // request through it.
        PermissionUtils.handleResult(
            requestCode = requestCode,
            permissions = permissions,
            grantResults = grantResults,
            activity = this,
            launcher = requestPermissionLauncher,
        )
    }

    override fun onResume() {
        super.onResume()
        // Ensure correct orientation remains
        DeviceUtils.applyOrientation(resources.configuration.orientation, this)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so the device check, permission check,
        // launch counter and tab rebuild all repeat each time.
        if (DeviceUtils.isDeviceSupported()) {
            initContent()
        } else {
            startActivity(Intent(this, Check123Activity::class.java))
            // Finishing after the start keeps Back from leading into this screen on an unsupported
            // device.
            finish()
        }
    }


    fun initContent() {
        // Without the permission this method does nothing: no panel is hidden, the counter is not
        // raised and no fragment is added.
        if (PermissionUtils.hasPermission(this)) {
            binding.llPermissionRequired.visibility = View.GONE
            binding.llSettingPermission.visibility = View.GONE
            binding.navigation.root.visibility = View.VISIBLE

            // Show RateUs Alert
            val rateCount = PrefsHelper.prefs?.getInt("RateUsCount", 0) ?: 0
            // The check uses the count read before this launch is added. The dialog first shows
            // once 81 launches are stored; either answer resets the counter, so it asks again only
            // once the count passes 80 again. Example: stored 81 shows the dialog and writes 82.
            if (rateCount > 80) {
                Dialog(this).apply {
                    window?.attributes?.windowAnimations =
                        R.style.DialogAnimationBottomToTop // set animation here
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setContentView(R.layout.app_rateus_alert)
                    // Only outside touches are blocked; the Back key can still cancel the dialog
                    // without resetting the counter, so it shows again on the next start.
                    setCanceledOnTouchOutside(false)
                    // With no window the dialog is never shown, but the counter below is still
                    // raised.
                    if (window != null) {
                        val buttonPositive = findViewById<Button>(R.id.buttonPositive)
                        buttonPositive?.text = getString(R.string.ok)
                        buttonPositive.setOnClickListener {
                            dismiss()
                            // show() does not block, so the line after the dialog has already
                            // stored rateCount + 1; this write then sets the counter back to 0.
                            PrefsHelper.editor?.putInt("RateUsCount", 0)?.apply()
                            openStorePage()
                        }
                        val buttonNegative = findViewById<Button>(R.id.buttonNegative)
                        buttonNegative.setOnClickListener {
                            dismiss()
                            PrefsHelper.editor?.putInt("RateUsCount", 0)?.apply()
                        }
                        buttonPositive.setOnFocusChangeListener(
                            FocusChangeListener(buttonPositive, this@MainActivity, false)
                        )
                        buttonNegative.setOnFocusChangeListener(
                            FocusChangeListener(buttonNegative, this@MainActivity, false)
                        )
                        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // Ensure transparency
                        show()
                    }

                }
            }
            // The raised count is stored whether or not the dialog appeared, so a stored 80
            // becomes 81 and the prompt appears on the next start.
            PrefsHelper.editor?.putInt("RateUsCount", rateCount + 1)
            PrefsHelper.editor?.apply()

            // The tab is restored only after the prompt and the counter are handled, and only when
            // the permission is held.
            restoreSelectedTab()
        }
    }

    /**
     * Replaces the current content and makes no back stack entry. The two pop animations are 0,
     * meaning none.
     */
    fun replaceFragment(fragment: Fragment) {
        // The transaction is committed rather than run at once, so the new fragment appears after
        // the main thread finishes the current work.
        supportFragmentManager.commit {
            setCustomAnimations(
                R.anim.slide_to_right,
                R.anim.slide_from_right,
                0,
                0
            )
            replace(R.id.container, fragment)
        }
    }

    fun updateTabColors(isVideoSelected: Boolean, isAudioSelected: Boolean) {
        // The selected tab's label is white and the other's uses the accent colour.
        val colorWhite = ContextCompat.getColor(this, R.color.colorWhite)
        val colorAccent = ContextCompat.getColor(this, R.color.colorAccent)
        // Update Image Resources (icons)
        binding.navigation.ivVideo.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                if (isVideoSelected) R.drawable.ic_video_selected else R.drawable.ic_video_unselected
            )
        )
        binding.navigation.ivAudio.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                if (isAudioSelected) R.drawable.ic_audio_selected else R.drawable.ic_audio_unselected
            )
        )
        // Update Text Color
        binding.navigation.tvAudio.setTextColor(if (isAudioSelected) colorWhite else colorAccent)
        binding.navigation.tvVideo.setTextColor(if (isVideoSelected) colorWhite else colorAccent)

        // Set the background using ContextCompat to handle resource fetching
        binding.navigation.videoView.background = ContextCompat.getDrawable(
            this,
            if (isVideoSelected) R.drawable.shape_drawer_left_sold else R.drawable.shape_drawer_left
        )
        // The video tab uses the left shapes and the audio tab the right ones, with the "_sold"
        // variants marking the selected tab.
        binding.navigation.audioView.background = if (isAudioSelected) {
            ContextCompat.getDrawable(this, R.drawable.shape_drawer_right_sold)
        } else {
            ContextCompat.getDrawable(this, R.drawable.shape_drawer_right)
        }

    }
}
