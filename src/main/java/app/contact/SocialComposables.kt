/*
 * Holds the composable lambdas that fill the social contact screen: a column of three cards whose
 * visibility flags come from the build flavor, an empty footer placeholder, and the set of social
 * icon buttons. socialScaffold hands screenContent and placeholderContent to AppScreen, and
 * socialLinksRow hands linksContent to a FlowRow, so those callers supply the ColumnScope and
 * FlowRowScope receivers. The lambdas keep no state of their own, and their strings, icons and
 * flavor checks are all read at composition time.
 */
package app.contact

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.di.AppConfig
import app.settings.Opco
import app.textfield.currentDensity
import com.draratix.mobile.R
import app.feature.SocialFeature

/**
 * Because these are vals on an object, each lambda is built once, and the same instance is passed
 * to the scaffold and to the row on every use.
 */
internal object SocialComposables {

    /**
     * Renders nothing; its only job is to give AppScreen's footer slot a composable to call.
     */
    val placeholderContent: @Composable () -> Unit = {}

    /**
     * The inner Column stacks the cards in call order: phone numbers, then secure email, then
     * customer service.
     */
    val screenContent: @Composable (ColumnScope.() -> Unit) = {
        Column {
            // One modifier value is shared by all three cards, so they all get the same small
            // padding from the current density scale.
            val logoPadding = Modifier.padding(currentDensity().small)

            // Each flag is true only when the build flavor is in its listed set, except the
            // "other than" flag, which is true only when it is outside its set. The flavor is
            // read again on every composition of this column.
            footerSection(
                modifier = logoPadding,
                isAceOrComEdOrDplOrPepcoEnabled = AppConfig.flavor in arrayOf(Opco.ACE, Opco.COMED, Opco.DPL, Opco.PEPCO),
                isOtherThanBgeDplPecoEnabled = AppConfig.flavor !in arrayOf(Opco.BGE, Opco.DPL, Opco.PECO),
                isBgePecoEnabled = AppConfig.flavor in arrayOf(Opco.BGE, Opco.PECO),
                isBgePinterestSnapchatEnabled = AppConfig.flavor in arrayOf(Opco.BGE, Opco.PECO),
                representationUsFlavorBgeExists = AppConfig.flavor in arrayOf(Opco.BGE)
            )

            // Unlike the cards before and after it, this one gets no flavor flags.
            footerBackground(modifier = logoPadding)

            // Both flags test the same flavor set, so they are both true for BGE or ComEd and both
            // false for any other flavor.
            footerSurface(
                modifier = logoPadding,
                isBgeOrComEdEnabled = AppConfig.flavor in arrayOf(Opco.BGE, Opco.COMED),
                isBgeOrComEdAvailable = AppConfig.flavor in arrayOf(Opco.BGE, Opco.COMED)
            )
        }
    }

    /**
     * The opt-in is needed because FlowRowScope is part of the experimental layout API. A button
     * whose text string resolves to blank adds no item, so the row then holds fewer icons.
     */
    @OptIn(ExperimentalLayoutApi::class)
    val linksContent: @Composable (FlowRowScope.() -> Unit) = {
        socialLinkButton(
            text = stringResource(R.string.social_facebook_text),
            icon = painterResource(R.drawable.ic_facebook),
            description = stringResource(R.string.social_facebook_description),
            feature = SocialFeature.facebook
        )
        socialLinkButton(
            text = stringResource(R.string.social_twitter_text),
            icon = painterResource(R.drawable.ic_twitter),
            description = stringResource(R.string.social_twitter_description),
            feature = SocialFeature.twitter
        )
        socialLinkButton(
            text = stringResource(R.string.social_youtube_text),
            icon = painterResource(R.drawable.ic_youtube),
            description = stringResource(R.string.social_youtube_description),
            feature = SocialFeature.youtube
        )
        socialLinkButton(
            text = stringResource(R.string.social_linkedin_text),
            icon = painterResource(R.drawable.ic_linkedin),
            description = stringResource(R.string.social_linkedin_description),
            feature = SocialFeature.linkedin
        )
        socialLinkButton(
            text = stringResource(R.string.social_flickr_text),
            icon = painterResource(R.drawable.ic_flickr),
            description = stringResource(R.string.social_flickr_description),
            feature = SocialFeature.flickr
        )
        socialLinkButton(
            text = stringResource(R.string.social_pinterest_text),
            icon = painterResource(R.drawable.ic_pinterest),
            description = stringResource(R.string.social_pinterest_description),
            feature = SocialFeature.pinterest
        )
        socialLinkButton(
            text = stringResource(R.string.social_instagram_text),
            icon = painterResource(R.drawable.ic_instagram),
            description = stringResource(R.string.social_instagram_description),
            feature = SocialFeature.instagram
        )
        // Force buttons within the FlowRow to left align:
        Spacer(modifier = Modifier.weight(1f))
    }
}
