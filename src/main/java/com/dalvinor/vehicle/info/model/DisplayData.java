/*
 * Mutable key and value text pair; both start as empty strings, and toString prints them as
 * DisplayData{key='k', value='v'}.
 */
package com.dalvinor.vehicle.info.model;

public class DisplayData {
    String key = "";
    String value = "";

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "DisplayData{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
