/*
 * Hex colour strings that DetailActivity turns into ints with Color.parseColor.
 */
package italy.openTV.app.utils;

public class Colors {
    public static String white = "#FFFFFF";
    public static String lightGray = "#A2A2A2";
    public static String darkGray = "#6C6C6C";
    public static String teal = "#039688";
    public static String dimGray = "#696969";

}
