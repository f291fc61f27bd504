// Stand-in for the Flutter embedding (not on Maven Central): the engine's messenger. No Dart code
// runs here (the Flutter engine is a host this project does not have); a message sent on a
// channel goes, on the main thread, to the handler registered under that channel name on this
// executor, and the handler's reply comes back to the sender on the main thread. A message with
// no handler is answered with null.
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private boolean isExecutingDart;

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
        isExecutingDart = true;
    }

    public boolean isExecutingDart() {
        return isExecutingDart;
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(final String channel, final ByteBuffer message, final BinaryReply callback) {
        mainHandler.post(() -> {
            BinaryMessageHandler handler;
            synchronized (handlers) {
                handler = handlers.get(channel);
            }
            if (handler == null) {
                if (callback != null) {
                    callback.reply(null);
                }
                return;
            }
            handler.onMessage(message == null ? null : message.duplicate(), reply -> {
                if (callback != null) {
                    final ByteBuffer answer = reply == null ? null : reply.duplicate();
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        callback.reply(answer);
                    } else {
                        mainHandler.post(() -> callback.reply(answer));
                    }
                }
            });
        });
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        synchronized (handlers) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
            }
        }
    }

    /** Drops every handler; the engine calls this when it is destroyed. */
    public void onDetachedFromJNI() {
        synchronized (handlers) {
            handlers.clear();
        }
    }

    public static class DartEntrypoint {

        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("flutter_assets", "main");
        }
    }
}
