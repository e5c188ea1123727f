/*
 * Writes an export as .xls with jxl in two calls. initExcel creates or overwrites the file with
 * one sheet whose row 0 holds the column names; writeObjListToExcel then reopens it and appends
 * each inner list as a row. Both log and swallow any failure, so the caller gets no sign of it.
 */
package com.drarovia.slcarmanager.Util;

import android.content.Context;

import java.io.File;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * .xls files through jxl: initExcel writes the header row, writeObjListToExcel appends rows under
 * what the file holds.
 */
public class ExcelUtil {
    private static final String TAG = "ExcelUtil";

    public static void makeDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static void initExcel(String fileName, String[] colName) {
        try {
            WritableWorkbook workbook = Workbook.createWorkbook(new File(fileName));
            WritableSheet sheet = workbook.createSheet("记录", 0);
            for (int col = 0; col < colName.length; col++) {
                sheet.addCell(new Label(col, 0, colName[col]));
            }
            workbook.write();
            workbook.close();
        } catch (Exception e) {
            LogUtil.d(TAG, "initExcel: " + e);
        }
    }

    public static void writeObjListToExcel(List<? extends List<String>> objList, String fileName, Context context) {
        try {
            File file = new File(fileName);
            // The workbook is read, copied into a writable workbook on the same path and written,
            // and only then is the read copy closed.
            Workbook old = Workbook.getWorkbook(file);
            WritableWorkbook workbook = Workbook.createWorkbook(file, old);
            WritableSheet sheet = workbook.getSheet(0);
            // New rows go below the existing ones: after initExcel getRows is 1, so two records
            // land in rows 1 and 2.
            int start = sheet.getRows();
            for (int row = 0; row < objList.size(); row++) {
                List<String> cells = objList.get(row);
                for (int col = 0; col < cells.size(); col++) {
                    sheet.addCell(new Label(col, start + row, cells.get(col)));
                }
            }
            workbook.write();
            workbook.close();
            old.close();
        } catch (Exception e) {
            LogUtil.d(TAG, "writeObjListToExcel: " + e);
        }
    }
}
