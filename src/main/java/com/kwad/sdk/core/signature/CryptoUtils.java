/*
 * Byte-array helpers used for request and response bodies: gzip compression and decompression
 * through in-memory streams, and a symmetric cipher run in encrypt or decrypt mode with the given
 * key bytes as the secret key. RequestCipher chains them as compress-then-encrypt for requests and
 * decrypt-then-decompress for responses. Cipher failures give an empty array, while gzip failures
 * surface as IOException.
 */
package com.kwad.sdk.core.signature;

import com.kwad.sdk.crash.utils.IoUtils;
import com.strings.runtime.codec.StringCodec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.text.crypto.StringDecoder;

public final class CryptoUtils {
   /**
    * Charset used by decrypt to turn its string key into bytes.
    */
   public static final Charset UTF_8 = Charset.forName(StringCodec.decode(new byte[]{}, 195));

   // Returns an empty array if the cipher cannot be set up or fails
   private static byte[] runCipher(byte[] key, byte[] data, int mode) {
      try {
         // The key bytes go straight into the key spec, so their length must suit the algorithm;
         // otherwise init throws and the empty array is returned.
         SecretKeySpec keySpec = new SecretKeySpec(key, StringCodec.decode(new byte[]{}, 8));
         Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 71));
         // mode is Cipher.ENCRYPT_MODE (1) from encrypt or Cipher.DECRYPT_MODE (2) from decrypt.
         cipher.init(mode, keySpec);
         data = cipher.doFinal(data);
         return data;
      } catch (Exception e) {
         return new byte[0];
      }
   }

   public static byte[] gzipCompress(byte[] data) throws IOException {
      ByteArrayInputStream input = null;
      ByteArrayOutputStream output = null;

      try {
         input = new ByteArrayInputStream(data);
         output = new ByteArrayOutputStream();
         gzipCompressStream(input, output);
         // The array is read after gzipCompressStream has finished the gzip stream, so it holds
         // the complete compressed data including the trailer.
         byte[] result = output.toByteArray();
         output.flush();
         return result;
      } finally {
         // Closing is quiet, so a close error never hides the result or the original exception.
         IoUtils.closeQuietly(output);
         IoUtils.closeQuietly(input);
      }
   }

   private static void gzipCompressStream(InputStream input, OutputStream output) throws IOException {
      GZIPOutputStream toClose = null;

      try {
         GZIPOutputStream gzipOutput = new GZIPOutputStream(output);
         toClose = gzipOutput;
         // Copies in 1024-byte chunks; read returns -1 at end of input, which ends the loop.
         byte[] buffer = new byte[1024];

         while(true) {
            int read = input.read(buffer, 0, buffer.length);
            if(read == -1) {
               break;
            }

            gzipOutput.write(buffer, 0, read);
         }

         // finish writes the remaining compressed data and the gzip trailer before the caller
         // reads the output.
         gzipOutput.finish();
         gzipOutput.flush();
      } finally {
         IoUtils.closeQuietly(toClose);
      }

   }

   public static byte[] encrypt(byte[] key, byte[] data) {
      return runCipher(key, data, 1);
   }

   private static void gzipDecompressStream(InputStream input, OutputStream output) throws IOException {
      GZIPInputStream toClose = null;

      try {
         // The constructor reads the gzip header at once, so input that is not gzip, such as the
         // empty array from a failed decrypt, throws IOException here.
         GZIPInputStream gzipInput = new GZIPInputStream(input);
         toClose = gzipInput;
         byte[] buffer = new byte[1024];

         while(true) {
            int read = gzipInput.read(buffer, 0, buffer.length);
            if(read == -1) {
               break;
            }

            output.write(buffer, 0, read);
         }
      } finally {
         IoUtils.closeQuietly(toClose);
      }

   }

   public static byte[] decrypt(String key, byte[] data) {
      return runCipher(key.getBytes(UTF_8), data, 2);
   }

   public static byte[] gzipDecompress(byte[] data) throws IOException {
      ByteArrayInputStream input = null;
      ByteArrayOutputStream output = null;

      try {
         input = new ByteArrayInputStream(data);
         output = new ByteArrayOutputStream();
         gzipDecompressStream(input, output);
         byte[] result = output.toByteArray();
         output.flush();
         return result;
      } finally {
         IoUtils.closeQuietly(output);
         IoUtils.closeQuietly(input);
      }
   }
}
