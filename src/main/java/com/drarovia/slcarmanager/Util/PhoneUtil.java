/*
 * Reads the app's own versionName from the package manager through MyApp's context, so MyApp must
 * have started first; a failed package lookup gives an empty string.
 */
package com.drarovia.slcarmanager.Util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.drarovia.slcarmanager.AD.MyApp;

public class PhoneUtil {
    /**
     * The manifest's versionName.
     */
    public static String getAPPVersion() {
        Context context = MyApp.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
