// Stand-in for a part of the app's hidden-string decoder, which is not decoded here (see README): it decodes nothing.
package crypto.symmetric.block.lib.engines;

public class BlockEngine {
    public static int[] keyConstants;
    public int mode;
    public int rounds;
    public int[][] roundKeys;

    public static int rotateLeft(int value, int distance) {
        throw new UnsupportedOperationException("BlockEngine: the app's hidden strings are not decoded here");
    }
}
