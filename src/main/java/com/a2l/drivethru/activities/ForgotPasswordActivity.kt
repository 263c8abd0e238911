package com.a2l.drivethru.activities

import android.app.ProgressDialog
import android.os.Bundle
import android.util.Patterns
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import app.observers.ForgotPasswordObserver
import app.common.state.callback.ErrorReporter
import app.main.shared.viewmodel.RegisterViewModel
import com.a2l.drivethru.R
import f.w.v
import kotlinx.android.synthetic.main.activity_forgot_password.*

class ForgotPasswordActivity : AppCompatActivity() {
	
	lateinit var helper:ErrorReporter
	
	init {
		helper = ErrorReporter(this@ForgotPasswordActivity)
	}
	lateinit var viewModel:RegisterViewModel
	lateinit var progressDialog:ProgressDialog
	
	override fun onCreate(savedInstanceState:Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_forgot_password)
		
		viewModel = ViewModelProviders.of(this).get(RegisterViewModel::class.java)
		progressDialog = v.a(this, 0, 2)
		
		setSupportActionBar(toolbar)
		val actionBar = supportActionBar
		actionBar?.setDisplayHomeAsUpEnabled(true)
		actionBar?.setHomeButtonEnabled(true)
		actionBar?.title = ""
		actionBar?.setHomeAsUpIndicator(2131231136)
		
		// Results are observed with this activity as lifecycle owner, so they are delivered only
		// while it is active.
		viewModel.getEmailResult().observe(this, ForgotPasswordObserver(this))
		
		btnSend.setOnClickListener{
			if (validateEmail(this@ForgotPasswordActivity)) {
				// The address is lower-cased only when it is sent. Validation checks the text
				// exactly as it was typed.
				viewModel.checkEmail(etEmail.text.toString().toLowerCase())
			}
		}
		
	}
	
	private fun validateEmail(activity:ForgotPasswordActivity): Boolean {
		// The empty check runs first, so a blank field shows the "required" message rather than
		// the "invalid" one.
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
	
	override fun onOptionsItemSelected(item:MenuItem?): Boolean {
		when (item?.itemId) {
			// The toolbar's up arrow behaves like the back button. Other items go to the
			// superclass.
			android.R.id.home -> {
				onBackPressed()
				return true
			}
		}
		
		return super.onOptionsItemSelected(item)
	}
}
