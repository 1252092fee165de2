/*
 * Supplies debug-meta values as a list of Properties objects.
 */
package io.sentry.internal.debugmeta;

import java.util.List;
import java.util.Properties;

public interface IDebugMetaLoader {
    List<Properties> loadDebugMetaProperties();
}
