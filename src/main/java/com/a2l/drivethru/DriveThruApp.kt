package com.a2l.drivethru

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import com.pixplicity.easyprefs.library.Prefs

class DriveThruApp : Application() {

    companion object {
        private var instance: DriveThruApp? = null

        /**
         * Throws if called before the Application constructor has run, because instance is still
         * null then.
         */
        fun get(): DriveThruApp = instance as DriveThruApp

        fun getInstance(): DriveThruApp = get()
    }

    init {
        // Set in init rather than onCreate so get() works as soon as the object exists.
        instance = this
    }


    override fun onCreate() {
        super.onCreate()
        // Preferences file is "<package>_preferences" in private mode; every later Prefs read and
        // write depends on it being built here first.
        Prefs.Builder().setContext(this).setMode(ContextWrapper.MODE_PRIVATE).setPrefsName(packageName).setUseDefaultSharedPreference(true).build()

        // Clears the stored last location on every app start, so a previous session's place is
        // never reused.
        Prefs.putString("lastLocationName","")
        Prefs.putDouble("lastLatitude",0.0)
        Prefs.putDouble("lastLongitude",0.0)
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.channel_name)
            val description = getString(R.string.channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // The channel id "DriveThru_1" must match the id used when posting notifications; the
            // system keeps the first settings registered under it.
            val channel =
                NotificationChannel("DriveThru_1", name, importance)
            channel.description = description
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
