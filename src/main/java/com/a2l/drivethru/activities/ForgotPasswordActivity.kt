/*
 * Lets the user request a password reset by email. A click on Send runs validateEmail, which puts
 * any error on the email field. Only a passing address goes to AuthViewModel.forgotPassword. The
 * result is read from getEmailResult by ForgotPasswordObserver, which reaches the progress dialog
 * through the static getProgressDialog, so progressDialog must be assigned before that observer is
 * registered.
 */
package com.a2l.drivethru.activities

import android.app.ProgressDialog
import android.os.Bundle
import android.util.Patterns
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import app.observers.ForgotPasswordObserver
import app.common.state.callback.ErrorReporter
import app.extensions.createProgressDialog
import app.viewmodel.AuthViewModel
import com.a2l.drivethru.R
import kotlinx.android.synthetic.main.activity_forgot_password.*

class ForgotPasswordActivity : AppCompatActivity() {
	
	lateinit var errorReporter:ErrorReporter
	
	init {
		errorReporter = ErrorReporter(this@ForgotPasswordActivity)
	}
	lateinit var viewModel:AuthViewModel
	lateinit var progressDialog:ProgressDialog
	
	override fun onCreate(savedInstanceState:Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_forgot_password)
		
		// Scoping the view model to this activity lets it outlive configuration changes, so a
		// request in flight keeps its result.
		viewModel = ViewModelProviders.of(this).get(AuthViewModel::class.java)
		progressDialog = createProgressDialog(this)
		
		setSupportActionBar(toolbar)
		val actionBar = supportActionBar
		actionBar?.setDisplayHomeAsUpEnabled(true)
		actionBar?.setHomeButtonEnabled(true)
		// An empty title leaves only the back arrow in the toolbar.
		actionBar?.title = ""
		actionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
		
		// Bound to this activity's lifecycle, so results arrive only while the screen is started.
		viewModel.getEmailResult().observe(this, ForgotPasswordObserver(this))
		
		btnSend.setOnClickListener{
			if (validateEmail(this@ForgotPasswordActivity)) {
				viewModel.forgotPassword(etEmail.text.toString().lowercase())
			}
		}
		
	}
	
	private fun validateEmail(activity:ForgotPasswordActivity): Boolean {
		// Only a truly empty field gets the "required" message. A field of spaces falls through to
		// the pattern check and gets "invalid".
		if (activity.etEmail.text.toString() == "") {
			activity.etEmail.setError(activity.getString(R.string.email_required))
			activity.etEmail.requestFocus()
			return false
		} else {
			val email = activity.etEmail.text.toString()
			if(!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
				activity.etEmail.setError(activity.getString(R.string.email_invalid))
				activity.etEmail.requestFocus()
				return false
			}
			return true
		}
	}
	
	// The toolbar's up arrow acts as the back button. Any other item goes to the default handling.
	override fun onOptionsItemSelected(item:MenuItem?): Boolean {
		when (item?.itemId) {
			android.R.id.home -> {
				onBackPressed()
				return true
			}
		}
		
		return super.onOptionsItemSelected(item)
	}

	// Static accessor for the Java observer, which holds only an activity reference.
	companion object {
		@JvmStatic fun getProgressDialog(activity: ForgotPasswordActivity) = activity.progressDialog
	}
}
