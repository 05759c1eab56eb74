package se.tv4.tv4play.ui.tv.player

import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Each wrapper pairs a fixed integer key with one of the row-content lambdas below. Keep each key
 * tied to its lambda.
 */
object ComposableSingletonsTvPlayerActivity {
    @JvmField
    val lambda1 = ComposableLambdaImpl(178242718, FirstLambda, false)

    @JvmField
    val lambda2 = ComposableLambdaImpl(-851032131, SecondLambda, false)

    @JvmField
    val lambda3 = ComposableLambdaImpl(-1880306980, ThirdLambda, false)

    @JvmField
    val lambda4 = ComposableLambdaImpl(1385385467, FourthLambda, false)
}
