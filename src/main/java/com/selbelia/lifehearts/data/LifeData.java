/*
 * Holds one player's lives state: a life type, a count of normal lives, a canon-life flag, and
 * reaper and permanent-death flags, with no checks on any value.
 */
package com.selbelia.lifehearts.data;

public class LifeData {

    private LifeType type;
    private int count;
    private boolean hasCanon;
    private boolean isReaper;
    private boolean permaDead;

    /**
     * The reaper and permanent-death flags start false, and callers loading a saved record set
     * them afterwards.
     */
    public LifeData(LifeType type, int count, boolean hasCanon) {
        this.type = type;
        this.count = count;
        this.hasCanon = hasCanon;
    }

    public LifeType getType() { return type; }
    public void setType(LifeType t) { this.type = t; }

    public int getCount() { return count; }
    public void setCount(int c) { this.count = c; }

    public boolean hasCanon() { return hasCanon; }
    public void setHasCanon(boolean v) { hasCanon = v; }

    public boolean isReaper() { return isReaper; }
    public void setReaper(boolean v) { isReaper = v; }

    public boolean isPermaDead() { return permaDead; }
    public void setPermaDead(boolean v) { permaDead = v; }

    // Remover 1 vida normal (não toca no canon)
    public void removeOneNormal() {
        if (count > 0) count--;
    }

    // Remover o canon
    public void removeCanon() {
        hasCanon = false;
    }

    // Remover todas as vidas (normais + canon)
    public void removeAll() {
        count = 0;
        hasCanon = false;
    }
}
