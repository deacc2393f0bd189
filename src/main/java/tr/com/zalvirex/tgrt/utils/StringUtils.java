package tr.com.zalvirex.tgrt.utils;

import java.util.Locale;

public final class StringUtils {

    // Keeps the first character and lowercases the rest using Turkish rules
    public static String capitalize(String s) {
        // Turkish rules map "I" to the dotless "ı", unlike the default locale.
        Locale trLocale = new Locale("tr", "TR");
        // Throws on an empty or null string, since the first character is taken without a check.
        return s.substring(0, 1) + s.substring(1).toLowerCase(trLocale);
    }
}
