package io.sentry.protocol;

import java.util.ArrayList;

// A transaction: its name and its child spans (w).
public final class A_2 {
    public final String transaction;
    public final ArrayList<Object> w = new ArrayList<>();

    public A_2(String transaction) {
        this.transaction = transaction;
    }
}
