/*
 * Builds the shared networking and JSON pieces. These are an OkHttp client whose timeouts come
 * from remote config and which asks for cached replies when offline, a Moshi instance with
 * tolerant enum adapters, and a helper that parses a response body into a model or null.
 */
package com.selnevel.okplay

import com.selnevel.okplay.data.models.content.Capabilities
import com.selnevel.okplay.data.models.content.ContentType
import com.selnevel.okplay.data.models.content.DiscountInfoType
import com.selnevel.okplay.data.models.content.DomainKey
import com.selnevel.okplay.data.models.content.LayoutType
import com.selnevel.okplay.data.models.content.Link
import com.selnevel.okplay.data.models.content.LinkAdapter
import com.selnevel.okplay.data.models.content.SectionType
import com.selnevel.okplay.data.models.content.SubscriptionCarouselMapping
import com.selnevel.okplay.data.models.moment.MomentMediaType
import com.selnevel.okplay.data.models.moment.ReactionType
import com.selnevel.okplay.data.models.user.Gender
import com.selnevel.okplay.data.models.user.ProviderType
import com.selnevel.okplay.data.models.user.SubscriptionPlatform
import com.selnevel.okplay.data.models.user.SubscriptionType
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.RemoteConfigUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import timber.log.Timber

/**
 * Applies one remote config value to the connect, write and read timeouts, read in minutes, so a
 * value of 2 gives each phase two minutes.
 */
fun OkHttpClient.Builder.setTimeout(): OkHttpClient.Builder {
    return connectTimeout(RemoteConfigUtil.getRequestTimeout(), TimeUnit.MINUTES)
        .writeTimeout(RemoteConfigUtil.getRequestTimeout(), TimeUnit.MINUTES)
        .readTimeout(RemoteConfigUtil.getRequestTimeout(), TimeUnit.MINUTES)
}

fun OkHttpClientInstance(): OkHttpClient {
    return OkHttpClient.Builder().addInterceptor(object : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request().newBuilder()
            // When offline, the request asks only for a cached reply up to 86400 seconds (one day)
            // old. When online, any Cache-Control header is removed from the request before it
            // proceeds.
            if (!ConnectivityChecker.isOnline()) {
                request.addHeader("Cache-Control", "public, only-if-cached, max-stale=86400")
            } else {
                request.removeHeader("Cache-Control")
            }
            return chain.proceed(request.build())
        }
    }).setTimeout().build()
}

fun MoshiInstance(): Moshi {
    // Each EnumJsonAdapter maps an unrecognized JSON string to its named fallback constant instead
    // of throwing. addLast ranks the reflective Kotlin factory behind every adapter added with
    // add, including the two enum adapters listed after it, so those enums keep their fallbacks
    // too.
    return Moshi.Builder()
        .add(ContentType::class.java, EnumJsonAdapter.create<ContentType>(ContentType::class.java).withUnknownFallback(ContentType.UNKNOWN))
        .add(DomainKey::class.java, EnumJsonAdapter.create<DomainKey>(DomainKey::class.java).withUnknownFallback(DomainKey.UNKNOWN))
        .add(Capabilities::class.java, EnumJsonAdapter.create<Capabilities>(Capabilities::class.java).withUnknownFallback(Capabilities.UNKNOWN))
        .add(MomentMediaType::class.java, EnumJsonAdapter.create<MomentMediaType>(MomentMediaType::class.java).withUnknownFallback(MomentMediaType.UNKNOWN))
        .add(SubscriptionPlatform::class.java, EnumJsonAdapter.create<SubscriptionPlatform>(SubscriptionPlatform::class.java).withUnknownFallback(SubscriptionPlatform.NONE))
        .add(SubscriptionType::class.java, EnumJsonAdapter.create<SubscriptionType>(SubscriptionType::class.java).withUnknownFallback(SubscriptionType.FREE))
        .add(LayoutType::class.java, EnumJsonAdapter.create<LayoutType>(LayoutType::class.java).withUnknownFallback(LayoutType.Horizontal))
        .add(SectionType::class.java, EnumJsonAdapter.create<SectionType>(SectionType::class.java).withUnknownFallback(SectionType.Standard))
        .add(Link::class.java, LinkAdapter())
        .add(ReactionType::class.java, EnumJsonAdapter.create<ReactionType>(ReactionType::class.java).withUnknownFallback(ReactionType.UNKNOWN))
        .add(ProviderType::class.java, EnumJsonAdapter.create<ProviderType>(ProviderType::class.java).withUnknownFallback(ProviderType.EMAIL))
        .add(Gender::class.java, EnumJsonAdapter.create<Gender>(Gender::class.java).withUnknownFallback(Gender.OTHER))
        .addLast(KotlinJsonAdapterFactory())
        .add(SubscriptionCarouselMapping::class.java, EnumJsonAdapter.create<SubscriptionCarouselMapping>(SubscriptionCarouselMapping::class.java).withUnknownFallback(SubscriptionCarouselMapping.BADGE))
        .add(DiscountInfoType::class.java, EnumJsonAdapter.create<DiscountInfoType>(DiscountInfoType::class.java).withUnknownFallback(DiscountInfoType.NONE))
        .build()
}

/**
 * Reads the body and parses it, or logs the failure and gives null when the body can't be read or
 * doesn't match the model, so a caller's null path handles a malformed reply too.
 */
fun <T> JsonAdapter<T>.fromJsonOrNull(body: ResponseBody): T? = try {
    // string() reads the whole body into memory and consumes it. fromJson can itself return null,
    // as for a body that is the JSON literal null, and the caller cannot tell that apart from a
    // failure.
    fromJson(body.string())
} catch (e: Exception) {
    // Catching Exception covers an IOException while reading, including an empty body, as well as
    // Moshi's data or encoding errors while parsing.
    Timber.e(e)
    null
}
