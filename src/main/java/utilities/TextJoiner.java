/*
 * Static-only helper that joins prefix, value and suffix by delegating to StringUtils.wrap.
 */
package utilities;

import embedding.StringUtils;

public final class TextJoiner {
    private TextJoiner() {
    }

    public static String join(String prefix, String value, String suffix) {
        return StringUtils.wrap(prefix, value, suffix);
    }
}
