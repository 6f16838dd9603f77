// Stand-in for androidx.core's DrawableCompat (no registry here serves androidx), backed by the framework.
package androidx.core.graphics.drawable;

import android.graphics.drawable.Drawable;

public class DrawableCompat {
    public static void setTint(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }
}
