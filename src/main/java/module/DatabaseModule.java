/*
 * Builds the Room database stored in the file "app_database"; each call builds a new instance over
 * that same file.
 */
package module;

import android.content.Context;

import androidx.room.Room;

import chameleon.app.data.local.AppDatabase;

/**
 * Provides the app's one Room database.
 */
public final class DatabaseModule {
    private DatabaseModule() {}

    public static AppDatabase provideAppDatabase(Context context) {
        return Room.databaseBuilder(context, AppDatabase.class, "app_database").build();
    }
}
