package io.sentry;

// Envelope item types.
public enum n1_2 {
    Event, Session, Transaction, UserFeedback, Profile, Statsd, Attachment, CheckIn, ReplayVideo, ClientReport, Unknown
}
