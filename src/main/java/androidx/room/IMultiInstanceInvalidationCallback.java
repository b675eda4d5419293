/*
 * Lets two processes pass a string array through Binder under one interface descriptor. The nested
 * stub a_2 decodes incoming transactions and hands the array to L. The nested proxy a_3 packs the
 * array into a parcel and sends it, and d picks between the two for a given IBinder. Both sides
 * write and read in the same order: the interface token first, then the string array, under
 * transaction code 1.
 */
package androidx.room;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMultiInstanceInvalidationCallback extends IInterface {
    void L(String[] tables) throws RemoteException;

    abstract class a_2 extends Binder implements IMultiInstanceInvalidationCallback {

        public a_2() {
            this.attachInterface(this, "androidx.room.IMultiInstanceInvalidationCallback");
        }

        /**
         * Returns null for a null binder and the object itself when it is a local implementation
         * registered under the descriptor. Any other binder is wrapped in a proxy that marshals
         * calls.
         */
        public static IMultiInstanceInvalidationCallback d(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iface = obj.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
            if (iface != null && iface instanceof IMultiInstanceInvalidationCallback) {
                return (IMultiInstanceInvalidationCallback) iface;
            }
            return new IMultiInstanceInvalidationCallback.a_2.a_3(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString("androidx.room.IMultiInstanceInvalidationCallback");
                    return true;
                }
                case 1: {
                    // Checks the token the proxy writes first; a caller using another descriptor
                    // makes this throw before the array is read.
                    data.enforceInterface("androidx.room.IMultiInstanceInvalidationCallback");
                    String[] tables = data.createStringArray();
                    this.L(tables);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class a_3 implements IMultiInstanceInvalidationCallback {
            public IBinder a;

            public a_3(IBinder remote) {
                a = remote;
            }

            @Override
            public void L(String[] tables) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    data.writeStringArray(tables);
                    // One-way call with a null reply parcel, so transact returns without waiting
                    // for the remote L and the receiver writes no reply.
                    a.transact(1, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycled in finally, so the parcel goes back to the pool even when transact
                    // throws.
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return a;
            }
        }
    }
}
