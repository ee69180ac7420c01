package app.binding.base

/**
 * 값의 유무를 나타내는 Optional 타입 클래스
 */
sealed class Option<out T>
