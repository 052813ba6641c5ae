/*
 * Immutable id and display name pair; the no-argument constructor leaves both null.
 */
package com.pelvedex.stalker.model;

public class User {
    private String id;
    private String name;

    public User() {
    }

    public User(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
