/*
 * Listens on a per-process local socket, wraps each accepted connection in a NetworkClient and
 * tracks live clients in a synchronized set. Client threads report connects and disconnects back
 * here, and those events are handed one by one to a Notificator running on its own thread. The
 * Notificator calls this server's listeners once per connected client and once when the set
 * becomes empty. close() stops both background loops, the server socket and every remaining
 * client.
 */
package ru.ralvitor.rtcore.network;

import android.content.Context;
import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;

import ru.ralvitor.rtcore.network.api.Parameters;
import ru.ralvitor.rtcore.utils.ContextCloseable;

import unnamed.LogConfig;

@SuppressWarnings("unused")
public class NetworkServer implements NetworkClient.Listener, ContextCloseable {

    public interface Listener {
        void onClientConnected();
        void onLastClientDisconnected();
    }

    /**
     * The process id in the name gives each process its own socket name.
     */
    @NonNull private final static String SOCKET_ADDRESS = "ru.ralvitor.rtcore.socket." +
            android.os.Process.myPid();

    @NonNull private final LocalServerSocket mServer;
    @NonNull private final Parameters mParameters;

    @NonNull private final Set<NetworkClient> mNetworkClients =
            Collections.synchronizedSet(new HashSet<>());
    /**
     * A cached pool starts a thread per task, so the notification loop and the accept loop each
     * get their own long-running thread.
     */
    @NonNull private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    @NonNull private final CopyOnWriteArraySet<Listener> mListeners = new CopyOnWriteArraySet<>();

    @NonNull private final Notificator mNotificator = new Notificator();

    public NetworkServer(@NonNull Parameters parameters) {
        mParameters = Objects.requireNonNull(parameters);
        try {
            mServer = new LocalServerSocket(SOCKET_ADDRESS);
        } catch (IOException e) {
            // Construction fails with an unchecked exception if the socket name cannot be bound.
            throw new RuntimeException(e);
        }

        mExecutor.submit(mNotificator::sendNotifications);
        mExecutor.submit(this::acceptConnections);
    }

    private void acceptConnections() {
        Thread.currentThread().setName(getClass().getName() + " " + Thread.currentThread().getName());
        while (!Thread.currentThread().isInterrupted()) {
            try {
                LocalSocket localSocket = mServer.accept();

                if (LogConfig.isLoggable(Log.VERBOSE)) {
                    Log.v(getClass().getName(), "new client accepted, socket: " + localSocket);
                }

                NetworkClient networkClient = new NetworkClient(localSocket, mParameters);
                networkClient.addListener(this);
                // Added before start() so that the client's later disconnect finds it in the set
                // and the empty-set check counts it.
                mNetworkClients.add(networkClient);
                networkClient.start();

            } catch (IOException e) {
                if (LogConfig.isLoggable(Log.INFO)) {
                    Log.i(getClass().getName(), e.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void addListener(@NonNull Listener listener) {
        mListeners.add(Objects.requireNonNull(listener));
    }

    @Override
    public void close(@NonNull Context context) {
        try {
            mExecutor.shutdownNow();

            // Interrupting alone does not wake a thread blocked in accept(); shutting down the
            // descriptor lets that call return so the loop can see its interrupt flag.
            Os.shutdown(mServer.getFileDescriptor(), OsConstants.SHUT_RDWR);
            mServer.close();

            // Iterates a copy because each client's disconnect removes it from the set on another
            // thread.
            for (NetworkClient networkClient : new ArrayList<>(mNetworkClients)) {
                networkClient.shutdown();
            }
        } catch (IOException | ErrnoException e) {
            if (LogConfig.isLoggable(Log.WARN)) {
                Log.w(getClass().getName(), e.getMessage());
            }
        }
    }

    @Override
    public void safeClose(@NonNull Context context) {
        ContextCloseable.DefaultImpls.safeClose(this, context);
    }

    @NonNull
    public ParcelFileDescriptor makeNewConnectedSocketFd() throws IOException {
        try (LocalSocket client = new LocalSocket()) {
            client.connect(mServer.getLocalSocketAddress());
            return ParcelFileDescriptor.dup(client.getFileDescriptor());
        }
    }

    @Override
    public void onClientConnected(@NonNull NetworkClient networkClient) {
        // Runs on the client's thread; put() blocks until the notification thread takes the event,
        // and holding the set's lock meanwhile keeps connect and last-disconnect events in the
        // order they were decided.
        synchronized (mNetworkClients) {
            mNotificator.putNotification(() -> {
                if (LogConfig.isLoggable(Log.VERBOSE)) {
                    Log.v(getClass().getName(), "client connected, socket: " +
                            networkClient.getSocket().socket);
                }
                //noinspection Convert2streamapi
                for (Listener listener : mListeners) {
                    listener.onClientConnected();
                }
            });
        }
    }

    @Override
    public void onClientDisconnected(@NonNull NetworkClient networkClient) {
        if (LogConfig.isLoggable(Log.VERBOSE)) {
            Log.v(getClass().getName(), "client disconnected, socket: " +
                    networkClient.getSocket().socket);
        }

        synchronized(mNetworkClients) {
            // Fires only when this call actually removed the client and nothing is left, so a
            // repeated disconnect of the same client, or of one never added, triggers nothing.
            if (mNetworkClients.remove(networkClient) && mNetworkClients.isEmpty()) {
                mNotificator.putNotification(() -> {
                    if (LogConfig.isLoggable(Log.VERBOSE)) {
                        Log.v(getClass().getName(), "it was last client, socket: " +
                                networkClient.getSocket().socket);
                    }
                    for (Listener listener : mListeners) {
                        listener.onLastClientDisconnected();
                    }
                });
            }
        }
    }

    public static class Notificator {

        /**
         * No capacity: each put waits for the notification thread to take it, so events are
         * delivered one at a time in hand-off order.
         */
        @NonNull private final BlockingQueue<Notification> mNotifications = new SynchronousQueue<>();

        private Notificator() {}

        public void putNotification(@NonNull Notification notification) {
            try {
                mNotifications.put(notification);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }

        public void sendNotifications() {
            Thread.currentThread().setName(getClass().getName() + " " +
                    Thread.currentThread().getName());
            // All listener callbacks run on this thread; shutdownNow interrupts take(), the flag
            // is restored and the loop ends.
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    mNotifications.take().send();
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                }
            }
        }

        @FunctionalInterface
        public interface Notification {
            void send();
        }
    }
}
