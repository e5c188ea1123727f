/*
 * Shared base for the app's screens. closeOnTitleBarBack makes the title bar's back button finish
 * the activity and ignores menu and title clicks. It must be called after setContentView, with a
 * layout that holds id_title_bar.
 */
package com.drarovia.slcarmanager.Activity;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.drarovia.slcarmanager.R;

public class BaseActivity extends AppCompatActivity {

    /**
     * The back button of the layout's id_title_bar closes the screen.
     */
    protected void closeOnTitleBarBack() {
        ((TitleBarView) findViewById(R.id.id_title_bar)).setOnItemClickListener(new TitleBarView.onItemClickListener() {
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
    }
}
