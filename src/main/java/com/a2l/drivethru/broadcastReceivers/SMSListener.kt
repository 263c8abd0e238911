package com.a2l.drivethru.broadcastReceivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import app.listener.SmsCallback

/**
 * Reads the 6-digit sign-in code out of an incoming SMS and hands it to the bound callback
 * (the code screen binds itself while it is open).
 */
class SMSListener : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other broadcast is ignored.
        if (intent.action != Telephony.Sms.Intents.SMS_RECEIVED_ACTION) {
            return
        }
        // A long SMS arrives in several parts. They are joined in order, and a part with no body
        // counts as empty.
        val body = Telephony.Sms.Intents.getMessagesFromIntent(intent)
            .joinToString("") { it.messageBody ?: "" }
        // Takes the first run of exactly six digits. "code is 123456." matches, while a run of
        // seven digits does not. With no match, nothing is sent.
        val otp = Regex("\\b\\d{6}\\b").find(body)?.value ?: return
        // With no screen bound, the code is dropped.
        listener?.onOtpReceived(otp)
    }

    companion object {
        /**
         * Static, so one listener at a time. Binding again replaces the previous one.
         */
        private var listener: SmsCallback? = null

        fun bindListener(smsCallback: SmsCallback) {
            listener = smsCallback
        }

        fun unbindListener() {
            listener = null
        }
    }
}
