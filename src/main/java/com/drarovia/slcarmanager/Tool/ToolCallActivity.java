/*
 * Shows three call buttons, and onClick maps each one to a fixed number handed to dialPhoneNumber.
 * Dialling first goes through YYPerUtils.callThree with a rationale text. Only when its listener
 * reports success is an ACTION_DIAL intent built, which opens the dialer with the number filled in
 * rather than placing the call. The title bar's back action finishes the activity, while its menu
 * and title callbacks do nothing. initView must run after setContentView so that findViewById
 * finds the layout's views.
 */
package com.drarovia.slcarmanager.Tool;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovia.slcarmanager.Activity.BaseActivity;
import com.drarovia.slcarmanager.R;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class ToolCallActivity extends BaseActivity implements View.OnClickListener{

    private TitleBarView mIdTitleBar;
    private ImageView mBtCall01;
    private ImageView mBtCall02;
    private ImageView mBtCall03;
    private TextView mInstructions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_call);
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                finish();
            }
        });
    }

    /**
     * The listener captures number and uses it whenever the permission result arrives. When isOk
     * is false, nothing happens and no message is shown.
     */
    private void dialPhoneNumber(String number){
        YYPerUtils.callThree(ToolCallActivity.this, "电话权限申请目的：\n用于快速拨打指定号码！", new OnPerListener() {
            @Override
            public void result(boolean isOk, String note) {
                if(!isOk){
                    return;
                }
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + number));
                // resolveActivity returns null when no installed app handles a tel: URI. Skipping
                // startActivity in that case avoids the ActivityNotFoundException it would throw.
                if (dialIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(dialIntent);
                }
            }
        });
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mBtCall01 = findViewById(R.id.bt_call01);
        mBtCall02 = findViewById(R.id.bt_call02);
        mBtCall03 = findViewById(R.id.bt_call03);
        mInstructions = findViewById(R.id.instructions);
        mBtCall01.setOnClickListener(this);
        mBtCall02.setOnClickListener(this);
        mBtCall03.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the three call buttons register this listener. Any other id falls through the
        // switch without effect.
        switch (v.getId()) {
            case R.id.bt_call01:
                dialPhoneNumber("122");
                break;
            case R.id.bt_call02:
                dialPhoneNumber("12122");
                break;
            case R.id.bt_call03:
                dialPhoneNumber("12328");
                break;
        }
    }
}
