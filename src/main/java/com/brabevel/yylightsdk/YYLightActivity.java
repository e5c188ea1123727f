/*
 * Shows a full-screen torch screen with today's date and the battery level, and lets the user
 * switch the device flashlight on and off or flash it in a fixed pattern. onCreate sets up the
 * window and registers a battery receiver, which onDestroy removes, then wires the views through
 * initView. Clicks go to onClick, which hands off to controlLight or blinkFlash. Both drive the
 * torch through CameraManager on the first camera ID and keep the boolean state, the icon and the
 * ON/OFF label in step.
 */
package com.brabevel.yylightsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class YYLightActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mIdBack;
    private TextView mTextViewDate;
    private TextView mBatterylevel;
    private ImageView mTorchbtn;
    private TextView mTvState;
    /**
     * Records whether this screen last switched the torch on. controlLight reads it to pick the
     * next direction, and blinkFlash resets it to false.
     */
    boolean state;
    private LinearLayout mBtBlink;

    //Receive battery level
    private BroadcastReceiver batteryLevelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //Get battery level
            int batlevel = intent.getIntExtra("level", 0);
            // The "level" extra falls back to 0 when absent, so a missing value shows as 0%.
            mBatterylevel.setText(String.valueOf(batlevel) + '%');
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout._yy_activity_light);
        // Paired with the unregister in onDestroy. ACTION_BATTERY_CHANGED is sticky, so the
        // current level arrives soon after this call instead of waiting for the next change.
        this.registerReceiver(this.batteryLevelReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        initView();

        //Get today's date
        Calendar calendar = Calendar.getInstance();
        // FULL style in the default locale, so the text spells out the weekday and the month name.
        final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.FULL);
        final Date today = calendar.getTime();
        final String todayDate = dateFormat.format(today);
        mTextViewDate.setText(todayDate);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate; without it the system reports a leaked
        // receiver when the activity goes away.
        this.unregisterReceiver(this.batteryLevelReceiver);
    }

    private void blinkFlash() {
        // '0' turns the torch on and '1' turns it off, so the ten characters give five flashes and
        // end with the torch off.
        String blinkingstring = "0101010101";
        CameraManager cm = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        char[] pattern = blinkingstring.toCharArray();
        for (int i = 0; i < pattern.length; i++) {
            char bit = pattern[i];
            // A CameraAccessException is swallowed per step, so a failed toggle is skipped and the
            // loop goes on.
            try {
                if (bit == '0') {
                    cm.setTorchMode(cm.getCameraIdList()[0], true);
                }
                else {
                    cm.setTorchMode(cm.getCameraIdList()[0], false);
                }
            } catch (CameraAccessException e) {
            }
            try {
                // Each step waits 50 ms on the calling thread, so the ten steps keep the click
                // handler busy for about half a second.
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        // The last pattern character leaves the torch off, so state and the UI are reset to match,
        // even if the torch was ON before the blink.
        state = false;
        mTorchbtn.setImageResource(R.drawable._yy_light_torch_off);
        mTvState.setText("OFF");
    }

    /**
     * getView注册监听器
     */
    private void initView() {
        mIdBack = findViewById(R.id.id_back);
        mTextViewDate = findViewById(R.id.text_view_date);
        mBatterylevel = findViewById(R.id.batterylevel);
        mTorchbtn = findViewById(R.id.torchbtn);
        mTvState = findViewById(R.id.tv_state);
        mBtBlink = findViewById(R.id.bt_blink);

        // The torch icon and the ON/OFF label both lead to controlLight.
        mIdBack.setOnClickListener(this);
        mTorchbtn.setOnClickListener(this);
        mTvState.setOnClickListener(this);
        mBtBlink.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_back) {
            finish();
        } else if (id == R.id.torchbtn || id == R.id.tv_state) {
            controlLight();
        } else if (id == R.id.bt_blink) {
            blinkFlash();
        }
    }

    private void controlLight() {
        // state and the UI change only after setTorchMode succeeds. After a CameraAccessException
        // nothing changes, so the next tap tries the same direction again.
        if(state == false)
        {
            CameraManager cm = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            try {
                cm.setTorchMode(cm.getCameraIdList()[0], true);
                state = true;
                mTorchbtn.setImageResource(R.drawable._yy_light_torch_on);
                mTvState.setText("ON");
            } catch (CameraAccessException e) {}
        }
        else{
            CameraManager cm = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            try {
                cm.setTorchMode(cm.getCameraIdList()[0], false);
                state = false;
                mTorchbtn.setImageResource(R.drawable._yy_light_torch_off);
                mTvState.setText("OFF");
            } catch (CameraAccessException e) {}
        }
    }

}
