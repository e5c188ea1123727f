/*
 * Builds the launcher screen: it puts the home fragment into id_fragment, then fills id_tools with
 * one TextView per entry of TOOLS, showing the tool's name and top icon. A click calls openTool,
 * which starts that tool's screen through ActivityUtil, except for ToolLight, which hands over to
 * YYLightSDK.
 */
package com.drarovia.slcarmanager;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.yylightsdk.YYLightSDK;
import com.drarovia.slcarmanager.Activity.BaseActivity;
import com.drarovia.slcarmanager.Fragment.HomeFragment;
import com.drarovia.slcarmanager.Tool.ToolCallActivity;
import com.drarovia.slcarmanager.Tool.ToolEnum;
import com.drarovia.slcarmanager.Tool.ToolLocationActivity;
import com.drarovia.slcarmanager.Tool.ToolThreeActivity;
import com.drarovia.slcarmanager.Util.ActivityUtil;

/**
 * The launcher: the home screen above the tools menu. ToolMark and ToolLED have no screen, so they
 * are left out of the menu.
 */
public class MainActivity extends BaseActivity {
    /**
     * The order here is the order of the items, left to right.
     */
    private static final ToolEnum[] TOOLS = {ToolEnum.ToolThree, ToolEnum.ToolLight, ToolEnum.ToolLocation, ToolEnum.ToolCall};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // replace rather than add, so a recreated activity does not stack a second fragment in the
        // container.
        getSupportFragmentManager().beginTransaction().replace(R.id.id_fragment, new HomeFragment(this)).commit();
        LinearLayout tools = findViewById(R.id.id_tools);
        for (final ToolEnum tool : TOOLS) {
            TextView item = new TextView(this);
            item.setText(tool.getName());
            item.setGravity(Gravity.CENTER);
            item.setCompoundDrawablesWithIntrinsicBounds(0, tool.getIcon(), 0, 0);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openTool(tool);
                }
            });
            // Width 0 with weight 1 gives each of the four items an equal share of the row.
            tools.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void openTool(ToolEnum tool) {
        // Enum values that are not listed in TOOLS fall through the switch and do nothing.
        switch (tool) {
            case ToolThree:
                ActivityUtil.skipActivity(this, ToolThreeActivity.class);
                break;
            case ToolLight:
                YYLightSDK.getInstance().start(this);
                break;
            case ToolLocation:
                ActivityUtil.skipActivity(this, ToolLocationActivity.class);
                break;
            case ToolCall:
                ActivityUtil.skipActivity(this, ToolCallActivity.class);
                break;
        }
    }
}
