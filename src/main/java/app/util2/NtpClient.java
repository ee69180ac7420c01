/*
 * Runs one SNTP exchange over UDP and stores the outcome for the getters. requestTimeSync sends a
 * 48-byte client packet stamped with the wall-clock time, receives the reply into the same buffer,
 * and times the exchange with SystemClock.elapsedRealtime so wall-clock jumps do not skew it. The
 * reply's header and timestamps are decoded, validated and turned into a round-trip delay and
 * clock offset. The getters return zero until a call succeeds, and a failed call returns false
 * without changing them.
 */
package app.util2;

import android.os.SystemClock;

import app.text.crypto.codec.StringDecoder;

import com.guard.strings.codec.EncodedStrings;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

public class NtpClient {

    private static final int LEAP_INDICATOR_NONE = 0;

    private static final int MODE_CLIENT = 3;

    private static final int MODE_SERVER = 4;

    private static final int MODE_BROADCAST = 5;

    /**
     * Stratum 16 means unsynchronized in NTP, so 15 is the highest stratum a reply may have.
     */
    private static final int STRATUM_LIMIT = 16;

    private static final int MAX_STRATUM = STRATUM_LIMIT - 1;

    private static final int VERSION_NUMBER = 3;

    private static final int NTP_PORT = 123;

    /**
     * Timestamps sit at offsets 24, 32 and 40. In the NTP layout 24 is the originate field, where
     * the server echoes the transmit time this client sent, so the value read there is the request
     * time.
     */
    private static final int REFERENCE_TIMESTAMP_OFFSET = 3 * 8;

    private static final int RECEIVE_TIMESTAMP_OFFSET = 4 * 8;

    private static final int TRANSMIT_TIMESTAMP_OFFSET = 5 * 8;

    private static final int NTP_VERSION = 3;

    // seconds from the NTP epoch to the Unix epoch
    private static final long NTP_EPOCH_OFFSET = 2208988800L;

    private static final boolean DEBUG = true;

    public static class NtpException extends Exception {
        public NtpException(String s) {
            super(s);
        }
    }

    /**
     * Throws for leap indicator 3 (unsynchronized clock), a mode other than server or broadcast, a
     * stratum of 0 or above 15, or a zero transmit time; the mode and stratum messages append the
     * bad value.
     */
    private static void validatePacket(byte leapIndicator, byte mode, int stratum, long transmitTimestamp) throws NtpException {
        if (leapIndicator == 3) {
            throw new NtpException(StringDecoder.decode(new byte[]{}, 176));
        }

        if (mode != MODE_SERVER && mode != MODE_BROADCAST) {
            throw new NtpException(EncodedStrings.decode(new byte[]{}, 13) + (int) mode);
        }

        if (stratum == 0 || stratum > MAX_STRATUM) {
            throw new NtpException(StringDecoder.decode(new byte[]{}, 106) + stratum);
        }

        if (transmitTimestamp == 0) {
            throw new NtpException(EncodedStrings.decode(new byte[]{}, 111));
        }
    }

    /**
     * Turns a 64-bit NTP timestamp, seconds since 1900 plus a 32-bit fraction, into Unix
     * milliseconds: seconds 2208988801 with fraction 0x80000000 give 1 × 1000 + 2147483648 × 1000
     * / 4294967296 = 1500.
     */
    private long readTimestamp(byte[] buffer, int offset) {
        long seconds = readUnsignedInt(buffer, offset);
        long fraction = readUnsignedInt(buffer, offset + 4);

        if (seconds == 0 && fraction == 0) {
            return 0; // Timestamp is uninitialized
        }

        return ((seconds - NTP_EPOCH_OFFSET) * 1000) + ((fraction * 1000L) / 0x100000000L);
    }

    /**
     * Big-endian, with a result from 0 to 4294967295; a byte 0xF0 is -16 in Java, and the
     * conditional turns it into 240.
     */
    private long readUnsignedInt(byte[] buffer, int offset) {
        int b0 = buffer[offset];
        int b1 = buffer[offset + 1];
        int b2 = buffer[offset + 2];
        int b3 = buffer[offset + 3];

        // each byte is read as unsigned
        return ((long) ((b0 & 0x80) == 0x80 ? (b0 & 0x7F) + 0x80 : b0) << 24) +
                ((long) ((b1 & 0x80) == 0x80 ? (b1 & 0x7F) + 0x80 : b1) << 16) +
                ((long) ((b2 & 0x80) == 0x80 ? (b2 & 0x7F) + 0x80 : b2) << 8) +
                ((b3 & 0x80) == 0x80 ? (b3 & 0x7F) + 0x80 : b3);
    }

    /**
     * Inverse of readTimestamp, where 0 writes eight zero bytes to match its unset case. For 1500
     * ms the seconds become 1 + 2208988800 and the fraction 500 × 4294967296 / 1000 = 2147483648.
     */
    private void writeTimestamp(byte[] buffer, int offset, long time) {
        if (time == 0) {
            Arrays.fill(buffer, offset, offset + 8, (byte) 0);
            return;
        }

        long seconds = time / 1000;
        long milliseconds = time - seconds * 1000;
        seconds += NTP_EPOCH_OFFSET;
        long fraction = milliseconds * 0x100000000L / 1000;

        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds >> 0);

        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);

        // The lowest fraction byte gets a random value instead of the computed one; one unit there
        // is about 0.23 ns, so the stamp moves by under 60 ns.
        buffer[offset] = (byte) (Math.random() * 255.0);
    }

    private long offset;

    private long correctedTime;

    private long roundTripDelay;

    private long syncElapsedRealtime;

    public boolean isHostResolvable(String host) {
        try {
            InetAddress serverAddress = InetAddress.getByName(host);

            return serverAddress != null;
        } catch (UnknownHostException ignore) {
            return false;
        }
    }

    public long getSyncElapsedRealtime() {
        return syncElapsedRealtime;
    }

    public long getOffset() {
        return offset;
    }

    public long getCorrectedTime() {
        return correctedTime;
    }

    public long getRoundTripDelay() {
        // round-trip delay
        return roundTripDelay;
    }

    /**
     * timeout is the socket read timeout in milliseconds, zero meaning wait forever. Any
     * exception, such as a timeout, an unknown host or a rejected reply, is logged with the host
     * and yields false.
     */
    public boolean requestTimeSync(String host, int timeout) {
        DatagramSocket socket = null;

        try {
            InetAddress address = InetAddress.getByName(host);
            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);

            // create and send an NTP request
            byte[] buffer = new byte[PACKET_SIZE];
            // Request and reply share this buffer, so the reply overwrites the bytes sent.
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, NTP_PORT);

            // Version 3 sits in bits 3 to 5 and client mode 3 in bits 0 to 2: 3 << 3 = 24 and 24 |
            // 3 = 27, with the leap indicator bits left zero.
            byte leadByte = MODE_CLIENT | (VERSION_NUMBER << VERSION_NUMBER); // 0x1b
            buffer[0] = leadByte;

            long requestTimeMillis = System.currentTimeMillis();
            long requestTicks = SystemClock.elapsedRealtime();
            writeTimestamp(buffer, TRANSMIT_TIMESTAMP_OFFSET, requestTimeMillis);

            socket.send(request);

            // read the response
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);

            long responseTicks = SystemClock.elapsedRealtime();
            // Wall-clock reply time derived from monotonic ticks: a request at 1000000 ms with 40
            // ticks elapsed gives 1000040, unaffected by clock changes during the wait.
            long responseTimeMillis = requestTimeMillis + (responseTicks - requestTicks);

            // extract the results
            byte leapIndicator = (byte) ((buffer[0] >> 6) & 0x3);
            byte mode = (byte) (buffer[0] & 0x7);
            int stratum = buffer[1] & 0xff;
            long referenceTime = readTimestamp(buffer, REFERENCE_TIMESTAMP_OFFSET);
            long receiveTime = readTimestamp(buffer, RECEIVE_TIMESTAMP_OFFSET);
            long transmitTime = readTimestamp(buffer, TRANSMIT_TIMESTAMP_OFFSET);

            // check validity
            validatePacket(leapIndicator, mode, stratum, transmitTime);

            // Example: 80 ms between send and reply locally, less 5 ms the server spent between
            // receive and transmit, gives a 75 ms round trip.
            long responseDelay = responseTicks - requestTicks;
            long transmitDelay = transmitTime - receiveTime;

            // round-trip delay
            long roundTripDelay = responseDelay - transmitDelay;

            // Averages the outbound difference (server receive minus echoed request time) and the
            // return difference (server transmit minus local reply time). With 900, 1000, 1005 and
            // 1040 ms this gives (100 + (-35)) / 2 = 32, integer division dropping the half.
            long clockOffset = ((receiveTime - referenceTime) + (transmitTime - responseTimeMillis)) / 2;

            AppLog2.logDebugMessage(LogTags.NTP, StringDecoder.decode(new byte[]{}, 227) + address.toString()
                    + StringDecoder.decode(new byte[]{}, 141) + roundTripDelay);

            AppLog2.logDebugMessage(LogTags.NTP, StringDecoder.decode(new byte[]{}, 71) + roundTripDelay
                    + StringDecoder.decode(new byte[]{}, 177) + clockOffset
                    + EncodedStrings.decode(new byte[]{}, 2));

            // Fields change only after validation, so a failed call leaves earlier results in
            // place; correctedTime is the reply time shifted by the offset.
            offset = clockOffset;
            correctedTime = responseTimeMillis + clockOffset;
            syncElapsedRealtime = responseTicks;
            this.roundTripDelay = roundTripDelay;

            return true; // successful

        } catch (Exception ex) {

            AppLog2.logDebugMessage(LogTags.NTP, EncodedStrings.decode(new byte[]{}, 247) + host +
                    EncodedStrings.decode(new byte[]{}, 19) +
                    ex.getMessage());

        } finally {
            if (socket != null) {
                socket.close();
            }
        }

        return false;
    }

    private static final int PACKET_SIZE = 48;
}
