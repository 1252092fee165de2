/*
 * Names an SDK and its version; SentryEnvelopeHeader carries one.
 */
package io.sentry.protocol;

public final class SdkVersion {
    public final String name;
    public final String version;

    public SdkVersion(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
