/*
 * Declares an abstract OkHttp Interceptor base class that adds no members of its own.
 */
package app.network2

import okhttp3.Interceptor

abstract class BaseInterceptor : Interceptor
