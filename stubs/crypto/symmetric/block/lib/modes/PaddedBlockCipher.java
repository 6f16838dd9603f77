// Stand-in for a part of the app's hidden-string decoder, which is not decoded here (see README): it decodes nothing.
package crypto.symmetric.block.lib.modes;

import crypto.symmetric.block.lib.engines.BlockEngine;
import crypto.symmetric.block.lib.paddings.BlockPadding;

public class PaddedBlockCipher {
    public int mode;
    public Object engine = new BlockEngine();
    public BlockPadding padding;
    public byte[] buffer;
    public int bufferOffset;
    public int blockSize;
    public int offsetMask;

    public int getUpdateOutputSize(int length) {
        throw new UnsupportedOperationException("PaddedBlockCipher: the app's hidden strings are not decoded here");
    }

    public void processBlock(byte[] in, int inOffset, byte[] out, int outOffset) {
        throw new UnsupportedOperationException("PaddedBlockCipher: the app's hidden strings are not decoded here");
    }

    public void processLastBlock(byte[] in, int inOffset, byte[] out, int outOffset, int length) {
        throw new UnsupportedOperationException("PaddedBlockCipher: the app's hidden strings are not decoded here");
    }
}
