package app.binding.base

/**
 * 값의 유무를 나타내는 Optional 타입 클래스
 */
abstract class Option<out T>
