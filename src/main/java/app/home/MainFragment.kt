/*
 * Drives the Xtream login form. The layout is chosen by device type, then BaseFormFragment's hooks
 * attach the LogViewModel, fill the server field from the dns preference, wire the buttons and
 * observe loading and success. Login splits the server field into a list, resets the view model's
 * index to 0 and calls tryLogin. On success the userLogin flag is saved and ImportActivity
 * replaces the whole task.
 */
package app.home

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import androidx.fragment.app.viewModels
import app.databinding.dns.DnsSettingsBinding
import app.databinding.dns.ScrollDnsSettingsBinding
import app.databinding.dns.SettingsBinding
import app.prefs.AppPreferences
import base.ViewModelFactory
import com.velbevel.devplayer.activities.ImportActivity
import com.velbevel.devplayer.viewmodels.LogViewModel
import com.xtream.millertv.store.R
import utils.DeviceUtils
import utils.LoadingDialogs
import y4.ViewUtils

/**
 * The Xtream login form of EnterActivity: name, username and password are bound to
 * [LogViewModel.multiUserModel]; the servers (comma-separated, "dns" setting) are tried in order.
 * Activation code and VPN are outside services and stay hidden; refresh DNS reads the setting again.
 */
class MainFragment : BaseFormFragment<SettingsBinding>({ inflater, parent, _ ->
    if (DeviceUtils.isTv(inflater.context)) {
        // TV devices get dns_settings and all others scroll_dns_settings; both fill the same
        // SettingsBinding fields.
        DnsSettingsBinding(inflater.inflate(R.layout.dns_settings, parent, false))
    } else {
        ScrollDnsSettingsBinding(inflater.inflate(R.layout.scroll_dns_settings, parent, false))
    }
}) {

    private val viewModel: LogViewModel by viewModels { ViewModelFactory(defaultViewModelProviderFactory) }

    override fun setupUI() {
        binding.setViewModel(viewModel)
        showServers()
        ViewUtils.hide(binding.buttonVpn, true)
        ViewUtils.hide(binding.buttonActivationCode, true)
    }

    override fun setupButtons() {
        binding.buttonRefreshDNS.setOnClickListener { showServers() }
        // Toggles etP2 between masked and plain text: a null transformation shows the text, and
        // the PasswordTransformationMethod instance masks it.
        binding.ivEyes.setOnClickListener {
            binding.etP2.apply {
                transformationMethod =
                    if (transformationMethod is PasswordTransformationMethod) null else PasswordTransformationMethod.getInstance()
            }
        }
        // includeButton is nullable, so login and back are wired only when the layout has it.
        binding.includeButton?.apply {
            btnAction.text = getString(R.string.login)
            btnBack.text = getString(R.string.back)
            btnAction.setOnClickListener { login() }
            btnBack.setOnClickListener { requireActivity().finish() }
        }
    }

    override fun observeViewModel() {
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            if (it) LoadingDialogs.show(requireActivity()) else LoadingDialogs.hide()
        }
        viewModel.successLiveData.observe(viewLifecycleOwner) {
            if (it) {
                AppPreferences.putBoolean("userLogin", true)
                startActivity(Intent(requireActivity(), ImportActivity::class.java).apply {
                    // NEW_TASK with CLEAR_TASK discards the current task, so back cannot return to
                    // this form.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                })
                requireActivity().finish()
            }
        }
    }

    private fun showServers() {
        binding.etDNSText.text = AppPreferences.getString("dns", "")
    }

    private fun login() {
        // Example: " x, ,y " becomes ["x", "y"]; entries that are blank after trimming are
        // dropped.
        viewModel.credentials = binding.etDNSText.text.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        // Resetting to 0 makes each login attempt start from the first server again.
        viewModel.index = 0
        viewModel.loadingLiveData.value = true
        viewModel.tryLogin(true)
    }
}
