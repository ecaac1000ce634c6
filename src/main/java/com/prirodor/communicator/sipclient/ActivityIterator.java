/*
 * Adapts a native iterator over an Activities collection to java.util.Iterator. next() calls
 * hasNext() first, so an exhausted iterator throws NoSuchElementException and never reaches
 * nextImpl(). nextImpl() turns the native integer into a PresenceInfo.Activity with swigToEnum. An
 * iterator built with the public constructor owns its native state; one obtained from
 * Activities.iterator() does not.
 */
package com.prirodor.communicator.sipclient;

public class ActivityIterator implements java.util.Iterator<PresenceInfo.Activity> {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected ActivityIterator(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(ActivityIterator obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    /**
     * The pointer is set to 0 after the first call, so later calls and the finalizer do nothing.
     * The native iterator is freed only when this wrapper owns it.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                SipClientWrapperJNI.delete_ActivityIterator(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public void remove() throws UnsupportedOperationException {
        throw new UnsupportedOperationException();
    }

    public PresenceInfo.Activity next() throws java.util.NoSuchElementException {
        if (!hasNext()) {
            throw new java.util.NoSuchElementException();
        }
        return nextImpl();
    }
    public ActivityIterator(Activities vect) {
        this(SipClientWrapperJNI.new_ActivityIterator(Activities.getCPtr(vect), vect), true);
    }

    public boolean hasNext() {
        return SipClientWrapperJNI.ActivityIterator_hasNext(swigCPtr, this);
    }

    private PresenceInfo.Activity nextImpl() {
        // swigToEnum throws IllegalArgumentException if native code returns an integer that
        // matches no Activity constant.
        return PresenceInfo.Activity.swigToEnum(SipClientWrapperJNI.ActivityIterator_nextImpl(swigCPtr, this));
    }
}
