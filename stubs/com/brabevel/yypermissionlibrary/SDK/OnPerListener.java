// Stand-in for the permission library's interface of the same name, which no registry serves.
package com.brabevel.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean success, String msg);
}
