/*
 * Holds one plate prefix row, with the province and city names, codes and ids all as strings. It
 * has no setters: CarNumBeanSqlUtil builds it from a cursor and reads it back field by field when
 * storing.
 */
package com.drarovia.slcarmanager.Bean.SQL;

/**
 * A plate prefix; the field names are those of the downloaded JSON.
 */
public class CarNumBean {
    private String province_name;
    private String province_code;
    private String city_code;
    private String city_name;
    private String city_id;
    private String province_id;

    /**
     * Arguments go in the order of CarNumBeanSqlUtil's COLUMNS, which is how searchAll fills it by
     * cursor position.
     */
    public CarNumBean(String province_name, String province_code, String city_code, String city_name, String city_id, String province_id) {
        this.province_name = province_name;
        this.province_code = province_code;
        this.city_code = city_code;
        this.city_name = city_name;
        this.city_id = city_id;
        this.province_id = province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getProvince_code() {
        return province_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getProvince_id() {
        return province_id;
    }
}
