package com.drarovia.slcarmanager.AD;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ADSDK {
    public static final String appFlag = "slcarmanager";

    /**
     * The download server's base address. The system property download.host points it elsewhere,
     * such as at a stand-in on this machine.
     */
    public static String downloadHost() {
        return System.getProperty("download.host", "https://www.download-host.example");
    }

    public static String readFileToString(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
