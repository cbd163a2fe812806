/*
 * Holds three values of independent types as one serializable object with value-based equality.
 * equals requires the exact Triple class and compares each component, treating nulls as equal only
 * to nulls. hashCode mixes the same three components with multiplier 31, so equal triples always
 * hash alike. Fields are package-private and not final, so code in this package can change them
 * after construction.
 */
package com.evrilor.registration.utils;

import java.io.Serializable;

public class Triple<S, T, U> implements Serializable {

    /**
     * Serialization succeeds only when all three held values are themselves serializable.
     */
    S first;
    T second;
    U third;

    public Triple(S first, T second, U third) {
        super();
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public S getFirst() {
        return first;
    }

    public T getSecond() {
        return second;
    }

    public U getThird() {
        return third;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // Because of the exact class test, a subclass instance never equals a plain Triple, which
        // keeps equals symmetric.
        if (Triple.class != obj.getClass()) {
            return false;
        }

        final Triple<?, ?, ?> other = (Triple<?, ?, ?>) obj;
        if (first == null) {
            if (other.first != null) {
                return false;
            }
        } else if (!first.equals(other.first)) {
            return false;
        }

        if (second == null) {
            if (other.second != null) {
                return false;
            }
        } else if (!second.equals(other.second)) {
            return false;
        }

        if (third == null) {
            if (other.third != null) {
                return false;
            }
        } else if (!third.equals(other.third)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Starting from 1, an all-null triple hashes to 31, then 961, then 29791.
        result = prime * result + ((first == null) ? 0 : first.hashCode());
        result = prime * result + ((second == null) ? 0 : second.hashCode());
        result = prime * result + ((third == null) ? 0 : third.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // %s prints null components as "null", e.g. ("a", 1, null) gives "(a,1,null)".
        return String.format("(%s,%s,%s)", first, second, third);
    }
}
