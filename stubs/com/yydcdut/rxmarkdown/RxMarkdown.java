// Stand-in for RxMarkdown (com.yydcdut.rxmarkdown, not served by Maven Central): renders a
// markdown text with a factory and configuration, delivered as an RxJava 1 Observable.
package com.yydcdut.rxmarkdown;

import android.content.Context;

import com.yydcdut.rxmarkdown.factory.TextFactory;

import rx.Observable;

public class RxMarkdown {

    private final String content;
    private final Context context;
    private RxMDConfiguration configuration;
    private TextFactory factory;

    private RxMarkdown(String content, Context context) {
        this.content = content;
        this.context = context;
    }

    public static RxMarkdown with(String content, Context context) {
        return new RxMarkdown(content, context);
    }

    public RxMarkdown config(RxMDConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public RxMarkdown factory(TextFactory factory) {
        this.factory = factory;
        return this;
    }

    /** Emits the rendered text once, when subscribed. */
    public Observable<CharSequence> intoObservable() {
        final RxMDConfiguration config = configuration != null ? configuration
                : new RxMDConfiguration.Builder(context).build();
        final TextFactory textFactory = factory != null ? factory : TextFactory.create();
        return Observable.fromCallable(() -> textFactory.parse(content == null ? "" : content, config));
    }
}
