/*
 * Consumes RxJava errors and logs each one through LogFacade with a decoded message chosen by the
 * kind of error.
 */
package app.events2;

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.functions.Consumer;

import app.text.crypto.StringDecoder;
import app.util5.LogFacade;
import com.strings.decode.AltStringDecoder;

public class RxErrorHandler implements Consumer<Throwable> {
    @Override
    public void accept(Throwable e) {
        // An UndeliverableException only wraps the real failure, so its cause is what gets logged.
        if (e instanceof UndeliverableException) {
            LogFacade.logFormatted(e.getCause(), StringDecoder.decode(new byte[]{}, 178));
        } else if (e instanceof OnErrorNotImplementedException) {
            // Logs the cause if there is one and falls back to the wrapper itself, so a null cause
            // is never passed on.
            final Throwable cause = e.getCause();
            LogFacade.logFormatted(cause != null ? cause : e, StringDecoder.decode(new byte[]{}, 103));
        } else {
            LogFacade.logFormatted(e, AltStringDecoder.decode(new byte[]{}, 111));
        }
    }
}
