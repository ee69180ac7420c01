/*
 * Reads text lines ending in LF from a byte stream through a fixed buffer, where pos to limit is
 * the unread range. A line found wholly in the buffer is decoded in place. A line that spans
 * refills is collected in a growing byte stream. close clears the buffer, which marks the reader
 * closed, and readLine and close lock on the input stream.
 */
package com.bytedance.sdk.component.disk.cache;

import com.guard.text.codec.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import shield.runtime.strings.cipher.core.StringCipher;

public class LineReader implements Closeable {
   private final Charset charset;
   private final InputStream inputStream;
   private byte[] buffer;
   /**
    * Start of unread bytes; limit is one past the last valid byte, or -1 once a refill mid-line
    * hit end of stream.
    */
   private int pos;
   private int limit;

   private void fill() throws IOException {
      // Refills from offset 0, discarding any unread bytes, so callers copy them out first. End of
      // data throws EOFException instead of returning null.
      int read = this.inputStream.read(this.buffer, 0, this.buffer.length);
      if (read == -1) {
         throw new EOFException();
      } else {
         this.pos = 0;
         this.limit = read;
      }
   }

   public LineReader(InputStream in, Charset charset) {
      this(in, 8192, charset);
   }

   public LineReader(InputStream in, int capacity, Charset charset) {
      // Null stream or charset throws NullPointerException; a negative capacity is rejected.
      if (in != null && charset != null) {
         if (capacity < 0) {
            throw new IllegalArgumentException(StringCipher.decrypt(new byte[]{}, 32));
         } else if (!charset.equals(FileUtils.PRIMARY_CHARSET)) {
            // only the primary charset is accepted
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 39));
         } else {
            this.inputStream = in;
            this.charset = charset;
            this.buffer = new byte[capacity];
         }
      } else {
         throw new NullPointerException();
      }
   }

   @Override
   public void close() throws IOException {
      synchronized(this.inputStream) {
         // The buffer doubles as the open flag, so a second close does not close the stream again.
         if (this.buffer != null) {
            this.buffer = null;
            this.inputStream.close();
         }

      }
   }

   // Reads up to the next LF; a CR right before it is dropped.
   public String readLine() throws IOException {
      synchronized(this.inputStream) {
         byte[] buffer = this.buffer;
         if (buffer == null) {
            throw new IOException(StringDecoder.decode(new byte[]{}, 192));
         } else {
            if (this.pos >= this.limit) {
               this.fill();
            }

            for(int i = this.pos; i != this.limit; ++i) {
               if (buffer[i] == 10) {
                  // With buffer "ab\r\ncd" and pos 0, the LF is at 3 and byte 2 is CR, so lineEnd
                  // is 2, "ab" is returned and pos becomes 4. The i != pos test stops a lone LF at
                  // pos from looking back before the line.
                  int lineEnd = i != this.pos && buffer[i - 1] == 13 ? i - 1 : i;
                  String res = new String(this.buffer, this.pos, lineEnd - this.pos, this.charset.name());
                  this.pos = i + 1;
                  return res;
               }
            }

            // Sized for the leftover bytes plus 80 for the rest of the line.
            ByteArrayOutputStream out = new ByteArrayOutputStream(this.limit - this.pos + 80) {
               @Override
               public String toString() {
                  int length = this.count;
                  // Drops a trailing CR here, which covers a CR that ended one buffer before an LF
                  // that starts the next.
                  if (length > 0 && this.buf[length - 1] == 13) {
                     --length;
                  }

                  try {
                     return new String(this.buf, 0, length, LineReader.getCharset(LineReader.this).name());
                  } catch (UnsupportedEncodingException e) {
                     throw new AssertionError(e);
                  }
               }
            };

            while(true) {
               out.write(buffer, this.pos, this.limit - this.pos);
               // Set before fill so that, if fill throws EOFException, limit stays -1 and isEof
               // reports it.
               this.limit = -1;
               this.fill();

               for(int i = this.pos; i != this.limit; ++i) {
                  if (buffer[i] == 10) {
                     // Skips an empty write when the LF is the first byte of the refilled buffer.
                     if (i != this.pos) {
                        out.write(buffer, this.pos, i - this.pos);
                     }

                     this.pos = i + 1;
                     return out.toString();
                  }
               }
            }
         }
      }
   }

   public boolean isEof() {
      // True only after readLine ran out of data partway through a line.
      return this.limit == -1;
   }

   public static Charset getCharset(LineReader reader) {
      // Static accessor used by the anonymous stream in readLine to reach the charset.
      return reader.charset;
   }
}
