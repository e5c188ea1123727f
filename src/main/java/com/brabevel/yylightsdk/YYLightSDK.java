/*
 * Single shared entry point that opens the torch screen. start launches YYLightActivity only from
 * API level M (23) upward, where CameraManager.setTorchMode exists, and otherwise returns without
 * doing anything. With an Application context it adds FLAG_ACTIVITY_NEW_TASK, since that context
 * cannot start an activity in an existing task.
 */
package com.brabevel.yylightsdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.List;

public class YYLightSDK {
    public static final String TAG = "YYLightSDK";

    private static final YYLightSDK ourInstance = new YYLightSDK();

    public static List<String> mImgList;

    public static YYLightSDK getInstance() {
        return ourInstance;
    }

    private YYLightSDK() {}

    public void start(Context context) {
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(context, YYLightActivity.class);
        }
        // The torch screen needs API 23
        if (intent == null) {
            return;
        }
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
