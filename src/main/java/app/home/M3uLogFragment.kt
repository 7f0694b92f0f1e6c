/*
 * Handles a form that adds an M3U playlist user: the typed name and playlist URL are checked, then
 * accepted only if some entry of a Base64-encoded panel list contains the URL. setupButtons hides
 * the EPG fields and wires the add button to submitForm and the login button to MultiUserActivity.
 * A matching entry is saved as a MultiUserDBModel through MultiUserViewModel in its coroutine
 * scope. The observers registered in observeViewModel then show or dismiss the loading dialog and,
 * when openMultiUser or openImportM3u turns true, start the matching activity on a cleared task
 * and finish this one.
 */
package app.home

import android.content.Intent
import android.util.Base64
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.URLUtil
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.prefs.AppPreferences as Prefs
import utils.AppToast
import utils.FocusChangeListener
import utils.LoadingDialogs
import y4.ViewUtils
import com.velbevel.databinding.FragmentM3uLogBinding
import com.velbevel.devplayer.activities.ImportM3uActivity
import com.velbevel.devplayer.activities.MultiUserActivity
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.viewmodels.MultiUserViewModel
import com.xtream.millertv.store.R
import kotlinx.coroutines.launch
import java.nio.charset.StandardCharsets

class M3uLogFragment : BaseFormFragment<FragmentM3uLogBinding>(FragmentM3uLogBinding::inflate) {

    /**
     * Scoped to this fragment by viewModels(), so its LiveData and saveM3uUser calls last as long
     * as the fragment does.
     */
    private val viewModel: MultiUserViewModel by viewModels()

    override fun setupUI() {
    }

    override fun setupButtons() {
        binding?.apply {
            run {
                // Both EPG views are hidden, so etEPG is normally empty and the EPG check in
                // submitForm is skipped.
                ViewUtils.hide(textEpgUrl, true)
                ViewUtils.hide(etEPG, true)

                includeButtons.buttonAdd.apply {
                    text = getString(R.string.add_user)
                    setOnClickListener { submitForm() }
                    onFocusChangeListener =
                        FocusChangeListener(this, requireContext(), false)
                }

                includeButtons.buttonLogin.apply {
                    text = getString(R.string.login)
                    onFocusChangeListener =
                        FocusChangeListener(this, requireContext(), false)
                    setOnClickListener {
                        // Goes back to the user list; finish() removes this screen so Back does
                        // not return to the form.
                        startActivity(
                            Intent(
                                requireActivity(),
                                MultiUserActivity::class.java
                            ).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP }
                        )
                        requireActivity().finish()
                    }

                }
            }
        }
    }

    override fun observeViewModel() {
        viewModel.apply {
            showProgressbar.observe(viewLifecycleOwner) { isProgressbarShow ->
                if (isProgressbarShow) LoadingDialogs.show(requireContext()) else LoadingDialogs.dismiss()
            }

            openMultiUser.observe(viewLifecycleOwner) {
                if (it) {
                    // CLEAR_TASK with NEW_TASK empties the current task before MultiUserActivity
                    // starts, so this screen cannot be reached again with Back.
                    requireActivity().startActivity(
                        Intent(
                            requireActivity(),
                            MultiUserActivity::class.java
                        ).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }
                    )
                    requireActivity().finish()
                }
            }

            openImportM3u.observe(viewLifecycleOwner) {
                if (it) {
                    requireActivity().startActivity(
                        Intent(
                            requireActivity(),
                            ImportM3uActivity::class.java
                        ).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }
                    )
                    requireActivity().finish()
                }
            }
        }
    }

    // shake an edittext view and focus it
    fun shakeView(editText: EditText?) {
        if (editText == null) return
        // load the animation
        val shake = AnimationUtils.loadAnimation(
            requireActivity(),
            R.anim.shake
        )
        // apply it
        editText.startAnimation(shake)
        // requestFocusFromTouch also takes focus while the device is in touch mode, where
        // requestFocus alone may be refused.
        editText.requestFocus()
        editText.requestFocusFromTouch()
    }

    fun submitForm() {
        val name = binding.etName.text.toString().trim()
        val m3uUrl = binding.etP3.text.toString().trim()
        val epgUrl = binding.etEPG.text.toString().trim()
        var isValidate = false
        // An empty URL or one with an inner space fails and shakes etP3; isValidate becomes true
        // only in the last branch.
        if (m3uUrl.trim().isEmpty()) {
            binding.etP3.error = getString(R.string.required)
            shakeView(binding.etP3)
        } else if (m3uUrl.contains(" ")) {
            val message = getString(R.string.remove_white_space)
            if (message.isNotEmpty()) {
                AppToast.make(3000, 3, requireContext(), message).show()
            }
            shakeView(binding.etP3)
        } else {
            isValidate = true
        }
        // The EPG URL is optional: an empty value skips the check, and a non-empty one must pass
        // URLUtil.isValidUrl.
        if (isValidate && epgUrl.isNotEmpty()) {
            isValidate = URLUtil.isValidUrl(epgUrl)
            if (!isValidate) {
                val message = getString(R.string.url_not_valid)
                if (message.isNotEmpty()) {
                    AppToast.make(3000, 3, requireContext(), message).show()
                }
                shakeView(binding.etEPG)
            }
        }

        if (isValidate) {
            // Convert to list
            val str = (Prefs.sharedPreferences?.getString("panelNDS", "") ?: "").ifEmpty {
                "c3RhcnNoYXJlLm9yZzo4MDgw,c3RhcnNoYXJlLmxpdmU6ODA4MA==,d2ViaG9wLnh5ejo4MDgw,bXlzdGIubGl2ZQ==,NWd0di5vbmxpbmU="
            }
            // The list comes from the comma-separated preference panelNDS, or from the built-in
            // default when that preference is missing or empty, so str is never empty here and
            // split yields at least one entry.
            val panelList: List<String>
            if (str.isEmpty()) {
                panelList = emptyList()
            } else {
                panelList = ArrayList(listOf(*str.split(",").toTypedArray()))
            }

            // Decoding each panel and compare with input text
            var verified = false
            for (it in panelList) {
                // An entry that fails to decode becomes an empty string, which cannot contain the
                // non-empty m3uUrl, so it never matches.
                val url: String = try {
                    String(Base64.decode(it, Base64.DEFAULT), StandardCharsets.UTF_8)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }

                // Matching is a case-insensitive substring test: an entry decoding to H:P accepts
                // input H, h or H:P, but not H:P/x. The loop stops at the first match, so the user
                // is saved once.
                if (url.contains(m3uUrl, true)) {
                    val multiUserDBModel = MultiUserDBModel().apply {
                        this.name = name
                        this.p3 = if (m3uUrl.startsWith("http", true)) m3uUrl else "http://$m3uUrl"
                    }
                    // saveM3uUser runs in the view model's scope, so it is not cancelled with this
                    // fragment's view; any navigation comes from the observers, not from this
                    // call.
                    viewModel.viewModelScope.launch {
                        viewModel.saveM3uUser(multiUserDBModel, true, true)
                    }
                    verified = true
                    break
                }
            }

            // With no matching entry, the same url_not_valid toast as for a bad EPG URL is shown,
            // and no field is shaken.
            if (!verified) {
                val message = getString(R.string.url_not_valid)
                if (message.isNotEmpty()) {
                    AppToast.make(3000, 3, requireContext(), message).show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.etName.apply {
            isFocusable = true
            requestFocus()
        }
        // rlAds is nullable on the binding, so it is hidden only where the layout includes it.
        binding.rlAds?.visibility = View.GONE
    }
}
