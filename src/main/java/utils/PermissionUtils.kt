package utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** The storage (media) permission the local player, recordings and backup need. */
object PermissionUtils {
    const val REQUEST_CODE = 200

    fun permissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arrayOf(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    fun hasPermission(context: Context) = permissions().all {
        // WRITE_EXTERNAL_STORAGE is no longer granted from Android 11.
        it == Manifest.permission.WRITE_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ||
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    /** Asks for the permission when it is missing; the answer comes to onRequestPermissionsResult. */
    fun checkPermissions(activity: Activity) {
        if (!hasPermission(activity)) ActivityCompat.requestPermissions(activity, permissions(), REQUEST_CODE)
    }

    fun requestPermission(activity: Activity, launcher: ActivityResultLauncher<Array<String>>) =
        launcher.launch(permissions())

    fun openAppSettings(activity: Activity) = activity.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
    )

    /**
     * True when the answer to [checkPermissions]' request grants everything. [launcher] is the
     * screen's own way to ask; its answers go to its callback, not here.
     */
    fun handleResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray,
        activity: Activity,
        launcher: ActivityResultLauncher<Array<String>>?
    ) = requestCode == REQUEST_CODE && grantResults.isNotEmpty() &&
        grantResults.all { it == PackageManager.PERMISSION_GRANTED }

    /** Same as [handleResult] for screens without a launcher; [fragment] is the requester, if any. */
    fun onPermissionResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray,
        activity: Activity,
        fragment: Fragment?
    ) = handleResult(requestCode, permissions, grantResults, activity, null)

    fun handlePermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray,
        activity: Activity,
        fragment: Fragment?
    ) = onPermissionResult(requestCode, permissions, grantResults, activity, fragment)
}
