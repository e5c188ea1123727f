/*
 * Shows the parking history on the home screen, with a remaining-space counter, a plate search
 * box, entry and exit scan buttons, and a title-bar menu for export, clearing and exit. Each
 * onResume calls showListView, which recomputes the counter, reloads every HistoryBean from
 * HistoryBeanSqlUtil and installs a new HistoryAdapter. The search listener and the adapter's
 * delete button then work on the shared mHistoryBeanList and mKeyWord. Exports request storage
 * permission, open a folder picker, and then write seven-column rows with ExcelUtil, either for
 * every timestamp or only for those inside a chosen date range.
 */
package com.drarovia.slcarmanager.Fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drarovia.slcarmanager.AD.MyApp;
import com.drarovia.slcarmanager.Activity.XJ_CarActivity_In;
import com.drarovia.slcarmanager.Activity.XJ_CarActivity_Out;
import com.drarovia.slcarmanager.Activity.XJ_HistoryListActivity;
import com.drarovia.slcarmanager.Bean.SQL.HistoryBean;
import com.drarovia.slcarmanager.Bean.SQL.HistoryBeanSqlUtil;
import com.drarovia.slcarmanager.Bean.SQL.TimeBean;
import com.drarovia.slcarmanager.R;
import com.drarovia.slcarmanager.Util.ActivityUtil;
import com.drarovia.slcarmanager.Util.DataUtil;
import com.drarovia.slcarmanager.Util.EditDialogUtil;
import com.drarovia.slcarmanager.Util.ExcelUtil;
import com.drarovia.slcarmanager.Util.LayoutDialogUtil;
import com.drarovia.slcarmanager.Util.LogUtil;
import com.drarovia.slcarmanager.Util.PhoneUtil;
import com.drarovia.slcarmanager.Util.StateBarUtil;
import com.drarovia.slcarmanager.Util.TimeUtils;
import com.brabevel.yyfilepickerlibrary.SDK.YYPickSDK;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnDateBackRange;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.MyEditView;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Owns one ListView whose adapter is replaced on every reload, so the fields below always describe
 * the most recent showListView call.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "HomeFragment";
    private Context mContext;
    private Intent mIntent;
    private LinearLayout mBtIn;
    private LinearLayout mBtOut;
    private ListView mIdListview;
    private HistoryAdapter mHistoryAdapter;
    /**
     * Full, unfiltered result of the last searchAll. The search box filters copies of it and never
     * changes it; the delete button removes from it.
     */
    private List<HistoryBean> mHistoryBeanList;
    private TextView mIdLess;
    private LinearLayout mIdEmpty;
    private TextView mBtChangeTotal;
    private MyEditView mIdEditView;
    /**
     * Current search text. The adapter reads it to highlight matches, and showListView reads it to
     * filter again after a reload.
     */
    private String mKeyWord;
    private TitleBarView mIdTitleBar;


    public HomeFragment() {
    }

    /**
     * Dialogs, permission requests and row inflation all use mContext. The system recreates the
     * fragment through the no-argument constructor, so onCreateView also takes it from the host.
     */
    public HomeFragment(Context context) {
        this.mContext = context;
    }

    private LinearLayout mIdTopRemain;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces any context given to the constructor with the host's, so a fragment recreated
        // through the empty constructor still has one.
        mContext = getContext();
        View view = inflater.inflate(R.layout.fragment_home, null);
        mIdTopRemain = view.findViewById(R.id.id_top_remain);
        mIdTitleBar = view.findViewById(R.id.id_title_bar);
        mBtIn = view.findViewById(R.id.bt_in);
        mBtOut = view.findViewById(R.id.bt_out);
        mIdLess = view.findViewById(R.id.id_less);
        mBtChangeTotal = view.findViewById(R.id.bt_change_total);
        mIdEmpty = view.findViewById(R.id.id_empty);
        mIdEditView = view.findViewById(R.id.id_edit_view);
        mIdListview = view.findViewById(R.id.id_listview);
        mBtIn.setOnClickListener(this);
        mBtOut.setOnClickListener(this);
        mBtChangeTotal.setOnClickListener(this);
        // Pads the top strip by the status bar height, so the title bar is not drawn under it.
        StateBarUtil.setPadding(mContext, mIdTopRemain);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                // The menu depends on the version prefix. Versions starting with "SK" get four
                // entries, with the two exports first. Every other version gets only clear and
                // exit, so the position numbers in the two switches mean different actions.
                if (PhoneUtil.getAPPVersion().startsWith("SK")) {
                    String[] items = new String[]{"导出excel(所有)", "导出excel(筛选)", "清空记录", "退出系统"};
                    YYSDK.getInstance().showPopup(mContext, items, null, view, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String backString) {
                            switch (position) {
                                case 0:
                                    // Checks that the table is not empty before asking for
                                    // permission or a folder. Even when this passes, the export
                                    // can still contain only the header if no record has
                                    // timestamps.
                                    if (HistoryBeanSqlUtil.getInstance().searchAll().size() <= 0) {
                                        ToastUtil.warning("暂无数据可导出");
                                        return;
                                    }
                                    exportExcel(true);
                                    break;
                                case 1:
                                    // Same table-level check. Whether the chosen range holds any
                                    // rows is only known later, inside choseDateRange.
                                    if (HistoryBeanSqlUtil.getInstance().searchAll().size() <= 0) {
                                        ToastUtil.warning("暂无数据可导出");
                                        return;
                                    }
                                    choseDateRange();
                                    break;
                                case 2:
                                    LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "历史全部清空后，不可恢复，您确定要清空吗？", true, true, "返回", "确认删除", new LayoutDialogUtil.OnResultClickListener() {
                                        @Override
                                        public void result(boolean b) {
                                            if (b) {
                                                // Deletes every record only after the confirm
                                                // button. showListView then empties the list, shows
                                                // the empty view and recounts the free spaces.
                                                HistoryBeanSqlUtil.getInstance().delAll();
                                                ToastUtil.success("清空成功！");
                                                showListView();
                                            }
                                        }
                                    });
                                    break;
                                case 3:
                                    MyApp.getInstance().exit();
                                    break;
                            }
                        }
                    });
                } else {
                    String[] items = new String[]{"清空记录", "退出系统"};
                    YYSDK.getInstance().showPopup(mContext, items, null, view, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String backString) {
                            switch (position) {
                                case 0:
                                    LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "历史全部清空后，不可恢复，您确定要清空吗？", true, true, "返回", "确认删除", new LayoutDialogUtil.OnResultClickListener() {
                                        @Override
                                        public void result(boolean b) {
                                            if (b) {
                                                HistoryBeanSqlUtil.getInstance().delAll();
                                                ToastUtil.success("清空成功！");
                                                showListView();
                                            }
                                        }
                                    });
                                    break;
                                case 1:
                                    MyApp.getInstance().exit();
                                    break;
                            }
                        }
                    });
                }
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
        mIdEditView.setOnTextChangeListener(new MyEditView.OnTextChangeListener() {
            @Override
            public void change(String result) {
                mKeyWord = result;
                // A recreated fragment gets its saved search text back before its first reload
                // builds the adapter; showListView applies the keyword then.
                if (mHistoryAdapter == null) {
                    return;
                }
                // An empty keyword puts the full list back. Otherwise a new list holds every
                // record whose plate contains the keyword, ignoring case. For example, "a1"
                // matches "ZA123".
                if (TextUtils.isEmpty(mKeyWord)) {
                    mHistoryAdapter.setData(mHistoryBeanList);
                } else {
                    List<HistoryBean> list = new ArrayList<>();
                    for (HistoryBean historyBean : mHistoryBeanList) {
                        if (historyBean.getCarnum_id().toLowerCase().contains(mKeyWord.toLowerCase()) || historyBean.getCarnum_id().toLowerCase().equals(mKeyWord.toLowerCase())) {
                            list.add(historyBean);
                        }
                    }
                    mHistoryAdapter.setData(list);
                }

            }

            @Override
            public void onclick(String result) {

            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showListView();
    }

    /**
     * Free spaces are the configured total minus the number of records whose state is in. For
     * example, a total of 50 with 12 cars in shows 38/50.
     */
    private void freshLess() {
        List<HistoryBean> allBeanList = HistoryBeanSqlUtil.getInstance().searchAllByState(true);
        int totalNum = DataUtil.getCarNumTotal(MyApp.getContext());
        int lessNum = totalNum - allBeanList.size();
        mIdLess.setText("剩余车位：" + lessNum + "/" + totalNum + "个");
    }

    private void choseDateRange() {
        // Opens a two-date picker. The callback builds the export rows itself and hands them to
        // exportExcelFilter, which writes them without filtering again.
        YYSDK.getInstance().choseDateRange(mContext, true, true, 0, 0, 0, 0, 0, 0, new OnDateBackRange() {
            @Override
            public void result(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
                // %02d only pads to two digits, so a four-digit year prints as it is. For example,
                // 2024, 3, 5 becomes "2024-03-05", which the yyyy-MM-dd pattern below can parse.
                String start = String.format("%02d-%02d-%02d", startYear, startMonth, startDay);
                String end = String.format("%02d-%02d-%02d", endYear, endMonth, endDay);
                LogUtil.d(TAG, "筛选时间00:" + start + ":" + end);
                //构造记录
                ArrayList<ArrayList<String>> excelInfoData = new ArrayList<>();
                try {
                    SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String startAll = start + " 00:00:00";
                    // Extends the end date to its last second, so records on the end day itself
                    // are included. A range from one day to the same day covers that whole day.
                    String endAll = end + " 23:59:59";
                    Date startTime = ft.parse(startAll);
                    Date endTime = ft.parse(endAll);
                    LogUtil.d(TAG, "筛选时间11:" + startAll + ":" + endAll);
                    if (startTime.getTime() > endTime.getTime()) {
                        ToastUtil.warning("开始日期不能大于结束日期");
                        return;
                    }
                    // Checks every timestamp of every car against the range. A car with three
                    // timestamps can add zero to three rows.
                    for (HistoryBean historyBean : HistoryBeanSqlUtil.getInstance().searchAll()) {
                        List<TimeBean> timeBeanList = historyBean.getTimeList();
                        if (timeBeanList == null) {
                            timeBeanList = new ArrayList<>();
                        }
                        for (TimeBean timeBean : timeBeanList) {
                            // Uses the same pattern as the range bounds. A timestamp in any other
                            // form throws ParseException, which ends the whole export with the
                            // date-format error toast.
                            Date temp = ft.parse(timeBean.getTime());
                            if (temp.getTime() >= startTime.getTime() && temp.getTime() <= endTime.getTime()) {
                                // Builds columns in the same order as the export header: time, in
                                // or out, plate, city code, then the three upload settings, which
                                // are the same on every row.
                                ArrayList<String> dataOne = new ArrayList<>();
                                dataOne.add("" + timeBean.getTime());
                                if (timeBean.isCarIn()) {
                                    dataOne.add("进场");
                                } else {
                                    dataOne.add("出场");
                                }
                                dataOne.add("" + historyBean.getCarnum_id());
                                dataOne.add("" + historyBean.getCity_code());
                                dataOne.add("" + DataUtil.getUploadID(MyApp.getContext()));
                                dataOne.add("" + DataUtil.getUploadDoor(MyApp.getContext()));
                                dataOne.add("" + DataUtil.getUploadAuthor(MyApp.getContext()));
                                excelInfoData.add(dataOne);
                            }
                        }
                    }
                    if (excelInfoData.size() == 0) {
                        ToastUtil.warning("此时间段无记录!");
                        return;
                    }
                    // The date pair becomes part of the file name. For example,
                    // "2024-03-01到2024-03-05".
                    exportExcelFilter(start + "到" + end, excelInfoData, true);
                } catch (ParseException e) {
                    ToastUtil.err("日期格式错误");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_change_total:
                // Prefills the dialog with the current total. The input type allows a decimal
                // point, but parseInt rejects a value such as "12.5", which leads to the error
                // toast.
                EditDialogUtil.getInstance().edit(mContext, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, "车位总数", "", "请输入车位总数", DataUtil.getCarNumTotal(MyApp.getContext()) + "", new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String result) {
                        try {
                            int carNum = Integer.parseInt(result);
                            // Saves the new total, then recounts the free spaces right away,
                            // without reloading the list.
                            DataUtil.setCarNumTotal(MyApp.getContext().getApplicationContext(), carNum);
                            //刷新剩余车位
                            freshLess();
                        } catch (Exception e) {
                            ToastUtil.err("输入有误");
                        }
                    }
                }, false);
                break;
            case R.id.bt_in:
                // Opens the entry scan screen only if camera permission is granted. A refusal only
                // shows a warning.
                YYPerUtils.camera(mContext, "扫描车牌需要申请相机权限哦", new OnPerListener() {
                    @Override
                    public void result(boolean success, String msg) {
                        if (success) {
                            ActivityUtil.skipActivity(mContext, XJ_CarActivity_In.class);
                        } else {
                            ToastUtil.warning("缺少必要权限！");
                        }
                    }
                });
                break;
            case R.id.bt_out:
                // Same permission flow as the entry button, but opens the exit scan screen.
                YYPerUtils.camera(mContext, "扫描车牌需要申请相机权限哦", new OnPerListener() {
                    @Override
                    public void result(boolean success, String msg) {
                        if (success) {
                            ActivityUtil.skipActivity(mContext, XJ_CarActivity_Out.class);
                        } else {
                            ToastUtil.warning("缺少必要权限！");
                        }
                    }
                });
                break;
        }
    }

    /**
     * Recounts free spaces, reloads every record, and switches between the empty view and the
     * list. A new adapter is built each time rather than updating the old one.
     */
    private void showListView() {
        try {
            freshLess();
            mHistoryBeanList = HistoryBeanSqlUtil.getInstance().searchAll();
            if (mHistoryBeanList.size() == 0) {
                mIdEmpty.setVisibility(View.VISIBLE);
            } else {
                mIdEmpty.setVisibility(View.GONE);
            }
            mHistoryAdapter = new HistoryAdapter(mHistoryBeanList);
            mIdListview.setAdapter(mHistoryAdapter);
            // A keyword still in the search box filters the reloaded list again.
            if (!TextUtils.isEmpty(mKeyWord)) {
                mIdEditView.setText(mKeyWord);
                mIdEditView.setSelection(mKeyWord.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows whichever list it was last given: the full list after a reload, or a filtered copy
     * from the search box. Row deletes act on that list.
     */
    private class HistoryAdapter extends BaseAdapter {

        private List<HistoryBean> mList;

        public HistoryAdapter(List<HistoryBean> list) {
            this.mList = list;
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

        /**
         * Inflates a new row on every call without reusing convertView, so each row's listeners
         * always refer to its current record and position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View item = View.inflate(mContext, R.layout.item_carnum_history, null);
            ImageView imgFlag = item.findViewById(R.id.img_flag);
            ImageView imgBg = item.findViewById(R.id.id_img_bg);
            TextView carNum = item.findViewById(R.id.id_carnum);
            TextView idTime = item.findViewById(R.id.id_time);
            ImageView btHistory = item.findViewById(R.id.id_history);
            ImageView btMore = item.findViewById(R.id.id_more);
            final HistoryBean historyBean = mList.get(position);
            // Last_state true shows the car-in badge and colour. False shows the car-out one.
            if (historyBean.getLast_state()) {
                imgFlag.setBackgroundResource(R.drawable.bg_car_in5dp);
                Glide.with(mContext).load(R.drawable.car_in).into(imgFlag);
            } else {
                imgFlag.setBackgroundResource(R.drawable.bg_car_out5dp);
                Glide.with(mContext).load(R.drawable.car_out).into(imgFlag);
            }
            String carnum_id = historyBean.getCarnum_id();
            if (TextUtils.isEmpty(mKeyWord)) {
                carNum.setText(carnum_id);
            } else {
                // Wraps each exact occurrence of the keyword in a red font tag. The replace is
                // case-sensitive, so for the keyword "a1" a plate "ZA123" shows up in the filtered
                // list but nothing is highlighted.
                String htmlStr = carnum_id.replace(mKeyWord, "<font color='#FF0000'>" + mKeyWord + "</font>");
                carNum.setText(Html.fromHtml(htmlStr));
            }
            idTime.setText(historyBean.getTime());
            btMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes the record from the database by its id. It then drops it from this
                    // adapter's list by position and from the full list by identity, so a later
                    // search does not bring it back.
                    HistoryBeanSqlUtil.getInstance().delByID(historyBean.getHistory_id());
                    mList.remove(position);
                    mHistoryBeanList.remove(historyBean);
                    // While rows remain, only the counter and the list are refreshed. When the
                    // last row goes, showListView reloads from the database and shows the empty
                    // view.
                    if (mList.size() > 0) {
                        freshLess();
                        notifyDataSetChanged();
                    } else {
                        showListView();
                    }
                }
            });
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the history screen for this plate, passing the plate under the key
                    // "carnum_id".
                    Intent intent = new Intent(mContext, XJ_HistoryListActivity.class);
                    intent.putExtra("carnum_id", historyBean.getCarnum_id());
                    startActivity(intent);
                }
            });
            return item;
        }

        /**
         * Keeps the given list reference instead of copying it, and redraws the rows.
         */
        public void setData(List<HistoryBean> mList) {
            this.mList = mList;
            notifyDataSetChanged();
        }
    }

    /**
     * Exports every timestamp of every record. The flow is storage permission, then a folder
     * picker, then a fresh database read, so the file reflects the table at the moment a folder is
     * chosen.
     */
    public void exportExcel(boolean isShare) {
        YYPerUtils.sd(mContext, "导出数据需要申请存储权限哦", new OnPerListener() {
            @Override
            public void result(boolean success, String msg) {
                if (success) {
                    YYPickSDK.getInstance(mContext).choseFolder(new YYPickSDK.OnFolderListener() {
                        @Override
                        public void result(boolean positive, String fileOrDirName, String fileDirPath) {
                            if (positive) {
                                List<HistoryBean> allBeanList = HistoryBeanSqlUtil.getInstance().searchAll();
                                if (allBeanList.size() > 0) {
                                    // Seven headers that match, position by position, the columns
                                    // built by getRecordDataOne and choseDateRange.
                                    String[] excelHead = new String[]{"时间", "进出", "车牌号", "颜色", "项目ID", "大门编号", "认证码"};
                                    File out = new File(fileDirPath);
                                    // Creates the chosen folder before the file is written, in
                                    // case it does not exist yet.
                                    ExcelUtil.makeDir(out);
                                    String excelName = out.getAbsolutePath() + "/车牌管家历史" + TimeUtils.getAlarmTimeDay() + ".xls";
                                    // initExcel must run before the rows are written, because it
                                    // creates the file and header row that writeObjListToExcel
                                    // adds to.
                                    ExcelUtil.initExcel(excelName, excelHead);
                                    ExcelUtil.writeObjListToExcel(getRecordDataOne(allBeanList), excelName, mContext);
                                    ToastUtil.success("导出成功：" + out.getAbsolutePath());
                                    // Offers the written file to other apps through the system
                                    // chooser, as an ACTION_SEND stream with a text/plain type.
                                    if (isShare) {
                                        Uri uri = Uri.fromFile(new File(excelName));
                                        Intent shareIntent = new Intent();
                                        shareIntent.setAction(Intent.ACTION_SEND);
                                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                        shareIntent.setType("text/plain");
                                        startActivity(Intent.createChooser(shareIntent, "分享文件"));
                                    }
                                } else {
                                    ToastUtil.err("数据为空！");
                                }
                            }
                        }
                    });

                } else {
                    ToastUtil.err("缺少必要权限！");
                }
            }
        });
    }

    /**
     * The rows arrive prebuilt from choseDateRange and are not re-filtered here. The emptiness
     * check below looks at the whole table, not at listAll.
     */
    public void exportExcelFilter(final String startEnd, final ArrayList<ArrayList<String>> listAll, final boolean isShare) {
        // Same permission and folder flow as exportExcel, but the file name carries the date range
        // instead of the current day.
        YYPerUtils.sd(mContext, "导出数据需要申请存储权限哦", new OnPerListener() {
            @Override
            public void result(boolean success, String msg) {
                if (success) {
                    YYPickSDK.getInstance(mContext).choseFolder(new YYPickSDK.OnFolderListener() {
                        @Override
                        public void result(boolean positive, String fileOrDirName, String fileDirPath) {
                            if (positive) {
                                List<HistoryBean> allBeanList = HistoryBeanSqlUtil.getInstance().searchAll();
                                if (allBeanList.size() > 0) {
                                    String[] excelHead = new String[]{"时间", "进出", "车牌号", "颜色", "项目ID", "大门编号", "认证码"};
                                    File out = new File(fileDirPath);
                                    ExcelUtil.makeDir(out);
                                    String excelName = out.getAbsolutePath() + "/车牌管家历史" + startEnd + ".xls";
                                    ExcelUtil.initExcel(excelName, excelHead);
                                    ExcelUtil.writeObjListToExcel(listAll, excelName, mContext);
                                    ToastUtil.success("导出成功：" + out.getAbsolutePath());
                                    if (isShare) {
                                        Uri uri = Uri.fromFile(new File(excelName));
                                        Intent shareIntent = new Intent();
                                        shareIntent.setAction(Intent.ACTION_SEND);
                                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                        shareIntent.setType("text/plain");
                                        startActivity(Intent.createChooser(shareIntent, "分享文件"));
                                    }
                                } else {
                                    ToastUtil.err("数据为空！");
                                }
                            }
                        }
                    });

                } else {
                    ToastUtil.err("缺少必要权限！");
                }
            }
        });
    }


    /**
     * Turns records into spreadsheet rows, one row per TimeBean rather than per car. For example,
     * a car with entries at 08:00 and 17:30 gives two rows, and a car with a null or empty time
     * list gives none.
     */
    private ArrayList<ArrayList<String>> getRecordDataOne(List<HistoryBean> allBeanList) {
        ArrayList<ArrayList<String>> excelInfoData = new ArrayList<>();
        for (int i = 0; i < allBeanList.size(); i++) {
            HistoryBean historyBean = allBeanList.get(i);
            List<TimeBean> timeBeanList = historyBean.getTimeList();
            if (timeBeanList == null) {
                timeBeanList = new ArrayList<>();
            }
            if (timeBeanList != null && timeBeanList.size() > 0) {
                for (TimeBean timeBean : timeBeanList) {
                    ArrayList<String> dataOne = new ArrayList<>();
                    dataOne.add("" + timeBean.getTime());
                    if (timeBean.isCarIn()) {
                        dataOne.add("进场");
                    } else {
                        dataOne.add("出场");
                    }
                    dataOne.add("" + historyBean.getCarnum_id());
                    dataOne.add("" + historyBean.getCity_code());
                    // The last three cells come from the app's saved upload settings, not from the
                    // record, so they are the same on every row.
                    dataOne.add("" + DataUtil.getUploadID(MyApp.getContext()));
                    dataOne.add("" + DataUtil.getUploadDoor(MyApp.getContext()));
                    dataOne.add("" + DataUtil.getUploadAuthor(MyApp.getContext()));
                    excelInfoData.add(dataOne);
                }
            }
        }
        return excelInfoData;
    }

}
