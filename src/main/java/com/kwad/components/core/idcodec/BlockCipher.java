/*
 * Encrypts a 64-bit id with a 32-round block cipher over four 16-bit words and a 10-entry key,
 * then Base64-encodes the 8 resulting bytes; decodeId reverses both steps. Each round keys a
 * two-byte substitution through the shared table and mixes in the round counter plus one.
 */
package com.kwad.components.core.idcodec;

import app.text.crypto.strings.codec.StringCipher;
import com.kwad.sdk.core.signature.Base64Codec;

import java.nio.ByteBuffer;

public final class BlockCipher {

    // 对称密钥需要 10 个字节，按轮次循环取用
    private final int[] key;

    private BlockCipher(int[] key) {
        this.key = key;
    }

    public static BlockCipher create(int[] key) {
        return new BlockCipher(key);
    }

    public final String encodeId(long value) {
        long cipherText = encrypt(value, key);
        byte[] data = ByteBuffer.allocate(8).putLong(cipherText).array();
        return Base64Codec.getEncoder().encodeToString(data);
    }

    public final long decodeId(String string) {
        byte[] cipherText = Base64Codec.getDecoder().decode(string);
        // Any input that does not decode to exactly 8 bytes is rejected, since a long needs
        // exactly 8.
        if (cipherText == null || cipherText.length != 8) {
            throw new RuntimeException(StringCipher.decode(new byte[]{}, 158) + string);
        }
        return decrypt(ByteBuffer.wrap(cipherText).getLong(), key);
    }

    // 共 32 轮，两种轮函数每 8 轮交替一次
    private static long encrypt(long value, int[] key) {
        int round = 0;

        while (round < 8) {
            value = forwardRoundA(round, key, value);
            ++round;
        }
        while (round < 16) {
            value = forwardRoundB(round, key, value);
            ++round;
        }
        while (round < 24) {
            value = forwardRoundA(round, key, value);
            ++round;
        }
        while (round < 32) {
            value = forwardRoundB(round, key, value);
            ++round;
        }
        return value;
    }

    private static long decrypt(long value, int[] key) {
        // Runs the counter back from 31 to 0. reverseRoundA undoes forwardRoundB and reverseRoundB
        // undoes forwardRoundA, so this first block (31 to 24) uses reverseRoundA to undo
        // encrypt's last block of forwardRoundB.
        int round = 31;
        while (round > 23) {
            value = reverseRoundA(round, key, value);
            --round;
        }
        while (round > 15) {
            value = reverseRoundB(round, key, value);
            --round;
        }
        while (round > 7) {
            value = reverseRoundA(round, key, value);
            --round;
        }
        while (round >= 0) {
            value = reverseRoundB(round, key, value);
            --round;
        }
        return value;
    }

    private static long forwardRoundA(int round, int[] key, long value) {
        // With words w1..w4 from high to low and g = substitute(w1), the result is (w4 ^ g ^
        // round+1, g, w2, w3).
        long x = value >>> 48;
        long g = substitute(round, key, x);
        long z = (value & 0xffff) ^ g ^ (round + 1);
        return (g << 32) | (z << 48)
                | (((value >> 32) & 0xffff) << 16) | ((value >> 16) & 0xffff);
    }

    private static long reverseRoundA(int round, int[] key, long value) {
        // Takes forwardRoundB's output (w4, g, w2 ^ w1 ^ round+1, w3). It recovers w1 from g, xors
        // w1 and round+1 back out of the third word to get w2, then reorders to (w1, w2, w3, w4).
        long x = (value >> 32) & 0xffff;
        long y = (value >> 16) & 0xffff;
        long z = value & 0xffff;
        x = substituteInverse(round, key, x);
        y ^= x;
        y ^= (round + 1);
        return value >>> 48 | (z << 16) | (x << 48)
                | (y << 32);
    }

    private static long forwardRoundB(int round, int[] key, long value) {
        // The result is (w4, g, w2 ^ w1 ^ round+1, w3) with g = substitute(w1), so w1 survives
        // only inside g.
        long x = value >>> 48;
        long y = (value >> 32) & 0xffff;
        long z = value & 0xffff;
        long g = substitute(round, key, x);
        x ^= (round + 1);
        y ^= x;
        return (z << 48) | (g << 32)
                | (y << 16) | ((value >> 16) & 0xffff);
    }

    private static long reverseRoundB(int round, int[] key, long value) {
        // Takes forwardRoundA's output (w4 ^ g ^ round+1, g, w2, w3). Xoring g and round+1 out of
        // the top word gives w4, and substituteInverse(g) gives w1.
        long x = (value >> 32) & 0xffff;
        long y = value >>> 48;
        long z = value & 0xffff;
        y ^= x;

        y ^= (round + 1);
        return (substituteInverse(round, key, x) << 48) | (((value >> 16) & 0xffff) << 32)
                | (z << 16) | y;
    }

    private static long substitute(int round, int[] key, long xl) {
        final int x = (int) (xl & 0xFF);
        final int y = (int) (xl >>> 8);
        // Each round takes four consecutive key entries modulo 10: round 0 uses 0..3, round 1 uses
        // 4..7, and round 2 wraps to 8, 9, 0, 1.
        final int round4 = round * 4;
        int k1 = key[round4 % 10];
        int k2 = key[(round4 + 1) % 10];
        int k3 = key[(round4 + 2) % 10];
        int k4 = key[(round4 + 3) % 10];
        // Four table steps alternate between the low byte x and the high byte y. Each step xors
        // one byte with the table entry picked by the other byte and one key entry.
        int y1 = y ^ CipherTables.table[x ^ k1];
        int x1 = x ^ CipherTables.table[y1 ^ k2];
        int y2 = y1 ^ CipherTables.table[x1 ^ k3];
        int x2 = x1 ^ CipherTables.table[y2 ^ k4];
        return x2 | ((long) y2 << 8);
    }

    private static long substituteInverse(int round, int[] key, long xl) {
        // Reads the bytes swapped relative to substitute and uses the same key entries in reverse
        // order. Each step therefore cancels one of substitute's steps, working from the last back
        // to the first.
        final int x = (int) (xl >>> 8);
        final int y = (int) (xl & 0xFF);
        final int round4 = round * 4;
        int k1 = key[(round4 + 3) % 10];
        int k2 = key[(round4 + 2) % 10];
        int k3 = key[(round4 + 1) % 10];
        int k4 = key[round4 % 10];
        int y1 = y ^ CipherTables.table[k1 ^ x];
        int x1 = x ^ CipherTables.table[k2 ^ y1];
        int y2 = y1 ^ CipherTables.table[k3 ^ x1];
        int x2 = x1 ^ CipherTables.table[y2 ^ k4];
        return ((long) x2 << 8) | y2;
    }

}
