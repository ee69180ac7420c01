/*
 * Opens a file given as a path or a file URI. init resolves the argument to a path, wraps it in a
 * URI other apps can read, and starts an activity for it with a decoded action and MIME type.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import app.text.crypto.StringDecoder
import app.util5.LogFacade
import com.guard.strings.codec.ByteStringDecoder
import java.io.File

class ShareFileOpener : AppInitializer {
    private fun toContentUri(context: Context, path: String): Uri {
        val r = File(path)
        // From API 24 on, FileProvider builds the URI under the package name plus a decoded
        // suffix, and it throws if no provider covers the path.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) FileProvider.getUriForFile(
            context, context.packageName + StringDecoder.decode(byteArrayOf(), 19), r
        ) else Uri.fromFile(r)
    }

    override fun init(context: Context, param: String) {
        LogFacade.notice(StringDecoder.decode(byteArrayOf(), 167) + param)
        var realPath = param
        var fileFromUri: File? = null
        try {
            val u = Uri.parse(param)
            // toFile throws for any scheme other than file, so a plain path stays as given in
            // param.
            fileFromUri = u.toFile()
        } catch (_: Exception) {
        }
        if (fileFromUri != null) realPath = fileFromUri.absolutePath
        val fileUri = toContentUri(context, realPath)
        val viewIntent = Intent(ByteStringDecoder.decode(byteArrayOf(), 66))
        val mime = StringDecoder.decode(byteArrayOf(), 138)
        viewIntent.setDataAndType(fileUri, mime)
        // Assigning flags replaces all of them, so this must come before addFlags. NEW_TASK lets a
        // non-activity context start the activity.
        viewIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(viewIntent)
    }
}
