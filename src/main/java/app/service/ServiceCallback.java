/*
 * Binder callback type whose stub is its own binder, so an instance goes through a Parcel as
 * itself.
 */
package app.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ServiceCallback extends IInterface {

    abstract class ServiceCallbackStub extends Binder implements ServiceCallback {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
