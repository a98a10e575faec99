package app.navigation2

import android.graphics.Typeface
import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.activity
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import app.animation.TransitionNode
import app.billing.navigation.AccountReadyScreen
import app.billing.navigation.CreateAccountScreen
import app.billing.navigation.CreateUsernameScreen
import app.billing.navigation.DetailedMapScreen
import app.billing.navigation.ForgotPasswordScreen
import app.billing.navigation.GuestHomeScreen
import app.billing.navigation.GuestIdentityVerificationScreen
import app.billing.navigation.GuestMapScreen
import app.billing.navigation.GuestSignInRegisterScreen
import app.billing.navigation.HelpScreen
import app.billing.navigation.IdentityVerificationScreen
import app.billing.navigation.LoginScreen
import app.billing.navigation.RegisterScreen
import app.billing.navigation.RegistrationTwoFactorScreen
import app.billing.navigation.SendVerificationCodeScreen
import app.billing.navigation.UnauthGraph
import app.billing.navigation.UnauthRoute
import app.billing.navigation.UnauthSplashScreen
import app.settings.EnvironmentConfig
import app.di.AppConfig
import app.effects.DisposableAction
import app.font.AsyncFontLoader
import app.font.DefaultFamily
import app.font.FontCache
import app.font.FontEntry
import app.font.FontListFamily
import app.font.FontResolver
import app.font.FontSynthesis
import app.font.GenericFamily
import app.font.LoadedFamily
import app.font.TypefaceRequest
import app.font.TypefaceResult
import app.font.Weight
import app.functions.LazyStateHolder
import app.graphics.LayerScope
import app.saveable.StateHolder
import app.saveable.StateRegistry
import app.settings.Opco
import app.state.ValueHolder
import app.text.AnnotatedText
import app.text.TextLayout
import app.textlink.LinkTextState
import app.textlink.PathShape
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.ui.more.moving.stop_service.StopServiceActivity
import com.draratix.mobile.ui.unauthenticated.UnauthenticatedActivity
import com.draratix.mobile.ui.unauthenticated.moving.move_service.UnauthMoveServiceActivity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * A single function object that runs one of several small callbacks, picked by [kind].
 * [captured] and [owner] are the two values the chosen callback works on.
 */
class DispatchLambda(
    val captured: Any?,
    val kind: Int,
    val owner: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // kind selects the callback, and any value other than 0 to 6 runs the last branch. Each
        // branch casts captured, owner and value to the types it expects and throws
        // ClassCastException on a mismatch.
        return when (kind) {
            0 -> {
                val builder = value as NavGraphBuilder
                val appViewModel = (owner as UnauthenticatedActivity).appViewModel
                val navController = captured as NavHostController
                // The root graph always opens on Splash, and the nested guest graph opens on
                // GuestHome. Routes outside the guest graph cannot be reached through its start
                // destination.
                builder.navigation<UnauthGraph.Root>(startDestination = UnauthRoute.Splash) {
                    composable<UnauthRoute.Splash> { UnauthSplashScreen(navController) }
                    composable<UnauthRoute.AccountReady>(
                        deepLinks = listOf(
                            navDeepLink<UnauthRoute.AccountReady>(
                                basePath = DraratixMobileApplication.deepLinkBaseUrl + "/" +
                                    UnauthRoute.AccountReady::class.simpleName,
                            ) {
                                // The leading .* accepts any scheme and host. The guid comes from
                                // the query string.
                                uriPattern = ".*/account-ready?guid={guid}"
                            },
                        ),
                    ) { AccountReadyScreen(navController, appViewModel) }
                    composable<UnauthRoute.Login> { LoginScreen(navController) }
                    navigation<UnauthGraph.Guest>(startDestination = UnauthRoute.GuestHome) {
                        composable<UnauthRoute.Register> { RegisterScreen(navController) }
                        composable<UnauthRoute.ForgotPassword> { ForgotPasswordScreen(navController) }
                        composable<UnauthRoute.IdentityVerification> { IdentityVerificationScreen(navController) }
                        composable<UnauthRoute.RegistrationTwoFactor> { RegistrationTwoFactorScreen(navController) }
                        composable<UnauthRoute.CreateUsername> { CreateUsernameScreen(navController) }
                        composable<UnauthRoute.CreateAccount> { CreateAccountScreen(navController) }
                        composable<UnauthRoute.Help> { HelpScreen(navController) }
                        composable<UnauthRoute.GuestMap> { GuestMapScreen(navController) }
                        composable<UnauthRoute.DetailedMap>(
                            deepLinks = listOf(
                                navDeepLink<UnauthRoute.DetailedMap>(
                                    basePath = DraratixMobileApplication.deepLinkBaseUrl + "/" +
                                        UnauthRoute.DetailedMap::class.simpleName,
                                ),
                            ),
                        ) { DetailedMapScreen(navController) }
                        composable<UnauthRoute.GuestSignInRegister> { GuestSignInRegisterScreen(navController) }
                        composable<UnauthRoute.GuestIdentityVerification> { GuestIdentityVerificationScreen(navController) }
                        composable<UnauthRoute.SendVerificationCode> { SendVerificationCodeScreen(navController) }
                        composable<UnauthRoute.GuestHome> { GuestHomeScreen(navController) }
                        activity<UnauthRoute.StartService> {
                            action = "android.intent.action.VIEW"
                            val opco = EnvironmentConfig.currentBrand
                            val referrer = when (opco) {
                                // The choice depends on the declaration order of Opco. Reordering
                                // the enum changes which opco gets the short referrer.
                                Opco.values()[1] -> "&referrer=mobileapp"
                                else -> "&utm_source=startlink&utm_medium=mobileapp&utm_campaign=ssmredirect"
                            }
                            // The host is assembled from opco.domain, so every opco must supply a
                            // domain that forms a valid host.
                            data = Uri.parse(
                                "https://" + "secure." + opco.domain + ".com" +
                                    "/CustomerServices/service/landing?flowtype=startservice" + referrer,
                            )
                        }
                        activity<UnauthRoute.MoveService> {
                            activityClass = UnauthMoveServiceActivity::class
                        }
                        activity<UnauthRoute.WebLink> {
                            action = "android.intent.action.VIEW"
                            data = Uri.parse(AppConfig.webLinkUrl)
                        }
                    }
                }
                Unit
            }

            1 -> {
                // The restored map, the registry in captured and the holder in owner together seed
                // the new LazyStateHolder.
                val restored = value as Map<*, *>
                LazyStateHolder(captured as StateRegistry, restored, owner as StateHolder)
            }

            2 -> {
                val scope = value as LayerScope
                val state = captured as LinkTextState
                val text = state.text
                val layoutState = state.layoutResult
                val layoutText = (layoutState.value as TextLayout?)?.input?.text
                // The path is built only when the layout was made for the current text. A stale
                // layout would give offsets into different text, so no clip is applied until the
                // layout catches up.
                val path = if (text == layoutText) {
                    val current = layoutState.value as TextLayout?
                    val range = if (current != null) {
                        LinkTextState.visibleRange(owner as AnnotatedText.Range, current)
                    } else {
                        null
                    }
                    if (current != null && range != null) {
                        val start = range.start
                        val end = range.end
                        val rangePath = current.getPathForRange(start, end)
                        val firstBox = current.getBoundingBox(start)
                        // end is exclusive, so the last character of the range sits at end - 1.
                        val lastOffset = end - 1
                        val lastBox = current.getBoundingBox(lastOffset)
                        val paragraphs = current.paragraphs
                        // A range on one line starts its box at whichever of the first and last
                        // glyph boxes is further left, which covers right-to-left text. A range
                        // spanning several lines starts at x = 0, because later lines begin at the
                        // line start.
                        val left = if (paragraphs.getLineForOffset(start) == paragraphs.getLineForOffset(lastOffset)) {
                            min(lastBox.left, firstBox.left)
                        } else {
                            0.0f
                        }
                        // Packs (left, top) into one long and flips both sign bits, so the path moves by the negated offset.
                        rangePath.translate(
                            ((left.toRawBits().toLong() shl 32) or (firstBox.top.toRawBits().toLong() and 0xffffffffL)) xor
                                -0x7fffffff80000000L,
                        )
                        rangePath
                    } else {
                        null
                    }
                } else {
                    null
                }

                // The clip is set only when a path was produced. Otherwise the scope's shape and
                // clip are left untouched.
                val shape = if (path != null) PathShape(path) else null
                if (shape != null) {
                    scope.shape = shape
                    scope.clip = true
                }
                Unit
            }

            3 -> {
                // The holder's value must be a String, and it is read at call time, not when this
                // object is built.
                val text = (owner as ValueHolder).value as String
                (captured as (Any?) -> Any?).invoke(text)
                Unit
            }

            4 -> {
                val resolver = captured as FontResolver
                val request = owner as TypefaceRequest
                val onAsyncCompletion = value as (Any?) -> Any?
                val listAdapter = resolver.fontListAdapter
                val platformLoader = resolver.platformLoader
                val createDefaultTypeface = resolver.createDefaultTypeface
                val family = request.family
                var result: Any? = null
                if (family is FontListFamily) {
                    val fonts = family.fonts
                    val weight = request.weight
                    val style = request.style
                    // Fonts that match both weight and style exactly are preferred. The
                    // nearest-weight search below runs only when there are none.
                    var matching: MutableList<FontEntry> = ArrayList(fonts.size)
                    for (index in fonts.indices) {
                        val font = fonts[index]
                        if (font.weight == weight && font.style == style) {
                            matching.add(font)
                        }
                    }
                    if (matching.isEmpty()) {
                        val sameStyle = ArrayList<FontEntry>(fonts.size)
                        for (index in fonts.indices) {
                            if (fonts[index].style == style) {
                                sameStyle.add(fonts[index])
                            }
                        }
                        // When no font has the requested style, all fonts compete on weight alone.
                        val candidates: List<FontEntry> = if (sameStyle.isNotEmpty()) sameStyle else fonts
                        val target = weight.value
                        // The request falls into one of three bands: below Weight.middleLow, above
                        // Weight.middleHigh, or in between. Each band uses its own nearest-weight
                        // rule. Every font carrying the chosen weight is kept, so matching can
                        // hold several entries.
                        if (weight < Weight.middleLow) {
                            // Light request: prefer the closest lighter weight, else the closest heavier one.
                            var below: Weight? = null
                            var above: Weight? = null
                            for (index in candidates.indices) {
                                val candidate = candidates[index].weight
                                if (candidate.value < target) {
                                    if (below == null || candidate.value > below.value) {
                                        below = candidate
                                    }
                                } else {
                                    // Reached only when the value is not below the target, so this
                                    // is an exact weight match. It ends the search with both
                                    // bounds set to it.
                                    if (candidate.value <= target) {
                                        below = candidate
                                        above = below
                                        break
                                    }
                                    if (above == null || candidate.value < above.value) {
                                        above = candidate
                                    }
                                }
                            }
                            // For a light request with candidate values 100, 400 and 700 and a
                            // target of 300, below is 100, so 100 is chosen. If there is no
                            // lighter weight, the nearest heavier one is used.
                            val chosen = below ?: above
                            matching = ArrayList(candidates.size)
                            for (index in candidates.indices) {
                                if (candidates[index].weight == chosen) {
                                    matching.add(candidates[index])
                                }
                            }
                        } else {
                            val upper = Weight.middleHigh
                            if (weight > upper) {
                                // Heavy request: prefer the closest heavier weight, else the closest lighter one.
                                var below: Weight? = null
                                var above: Weight? = null
                                for (index in candidates.indices) {
                                    val candidate = candidates[index].weight
                                    if (candidate.value < target) {
                                        if (below == null || candidate.value > below.value) {
                                            below = candidate
                                        }
                                    } else {
                                        if (candidate.value <= target) {
                                            below = candidate
                                            above = below
                                            break
                                        }
                                        if (above == null || candidate.value < above.value) {
                                            above = candidate
                                        }
                                    }
                                }
                                // For a heavy request with candidate values 400 and 900 and a
                                // target of 800, above is 900, so 900 is chosen. If there is no
                                // heavier weight, the nearest lighter one is used.
                                val chosen = above ?: below
                                matching = ArrayList(candidates.size)
                                for (index in candidates.indices) {
                                    if (candidates[index].weight == chosen) {
                                        matching.add(candidates[index])
                                    }
                                }
                            } else {
                                // Middle request: search weights up to the upper bound first, then from it upwards.
                                var below: Weight? = null
                                var above: Weight? = null
                                for (index in candidates.indices) {
                                    val candidate = candidates[index].weight
                                    // The first pass considers only weights up to middleHigh and
                                    // prefers the nearest heavier one among them.
                                    if (candidate.value <= upper.value) {
                                        if (candidate.value < target) {
                                            if (below == null || candidate.value > below.value) {
                                                below = candidate
                                            }
                                        } else {
                                            if (candidate.value <= target) {
                                                below = candidate
                                                above = below
                                                break
                                            }
                                            if (above == null || candidate.value < above.value) {
                                                above = candidate
                                            }
                                        }
                                    }
                                }
                                val chosen = above ?: below
                                matching = ArrayList(candidates.size)
                                for (index in candidates.indices) {
                                    if (candidates[index].weight == chosen) {
                                        matching.add(candidates[index])
                                    }
                                }
                                // This runs only when no candidate is at or below middleHigh. The
                                // second pass then takes weights from middleHigh upward, again
                                // preferring heavier. A weight equal to middleHigh qualifies in
                                // both passes.
                                if (matching.isEmpty()) {
                                    val lower: Weight? = Weight.middleHigh
                                    var fallbackBelow: Weight? = null
                                    var fallbackAbove: Weight? = null
                                    for (index in candidates.indices) {
                                        val candidate = candidates[index].weight
                                        if (lower == null || candidate.value >= lower.value) {
                                            if (candidate.value < target) {
                                                if (fallbackBelow == null || candidate.value > fallbackBelow.value) {
                                                    fallbackBelow = candidate
                                                }
                                            } else {
                                                if (candidate.value <= target) {
                                                    fallbackBelow = candidate
                                                    fallbackAbove = fallbackBelow
                                                    break
                                                }
                                                if (fallbackAbove == null || candidate.value < fallbackAbove.value) {
                                                    fallbackAbove = candidate
                                                }
                                            }
                                        }
                                    }
                                    val fallback = fallbackAbove ?: fallbackBelow
                                    matching = ArrayList(candidates.size)
                                    for (index in candidates.indices) {
                                        if (candidates[index].weight == fallback) {
                                            matching.add(candidates[index])
                                        }
                                    }
                                }
                            }
                        }
                    }

                    val cache = listAdapter.cache
                    val count = matching.size
                    var index = 0
                    var pendingFonts: MutableList<FontEntry>? = null
                    while (true) {
                        val loaded: Pair<List<FontEntry>?, Any?>
                        if (index < count) {
                            val font = matching[index]
                            val strategy = font.loadingStrategy
                            // Strategy 0 must produce a typeface and falls back to the default
                            // when loading throws. Strategy 1 is optional, so a failed load skips
                            // to the next match. Strategy 2 is never loaded here and only uses the
                            // cache. Any other value throws.
                            if (strategy != 0) {
                                if (strategy == 1) {
                                    // The cache is read under cache.lock, and resultCache is
                                    // checked before permanentCache.
                                    val cached = synchronized(cache.lock) {
                                        val key = FontCache.Key(font, null)
                                        cache.resultCache.get(key) ?: cache.permanentCache.get(key)
                                    }
                                    val typeface: Any?
                                    if (cached != null) {
                                        typeface = cached.result
                                    } else {
                                        typeface = runCatching { platformLoader.loadBlocking(font) }.getOrNull()
                                        // The outcome is handed to FontCache.put even when it is
                                        // null.
                                        FontCache.put(cache, font, platformLoader, typeface)
                                    }
                                    if (typeface == null) {
                                        index++
                                        continue
                                    }
                                    // If an earlier strategy-2 font was not cached yet,
                                    // pendingFonts is non-null here. The result then becomes
                                    // async, with this typeface shown until those fonts load.
                                    loaded = Pair(
                                        pendingFonts,
                                        FontSynthesis.synthesize(request.synthesis, typeface, font, request.weight, request.style),
                                    )
                                } else {
                                    if (strategy != 2) {
                                        throw IllegalStateException("Unknown font type $font")
                                    }
                                    val key = FontCache.Key(font, null)
                                    val cached = synchronized(cache.lock) {
                                        cache.resultCache.get(key) ?: cache.permanentCache.get(key)
                                    }
                                    // A strategy-2 font that is not in the cache is queued for the
                                    // async loader, and the search goes on for a typeface to show
                                    // meanwhile.
                                    if (cached == null) {
                                        if (pendingFonts == null) {
                                            pendingFonts = mutableListOf(font)
                                        } else {
                                            pendingFonts.add(font)
                                        }
                                        index++
                                        continue
                                    }
                                    val typeface = cached.result
                                    // A cached null means an earlier load failed, so the font is
                                    // skipped rather than queued again.
                                    if (typeface == null) {
                                        index++
                                        continue
                                    }
                                    loaded = Pair(
                                        pendingFonts,
                                        FontSynthesis.synthesize(request.synthesis, typeface, font, request.weight, request.style),
                                    )
                                }
                            } else {
                                val cached = synchronized(cache.lock) {
                                    val key = FontCache.Key(font, null)
                                    cache.resultCache.get(key) ?: cache.permanentCache.get(key)
                                }
                                val typeface: Any?
                                if (cached != null) {
                                    typeface = cached.result
                                } else {
                                    // Strategy 0 never skips: a throwing load becomes the default
                                    // typeface, and a null result is replaced just below.
                                    typeface = try {
                                        platformLoader.loadBlocking(font)
                                    } catch (e: Exception) {
                                        createDefaultTypeface.invoke(request)
                                    }
                                    FontCache.put(cache, font, platformLoader, typeface)
                                }
                                val resolved = typeface ?: createDefaultTypeface.invoke(request)
                                loaded = Pair(
                                    pendingFonts,
                                    FontSynthesis.synthesize(request.synthesis, resolved, font, request.weight, request.style),
                                )
                            }
                        } else {
                            // Every match was skipped or queued, so the default typeface stands
                            // in. It is the final result when nothing is queued, and the async
                            // loader's starting typeface otherwise.
                            loaded = Pair(pendingFonts, createDefaultTypeface.invoke(request))
                        }
                        val pending = loaded.first
                        val initialType = loaded.second
                        if (pending == null) {
                            result = TypefaceResult.Immutable(initialType, true)
                            break
                        }
                        // Fonts still loading asynchronously: start the loader and hand back its pending result.
                        val asyncLoader = AsyncFontLoader(
                            pending,
                            initialType,
                            request,
                            listAdapter.cache,
                            onAsyncCompletion,
                            platformLoader,
                        )
                        // UNDISPATCHED runs load() on the calling thread until its first
                        // suspension. The Async result is returned only after that first step.
                        listAdapter.scope.launch(start = CoroutineStart.UNDISPATCHED) { asyncLoader.load() }
                        result = TypefaceResult.Async(asyncLoader)
                        break
                    }
                }
                // result is still null only when the family is not a FontListFamily, because the
                // list branch always breaks with a result set.
                if (result == null) {
                    val platformAdapter = resolver.platformAdapter
                    val requestFamily = request.family
                    val typefaces = platformAdapter.loader
                    val style = request.style
                    val weight = request.weight
                    val platformResult: TypefaceResult.Immutable? =
                        if (requestFamily != null && requestFamily !is DefaultFamily) {
                            if (requestFamily is GenericFamily) {
                                TypefaceResult.Immutable(typefaces.createNamed(requestFamily, weight, style), true)
                            } else if (requestFamily is LoadedFamily) {
                                TypefaceResult.Immutable(requestFamily.typeface.nativeTypeface as Typeface, true)
                            } else {
                                null
                            }
                        } else {
                            TypefaceResult.Immutable(typefaces.createDefault(weight, style), true)
                        }
                    result = platformResult ?: throw IllegalStateException("Could not load font")
                }
                result
            }

            // Both callbacks receive the same value, captured first and then owner.
            5 -> {
                (captured as (Any?) -> Any?).invoke(value)
                (owner as (Any?) -> Any?).invoke(value)
                Unit
            }

            // The view-model flag is set before the navigate call. The destination is passed as a
            // fixed id with no arguments.
            6 -> {
                (captured as StopServiceActivity).viewModel.hasNavigated = true
                (owner as NavController).navigate(2131361918, null)
                Unit
            }

            else -> {
                val parent = captured as TransitionNode
                val children = parent.children
                val child = owner as TransitionNode
                // The child is attached immediately. The returned DisposableAction carries both
                // the parent and the child.
                children.add(child)
                DisposableAction(parent, 1, child)
            }
        }
    }
}
