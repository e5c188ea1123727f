package com.drarovia.slcarmanager.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.drarovia.slcarmanager.Bean.SQL.HistoryBeanSqlUtil;
import com.drarovia.slcarmanager.R;

/**
 * Records a car entering. Plate recognition from the camera is an engine that no registry serves,
 * so the plate and its colour are entered here; confirming records them and closes the screen.
 */
public class XJ_CarActivity_In extends BaseActivity {
    private EditText mIdCarnum;
    private Spinner mIdColor;

    /**
     * True records an entry, false an exit.
     */
    protected boolean isCarIn() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car);
        mIdCarnum = findViewById(R.id.id_carnum);
        mIdColor = findViewById(R.id.id_color);
        closeOnTitleBarBack();
        findViewById(R.id.bt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String carnum = mIdCarnum.getText().toString().trim().toUpperCase();
                if (TextUtils.isEmpty(carnum)) {
                    ToastUtil.warning("请输入车牌号");
                    return;
                }
                HistoryBeanSqlUtil.getInstance().addTime(carnum, String.valueOf(mIdColor.getSelectedItem()), isCarIn());
                ToastUtil.success(isCarIn() ? "进场成功" : "出场成功");
                finish();
            }
        });
    }
}
