package com.bytedance.bdtracker;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.bytedance.applog.log.LoggerImpl;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Binds a phone maker's id service, turns its binder into the service interface and asks it one
 * question (fetch), then unbinds. Waits at most TIMEOUT_MS for the connection.
 */
public class ServiceConnector<S, R> {
    static final long TIMEOUT_MS = 2000;
    private final Context context;
    private final Intent intent;
    private final BinderConverter<S, R> converter;

    public ServiceConnector(Context context, Intent intent, BinderConverter<S, R> converter) {
        this.context = context;
        this.intent = intent;
        this.converter = converter;
    }

    /**
     * Turns the bound binder into the service (fromBinder / convert(IBinder) / asInterface) and the
     * service into the answer (convert(Object) / extract / call); implementations override one pair.
     */
    public interface BinderConverter<S, R> {
        default Object fromBinder(IBinder binder) {
            return convert(binder);
        }

        default S convert(IBinder binder) {
            return asInterface(binder);
        }

        default S asInterface(IBinder binder) {
            return null;
        }

        @SuppressWarnings("unchecked")
        default Object convert(Object service) throws RemoteException {
            return extract((S) service);
        }

        default R extract(S service) throws RemoteException {
            return call(service);
        }

        default R call(S service) throws RemoteException {
            return null;
        }
    }

    private static final class Connection implements ServiceConnection {
        final CountDownLatch latch = new CountDownLatch(1);
        volatile IBinder binder;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = service;
            latch.countDown();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    /** Binds the service and keeps it bound (its callbacks answer later); false when it can't be bound. */
    public boolean bind() {
        try {
            return context.bindService(intent, new Connection(), Context.BIND_AUTO_CREATE);
        } catch (Throwable t) {
            LoggerImpl.global().error(1, "bind failed", t);
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    public R fetch() {
        Connection connection = new Connection();
        boolean bound = false;
        try {
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (!bound || !connection.latch.await(TIMEOUT_MS, TimeUnit.MILLISECONDS) || connection.binder == null) {
                return null;
            }
            Object service = converter.fromBinder(connection.binder);
            return service == null ? null : (R) converter.convert(service);
        } catch (Throwable t) {
            LoggerImpl.global().error(1, "fetch failed", t);
            return null;
        } finally {
            if (bound) {
                try {
                    context.unbindService(connection);
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
