/*
 * JSON-annotated record with three int fields, each -1 until assigned. toString writes the fields
 * in declared order between text labels and ends with a closing brace.
 */
package com.kwad.sdk.utils.b;

import com.strings.codec.decoder.StringDecoder;
import com.ksad.json.annotation.KsJson;

import app.text.codec.cipher.impl.StringEncryptor;

@KsJson
public class a extends com.kwad.sdk.commercial.c.a {
    public int aZY = -1;
    public int aZZ = -1;
    public int baa = -1;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 174));
        sb.append(this.aZY);
        sb.append(StringEncryptor.decrypt(new byte[]{}, 169));
        sb.append(this.aZZ);
        sb.append(StringEncryptor.decrypt(new byte[]{}, 201));
        sb.append(this.baa);
        sb.append('}');
        return sb.toString();
    }
}
