/*
 * Turns an asynchronous service bind into a blocking call. execute binds with the intent and waits
 * on a one-shot latch until a connection callback reports connect, disconnect, dead binding or
 * null binding. It then runs the caller's invoke on whatever service toService produced from the
 * binder, and unbinds. Any failure yields null.
 */
package com.bytedance.ads.convert.flat.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

/**
 * describe:
 *  Bind the service, wait for the connection and execute a method of the service.
 */

public final class ServiceCallHelper<SERVICE, RESULT> {

    public final Context context;
    public final Intent intent;
    public final RemoteCall<SERVICE, RESULT> caller;
    /**
     * The count starts at one and is never reset, so a second execute on the same helper does not
     * wait: the latch is already at zero.
     */
    public final CountDownLatch latch;

    public ServiceCallHelper(Context context, Intent intent, ServiceCallHelper.RemoteCall<SERVICE, RESULT> caller) {
        this.context = context;
        this.intent = intent;
        this.caller = caller;
        latch = new CountDownLatch(1);
    }

    public RESULT execute() {
        BoundServiceConnection connection = null;
        try {
            connection = new BoundServiceConnection(latch, caller);
            boolean bindResult = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if(bindResult) {
                // This waits with no timeout, and Android delivers connection callbacks on the
                // main thread, so calling execute from the main thread would block forever.
                latch.await();
                RESULT result = null;
                try {
                    // service is null when the latch was released by disconnect, a dead or null
                    // binding, or a failed toService, so invoke must accept null; anything invoke
                    // throws gives a null result.
                    result = caller.invoke(connection.service);
                } catch (Throwable e) {
                    e.getMessage();
                }
                return result;
            }
            // a connection whose bind failed is not unbound
            connection = null;
        } catch (Throwable e) {
            // neither is one whose bind or wait threw
            connection = null;
            e.getMessage();
        } finally {
            // This runs after the return above as well, so a successful bind is always unbound;
            // connection is null on every other path.
            unbind(connection);
        }
        return null;
    }

    public final void unbind(BoundServiceConnection connection) {
        if(connection != null) {
            try {
                context.unbindService(connection);
            } catch (Throwable e) {
                e.getMessage();
            }
        }
    }

    public class BoundServiceConnection implements ServiceConnection {
        public final CountDownLatch latch;
        public final RemoteCall<SERVICE, RESULT> caller;
        @Nullable
        public SERVICE service;
        public BoundServiceConnection(CountDownLatch latch, RemoteCall<SERVICE, RESULT> caller) {
            this.latch = latch;
            this.caller = caller;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder remote) {
            Objects.toString(name);
            try {
                // If the conversion throws, service stays null, but the finally still counts down
                // so execute does not hang.
                service = caller.toService(remote);
            } catch (Throwable e) {
                e.getMessage();
            } finally {
                try {
                    latch.countDown();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Objects.toString(name);
            try {
                latch.countDown();
            } catch (Exception e) {
                e.getMessage();
            }
        }

        @Override
        public void onBindingDied(ComponentName name) {
            // A dead binding or a null binding from the service's onBind also releases the waiter,
            // with service left null.
            latch.countDown();
        }

        @Override
        public void onNullBinding(ComponentName name) {
            latch.countDown();
        }
    }

    public interface RemoteCall<T, RESULT> {
        RESULT invoke(T obj) throws RemoteException;

        T toService(IBinder serviceManager);
    }
}
