package com.a2l.drivethru.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.data.db.OrderDao;

public abstract class AppDatabase extends RoomDatabase {
    public static AppDatabase instance;
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;

    public abstract OrderDao getOrderDao();

    public OrderDao orderDao() {
        return getOrderDao();
    }

    public static AppDatabase getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static final class Companion {
        private Companion() {}

        // Builds the "order.db" database on first use and reuses it afterwards; threads calling
        // this at once wait for each other, so there is one instance.
        public final synchronized AppDatabase getInstance(Context context) {
            if (AppDatabase.instance == null) {
                // The generated implementation class is looked up by name next to this class.
                AppDatabase.instance = Room.databaseBuilder(context, AppDatabase.class, "order.db").build();
            }
            return AppDatabase.instance;
        }

        public final AppDatabase getDatabase(Context context) {
            return getInstance(context);
        }
    }
}
