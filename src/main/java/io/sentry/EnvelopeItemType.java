/*
 * Each SentryEnvelopeItem header holds one; getClientReport and getTransaction test it.
 */
package io.sentry;

// Envelope item types.
public enum EnvelopeItemType {
    Event, Session, Transaction, UserFeedback, Profile, Statsd, Attachment, CheckIn, ReplayVideo, ClientReport, Unknown
}
