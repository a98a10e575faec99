/*
 * Room database exposing the cached-username and payment DAOs, built on first use and then shared
 * through a static field.
 */
package com.draratix.mobile.model.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import android.content.ContextWrapper;

import app.payment.CachedUsernameDao;

import store.PaymentDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract CachedUsernameDao getWalletDao();
    public abstract PaymentDao getPaymentDao();

    public static AppDatabase instance;
    /**
     * The method is synchronized, so concurrent first calls build a single database. Building from
     * the application context keeps the instance from holding on to the caller.
     */
    public static synchronized AppDatabase getInstance(ContextWrapper cw) {
        if (instance == null) {
            instance = (AppDatabase) Room.databaseBuilder(cw.getApplicationContext(), AppDatabase.class, "draratix-database").build();
        }
        return instance;
    }
}
