package com.example.dosezy

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity

/**
 * Launch activity that forwards straight to MainActivity.
 */
class SplashActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Paint the window #0F172A before super.onCreate().
        window.decorView.setBackgroundColor(Color.parseColor("#0F172A"))

        super.onCreate(savedInstanceState)

        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes this activity from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }
}
