package com.obdetra.fexlog.tools

import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.obdetra.fexlog.MainActivity
import com.obdetra.fexlog.R
import com.obdetra.fexlog.database.SQLHelper
import com.obdetra.fexlog.models.Configuration
import com.obdetra.fexlog.models.GeneralConfigurations
import com.obdetra.fexlog.ui.biometriclogin.BiometricLoginFragment

/**
 * The biometric login of the app, asked for by a screen (FragmentBase) when the setting is on.
 */
class BiometricLogin(private val fFragment: FragmentBase) {

    /**
     * Checked when the setting is switched on: without an enrolled biometric the setting is
     * switched off again and the user is told why.
     */
    fun canAuthenticate() {
        val context = fFragment.requireContext()
        if (!BiometricUtil.canAuthenticate(context)) {
            SQLHelper(context).updateKeyValue(
                Configuration(context.getString(R.string.configuration_faceid), false.toString())
            )
            AlertDialog.Builder(context)
                .setTitle(R.string.biometricprompt_notavailabletitle)
                .setMessage(R.string.biometricprompt_notavailablemessage)
                .setPositiveButton(android.R.string.ok) { _, _ -> }
                .show()
        }
    }

    /**
     * Shows the biometric login screen when the setting is on; the app's screens are reached only
     * after the login.
     */
    fun authenticate() {
        val configurations = GeneralConfigurations(fFragment.requireContext())
        configurations.initialize()
        configurations.readFromDatabase()
        if (configurations.isFaceIDActivated && fFragment !is BiometricLoginFragment) {
            fFragment.showY(BiometricLoginFragment())
        }
    }

    /**
     * Asks for the biometric; a success completes the login in MainActivity and closes the login
     * screen.
     */
    fun prompt() {
        val context = fFragment.requireContext()
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                (fFragment.activity as? MainActivity)?.completeBiometricLogin()
                fFragment.popBack()
            }
        }
        val biometricPrompt = BiometricPrompt(fFragment, ContextCompat.getMainExecutor(context), callback)
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.getString(R.string.biometricprompt_title))
            .setSubtitle(context.getString(R.string.biometricprompt_subtitle))
            .setNegativeButtonText(context.getString(android.R.string.cancel))
            .setAllowedAuthenticators(BiometricUtil.getAuthenticators())
            .build()
        biometricPrompt.authenticate(promptInfo)
    }
}
