/*
 * Immutable value for one search choice: an icon resource id, its display text, an action path
 * string and a name, of which only the first three have getters.
 */
package com.pelvedex.stalker.model;

public class Action {
    private int icon;
    private String text;
    private String action;
    private String name;

    public Action(int icon, String text, String action, String name) {
        this.icon = icon;
        this.text = text;
        this.action = action;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public String getAction() {
        return action;
    }
}
