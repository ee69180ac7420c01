/*
 * LogSink that forwards to the cached LogFacade logger for a decoded prefix plus the tag. Log.INFO
 * goes to debugTag, which ends in delegate info; other priorities go to debugMessage, which ends
 * in delegate warn.
 */
package logging.http;

import android.util.Log;

import app.util5.LogFacade;
import com.common.text.codec.TextDecoder;

public class LoggerAdapter implements LogSink {

    @Override
    public void log(int priority, String tag, String message) {
        LogFacade.TagLogger logger = LogFacade.getLogger(
                TextDecoder.decode(new byte[]{}, 206) + tag
        );

        switch (priority) {

            case Log.INFO:
                logger.debugTag(message);
                break;

            default:
                logger.debugMessage(message);
                break;
        }
    }
}
