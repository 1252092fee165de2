/*
 * equals and hashCode both use reason and category via Objects, so equal strings, even nulls,
 * reach one HashMap entry, and the final fields keep the hash stable.
 */
package io.sentry.clientreport;

import java.util.Objects;

// Counter key: a reason and a category, equal by value.
public final class ClientReportKey {
    public final String reason;
    public final String category;

    public ClientReportKey(String reason, String category) {
        this.reason = reason;
        this.category = category;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ClientReportKey && Objects.equals(reason, ((ClientReportKey) o).reason) && Objects.equals(category, ((ClientReportKey) o).category);
    }

    @Override
    public int hashCode() {
        return Objects.hash(reason, category);
    }
}
