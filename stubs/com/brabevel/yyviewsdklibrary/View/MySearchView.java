// Stand-in for the view library's MySearchView, which no registry serves: the same search field as
// MyEditView.
package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;

public class MySearchView extends MyEditView {
    public interface OnTextChangeListener extends MyEditView.OnTextChangeListener {
    }

    public MySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
