/*
 * Process-wide holder of one chat database, opened lazily with the application context. Both
 * methods are synchronized, so opening and closing never interleave. References obtained before a
 * release still point to the closed instance.
 */
package com.renrato.gosell.db;

import androidx.room.Room;

import com.renrato.gosell.GoSellApplication;

/**
 * Holds the chat database. releaseBeeCowDb() closes it; the next getBeeCowDb() opens it again.
 */
public class BeeCowDbHelper {

    private static final String DATABASE_NAME = "beecow_db";
    private static final BeeCowDbHelper INSTANCE = new BeeCowDbHelper();

    private BeeCowDatabase mBeeCowDb;

    public static BeeCowDbHelper getInstance() {
        return INSTANCE;
    }

    public synchronized BeeCowDatabase getBeeCowDb() {
        if (mBeeCowDb == null) {
            mBeeCowDb = Room.databaseBuilder(GoSellApplication.getInstance(), BeeCowDatabase.class, DATABASE_NAME).build();
        }
        return mBeeCowDb;
    }

    public synchronized void releaseBeeCowDb() {
        if (mBeeCowDb != null) {
            mBeeCowDb.close();
            // Clearing the field makes the next getBeeCowDb build a fresh database instead of
            // returning the closed one.
            mBeeCowDb = null;
        }
    }
}
