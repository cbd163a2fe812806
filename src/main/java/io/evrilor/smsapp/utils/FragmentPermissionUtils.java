package io.evrilor.smsapp.utils;

import androidx.fragment.app.Fragment;

/**
 * PermissionUtils for a Fragment that implements PermissionCallback: the request goes through the
 * fragment, so the result arrives in the fragment's onRequestPermissionsResult.
 */
public class FragmentPermissionUtils extends PermissionUtils {

    private final Fragment fragment;

    public FragmentPermissionUtils(Fragment fragment) {
        super(fragment.requireActivity(), (PermissionCallback) fragment);
        this.fragment = fragment;
    }

    @Override
    protected void request(String[] permissions, int requestCode) {
        fragment.requestPermissions(permissions, requestCode);
    }

    @Override
    protected boolean shouldShowRationale(String permission) {
        return fragment.shouldShowRequestPermissionRationale(permission);
    }
}
