package com.obmebex.fairhair.search.rest.convert;

import java.util.Locale;

/**
 * Reads enum constants from text in any case, so "asc", "Asc" and "ASC" all give ASC.
 */
public class EnumUtils {

    private EnumUtils() {
        // util class
    }

    /**
     * Returns the constant whose name is the text upper-cased. Text naming no constant throws
     * IllegalArgumentException.
     */
    public static <E extends Enum<E>> E toEnum(String text, Class<E> enumClass) {
        return Enum.valueOf(enumClass, text.toUpperCase(Locale.ROOT));
    }
}
