// Stand-in for florent37's RuntimePermission (Kotlin flavour) PermissionException, which is not
// served by the package registry. The app only catches it (AuthenticationActivity,
// InformationFragment); askPermission throws it when a permission is denied.
package com.github.florent37.runtimepermission.kotlin

class PermissionException(val denied: List<String>) : Exception("Permissions denied: $denied")
