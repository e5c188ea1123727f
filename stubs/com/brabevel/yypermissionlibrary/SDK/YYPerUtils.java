// Stand-in for the permission library's YYPerUtils, which no registry serves: answers at once when
// the permissions are held, else shows the reason, asks the user through a headless fragment and
// answers with their choice.
package com.brabevel.yypermissionlibrary.SDK;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class YYPerUtils {

    public static void camera(Context context, String reason, OnPerListener listener) {
        request(context, reason, listener, Manifest.permission.CAMERA);
    }

    public static void sd(Context context, String reason, OnPerListener listener) {
        request(context, reason, listener, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void callThree(Context context, String reason, OnPerListener listener) {
        request(context, reason, listener, Manifest.permission.CALL_PHONE);
    }

    private static void request(Context context, String reason, OnPerListener listener, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.result(true, reason);
            return;
        }
        if (!(context instanceof FragmentActivity)) {
            listener.result(false, reason);
            return;
        }
        Toast.makeText(context, reason, Toast.LENGTH_LONG).show();
        PerFragment fragment = new PerFragment();
        fragment.mListener = listener;
        fragment.mReason = reason;
        fragment.mPermissions = missing.toArray(new String[0]);
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, "YYPerUtils").commitAllowingStateLoss();
    }

    public static class PerFragment extends Fragment {
        private OnPerListener mListener;
        private String mReason;
        private String[] mPermissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mPermissions != null) {
                requestPermissions(mPermissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            mListener.result(granted, mReason);
        }
    }
}
