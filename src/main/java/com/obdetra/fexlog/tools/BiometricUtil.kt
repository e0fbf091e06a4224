package com.obdetra.fexlog.tools

import android.content.Context
import androidx.biometric.BiometricManager

/**
 * What the device offers for a biometric login (androidx.biometric).
 */
object BiometricUtil {

    private const val fAuthenticators = BiometricManager.Authenticators.BIOMETRIC_WEAK

    /**
     * False when the device has no biometric hardware or it cannot be used at the moment.
     */
    fun isHardwareAvailable(context: Context): Boolean {
        return when (BiometricManager.from(context).canAuthenticate(fAuthenticators)) {
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE,
            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> false
            else -> true
        }
    }

    /**
     * True when a biometric is enrolled, so a login can be asked for.
     */
    fun canAuthenticate(context: Context): Boolean {
        return BiometricManager.from(context).canAuthenticate(fAuthenticators) == BiometricManager.BIOMETRIC_SUCCESS
    }

    fun getAuthenticators(): Int = fAuthenticators
}
