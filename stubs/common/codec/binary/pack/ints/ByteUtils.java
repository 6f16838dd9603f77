// Stand-in for a part of the app's hidden-string decoder, which is not decoded here (see README): it decodes nothing.
package common.codec.binary.pack.ints;

public class ByteUtils {
    public static void bytesToInts(byte[] src, int srcOffset, int[] dst, int dstOffset, int length) {
        throw new UnsupportedOperationException("ByteUtils: the app's hidden strings are not decoded here");
    }
}
