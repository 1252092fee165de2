package layout;

import android.view.View;
import android.view.ViewGroup;

public final class OrientationLayout {
    private final ViewGroup group;
    // The group's size when wrapped.
    public int width;
    public int height;

    public OrientationLayout(ViewGroup group) {
        this.group = group;
        width = group.getWidth();
        height = group.getHeight();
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
