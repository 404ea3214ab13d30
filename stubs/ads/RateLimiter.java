// Stand-in for the ads SDK's internal rate limiter; ShareBundles only keeps one shared instance of it.
package ads;

public final class RateLimiter {
}
