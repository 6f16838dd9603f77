// Stand-in for androidx.activity's ActivityResultLauncher (no registry here serves androidx).
package androidx.activity.result;

import android.os.Bundle;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input, Bundle options);
}
