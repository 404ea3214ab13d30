/*
 * Shared network base. Each subclass lazily builds one OkHttp client with 15-second connect and
 * read timeouts and an interceptor, lets handleBuilder add to it once, and hands out Retrofit
 * services with Gson conversion that all reuse that client.
 */
package com.dorvevio.model_base.net

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds Retrofit services on one OkHttp client per subclass. When the system property
 * api.base.url is set, every request goes to that server instead of the service's own base URL
 * (read at request time, so services built earlier follow a later setting too).
 */
abstract class BaseRetrofitClient {
    private val client: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(TIME_OUT, TimeUnit.SECONDS)
            .addInterceptor(BaseUrlOverride)
        handleBuilder(builder)
        builder.build()
    }

    abstract fun handleBuilder(builder: OkHttpClient.Builder)

    /**
     * Each call builds a new Retrofit, but all of them share the client and its connection pool.
     */
    fun <S> getService(serviceClass: Class<S>, baseUrl: String): S =
        Retrofit.Builder()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build()
            .create(serviceClass)

    private object BaseUrlOverride : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // A property that does not parse as a URL gives null, and the request goes out
            // untouched.
            val base = System.getProperty(BASE_URL_PROPERTY)?.let { HttpUrl.parse(it) }
                ?: return chain.proceed(request)
            // Only scheme, host and port are replaced, so the request's path and query stay as
            // they were.
            val url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build()
            return chain.proceed(request.newBuilder().url(url).build())
        }
    }

    companion object {
        const val BASE_URL_PROPERTY = "api.base.url"
        private const val TIME_OUT = 15L
    }
}
