package pt.dorririx.zsbmsmobile.biometricauth

import androidx.fragment.app.FragmentActivity
import dev.skomlach.biometric.compat.BiometricAuthRequest
import dev.skomlach.biometric.compat.BiometricManagerCompat
import dev.skomlach.biometric.compat.BiometricPromptCompat
import pt.dorririx.zsbmsmobile.R

/**
 * Biometric login over the BiometricPromptCompat library.
 */
object BiometricUtils {

    /**
     * True when the device has biometric hardware with a biometric enrolled and ready.
     */
    fun isBiometricAuthAvailable(): Boolean =
        BiometricManagerCompat.isBiometricReadyForUsage(BiometricAuthRequest())

    /**
     * Opens the biometric prompt. With showCredentialsFirst the prompt asks for the device's
     * screen lock (PIN, pattern or password) instead of a biometric.
     */
    fun showBiometricPromptCompat(
        context: FragmentActivity,
        showCredentialsFirst: Boolean,
        callback: BiometricPromptCompat.AuthenticationCallback,
    ) {
        BiometricPromptCompat.Builder(context)
            .setTitle(R.string.app_name)
            .setForceDeviceCredentials(showCredentialsFirst)
            .build()
            .authenticate(callback)
    }
}
