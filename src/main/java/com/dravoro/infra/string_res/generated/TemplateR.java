/*
 * Holds only static methods, each returning a fixed string made of an underscore followed by the
 * digits in its own name, for example get_5318 returning "_5318". Nothing is looked up or stored,
 * so every call returns the same literal.
 */
package com.dravoro.infra.string_res.generated;

public class TemplateR {

    public static String get_16553() {
        return "_16553";
    }

    public static String get_54003() {
        return "_54003";
    }

    public static String get_16560() {
        return "_16560";
    }

    public static String get_19453() {
        return "_19453";
    }

    public static String get_17605() {
        return "_17605";
    }

    public static String get_44273() {
        return "_44273";
    }

    public static String get_19865() {
        return "_19865";
    }

    public static String get_16093() {
        return "_16093";
    }

    public static String get_5318() {
        return "_5318";
    }

    public static String get_254870() {
        return "_254870";
    }

    public static String get_19923() {
        return "_19923";
    }

    public static String get_54007() {
        return "_54007";
    }


}
