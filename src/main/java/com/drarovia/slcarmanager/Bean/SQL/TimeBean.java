package com.drarovia.slcarmanager.Bean.SQL;

/**
 * One entry or exit of a plate; time is "yyyy-MM-dd HH:mm:ss".
 */
public class TimeBean {
    private String time;
    private boolean carIn;

    public TimeBean(String time, boolean carIn) {
        this.time = time;
        this.carIn = carIn;
    }

    public String getTime() {
        return time;
    }

    public boolean isCarIn() {
        return carIn;
    }
}
