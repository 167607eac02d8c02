/*
 * Static helpers for the driver app: a Compose back-press handler, the splash screen with a
 * pulsing logo, serializer lookup for runtime values and declared types, header-value parsing,
 * ByteBuffer copying and slicing, small numeric and string parsers, and location-permission checks
 * that gate starting the location service. All helpers sit in the companion with @JvmStatic, so
 * callers need no DriverHelpers instance. serializerForValue and findCommonSerializer call each
 * other to handle nested collections. parseCookieHeader hands parameter storage to addParameter
 * and trimming to subtrim. getOrCreateCache is the only helper with shared state, a single static
 * slot on A.b_2 that each newly built instance overwrites.
 */
@file:Suppress("UNCHECKED_CAST")

package app.util

import A4.k_2
import C0.g_2
import D.H_2
import D.J_2
import F.Z_2
import F.c1_2
import F.e0_2
import F.m_2
import F.q0_2
import F.r_2
import F.w0_2
import K4.s_2
import K5.n0
import O1.x_2
import R.l_2
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import app.ui.SwitchLambda
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.T_2
import androidx.lifecycle.j_2
import androidx.lifecycle.t_2
import b.D_2
import b.F_2
import dranerix.kshdriver.ir.corefeature.presentation.activity.MainActivity
import dranerix.kshdriver.ir.locationfeature.service.DriverLocationService
import java.nio.Buffer
import java.nio.ByteBuffer
import io.ktor.http.HeaderValue
import io.ktor.http.HeaderValueParam
import java.util.Stack
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import n5.u_2
import o0.B_2
import q.G_2
import q.f0_2
import q.g0_2
import q.h0_2
import q0.h_2
import q0.n_2
import splash.SplashViewModel
import splasheffect.ActivityLaunchEffect
import splasheffect.ContextLaunchEffect
import y1.C_2

/**
 * Holds no state of its own; subclasses supply only dispose, and every helper lives in the
 * companion.
 */
abstract class DriverHelpers {
    abstract fun dispose()

    companion object {

        /**
         * Registers a back callback that is enabled while [enabled] is true and
         * calls the latest [onBack] when back is pressed.
         */
        @JvmStatic
        fun BackHandler(enabled: Boolean, onBack: () -> Unit, composer: r_2, changed: Int, defaults: Int) {
            // Kept mutable because a missing argument forces it to true below, and this value, not
            // the raw argument, is what the restart lambda receives.
            var isEnabled = enabled
            composer.W(-361453782)
            // Bit 0 of defaults means enabled was not supplied; dirty then gets bits 6 set and
            // isEnabled becomes true.
            val enabledDefault = defaults and 1
            // Example: changed = 0, defaults = 0 and composer.h(isEnabled) false gives dirty = 2;
            // with h true it gives 4.
            val dirty: Int = if (enabledDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composer.h(isEnabled)) 4 else 2) or changed
            } else {
                changed
            }
            // Bits 16 or 32 are added from composer.g(onBack) only when changed has no 0x30 bits.
            // Example: dirty 2 plus 16 gives 18, and 18 and 0x13 is 18, so composer.A() decides
            // whether composer.P() replaces the body. With dirty 4 the masked value is 16 and the
            // body always runs.
            if (((if ((changed and 0x30) == 0) dirty or (if (composer.g(onBack)) 32 else 16) else dirty) and 0x13) == 18 && composer.A()) {
                composer.P()
            } else {
                if (enabledDefault != 0) {
                    isEnabled = true
                }
                // The callback built below captures this wrapped value, not onBack directly.
                val currentOnBack: e0_2<*> = F.d_2.O(onBack, composer)
                composer.V(-971159753)
                // Cached-slot pattern: a new c.f is built and passed to composer.e0 only when the
                // slot holds the m_2.a sentinel, so later changes to isEnabled do not rebuild the
                // callback itself.
                var callbackState = composer.K()
                val empty: Z_2 = m_2.a
                if (callbackState === empty) {
                    callbackState = c.f(isEnabled, currentOnBack)
                    composer.e0(callbackState)
                }
                val callback = callbackState as c.f
                composer.r(false)
                composer.V(-971159481)
                // The enable updater is rebuilt when composer.g or composer.h flags the callback
                // or the flag, or on the first pass; F.d_2.g then receives it.
                val callbackChanged = composer.g(callback) or composer.h(isEnabled)
                var enableUpdate = composer.K()
                if (callbackChanged || enableUpdate === empty) {
                    enableUpdate = c.d_2(callback, isEnabled)
                    composer.e0(enableUpdate)
                }
                val updateEnabled = enableUpdate as () -> Unit
                composer.r(false)
                F.d_2.g(updateEnabled, composer)
                // Fails with IllegalStateException when no dispatcher owner is available here.
                val dispatcherOwner: F_2 = c.i_2.a(composer)
                    ?: throw IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
                val dispatcher: D_2 = dispatcherOwner.b()
                // The cast throws ClassCastException if the local value is not a t_2.
                val lifecycleOwner = composer.l(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner()) as t_2
                composer.V(-971159120)
                // The registering effect is rebuilt whenever the dispatcher, the lifecycle owner
                // or the callback is flagged, and k_2 receives all three.
                val effectChanged = composer.g(dispatcher) or composer.g(lifecycleOwner) or composer.g(callback)
                var effectState = composer.K()
                if (effectChanged || effectState === empty) {
                    effectState = k_2(dispatcher, lifecycleOwner, callback, 6)
                    composer.e0(effectState)
                }
                val registerEffect = effectState as (Any?) -> Any?
                composer.r(false)
                F.d_2.c(lifecycleOwner, dispatcher, registerEffect, composer)
            }
            // When a scope exists, its d field gets a lambda holding isEnabled, onBack, changed
            // and defaults, so the call can be repeated with the same inputs.
            val scope: w0_2? = composer.t()
            if (scope != null) {
                scope.d = c.e_2(isEnabled, onBack, changed, defaults)
            }
        }

        @JvmStatic
        fun wrapFlow(flow: Job?): CoroutineContext {
            // The SupervisorJob is a child of flow, or a root job when flow is null; a failing
            // child of it does not cancel its siblings or this job.
            val source = SupervisorJob(flow)
            val handlerKey: CoroutineExceptionHandler.Key = CoroutineExceptionHandler
            // The plus operator merges both elements; an element with an equal key on the right
            // replaces one on the left.
            return source + g_2(handlerKey, 1)
        }

        // Draws the splash screen: SplashViewModel from the store owner, two launch effects, and a
        // 180-size logo whose scale pulses inside a full-size box. navController is never read in
        // the body; it only reaches the restart lambda at the end.
        @JvmStatic
        fun DriverNavigationScreen(navController: C_2, composer: r_2, changed: Int) {
            composer.W(182796014)
            // Bit 0 of changed clear plus composer.A() true skips the whole body through
            // composer.P().
            if ((changed and 1) == 0 && composer.A()) {
                composer.P()
            } else {
                composer.V(1890788296)
                // Fails with IllegalStateException when no ViewModelStoreOwner is available.
                val storeOwner: androidx.lifecycle.Z_2 = w1.b_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory: K3.f = o2.b_2.e(storeOwner, composer)
                composer.V(1729797275)
                // Owners of type j_2 supply their own extras; any other owner gets the default
                // v1.a_2.b.
                val extras: v1.b_2 = if (storeOwner is j_2) storeOwner.a() else v1.a_2.b
                val viewModel: T_2 = U2.a_2.p(SplashViewModel::class.java, storeOwner, factory, extras, composer)
                composer.r(false)
                composer.r(false)
                val splashViewModel = viewModel as SplashViewModel
                val localContext: c1_2 = AndroidCompositionLocals_androidKt.b
                // The same local is read twice; the MainActivity cast throws ClassCastException if
                // the screen is hosted by another context.
                val activity = composer.l(localContext) as MainActivity
                val context = composer.l(localContext) as Context
                F.d_2.w(splashViewModel.uiState, composer)
                // Both effect keys are constants, so nothing in this function makes them differ
                // between passes.
                F.d_2.e(composer, Unit, ActivityLaunchEffect(activity, null))
                F.d_2.e(composer, true, ContextLaunchEffect(context, splashViewModel, null))

                // Pulsing logo: scale repeats between startValue and endValue
                var transitionState = composer.K()
                val empty: Z_2 = m_2.a
                if (transitionState === empty) {
                    transitionState = G_2()
                    composer.e0(transitionState)
                }
                val infiniteTransition = transitionState as G_2
                infiniteTransition.a(0, composer)
                // One tween lasts 3000 ms, and the logo scale moves between 0.7 and 1.1.
                val tween = f0_2(3000, null, 6)
                val infiniteAnimationSpec = q.C_2(tween, 2, 0)
                val startValue = 0.7f
                val endValue = 1.1f
                val converter: g0_2 = h0_2.a
                var animationState = composer.K()
                if (animationState === empty) {
                    // Created once and kept in the slot; only the runnable below is rebuilt when
                    // composer.i flags the spec.
                    animationState = q.D_2(infiniteTransition, startValue, endValue, infiniteAnimationSpec)
                    composer.e0(animationState)
                }
                val animatedStartValue = animationState as q.D_2
                val specChanged = composer.i(infiniteAnimationSpec)
                var runnable = composer.K()
                if (specChanged || runnable === empty) {
                    runnable = N0.c_2(startValue, animatedStartValue, endValue, infiniteAnimationSpec, 1)
                    composer.e0(runnable)
                }
                F.d_2.g(runnable as () -> Unit, composer)
                val transitionChanged = composer.i(infiniteTransition)
                var addToTransition = composer.K()
                if (transitionChanged || addToTransition === empty) {
                    addToTransition = SwitchLambda(infiniteTransition, 15, animatedStartValue)
                    composer.e0(addToTransition)
                }
                F.d_2.d(animatedStartValue, addToTransition as (Any?) -> Any?, composer)

                // Box filling the screen with the theme background
                val contentAlignment: R.d_2 = R.a_2.p
                val bgColor = (composer.l(J_2.a) as H_2).n
                val shape: L2.g_2 = Y.G_2.a
                // The background uses the theme color bgColor and shape Y.G_2.a, and 16f is then
                // applied around it.
                val modifier: l_2 = androidx.compose.foundation.layout.a_2.f(
                    androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.a_2.b, bgColor, shape),
                    16f
                )
                // Measure policies are shared per alignment through the u.j_2.a map; only on a
                // miss is a new one built with u.l_2.
                var measurePolicy = u.j_2.a.get(contentAlignment) as B_2?
                if (measurePolicy == null) {
                    measurePolicy = u.l_2(contentAlignment, false)
                }
                val compositeKeyHash = composer.P_3
                val localMap: q0_2 = composer.n()
                val materialized: l_2 = R.m_2.c(composer, modifier)
                val nodeFactory: n_2 = q0.i_2.b
                if (composer.a !is F.e_2) {
                    F.d_2.H()
                }
                composer.Y()
                // composer.O selects between passing nodeFactory to composer.m and calling
                // composer.h0.
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.h0()
                }
                F.d_2.S(composer, measurePolicy, q0.i_2.e)
                F.d_2.S(composer, localMap, q0.i_2.d)
                val setCompositeKeyHash: h_2 = q0.i_2.f
                // The key hash is written only when composer.O is set or the slot differs from
                // compositeKeyHash.
                if (composer.O || composer.K() != compositeKeyHash) {
                    k.j_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                F.d_2.S(composer, materialized, q0.i_2.c)

                // Logo image, scaled by the animated value
                val painter: d0.b_2 = U2.a_2.m(dranerix.kshdriver.ir.R.drawable.splash_logo, composer)
                val sizeModifier: l_2 = androidx.compose.foundation.layout.a_2.i(180f)
                // The current scale comes from the animation state, read as a Number and converted
                // to Float.
                val scale = (animatedStartValue.o.value as Number).toFloat()
                f6.d_2.a(
                    painter,
                    if (scale == 1.0f && scale == 1.0f) sizeModifier
                    else androidx.compose.ui.graphics.a_2.b(sizeModifier, scale, scale, 0.0f, 0.0f, null, false, 131068),
                    null, null, 0.0f, null, composer, 56
                )
                composer.r(true)
            }
            val scope: w0_2? = composer.t()
            if (scope != null) {
                // The restart lambda receives changed and navController.
                scope.d = D.h_2(changed, 5, navController)
            }
        }

        @JvmStatic
        public fun ceilToInt(value: Float): Int {
            // Rounds up first, then converts to Int: 2.1f gives 3 and -2.7f gives -2. Math.round
            // on a float gives 0 for NaN and clamps results outside the Int range.
            return Math.round(Math.ceil(value.toDouble()).toFloat())
        }

        @JvmStatic
        public fun copyBytes(source: ByteBuffer, dest: ByteBuffer, start: Int) {
            // Exactly dest.remaining() bytes are copied, taken from index start of source,
            // whatever source's own position is.
            val remaining = dest.remaining()
            // The array path is used only when both buffers have an accessible backing array and
            // neither is read-only.
            if (source.hasArray() && !source.isReadOnly && dest.hasArray() && !dest.isReadOnly) {
                // both arrays writable, use fast copy
                val pos = dest.position()
                // arrayOffset is added on both sides so sliced buffers copy from their true array
                // positions. Afterwards dest's position moves past the copied bytes and source's
                // position is untouched.
                java.lang.System.arraycopy(source.array(), source.arrayOffset() + start, dest.array(), dest.arrayOffset() + pos, remaining)
                (dest as Buffer).position(pos + remaining)
                return
            }
            // slower copy for read-only or non-array buffers
            val sourceCopy = source.duplicate()
            (sourceCopy as Buffer).limit(remaining + start)
            (sourceCopy as Buffer).position(start)
            // Copies through a duplicate, so source keeps its own position and limit. The limit is
            // set before the position, so a start beyond the old limit still works. If start plus
            // remaining exceeds source's capacity, limit throws IllegalArgumentException.
            dest.put(sourceCopy)
        }

        // Derives one element serializer for a collection: nulls are set aside, each value is
        // resolved through serializerForValue (which recurses for nested collections), and
        // serializers are deduplicated by descriptor name.
        @JvmStatic
        fun findCommonSerializer(collection: Collection<*>, module: R3.c_2): G5.a_2<*> {
            val nonNullElements = ArrayList<Any>()
            for (element in collection) {
                if (element != null) {
                    nonNullElements.add(element)
                }
            }
            // Each non-null element is resolved separately, so a large collection resolves a
            // serializer per element before deduplication.
            val serializers = ArrayList<G5.a_2<*>>(b5.n_2.s(nonNullElements, 10))
            for (element in nonNullElements) {
                serializers.add(serializerForValue(element, module))
            }
            // Keep one serializer per serial name
            val seenNames = HashSet<Any?>()
            val distinctSerializers = ArrayList<G5.a_2<*>>()
            for (serializer in serializers) {
                // The first serializer for each name wins, and later ones with the same name are
                // dropped.
                if (seenNames.add(serializer.descriptor.d())) {
                    distinctSerializers.add(serializer)
                }
            }
            // Example: listOf(1, "a") yields two distinct names, and the IllegalStateException
            // lists both of them.
            if (distinctSerializers.size > 1) {
                val builder = StringBuilder("Serializing collections of different element types is not yet supported. Selected serializers: ")
                val names = ArrayList<Any?>(b5.n_2.s(distinctSerializers, 10))
                for (serializer in distinctSerializers) {
                    names.add(serializer.descriptor.d())
                }
                throw IllegalStateException(builder.append(names).toString())
            }
            // An empty or all-null collection falls back to n0.a.
            var elementSerializer: G5.a_2<*>? = distinctSerializers.singleOrNull()
            if (elementSerializer == null) {
                elementSerializer = n0.a
            }
            // When descriptor.f() is true, the serializer is returned unchanged even if nulls are
            // present.
            if (elementSerializer.descriptor.f()) {
                return elementSerializer
            }
            // Otherwise any null element causes wrapping with f6.d_2.m. For listOf("a", null), the
            // string serializer is wrapped; for listOf("a") it is not.
            if (!collection.isEmpty()) {
                for (element in collection) {
                    if (element == null) {
                        return f6.d_2.m(elementSerializer as G5.a_2<Any>)
                    }
                }
            }
            return elementSerializer
        }

        @JvmStatic
        fun getOrCreateCache(
            previous: A.b_2?,
            layoutDirection: J0.j_2,
            style: y0.C_2,
            density: J0.b_2,
            fontFamilyResolver: C0.d_2
        ): A.b_2 {
            // previous is reused when layoutDirection and fontFamilyResolver are the same objects,
            // style is equal, and both densities report the same t(). Distinct density objects
            // with equal t() therefore still match.
            if (previous != null && layoutDirection === previous.a && style == previous.b &&
                density.t() == previous.c.t() && fontFamilyResolver === previous.d
            ) {
                return previous
            }
            // Fall back to the last shared instance before creating a new one
            val shared = A.b_2.h
            // The static slot A.b_2.h holds only the most recently created instance, so it matches
            // only inputs equal to that one.
            if (shared != null && layoutDirection === shared.a && style == shared.b &&
                density.t() == shared.c.t() && fontFamilyResolver === shared.d
            ) {
                return shared
            }
            // A new instance gets the style as transformed by u3.c_2.i with the layout direction,
            // and it replaces the shared slot.
            val created = A.b_2(layoutDirection, u3.c_2.i(style, layoutDirection), density, fontFamilyResolver)
            A.b_2.h = created
            return created
        }

        /** Last element of the progression from [start] to [end] with the given [step]. */
        @JvmStatic
        fun alignToStep(start: Int, end: Int, step: Int): Int {
            // Example: start 0, end 10, step 3 gives 9, the last value of 0, 3, 6, 9. Start 1 and
            // end 10 give 10. An empty progression (start not before end for a positive step)
            // returns end unchanged.
            var last = end
            if (step > 0) {
                if (start < last) {
                    val endMod = last % step
                    // Kotlin's % keeps the sign of the dividend, so negative remainders are
                    // shifted up by step. For example, -1 % 3 is -1, which becomes 2.
                    val endRemainder = if (endMod < 0) endMod + step else endMod
                    val startMod = start % step
                    val difference = (endRemainder - (if (startMod < 0) startMod + step else startMod)) % step
                    // end is lowered by the gap between the residues of end and start, so the
                    // result has start's residue.
                    last -= if (difference < 0) difference + step else difference
                }
            } else {
                // Reached for step 0 or below; only zero throws.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                // Example: start 10, end 0, step -3 gives positiveStep 3 and a residue gap of 1,
                // so end rises to 1, the last value of 10, 7, 4, 1.
                if (start > last) {
                    val positiveStep = -step
                    val startMod = start % positiveStep
                    val startRemainder = if (startMod < 0) startMod + positiveStep else startMod
                    val endMod = last % positiveStep
                    val difference = (startRemainder - (if (endMod < 0) endMod + positiveStep else endMod)) % positiveStep
                    last += if (difference < 0) difference + positiveStep else difference
                }
            }
            return last
        }

        @JvmStatic
        fun serializerForValue(value: Any?, module: R3.c_2): G5.a_2<*> {
            val serializer: G5.a_2<*>
            // A null value gets the n0.a serializer wrapped by f6.d_2.m.
            if (value == null) {
                serializer = f6.d_2.m(n0.a)
            } else if (value is List<*>) {
                val elementSerializer = findCommonSerializer(value, module)
                // Lists and sets share K5.c_2 and differ only in the second argument.
                serializer = K5.c_2(elementSerializer, 0)
            } else if (value is Array<*>) {
                // An array with a non-null first element resolves from that element alone; an
                // empty array, or one starting with null, gets K5.c_2 over n0.a.
                val first: Any? = if (value.size != 0) value[0] else null
                serializer = if (first != null) {
                    serializerForValue(first, module)
                } else {
                    K5.c_2(n0.a, 0)
                }
            } else if (value is Set<*>) {
                val elementSerializer = findCommonSerializer(value, module)
                serializer = K5.c_2(elementSerializer, 2)
            } else if (value is Map<*, *>) {
                // Keys and values are resolved independently, so a map with mixed key types throws
                // from findCommonSerializer.
                val keySerializer = findCommonSerializer(value.keys, module)
                val valueSerializer = findCommonSerializer(value.values, module)
                serializer = K5.G_2(keySerializer, valueSerializer, 1)
            } else {
                u_2.a(value.javaClass)
                val kClass: n5.d_2 = u_2.a(value.javaClass)
                // x_2.v is tried first, and K5.Y_2.g is used when it returns null.
                serializer = x_2.v(kClass) ?: K5.Y_2.g(kClass)
            }
            return serializer
        }

        /************************************************************************
         * LOCATION / PERMISSION HELPERS
         ************************************************************************/
        @JvmStatic
        fun hasLocationPermission(context: Context): Boolean {
            val hasFine =
                x_2.g(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
            val hasCoarse =
                x_2.g(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED
            val hasForegroundServiceLocation =
                Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE ||  // pre-Android 14, not required
                        x_2.g(context, "android.permission.FOREGROUND_SERVICE_LOCATION") == PackageManager.PERMISSION_GRANTED
            // Example: coarse granted, fine denied, on API 34 with FOREGROUND_SERVICE_LOCATION
            // granted gives true. The same grants without that permission give false.
            return (hasFine || hasCoarse) && hasForegroundServiceLocation

        }

        @JvmStatic
        fun loadInstance(token: String?, rawType: Class<*>, contextClassLoader: b2.d_2): Any {
            // The class loader comes from I2.j_2.a, applied to contextClassLoader.
            val loader: ClassLoader = I2.j_2.a(contextClassLoader)
            // A null token throws NullPointerException before the try block, so it is not wrapped.
            token!!
            try {
                val type = loader.loadClass(token)
                // Rejects loaded classes that are not subtypes of rawType.
                if (!rawType.isAssignableFrom(type)) {
                    throw I2.h_2()
                }
                // Requires an accessible no-argument constructor.
                return type.newInstance()
            } catch (exception: I2.h_2) {
                // The type-mismatch error is rethrown as is, so the catch below does not wrap it.
                throw exception
            } catch (exception: Throwable) {
                // Any other failure is wrapped with the token in the message, including a missing
                // class, a missing constructor or an exception from the constructor.
                throw D4.a_2("Failed to instantiate type $token", exception)
            }
        }

        @JvmStatic
        fun isEmptyString(str: String?) = str == null || "" == str

        /**
         * Splits a header value into comma-separated items, each with its
         * semicolon-separated name=value parameters; quoted values may contain escapes.
         */
        @JvmStatic
        fun parseCookieHeader(text: String?): List<HeaderValue> {
            // Null input, or text with no characters, returns emptyList(). Example: "a=1; Path=/,
            // b" gives item "a=1" with parameter Path=/ and item "b" with no parameters.
            var result: List<HeaderValue> = emptyList()
            if (text != null) {
                val mode = LazyThreadSafetyMode.NONE
                // NONE-mode lazies skip locking, and the lists are built only when something is
                // added, so absent parameters become emptyList().
                val items = lazy(mode, s_2.n)
                var position = 0
                // Each pass of this loop reads one comma-separated item starting at position.
                while (position <= text.lastIndex) {
                    val parameters = lazy(mode, s_2.o)
                    var valueEnd: Int? = null
                    var index = position
                    while (true) {
                        if (index <= text.lastIndex) {
                            val ch = text[index]
                            if (ch != ',') {
                                if (ch == ';') {
                                    // Only the first ';' ends the item value; later ';' characters
                                    // only separate parameters.
                                    if (valueEnd == null) {
                                        valueEnd = index
                                    }
                                    index++
                                    var nameEnd = index
                                    // The parameter name runs from just after the ';' until '=',
                                    // ';', ',' or the end of the text.
                                    while (true) {
                                        if (nameEnd <= text.lastIndex) {
                                            val nameChar = text[nameEnd]
                                            if (nameChar == '=') {
                                                val valueStart = nameEnd + 1
                                                // Pair of (index after the value, value)
                                                val parsed: Pair<Int, String> = run parse@{
                                                    // '=' as the last character gives an empty value.
                                                    if (text.length == valueStart) {
                                                        return@parse Pair(valueStart, "")
                                                    }
                                                    // An unquoted value ends at the next ';' or ','. The
                                                    // index returned points at that delimiter, so the
                                                    // outer scan handles it next.
                                                    if (text[valueStart] != '"') {
                                                        var valueIndex = valueStart
                                                        while (valueIndex <= text.lastIndex) {
                                                            val valueChar = text[valueIndex]
                                                            if (valueChar == ';' || valueChar == ',') {
                                                                return@parse Pair(valueIndex, subtrim(valueStart, valueIndex, text))
                                                            }
                                                            valueIndex++
                                                        }
                                                        return@parse Pair(valueIndex, subtrim(valueStart, valueIndex, text))
                                                    }
                                                    // Reading starts after the opening quote.
                                                    var quotedIndex = nameEnd + 2
                                                    val builder = StringBuilder()
                                                    while (quotedIndex <= text.lastIndex) {
                                                        val quotedChar = text[quotedIndex]
                                                        if (quotedChar == '"') {
                                                            var afterQuote = quotedIndex + 1
                                                            val quoteEnd = afterQuote
                                                            while (afterQuote < text.length && text[afterQuote] == ' ') {
                                                                afterQuote++
                                                            }
                                                            // A closing quote counts only when spaces and then
                                                            // ';' or the end of text follow. A '"' followed by
                                                            // ',' or other text is kept in the value, and
                                                            // reading continues.
                                                            if (afterQuote == text.length || text[afterQuote] == ';') {
                                                                return@parse Pair(quoteEnd, builder.toString())
                                                            }
                                                        }
                                                        // A backslash escapes the next character only when
                                                        // more than two characters remain after it; near the
                                                        // end it is kept literally.
                                                        if (quotedChar == '\\' && quotedIndex < text.lastIndex - 2) {
                                                            builder.append(text[quotedIndex + 1])
                                                            quotedIndex += 2
                                                        } else {
                                                            builder.append(quotedChar)
                                                            quotedIndex++
                                                        }
                                                    }
                                                    // Unterminated quote: keep the opening quote in the value
                                                    Pair(quotedIndex, "\"" + builder.toString())
                                                }
                                                val nextIndex = parsed.first
                                                addParameter(parameters, text, index, nameEnd, parsed.second)
                                                index = nextIndex
                                                // Scanning resumes at the index after the value,
                                                // which for a quoted value is just past the closing
                                                // quote.
                                                break
                                            }
                                            if (nameChar != ';' && nameChar != ',') {
                                                nameEnd++
                                                continue
                                            }
                                        }
                                        // A parameter without '=' gets an empty value, and
                                        // scanning resumes at the delimiter that ended the name.
                                        addParameter(parameters, text, index, nameEnd, "")
                                        index = nameEnd
                                        break
                                    }
                                } else {
                                    index++
                                }
                                // The continue keeps scanning within the current item.
                                continue
                            }
                            (items.value as ArrayList<HeaderValue>).add(
                                HeaderValue(
                                    subtrim(position, valueEnd ?: index, text),
                                    if (parameters.isInitialized()) parameters.value as List<HeaderValueParam> else emptyList()
                                )
                            )
                            // The comma is consumed, so the next item starts after it. Consecutive
                            // commas produce items with empty values.
                            index++
                        } else {
                            (items.value as ArrayList<HeaderValue>).add(
                                HeaderValue(
                                    subtrim(position, valueEnd ?: index, text),
                                    if (parameters.isInitialized()) parameters.value as List<HeaderValueParam> else emptyList()
                                )
                            )
                        }
                        // position always advances, either past a comma or to the end of the text,
                        // so the outer loop terminates.
                        position = index
                        break
                    }
                }
                if (items.isInitialized()) {
                    result = items.value as List<HeaderValue>
                }
            }
            return result
        }

        @JvmStatic
        fun addParameter(parameters: Lazy<*>, text: String, start: Int, end: Int, value: String) {
            // The name is trimmed and a blank name is dropped. For "a;;b", the empty name between
            // the two ';' characters adds nothing, and "b" is added with an empty value.
            val name = subtrim(start, end, text)
            if (name.length == 0) {
                return
            }
            (parameters.value as ArrayList<HeaderValueParam>).add(HeaderValueParam(name, value))
        }

        @JvmStatic
        fun serializerForType(typeInfo: U4.a_2, module: R3.c_2): G5.a_2<*> {
            // A serializer for a declared type. When typeInfo.c is present with a non-empty b,
            // x_2.u is tried first, and its result is returned directly.
            val custom: n5.y_2? = typeInfo.c
            var ser: G5.a_2<*>?
            if (custom != null) {
                // Types with arguments are resolved through the module
                ser = if (custom.b.isEmpty()) null else x_2.u(module, custom)
                if (ser != null) {
                    return ser
                }
            }
            // Otherwise the class in typeInfo.a is used, with the same x_2.v then K5.Y_2.g
            // fallback as serializerForValue.
            val kClass: t5.b_2 = typeInfo.a
            ser = x_2.v(kClass) ?: K5.Y_2.g(kClass)
            // Bit 1 of custom.c causes wrapping with f6.d_2.m.
            if (custom != null && (custom.c and 1) != 0) {
                ser = f6.d_2.m(ser as G5.a_2<Any>)
            }
            return ser
        }

        @JvmStatic
        fun sliceBuffer(buffer: ByteBuffer, offset: Int, length: Int): ByteBuffer {
            // The duplicate shares content with buffer, but buffer's own position and limit stay
            // unchanged.
            val duplicate = buffer.duplicate()
            (duplicate as Buffer).position(offset)
            (duplicate as Buffer).limit(offset + length)
            // The slice starts at index 0 with capacity length, and writes through it appear in
            // buffer. The position is set before the limit, so offset must not exceed buffer's
            // current limit, and offset + length must not exceed its capacity.
            return duplicate.slice()
        }

        /**
         * Starts the driver location service when location permissions are granted.
         * A RuntimeException while starting is logged instead of crashing.
         */
        @JvmStatic
        fun startLocationService(context: Context) {
            // Without permissions this returns silently; callers get no sign that nothing started.
            if (!hasLocationPermission(context)) return
            val serviceIntent = Intent(context, DriverLocationService::class.java)
            try {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // Start as a foreground service on API 26+
                    R0.b_2.b(context, serviceIntent)
                } else {
                    // Only RuntimeException is caught; any other Throwable from starting the
                    // service propagates.
                    context.startService(serviceIntent)
                }
            } catch (ex: RuntimeException) {
                // Log but don't crash the app.
                Log.w("DriverLocationStarter", "Unable to start driver location foreground service", ex)
            }
        }

        @JvmStatic
        public fun evaluateExpression(
            operands: String,
            first: F2.f?,
            second: F2.f?
        ): String {
            try {
                // The input is parsed into a tree and then rendered into builder, using a new
                // empty Stack each call.
                val tree: H2.a_2 = W1.r_2.h(operands)
                val renderer = W1.r_2(tree, first, second)
                val builder = StringBuilder()
                renderer.b(tree, builder, Stack())
                return builder.toString()
            } catch (exception: F2.h_2) {
                // Only F2.h_2 failures are turned into IllegalArgumentException with the input in
                // the message; other exceptions propagate unchanged.
                throw IllegalArgumentException(k.j_2.e("Failed to parse input [", operands, "]"), exception)
            }
        }

        /** Substring from [start] to [end] of [text], trimmed. */
        @JvmStatic
        fun subtrim(start: Int, end: Int, text: String): String {
            // Throws IndexOutOfBoundsException when start > end or end exceeds the text length.
            val sub = text.substring(start, end)
            return sub.trim()
        }

        @JvmStatic
        fun _parseBoolean(text: String?, defaultValue: Boolean): Boolean {
            // Examples: " TRUE " gives true, "no" gives defaultValue, and null gives defaultValue.
            if (text == null) return defaultValue
            val trimmed = text.trim()
            return when {
                "true".equals(trimmed, ignoreCase = true) -> true
                "false".equals(trimmed, ignoreCase = true) -> false
                else -> defaultValue
            }
        }
    }
}
