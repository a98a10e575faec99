/*
 * Room database type whose only DAO accessor returns the billing history DAO.
 */
package com.draratix.mobile.data.local

import androidx.room.RoomDatabase
import app.billing.data.BillingHistoryDao

abstract class DraratixDatabase() : RoomDatabase() {

    abstract fun getBillingHistoryDao(): BillingHistoryDao
}
