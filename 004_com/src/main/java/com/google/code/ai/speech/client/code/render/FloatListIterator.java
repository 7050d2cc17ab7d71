/*
 * Read-only float iterator over a FloatSource. Each read method, primitive or boxed, returns the
 * value field of the source handed back by the inherited nextSource or currentSource. Every
 * mutating method ends in UnsupportedOperationException.
 */
package com.google.code.ai.speech.client.code.render;

final class FloatListIterator extends FloatBase implements FloatIterator{
    final FloatSource reference;
    public FloatListIterator(FloatSource reference, float val) {
        super(reference, val);
        this.reference = reference;
    }
    public FloatListIterator(FloatSource reference) {
        super(reference);
        this.reference = reference;
    }

    @Override
    public float nextFloat() {
        return nextSource().value;
    }

    @Override
    public float floatValue() {
        return currentSource().value;
    }

    @Override
    public void set(float e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(float e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Float next() {
        return nextSource().value;
    }

    public Float boxedValue() {
        return currentSource().value;
    }

    public void setFloat(Float e) {
        throw new UnsupportedOperationException();
    }

    public void addFloat(Float e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object o) {
        // A non-Float argument fails this cast with ClassCastException before addFloat is reached.
        // A null argument passes the cast and then hits UnsupportedOperationException.
        addFloat((Float) o);
    }

    @Override
    public void set(Object o) {
        setFloat((Float) o);
    }

    @Override
    public Object previous() {
        // Gives the same value as boxedValue, read through currentSource rather than nextSource.
        return boxedValue();
    }
}
