/*
 * Collects helpers that reach library-internal members of kotlinx.coroutines,
 * kotlinx.serialization, OkHttp, Okio and Navigation, which is why the file suppresses visibility
 * checks. The helpers build channels from a capacity and overflow mode, build serial descriptors,
 * check ranges and offsets, coerce numbers, parse media types and Cache-Control headers, format
 * hex digits and durations, and start coroutine blocks. The functions share no state: each works
 * only on its arguments, apart from TaskRunner.logger and the serializers modules reached through
 * the encoder or decoder.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package com.renbetia.androidtv.internal

import androidx.navigation.NavBackStackEntry
import java.util.Collections
import java.util.LinkedHashSet
import java.util.Locale
import java.util.regex.Matcher
import kotlin.ranges.IntProgression
import kotlin.ranges.IntRange
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBufferedChannel
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.StructureKind
import okhttp3.MediaType
import kotlinx.serialization.descriptors.SerialKind
import okio.internal.HEX_DIGIT_CHARS
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.throwSubtypeNotRegistered
import kotlinx.serialization.json.internal.StreamingJsonEncoder
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.toNonNegativeInt
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

// Bit 1 of the mask selects the default capacity, bit 2 the default overflow strategy.
fun `Channel$default`(capacity: Int, mask: Int, onBufferOverflow: BufferOverflow?): BufferedChannel<Any?> {
    // With bit 1 set, the capacity becomes 0, which takes the rendezvous branch below.
    val size: Int = if ((mask and 1) != 0) 0 else capacity
    // When bit 2 is clear, onBufferOverflow must be non-null, or this throws a
    // NullPointerException.
    val overflow: BufferOverflow = if ((mask and 2) != 0) BufferOverflow.SUSPEND else onBufferOverflow!!
    // A capacity of -2 asks for the library's default buffer size.
    return if (size == -2) {
        if (overflow == BufferOverflow.SUSPEND) {
            // The null second argument leaves the channel without an undelivered-element callback,
            // as in every branch of this function.
            BufferedChannel(Channel.CHANNEL_DEFAULT_CAPACITY, null)
        } else {
            // With a dropping strategy, the default capacity turns into a one-slot channel that
            // applies that strategy.
            ConflatedBufferedChannel(1, overflow, null)
        }
    } else if (size == -1) {
        // A capacity of -1 is conflated and accepts only SUSPEND. It is always built as a one-slot
        // channel that drops the oldest element.
        if (overflow != BufferOverflow.SUSPEND) {
            // Example: a capacity of -1 with mask 0 and DROP_LATEST throws here, while the same
            // call with mask 2 forces SUSPEND and succeeds.
            throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
        }
        ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST, null)
    } else if (size == 0) {
        // A rendezvous channel has no slot to drop from, so a non-suspending strategy turns it
        // into a one-slot channel.
        if (overflow == BufferOverflow.SUSPEND) {
            // With no buffer, every send waits until a receiver takes the element.
            BufferedChannel(0, null)
        } else {
            ConflatedBufferedChannel(1, overflow, null)
        }
    } else if (size != Integer.MAX_VALUE) {
        // Example: capacity 10 with DROP_OLDEST gives a ten-slot channel that discards its oldest
        // element when full, while SUSPEND makes senders wait instead.
        if (overflow == BufferOverflow.SUSPEND) {
            BufferedChannel(size, null)
        } else {
            ConflatedBufferedChannel(size, overflow, null)
        }
    } else {
        // Int.MAX_VALUE is unbounded, so the overflow strategy is ignored because the buffer never
        // fills.
        BufferedChannel(Integer.MAX_VALUE, null)
    }
}

/**
 * Bounds are not checked here, so an out-of-range index throws. A byteCount of zero or less
 * returns true.
 */
fun arrayRangeEquals(aOffset: Int, bOffset: Int, byteCount: Int, a: ByteArray, b: ByteArray): Boolean {
    var index = 0
    while (index < byteCount) {
        // Example: with a = [1, 2, 3], aOffset 1, b = [2, 3], bOffset 0 and byteCount 2, this
        // compares 2 with 2 and then 3 with 3, and returns true.
        if (a[index + aOffset] != b[index + bOffset]) {
            return false
        }
        index++
    }
    return true
}

/**
 * Builds a class descriptor whose elements are whatever the builder lambda registers. The
 * descriptors array is passed on as a list.
 */
fun buildClassSerialDescriptor(serialName: String, descriptors: Array<SerialDescriptor>, builder: Function1<ClassSerialDescriptorBuilder, Unit>): SerialDescriptorImpl {
    // Blank names are rejected before the builder runs.
    if (!serialName.isBlank()) {
        // Each call creates a fresh builder, so elements from one descriptor never carry over to
        // another.
        val classSerialDescriptorBuilder: ClassSerialDescriptorBuilder = ClassSerialDescriptorBuilder(serialName)
        builder.invoke(classSerialDescriptorBuilder)
        // The element count is read after the builder has run, so it reflects every element the
        // builder added. The kind is always StructureKind.CLASS.
        return SerialDescriptorImpl(serialName, StructureKind.CLASS, classSerialDescriptorBuilder.elementNames.size, descriptors.toList(), classSerialDescriptorBuilder)
    }
    // Reached for an empty name or a name made only of whitespace, such as " ".
    throw IllegalArgumentException("Blank serial names are prohibited")
}

/**
 * Works like buildClassSerialDescriptor, but for any kind other than StructureKind.CLASS, which
 * takes its element count from the builder in the same way.
 */
fun buildSerialDescriptor(serialName: String, kind: SerialKind, descriptors: Array<SerialDescriptor>, builder: Function1<ClassSerialDescriptorBuilder, Unit>): SerialDescriptorImpl {
    if (!serialName.isBlank()) {
        // This kind is reserved for buildClassSerialDescriptor.
        if (kind == StructureKind.CLASS) {
            // Example: StructureKind.LIST is accepted here, while StructureKind.CLASS always lands
            // on this throw.
            throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
        }
        val classSerialDescriptorBuilder2: ClassSerialDescriptorBuilder = ClassSerialDescriptorBuilder(serialName)
        builder.invoke(classSerialDescriptorBuilder2)
        return SerialDescriptorImpl(serialName, kind, classSerialDescriptorBuilder2.elementNames.size, descriptors.toList(), classSerialDescriptorBuilder2)
    }
    throw IllegalArgumentException("Blank serial names are prohibited")
}

/**
 * The empty builder registers nothing, so the resulting descriptor reports zero elements.
 */
fun `buildSerialDescriptor$default`(serialName: String, kind: SerialKind, descriptors: Array<SerialDescriptor>): SerialDescriptorImpl {
    // This uses a fixed default builder lambda.
    return buildSerialDescriptor(serialName, kind, descriptors) { }
}

fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // OR-ing the two values sets the sign bit if either is negative, so one test covers both.
    // Comparing size - offset avoids overflow in offset + byteCount. For example, size 10, offset
    // 4, byteCount 7 throws because 6 < 7.
    if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
        // Example: size 10, offset 4 and byteCount 6 pass. An offset equal to size with a
        // byteCount of 0 also passes, because nothing is read.
        throw ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount)
    }
}

/**
 * Negative values become 0, and all other values pass unchanged.
 */
fun coerceAtLeast(value: Long): Long {
    return if (value < 0L) 0L else value
}

/**
 * NaN as maximumValue also fails the comparison, so the value comes back unchanged. Because -0.0
 * and 0.0 compare equal, -0.0 with a maximum of 0.0 returns -0.0.
 */
fun coerceAtMost(value: Float, maximumValue: Float): Float {
    // A NaN value fails this comparison and is returned as NaN.
    if (value > maximumValue) {
        return maximumValue
    }
    return value
}

fun coerceIn(value: Int, minimumValue: Int, maximumValue: Int): Int {
    // An empty range throws. Equal bounds return that bound.
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + ".")
    }
    // Example: a range of 0 to 10 turns -3 into 0, turns 15 into 10, and leaves 5 as it is.
    if (value < minimumValue) {
        return minimumValue
    }
    if (value > maximumValue) {
        return maximumValue
    }
    return value
}

/**
 * Parses text such as "text/plain; charset=utf-8" into a MediaType. Type and subtype are
 * lowercased, parameter names and values keep their case, and the original string is stored
 * unchanged.
 */
fun String.get(): MediaType {
    val matcher: Matcher = MediaType.TYPE_SUBTYPE.matcher(this)
    // lookingAt needs only a prefix match, and the rest is parsed as parameters below.
    if (!matcher.lookingAt()) {
        throw IllegalArgumentException("No subtype found for: \"" + this + "\"")
    }
    val typeGroup: String = matcher.group(1)
    val locale: Locale = Locale.US
    // Locale.US keeps lowercasing independent of the device locale. The Turkish dotless i is one
    // case where the device locale would change the result.
    val type: String = typeGroup.lowercase(locale)
    val subtypeGroup: String = matcher.group(2)
    val subtype: String = subtypeGroup.lowercase(locale)
    // Names and values are appended in pairs, so an even index holds a name and the next index
    // holds its value.
    val parameterNamesAndValues = ArrayList<String?>()
    val parameter: Matcher = MediaType.PARAMETER.matcher(this)
    // Parameter parsing starts right after the type/subtype match, so any trailing text must form
    // valid parameters or the loop throws.
    var end: Int = matcher.end()
    // Each pass limits the parameter matcher to the text after the previous match. Any text that
    // does not match throws with the remainder shown.
    while (end < length) {
        parameter.region(end, length)
        if (parameter.lookingAt()) {
            val name: String? = parameter.group(1)
            // A match without a name is skipped, and only the position advances.
            if (name == null) {
                end = parameter.end()
                continue
            }
            // When group 2 is absent, the value comes from group 3. A group 2 value wrapped in
            // single quotes and longer than two characters loses them, so 'utf-8' becomes utf-8,
            // while '' is kept as written.
            var value: String? = parameter.group(2)
            if (value == null) {
                value = parameter.group(3)
            } else if (value.startsWith("'") && value.endsWith("'") && value.length > 2) {
                value = value.substring(1, value.length - 1)
            }
            // Parameters are stored as a flat name/value list in input order. Duplicate names are
            // kept.
            parameterNamesAndValues.add(name)
            parameterNamesAndValues.add(value)
            end = parameter.end()
            continue
        }
        // The message quotes both the unparsed remainder and the whole input, so it shows where
        // parsing stopped.
        throw IllegalArgumentException("Parameter is not formatted correctly: \"" + substring(end) + "\" for: \"" + this + '"')
    }
    // Example: "TEXT/html; charset=UTF-8" gives type text, subtype html, and the pair array
    // ["charset", "UTF-8"].
    return MediaType(this, type, subtype, parameterNamesAndValues.toTypedArray() as Array<String>)
}

fun Set<NavBackStackEntry?>.plus(entry: NavBackStackEntry?): LinkedHashSet<NavBackStackEntry?> {
    // The capacity is sized for one more element. Order is kept, and an entry already present
    // stays in its original position.
    val result = LinkedHashSet<NavBackStackEntry?>(mapCapacity(size + 1))
    result.addAll(this)
    // Example: {a, b} plus a gives {a, b}, while {a, b} plus c gives {a, b, c}. A null entry is
    // stored like any other element.
    result.add(entry)
    return result
}

/**
 * An empty range such as 5..1 becomes a progression from 1 to 5 with step -1, which is empty too.
 */
fun reversed(range: IntRange): IntProgression {
    // First and last are swapped and the step is negated. For example, 1..5 becomes 5, 4, 3, 2, 1.
    return IntProgression(range.last, range.first, -range.step)
}

fun setOf(vararg elements: Any?): Set<Any?> {
    val length: Int = elements.size
    val result: Set<Any?>
    if (length != 0) {
        // An empty input gives the shared EmptySet, and a single element gives a singleton. Larger
        // inputs keep first-occurrence order and collapse duplicates.
        if (length != 1) {
            // Example: setOf(1, 2, 1) holds 1 then 2, and the second 1 is dropped.
            val linkedSet = LinkedHashSet<Any?>(mapCapacity(elements.size))
            for (element in elements) {
                linkedSet.add(element)
            }
            result = linkedSet
        } else {
            // Collections.singleton returns an immutable set, so a one-element result cannot be
            // modified.
            result = Collections.singleton(elements[0])
        }
    } else {
        result = EmptySet
    }
    return result
}

/**
 * IntProgression ends at the last value the step actually reaches, so (1..10).step(4) yields 1, 5
 * and 9, and 10 is not included.
 */
fun IntRange.step(stepSize: Int): IntProgression {
    if (stepSize > 0) {
        // The direction of the receiver is kept. For example, (1..10).step(3) yields 1, 4, 7, 10.
        return IntProgression(first, last, if (this.step <= 0) -stepSize else stepSize)
    }
    // Zero and negative steps throw.
    throw IllegalArgumentException("Step must be positive, was: " + stepSize + '.')
}

// Hex digits of the value without leading zeros.
fun toHexString(value: Int): String {
    var start = 0
    // Zero is returned early because stripping leading zeros would otherwise leave no digits.
    if (value == 0) {
        return "0"
    }
    val digits: CharArray = HEX_DIGIT_CHARS
    // This holds eight nibbles, most significant first. Masking with 0xf after the shift makes
    // negative values work: -1 yields eight copies of the digit for 15.
    val charArray: CharArray = charArrayOf(
        digits[(value shr 28) and 0xf], digits[(value shr 24) and 0xf], digits[(value shr 20) and 0xf], digits[(value shr 16) and 0xf],
        digits[(value shr 12) and 0xf], digits[(value shr 8) and 0xf], digits[(value shr 4) and 0xf], digits[value and 0xf])
    // This strips leading zero digits. For 255 the first six are zero, so start = 6 and two
    // characters remain.
    while (start < 8 && charArray[start] == '0') {
        start++
    }
    // Because zero returned early, at least one nibble is nonzero, so start is at most 7 and the
    // bounds check passes.
    AbstractList.checkBoundsIndexes(start, 8, 8)
    // The result holds 8 - start characters, so 255 gives two digits and 0x1000 gives four.
    return String(charArray, start, 8 - start)
}

fun until(start: Int, end: Int): IntRange {
    // For end at Int.MIN_VALUE, end - 1 would wrap to Int.MAX_VALUE, so the empty range is
    // returned instead. Any end at or below start also gives an empty range, because last < first.
    if (end <= Integer.MIN_VALUE) {
        return IntRange.EMPTY
    }
    // Example: until(2, 5) gives 2..4, and until(5, 5) gives 5..4, which is empty.
    return IntRange(start, end - 1)
}

/**
 * A NaN value fails the comparison and is returned as NaN. A NaN minimum also leaves the value
 * unchanged.
 */
fun coerceAtLeast(value: Float, minimumValue: Float): Float {
    if (value < minimumValue) {
        return minimumValue
    }
    return value
}

fun coerceIn(value: Long, minimumValue: Long, maximumValue: Long): Long {
    // An empty range throws, and equal bounds return that bound.
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + ".")
    }
    // Example: -5L with bounds 0L and 100L becomes 0L.
    if (value < minimumValue) {
        return minimumValue
    }
    if (value > maximumValue) {
        return maximumValue
    }
    return value
}

fun coerceIn(value: Float, minimumValue: Float, maximumValue: Float): Float {
    // If either bound is NaN, the comparison is false, so this check does not throw.
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + ".")
    }
    // A NaN value fails both comparisons and is returned as NaN.
    if (value < minimumValue) {
        return minimumValue
    }
    if (value > maximumValue) {
        return maximumValue
    }
    return value
}

/**
 * The NaN rules of the Float version apply: a NaN value, or a NaN bound, skips the comparison it
 * is part of, so NaN with bounds 0.0 and 1.0 returns NaN.
 */
fun coerceIn(value: Double, minimumValue: Double, maximumValue: Double): Double {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + ".")
    }
    if (value < minimumValue) {
        return minimumValue
    }
    if (value > maximumValue) {
        return maximumValue
    }
    return value
}

/**
 * The result is typed Comparable<*>? and holds either the value or one of the range's bounds as a
 * Float.
 */
fun coerceIn(value: Float?, closedFloatingPointRange: ClosedFloatingPointRange<Float>): Comparable<*>? {
    // An empty range throws before any comparison.
    if (closedFloatingPointRange.isEmpty()) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: $closedFloatingPointRange.")
    }
    var result: Float? = value
    val start: Float = closedFloatingPointRange.start
    // This clamps only when the value is strictly below start, meaning it is at most start and
    // start is not at most the value. An equal value is kept as it is.
    if (closedFloatingPointRange.lessThanOrEquals(result!!, start) && !closedFloatingPointRange.lessThanOrEquals(start, result)) {
        // Example: -0.5f in the range 0f..1f is below start and becomes 0f.
        result = start
    } else {
        val endInclusive: Float = closedFloatingPointRange.endInclusive
        // This applies the same strict test at the upper end, so a value equal to endInclusive is
        // returned unchanged.
        if (closedFloatingPointRange.lessThanOrEquals(endInclusive, result) && !closedFloatingPointRange.lessThanOrEquals(result, endInclusive)) {
            // Example: 1.5f in the range 0f..1f is above endInclusive and becomes 1f.
            result = endInclusive
        }
    }
    // NaN fails every comparison in both tests, so a NaN value comes back unchanged.
    return result
}

/**
 * Writes the queue name, the padded message and the task name to TaskRunner's logger at FINE
 * level, so task names line up in one column.
 */
fun Task.`_access$log`(queue: TaskQueue, message: String) {
    // The padded message and the whole string are built before logger.fine is called, on every
    // call. "%-22s" left-aligns the message in 22 columns.
    TaskRunner.logger.fine("${queue.name} " +
            "${String.format("%-22s", message)}: ${name}")
}

/**
 * Called with a provider's result. A non-null value returns without effect, so the function only
 * acts as a guard.
 */
fun checkNotNullFromProvides(instance: Any?) {
    if (instance == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}

@Throws(IOException::class)
fun StringBuilder.appendElement(element: Any?, transform: ((Any?) -> CharSequence)?) {
    // transform takes priority over the type checks. The CharSequence? branch also catches null,
    // which StringBuilder appends as "null". Without the Char branch, a Char would fall through to
    // toString; this branch appends it as a character instead.
    when {
        // Example: with a transform of { "<$it>" }, the element 5 appends <5>. Without a
        // transform, 5 appends "5" through toString.
        transform != null -> append(transform(element))
        element is CharSequence? -> append(element)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}

/**
 * Formats a nanosecond span with the nearest unit, rounding half away from zero. The limits sit at
 * 999.5 of the smaller unit so a value that would round to 1000 moves up a unit instead: 999_499
 * ns gives "999 µs" and 999_500 ns gives "1 ms".
 */
fun formatDuration(ns: Long): String {
    val s = when {
        // Long division truncates toward zero, so the negative branches subtract half a unit to
        // round away from zero. For example, -1_500_000_000 becomes -2_000_000_000 / 1_000_000_000
        // = -2, giving "-2 s ".
        ns <= -999_500_000 -> "${(ns - 500_000_000) / 1_000_000_000} s "
        // Example: -2_500_000 ns gives (-2_500_000 - 500_000) / 1_000_000 = -3, printed as "-3
        // ms".
        ns <= -999_500 -> "${(ns - 500_000) / 1_000_000} ms"
        // Values from -999_499 up to 0 land here. For example, -500 gives (-500 - 500) / 1_000 =
        // -1, and 0 gives -500 / 1_000 = 0, so zero prints as "0 µs".
        ns <= 0 -> "${(ns - 500) / 1_000} \u00b5s"
        // Example: 499 ns gives (499 + 500) / 1_000 = 0 µs, while 500 ns gives 1 µs.
        ns < 999_500 -> "${(ns + 500) / 1_000} \u00b5s"
        ns < 999_500_000 -> "${(ns + 500_000) / 1_000_000} ms"
        else -> "${(ns + 500_000_000) / 1_000_000_000} s "
    }
    // "%6s" pads on the left to six columns. The seconds strings carry a trailing space so "s " is
    // two characters wide, like "ms" and "µs". For example, 1_500_000 ns becomes (1_500_000 +
    // 500_000) / 1_000_000 = 2, which prints as "  2 ms".
    return java.lang.String.format("%6s", s)
}

/**
 * Only ContinuationImpl instances can be intercepted. Any other continuation is returned
 * unchanged.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Continuation<T>.intercepted(): Continuation<T> =
    ((this as? ContinuationImpl)?.intercepted() ?: this) as Continuation<T>

/**
 * Parses the "Cache-Control" and "Pragma" headers into a [CacheControl].
 */
fun parse(headers: Headers): CacheControl {
    var noCache = false
    var noStore = false
    // -1 marks a numeric directive that was absent. If a directive repeats, the last occurrence
    // wins, while boolean flags stay true once set.
    var maxAgeSeconds = -1
    var sMaxAgeSeconds = -1
    var isPrivate = false
    var isPublic = false
    var mustRevalidate = false
    // max-stale passes Integer.MAX_VALUE as its fallback to toNonNegativeInt, where the other
    // numeric directives pass -1.
    var maxStaleSeconds = -1
    var minFreshSeconds = -1
    var onlyIfCached = false
    var noTransform = false
    var immutable = false

    var canUseHeaderValue = true
    var headerValue: String? = null

    for (i in 0 until headers.size) {
        val name = headers.name(i)
        val value = headers.value(i)

        // Header names are compared case-insensitively, as HTTP requires.
        if (name.equals("Cache-Control", ignoreCase = true)) {
            if (headerValue != null) {
                // Multiple cache-control headers means we can't use the raw value.
                canUseHeaderValue = false
            } else {
                headerValue = value
            }
        } else if (name.equals("Pragma", ignoreCase = true)) {
            // Might specify additional cache-control params. We invalidate just in case.
            canUseHeaderValue = false
        } else {
            // Any other header is skipped without touching a directive.
            continue
        }

        // Splits the value into directives ending at '=', ',' or ';'. "max-age=60, private" yields
        // ("max-age", "60") and then ("private", null), because the surrounding spaces are
        // trimmed. Directives that match no name in the when below are ignored.
        var pos = 0
        // Each pass reads one directive and its optional parameter, and leaves pos just after the
        // separator that ended them.
        while (pos < value.length) {
            val tokenStart = pos
            while (pos < value.length && value[pos] !in "=,;") pos++
            val directive = value.substring(tokenStart, pos).trim()
            val parameter: String?

            if (pos == value.length || value[pos] == ',' || value[pos] == ';') {
                // At the end of the value this moves pos one past the length, which also ends the
                // outer loop.
                pos++ // consume ',' or ';' (if necessary)
                parameter = null
            } else {
                // Spaces and tabs after the '=' are skipped before the parser decides whether the
                // value is quoted.
                pos++ // consume '='
                while (pos < value.length && (value[pos] == ' ' || value[pos] == '\t')) pos++

                if (pos < value.length && value[pos] == '\"') {
                    // quoted string
                    pos++ // consume '"' open quote
                    val parameterStart = pos
                    pos = value.indexOf('"', pos)
                    // A quoted parameter is taken exactly as written between the quotes and is not
                    // trimmed.
                    parameter = value.substring(parameterStart, pos)
                    pos++ // consume '"' close quote (if necessary)
                } else {
                    // unquoted string
                    val parameterStart = pos
                    // An unquoted parameter stops at ',' or ';' and is trimmed, so "max-age= 60
                    // ;x" yields "60".
                    while (pos < value.length && value[pos] !in ",;") pos++
                    parameter = value.substring(parameterStart, pos).trim()
                }
            }

            when {
                "no-cache".equals(directive, ignoreCase = true) -> noCache = true
                "no-store".equals(directive, ignoreCase = true) -> noStore = true
                "max-age".equals(directive, ignoreCase = true) ->
                    maxAgeSeconds = parameter.toNonNegativeInt(-1)
                "s-maxage".equals(directive, ignoreCase = true) ->
                    sMaxAgeSeconds = parameter.toNonNegativeInt(-1)
                "private".equals(directive, ignoreCase = true) -> isPrivate = true
                "public".equals(directive, ignoreCase = true) -> isPublic = true
                "must-revalidate".equals(directive, ignoreCase = true) -> mustRevalidate = true
                "max-stale".equals(directive, ignoreCase = true) ->
                    maxStaleSeconds = parameter.toNonNegativeInt(Integer.MAX_VALUE)
                "min-fresh".equals(directive, ignoreCase = true) ->
                    minFreshSeconds = parameter.toNonNegativeInt(-1)
                "only-if-cached".equals(directive, ignoreCase = true) -> onlyIfCached = true
                "no-transform".equals(directive, ignoreCase = true) -> noTransform = true
                "immutable".equals(directive, ignoreCase = true) -> immutable = true
            }
        }
    }

    if (!canUseHeaderValue) {
        headerValue = null
    }
    // Example: a single "Cache-Control: no-store, max-age=30" gives noStore true and maxAgeSeconds
    // 30. Every other number stays -1, and headerValue is "no-store, max-age=30".
    return CacheControl(noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic,
        mustRevalidate, maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform, immutable, headerValue)
}

/**
 * Ends by calling throwSubtypeNotRegistered with the value's class name and baseClass, so it never
 * returns normally.
 */
fun <T : Any> PolymorphicSerializer<T>.findPolymorphicSerializer(
    encoder: StreamingJsonEncoder,
    value: T
) {
    encoder.serializersModule.getPolymorphic(baseClass, value)
    // No serializer is taken from the lookup, so the subtype is always reported as not registered.
    val actualClass = value::class
    // simpleName is null for anonymous and local classes, so toString is used as the fallback
    // name.
    throwSubtypeNotRegistered(actualClass.simpleName ?: actualClass.toString(), baseClass)
}

fun <T : Any> PolymorphicSerializer<T>.findPolymorphicSerializer(
    decoder: CompositeDecoder,
    klassName: String?
) {
    // klassName may be null, and it is passed on to the error as it is.
    decoder.serializersModule.getPolymorphic(baseClass, klassName)
    // No serializer is taken from the lookup, so the subtype is always reported as not registered.
    throwSubtypeNotRegistered(klassName, baseClass)
}
/**
 * Wraps a suspend block that has a receiver into a continuation that has not started yet. Resuming
 * it with Unit runs the block, and no interceptor dispatches that first step.
 */
@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // A compiled suspend lambda already extends BaseContinuationImpl, so it can build its own
    // continuation bound to the receiver and completion.
    if (this is BaseContinuationImpl) return create(receiver, completion)
    // A suspend function type with a receiver can be called as a Function2 of the receiver and a
    // continuation, which is how the block is invoked below.
    val block = this as Function2<R, Continuation<T>, Any?>
    val context = completion.context
    // The first resume runs the block, the second one hands its result back to the completion.
    return if (context === EmptyCoroutineContext)
        object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
            private var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? =
                when (label) {
                    0 -> {
                        // The label is advanced before the block runs, so the resume that follows
                        // a suspension lands in state 1. A third resume reaches the error branch.
                        label = 1
                        // A failure passed to the first resume is rethrown here, before the block
                        // ever runs.
                        result.getOrThrow()
                        // If the block suspends, it returns the suspension marker and the machine
                        // waits in state 1. Otherwise, its value goes straight to the completion.
                        block.invoke(receiver, this as Continuation<T>)
                    }
                    1 -> {
                        label = 2
                        // The block's result, or its exception, passes straight through to the
                        // completion.
                        result.getOrThrow()
                    }
                    else -> error("This coroutine had already completed")
                }
        } as Continuation<Unit>
    else
        object : ContinuationImpl(completion as Continuation<Any?>, context) {
            private var label = 0

            // This is the same two-state machine as above; it differs only in the context it
            // carries.
            override fun invokeSuspend(result: Result<Any?>): Any? =
                when (label) {
                    0 -> {
                        label = 1
                        result.getOrThrow()
                        block.invoke(receiver, this as Continuation<T>)
                    }
                    1 -> {
                        label = 2
                        result.getOrThrow()
                    }
                    else -> error("This coroutine had already completed")
                }
        } as Continuation<Unit>
}
/**
 * Unlike createCoroutineUnintercepted, this runs the block immediately instead of returning a
 * continuation to start later.
 */
@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).wrapWithContinuationImpl(
    receiver: R,
    completion: Continuation<T>
): Any? {
    val context = completion.context
    // Gives the block a continuation it can suspend on, which passes the result through.
    val continuation: BaseContinuationImpl = if (context === EmptyCoroutineContext)
        object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
            override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
        }
    else
        object : ContinuationImpl(completion as Continuation<Any?>, context) {
            override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
        }
    // The block runs immediately on the caller's thread. Its direct return value, either the
    // result or the suspension marker, is handed back to the caller.
    return (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, continuation as Continuation<T>)
}
