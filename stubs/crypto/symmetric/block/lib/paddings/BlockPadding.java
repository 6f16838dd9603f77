// Stand-in for a part of the app's hidden-string decoder, which is not decoded here (see README): it decodes nothing.
package crypto.symmetric.block.lib.paddings;

public class BlockPadding {
    public final int blockSize;

    public BlockPadding(int blockSize) {
        this.blockSize = blockSize;
    }
}
