// Stand-in for the file picker library's YYPickSDK, which no registry serves: browses the folders
// under external storage in a list dialog; the user opens a folder by tapping it and picks the one
// shown.
package com.brabevel.yyfilepickerlibrary.SDK;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;

public class YYPickSDK {
    public interface OnFolderListener {
        void result(boolean positive, String fileOrDirName, String fileDirPath);
    }

    private final Context mContext;

    private YYPickSDK(Context context) {
        mContext = context;
    }

    public static YYPickSDK getInstance(Context context) {
        return new YYPickSDK(context);
    }

    public void choseFolder(OnFolderListener listener) {
        show(Environment.getExternalStorageDirectory(), listener);
    }

    private void show(final File dir, final OnFolderListener listener) {
        File[] found = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isDirectory();
            }
        });
        final File[] folders = found == null ? new File[0] : found;
        Arrays.sort(folders);
        String[] names = new String[folders.length];
        for (int i = 0; i < folders.length; i++) {
            names[i] = folders[i].getName();
        }
        new AlertDialog.Builder(mContext)
                .setTitle(dir.getAbsolutePath())
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        show(folders[which], listener);
                    }
                })
                .setPositiveButton("选择此文件夹", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(true, dir.getName(), dir.getAbsolutePath());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(false, null, null);
                    }
                })
                .show();
    }
}
