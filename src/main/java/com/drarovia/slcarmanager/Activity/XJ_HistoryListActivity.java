/*
 * Reads the plate from the intent, shows it in the header and turns that plate's stored times into
 * one text line each for a plain list.
 */
package com.drarovia.slcarmanager.Activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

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
        ((TextView) findViewById(R.id.id_carnum)).setText(carnumId);
        closeOnTitleBarBack();
        List<String> rows = new ArrayList<>();
        // Null when the plate has no record; the list then stays empty.
        HistoryBean historyBean = HistoryBeanSqlUtil.getInstance().searchByCarnum(carnumId);
        if (historyBean != null && historyBean.getTimeList() != null) {
            // Times come in the order addTime appended them, so the oldest is first.
            for (TimeBean timeBean : historyBean.getTimeList()) {
                // A row reads the time, two spaces, then 进场 for an entry or 出场 for an exit.
                rows.add(timeBean.getTime() + "  " + (timeBean.isCarIn() ? "进场" : "出场"));
            }
        }
        ListView listView = findViewById(R.id.id_listview);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
