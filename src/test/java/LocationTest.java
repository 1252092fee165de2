/*
 * Robolectric tests of location update registration against a recording service binder. They cover
 * the choice between two transaction codes, based on the client's "location_updates_with_callback"
 * feature version. They also cover transport reuse or replacement per listener key, listener
 * cleanup on failure, and completing pending tasks from a map of flags. Each registration
 * completes a CompletionSource whose status the tests read right away, so completion must happen
 * before accept returns.
 */
import static org.junit.Assert.*;

import android.location.Location;
import android.location.LocationListener;
import android.os.IBinder;
import android.os.Parcel;

import apicall.ListenerBox;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import common.Feature;
import io.sentry.internal.debugmeta.c_2;
import io.sentry.m1_2;
import java.util.*;
import location.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tasks.CompletionSource;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private final LocationServiceBinder service = new LocationServiceBinder();
    /**
     * A fresh request for each test instance; the tests check that the same request object reaches
     * the service.
     */
    private final LocationRequest request = new LocationRequest.Builder(100, 5000).build();
    private final List<Location> got = new ArrayList<>();
    private final LocationListener listener = got::add;

    /**
     * Returns the task that accept completes, so that callers can read its status.
     */
    private CompletionSource accept(LocationClient client, ListenerBox box) {
        CompletionSource done = new CompletionSource();
        new m1_2(0, new CallbackSource(box), request).accept(client, done);
        return done;
    }

    @Test
    public void callbackFeatureSends88() {
        // Feature version 1 selects code 88 and type 2; the unrelated feature "x" does not affect
        // the choice.
        LocationClient client = new LocationClient(service, new Feature("x", 9), new Feature("location_updates_with_callback", 1));
        ListenerBox box = new ListenerBox(listener, "L");
        CompletionSource done = accept(client, box);
        assertEquals(88, service.code);
        assertEquals(2, service.type);
        assertNull(service.replaced);
        IBinder first = service.transport;
        assertSame(client.listenerTransports.get(box.key), first);
        // The tag is the box's key followed by "@" and the listener's identity hash.
        assertEquals("L@" + System.identityHashCode(listener), service.tag);
        assertEquals(request, service.request);
        assertTrue(service.answered instanceof StatusCallback);
        assertTrue(done.getStatus().isSuccess());
        // A new registration for the key names the transport it replaces.
        accept(client, new ListenerBox(listener, "L"));
        assertSame(first, service.replaced);
        assertNotSame(first, service.transport);
    }

    @Test
    public void otherwiseSends59AndReusesTransport() throws Exception {
        LocationClient client = new LocationClient(service, new Feature("location_updates_with_callback", 0));
        ListenerBox first = new ListenerBox(listener, "L");
        CompletionSource done = accept(client, first);
        assertEquals(59, service.code);
        assertEquals(1, service.type);
        assertEquals(request, service.request);
        // On the code-59 path the maximum wait time is sent as Long.MAX_VALUE.
        assertEquals(Long.MAX_VALUE, service.maxWaitTime);
        assertTrue(service.answered instanceof ResultForwarder);
        assertTrue(done.getStatus().isSuccess());
        IBinder transport = service.transport;
        accept(client, new ListenerBox(listener, "L"));
        // A second box with the same key reuses the existing transport, and the first box's
        // listener and key are cleared.
        assertSame(transport, service.transport);
        assertNull(first.listener);
        assertNull(first.key);
        // The service's next location reaches the listener through the new box.
        Parcel data = Parcel.obtain();
        ParcelWriter.write(data, new Location("gps"));
        // Transaction code 1 carries one written location, which must reach the listener exactly
        // once.
        transport.transact(1, data, null, 0);
        assertEquals(1, got.size());
        // A failed registration drops the listener.
        service.answer = Status.RESULT_CANCELED;
        ListenerBox other = new ListenerBox(new Object(), "L");
        // A canceled answer completes the task as canceled and clears the new box's listener.
        assertTrue(accept(client, other).getStatus().isCanceled());
        assertNull(other.listener);
    }

    @Test
    public void wAnswersPendingAndCompletionRemovesThem() {
        c_2 pending = new c_2(0);
        Map<Object, Object> map = (Map<Object, Object>) pending.secondary;
        CompletionSource marked = new CompletionSource(), unmarked = new CompletionSource();
        map.put(marked, true);
        map.put(unmarked, false);
        unmarked.addListener(new m1_2(0, unmarked, pending));
        // With false, only the entry marked true is completed; the unmarked task stays pending,
        // and both entries remain in the map.
        pending.notifyListeners(false, Status.RESULT_CANCELED);
        assertEquals(Status.RESULT_CANCELED, marked.getStatus());
        assertNull(unmarked.getStatus());
        assertEquals(2, map.size());
        // With true, the unmarked task is completed. The marked task keeps CANCELED because a
        // CompletionSource ignores every result after its first.
        pending.notifyListeners(true, Status.RESULT_INTERRUPTED);
        assertEquals(Status.RESULT_INTERRUPTED, unmarked.getStatus());
        assertEquals(Status.RESULT_CANCELED, marked.getStatus());
        // The listener added to the unmarked task removes its entry when that task completes. The
        // marked entry has no such listener, so it is the only key left.
        assertEquals(Collections.singleton(marked), map.keySet());
    }
}
