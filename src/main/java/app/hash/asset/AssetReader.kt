package app.hash.asset

import android.content.Context
import java.io.ByteArrayOutputStream
import java.io.InputStream

object AssetReader {
    /**
     * Reads an asset file fully into a string; returns null if it cannot be read.
     */
    fun readAsset(ctx: Context, name: String): String? {
        var input: InputStream? = null
        var out: ByteArrayOutputStream? = null
        try {
            val m = ctx.assets
            input = m.open(name)
            out = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var read: Int
            while (input.read(buffer).also { read = it } != -1) {
                out.write(buffer, 0, read)
            }
            return out.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                out?.close()
                input?.close()
            } catch (ignored: Exception) {
            }
        }
        return null
    }
}
