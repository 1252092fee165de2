package layout;

/**
 * flags holds four 3-bit groups, one per comparison: child start vs parent start (shift
 * START_START), child start vs parent end (START_END), child end vs parent start (END_START) and
 * child end vs parent end (END_END). In a group GT, EQ and LT accept the child edge being greater
 * than, equal to or less than the parent edge; an empty group accepts anything.
 */
public final class ChildBounds {
    public static final int GT = 1, EQ = 2, LT = 4;
    public static final int START_START = 0, START_END = 4, END_START = 8, END_END = 12;

    public int flags;
    public int parentStart;
    public int parentEnd;
    public int childStart;
    public int childEnd;

    public boolean matches() {
        return accepts(START_START, childStart, parentStart) && accepts(START_END, childStart, parentEnd)
                && accepts(END_START, childEnd, parentStart) && accepts(END_END, childEnd, parentEnd);
    }

    private boolean accepts(int shift, int child, int parent) {
        int group = flags >> shift & 7;
        return group == 0 || (group & (child > parent ? GT : child == parent ? EQ : LT)) != 0;
    }
}
