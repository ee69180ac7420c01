/*
 * Runs plugin service classes inside the process, emulating Android's started and bound service
 * lifecycle through one lazily created singleton. Public start, stop, bind and unbind calls run
 * directly on the main thread or are posted to it. Start and bind requests made before Zeus has
 * initialized are queued until runPendingTasks posts them. The synchronized internal methods share
 * several maps: live service instances, the binder each returned from onBind, the connections per
 * component, the intent each connection bound with, and the sets of started components and
 * components asked to stop. tryDestroyService ties these together and calls onDestroy once a
 * service may no longer live.
 */
package com.bytedance.pangle.service.binding;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.bytedance.pangle.IPluginService;
import com.bytedance.pangle.IServiceConnection;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.pangle.plugin.PluginManager;
import com.bytedance.pangle.service.PluginService;
import com.bytedance.sdk.openadsdk.api.ErrorReporter;
import com.strings.text.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.text.crypto.encoded.strings.StringCipher;

public class ServiceProxy extends IPluginService.PluginServiceStub {
    /**
     * Binder from the first onBind per component; a null result is stored too, so onBind is not
     * called again until the service is destroyed.
     */
    private final HashMap<ComponentName, IBinder> binders = new HashMap();
    /**
     * Intent each connection bound with, kept so the last unbind can pass it to onUnbind.
     */
    private final ServiceProxy.ConnectionMap<Intent> intentsByConnection = new ServiceProxy.ConnectionMap<>();
    /**
     * Components whose stop was requested; cleared when the service is destroyed.
     */
    private final HashSet<ComponentName> pendingDestroy = new HashSet<>();
    /**
     * Start and bind requests received before Zeus has initialized, drained by runPendingTasks.
     */
    private final List<Runnable> pendingTasks = new ArrayList<>();
    private final HashMap<ComponentName, ServiceProxy.ConnectionSet> connections = new HashMap();
    private final HashMap<ComponentName, PluginService> services = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Components started through startService; a started service outlives its last unbind until it
     * is stopped.
     */
    private final HashSet<ComponentName> createdServices = new HashSet<>();
    private static volatile ServiceProxy instance = null;


    // Set of connections that also matches entries by connection id
    public class ConnectionSet extends HashSet<IServiceConnection> {
        /**
         * Falls back to comparing getId() values, so a different proxy object for the same
         * connection still counts as present; a RemoteException from one entry is reported and the
         * scan goes on.
         */
        public boolean contains(@Nullable Object candidate) {
            if (super.contains(candidate)) {
                return true;
            } else if (candidate instanceof IServiceConnection) {
                Iterator iterator = this.iterator();

                while (iterator.hasNext()) {
                    IServiceConnection connection = (IServiceConnection) iterator.next();

                    try {
                        if (connection.getId() == ((IServiceConnection) candidate).getId()) {
                            return true;
                        }
                    } catch (RemoteException e) {
                        ErrorReporter.report(e);
                    }
                }

                return false;
            } else {
                return false;
            }
        }

        /**
         * When removal by identity fails, removes the first entry whose id equals the candidate's;
         * with no match, super.remove(null) is tried and normally returns false.
         */
        public boolean remove(@Nullable Object candidate) {
            if (super.remove(candidate)) {
                return true;
            } else {
                IServiceConnection match = null;
                Iterator iterator = this.iterator();

                while (iterator.hasNext()) {
                    IServiceConnection connection = (IServiceConnection) iterator.next();

                    try {
                        if (connection.getId() == ((IServiceConnection) candidate).getId()) {
                            match = connection;
                            break;
                        }
                    } catch (RemoteException e) {
                        ErrorReporter.report(e);
                    }
                }

                return super.remove(match);
            }
        }
    }

    // Map keyed by connections that also matches keys by connection id
    public class ConnectionMap<T> extends HashMap<IServiceConnection, T> {
        /**
         * Same id fallback as ConnectionSet, applied to the keys.
         */
        public boolean containsKey(@Nullable Object candidate) {
            if (super.containsKey(candidate)) {
                return true;
            } else if (candidate instanceof IServiceConnection) {
                Iterator iterator = this.keySet().iterator();

                while (iterator.hasNext()) {
                    IServiceConnection connection = (IServiceConnection) iterator.next();

                    try {
                        if (connection.getId() == ((IServiceConnection) candidate).getId()) {
                            return true;
                        }
                    } catch (RemoteException e) {
                        ErrorReporter.report(e);
                    }
                }

                return false;
            } else {
                return false;
            }
        }

        @Nullable
        public T remove(@Nullable Object candidate) {
            // A key mapped to a null value also gives null here, which sends the call into the id
            // scan.
            Object removed = super.remove(candidate);
            if (removed != null) {
                return (T) removed;
            } else {
                IServiceConnection match = null;
                Iterator iterator = this.keySet().iterator();

                while (iterator.hasNext()) {
                    IServiceConnection connection = (IServiceConnection) iterator.next();

                    try {
                        if (connection.getId() == ((IServiceConnection) candidate).getId()) {
                            match = connection;
                            break;
                        }
                    } catch (RemoteException e) {
                        ErrorReporter.report(e);
                    }
                }

                return super.remove(match);
            }
        }
    }

    /**
     * Double-checked locking on the volatile field creates one instance even when several threads
     * call at once.
     */
    public static ServiceProxy getInstance() {
        if (instance == null) {
            synchronized (ServiceProxy.class) {
                if (instance == null) {
                    instance = new ServiceProxy();
                }
            }
        }

        return instance;
    }

    private ServiceProxy() {
    }

    public IBinder asBinder() {
        return null;
    }

    public boolean bindService(final Intent intent, final IServiceConnection connection, final int flags, final String pluginName) throws RemoteException {


        if (Zeus.hasInit()) {
            // On the main thread the bind runs at once and its real result is returned; from other
            // threads it is posted and true is returned before the outcome is known.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return this.bindInternal(intent, connection, flags, pluginName);
            } else {
                this.mainHandler.post(new Runnable() {
                    public void run() {
                        try {
                            ServiceProxy.bindNow(ServiceProxy.this, intent, connection, flags, pluginName);
                        } catch (RemoteException e) {
                            ZeusLogger.errReport(StringCipher.decode(new byte[]{}, 234), StringDecoder.decode(new byte[]{}, 54), e);
                        }

                    }
                });
                // True here even if the later bind fails to create the service.
                return true;
            }
        } else {
            // Zeus is not ready yet; run the bind once runPendingTasks is called
            this.pendingTasks.add(new Runnable() {
                public void run() {
                    try {
                        ServiceProxy.bindNow(ServiceProxy.this, intent, connection, flags, pluginName);
                    } catch (RemoteException e) {
                        ZeusLogger.errReport(StringDecoder.decode(new byte[]{}, 170), StringDecoder.decode(new byte[]{}, 81), e);
                    }

                }
            });
            return true;
        }
    }

    /**
     * Posts each queued task to the main looper in queue order and then empties the queue; the
     * tasks run later, not inside this call.
     */
    public void runPendingTasks() {
        Iterator iterator = this.pendingTasks.iterator();

        while (iterator.hasNext()) {
            Runnable task = (Runnable) iterator.next();
            if (task != null) {
                this.mainHandler.post(task);
            }
        }

        this.pendingTasks.clear();
    }

    public ComponentName startService(final Intent intent, final String pluginName) {

        if (Zeus.hasInit()) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return this.startServiceInternal(intent, pluginName);
            } else {
                this.mainHandler.post(new Runnable() {
                    public void run() {
                        ServiceProxy.startServiceNow(ServiceProxy.this, intent, pluginName);
                    }
                });
                // Returns the intent's component without waiting, so a caller cannot tell whether
                // creation later succeeds.
                return intent.getComponent();
            }
        } else {
            this.pendingTasks.add(new Runnable() {
                public void run() {
                    ServiceProxy.startServiceNow(ServiceProxy.this, intent, pluginName);
                }
            });
            return intent.getComponent();
        }
    }

    public static ComponentName startServiceNow(ServiceProxy proxy, Intent intent, String pluginName) {
        return proxy.startServiceInternal(intent, pluginName);
    }

    // Loads the plugin and instantiates the service class named by the intent
    private PluginService createService(Intent intent, String pluginName) {
        ComponentName component = intent.getComponent();
        // The plugin is fetched before loadPlugin runs; the loaded flag is only used in the
        // failure report.
        Plugin plugin = PluginManager.getInstance().getPlugin(pluginName);
        boolean loaded = false;

        PluginService service;
        try {
            loaded = Zeus.loadPlugin(pluginName);
            // The service class is loaded by the plugin's own class loader, created via its
            // no-argument constructor, and attached to the plugin before use.
            service = (PluginService) plugin.mClassLoader.loadClass(component.getClassName()).newInstance();
            service.attach(plugin);
            return service;
        } catch (Exception e) {
            ZeusLogger.errReport(StringCipher.decode(new byte[]{}, 171), StringCipher.decode(new byte[]{}, 28) + loaded, e);
            return null;
        }

    }

    private synchronized ComponentName startServiceInternal(Intent intent, String pluginName) {
        ComponentName component = intent.getComponent();
        // An instance is created and given onCreate only once per component; later starts reuse
        // it.
        if (!this.services.containsKey(component)) {
            PluginService newService = this.instantiateService(intent, pluginName);
            if (newService == null) {
                // Failed creation still returns the component, matching what the off-thread and
                // queued paths return.
                return component;
            }

            this.services.put(component, newService);
        }
        this.createdServices.add(component);

        PluginService service = (PluginService) this.services.get(component);
        if (service != null) {
            // onStartCommand always receives flags 0 and start id 0.
            service.onStartCommand(intent, 0, 0);
        }

        return component;
    }

    private PluginService instantiateService(Intent intent, String pluginName) {
        PluginService service = this.createService(intent, pluginName);
        if (service != null) {
            service.onCreate();
        }

        return service;
    }

    // Destroys the service once it is neither started nor bound
    private boolean tryDestroyService(ComponentName component) {
        // Never started: destroyed as soon as no connection set exists. Started: destroyed only
        // after a stop request and once all connections are gone. Example: start, bind, then
        // unbind leaves it alive; a following stopService adds it to pendingDestroy and destroys
        // it.
        if (!this.createdServices.contains(component)) {
            if (this.connections.get(component) == null) {
                this.destroyService(component);
                return true;
            }
        } else if (this.pendingDestroy.contains(component) && !this.connections.containsKey(component)) {
            this.destroyService(component);
            return true;
        }

        return false;
    }

    private void destroyService(ComponentName component) {
        // All per-component state is cleared before onDestroy, so a later start or bind builds a
        // fresh instance.
        PluginService service = (PluginService) this.services.remove(component);
        this.pendingDestroy.remove(component);
        this.binders.remove(component);
        this.createdServices.remove(component);
        if (service != null) {
            service.onDestroy();
        }

    }

    public synchronized boolean stopServiceByName(ComponentName component) {
        // False when no live instance exists; otherwise marks the stop and reports whether
        // destruction happened right now.
        if (!this.services.containsKey(component)) {
            return false;
        } else {
            this.pendingDestroy.add(component);
            return this.tryDestroyService(component);
        }
    }

    public boolean stopService(final Intent intent, String pluginName) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // True in every case, because the result of stopServiceByName is dropped.
            getInstance().stopServiceByName(intent.getComponent());
            return true;
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    ServiceProxy.getInstance().stopServiceByName(intent.getComponent());
                }
            });
            return true;
        }
    }

    private synchronized boolean bindInternal(Intent intent, IServiceConnection connection, int flags, String pluginName) throws RemoteException {

        ComponentName component = intent.getComponent();
        if (!this.services.containsKey(component)) {
            PluginService newService = this.instantiateService(intent, pluginName);
            if (newService == null) {
                return false;
            }

            this.services.put(component, newService);
        }

        PluginService service = (PluginService) this.services.get(component);
        // onBind runs once per component; later binds reuse the stored binder.
        if (!this.binders.containsKey(component)) {
            IBinder newBinder = service.onBind(intent);
            this.binders.put(component, newBinder);
        }

        IBinder binder = (IBinder) this.binders.get(component);
        // With a null binder no connection is recorded or notified, yet true is still returned.
        if (binder != null) {
            if (this.connections.containsKey(component)) {
                // A connection already present, by identity or by id, is not added twice or
                // notified again, and its stored intent is kept.
                if (!((ServiceProxy.ConnectionSet) this.connections.get(component)).contains(connection)) {
                    ((ServiceProxy.ConnectionSet) this.connections.get(component)).add(connection);
                    this.intentsByConnection.put(connection, intent);
                    connection.connected(component, binder);
                }
            } else {
                ServiceProxy.ConnectionSet connectionSet = new ServiceProxy.ConnectionSet();
                connectionSet.add(connection);
                this.connections.put(component, connectionSet);
                this.intentsByConnection.put(connection, intent);
                connection.connected(component, binder);
            }
        }

        return true;
    }

    private synchronized void unbindInternal(IServiceConnection connection) {
        Iterator iterator = this.connections.keySet().iterator();

        ComponentName component;
        ServiceProxy.ConnectionSet connectionSet;
        do {
            if (!iterator.hasNext()) {
                return;
            }

            component = (ComponentName) iterator.next();
            // Scans components until one whose set contains the connection; if none does, the
            // method returns without changes.
            connectionSet = (ServiceProxy.ConnectionSet) this.connections.get(component);
        } while (!connectionSet.contains(connection));

        connectionSet.remove(connection);
        Intent intent = (Intent) this.intentsByConnection.remove(connection);
        // onUnbind is delivered only when the component's last connection leaves, with that
        // connection's bind intent.
        if (connectionSet.size() == 0) {
            this.connections.remove(component);
            PluginService service = (PluginService) this.services.get(component);
            if (service != null) {
                service.onUnbind(intent);
            }
        }

        // Also runs when other connections remain; tryDestroyService then keeps the service
        // because its connection set still exists.
        this.tryDestroyService(component);
    }

    public void unbindService(final IServiceConnection connection) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.unbindInternal(connection);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    ServiceProxy.unbindNow(ServiceProxy.this, connection);
                }
            });
        }

    }

    /**
     * Static entry point used by the posted runnable; delegates to the synchronized unbind.
     */
    public static void unbindNow(ServiceProxy proxy, IServiceConnection connection) {
        proxy.unbindInternal(connection);
    }

    /**
     * Static entry point used by posted and queued bind requests; the bind result is discarded
     * there.
     */
    public static boolean bindNow(ServiceProxy proxy, Intent intent, IServiceConnection connection, int flags, String pluginName) throws RemoteException {
        return proxy.bindInternal(intent, connection, flags, pluginName);
    }
}
