// Stand-in for Firebase Database's data model (the library is not served): how values become the
// stored tree and back. The tree holds only String, Boolean, Long, Double and maps of them (no null,
// no empty map); lists are kept as maps keyed "0", "1", ... and read back as lists.
package com.google.firebase.database

import android.util.Log
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType

/** Splits a path into keys; keys may not hold the characters the real database refuses. */
internal fun segments(path: String): List<String> = path.split('/').filter { it.isNotEmpty() }.onEach { checkKey(it) }

/**
 * Only the listed characters are refused here; the real database also refuses keys holding ASCII
 * control characters.
 */
private fun checkKey(key: String) {
    if (key.isEmpty() || key.any { it in ".#$[]/" }) throw DatabaseException("Invalid key \"$key\": keys must not be empty or contain '/', '.', '#', '$', '[' or ']'")
}

internal fun nodeAt(node: Any?, path: List<String>): Any? = path.fold(node) { n, key -> (n as? Map<*, *>)?.get(key) }

/** Key order: keys that are 32-bit integers first, by value, then the others as strings. */
internal val keyOrder = Comparator<String> { a, b ->
    val ia = a.toIntOrNull()?.takeIf { it.toString() == a }
    val ib = b.toIntOrNull()?.takeIf { it.toString() == b }
    when {
        ia != null && ib != null -> ia.compareTo(ib)
        ia != null -> -1
        ib != null -> 1
        else -> a.compareTo(b)
    }
}

/** Value order for orderByChild: missing, false, true, numbers, strings, then objects. */
internal fun compareNodes(a: Any?, b: Any?): Int {
    fun rank(v: Any?) = when (v) { null -> 0; false -> 1; true -> 2; is Number -> 3; is String -> 4; else -> 5 }
    val byRank = rank(a).compareTo(rank(b))
    if (byRank != 0) return byRank
    return when (a) {
        is Boolean -> a.compareTo(b as Boolean)
        is Number -> a.toDouble().compareTo((b as Number).toDouble())
        is String -> a.compareTo(b as String)
        else -> 0
    }
}

/** Turns anything the callers write into tree form; ServerValue.TIMESTAMP becomes [now]. */
internal fun toTree(value: Any?, now: Long): Any? = when (value) {
    // Chars, arrays and maps with non-String keys are written here, as a string, an index-keyed
    // map and toString keys; the real mapper throws a DatabaseException for each.
    null -> null
    is String, is Boolean -> value
    is Char -> value.toString()
    is Enum<*> -> value.name
    is Int, is Long, is Short, is Byte -> (value as Number).toLong()
    is Number -> value.toDouble().let { d -> if (d % 1.0 == 0.0 && Math.abs(d) < 9.0e15) d.toLong() else d }
    is Map<*, *> -> if (value == ServerValue.TIMESTAMP) now else treeMap(value.map { it.key.toString() to it.value }, now)
    is Iterable<*> -> treeMap(value.mapIndexed { i, v -> i.toString() to v }, now)
    is Array<*> -> treeMap(value.mapIndexed { i, v -> i.toString() to v }, now)
    else -> treeMap(beanOf(value.javaClass).read(value), now)
}

private fun treeMap(entries: List<Pair<String, Any?>>, now: Long): Map<String, Any>? {
    val map = LinkedHashMap<String, Any>()
    for ((key, v) in entries) {
        checkKey(key)
        toTree(v, now)?.let { map[key] = it }
    }
    return map.ifEmpty { null }
}

/** The tree as callers read it: maps in key (or query) order, list-like maps as lists. */
internal fun toPublic(node: Any?, order: List<String>? = null): Any? {
    @Suppress("UNCHECKED_CAST")
    val map = node as? Map<String, Any> ?: return node
    if (order == null) asList(map)?.let { return it }
    return (order ?: map.keys.sortedWith(keyOrder)).associateTo(LinkedHashMap()) { it to toPublic(map[it]) }
}

/** Maps whose keys are 0..n with few gaps read back as lists, as arrays were written. */
private fun asList(map: Map<String, Any>): ArrayList<Any?>? {
    if (map.keys.any { key -> key.toIntOrNull()?.takeIf { it >= 0 && it.toString() == key } == null }) return null
    val size = map.keys.maxOf { it.toInt() } + 1
    if (size > 2 * map.size) return null
    return (0 until size).mapTo(ArrayList()) { toPublic(map[it.toString()]) }
}

/** Converts a tree node to [type]: numbers to the asked width, maps to POJOs, lists and maps of them. */
internal fun convert(node: Any?, type: Type): Any? {
    if (node == null) return null
    fun fail(): Nothing = throw DatabaseException("Failed to convert a value of type ${node.javaClass.simpleName} to $type")
    when (type) {
        is WildcardType -> return convert(node, type.upperBounds[0])
        is TypeVariable<*> -> return toPublic(node)
        is ParameterizedType -> {
            val raw = type.rawType as Class<*>
            val args = type.actualTypeArguments
            return when {
                Map::class.java.isAssignableFrom(raw) ->
                    (node as? Map<*, *> ?: fail()).entries.associateTo(LinkedHashMap()) { it.key to convert(it.value, args[1]) }
                Iterable::class.java.isAssignableFrom(raw) -> listOf(node).mapTo(ArrayList()) { convert(it, args[0]) }
                else -> convert(node, raw)
            }
        }
        !is Class<*> -> fail()
    }
    val cls = type as Class<*>
    return when {
        cls == Any::class.java -> toPublic(node)
        cls == String::class.java -> node as? String ?: fail()
        cls == Boolean::class.javaObjectType || cls == Boolean::class.javaPrimitiveType -> node as? Boolean ?: fail()
        cls.isPrimitive || Number::class.java.isAssignableFrom(cls) -> {
            val n = node as? Number ?: fail()
            when (cls) {
                Long::class.javaObjectType, Long::class.javaPrimitiveType -> n.toLong()
                // Out-of-range values narrow silently here, a Long wrapping and a Double clamping;
                // the real mapper throws for numbers outside the 32-bit range.
                Int::class.javaObjectType, Int::class.javaPrimitiveType -> n.toInt()
                Double::class.javaObjectType, Double::class.javaPrimitiveType -> n.toDouble()
                Float::class.javaObjectType, Float::class.javaPrimitiveType -> n.toFloat()
                // Short and Byte targets are filled here by narrowing; the real mapper refuses to
                // deserialize into shorts or bytes.
                Short::class.javaObjectType, Short::class.javaPrimitiveType -> n.toShort()
                Byte::class.javaObjectType, Byte::class.javaPrimitiveType -> n.toByte()
                Number::class.java -> n
                else -> fail()
            }
        }
        cls.isEnum -> cls.enumConstants.firstOrNull { (it as Enum<*>).name == node } ?: fail()
        Map::class.java.isAssignableFrom(cls) -> (node as? Map<*, *> ?: fail()).entries.associateTo(LinkedHashMap()) { it.key to toPublic(it.value) }
        Iterable::class.java.isAssignableFrom(cls) -> listOf(node).mapTo(ArrayList()) { toPublic(it) }
        node is Map<*, *> -> beanOf(cls).create(node)
        else -> fail()
    }
}

/** The children of a node as a list: by index when written as a list, else in key order. */
private fun listOf(node: Any): List<Any?> {
    @Suppress("UNCHECKED_CAST")
    val map = node as? Map<String, Any> ?: throw DatabaseException("Expected a list but got a ${node.javaClass.simpleName}")
    return asList(map) ?: map.keys.sortedWith(keyOrder).map { map[it] }
}

private val beans = HashMap<Class<*>, Bean>()

private fun beanOf(cls: Class<*>): Bean = synchronized(beans) { beans.getOrPut(cls) { Bean(cls) } }

/**
 * The properties of a class: public getters/setters (getX, isX, setX give "x") and public fields,
 * less those marked @Exclude on the getter, setter or field (any visibility, so Kotlin's
 * @get:Exclude and @field:Exclude both count).
 */
private class Bean(private val cls: Class<*>) {
    private val getters = LinkedHashMap<String, Method>()
    private val setters = HashMap<String, Method>()
    private val fields = LinkedHashMap<String, Field>()
    private val ignoreExtra = cls.isAnnotationPresent(IgnoreExtraProperties::class.java)

    init {
        val excluded = HashSet<String>()
        var c: Class<*>? = cls
        while (c != null && c != Any::class.java) {
            c.declaredFields.filter { it.isAnnotationPresent(Exclude::class.java) }.forEach { excluded += it.name }
            c = c.superclass
        }
        for (m in cls.methods) {
            if (Modifier.isStatic(m.modifiers) || m.isBridge || m.isSynthetic || m.declaringClass == Any::class.java) continue
            val params = m.parameterTypes.size
            val isBoolean = m.returnType == Boolean::class.javaPrimitiveType || m.returnType == Boolean::class.javaObjectType
            val name = when {
                params == 0 && m.name.startsWith("get") && m.returnType != Void.TYPE -> m.name.substring(3)
                params == 0 && m.name.startsWith("is") && isBoolean -> m.name.substring(2)
                params == 1 && m.name.startsWith("set") -> m.name.substring(3)
                else -> continue
            }
            if (name.isEmpty()) continue
            // Only the first letter is lowercased here, so getURL names "uRL"; the real mapper
            // lowercases the whole leading run of capitals, giving "url".
            val property = name[0].lowercaseChar() + name.substring(1)
            when {
                m.isAnnotationPresent(Exclude::class.java) -> excluded += property
                params == 0 -> getters[property] = m
                else -> setters[property] = m
            }
        }
        for (f in cls.fields) {
            if (!Modifier.isStatic(f.modifiers) && !Modifier.isTransient(f.modifiers)) fields[f.name] = f
        }
        excluded.forEach { getters.remove(it); setters.remove(it); fields.remove(it) }
    }

    fun read(obj: Any): List<Pair<String, Any?>> {
        if (getters.isEmpty() && fields.isEmpty()) throw DatabaseException("No properties to serialize found on class ${cls.name}")
        return getters.map { (name, m) -> name to m.invoke(obj) } + fields.filterKeys { it !in getters }.map { (name, f) -> name to f.get(obj) }
    }

    fun create(map: Map<*, *>): Any {
        val obj = try {
            cls.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        } catch (e: NoSuchMethodException) {
            throw DatabaseException("Class ${cls.name} does not define a no-argument constructor")
        }
        for ((key, value) in map) {
            val setter = setters[key]
            val field = fields[key]?.takeUnless { Modifier.isFinal(it.modifiers) }
            when {
                setter != null -> convert(value, setter.genericParameterTypes[0])?.let { setter.invoke(obj, it) }
                field != null -> convert(value, field.genericType)?.let { field.set(obj, it) }
                !ignoreExtra -> Log.w("Firebase", "No setter/field for $key found on class ${cls.name}")
            }
        }
        return obj
    }
}
