/*
 * Shows the account's details read from AppPreferences, using the n_a string for any empty value.
 * updateAccountInfo does all the reading and formatting. It runs from loadData, from the refresh
 * button and whenever LogViewModel reports success, so preference values written before that
 * signal appear on screen. The view model's loading flag drives a shared loading dialog, and ads
 * reload on each resume.
 */
package com.velbevel.devplayer.activities

import androidx.activity.viewModels
import base.BaseLoaderActivity
import app.databinding.dns.ActivityAccountInfoBinding
import com.velbevel.devplayer.viewmodels.LogViewModel
import com.xtream.millertv.store.R
import app.prefs.AppPreferences
import utils.DeviceUtils
import utils.FocusChangeListener
import utils.LoadingDialogs
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Activity that displays account information.
 */
class AccountInfoActivity : BaseLoaderActivity<ActivityAccountInfoBinding>(
    ActivityAccountInfoBinding::inflate
) {

    /**
     * Scoped to this activity by the viewModels delegate; only its loading and success signals are
     * used here.
     */
    private val viewModel: LogViewModel by viewModels()

    override fun setupListeners() {
        binding.includeAppBar.tvTitle.text = getString(R.string.account_info)
        binding.includeAppBar.btnBack.setOnClickListener { finish() }
        binding.includedButton.btnRefresh.text = getString(R.string.refresh)
        binding.includedButton.btnBack.text = getString(R.string.back)

        binding.includedButton.btnBack.setOnClickListener {
            finish()
        }

        binding.includedButton.btnRefresh.setOnClickListener {
            updateAccountInfo()
        }

        binding.includedButton.btnRefresh.onFocusChangeListener = FocusChangeListener(binding.includedButton.btnRefresh, this, false)
        binding.includedButton.btnBack.onFocusChangeListener = FocusChangeListener(binding.includedButton.btnBack, this, false)
    }

    override fun observeData() {
        viewModel.loadingLiveData.observe(this) { isProgressbarShow ->
            if (isProgressbarShow) LoadingDialogs.show(this) else LoadingDialogs.hide()
        }

        // The emitted value is ignored, and a success only re-reads preferences. Values stored
        // after the post stay hidden until the next refresh.
        viewModel.successLiveData.observe(this) {
            updateAccountInfo()
        }
    }

    /**
     * Runs on every return to the foreground, not only on creation, so ads reload each time.
     */
    override fun onResume() {
        super.onResume()
        loadAds(binding.rlAds, binding.rlAds2)
    }

    /**
     * Reads only local preferences and makes no request, so the refresh button only redraws what
     * is already stored.
     */
    fun updateAccountInfo() {
        // If AppPreferences.prefs is null, every field takes its default, so the screen shows n_a
        // everywhere except trial, which shows "No".
        val username = AppPreferences.prefs?.getString("username", "") ?: ""
        val userStatus = AppPreferences.prefs?.getString("status", "") ?: ""
        val userActiveConnection = AppPreferences.prefs?.getString("activeconnection", "") ?: ""
        val userMaxConnection = AppPreferences.prefs?.getString("MaxConnection", "") ?: ""
        val userIsTrail = AppPreferences.prefs?.getString("istrail", "No") ?: "No"
        val userCreatedAt = AppPreferences.prefs?.getString("createdAt", "") ?: ""

        binding.tvUsername.text = if (username.isNotEmpty()) username else getString(R.string.n_a)
        if (userStatus.isNotEmpty()) {
            binding.tvAccountStatus.text = userStatus
        } else {
            binding.tvAccountStatus.text = getString(R.string.n_a)
        }
        if (userActiveConnection.isNotEmpty()) {
            binding.tvActiveConnection.text = userActiveConnection
        } else {
            binding.tvActiveConnection.text = getString(R.string.n_a)
        }
        if (userMaxConnection.isNotEmpty()) {
            binding.tvMaxConnection.text = userMaxConnection
        } else {
            binding.tvMaxConnection.text = getString(R.string.n_a)
        }
        // istrail defaults to No, so n_a shows here only when the stored value is an empty string.
        if (userIsTrail.isNotEmpty()) {
            binding.tvIsTrail.text = userIsTrail
        } else {
            binding.tvIsTrail.text = getString(R.string.n_a)
        }

        if (userCreatedAt.isNotEmpty()) {
            // createdAt is stored in seconds; an unparsable value falls back to 1
            val createdAtSeconds = userCreatedAt.toIntOrNull() ?: 1
            // Month name and field order follow the device locale; a new formatter is built on
            // each call.
            val sdf = SimpleDateFormat("MMMM d, yyyy", Locale.getDefault())
            // Multiplying by 1000L widens to Long first, so 2000000000 seconds becomes
            // 2000000000000 ms without Int overflow. Values above Int.MAX_VALUE fail toIntOrNull
            // and take the fallback of 1.
            val netDate = Date(createdAtSeconds * 1000L)
            binding.tvCreatedAt.text = sdf.format(netDate)
        } else {
            binding.tvCreatedAt.text = getString(R.string.n_a)
        }

        // Unlike the other fields, the expiry text is shown exactly as returned, with no n_a
        // fallback.
        val userExpiryDate = DeviceUtils.getExpiryDate(this)
        binding.tvExpriy.text = userExpiryDate
    }

    override fun loadData() {
        // Fills the screen once at startup from whatever the preferences already hold.
        updateAccountInfo()
    }
}
