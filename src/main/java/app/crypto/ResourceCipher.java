/*
 * Turns Base64 text back into strings in two ways. decryptResource builds a key from a resource
 * integer array and expands it into per-round subkeys on a block engine. It then streams the
 * decoded input through a padded block cipher's buffer and strips the trailing padding. decrypt
 * and encrypt use the javax.crypto API instead: each derives a 256-bit key from a password and a
 * 20-byte salt with 128 iterations, and they share one byte layout of salt, IV and ciphertext. The
 * algorithm names they pass to that API come from decryptResource, so it must succeed before
 * either can run.
 */
package app.crypto;

import android.content.Context;
import android.util.Base64;

import com.desona.trot.R;

import common.codec.binary.pack.ints.ByteUtils;
import common.math.bits.ops.KeyScheduleMath;
import common.resources.text.decoder.ArrayDecoder;
import crypto.symmetric.block.lib.engines.BlockEngine;
import crypto.symmetric.block.lib.modes.PaddedBlockCipher;
import crypto.symmetric.block.lib.paddings.BlockPadding;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class ResourceCipher {
    /**
     * Returns the plaintext of content under a key decoded from resourceId. Throws
     * IllegalArgumentException unless that key is 16, 24 or 32 bytes long, and
     * IllegalStateException when the padding bytes disagree.
     */
    public static String decryptResource(Context context, String content, int resourceId) {
        int[] resource = context.getResources().getIntArray(resourceId);
        String key = ArrayDecoder.getInstance(context).decode(resource, true);

        PaddedBlockCipher cipher = new PaddedBlockCipher();
        // Uses the platform default charset, so the length tested below is a byte count, not a
        // character count.
        byte[] keyBytes = key.getBytes();
        cipher.mode = 2; // 2 = decrypt

        BlockEngine engine = (BlockEngine) cipher.engine;
        // The engine keeps its own mode field, set to the same value as the wrapper's.
        engine.mode = 2;
        byte[] keyData = keyBytes;
        if (keyData == null) {
            throw new IllegalArgumentException("Illegal key");
        }
        // Only the three key sizes of the schedule are accepted; a null or any other length ends
        // in the same exception.
        if (keyData.length == 16 || keyData.length == 24 || keyData.length == 32) {
            // Eight words hold up to a 32-byte key; for shorter keys the higher words keep their
            // zero start values.
            int[] keyWords = new int[8];
            // the number of rounds depends on the key length
            engine.rounds = (keyData.length >> 1) + 16;
            // Worked numbers: 16 bytes give 8 + 16 = 24 rounds, 24 bytes give 28 and 32 bytes give
            // 32, matching the loop bounds below; each round stores six subkeys.
            engine.roundKeys = new int[engine.rounds][6];
            // The first 16 bytes fill words 0 to 3.
            ByteUtils.bytesToInts(keyData, 0, keyWords, 0, 16);
            if (keyData.length > 16) {
                // A 24- or 32-byte key adds words 4 and 5 from bytes 16 to 23.
                ByteUtils.bytesToInts(keyData, 16, keyWords, 4, 8);
            }
            if (keyData.length > 24) {
                // A 32-byte key adds words 6 and 7 from bytes 24 to 31.
                ByteUtils.bytesToInts(keyData, 24, keyWords, 6, 8);
            }

            // expand the key words into six round keys per round
            if (keyData.length == 16) {
                // Each round rotates one of four constants, picked by round & 3, left by the round
                // number and mixes every word with it. Word 1 fills subkeys 1, 3 and 5, so a round
                // holds four distinct values.
                for (int round = 0; round < 24; round++) {
                    int delta = BlockEngine.rotateLeft(BlockEngine.keyConstants[round & 3], round);
                    // The key word is overwritten in place, so each round chains from the previous
                    // round's result.
                    engine.roundKeys[round][0] = keyWords[0] = KeyScheduleMath.mixWord(delta, 0, keyWords[0], 1);
                    int mixed = KeyScheduleMath.mixWord(delta, 1, keyWords[1], 3);
                    keyWords[1] = mixed;
                    engine.roundKeys[round][5] = mixed;
                    engine.roundKeys[round][3] = mixed;
                    engine.roundKeys[round][1] = mixed;
                    engine.roundKeys[round][2] = keyWords[2] = KeyScheduleMath.mixWord(delta, 2, keyWords[2], 6);
                    engine.roundKeys[round][4] = keyWords[3] = KeyScheduleMath.mixWord(delta, 3, keyWords[3], 11);
                }
            } else if (keyData.length == 24) {
                // Six words and six constants, cycled by round % 6; each word feeds exactly one
                // subkey.
                for (int round = 0; round < 28; round++) {
                    int delta = BlockEngine.rotateLeft(BlockEngine.keyConstants[round % 6], round);
                    engine.roundKeys[round][0] = keyWords[0] = KeyScheduleMath.mixWord(delta, 0, keyWords[0], 1);
                    engine.roundKeys[round][1] = keyWords[1] = KeyScheduleMath.mixWord(delta, 1, keyWords[1], 3);
                    engine.roundKeys[round][2] = keyWords[2] = KeyScheduleMath.mixWord(delta, 2, keyWords[2], 6);
                    engine.roundKeys[round][3] = keyWords[3] = KeyScheduleMath.mixWord(delta, 3, keyWords[3], 11);
                    engine.roundKeys[round][4] = keyWords[4] = KeyScheduleMath.mixWord(delta, 4, keyWords[4], 13);
                    engine.roundKeys[round][5] = keyWords[5] = KeyScheduleMath.mixWord(delta, 5, keyWords[5], 17);
                }
            } else {
                for (int round = 0; round < 32; round++) {
                    // The eight words form a ring: round r starts at word (6r & 7). Round 0 uses
                    // words 0 to 5, and round 1 uses words 6, 7, 0, 1, 2, 3.
                    int delta = BlockEngine.rotateLeft(BlockEngine.keyConstants[round & 7], round & 31);
                    int base = round * 6;
                    int index = (base + 0) & 7;
                    // The first subkey uses a plain add and rotate-by-one rather than mixWord.
                    engine.roundKeys[round][0] = keyWords[index] = BlockEngine.rotateLeft(keyWords[index] + delta, 1);
                    index = (base + 1) & 7;
                    engine.roundKeys[round][1] = keyWords[index] = KeyScheduleMath.mixWord(delta, 1, keyWords[index], 3);
                    index = (base + 2) & 7;
                    engine.roundKeys[round][2] = keyWords[index] = KeyScheduleMath.mixWord(delta, 2, keyWords[index], 6);
                    index = (base + 3) & 7;
                    engine.roundKeys[round][3] = keyWords[index] = KeyScheduleMath.mixWord(delta, 3, keyWords[index], 11);
                    index = (base + 4) & 7;
                    engine.roundKeys[round][4] = keyWords[index] = KeyScheduleMath.mixWord(delta, 4, keyWords[index], 13);
                    index = (base + 5) & 7;
                    engine.roundKeys[round][5] = keyWords[index] = KeyScheduleMath.mixWord(delta, 5, keyWords[index], 17);
                }
            }
        } else {
            throw new IllegalArgumentException("Illegal key");
        }

        // Padding is checked in 16-byte blocks, the same step the output offsets below advance by.
        cipher.padding = new BlockPadding(16);
        byte[] input = Base64.decode(content, Base64.DEFAULT);
        byte[] updateOutput = null;
        // With mode 2 and padding just set, this branch is taken. Its strict greater-than tests
        // keep part of the input back in the buffer for the final step.
        if (cipher.padding != null && cipher.mode == 2) {
            if (input != null) {
                int remaining = input.length;
                // Free bytes left in the buffer before it holds a full block.
                int space = cipher.buffer.length - cipher.bufferOffset;
                updateOutput = new byte[cipher.getUpdateOutputSize(remaining)];
                int inputOffset = 0;
                // Example, assuming an empty 16-byte buffer and 40 input bytes: the first 16 fill
                // and decrypt the buffer, leaving 24. One more block is decrypted straight from
                // input position 16, and the last 8 bytes are copied into the buffer.
                if (remaining > space) {
                    System.arraycopy(input, 0, cipher.buffer, cipher.bufferOffset, space);
                    cipher.processBlock(cipher.buffer, 0, updateOutput, 0);
                    cipher.bufferOffset = 0;
                    remaining -= space;
                    int position = space + 0;
                    int outputOffset = 16;
                    // Strictly greater, so input ending exactly on a block boundary leaves its
                    // last block in the buffer, where the final step can strip its padding.
                    while (remaining > cipher.buffer.length) {
                        cipher.processBlock(input, position, updateOutput, outputOffset);
                        outputOffset += 16;
                        remaining -= cipher.blockSize;
                        position += cipher.blockSize;
                    }
                    inputOffset = position;
                }
                if (remaining > 0) {
                    System.arraycopy(input, inputOffset, cipher.buffer, cipher.bufferOffset, remaining);
                    cipher.bufferOffset += remaining;
                }
            }
        } else {
            if (input != null) {
                int remaining = input.length;
                int space = cipher.buffer.length - cipher.bufferOffset;
                updateOutput = new byte[cipher.getUpdateOutputSize(remaining)];
                int inputOffset = 0;
                if (remaining >= space) {
                    System.arraycopy(input, 0, cipher.buffer, cipher.bufferOffset, space);
                    cipher.processBlock(cipher.buffer, 0, updateOutput, 0);
                    cipher.bufferOffset = 0;
                    remaining -= space;
                    int position = space + 0;
                    int outputOffset = 16;
                    while (remaining >= cipher.buffer.length) {
                        cipher.processBlock(input, position, updateOutput, outputOffset);
                        outputOffset += 16;
                        remaining -= cipher.blockSize;
                        position += cipher.blockSize;
                    }
                    inputOffset = position;
                }
                if (remaining > 0) {
                    System.arraycopy(input, inputOffset, cipher.buffer, cipher.bufferOffset, remaining);
                    cipher.bufferOffset += remaining;
                }
            }
        }

        byte[] finalOutput = null;
        if (cipher.padding != null) {
            if (cipher.mode == 1) {
                byte[] buf = cipher.buffer;
                int offset = cipher.bufferOffset;
                if (buf.length < offset) {
                    throw new IllegalArgumentException();
                }
                byte padValue = (byte) (buf.length - offset);
                for (int index = offset; index < buf.length; index++) {
                    buf[index] = padValue;
                }
                int paddedOffset = cipher.bufferOffset + 0;
                int blockSize = cipher.blockSize;
                int masked = paddedOffset & cipher.offsetMask;
                int outputSize = masked + blockSize;
                if (cipher.mode == 1 && cipher.padding != null) {
                    finalOutput = new byte[outputSize];
                    cipher.processBlock(cipher.buffer, 0, finalOutput, 0);
                }
            } else {
                // Decrypts the block held back in the buffer. Its last byte gives the number of
                // padding bytes to drop.
                byte[] block = new byte[cipher.blockSize];
                cipher.processBlock(cipher.buffer, 0, block, 0);
                BlockPadding padding = cipher.padding;
                int blockLength = block.length;
                int paddingBlockSize = padding.blockSize;
                if (blockLength < 1) {
                    throw null;
                }
                // The block length must be a multiple of the padding block size.
                int remainder = blockLength % paddingBlockSize;
                if (remainder != 0) {
                    throw new IllegalArgumentException("Bad padding");
                }
                if (blockLength < 1) {
                    throw null;
                }
                if (remainder != 0) {
                    throw new IllegalArgumentException("Bad padding");
                }
                boolean invalid = false;
                // Example: a 16-byte block whose last byte is 3 gives dataLength 13, and the copy
                // below keeps bytes 0 to 12.
                int padValue = block[blockLength - 1] & 255;
                int dataLength = blockLength - padValue;
                // A mismatch only sets the flag, so the loop finishes before the padding is
                // rejected.
                for (int index = blockLength - 1; index > dataLength; index--) {
                    if (block[index] != padValue) {
                        invalid = true;
                    }
                }
                if (invalid) {
                    throw new IllegalStateException("Bad Padding");
                } else if (dataLength != 0) {
                    finalOutput = new byte[dataLength];
                    System.arraycopy(block, 0, finalOutput, 0, dataLength);
                }
            }
        } else {
            int offset = cipher.bufferOffset;
            if (offset != 0) {
                int blockSize = cipher.blockSize;
                if (offset == blockSize) {
                    finalOutput = new byte[blockSize];
                    cipher.processLastBlock(cipher.buffer, 0, finalOutput, 0, blockSize);
                } else {
                    throw new IllegalStateException("Bad padding");
                }
            }
        }

        // Null parts count as zero length, so the result is the update output followed by the
        // final output.
        int updateLength = updateOutput == null ? 0 : updateOutput.length;
        int finalLength = finalOutput == null ? 0 : finalOutput.length;

        byte[] res = new byte[updateLength + finalLength];
        if (updateLength > 0) {
            System.arraycopy(updateOutput, 0, res, 0, updateLength);
        }
        if (finalLength > 0) {
            System.arraycopy(finalOutput, 0, res, updateLength, finalLength);
        }
        // Decodes the bytes with the platform default charset.
        return new String(res);
    }

    /**
     * Returns null instead of throwing when anything in decrypt fails, after printing the stack
     * trace.
     */
    public static String decryptSafely(Context context, String value, String password) {
        String decrypted = null;
        try {
            decrypted = decrypt(context, value, password);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return decrypted;
    }

    /**
     * Expects the Base64 layout that encrypt writes and the same password; the names spk, spa and
     * cpa serve as key factory, key algorithm and cipher transformation, as their uses below show.
     */
    public static String decrypt(Context context, String value, String password) throws Exception {
        int[] resource = context.getResources().getIntArray(R.array.jyivyA0kJRz07xeXK88lcZYRnp);

        ArrayDecoder.getInstance(context).decode(resource, true);

        String spk = decryptResource(context, "", R.array.jyivyA0kJRz07xeXK88lcZYRnp);
        String spa = decryptResource(context, "", R.array.jyivyA0kJRz07xeXK88lcZYRnp);
        String cpa = decryptResource(context, "", R.array.jyivyA0kJRz07xeXK88lcZYRnp);

        final String keyFactoryAlgorithm = spk;
        final String keyAlgorithm = spa;

        // These must equal the values in encrypt, or a different key is derived.
        int keySize = 256;
        int iterationCount = 128;
        Cipher cipher = Cipher.getInstance(cpa);

        // layout: 20-byte salt, IV, ciphertext
        ByteBuffer buffer = ByteBuffer.wrap(Base64.decode(value, Base64.DEFAULT));
        byte[] salt = new byte[20];
        buffer.get(salt, 0, salt.length);
        // The IV is one cipher block long, the length of the IV that encrypt reads from the same
        // transformation.
        byte[] iv = new byte[cipher.getBlockSize()];
        buffer.get(iv, 0, iv.length);
        // Everything after the salt and IV is ciphertext. Input shorter than 20 bytes makes the
        // salt read throw BufferUnderflowException.
        byte[] vals = new byte[buffer.capacity() - salt.length - iv.length];
        buffer.get(vals);

        SecretKeyFactory factory = SecretKeyFactory.getInstance(keyFactoryAlgorithm);
        KeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, iterationCount, keySize);

        SecretKey tmp = factory.generateSecret(keySpec);
        // Re-wraps the derived bytes under the key algorithm name so the cipher accepts them as
        // its key.
        SecretKey secret = new SecretKeySpec(tmp.getEncoded(), keyAlgorithm);

        cipher.init(Cipher.DECRYPT_MODE, secret, new IvParameterSpec(iv));
        byte[] originalBytes = cipher.doFinal(vals);

        return new String(originalBytes);
    }

    public static String encrypt(Context context, String value, String password) throws Exception {
        // prepare key salt
        byte[] salt = new byte[20];
        // A fresh random salt each call means the same value and password give different output
        // every time.
        new java.security.SecureRandom().nextBytes(salt);

        int keySize = 256;
        int iterationCount = 128;

        String spk = decryptResource(context, "", R.array.jyivyA0kJRz07xeXK88lcZYRnp);
        String spa = decryptResource(context, "", R.array.jyivyA0kJRz07xeXK88lcZYRnp);
        String cpa = decryptResource(context, "", R.array.jyivyA0kJRz07xeXK88lcZYRnp);

        SecretKeyFactory factory = SecretKeyFactory.getInstance(spk);

        KeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, iterationCount, keySize);
        SecretKey tmp = factory.generateSecret(keySpec);
        SecretKey secret = new SecretKeySpec(tmp.getEncoded(), spa);

        Cipher cipher = Cipher.getInstance(cpa);
        // No IV is passed, so the provider picks one; it is read back from the cipher parameters
        // to be stored with the output.
        cipher.init(Cipher.ENCRYPT_MODE, secret);
        byte[] iv = cipher.getParameters().getParameterSpec(IvParameterSpec.class).getIV();

        byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));

        // Salt, then IV, then ciphertext: the order decrypt reads them back in.
        byte[] encodeData = new byte[salt.length + iv.length + encrypted.length];
        System.arraycopy(salt, 0, encodeData, 0, salt.length);
        System.arraycopy(iv, 0, encodeData, salt.length, iv.length);
        System.arraycopy(encrypted, 0, encodeData, salt.length + iv.length, encrypted.length);

        // Base64.DEFAULT inserts line breaks, which decrypt's Base64.DEFAULT decoding accepts.
        return new String(Base64.encode(encodeData, Base64.DEFAULT));
    }
}
