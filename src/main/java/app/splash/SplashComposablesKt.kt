package app.splash

import p0.d_2

/**
 * Top-level fields are built once when the file loads, so every caller shares one instance per
 * lambda; the footer and weighted row refer to these by name.
 */
@JvmField
public val textButtonContent: d_2 = d_2(895335032, TextButtonLambda, false)

@JvmField
public val headerContent: d_2 = d_2(1766071121, HeaderLambda, false)

@JvmField
public val subtitleContent: d_2 = d_2(1529453296, SubtitleLambda, false)

@JvmField
public val animatedContent: d_2 = d_2(718503615, AnimatedVisibilityLambda, false)

@JvmField
public val pillButtonContent: d_2 = d_2(1553916877, TertiaryPillButtonLambda, false)

@JvmField
public val errorContent: d_2 = d_2(1411013194, ErrorContentLambda, false)

@JvmField
public val weightedContent: d_2 = d_2(1503534553, WeightedRowLambda, false)

@JvmField
public val footerContent: d_2 = d_2(689269027, FooterLambda, false)
