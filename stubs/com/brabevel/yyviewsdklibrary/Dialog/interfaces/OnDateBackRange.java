// Stand-in for the view library's interface of the same name, which no registry serves.
package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

/**
 * Months are counted from 1.
 */
public interface OnDateBackRange {
    void result(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay);
}
