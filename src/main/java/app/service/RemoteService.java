/*
 * Defines a two-method binder interface and a client proxy that turns each call into a Parcel
 * transaction on a remote IBinder. Each proxy method writes an interface token and its argument,
 * calls transact with a fixed code, 2 for prefetch and 3 for registerCallback, rethrows any
 * exception carried in the reply and reads an int back as the boolean result.
 */
package app.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteService extends IInterface {
    boolean registerCallback(ServiceCallback callback) throws RemoteException;

    boolean prefetch(long time) throws RemoteException;

    abstract class ServiceStub extends Binder implements RemoteService {
        /**
         * Zero requests a two-way call, so transact waits for the reply.
         */
        public static final int DEFAULT_FLAGS = 0;

        public static class ServiceProxy implements RemoteService {
            public IBinder remote;

            public ServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean prefetch(long time) throws RemoteException {
                boolean result;
                // Both parcels come from the pool and go back in the finally block, even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The receiving side checks this token, so it must match the descriptor it
                    // expects.
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    _data.writeLong(time);
                    if (!this.remote.transact(2, _data, _reply, DEFAULT_FLAGS)) {
                        // no local fallback when the transaction is not handled
                        int unusedFlags = DEFAULT_FLAGS;
                    }
                    // Rethrows an exception written by the remote side; it must come before
                    // readInt because the reply starts with that status.
                    _reply.readException();
                    // Any nonzero int reads as true.
                    result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean registerCallback(ServiceCallback callback) throws RemoteException {
                boolean result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The cast requires callback to be a ServiceCallbackStub, otherwise
                    // ClassCastException is thrown before any transaction.
                    _data.writeStrongBinder((ServiceCallback.ServiceCallbackStub) callback);
                    if (!this.remote.transact(3, _data, _reply, DEFAULT_FLAGS)) {
                        // no local fallback when the transaction is not handled
                        int unusedFlags = DEFAULT_FLAGS;
                    }
                    _reply.readException();
                    result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }
        }
    }
}
