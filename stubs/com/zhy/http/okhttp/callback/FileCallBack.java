// Stand-in for com.zhy.http.okhttp's FileCallBack, which no registry serves: saves the response
// body to dir/fileName and calls back on the main thread.
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallBack {
    private final String mDir;
    private final String mFileName;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public FileCallBack(String dir, String fileName) {
        mDir = dir;
        mFileName = fileName;
    }

    public abstract void inProgress(float progress, long total);

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(File response);

    public void save(Call call, Response response) {
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            final long total = body.contentLength();
            File dir = new File(mDir);
            dir.mkdirs();
            final File file = new File(dir, mFileName);
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long sum = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    sum += len;
                    final float progress = total > 0 ? sum * 1f / total : 0;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            inProgress(progress, total);
                        }
                    });
                }
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onResponse(file);
                }
            });
        } catch (Exception e) {
            fail(call, e);
        }
    }

    public void fail(final Call call, final Exception e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onError(call, e);
            }
        });
    }
}
