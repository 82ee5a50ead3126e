// Stand-in for the host runtime's size parser.
package io.dcloud.common.util;

public class PdrUtil {
    /** "N%" of the screen width, "Npx" as it is, a plain number times density, else defValue. */
    public static int convertToScreenInt(String value, int screenWidth, int defValue, float density) {
        try {
            if (value.endsWith("%")) {
                return (int) (screenWidth * Float.parseFloat(value.substring(0, value.length() - 1)) / 100);
            }
            if (value.endsWith("px")) {
                return (int) Float.parseFloat(value.substring(0, value.length() - 2));
            }
            return (int) (Float.parseFloat(value) * density);
        } catch (RuntimeException e) {
            return defValue;
        }
    }
}
