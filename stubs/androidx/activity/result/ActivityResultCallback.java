// Stand-in for androidx.activity's ActivityResultCallback (no registry here serves androidx).
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
