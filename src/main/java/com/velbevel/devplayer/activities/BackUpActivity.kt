/*
 * Runs one screen that either backs up or restores the app's favorites, playlists, recent watches,
 * parental control, external player and settings data, with the mode set by the intent action in
 * handleIntentAction. The browse button opens a create-document picker for a backup or an
 * open-document picker for a restore, and either result fills selectedUri and selectedPath. The
 * action button copies the checkboxes into the include flags. A backup then runs at once, while a
 * restore first checks the selection and calls prepareRestore. Every emission of proceedLiveData
 * calls runBackUpOrRestore, and the loading dialog follows the view model's loading and result
 * LiveData.
 */
package com.velbevel.devplayer.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import base.BaseActivity
import com.velbevel.devplayer.viewmodels.BackUpViewModel
import com.xtream.millertv.store.R
import databinding.ActivityBackUpBinding
import java.io.File
import utils.DateUtils
import utils.DialogUtils
import utils.FocusChangeListener
import utils.LoadingDialogs
import utils.PathUtils
import utils.PermissionUtils
import utils.AppToast

class BackUpActivity : BaseActivity<ActivityBackUpBinding>(BackUpActivityBindingInflater) {

    /**
     * Gives the delegated property's generated getter another JVM name, so it does not clash with
     * the public getViewModel() declared below.
     */
    @get:JvmName("backUpViewModel")
    private val viewModel by viewModels<BackUpViewModel>()

    /**
     * True means backup and false means restore. It starts true, so an intent whose action is
     * neither "BackUp" nor "restore" behaves as a backup.
     */
    private var isBackUp = true

    /**
     * These flags start true but are overwritten from the checkboxes on every action click, before
     * they reach the view model.
     */
    private var includeFavorites = true
    private var includePlaylist = true
    private var includeRecentWatch = true
    private var includeParentalControl = true
    private var includeExternalPlayer = true
    private var includeSettings = true

    /**
     * Shown in tvPath. In restore mode an empty value stops the action with a toast.
     */
    private var selectedPath = ""
    /**
     * Stays null until a picker returns a document. When it is non-null, the restore skips its
     * on-disk existence check.
     */
    private var selectedUri: Uri? = null

    /**
     * A result with no data, such as a cancelled picker, returns early and keeps the previous
     * selection. A URI with no path is stored as an empty string.
     */
    private val createDocumentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = result.data?.data ?: return@registerForActivityResult
            selectedUri = uri
            selectedPath = uri.path ?: ""
            binding.tvPath.text = selectedPath
        }

    private val pickFileLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = result.data?.data ?: return@registerForActivityResult
            selectedUri = uri
            selectedPath = uri.path ?: ""
            binding.tvPath.text = selectedPath
        }

    /**
     * The app bar back button and the button bar back button both just finish. The browse action
     * reads isBackUp at click time, so it follows whatever mode handleIntentAction set.
     */
    override fun setupListeners() {
        binding.includeAppBar.btnBack.setOnClickListener { finish() }
        binding.includedButton.btnBack.text = getString(R.string.back)
        binding.includedButton.btnAction.setOnClickListener { onActionClicked() }
        binding.includedButton.btnBack.setOnClickListener { finish() }

        binding.includedButton.btnAction.onFocusChangeListener =
            FocusChangeListener(binding.includedButton.btnAction, this, false)
        binding.includedButton.btnBack.onFocusChangeListener =
            FocusChangeListener(binding.includedButton.btnBack, this, false)
        binding.btnBrowse.onFocusChangeListener = FocusChangeListener(binding.btnBrowse, this, false)

        binding.btnBrowse.setOnClickListener {
            if (isBackUp) {
                openCreateDocument()
            } else {
                // Any exception from building or launching the picker is printed, and the click
                // then does nothing further.
                try {
                    val pickFileIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                    pickFileIntent.addCategory(Intent.CATEGORY_OPENABLE)
                    pickFileIntent.type = "*/*"
                    pickFileLauncher.launch(pickFileIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun observeViewModel() {
        // Every result hides the loading dialog. A backup result does nothing more, while a
        // successful restore returns RESULT_OK with an empty intent and closes the screen.
        getViewModel().resultLiveData.observe(this) { isSuccess ->
            LoadingDialogs.hide()

            if (!isBackUp) {
                if (isSuccess) {
                    setResult(RESULT_OK, Intent())
                    finish()
                }
            }
        }

        getViewModel().loadingLiveData.observe(this) {
            if (it) {
                LoadingDialogs.show(this)
            } else {
                LoadingDialogs.hide()
            }
        }

        // The emitted value is ignored, so any emission runs the operation for the current mode
        // with the flags from the last action click.
        getViewModel().proceedLiveData.observe(this) {
            runBackUpOrRestore()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only a change to landscape rebuilds the activity; other configuration changes keep the
        // current state.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recreate()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only PermissionUtils.REQUEST_CODE is handled. A refusal with no rationale to show means the
        // system will not prompt again, so the dialog sends the user to the app's settings page instead.
        if (requestCode == PermissionUtils.REQUEST_CODE) {
            // An empty grantResults counts as a refusal, and only the first requested permission
            // is examined.
            if (!(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions.isNotEmpty()) {
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        try {
                            val dialog =
                                DialogUtils.create(this, R.layout.confirmation_dialog)

                            dialog.setCanceledOnTouchOutside(false)
                            val tvDescription = dialog.findViewById<TextView>(R.id.tvDescription)
                            val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
                            tvTitle?.text = getString(R.string.permission)
                            tvDescription?.text = getString(R.string.permission_required)

                            val btnYes = dialog.findViewById<Button>(R.id.btn_yes)
                            btnYes.text = getString(R.string.ok)
                            btnYes.setOnClickListener {
                                dialog.dismiss()
                                // Let the user grant the permission from the app settings
                                val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                settingsIntent.data = Uri.fromParts("package", packageName, null)
                                startActivity(settingsIntent)
                            }

                            val btnNo = dialog.findViewById<Button>(R.id.btn_no)
                            btnNo.setOnClickListener { dialog.dismiss() }

                            btnYes.onFocusChangeListener = FocusChangeListener(btnYes, this, false)
                            btnNo.onFocusChangeListener = FocusChangeListener(btnNo, this, false)

                            // Skips showing the dialog while the activity is finishing.
                            if (!isFinishing) {
                                dialog.show()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            } else {
                Log.i("BackUpActivity", "Permission granted")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Ads are requested again on every resume, not only on first creation.
        showAds(binding.rlAds, binding.rlAds2)
    }

    override fun handleIntentAction() {
        // Matching is case-sensitive. Any other action, or a null intent, leaves the labels and
        // path untouched, though the permission check below still runs.
        when (intent?.action) {
            "BackUp" -> {
                isBackUp = true
                binding.includedButton.btnAction.text = getString(R.string.back_up)
                binding.includeAppBar.tvTitle.text = getString(R.string.back_up)
                binding.textTitle.text = getString(R.string.back_up)
                // A backup starts from PathUtils.currentPath(), while a restore below starts from
                // PathUtils.defaultPath(null).
                selectedPath = PathUtils.currentPath()
                binding.tvPath.text = selectedPath
                binding.btnBrowse.visibility = View.VISIBLE
            }

            "restore" -> {
                isBackUp = false
                binding.includedButton.btnAction.text = getString(R.string.restore)
                binding.includeAppBar.tvTitle.text = getString(R.string.restore)
                binding.textTitle.text = getString(R.string.restore)
                binding.btnBrowse.visibility = View.VISIBLE
                selectedPath = PathUtils.defaultPath(null)
                binding.tvPath.text = selectedPath
            }
        }

        PermissionUtils.checkPermissions(this)
    }

    /**
     * To create a new document
     */
    fun openCreateDocument() {
        try {
            // The suggested file name is "backup", followed by DateUtils.currentTimestamp(), then
            // ".dev". The user can still change it in the system picker.
            val createDocumentIntent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            createDocumentIntent.addCategory(Intent.CATEGORY_OPENABLE)
            createDocumentIntent.type = "application/whatever"
            createDocumentIntent.putExtra(
                Intent.EXTRA_TITLE,
                "backup" + DateUtils.currentTimestamp() + ".dev"
            )
            createDocumentLauncher.launch(createDocumentIntent)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getViewModel(): BackUpViewModel {
        return viewModel
    }

    /**
     * Snapshots the six checkboxes into the include flags on every click, so both direct runs and
     * later proceedLiveData emissions use the latest choices.
     */
    fun onActionClicked() {
        includeFavorites = binding.checkboxFavorite.isChecked
        includePlaylist = binding.checkboxPlaylist.isChecked
        includeRecentWatch = binding.checkboxRecentWatch.isChecked
        includeExternalPlayer = binding.checkboxExternalPlayer.isChecked
        includeParentalControl = binding.checkboxParentalControl.isChecked
        includeSettings = binding.checkboxSettings.isChecked

        if (!isBackUp) {
            // An empty path fails here with the same toast as a missing file below.
            if (selectedPath.isEmpty()) {
                val msg = getString(R.string.please_select_file)
                if (msg.isNotEmpty()) {
                    AppToast.make(3000, 3, this, msg).show()
                }
                return
            }

            // From Android 11, or for a picked document (read through its URI), the file is not
            // checked on disk before restoring
            val isExists = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || selectedUri != null || File(selectedPath).exists()

            if (!isExists) {
                val msg = getString(R.string.please_select_file)
                if (msg.isNotEmpty()) {
                    AppToast.make(3000, 3, this, msg).show()
                }
                return
            }

            // The restore does not start here. It starts only when proceedLiveData emits and calls
            // runBackUpOrRestore.
            getViewModel().prepareRestore()

        } else {
            // A backup runs straight away. selectedUri is still null if the user never browsed,
            // even though tvPath shows PathUtils.currentPath().
            runBackUpOrRestore()
        }
    }

    fun runBackUpOrRestore() {
        // The result observer hides this dialog again. A backup gets only the URI, while a restore
        // gets both the path and the URI.
        LoadingDialogs.show(this)
        if (isBackUp) {
            getViewModel().backUp(
                includeFavorites,
                includePlaylist,
                includeRecentWatch,
                includeParentalControl,
                includeExternalPlayer,
                includeSettings,
                selectedUri
            )
        } else {
            getViewModel().restore(
                selectedPath,
                includeFavorites,
                includePlaylist,
                includeRecentWatch,
                includeParentalControl,
                includeExternalPlayer,
                includeSettings,
                selectedUri
            )
        }
    }
}
