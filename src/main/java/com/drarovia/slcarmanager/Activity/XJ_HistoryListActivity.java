package com.drarovia.slcarmanager.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.drarovia.slcarmanager.Bean.SQL.HistoryBean;
import com.drarovia.slcarmanager.Bean.SQL.HistoryBeanSqlUtil;
import com.drarovia.slcarmanager.Bean.SQL.TimeBean;
import com.drarovia.slcarmanager.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the entries and exits of the plate given in the "carnum_id" extra.
 */
public class XJ_HistoryListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_list);
        String carnumId = getIntent().getStringExtra("carnum_id");
        TitleBarView titleBar = findViewById(R.id.id_title_bar);
        ((TextView) findViewById(R.id.id_carnum)).setText(carnumId);
        titleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
            }

            @Override
            public void onTitleClick(View view) {
            }
        });
        List<String> rows = new ArrayList<>();
        HistoryBean historyBean = HistoryBeanSqlUtil.getInstance().searchByCarnum(carnumId);
        if (historyBean != null && historyBean.getTimeList() != null) {
            for (TimeBean timeBean : historyBean.getTimeList()) {
                rows.add(timeBean.getTime() + "  " + (timeBean.isCarIn() ? "进场" : "出场"));
            }
        }
        ListView listView = findViewById(R.id.id_listview);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
