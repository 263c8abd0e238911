/*
 * Handles the login or register response for the welcome screen, branching on the status inside
 * the Resource wrapper. While loading, a progress dialog shows. On success, the activity either
 * moves on to profile editing or finishes with RESULT_OK; a non-success status shows the server
 * message, and errors go to the reporter.
 */
package app.observers

import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.lifecycle.Observer
import app.common.state.Resource
import app.common.state.AppSession
import app.common.state.callback.ApiMessageException
import app.extensions.buildMessageDialog
import app.model.LoginRegisterResult
import com.a2l.drivethru.activities.EditProfileActivity
import com.a2l.drivethru.activities.WelcomeActivity

class WelcomeObserver<K: Any ?> : Observer<Any>{
    val activity: WelcomeActivity

    constructor(activity: WelcomeActivity) {
        this.activity = activity
    }

    override fun onChanged(responseObject: Any?): Unit {
        // A null value returns without action. Any other value is cast to Resource, so the
        // LiveData must emit only that type.
        val result = responseObject as Resource<LoginRegisterResult>? ?: return
        val resultStatus = result.status
        when (resultStatus) {
            is app.common.state.Success -> {
                WelcomeActivity.getProgressDialog(activity).dismiss()

                val loginRegisterResult = result.data

                if (loginRegisterResult?.status == "success") {
                    // If login succeeds but no name is stored or the phone number is blank after
                    // trimming, the profile must be completed first. The "toLogin" flag is passed
                    // on, and the activity's own request code is reused.
                    if (AppSession.prefs.getUserName() == "" ||
                        AppSession.prefs.getUserPhone().trim().equals("")
                    ) {
                        val editProfileIntent = Intent(activity, EditProfileActivity::class.java)
                        editProfileIntent.putExtra("toLogin", WelcomeActivity.isToLogin(activity))

                        // Started on the activity, so the profile screen's result comes back to
                        // the welcome activity.
                        activity.startActivityForResult(
                            editProfileIntent,
                            activity.requestCode
                        )
                    } else {
                        // RESULT_OK tells whoever started this activity for a result that login
                        // finished, for example HomeActivity's request with code 801.
                        activity.setResult(RESULT_OK)
                        activity.finish()
                    }
                } else {
                    // A null body or null message shows as the text "null".
                    buildMessageDialog(activity, "", loginRegisterResult?.message.toString()).show()
                }
            }
            is app.common.state.Loading -> {
                // Success and Error both dismiss this dialog, closing it once the request ends.
                WelcomeActivity.getProgressDialog(activity).show()
            }
            is app.common.state.Error -> {
                WelcomeActivity.getProgressDialog(activity).dismiss()
                // A null throwable is replaced by a new ApiMessageException, so the reporter
                // always receives an error object.
                WelcomeActivity.getErrorReporter(activity).report(result.throwable
                    ?: ApiMessageException())
            }
        }
    }
}
