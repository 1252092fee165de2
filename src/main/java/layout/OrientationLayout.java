/*
 * Gives layout code the size, padding and children of one ViewGroup. Padding and children are read
 * from the group on each call. Width and height are copied at construction and then updated by a
 * layout-change listener.
 */
package layout;

import android.view.View;
import android.view.ViewGroup;

public final class OrientationLayout {
    private final ViewGroup group;
    // The group's size, kept current on each layout.
    public int width;
    public int height;

    public OrientationLayout(ViewGroup group) {
        this.group = group;
        width = group.getWidth();
        height = group.getHeight();
        group.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // For example, left 10 and right 250 give a width of 240.
            width = right - left;
            height = bottom - top;
        });
    }

    public int getPaddingLeft() {
        return group.getPaddingLeft();
    }

    public int getPaddingTop() {
        return group.getPaddingTop();
    }

    public int getPaddingRight() {
        return group.getPaddingRight();
    }

    public int getPaddingBottom() {
        return group.getPaddingBottom();
    }

    public View getChildAt(int index) {
        return group.getChildAt(index);
    }
}
