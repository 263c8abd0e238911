/*
 * Signs a user in with email and password. The button checks the email with validateEmail, then
 * requires a non-empty password, and only then calls login on the fragment's AuthViewModel
 * together with the stored device token. The outcome comes back through the view model's auth
 * result LiveData to AuthResultObserver. That class is shared with the sign-up tab, shows a
 * progress dialog while the call runs, and then either finishes the host activity or shows the
 * failure.
 */
package app.menu

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.common.state.AppSession
import app.common.state.Error
import app.common.state.Loading
import app.common.state.Resource
import app.common.state.Success
import app.common.state.callback.ApiMessageException
import app.common.state.callback.ErrorReporter
import app.extensions.buildMessageDialog
import app.extensions.createProgressDialog
import app.model.LoginRegisterResult
import app.viewmodel.AuthViewModel
import com.a2l.drivethru.R
import com.a2l.drivethru.activities.ForgotPasswordActivity

/**
 * The sign-in tab of LoginRegisterActivity: email and password go to AuthViewModel.login, which
 * stores the session; "Forgot password?" opens ForgotPasswordActivity.
 */
class SignInFragment : Fragment() {
    private lateinit var viewModel: AuthViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created in onAttach so it exists before onViewCreated registers the observer;
        // ViewModelProviders.of(this) scopes it to this fragment, not to the activity.
        viewModel = ViewModelProviders.of(this)[AuthViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_sign_in, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val etEmail = view.findViewById<EditText>(R.id.etEmail)
        val etPassword = view.findViewById<EditText>(R.id.etPassword)

        // Bound to viewLifecycleOwner, so a recreated view registers a fresh observer and the old
        // one stops with its view.
        viewModel.getAuthResult().observe(viewLifecycleOwner, AuthResultObserver(this))

        view.findViewById<Button>(R.id.btnSignin).setOnClickListener {
            if (validateEmail(etEmail)) {
                // Only an exactly empty password is refused; a password of spaces is sent as
                // typed.
                if (etPassword.text.toString() == "") {
                    etPassword.error = getString(R.string.password_required)
                    etPassword.requestFocus()
                } else {
                    viewModel.login(etEmail.text.toString(), etPassword.text.toString(), AppSession.prefs.firebaseDeviceToken)
                }
            }
        }
        view.findViewById<TextView>(R.id.tvForgotPassword).setOnClickListener {
            startActivity(Intent(activity, ForgotPasswordActivity::class.java))
        }
    }

    companion object {

        fun newInstance() = SignInFragment()

        /**
         * The checks of ForgotPasswordActivity: empty -> email_required, not an address ->
         * email_invalid.
         */
        fun validateEmail(etEmail: EditText): Boolean {
            val email = etEmail.text.toString()
            // The else branch returns true straight from the function, so the error text and focus
            // are set only for a failing email.
            val error = when {
                email == "" -> R.string.email_required
                !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> R.string.email_invalid
                else -> return true
            }
            etEmail.error = etEmail.context.getString(error)
            etEmail.requestFocus()
            return false
        }

    }

}

/**
 * Sign-in and sign-up result: a "success" status means AuthViewModel has stored the session, and
 * LoginRegisterActivity returns RESULT_OK to its caller; any other status shows the server message.
 */
class AuthResultObserver(private val fragment: Fragment) : Observer<Resource<LoginRegisterResult>> {
    /**
     * Built when the observer is constructed, so the fragment must already be attached;
     * requireActivity throws otherwise.
     */
    private val progressDialog: ProgressDialog = createProgressDialog(fragment.requireActivity())
    private val errorReporter = ErrorReporter(fragment.requireActivity())

    override fun onChanged(result: Resource<LoginRegisterResult>?) {
        // A change delivered after the fragment has left its activity is dropped.
        val activity = fragment.activity ?: return
        when (result?.status) {
            is Loading -> progressDialog.show()
            is Success -> {
                progressDialog.dismiss()
                // A Success status only means the call returned; the body's own status decides
                // between finishing and showing its message.
                if (result.data?.status == "success") {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                } else {
                    buildMessageDialog(activity, "", result.data?.message.toString()).show()
                }
            }
            is Error -> {
                progressDialog.dismiss()
                // A missing throwable is replaced by an ApiMessageException so the reporter always
                // receives one.
                errorReporter.report(result.throwable ?: ApiMessageException())
            }
            else -> Unit
        }
    }
}
