package com.example.dosezy.ui.screens

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.example.dosezy.R

/** Opens the app's page (R.string.app_link_address, a placeholder: README) in a browser. */
class MenuScreenCheckUpdatesClick(private val context: Context) : () -> Unit {
    override fun invoke() {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.app_link_address))))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.no_browser_found, Toast.LENGTH_SHORT).show()
        }
    }
}
