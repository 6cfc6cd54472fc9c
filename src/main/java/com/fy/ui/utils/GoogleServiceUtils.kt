/*
 * Checks the device's Google Play services status and opens this app's store page.
 */
package com.fy.ui.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object GoogleServiceUtils {
    @JvmStatic
    fun checkGooglePlay(context: Context): Boolean {
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(context)
        // True only when services are unavailable and the error is not one the user can resolve; a
        // working or fixable install gives false.
        return if (result != ConnectionResult.SUCCESS) {
            !googleAPI.isUserResolvableError(result)
        } else {
            false
        }
    }

    @JvmStatic
    fun jumpGooglePlay(context: Context) {
        val uri = Uri.parse("market://details?id=" + context.packageName)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            // If no app handles the market URI, the exception is swallowed and nothing opens.
            context.startActivity(intent)
        } catch (ignored: ActivityNotFoundException) {
        }
    }
}
