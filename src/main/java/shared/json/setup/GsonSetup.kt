package shared.json.setup

import app.utils.common.GsonUtils
import com.google.gson.Gson

/** Makes this Gson the app's shared instance (GsonUtils), and returns it. */
fun Gson.givesGson(): Gson {
    GsonUtils.gson = this
    return this
}
