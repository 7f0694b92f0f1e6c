/*
 * Edits a profile record that arrives as the Intent extra "model". loadData reads that extra into
 * profile, hides fields according to the profile type, and copies the stored values into the
 * inputs. The Save button validates name, p1 and p2, writes every field back into that same
 * profile object, and launches SaveProfileAction in the view model scope. It then returns
 * RESULT_OK and finishes without waiting for the save to complete. If profile is still null, the
 * save step is skipped.
 */
package com.velbevel.devplayer.activities

import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import base.BaseActivity2
import base.PasswordToggleListener
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.viewmodels.EditProfileViewModel
import com.xtream.millertv.store.R
import app.databinding.dns.ActivityEditProfileBinding
import kotlinx.coroutines.launch
import app.prefs.AppPreferences
import tasks.SaveProfileAction
import utils.DialogUtils
import utils.FocusChangeListener
import utils.LocaleUtils

class EditProfileActivity : BaseActivity2<ActivityEditProfileBinding>(ActivityEditProfileBinding::inflate),
    View.OnClickListener {

    /**
     * Stays null until loadData reads the extra.
     */
    var profile: MultiUserDBModel?=null

    private val viewModel: EditProfileViewModel by viewModels()

    override fun setupViews() {
        binding.apply {
            includedButton.apply {
                buttonNegative.text = getString(R.string.cancel)
                buttonPositive.text = getString(R.string.save)
                buttonNegative.setOnClickListener(this@EditProfileActivity)
                buttonPositive.setOnClickListener(this@EditProfileActivity)
                buttonPositive.setOnFocusChangeListener(
                    FocusChangeListener(
                        buttonPositive,
                        this@EditProfileActivity,
                        false
                    )
                )
                buttonNegative.setOnFocusChangeListener(
                    FocusChangeListener(
                        buttonNegative,
                        this@EditProfileActivity,
                        false
                    )
                )
            }
            buttonVpn.visibility= View.GONE
            etName.requestFocus()
            etName.isFocusableInTouchMode=true
            // etP3 is hidden, but loadData still fills it and onClick still reads it, so the
            // stored p3 is written back unchanged.
            etP3.visibility=View.GONE
            textUrl?.visibility=View.GONE
            inputLayoutP3?.visibility=View.GONE
        }
    }

    override fun setupListeners() {
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.buttonNegative -> {
                onBackPressedDispatcher.onBackPressed()
            }

            R.id.buttonPositive -> {
                // When isConnected returns false, Save does nothing at all: no validation and no
                // message.
                if (DialogUtils.isConnected()) {
                    var isValid = true
                    var p1 = binding.etP1.text.toString()
                    var p2 = binding.etP2.text.toString()
                    var name = binding.etName.text.toString()
                    var p3=binding.etP3.text.toString()

                    // The predicate trims spaces and control characters, so a name of "   " counts
                    // as empty.
                    if (name.trim { it <= ' ' }
                            .isEmpty()
                    ) {
                        binding.etName.showFieldError()
                        isValid = false
                    }

                    // Each check also requires isValid, so only the first empty field gets the
                    // error and focus. If both name and p1 are empty, only the name field is
                    // marked.
                    if (isValid && p1.trim { it <= ' ' }.isEmpty()){
                        binding.etP1.showFieldError()
                        isValid = false
                    }

                    if (isValid && p2.trim { it <= ' ' }.isEmpty()){
                        binding.etP2.showFieldError()
                        isValid = false
                    }

                    if (isValid) {
                        // The profile object is mutated in place; the save action receives this
                        // same instance.
                        profile?.p1 = p1
                        profile?.p2 = p2
                        profile?.name = name
                        profile?.p3=p3
                        profile?.let {
                            viewModel.viewModelScope.launch(block = SaveProfileAction(viewModel, it, null))
                            // The result and finish run straight after the launch, so the caller
                            // hears RESULT_OK before the save completes.
                            setResult(RESULT_OK, Intent())
                            finish()
                        }
                    }
                }
            }
        }
    }

    override fun loadData() {
        binding.ivEyes?.setOnClickListener(PasswordToggleListener(4, this))
        setupToolbar()
        // If the extra is missing, profile is null and the else branch below leaves the screen.
        profile=intent.getParcelableExtra("model")
        binding.apply {
            // This is an exact, case-sensitive comparison; for this type, the p1 and p2 inputs and
            // their layouts are hidden.
            if (profile?.type == "xtream code m3u"){
                etP1.visibility=View.GONE
                etP2.visibility=View.GONE
                inputLayoutP1?.visibility=View.GONE
                layoutP2.visibility=View.GONE
            }

            if (profile!=null)
            {
                etName.setText(profile?.name?:"")
                etP1.setText(profile?.p1?:"")
                etP2.setText(profile?.p2?:"")
                etP3.setText(profile?.p3?:"")
            }
            else
            {
                onBackPressed()
                finish()
            }
        }
    }

    /**
     * EditText.showFieldError()
     * Reusable function to display an error on an EditText.
     * It sets an error message, starts a shake animation,
     * and requests focus for better UX feedback.
     */
    fun EditText?.showFieldError() {
        // With a null receiver, every step below is skipped.
        this?.error = getString(R.string.required)

        this?.startAnimation(
            AnimationUtils.loadAnimation(
                this@EditProfileActivity,
                R.anim.shake
            )
        )

        this?.requestFocus()
        // Both focus calls are made so that the field takes focus whether or not the device is in
        // touch mode.
        this?.requestFocusFromTouch()
    }

    override fun onPause() {
        super.onPause()
        // The locale is reapplied on pause unless the stored language is "en", compared ignoring
        // case; the default is "en".
        val language = AppPreferences.preferences?.getString("language", "en") ?: "en"
        if (!language.equals("en",true)) {
            LocaleUtils.setLocale(this)
        }
    }
}
