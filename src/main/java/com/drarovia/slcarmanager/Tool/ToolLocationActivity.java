/*
 * Shows province and city code records from CarNumBeanSqlUtil, filters them as the search text
 * changes, and highlights the typed text in each row. onCreate loads every record once through
 * showListView. The search listener switches the adapter between the full list and a filtered
 * copy. The title bar menu downloads a JSON text file and passes the parsed records to
 * CarNumBeanSqlUtil.addList. mCarNumBeanList stays the unfiltered source for every search, and
 * mKeyWord is shared with the adapter so getView knows what to highlight.
 */
package com.drarovia.slcarmanager.Tool;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drarovia.slcarmanager.AD.ADSDK;
import com.drarovia.slcarmanager.Activity.BaseActivity;
import com.drarovia.slcarmanager.Bean.SQL.CarNumBean;
import com.drarovia.slcarmanager.Bean.SQL.CarNumBeanSqlUtil;
import com.drarovia.slcarmanager.R;
import com.drarovia.slcarmanager.Util.LogUtil;
import com.brabevel.yyviewsdklibrary.ArrayGson;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.LoadingDialog;
import com.brabevel.yyviewsdklibrary.View.MySearchView;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ToolLocationActivity extends BaseActivity {

    private static final String TAG = "CarNumActivity";
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_location);
        mContext = this;
        initView();
        showListView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onMenuClick(View v) {
                updateCarNumList();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onBackClick(View v) {
                finish();
            }
        });
        mIdSearchView.setOnTextChangeListener(new MySearchView.OnTextChangeListener() {
            @Override
            public void onclick(String keyword) {

            }

            @Override
            public void change(String keyword) {
                // mKeyWord is stored before setData so that the rebuilt rows read the current
                // keyword when highlighting.
                mKeyWord = keyword;
                // An empty keyword restores the full list directly instead of building a copy that
                // would match every record.
                if (TextUtils.isEmpty(keyword)) {
                    mAdapter.setData(mCarNumBeanList);
                } else {
                    List<CarNumBean> filteredList = new ArrayList<>();
                    for (CarNumBean bean : mCarNumBeanList) {
                        // The keyword is upper-cased, but the record fields are compared as they
                        // are. For example, typing "a" searches for "A" in the joined fields.
                        String keywordString = keyword.toUpperCase();
                        // The four fields are joined without a separator, so a keyword can also
                        // match text that spans the end of one field and the start of the next.
                        String data = bean.getProvince_name() + bean.getProvince_code() + bean.getCity_code() + bean.getCity_name();
                        if (data.contains(keywordString)) {
                            filteredList.add(bean);
                        }
                    }
                    mAdapter.setData(filteredList);
                }
            }
        });
    }

    private void updateCarNumList() {
        // The dialog is shown before the request and hidden in both onError and onResponse, so
        // every completion path closes it.
        LoadingDialog.show(mContext, LoadingDialog.DialogType.CENTER, true, "");
        String path = mContext.getFilesDir().getAbsolutePath();
        String url = ADSDK.downloadHost() + "/download/" + ADSDK.appFlag + "/carnum.txt";
        LogUtil.d(TAG, "url:" + url);
        // The download is saved as nt.xy in the app's private files directory.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(path, "nt.xy") {
            @Override
            public void inProgress(float progress, long total) {

            }

            @Override
            public void onError(Call call, Exception e) {
                LoadingDialog.hidden();
                ToastUtil.err("更新失败！");
            }

            @Override
            public void onResponse(File response) {
                LoadingDialog.hidden();
                // A null file is reported as a failure, the same as a network error.
                if (response != null) {
                    String textFromFile = ADSDK.readFileToString(response);
                    // The text is parsed as a JSON array of CarNumBean. addList writes the records
                    // to the database only. The list on screen comes from showListView, which runs
                    // only in onCreate.
                    List<CarNumBean> carNumBeanList = new ArrayGson().fromJsonList(textFromFile, CarNumBean.class);
                    Log.d(TAG, "carNumBeanList.size():" + carNumBeanList.size());
                    CarNumBeanSqlUtil.getInstance().addList(carNumBeanList);
                    ToastUtil.success("更新成功！");
                } else {
                    ToastUtil.err("更新失败！");
                }
            }
        });
    }

    private void showListView() {
        // This must run before any text change, because the search listener iterates
        // mCarNumBeanList.
        mCarNumBeanList = CarNumBeanSqlUtil.getInstance().searchAll();
        mAdapter = new CarNumAdapter(mCarNumBeanList);
        mIdListview.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    TitleBarView mIdTitleBar;
    ListView mIdListview;
    private List<CarNumBean> mCarNumBeanList;
    private ToolLocationActivity.CarNumAdapter mAdapter;
    MySearchView mIdSearchView;
    private String mKeyWord;

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdSearchView = findViewById(R.id.id_search_view);
        mIdListview = findViewById(R.id.id_listview);
    }

    /**
     * The adapter shows whichever list setData last received, starting with the full list passed
     * in by showListView.
     */
    private class CarNumAdapter extends BaseAdapter {
        private List<CarNumBean> mList;

        public CarNumAdapter(List<CarNumBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View inflate = View.inflate(mContext, R.layout.item_carnum, null);
            TextView mIdName = inflate.findViewById(R.id.id_name);
            TextView mIdCode = inflate.findViewById(R.id.id_code);
            TextView mIdDetail = inflate.findViewById(R.id.id_detail);
            CarNumBean carNumBean = mList.get(position);
            // carPost joins the province and city codes, so codes "X" and "Y" give "XY". address
            // puts two carriage returns between the province and city names.
            String carPost = carNumBean.getProvince_code() + carNumBean.getCity_code();
            String address = carNumBean.getProvince_name() + "\r" + "\r" + carNumBean.getCity_name();
            if (TextUtils.isEmpty(mKeyWord)) {
                mIdName.setText(carPost);
                mIdCode.setText(address);
            } else {
                // Each occurrence of mKeyWord is wrapped in a red font tag, and Html.fromHtml
                // renders the result as styled text.
                mIdName.setText(Html.fromHtml(carPost.replace(mKeyWord, "<font color='#FF0000'>" + mKeyWord + "</font>")));
                mIdCode.setText(Html.fromHtml(address.replace(mKeyWord, "<font color='#FF0000'>" + mKeyWord + "</font>")));
            }
            String cityId = carNumBean.getCity_id();
            // A record without a city id shows only the province id. Otherwise both ids appear,
            // separated by two carriage returns.
            if (TextUtils.isEmpty(cityId)) {
                mIdDetail.setText("省份编码：" + carNumBean.getProvince_id());
            } else {
                mIdDetail.setText("省份编码：" + carNumBean.getProvince_id() + "\r" + "\r" + "城市编码：" + cityId);
            }
            return inflate;
        }

        /**
         * Only the list reference is replaced, so the filtered copy built in change never alters
         * mCarNumBeanList.
         */
        public void setData(List<CarNumBean> list) {
            mList = list;
            notifyDataSetChanged();
        }
    }
}
