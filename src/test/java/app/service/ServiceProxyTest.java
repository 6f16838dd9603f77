/*
 * Checks the RemoteService proxy against a local Binder that records each transaction. prefetch
 * must send code 2 with a long, registerCallback must send code 3 with a strong binder, and the
 * boolean each one returns comes from the int in the reply. A reply that carries an exception must
 * be rethrown, and a transaction the binder refuses must answer false.
 */
package app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceProxyTest {

    // The service end: reads what the proxy sent and answers as it is told
    static class RecordingService extends Binder {
        int code;
        long time;
        IBinder callback;
        boolean handled = true;
        boolean answer = true;
        RuntimeException failure;

        /**
         * Returning false here, before anything is read, makes the binder's transact report the
         * call as unhandled.
         */
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            if (!handled) {
                return false;
            }
            this.code = code;
            data.enforceInterface("android.support.customtabs.ICustomTabsService");
            // Only code 2 carries a long; every other code is read as a binder, which in these
            // tests means code 3.
            if (code == 2) {
                time = data.readLong();
            } else {
                callback = data.readStrongBinder();
            }
            // The reply layout the proxy reads: an exception header, then an int where 1 means
            // true.
            if (failure != null) {
                reply.writeException(failure);
            } else {
                reply.writeNoException();
                reply.writeInt(answer ? 1 : 0);
            }
            return true;
        }
    }

    @Test
    public void prefetchAndRegisterCallbackSendTheirTransactions() throws RemoteException {
        RecordingService service = new RecordingService();
        RemoteService proxy = new RemoteService.ServiceStub.ServiceProxy(service);

        assertTrue(proxy.prefetch(1234L));
        assertEquals(2, service.code);
        assertEquals(1234L, service.time);

        ServiceCallback.ServiceCallbackStub callback = new ServiceCallback.ServiceCallbackStub() {
        };
        service.answer = false;
        assertFalse(proxy.registerCallback(callback));
        assertEquals(3, service.code);
        // The same object comes back because the call stays in process and the callback stub's
        // asBinder returns itself.
        assertSame(callback, service.callback);
    }

    @Test
    public void aRemoteFailureIsThrownAndAnUnhandledCallAnswersFalse() throws RemoteException {
        RecordingService service = new RecordingService();
        RemoteService proxy = new RemoteService.ServiceStub.ServiceProxy(service);

        service.failure = new SecurityException("refused");
        assertThrows(SecurityException.class, () -> proxy.prefetch(1L));

        service.handled = false;
        // With handled off no reply is written, and prefetch must still return false.
        assertFalse(proxy.prefetch(1L));
    }
}
