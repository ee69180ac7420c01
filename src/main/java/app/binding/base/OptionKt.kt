package app.binding.base

/**
 * condition이 true인 경우, block의 값을 갖는 ValueHolder를 생성
 */
inline fun <T> someIf(condition: Boolean, block: () -> T): Option<T> {
    return if (condition) ValueHolder(block()) else (NullBinding.INSTANCE as Option<T>)
}

/**
 * condition이 true인 경우, 값이 없는 NullBinding을 반환
 */
inline fun <T> noneIf(condition: Boolean, block: () -> T): Option<T> {
    return if (condition) (NullBinding.INSTANCE as Option<T>) else ValueHolder(block())
}

/**
 * 수신 객체가 null이 아니고 condition을 만족하면 block을 실행
 */
inline fun <I> I?.ifMatches(condition: (I) -> Boolean, block: (I) -> Unit) {
    if (this != null && condition(this)) {
        block(this)
    }
}

/**
 * CharSequence가 빈 값인 경우, 다른 값으로 대체
 */
fun takeIfNotBlankOr(cs: CharSequence?, default: String = ""): String =
        if (cs != null && cs.isNotBlank()) cs.toString() else default

/**
 * Option의 값을 사용하거나 없는 경우 기본 값을 대체
 */
fun <T> Option<T>.getOrElse(default: () -> T): T {
    return when (this) {
        is ValueHolder -> value
        else -> default()
    }
}

/**
 * String이 blank일 경우 기본값을 반환하는 확장 함수
 */
fun String?.orIfBlank(default: String = ""): String =
        if (this.isNullOrBlank()) default else this
