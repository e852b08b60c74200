/*
 * Wraps a value with a loading status and an optional error, created through the success, loading
 * and error factories and queried through the three status checks. map keeps status and error
 * while transforming the data, and equality and hashing cover all three fields.
 */
package com.quarovex.saas.repository.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.ObjectsCompat;

import d.b.m.f_2;

/**
 * A generic class that contains data and status about loading this data.
 */
public class Resource<T> {

    @NonNull
    public final Status status;

    @Nullable
    public final Throwable error;

    @Nullable
    public final T data;

    public Resource(@NonNull Status status, @Nullable T data,
                    @Nullable Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static <T> Resource<T> success(@Nullable T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    public static <T> Resource<T> error(@Nullable Throwable error, @Nullable T data) {
        return new Resource<>(Status.ERROR, data, error);
    }

    public boolean isSucceed() {
        return status == Status.SUCCESS;
    }

    public boolean isLoading() {
        return status == Status.LOADING;
    }

    public boolean isError() {
        return status == Status.ERROR;
    }

    /**
     * Calls the function on data whatever the status, even when data is null, and lets any
     * exception it throws reach the caller; status and error are carried over unchanged.
     */
    public <R> Resource<R> map(f_2<T, R> function) throws Exception {
        return new Resource<>(status, function.apply(data), error);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires exactly the Resource class, so an instance of a subclass never equals a
        // Resource.
        if (o == null || Resource.class != o.getClass()) return false;
        Resource<?> resource = (Resource<?>) o;
        return status == resource.status
                && ObjectsCompat.equals(error, resource.error)
                && ObjectsCompat.equals(data, resource.data);
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(status, error, data);
    }

    @Override
    public String toString() {
        // Includes the hash, which depends on error and data too; the error itself is printed
        // under the label isError.
        return "Resource{" +
                "hash=" + hashCode() +
                ", status=" + status +
                ", isError='" + error + '\'' +
                ", data=" + data +
                '}';
    }

    public enum Status {SUCCESS, ERROR, LOADING}
}
