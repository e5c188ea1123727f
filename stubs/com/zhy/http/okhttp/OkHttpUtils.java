// Stand-in for the OkHttp wrapper com.zhy.http.okhttp, which no registry serves: hands on to OkHttp 3.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    private static final OkHttpClient sClient = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static class GetBuilder {
        private String mUrl;

        public GetBuilder url(String url) {
            mUrl = url;
            return this;
        }

        /**
         * build() gives back the builder itself, so execute runs on the builder; in okhttputils,
         * build() returns a RequestCall, and execute is called on that instead.
         */
        public GetBuilder build() {
            return this;
        }

        public void execute(final FileCallBack callBack) {
            sClient.newCall(new Request.Builder().url(mUrl).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callBack.fail(call, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    callBack.save(call, response);
                }
            });
        }
    }
}
