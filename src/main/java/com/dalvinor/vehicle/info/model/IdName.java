/*
 * Immutable pairing of an integer id with a name, fixed by the constructor.
 */
package com.dalvinor.vehicle.info.model;

public class IdName {
    private int id;
    private String name;

    public IdName(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
