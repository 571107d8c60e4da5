/*
 * Life kinds are stored by their lowercase id. fromString reads ids in any case and maps null or
 * unknown text to HEART.
 */
package com.selbelia.lifehearts.data;

public enum LifeType {
    HEART, SOUL, PURE;

    public static LifeType fromString(String s) {
        if (s == null) return HEART;
        return switch (s.toLowerCase()) {
            case "soul" -> SOUL;
            case "pure" -> PURE;
            default -> HEART;
        };
    }

    public String id() {
        return name().toLowerCase();
    }
}
