package app.callback2

/** Options listener that ParamsBuilder holds for the SDK layer. */
interface OnResultListener
