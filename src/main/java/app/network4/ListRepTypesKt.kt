package app.network4

/**
 * Shorthand for a BaseResponse whose payload is a ListRep<T>.
 */
typealias BaseListRep<T> = BaseResponse<ListRep<T>>
