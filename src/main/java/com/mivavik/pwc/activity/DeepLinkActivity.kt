/*
 * Routes each incoming intent, whether it arrives at creation or is redelivered, to one of two
 * screens and then closes itself. With no positive stored user id it opens login; otherwise it
 * opens the main activity and forwards the link's action and data.
 */
package com.mivavik.pwc.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.mivavik.framework.utils.FrameworkUtil

class DeepLinkActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        // A user id of zero or less counts as logged out, and the link data is not passed on to
        // login.
        if(FrameworkUtil.getUserId() <= 0) {
            val startIntent = Intent(this, LoginOrForgotPwdActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(startIntent)
        } else {
            val startIntent = Intent(this, InfolinkMainActivity::class.java)
            startIntent.action = intent.action
            startIntent.data = intent.data
            // Brings an already running main activity to the front instead of stacking a new copy.
            startIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            startActivity(startIntent)
        }
        // Runs in both branches, so this activity never stays on the back stack.
        finish()
    }
}
