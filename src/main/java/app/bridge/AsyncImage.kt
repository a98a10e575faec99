/*
 * Plays a Lottie animation in an endless loop, centred in a box that fills the available space.
 * The animation is loaded from a raw resource given by numeric id.
 */
package app.bridge

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun AsyncImage(
    modifier: Modifier = Modifier
) {
    // The composition loads asynchronously and stays null until ready, and LottieAnimation draws
    // nothing while it is null.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(2131951623))
    val progress = animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever
    )
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // ContentScale.Crop scales the animation uniformly until it covers its bounds, clipping
        // whatever overflows.
        LottieAnimation(
            composition = composition,
            progress = { progress.progress },
            contentScale = ContentScale.Crop
        )
    }
}
