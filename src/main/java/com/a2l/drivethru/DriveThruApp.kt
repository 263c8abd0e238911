package com.a2l.drivethru

import a.h.a.c.e.r.b
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.TextUtils

class DriveThruApp : Application() {

    companion object {
        private var instance: DriveThruApp? = null

        /**
         * Throws if called before the Application constructor has run, because instance is still
         * null then.
         */
        fun get(): DriveThruApp = instance as DriveThruApp
    }

    init {
        // Set in init rather than onCreate so get() works as soon as the object exists.
        instance = this
    }


    override fun onCreate() {
        super.onCreate()
        // Preferences file is "<package>_preferences" in private mode; every later b.* read and
        // write depends on b.k being set here first.
        val prefName = if (!TextUtils.isEmpty(packageName)) packageName else this.getPackageName()
        b.k = getSharedPreferences(prefName + "_preferences",
            Context.MODE_PRIVATE)

        // Clears the stored last location on every app start, so a previous session's place is
        // never reused.
        b.d("lastLocationName","")
        b.a("lastLatitude",0.0)
        b.a("lastLongitude",0.0)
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
