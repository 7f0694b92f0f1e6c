/*
 * Hands a video URL from the launching intent to an external player app and closes itself, or
 * shows an install prompt when that player cannot be started. onCreate reads the "player_type" and
 * "url" extras and stores the parsed URI in videoUri. It then branches on the type: "mx" tries the
 * com.mxtech.videoplayer.pro package and falls back to the .ad package, "vlc" checks for
 * org.videolan.vlc first, and any other type goes to OtherPlayerHandler. Both vlc failure paths
 * share showVlcInstallDialog. The activity finishes when a player is launched or no URL was
 * passed, and stays open behind an install dialog otherwise.
 */
package com.velbevel.devplayer.activities

import u3.ExternalPlayerAdapter
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.xtream.millertv.store.R
import ui.CancelMxListener
import ui.CancelVlcListener
import ui.InstallMxListener
import ui.InstallVlcListener

class ExternalPlayerActivity : AppCompatActivity(), ExternalPlayerAdapter.OnPlayerSelectedListener {

    internal companion object {
        /**
         * Request code passed to the install and cancel listeners of the vlc dialog.
         */
        const val DEFAULT_CODE = 0
    }

    /**
     * Set in onCreate only when the "url" extra is non-empty; the vlc and other-player branches
     * read it with !!, relying on that order.
     */
    var videoUri: Uri? = null

    override fun onPlayerSelected(packageName: String?, label: String?) { }

    fun showVlcInstallDialog() {
        // Because of setCancelable(false), a back press or an outside tap does not dismiss the
        // dialog, so the activity stays open until one of the two listeners acts.
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.media_player))
        builder.setMessage(getString(R.string.alert_vlc_player))
        builder.setPositiveButton(getString(R.string.install_it), InstallVlcListener(this, DEFAULT_CODE))
        builder.setNegativeButton(getString(R.string.cancel), CancelVlcListener(DEFAULT_CODE, this))
        builder.setCancelable(false)
        val alertDialog = builder.create()
        alertDialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var playerType = intent?.getStringExtra("player_type")
        // A missing or empty type becomes "mx", so the else branch below only sees types that were
        // named explicitly.
        if (playerType.isNullOrEmpty()) {
            playerType = "mx"
        }
        var videoUrl = intent?.extras?.getString("url")
        // With no URL nothing is launched and the else branch just finishes the activity.
        if (!videoUrl.isNullOrEmpty()) {
            videoUri = Uri.parse(videoUrl)
            when (playerType) {
                "mx" -> {
                    try {
                        // getPackageInfo throws NameNotFoundException for an absent package; it
                        // becomes false here instead of reaching the outer
                        // ActivityNotFoundException catch.
                        val isInstalled: Boolean = try {
                            this.packageManager.getPackageInfo("com.mxtech.videoplayer.pro", PackageManager.GET_ACTIVITIES)
                            true
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                            false
                        }
                        if (isInstalled) {
                            val playerIntent = Intent()
                            // An explicit component with the "application/x-mpegURL" type; the
                            // "package" extra carries this app's own package name.
                            playerIntent.setClassName("com.mxtech.videoplayer.pro", "com.mxtech.videoplayer.pro.ActivityScreen")
                            playerIntent.putExtra("package", packageName)
                            playerIntent.setDataAndType(videoUri, "application/x-mpegURL")
                            playerIntent.setPackage("com.mxtech.videoplayer.pro")
                            startActivity(playerIntent)
                            finish()
                        } else {
                            // Example: neither package is installed, so the check above gives
                            // false, startActivity here throws ActivityNotFoundException, and the
                            // catch below shows the mx install prompt.
                            val playerIntent = Intent()
                            playerIntent.setClassName("com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.ActivityScreen")
                            playerIntent.putExtra("package", packageName)
                            playerIntent.setDataAndType(videoUri, "application/x-mpegURL")
                            startActivity(playerIntent)
                            finish()
                        }
                    } catch (activityNotFoundException: ActivityNotFoundException) {
                        // Only a failed launch reaches this point; finish is not called, so the
                        // activity remains under the dialog.
                        val builder = AlertDialog.Builder(this)
                        builder.setTitle(getString(R.string.media_player))
                        builder.setMessage(getString(R.string.alert_mx_player))
                        builder.setPositiveButton(getString(R.string.install_it), InstallMxListener(this))
                        builder.setNegativeButton(getString(R.string.cancel), CancelMxListener(this))
                        builder.setCancelable(false)
                        val alertDialog = builder.create()
                        alertDialog.show()
                    }
                }

                "vlc" -> {
                    // Unlike the mx branch, a missing package goes straight to the dialog without
                    // any launch attempt.
                    val isInstalled: Boolean = try {
                        this.packageManager.getPackageInfo("org.videolan.vlc", PackageManager.GET_ACTIVITIES)
                        true
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        false
                    }
                    if (isInstalled) {
                        try {
                            val vlcIntent = Intent(Intent.ACTION_VIEW)
                            vlcIntent.setPackage("org.videolan.vlc")
                            // setDataAndTypeAndNormalize lowercases the URI scheme and the MIME
                            // type before the intent is matched.
                            vlcIntent.setDataAndTypeAndNormalize(videoUri!!, "video/*")
                            startActivityForResult(vlcIntent, 42)
                            // The fade transition is applied before finish, so it covers the
                            // switch to the player.
                            overridePendingTransition(R.anim.fade_out, R.anim.fade_in)
                            finish()
                        } catch (e: ActivityNotFoundException) {
                            showVlcInstallDialog()
                        }
                    } else {
                        showVlcInstallDialog()
                    }
                }
                else -> {
                    OtherPlayerHandler.handle(this, playerType, videoUri!!)
                }
            }
        } else {
            finish()
        }
        // Runs after every branch, including those that have already called finish.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }


}
