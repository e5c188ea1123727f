/*
 * Holds one row of the history table: the row id, the plate, the text saved under city_code,
 * whether the latest event was an entry, that event's time, and the decoded list of all its times.
 */
package com.drarovia.slcarmanager.Bean.SQL;

import java.util.List;

/**
 * One plate's record: its last state and time follow the latest entry of timeList.
 */
public class HistoryBean {
    private long history_id;
    private String carnum_id;
    private String city_code;
    /**
     * True when the latest recorded event was an entry; it is read back as the column's integer
     * being 1.
     */
    private boolean last_state;
    private String time;
    private List<TimeBean> timeList;

    public HistoryBean(long history_id, String carnum_id, String city_code, boolean last_state, String time, List<TimeBean> timeList) {
        this.history_id = history_id;
        this.carnum_id = carnum_id;
        this.city_code = city_code;
        this.last_state = last_state;
        this.time = time;
        this.timeList = timeList;
    }

    public long getHistory_id() {
        return history_id;
    }

    public String getCarnum_id() {
        return carnum_id;
    }

    public String getCity_code() {
        return city_code;
    }

    public boolean getLast_state() {
        return last_state;
    }

    public String getTime() {
        return time;
    }

    public List<TimeBean> getTimeList() {
        return timeList;
    }
}
