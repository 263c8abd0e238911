/*
 * Registers a new user. The button requires a name that is not blank after trimming, then an email
 * that passes SignInFragment.validateEmail. Only then does it call register on this fragment's own
 * AuthViewModel with the device token. The result reaches the same AuthResultObserver that sign-in
 * uses.
 */
package app.menu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.common.state.AppSession
import app.viewmodel.AuthViewModel
import com.a2l.drivethru.R

/**
 * The sign-up tab of LoginRegisterActivity: name and email go to AuthViewModel.register (no
 * phone, Facebook id or photo), which stores the new session as sign-in does.
 */
class SignUpFragment : Fragment() {
    private lateinit var viewModel: AuthViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Obtained in onAttach so it is ready when onViewCreated observes its auth result.
        viewModel = ViewModelProviders.of(this)[AuthViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_sign_up, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val etName = view.findViewById<EditText>(R.id.etName)
        val etEmail = view.findViewById<EditText>(R.id.etEmail)

        viewModel.getAuthResult().observe(viewLifecycleOwner, AuthResultObserver(this))

        view.findViewById<Button>(R.id.btnSignup).setOnClickListener {
            // The name is checked before the email, so only the name field gets an error when both
            // are bad.
            if (etName.text.toString().trim() == "") {
                etName.error = getString(R.string.name_required)
                etName.requestFocus()
            } else if (SignInFragment.validateEmail(etEmail)) {
                // The name is sent trimmed but the email as typed.
                viewModel.register(etName.text.toString().trim(), etEmail.text.toString(), "", null, AppSession.prefs.firebaseDeviceToken, "")
            }
        }
    }

    companion object {

        fun newInstance() = SignUpFragment()

    }

}
