package com.bytedance.adsdk.expression.template.types;

/** The operators and punctuation of the template expressions; a higher priority binds tighter. */
public enum Operator {
    LEFT_BRACKET("(", 0),
    RIGHT_BRACKET(")", 0),
    COMMA(",", 0),
    QUESTION("?", 1),
    COLON(":", 1),
    OR("||", 2),
    AND("&&", 3),
    EQUAL("==", 4),
    NOT_EQUAL("!=", 4),
    GREATER(">", 5),
    LESS("<", 5),
    GREATER_EQUAL(">=", 5),
    LESS_EQUAL("<=", 5),
    PLUS("+", 6),
    MINUS("-", 6),
    MULTIPLY("*", 7),
    DIVIDE("/", 7),
    MODULO("%", 7),
    NOT("!", 8);

    private final String symbol;
    private final int priority;

    Operator(String symbol, int priority) {
        this.symbol = symbol;
        this.priority = priority;
    }

    public String symbol() {
        return symbol;
    }

    public int priority() {
        return priority;
    }

    public static Operator fromSymbol(String symbol) {
        for (Operator operator : values()) {
            if (operator.symbol.equals(symbol)) {
                return operator;
            }
        }
        return null;
    }

    /** Whether a node of this type stands where an operand is expected next. */
    public static boolean isOperatorType(ValueType type) {
        return type == NodeTypes.OPERATOR;
    }
}
