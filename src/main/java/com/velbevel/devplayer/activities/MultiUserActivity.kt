/*
 * Lists the saved user profiles and lets the user pick, edit or delete one. Phones get a single
 * vertical column, and TVs and tablets get a two-column grid. Data moves one way: loadUsers asks
 * MultiUserViewModel to fetch profiles, and the users observer rebuilds the adapter and switches
 * between the list and the empty view. Picking a profile starts an M3U or Xtream login in the view
 * model, and the matching success observer opens an import screen and clears the task. Coming back
 * from the edit screen with RESULT_OK triggers a reload.
 */
package com.velbevel.devplayer.activities

import adapters.MultiUserAdapter
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.viewmodels.MultiUserViewModel
import com.xtream.millertv.store.R
import app.databinding.dns.MultiUserBinding
import kotlinx.coroutines.launch
import listeners.MultiUserListener
import callbacks.PinCallback
import app.prefs.AppPreferences
import ui.ActionClickListener
import ui.ActivityClickListener
import ui.BackClickListener
import ui.BaseTabActivity
import utils.DeviceUtils
import utils.DialogUtils
import utils.LoadingDialogs

class MultiUserActivity : BaseTabActivity<MultiUserBinding>(MultiUserActivityBindingInflater), MultiUserListener {

    /**
     * Replaced on each users emission and null until the first list arrives.
     */
    var adapter: MultiUserAdapter? = null
    /**
     * Holds the last list the view model delivered. Each emission replaces it rather than merging
     * into it.
     */
    var users = arrayListOf<MultiUserDBModel>()

    val viewModel by viewModels<MultiUserViewModel>()
    /**
     * Registered as a property initializer, which the Activity Result API requires before the
     * activity starts. Only RESULT_OK reloads, so a cancelled edit leaves the list untouched.
     */
    val editProfileLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
            if (result.resultCode == RESULT_OK) {
                loadUsers()
            }
        }

    override fun setupViews() {
        // A device that is neither a TV nor a tablet gets one vertical column, and every other
        // device gets a two-column grid.
        if (!DeviceUtils.isTvDevice(this) && !DeviceUtils.isTablet(this)) {
            binding.recyclerView.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        } else {
            binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        }

        binding.addUserView.setOnClickListener(ActivityClickListener(4, this))

        binding.includeAppBar.ivAdd.setOnClickListener(ActionClickListener(5, this))

        binding.restoreBackupView.apply {
            setOnClickListener(BackClickListener(5, this@MultiUserActivity))
            visibility = View.VISIBLE
        }
    }

    override fun observeViewModel() {

        // A new adapter is built for each emission instead of updating the old one, so every
        // delivery redraws the whole RecyclerView.
        viewModel.users.observe(this) { list ->
            users = list
            adapter = MultiUserAdapter(this, this, list)
            binding.recyclerView.adapter = adapter

            val hasUsers = users.isNotEmpty()
            binding.apply {
                if (hasUsers) {
                    emptyView.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                } else {
                    // With no profiles, focus moves to the add-user view so a remote or keyboard
                    // lands on it. Pressing up from it goes to the app bar add button.
                    emptyView.visibility = View.VISIBLE
                    addUserView.requestFocus()
                    addUserView.requestFocusFromTouch()
                    addUserView.nextFocusUpId = R.id.ivAdd
                    recyclerView.visibility = View.GONE
                }
            }
        }

        viewModel.isProgressbarShow.observe(this) { isProgressbarShow ->
            if (isProgressbarShow)
                LoadingDialogs.show(this)
            else
                LoadingDialogs.hide()
        }

        // The emitted value is never read, so any emission counts as a successful login. The
        // loading dialog is hidden, the userLogin flag is saved, and the task is replaced with the
        // import screen.
        viewModel.isLoginSuccess.observe(this) {
            LoadingDialogs.hide()

            AppPreferences.editor?.apply {
                putBoolean("userLogin", true)
                apply()
            }

            // NEW_TASK together with CLEAR_TASK removes this activity and everything under it, so
            // back from the import screen does not return here.
            val intent = Intent(this, ImportActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }

        // Navigates like the Xtream login path but goes to the M3U import screen. Unlike that
        // path, it neither hides the loading dialog nor writes the userLogin flag.
        viewModel.isM3uLoginSuccess.observe(this) {
            val intent = Intent(this, ImportM3uActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }
    }

    /**
     * Back never leaves directly and always goes through the exit dialog.
     */
    override fun onBackPressed() {
        DialogUtils.showExitDialog(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // When this activity handles a configuration change itself, non-TV devices are recreated
        // so the list or grid choice is made again. TVs keep the current instance.
        if (!DeviceUtils.isTvDevice(this)) recreate()
    }

    override fun onResume() {
        super.onResume()
        if (!DeviceUtils.isTvDevice(this)) {
            // A failure while setting the bar colour is printed and ignored, so it cannot
            // interrupt onResume.
            try {
                // Set navigation bar color
                window?.navigationBarColor = DeviceUtils.getNavigationBarColor(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Back is made invisible and unfocusable so remote navigation skips it. The first profile load
     * also starts here.
     */
    override fun setupAddUserView() {
        binding.includeAppBar.apply {
            ivBack.visibility = View.INVISIBLE
            ivBack.isFocusable = false
            tvTitle.text = getString(R.string.profile)
            tvAddUser.text = getString(R.string.add_user)
            ivAdd.visibility = View.VISIBLE
        }
        loadUsers()
    }

    /**
     * Only starts the fetch. Results arrive through the users observer, not as a return value.
     */
    fun loadUsers() {
        viewModel.viewModelScope.launch {
            viewModel.fetchUsers()
        }
    }

    ////////////////////////  MultiUserListener  /////////////////////
    override fun openEditProfile(model: MultiUserDBModel) {
        val intent = Intent(this, EditProfileActivity::class.java)
        intent.putExtra("model", model)
        editProfileLauncher.launch(intent)
    }

    /**
     * id may be null and is passed to deleteUser unchanged. The delete and the reload are launched
     * one after the other, and cancelling does nothing.
     */
    override fun showDeleteConfirmation(id: String?) {
        DialogUtils.showConfirmationDialog(
            this,
            resources.getString(R.string.confirmation),
            resources.getString(R.string.profile_delete_confirmation),
            object : PinCallback {
                override fun onConfirm() {
                    viewModel.viewModelScope.launch { viewModel.deleteUser(id) }
                    loadUsers()
                }

                override fun onCancel() {}
            }
        )
    }

    override fun onProfileSelected(model: MultiUserDBModel) {
        // Only the exact type "xtream code m3u" takes the M3U login. Any other value, including
        // null, uses the Xtream login.
        if (model.type == "xtream code m3u")
            viewModel.viewModelScope.launch { viewModel.loginM3uUser(model, false, false) }
        else
            viewModel.viewModelScope.launch { viewModel.loginUser(model, false) }
    }
}
