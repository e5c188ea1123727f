// Stand-in for the view library's interface of the same name, which no registry serves.
package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String backString);
}
