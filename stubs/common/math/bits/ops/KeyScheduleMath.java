// Stand-in for a part of the app's hidden-string decoder, which is not decoded here (see README): it decodes nothing.
package common.math.bits.ops;

public class KeyScheduleMath {
    public static int mixWord(int delta, int index, int word, int rotation) {
        throw new UnsupportedOperationException("KeyScheduleMath: the app's hidden strings are not decoded here");
    }
}
