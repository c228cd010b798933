/*
 * Splits strings on a literal separator and fills %s placeholders in order.
 */
package unnamed;

import java.util.Vector;

/**
 * String工具类
 */
public final class StringUtils {
    /**
     * 分割string
     */
    public static String[] split(String s,
                                 String sep,
                                 boolean preserveSeparators) {
        // Each pass cuts at the first separator and always adds the remainder, so empty pieces are
        // kept: "a||b" split on "|" gives "a", "", "b".
        Vector v = new Vector();
        do {
            if (s.indexOf(sep) < 0) {
                v.addElement(s);
                break;
            }

            String e = s.substring(0, s.indexOf(sep));
            if (e == null) {
                e = "";
            }

            v.addElement(e);

            if (preserveSeparators) {
                v.addElement(sep);
            }

            s = s.substring(s.indexOf(sep) + sep.length());
        } while (true);

        String[] arr_sp = new String[v.size()];
        v.copyInto(arr_sp);

        return arr_sp;
    }

    /**
     * string 构造
     */
    public static String format(String tmpl, String[] args) {
        // Every piece except the last is followed by the next arg. "Hi %s, %s" splits into "Hi ",
        // ", ", "" and becomes "Hi A, B" with args A and B, so args needs one entry per
        // placeholder.
        String result = "";

        String[] arr_tmpl_parts = split(tmpl, "%s", false);

        for (int i = 0; i < arr_tmpl_parts.length; i++) {
            result += arr_tmpl_parts[i];
            if (i != arr_tmpl_parts.length - 1) {
                result += args[i];
            }
        }

        return result;
    }
}
