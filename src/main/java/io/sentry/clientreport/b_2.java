package io.sentry.clientreport;

import java.util.Date;
import java.util.List;

// A client report: its timestamp e and the discarded events f.
public final class b_2 {
    public final Date e;
    public final List<e_2> f;

    public b_2(Date timestamp, List<e_2> discarded) {
        this.e = timestamp;
        this.f = discarded;
    }
}
