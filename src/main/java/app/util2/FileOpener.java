/*
 * Opens a file in another app by starting an activity whose intent action and MIME type are
 * decoded strings, and a null file does nothing. From Android N the file is shared through the
 * app's FileProvider with read permission granted, and below that a plain file Uri is used.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import app.text.crypto.codec.StringDecoder;

import com.guard.strings.codec.EncodedStrings;

import java.io.File;

public class FileOpener {

    public static final String VALUE = StringDecoder.decode(new byte[]{}, 112);


    public static void openFile(Context context, File fileToOpen) {
        if (fileToOpen != null) {

            Uri uri;
            Intent intent;

            String type;


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                intent = new Intent (EncodedStrings.decode (new byte [] {}, 228));

                // setFlags replaces all flags, so NEW_TASK is added later with addFlags to keep
                // this grant.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // The authority is the package name plus a decoded suffix; it must match a
                // declared FileProvider or getUriForFile throws IllegalArgumentException.
                uri = FileProvider.getUriForFile(context, context.getPackageName() +
                        StringDecoder.decode (new byte [] {}, 104), fileToOpen);

                type = StringDecoder.decode (new byte [] {}, 239) ;

            } else {

                intent = new Intent (StringDecoder.decode (new byte [] {}, 26));

                uri = Uri.fromFile(fileToOpen);

                type = EncodedStrings.decode (new byte [] {}, 223);
            }
            intent.setDataAndType (uri, type);

            // Required when context is not an Activity; startActivity also throws
            // ActivityNotFoundException, uncaught here, if no app handles the intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


            context.startActivity(intent);
        }
    }
}
