#!/usr/bin/env bash
# Dev-time: re-resolve the Android dependency tree and rewrite the generated block in pom.xml.
# Top-level libraries are listed here (the versions are the only thing to edit). The pins keep the
# libraries whose resources Debian's aapt (API 29) can read at versions it accepts; the old support and
# arch libraries that some AARs name are dropped: the code uses AndroidX.
cd "$(dirname "$0")/../.." && exec python3 src/build/aarlock.py --write pom.xml \
  --drop org.jetbrains.kotlin:kotlin-stdlib --drop org.jetbrains.kotlin:kotlin-stdlib-common \
  --drop org.jetbrains.kotlin:kotlin-stdlib-jdk7 --drop org.jetbrains.kotlin:kotlin-stdlib-jdk8 \
  --drop org.jetbrains.kotlin:kotlin-parcelize-runtime --drop org.jetbrains.kotlin:kotlin-android-extensions-runtime \
  --drop android.arch.core:common --drop android.arch.core:runtime --drop android.arch.lifecycle:common \
  --drop android.arch.lifecycle:livedata --drop android.arch.lifecycle:livedata-core --drop android.arch.lifecycle:runtime \
  --drop android.arch.lifecycle:viewmodel --drop com.android.support:animated-vector-drawable --drop com.android.support:appcompat-v7 \
  --drop com.android.support:asynclayoutinflater --drop com.android.support:cardview-v7 --drop com.android.support:collections \
  --drop com.android.support:coordinatorlayout --drop com.android.support:cursoradapter --drop com.android.support:customview \
  --drop com.android.support:design --drop com.android.support:documentfile --drop com.android.support:drawerlayout \
  --drop com.android.support:interpolator --drop com.android.support:loader --drop com.android.support:localbroadcastmanager \
  --drop com.android.support:print --drop com.android.support:recyclerview-v7 --drop com.android.support:slidingpanelayout \
  --drop com.android.support:support-annotations --drop com.android.support:support-compat --drop com.android.support:support-core-ui \
  --drop com.android.support:support-core-utils --drop com.android.support:support-fragment --drop com.android.support:support-media-compat \
  --drop com.android.support:support-v4 --drop com.android.support:support-vector-drawable --drop com.android.support:swiperefreshlayout \
  --drop com.android.support:transition --drop com.android.support:versionedparcelable --drop com.android.support:viewpager \
  --pin androidx.core:core:1.6.0 --pin androidx.core:core-ktx:1.6.0 \
  --pin androidx.appcompat:appcompat:1.3.1 --pin androidx.appcompat:appcompat-resources:1.3.1 \
  --pin com.google.android.material:material:1.4.0 --pin androidx.constraintlayout:constraintlayout:2.1.4 \
  --pin androidx.activity:activity:1.3.1 --pin androidx.activity:activity-ktx:1.3.1 \
  --pin androidx.fragment:fragment:1.3.6 --pin androidx.fragment:fragment-ktx:1.3.6 \
  --pin androidx.recyclerview:recyclerview:1.2.1 \
  androidx.annotation:annotation:1.7.1 \
  androidx.appcompat:appcompat:1.3.1 \
  androidx.core:core:1.6.0 androidx.core:core-ktx:1.6.0 \
  com.google.android.material:material:1.4.0 \
  androidx.constraintlayout:constraintlayout:2.1.4 \
  androidx.recyclerview:recyclerview:1.2.1 \
  androidx.databinding:viewbinding:8.1.4 \
  androidx.fragment:fragment:1.3.6 androidx.fragment:fragment-ktx:1.3.6 \
  androidx.activity:activity:1.3.1 androidx.activity:activity-ktx:1.3.1 \
  androidx.lifecycle:lifecycle-common:2.6.2 androidx.lifecycle:lifecycle-livedata-ktx:2.6.2 \
  androidx.lifecycle:lifecycle-viewmodel-ktx:2.6.2 androidx.lifecycle:lifecycle-runtime-ktx:2.6.2 \
  androidx.lifecycle:lifecycle-extensions:2.2.0 androidx.lifecycle:lifecycle-process:2.6.2 \
  androidx.cardview:cardview:1.0.0 \
  androidx.localbroadcastmanager:localbroadcastmanager:1.1.0 \
  androidx.coordinatorlayout:coordinatorlayout:1.1.0 \
  androidx.viewpager:viewpager:1.0.0 androidx.viewpager2:viewpager2:1.0.0 \
  androidx.swiperefreshlayout:swiperefreshlayout:1.1.0 \
  androidx.work:work-runtime:2.7.1 androidx.work:work-runtime-ktx:2.7.1 \
  androidx.room:room-common:2.7.0 androidx.room:room-runtime-android:2.7.0 \
  androidx.sqlite:sqlite:2.5.0 androidx.sqlite:sqlite-android:2.5.0 \
  androidx.paging:paging-common-jvm:3.3.6 androidx.paging:paging-runtime:3.3.6 \
  androidx.datastore:datastore-preferences-core:1.0.0 androidx.datastore:datastore-preferences:1.0.0 \
  androidx.navigation:navigation-runtime:2.3.0 androidx.navigation:navigation-fragment-ktx:2.3.0 \
  androidx.preference:preference:1.1.1 \
  androidx.transition:transition:1.4.1 androidx.interpolator:interpolator:1.0.0 \
  androidx.legacy:legacy-support-core-ui:1.0.0 androidx.palette:palette:1.0.0 \
  androidx.core:core-splashscreen:1.0.1 androidx.biometric:biometric:1.1.0 androidx.media:media:1.6.0 \
  androidx.collection:collection:1.2.0 androidx.arch.core:core-common:2.2.0 \
  com.airbnb.android:epoxy:4.6.2 com.airbnb.android:epoxy-annotations:4.6.2 com.airbnb.android:epoxy-glide-preloading:4.6.2 com.airbnb.android:epoxy-paging:4.6.2 \
  com.airbnb.android:paris:2.0.2 com.airbnb.android:lottie:5.2.0 \
  com.afollestad.material-dialogs:core:3.3.0 \
  com.makeramen:roundedimageview:2.3.0 \
  com.rengwuxian.materialedittext:library:2.1.4 \
  org.jetbrains.kotlinx:kotlinx-coroutines-core:1.7.3 org.jetbrains.kotlinx:kotlinx-coroutines-android:1.7.3 \
  com.github.bumptech.glide:glide:4.16.0 com.github.bumptech.glide:okhttp3-integration:4.16.0 \
  io.github.lucksiege:pictureselector:v2.7.3-rc10 \
  com.google.android.flexbox:flexbox:3.0.0 \
  com.google.android.gms:play-services-base:18.1.0 com.google.android.gms:play-services-auth:20.7.0 \
  com.google.android.gms:play-services-tasks:18.0.2 com.google.android.gms:play-services-maps:18.0.2 \
  com.google.android.gms:play-services-location:20.0.0 \
  com.braintreepayments.api:braintree:2.22.0 com.braintreepayments:card-form:4.3.0 \
  me.grantland:autofittextview:0.2.1 \
  com.tencent.mm.opensdk:wechat-sdk-android:6.8.0 \
  com.mapbox.mapboxsdk:mapbox-android-sdk:9.2.1 \
  com.facebook.android:facebook-login:16.0.0 com.facebook.android:facebook-share:16.0.0 \
  com.facebook.android:facebook-core:16.0.0 com.facebook.android:facebook-common:16.0.0 \
  com.stripe:stripe-android:9.3.5 \
  com.wdullaer:materialdatetimepicker:4.2.3 \
  io.sentry:sentry-android:8.12.0 \
  com.adyen.threeds:adyen-3ds2:2.2.8 com.adyen.cse:adyen-cse:1.0.5 \
  com.google.android.exoplayer:exoplayer-core:2.14.2 com.google.android.exoplayer:exoplayer-ui:2.14.2 \
  com.google.firebase:firebase-messaging:22.0.0 com.google.firebase:firebase-analytics:21.3.0 \
  com.google.firebase:firebase-iid:21.1.0 \
  com.jakewharton.timber:timber:4.7.1 \
  com.appsflyer:af-android-sdk:6.12.2 \
  com.alipay.sdk:alipaysdk-android:15.8.12 \
  com.github.rubensousa:gravitysnaphelper:2.2.2 \
  com.paypal.sdk:paypal-android-sdk:2.16.0 \
  com.google.maps.android:android-maps-utils:2.3.0 \
  me.relex:circleindicator:2.1.6 \
  com.readystatesoftware.systembartint:systembartint:1.0.3 \
  com.yalantis:ucrop:2.2.0 \
  com.google.android.play:core:1.9.0 \
  com.android.volley:volley:1.2.1 \
  com.squareup.leakcanary:leakcanary-android:1.6.3 \
  com.github.amlcurran.showcaseview:library:5.4.3 \
  com.facebook.shimmer:shimmer:0.5.0 \
  com.geetest.sensebot:sensebot:4.3.4.6 \
  com.melnykov:floatingactionbutton:1.3.0 \
  io.reactivex.rxjava2:rxandroid:2.1.1 io.reactivex:rxandroid:1.2.1
