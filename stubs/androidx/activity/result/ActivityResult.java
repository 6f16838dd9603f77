// Stand-in for androidx.activity's ActivityResult (no registry here serves androidx).
package androidx.activity.result;

import android.content.Intent;

/**
 * No getResultCode or getData here, unlike androidx.
 */
public class ActivityResult {
    private final int resultCode;
    private final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
