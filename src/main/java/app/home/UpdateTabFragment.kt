/*
 * Checks that the new PIN is non-empty and typed the same in both fields. It then stores the PIN
 * in the parental control database of the current profile, clears both fields and confirms with a
 * toast.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.prefs.AppPreferences
import com.xtream.millertv.store.R
import database.ParentalControlDataBase
import utils.AppToast

/** The parental control tab that changes the PIN. */
class UpdateTabFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_update_tab, container, false)
        val etNewPin = view.findViewById<EditText>(R.id.etNewPin)
        val etConfirmPin = view.findViewById<EditText>(R.id.etConfirmPin)
        view.findViewById<Button>(R.id.btnUpdatePin).setOnClickListener {
            val pin = etNewPin.text.toString()
            // An empty PIN and a mismatch get the same error on the confirm field; for example
            // "1234" and "1243" stop here with nothing stored.
            if (pin.isEmpty() || pin != etConfirmPin.text.toString()) {
                etConfirmPin.error = getString(R.string.pin_mismatch)
                return@setOnClickListener
            }
            // The profile is the "userId" setting, or "-1" when none is stored.
            ParentalControlDataBase(requireContext(), AppPreferences.getString("userId", "-1")).setPin(pin)
            etNewPin.text.clear()
            etConfirmPin.text.clear()
            AppToast.make(3000, 1, requireContext(), getString(R.string.pin_updated)).show()
        }
        return view
    }
}
