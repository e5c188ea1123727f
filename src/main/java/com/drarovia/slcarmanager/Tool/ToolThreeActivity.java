/*
 * Shows a warning triangle whose fill changes once per second through red, yellow and green.
 * startColorSwitching posts a delayed Runnable that applies the colour at currentIndex, advances
 * the index, and posts itself again. The chain keeps running on the shared Handler until onDestroy
 * removes every pending callback.
 */
package com.drarovia.slcarmanager.Tool;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.drarovia.slcarmanager.Activity.BaseActivity;
import com.drarovia.slcarmanager.R;

//三角夹
public class ToolThreeActivity extends BaseActivity implements View.OnClickListener{

    private CustomTriangleView mTriangleView;
    private ImageView mIdBack;
    private Handler handler = new Handler();
    private int[] colors = {Color.RED, Color.YELLOW, Color.GREEN};
    private int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_three_warning);
        initView();
        startColorSwitching();
    }

    private void startColorSwitching() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTriangleView.setFillColor(colors[currentIndex]);
                // The modulo wraps the index through 0, 1, 2, 0 for the three colours. The first
                // change, one second after onCreate, sets red. Until then the view shows its XML
                // or default fill.
                currentIndex = (currentIndex + 1) % colors.length;
                startColorSwitching();
            }
        }, 1000); // 1000ms = 1秒
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending Runnable, which ends the chain. Without this call,
        // the Runnable would keep rescheduling itself after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    private void initView() {
        mTriangleView = findViewById(R.id.triangleView);
        mIdBack = findViewById(R.id.id_back);
        mIdBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back:
                finish();
                break;

        }
    }
}
