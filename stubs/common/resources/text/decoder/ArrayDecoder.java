// Stand-in for a part of the app's hidden-string decoder, which is not decoded here (see README): it decodes nothing.
package common.resources.text.decoder;

import android.content.Context;

public class ArrayDecoder {
    public static ArrayDecoder getInstance(Context context) {
        return new ArrayDecoder();
    }

    public String decode(int[] data, boolean flag) {
        throw new UnsupportedOperationException("ArrayDecoder: the app's hidden strings are not decoded here");
    }
}
