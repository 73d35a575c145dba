/*
 * Writes one generated row through every DAO of the app's database, reads it back, and checks that
 * tables declaring UNIQUE refuse a duplicate. value and fill build an entity by reflection, giving
 * each non-static, non-transient field a value from the shared counter n, so the fields of a
 * sample differ. sample resets n first, so two samples of one entity match field by field. Each
 * row is inserted, the session's cache is cleared, and the reloaded row is compared with the
 * written one as JSON.
 */
package com.privalio.db.entities.gen

import android.database.SQLException
import app.storage.local.db.AppDatabase
import com.google.gson.Gson
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import org.greenrobot.greendao.AbstractDao
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private var n = 0

    /** Fills every field (models and lists too) with distinct values; the key stays null. */
    private fun value(type: Type): Any? {
        n++
        val raw = (if (type is ParameterizedType) type.rawType else type) as Class<*>
        return when {
            raw == String::class.java -> "v$n"
            raw == Int::class.javaPrimitiveType || raw == Int::class.javaObjectType -> n
            // Longs start at 10 billion, above the Int range, so a long column that kept only 32
            // bits would not read back equal.
            raw == Long::class.javaPrimitiveType || raw == Long::class.javaObjectType -> 10_000_000_000L + n
            raw == Boolean::class.javaPrimitiveType -> n % 2 == 0
            raw == Double::class.javaPrimitiveType -> n + 0.25
            // A list gets two elements, each built from the element type with its own counter
            // value.
            raw == List::class.java -> List(2) { value((type as ParameterizedType).actualTypeArguments[0]) }
            raw == Map::class.java -> mapOf("k$n" to "v$n")
            else -> fill(raw.getDeclaredConstructor().newInstance(), null)
        }
    }

    private fun <T : Any> fill(obj: T, key: String?): T {
        // key names the primary-key field, which stays null so the DAO assigns it on insert.
        obj.javaClass.declaredFields.filter { it.modifiers and (Modifier.STATIC or Modifier.TRANSIENT) == 0 && it.name != key }
            .forEach { it.isAccessible = true; it.set(obj, value(it.genericType)) }
        return obj
    }

    private fun sample(dao: AbstractDao<Any, Any>): Any {
        // Resetting n makes a second sample of the same entity identical, so any unique column
        // repeats.
        n = 0
        // The entity class is the first type argument of the DAO's generic superclass.
        val entity = (dao.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        return fill(entity.getDeclaredConstructor().newInstance(), dao.pkProperty.name)
    }

    @Test
    fun everyDaoWritesAndReadsItsRowsAndKeepsUniqueColumns() {
        val session = AppDatabase.session
        @Suppress("UNCHECKED_CAST")
        val daos = session.allDaos.map { it as AbstractDao<Any, Any> }
        // The DAO count is pinned at 31, so adding or removing an entity fails here.
        assertEquals(31, daos.size)
        val gson = Gson()
        for (dao in daos) {
            val written = sample(dao)
            val key = dao.insert(written)
            // Clearing the session's cache makes load read from the database instead of returning
            // the object just written.
            session.clear()
            assertEquals(dao.tablename, gson.toJson(written), gson.toJson(dao.load(key)))

            // The table's CREATE statement from sqlite_master decides whether the duplicate check
            // runs.
            val sql = session.database.rawQuery("SELECT sql FROM sqlite_master WHERE name = ?", arrayOf(dao.tablename))
                .use { it.moveToFirst(); it.getString(0) }
            if (!sql.contains("UNIQUE")) continue
            try {
                // A second, identical sample must be refused with SQLException; if the insert
                // succeeds, fail is reached.
                dao.insert(sample(dao))
                fail(dao.tablename + " took a second row with the same unique value")
            } catch (expected: SQLException) {
            }
        }
    }
}
