/*
 * Robolectric tests check several small components against the Android framework: style attributes
 * and tint on an ImageView, finding a ViewGroup child by bounds flags on either axis, posting a
 * notification, delivering a font result through a main-looper executor, creating a ViewModel
 * through a factory, registering primitive constructors and wrappers, and constructing instances
 * per type. Each test builds its own objects and asserts only on framework state or returned
 * values. The only shared state is the application context and the `factories` field, which only
 * instanceFactoriesPerType uses.
 */
import static layout.ChildBounds.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.res.ColorStateList;
import android.graphics.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import androidx.lifecycle.*;
import androidx.lifecycle.viewmodel.*;
import com.google.gson.JsonIOException;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import executor.*;
import fonts.*;
import io.sentry.*;
import io.sentry.internal.debugmeta.c_2;
import io.sentry.transport.p;
import layout.*;
import notificationoptions.*;
import notifications.*;
import primitives.*;
import store.StoreHandle;
import tint.TintInfo;
import wrappers.PrimitiveWrapper;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void styleAttributesAndDrawableTint() {
        // The theme wrapper lets testImageStyle resolve through ImageTheme, which is where the red
        // tint and MULTIPLY mode asserted below come from.
        ImageView view = new ImageView(new ContextThemeWrapper(app, R.style.ImageTheme));
        TintInfo tint = new TintInfo();
        tint.tintList = ColorStateList.valueOf(Color.BLUE);
        m1_2 role = new m1_2(0, view, tint);
        role.applyStyleAttributes(R.attr.testImageStyle);
        assertEquals(Color.RED, view.getImageTintList().getDefaultColor());
        assertEquals(PorterDuff.Mode.MULTIPLY, view.getImageTintMode());
        // The expected filter takes the tint list's default color with SRC_IN, whatever mode the
        // style set on the view.
        role.applyDrawableTint();
        assertEquals(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN), view.getDrawable().getColorFilter());
        // With no tint list, applying the tint again must remove the filter rather than leave the
        // blue one in place.
        tint.tintList = null;
        role.applyDrawableTint();
        assertNull(view.getDrawable().getColorFilter());
    }

    @Test
    public void findsChildByBounds() {
        // Both masks place GT/LT/EQ flags into ChildBounds slots. inside needs start-start greater
        // or equal and end-end less or equal; overlapping needs start-end less and end-start
        // greater.
        int inside = (GT | EQ) << START_START | (LT | EQ) << END_END;
        int overlapping = LT << START_END | GT << END_START;
        // Pass 0 lays the children out along x and pass 1 along y, so both orientations face the
        // same spans.
        for (int type = 0; type < 2; type++) {
            // onLayout is left empty so the test alone places the children.
            ViewGroup group = new ViewGroup(app) {
                @Override
                protected void onLayout(boolean c, int l, int t, int r, int b) {}
            };
            group.setPadding(10, 10, 10, 10);
            OrientationLayout layoutManager = new OrientationLayout(group);
            group.layout(0, 0, 100, 100);
            // The parent spans 10..90; margin 2 and inset 3 move each start back by 5, child 1's to 9.
            for (int[] span : new int[][] {{0, 30}, {14, 60}, {60, 90}, {80, 95}}) {
                View child = new View(app);
                ItemLayoutParams params = new ItemLayoutParams(10, 10);
                params.leftMargin = params.topMargin = 2;
                params.decorInsets.set(3, 3, 0, 0);
                group.addView(child, params);
                if (type == 0) {
                    child.layout(span[0], 0, span[1], 10);
                } else {
                    child.layout(0, span[0], 10, span[1]);
                }
            }
            c_2 finder = new c_2(new LayoutConfig(type, layoutManager));
            // With starts moved back by 5, the children span -5..30, 9..60, 55..90 and 75..95.
            // Only child 2 lies wholly inside 10..90, so it wins over the overlapping ones.
            assertSame(group.getChildAt(2), finder.findChildInBounds(0, 4, inside, overlapping));
            // Searching from 3 down to -1 passes child 3, which sticks out past 90, and again
            // lands on child 2.
            assertSame(group.getChildAt(2), finder.findChildInBounds(3, -1, inside, overlapping));
            // In range 0..2 no child is inside, so the overlap mask decides. Children 0 and 1 both
            // overlap, and the test expects child 1, the later of the two.
            assertSame(group.getChildAt(1), finder.findChildInBounds(0, 2, inside, overlapping));
            // Child 1 starts at 9, so it is not inside, and a zero second mask accepts nothing,
            // giving null.
            assertNull(finder.findChildInBounds(1, 2, inside, 0));
        }
    }

    @Test
    public void postsNotification() {
        NotificationData data = new NotificationData();
        data.ongoing = true;
        data.title = "x".repeat(6000);
        data.icon = new m1_2(0, "ic_notification", "drawable");
        data.color = Color.GREEN;
        c_2 role = new c_2(app, data);
        role.updateNotification(data, true);
        assertEquals(5120, ((NotificationBuilder) role.secondary).contentTitle.length());
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The role is expected to post under the fixed id 75415.
        Notification n = shadowOf(manager).getNotification(75415);
        assertEquals(R.drawable.ic_notification, n.getSmallIcon().getResId());
        assertEquals(Color.GREEN, n.color);
        assertEquals(Notification.FLAG_ONGOING_EVENT, n.flags & Notification.FLAG_ONGOING_EVENT);
        assertNotNull(manager.getNotificationChannel(n.getChannelId()));
        // An icon name with no matching drawable must fall back to the launcher mipmap.
        data.icon = new m1_2(0, "missing", "drawable");
        role.updateNotification(data, true);
        assertEquals(R.mipmap.ic_launcher, shadowOf(manager).getNotification(75415).getSmallIcon().getResId());
    }

    @Test
    public void dispatchesFontResultOnExecutor() {
        TextView text = new TextView(app);
        m1_2 role = new m1_2(0, new p(0, text), new CallbackExecutor(new Handler(Looper.getMainLooper())));
        // Both results go to the executor; the failure code -3 must appear in the FontCallback
        // log.
        role.dispatchResult(new FontResult(0, Typeface.MONOSPACE));
        role.dispatchResult(new FontResult(-3, null));
        // Nothing runs until the main looper is idled, so the typeface is still unchanged here.
        assertNotSame(Typeface.MONOSPACE, text.getTypeface());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Typeface.MONOSPACE, text.getTypeface());
        assertEquals("Font request failed: -3", ShadowLog.getLogsForTag("FontCallback").get(0).msg);
    }

    static class Model extends ViewModel {}

    @Test
    public void viewModelFromFactory() {
        CreationExtras extras = new MutableCreationExtras();
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> type, CreationExtras given) {
                // The factory returns a Model only for the exact extras object, so a non-null
                // result proves the extras were passed through unchanged.
                return type == Model.class && given == extras ? (T) new Model() : null;
            }
        };
        assertTrue(new m1_2(new StoreHandle() {}, factory, extras).getViewModel(Model.class, "k") instanceof Model);
    }

    @Test
    public void registersPrimitivesOnce() throws Exception {
        c_2 registry = new c_2(new PrimitiveSetConfig());
        PrimitiveConstructor constructor = new PrimitiveConstructor(String.class);
        // Registering the same constructor instance twice is allowed. A different instance for
        // String must throw, with a message naming the class and KeyPrimitive.
        registry.registerConstructor(constructor);
        registry.registerConstructor(constructor);
        assertTrue(assertThrows(GeneralSecurityException.class, () -> registry.registerConstructor(new PrimitiveConstructor(String.class)))
                .getMessage().endsWith("String with primitive type: KeyPrimitive"));
        PrimitiveWrapper wrapper = () -> Integer.class;
        registry.registerWrapper(wrapper);
        registry.registerWrapper(wrapper);
        assertThrows(GeneralSecurityException.class, () -> registry.registerWrapper(() -> Integer.class));
        // A null wrapper must fail with NullPointerException.
        assertThrows(NullPointerException.class, () -> registry.registerWrapper(null));
    }

    enum Mode { A }

    static class NoArg {
        int x = 7;
    }

    static class ArgOnly extends NoArg {
        ArgOnly(int unused) {}
    }

    /**
     * Built with an empty map and an empty list; make and error below build every instance through
     * it.
     */
    private final m1_2 factories = new m1_2(0, new HashMap<>(), new ArrayList<>());

    private Object make(Type type) {
        return factories.createTypeAdapter(TypeToken.get(type)).construct();
    }

    private String error(Type type) {
        return assertThrows(JsonIOException.class, () -> make(type)).getMessage();
    }

    @Test
    public void instanceFactoriesPerType() {
        assertEquals(EnumSet.noneOf(Mode.class), make(new TypeToken<EnumSet<Mode>>() {}.getType()));
        assertEquals(new EnumMap<>(Mode.class), make(new TypeToken<EnumMap<Mode, String>>() {}.getType()));
        assertEquals(7, ((NoArg) make(NoArg.class)).x);
        // ArgOnly has no no-arg constructor, and x reads 0 rather than 7, so the instance must be
        // made without running NoArg's field initializer.
        assertEquals(0, ((ArgOnly) make(ArgOnly.class)).x);
        // Entries come in pairs of requested type and expected concrete class, which is why the
        // loop below steps by two.
        Class<?>[] cases = {SortedSet.class, TreeSet.class, Set.class, LinkedHashSet.class, Queue.class,
                ArrayDeque.class, List.class, ArrayList.class, ConcurrentNavigableMap.class,
                ConcurrentSkipListMap.class, ConcurrentMap.class, ConcurrentHashMap.class, SortedMap.class,
                TreeMap.class, Map.class, LinkedTreeMap.class};
        for (int i = 0; i < cases.length; i += 2) {
            assertEquals(cases[i + 1], make(cases[i]).getClass());
        }
        // A raw Map gives LinkedTreeMap per the table, but a Map with Integer keys must give
        // LinkedHashMap instead.
        assertEquals(LinkedHashMap.class, make(new TypeToken<Map<Integer, String>>() {}.getType()).getClass());
        assertTrue(error(Runnable.class).startsWith("Interfaces can't be instantiated!"));
        assertTrue(error(Number.class).startsWith("Abstract classes can't be instantiated!"));
        // Runtime's no-arg constructor is private, so making it accessible is expected to fail.
        assertTrue(error(Runtime.class).startsWith("Failed making constructor 'java.lang.Runtime()' accessible"));
        // A raw EnumSet carries no element type, so no set can be created.
        assertTrue(error(EnumSet.class).startsWith("Invalid EnumSet type"));
    }
}
