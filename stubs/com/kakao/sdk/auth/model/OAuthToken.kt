// Stand-in for the Kakao SDK v2 (com.kakao.sdk, not on Maven Central): a Kakao login token.
package com.kakao.sdk.auth.model

data class OAuthToken(
    val accessToken: String,
)
