package com.a2l.drivethru.db;

import android.content.Context;

import app.data.db.OrderDao;

import f.t.h_2;

import java.util.concurrent.Executor;

public abstract class AppDatabase extends h_2 {
    public static AppDatabase instance;
    public static final Companion Companion = new Companion();

    public abstract OrderDao getOrderDao();

    public static final class Companion {
        private Companion() {}

        // Builds the "order.db" database on first use and reuses it afterwards.
        public final AppDatabase getInstance(Context context) {
            // The null check and assignment are not synchronized, so two threads calling this at
            // once can each build and configure a separate instance; the last assignment wins.
            if (AppDatabase.instance == null) {
                // The name is a constant, so this check never throws; it only guards the builder
                // rule that a file database needs a non-empty name.
                if ("order.db".trim().length() == 0) {
                    throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                }
                h_2.b journalMode = h_2.b.AUTOMATIC;
                h_2.c migrationContainer = new h_2.c();
                if (context == null) {
                    throw new IllegalArgumentException("Cannot provide null context for the database.");
                }
                Executor executor = f.b.a.a.a_2.d;
                f.u.a.g.c openHelperFactory = new f.u.a.g.c();
                f.t.a_2 configuration = new f.t.a_2(context, "order.db", openHelperFactory, migrationContainer, null, false,
                        journalMode.a(context), executor, executor, false, true, false, null);
                // The generated implementation class is looked up by name next to this class.
                String packageName = AppDatabase.class.getPackage().getName();
                String canonicalName = AppDatabase.class.getCanonicalName();
                // With package "com.a2l.drivethru.db" this strips the prefix and gives
                // "AppDatabase_Impl"; a nested class would have its dots turned into underscores.
                String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                        .replace('.', '_') + "_Impl";
                Object implInstance;
                try {
                    implInstance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException("cannot find implementation for " + AppDatabase.class.getCanonicalName()
                            + ". " + implName + " does not exist");
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Cannot access the constructor" + AppDatabase.class.getCanonicalName());
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to create an instance of " + AppDatabase.class.getCanonicalName());
                }
                h_2 database = (h_2) implInstance;
                // The instance must be configured before it is published, or callers could get a
                // database with no open helper.
                database.b(configuration);
                AppDatabase.instance = (AppDatabase) database;
            }
            return AppDatabase.instance;
        }
    }
}
