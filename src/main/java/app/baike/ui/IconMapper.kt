/*
 * Maps integer weather type codes to drawable resource IDs, with one table for icons and a second
 * table for backgrounds.
 */
package app.baike.ui

import com.ljs.qsztq.R

object IconMapper {
    /**
     * Codes 1 through 15 each have their own icon, and any other value, such as 0, -1 or 16, drops
     * to the else fallback.
     */
    fun getWeatherIcon(weatherType: Int): Int {
        return when (weatherType) {
            1 -> R.drawable.ssu

            2 -> R.drawable.hpj

            3 -> R.drawable.yqh

            4 -> R.drawable.kxa

            5 -> R.drawable.k5

            6 -> R.drawable.kpo

            7 -> R.drawable.k7c

            8 -> R.drawable.dcm

            9 -> R.drawable.ikw

            10 -> R.drawable.i8h

            11 -> R.drawable.d1e

            12 -> R.drawable.oga

            13 -> R.drawable.rkp

            14 -> R.drawable.opx

            15 -> R.drawable.v97

            else -> R.drawable.gv2
        }
    }

    /**
     * Uses the same 1 to 15 codes as getWeatherIcon, so a new type code needs an entry in both
     * tables; otherwise one of the two falls back to its default.
     */
    fun getWeatherBackground(weatherType: Int): Int {
        return when (weatherType) {
            1 -> R.drawable.str

            2 -> R.drawable.k_t

            3 -> R.drawable.f2_

            4 -> R.drawable.n8z

            5 -> R.drawable.ua_

            6 -> R.drawable.ly7

            7 -> R.drawable.f64

            8 -> R.drawable.jea

            9 -> R.drawable.ay6

            10 -> R.drawable.n8m

            11 -> R.drawable.fq9

            12 -> R.drawable.npd

            13 -> R.drawable.chc

            14 -> R.drawable.zgt

            15 -> R.drawable.foe

            else -> R.drawable.v6q
        }
    }
}
