// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served here): the callback
// its request() reports to.
package com.hjq.permissions

fun interface OnPermissionCallback {
    fun onGranted(permissions: List<String>, all: Boolean)

    fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
    }
}
