/*
 * Identifiable service registered with DRouter whose title and id both come from
 * StringDecoder.decode, with getId returning a String typed as Object.
 */
package app.service.plain;

import com.didi.drouter.annotation.Service;

import app.model.Identifiable;
import app.text.crypto.StringDecoder;

@Service(function = Identifiable.class)
public final class PlainService implements Identifiable {
    static {
        StringDecoder.decode(new byte[]{}, 207);
    }

    @Override
    public String getTitle() {
        // Decoding runs again on each call and nothing is cached.
        return StringDecoder.decode(new byte[]{}, 229);
    }

    @Override
    public Object getId() {
        return StringDecoder.decode(new byte[]{}, 11);
    }

    public static final class EmptyTag {
    }
}
