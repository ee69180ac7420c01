package app.callback2

/** Result callback that ParamsBuilder holds for the SDK layer. */
interface OnResultCallback
