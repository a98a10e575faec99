package com.draratix.mobile.model.database;

import app.db.RoomBuilder;
import app.db.RoomDatabase;

import android.content.ContextWrapper;

import dao.PaymentDao;
import dao.WalletDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract WalletDao getWalletDao();
    public abstract PaymentDao getPaymentDao();

    public static AppDatabase instance;
    /**
     * Synchronized so concurrent first calls build only one database. Later calls return the same
     * instance.
     */
    public static synchronized AppDatabase getInstance(ContextWrapper cw) {
        if (instance == null) {
            // The application context is passed, so the singleton never keeps the calling
            // activity's context.
            instance = (AppDatabase) RoomBuilder.databaseBuilder(cw.getApplicationContext(), AppDatabase.class, "draratix-database").build();
        }
        return instance;
    }
}
