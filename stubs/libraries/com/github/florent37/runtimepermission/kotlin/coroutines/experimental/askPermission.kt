// Stand-in for florent37's RuntimePermission (Kotlin coroutines flavour) askPermission, which is
// not served by the package registry. Written from its callers: a suspend extension on
// FragmentActivity (AuthenticationActivity) and on Fragment (InformationFragment), return value
// unused. Permissions already granted resume at once; otherwise they are asked through the
// activity's ActivityResultRegistry (RequestMultiplePermissions, i.e. requestPermissions), and the
// coroutine resumes with the answer, throwing PermissionException when one is denied.
package com.github.florent37.runtimepermission.kotlin.coroutines.experimental

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.github.florent37.runtimepermission.kotlin.PermissionException
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

private val nextRequest = AtomicInteger()

suspend fun FragmentActivity.askPermission(vararg permissions: String) {
    val activity = this
    if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
        return
    }
    suspendCancellableCoroutine<Unit> { continuation ->
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register(
            "runtimepermission_" + nextRequest.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher.unregister()
            val denied = permissions.filter { result[it] != true }
            if (denied.isEmpty()) {
                continuation.resume(Unit)
            } else {
                continuation.resumeWithException(PermissionException(denied))
            }
        }
        continuation.invokeOnCancellation { launcher.unregister() }
        launcher.launch(arrayOf(*permissions))
    }
}

suspend fun Fragment.askPermission(vararg permissions: String) {
    requireActivity().askPermission(*permissions)
}
