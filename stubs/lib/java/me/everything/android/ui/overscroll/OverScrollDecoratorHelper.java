// Stand-in for overscroll-decor (served by no registry). The bounce is only visual, so the plain
// stand-in leaves the view as it is.
package me.everything.android.ui.overscroll;

import android.widget.ScrollView;

public class OverScrollDecoratorHelper {

    public static void setUpOverScroll(ScrollView scrollView) {
    }
}
