package com.example.dosezy.data.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The app-wide settings store that UserPreferencesDataStore reads and writes. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "user_preferences")
