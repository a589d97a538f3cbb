package com.renbetia.androidtv.ui.general

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign

import com.renbetia.androidtv.R

/**
 * Этот объект используется для хранения лямбда-выражений,
 * чтобы они создавались один раз и всегда указывали на одну и ту же ссылку.
 */
object ComposableSingletonsTvDialogKt {
    /**
     * Label for a row-scoped slot such as a button's content; the RowScope receiver is unused.
     */
    @JvmField
    val lambda_1: ComposableLambda = composableLambdaInstance(
        -1721820368, false,
        @Composable { _: RowScope ->
            Text(
                text = "Я использую ТВ",
                color = Color.White,
                fontFamily = FontFamily(Font(R.font.mulish_semi_bold))
            )
        }
    )

    /**
     * Second row label; its styling matches lambda_1, and only the text differs.
     */
    @JvmField
    val lambda_2: ComposableLambda = composableLambdaInstance(
        -690779470, false,
        @Composable { _: RowScope ->
            Text(
                text = "Закрыть приложение",
                color = Color.White,
                fontFamily = FontFamily(Font(R.font.mulish_semi_bold))
            )
        }
    )

    /**
     * Has no receiver, so it fits a plain composable slot such as a dialog title.
     */
    @JvmField
    val lambda_3: ComposableLambda = composableLambdaInstance(
        7482436, false,
        @Composable {
            // Center only moves the text when the Text is wider than its content or wraps onto
            // several lines.
            Text(
                text = "Внимание",
                color = Color.White,
                fontFamily = FontFamily(Font(R.font.mulish_semi_bold)),
                textAlign = TextAlign.Companion.Center
            )
        }
    )

    /**
     * Unlike the other three lambdas, it reads its text from string resources, so the text follows
     * the current locale.
     */
    @JvmField
    val lambda_4: ComposableLambda = composableLambdaInstance(
        523002885, false,
        @Composable {
            // Justify stretches every line except the last to the full width, which suits a longer
            // paragraph.
            Text(
                text = stringResource(R.string.tv_dialog),
                color = Color.White,
                fontFamily = FontFamily(Font(R.font.mulish_semi_bold)),
                textAlign = TextAlign.Companion.Justify
            )
        }
    )
}
