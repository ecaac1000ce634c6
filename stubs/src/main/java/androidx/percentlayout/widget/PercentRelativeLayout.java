/*
 * Stand-in for androidx.percentlayout.widget.PercentRelativeLayout, which no registry serves: a RelativeLayout
 * that places its children by the usual RelativeLayout rules (no percentage sizes).
 */
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
