/*
 * A key–value cache stored in a Room database, with typed reads and writes for strings, ints,
 * longs, booleans, and objects serialized to JSON. The database and its DAO are built lazily on
 * first use, so the first read or write opens the database on whichever thread calls it. The
 * synchronous methods block on the DAO. RxCacheApi and SuspendCacheApi wrap those same methods to
 * run on the IO scheduler or the IO dispatcher. Every write upserts a freshly built entry stamped
 * with the current time, and every typed read falls back to a default when the lookup returns
 * nothing.
 */
package app.cache.dao

import android.content.Context
import androidx.room.Room
import app.events2.AppContext
import app.util.text.codec.core.TextDecoder
import com.eltetor.data.AppDatabase2
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import okio.ByteString.Companion.toByteString

object CacheStore {
  /**
   * Returns the object itself, so Java callers can reach it through a getter.
   */
  val instance: CacheStore
    get() = this


  /**
   * Resolved on every access rather than stored, so the object never holds its own reference to
   * the application.
   */
  private val context: Context
    get() = AppContext.getApplication()

  private val databaseLazy = lazy {
    // Built once, on the first access to dao. The file name comes from TextDecoder. Multi-instance
    // invalidation lets other processes opening the same file see table changes, and
    // KvMigration1To2 upgrades existing schema-1 files instead of failing to open them.
    Room.databaseBuilder(
        context, AppDatabase2::class.java,
        TextDecoder.decode(byteArrayOf(), 25)
      )
      .enableMultiInstanceInvalidation()
      .addMigrations(KvMigration1To2())
      .build()
  }

  private val daoLazy = lazy { database.kvDao() }
  private val rxApiLazy = lazy { RxCacheApi() }
  private val coroutineApiLazy = lazy { SuspendCacheApi() }

  private val database get() = databaseLazy.value
  val dao get() = daoLazy.value
  val rxApi get() = rxApiLazy.value
  val coroutineApi get() = coroutineApiLazy.value

  @JvmField
  val defaultNamespace: String = TextDecoder.decode(byteArrayOf(), 42)

  fun rx(): RxCacheApi = rxApi

  /**
   * Returns an empty string both when no row exists and when the row has no text. Callers
   * therefore cannot tell a stored empty value from a missing key.
   */
  fun getString(key: String): String {
    val entry = dao.findByKey(key)
    if (entry != null) {
      val text = entry.text
      if (text != null) {
        return text
      }
    }
    return ""
  }

  /**
   * Builds a new KvEntry rather than loading the stored one. Only the text field and both
   * timestamps are set, and createdAt receives the write time just as updatedAt does.
   */
  fun putString(key: String, value: String): KvEntry {
    val entry = KvEntry(key)
    val now = System.currentTimeMillis()
    entry.text = value
    entry.createdAt = now
    entry.updatedAt = now
    dao.upsert(entry)
    return entry
  }

  fun putInt(key: String, value: Int): KvEntry {
    val entry = KvEntry(key)
    val now = System.currentTimeMillis()
    entry.intValue = value
    entry.createdAt = now
    entry.updatedAt = now
    dao.upsert(entry)
    return entry
  }

  /**
   * The Elvis fallback applies whenever the lookup or its field yields null. For example,
   * getInt("a", 7) on a missing key returns 7.
   */
  fun getInt(key: String, defaultValue: Int = 0): Int {
    val entry = dao.findByKey(key)
    return entry?.intValue ?: defaultValue
  }

  /**
   * Longs are kept in the extraNumber field, which is the same field getLong reads back.
   */
  fun putLong(key: String, value: Long): KvEntry {
    val entry = KvEntry(key)
    val now = System.currentTimeMillis()
    entry.extraNumber = value
    entry.createdAt = now
    entry.updatedAt = now
    dao.upsert(entry)
    return entry
  }

  fun getLong(key: String, defaultValue: Long = 0L): Long {
    val entry = dao.findByKey(key)
    return entry?.extraNumber ?: defaultValue
  }

  fun putBoolean(key: String, value: Boolean): KvEntry {
    val entry = KvEntry(key)
    val now = System.currentTimeMillis()
    entry.isFlagged = value
    entry.createdAt = now
    entry.updatedAt = now
    dao.upsert(entry)
    return entry
  }

  fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
    val entry = dao.findByKey(key)
    return entry?.isFlagged ?: defaultValue
  }

  fun getEntry(key: String): KvEntry? {
    return dao.findByKey(key)
  }

  /**
   * Passes an entry carrying only the key. The result is true only when the DAO reports more than
   * zero affected rows, so deleting an absent key returns false.
   */
  fun delete(key: String): Boolean {
    val entry = KvEntry(key)
    return dao.delete(entry) > 0
  }

  @JvmStatic
  fun encodeHex(input: String): String {
    val hash = input.hashCode()
    val bytes = byteArrayOf()
    return bytes.toByteString().hex()
  }

  // Joins the parts with ':'; the extra part is left out when null or empty.
  @JvmStatic
  fun buildKey(namespace: String, key: String, extra: String? = null): String {
    // An empty extra is treated like null. For example, buildKey("user", "id", "") gives
    // "user:id", while buildKey("user", "id", "x") gives "user:id:x".
    return if (extra.isNullOrEmpty()) {
      "$namespace:$key"
    } else {
      "$namespace:$key:$extra"
    }
  }

  /**
   * Any CharSequence is stored as its plain text. Everything else goes through Gson, so a String
   * "abc" is stored as abc, while a list of 1 and 2 is stored as [1,2]. Reading the value back is
   * done with getString.
   */
  fun putObject(key: String, value: Any): KvEntry {
    val raw = value
    val payload = if (raw is CharSequence) raw.toString() else gson.toJson(raw)
    return putString(key, payload)
  }

  /**
   * Fetched from the activity tracker on each call rather than cached here.
   */
  private val gson: Gson get() = AppContext.getActivityTracker().gson

  /**
   * Each method wraps the matching blocking CacheStore call in a deferred Single or Maybe. Nothing
   * touches the database until subscription, and subscribeOn moves that work to the IO pool, away
   * from the subscribing thread.
   */
  class RxCacheApi {

    private val ioScheduler: Scheduler get() = Schedulers.io()

    fun putString(key: String, value: String): Single<KvEntry> {
      return Single.fromCallable { putStringSync(key, value) }.subscribeOn(ioScheduler)
    }

    fun getInt(key: String, defaultValue: Int = 0): Single<Int> {
      return Single.fromCallable { getIntSync(key, defaultValue) }
        .subscribeOn(ioScheduler)
    }

    fun putLong(key: String, value: Long): Single<KvEntry> {
      return Single.fromCallable { putLongSync(key, value) }.subscribeOn(ioScheduler)
    }

    /** When the key was last seen, as stored by [saveLastSeen]; [defaultValue] if never. */
    fun getLastSeen(key: String, defaultValue: Long): Single<Long> = getLong(key, defaultValue)

    /**
     * Writes through putLong, so getLastSeen and getLong read the same value. The result always
     * reports true; a failed write surfaces as an error from the Single instead.
     */
    fun saveLastSeen(key: String, time: Long): Single<SaveResult> =
      putLong(key, time).map { SaveResult(it.key, true) }

    fun getLong(key: String, defaultValue: Long = 0L): Single<Long> {
      return Single.fromCallable { getLongSync(key, defaultValue) }
        .subscribeOn(ioScheduler)
    }

    fun putBoolean(key: String, value: Boolean): Single<KvEntry> {
      return Single.fromCallable { putBooleanSync(key, value) }.subscribeOn(ioScheduler)
    }

    /**
     * Uses a Maybe so that a missing key completes empty instead of producing a null value.
     */
    fun getEntry(key: String): Maybe<KvEntry> {
      return Maybe.create<KvEntry> { emitter -> emitEntry(key, emitter) }
        .subscribeOn(ioScheduler)
    }

    fun putObject(key: String, value: Any): Single<KvEntry> {
      return Single.fromCallable { putObjectSync(key, value) }.subscribeOn(ioScheduler)
    }

    fun delete(key: String): Single<Boolean> {
      return Single.fromCallable { deleteSync(key) }.subscribeOn(ioScheduler)
    }

    fun putIntAsync(key: String, value: Int): Single<KvEntry> {
      return Single.fromCallable { putIntSync(key, value) }.subscribeOn(ioScheduler)
    }

    fun getStringAsync(key: String): Single<String> {
      return Single.fromCallable { getStringSync(key) }.subscribeOn(ioScheduler)
    }

    private fun getStringSync(key: String): String {
      return CacheStore.getString(key)
    }

    private fun getLongSync(key: String, defaultValue: Long): Long {
      return CacheStore.getLong(key, defaultValue)
    }

    fun getBooleanAsync(
      key: String,
      defaultValue: Boolean = false
    ): Single<Boolean> {
      return Single.fromCallable { getBooleanSync(key, defaultValue) }
        .subscribeOn(ioScheduler)
    }

    private fun putObjectSync(key: String, value: Any): KvEntry {
      return CacheStore.putObject(key, value)
    }

    private fun getBooleanSync(key: String, defaultValue: Boolean): Boolean {
      return CacheStore.getBoolean(key, defaultValue)
    }

    private fun putStringSync(key: String, value: String): KvEntry {
      return CacheStore.putString(key, value)
    }

    private fun deleteSync(key: String): Boolean {
      return CacheStore.delete(key)
    }

    private fun getIntSync(key: String, defaultValue: Int): Int {
      return CacheStore.getInt(key, defaultValue)
    }

    private fun putIntSync(key: String, value: Int): KvEntry {
      return CacheStore.putInt(key, value)
    }

    private fun putLongSync(key: String, value: Long): KvEntry {
      return CacheStore.putLong(key, value)
    }

    private fun putBooleanSync(key: String, value: Boolean): KvEntry {
      return CacheStore.putBoolean(key, value)
    }

    private fun emitEntry(
      key: String,
      emitter: MaybeEmitter<KvEntry>,
    ) {
      val entry = CacheStore.getEntry(key)
      // Skips emitting once the subscriber has disposed. When the entry is null, the Maybe
      // completes without a value.
      if (!emitter.isDisposed) {
        if (entry != null) emitter.onSuccess(entry) else emitter.onComplete()
      }
    }
  }

  /**
   * A suspend mirror of the typed methods. Each call runs its blocking CacheStore method inside
   * withContext on the IO dispatcher, so callers on the main thread are not blocked.
   */
  class SuspendCacheApi {

    private val job: CompletableJob = Job()
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Combines the IO dispatcher with the object's own Job. Every withContext below therefore runs
     * its block under that Job.
     */
    private val context: CoroutineContext = dispatcher + job
    private val scope = CoroutineScope(context)

    suspend fun delete(key: String): Boolean {
      return withContext(context) { CacheStore.delete(key) }
    }

    suspend fun getInt(key: String, defaultValue: Int = 0): Int {
      return withContext(context) { CacheStore.getInt(key, defaultValue) }
    }

    /**
     * The value is stored as text or JSON, following the same rule as CacheStore.putObject.
     */
    suspend fun putObject(key: String, value: Any): KvEntry {
      return withContext(context) { CacheStore.putObject(key, value) }
    }

    suspend fun getLong(key: String, defaultValue: Long = 0L): Long {
      return withContext(context) { CacheStore.getLong(key, defaultValue) }
    }

    suspend fun getEntry(key: String): KvEntry? {
      return withContext(context) { CacheStore.getEntry(key) }
    }

    suspend fun getString(key: String): String {
      return withContext(context) { CacheStore.getString(key) }
    }

    suspend fun putInt(key: String, value: Int): KvEntry {
      return withContext(context) { CacheStore.putInt(key, value) }
    }

    suspend fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
      return withContext(context) { CacheStore.getBoolean(key, defaultValue) }
    }

    suspend fun putString(key: String, value: String): KvEntry {
      return withContext(context) { CacheStore.putString(key, value) }
    }

    suspend fun putLong(key: String, value: Long): KvEntry {
      return withContext(context) { CacheStore.putLong(key, value) }
    }

    suspend fun putBoolean(key: String, value: Boolean): KvEntry {
      return withContext(context) { CacheStore.putBoolean(key, value) }
    }
  }
}
