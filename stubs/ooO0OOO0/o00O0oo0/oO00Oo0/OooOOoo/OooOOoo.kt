// Stand-in for two of the app's hidden-string decoders, OooOOoo and the OooOOoo nested in it: they decode
// nothing and return a placeholder made from their own name and index (hidden.strings.Placeholder).
package ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo

import hidden.strings.Placeholder

class OooOOoo {
    class OooOOoo {
        companion object {
            @JvmStatic
            fun OooOOoo(data: ByteArray, index: Int): String = Placeholder.of("OooOOoo.OooOOoo", index)
        }
    }

    companion object {
        @JvmStatic
        fun OooOOoo(data: ByteArray, index: Int): String = Placeholder.of("OooOOoo", index)
    }
}
