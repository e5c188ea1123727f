/*
 * Lists the tool entries, each pairing a display label with a drawable resource used as its icon.
 * The setters change the constant itself, so every later reader of that entry sees the new value.
 */
package com.drarovia.slcarmanager.Tool;

import com.drarovia.slcarmanager.R;

public enum ToolEnum {
    ToolThree("三角夹警示夹", R.drawable.tool_three),
    ToolLight("闪烁手电筒", R.drawable.tool_light),
    ToolMark("拍照标注工具", R.drawable.tool_mark),
    ToolLED("弹幕滚动提醒", R.drawable.tool_led),
    ToolLocation("车牌归属地查询", R.drawable.tool_location),
    ToolCall("道路救援电话", R.drawable.tool_call),
    ;

    private String name;
    private int icon;



    ToolEnum(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
