/*
 * Registers a Koin singleton that builds the app's Room database, LocalDB, from the Android
 * context under a fixed name.
 */
package com.selnevel.okplay.di.modules

import android.content.Context
import androidx.room.Room
import com.selnevel.okplay.data.db.LocalDB
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val dbModule = module {

    // single creates one instance per Koin container, so every injection shares the same database.
    single{
        provideDreamDatabase(
            androidContext(),
            provideDreamDatabaseName()
        )
    }
}


/**
 * If the schema version changes with no matching migration, Room drops and recreates the tables,
 * losing stored data.
 */
fun provideDreamDatabase(context: Context, databaseName : String) : LocalDB =
    Room
        .databaseBuilder(context, LocalDB::class.java, databaseName)
        .fallbackToDestructiveMigration()
        .build()


fun provideDreamDatabaseName(): String {
    return "DreamUserProfileDB"
}
