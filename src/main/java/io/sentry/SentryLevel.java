package io.sentry;

// Ordered from least to most severe; the diagnostic logger compares ordinals.
public enum SentryLevel {
    DEBUG, INFO, WARNING, ERROR, FATAL
}
